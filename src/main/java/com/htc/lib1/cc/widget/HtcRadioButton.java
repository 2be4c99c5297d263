package com.htc.lib1.cc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * A radio button component is a kind of checkbox, except that once checked it cannot be unchecked by toggling. <br>
 *
 * <pre>
 * Use {@link #toggle() toggle()} to check it programmatically
 * </pre>
 *
 * @see HtcCompoundButton
 */
public class HtcRadioButton extends HtcCompoundButton {

    /**
     * A convenience constructor to create button programmatically
     *
     * @param context context
     */
    public HtcRadioButton(Context context) {
        this(context, null);
    }


    /**
     * The constructor to make specific style HtcRadioButton programmatically
     *
     * <pre>
     * This constructor assign style resource to view directly without parsing xml attributeSet
     * </pre>
     *
     * @param context context
     * @param theStyleId the style ID
     */
    public HtcRadioButton(Context context, int theStyleId) {
        // Builds a radio with the two style flags both passed as true, then applies the radio
        // drawables; no attribute set is parsed, so createDrawable receives null attrs and a zero
        // defStyle.
        super(context, theStyleId, true, true);
        init(context, null, 0);
    }

    /**
     * The constructor to set property via xml resource
     * @param context context
     * @param attrs the attribute set
     */
    public HtcRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The constructor to set specific widget style via themes/styles
     * @param context context
     * @param attrs the default attribute set from styles, themes, etc.
     * @param defStyle A resource identifier of a style resource that supplies default values for the view, used only if defStyleRes is 0 or can not be found in the theme. Can be 0 to not look for defaults.
     */
    public HtcRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Both flags are set before applyStyleDrawables, so whatever they steer is already in
        // place when the drawables are built.
        useRimStyle = true;
        useCircleStyle = true;
        applyStyleDrawables(context, attrs, defStyle);
    }

    /**
     * Set the state drawables according to the current style
     *
     * @param context context
     * @param attrs the default attribute set from styles, themes, etc.
     * @param defStyle A resource identifier of a style resource that supplies default values for the view, used only if defStyle is 0 or can not be found in the theme. Can be 0 to not look for defaults.
     */
    public void applyStyleDrawables(Context context, AttributeSet attrs, int defStyle) {
        Drawable backgroundChecked, backgroundNormal, backgroundLockedUnchecked, backgroundLockedChecked;
        boolean defaultHandle = false;

        // Styles 1 and default build five-slot drawables through setDrawables; styles 2 and 3 use
        // fixed automotive resources through setStateDrawables, and their locals are only nulled
        // so they are definitely assigned.
        switch (style) {
            case 1:
                // Style 1 uses kinds 3 (unchecked) and 9 (checked); the default branch uses 2 and
                // 8. Locked states reuse the same kind as their unlocked twin.
                backgroundNormal = ButtonDrawableUtil.createDrawable(context, attrs, defStyle, 3);
                backgroundLockedUnchecked = ButtonDrawableUtil.createDrawable(context, attrs, defStyle, 3);
                backgroundChecked = ButtonDrawableUtil.createDrawable(context, attrs, defStyle, 9);
                backgroundLockedChecked = ButtonDrawableUtil.createDrawable(context, attrs, defStyle, 9);
                defaultHandle = true;
                break;
            // Case for Automotive
            case 2:
                setStateDrawables(
                        com.htc.lib1.theme.R.drawable.automotive_common_b_circle_outer,
                        com.htc.lib1.theme.R.drawable.automotive_common_b_circle_outer,
                        0,
                        com.htc.lib1.theme.R.drawable.automotive_common_radio_rest_dark,
                        com.htc.lib1.theme.R.drawable.automotive_common_radio_rest_dark);
                backgroundChecked = null;
                backgroundLockedChecked = null;
                backgroundLockedUnchecked = null;
                backgroundNormal = null;
                break;
            case 3:
                setStateDrawables(
                        com.htc.lib1.theme.R.drawable.automotive_common_circle_outer,
                        com.htc.lib1.theme.R.drawable.automotive_common_circle_outer,
                        0,
                        com.htc.lib1.theme.R.drawable.automotive_common_radio_rest_light,
                        com.htc.lib1.theme.R.drawable.automotive_common_radio_rest_light);
                backgroundChecked = null;
                backgroundLockedChecked = null;
                backgroundLockedUnchecked = null;
                backgroundNormal = null;
                break;
            // default handle
            default:
                backgroundNormal = ButtonDrawableUtil.createDrawable(context, attrs, defStyle, 2);
                backgroundLockedUnchecked = ButtonDrawableUtil.createDrawable(context, attrs, defStyle, 2);
                backgroundChecked = ButtonDrawableUtil.createDrawable(context, attrs, defStyle, 8);
                backgroundLockedChecked = ButtonDrawableUtil.createDrawable(context, attrs, defStyle, 8);
                defaultHandle = true;
                break;
        }

        if (defaultHandle) {
            // The middle slot is always null here, matching the 0 passed in the middle slot by the
            // automotive branches.
            super.setDrawables(backgroundNormal, backgroundLockedUnchecked, null, backgroundChecked, backgroundLockedChecked);
        }
    }

    @Override
    protected void drawCheckedBackground(Canvas canvas) {
        // The indicator is tinted with checkedColor under the checked background and with
        // uncheckedColor under the checked foreground; the unchecked passes clear the filter so no
        // tint carries over from an earlier draw.
        if (indicator != null) {
            indicator.setColorFilter(checkedColor, PorterDuff.Mode.SRC_ATOP);
        }
        super.drawCheckedBackground(canvas);
    }

    @Override
    protected void drawUncheckedBackground(Canvas canvas) {
        if (indicator != null) {
            indicator.clearColorFilter();
        }
        super.drawUncheckedBackground(canvas);
    }

    @Override
    protected void drawCheckedForeground(Canvas canvas) {
        if (indicator != null) {
            indicator.setColorFilter(uncheckedColor, PorterDuff.Mode.SRC_ATOP);
        }
        super.drawCheckedForeground(canvas);
    }

    @Override
    protected void drawUncheckedForeground(Canvas canvas) {
        if (indicator != null) {
            indicator.clearColorFilter();
        }
        super.drawUncheckedForeground(canvas);
    }

    // Report as android.widget.RadioButton to accessibility services.
    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(android.widget.RadioButton.class.getName());
    }

    // Report as android.widget.RadioButton to accessibility services.
    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(android.widget.RadioButton.class.getName());
    }

    @Override
    public void toggle() {
        // we override this method to prevent toggle when the radio is already
        // checked.
        if (!isChecked()) {
            super.toggle();
        }
    }
}
