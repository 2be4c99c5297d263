package com.htc.lib1.cc.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.AutoCompleteTextView;

import com.htc.lib1.theme.R;

/**
 * A text field that completes what is typed from a list dropping down under it. Its background
 * is the drop-down indicator ({@link DropDownIndicatorDrawable}): a line under the text that
 * is highlighted, in the theme's accent colour, while the field has focus and while the list
 * fades in.
 */
public class HtcAutoCompleteTextView extends AutoCompleteTextView {
    private static final int POPUP_FADE_DURATION = 200;
    /**
     * The ids come two by style, focused before rest: dark at 0, light at 2, automotive at 4.
     */
    private static final int[] INDICATOR_IDS = {
            R.drawable.common_b_dropdown_focused, R.drawable.common_b_dropdown_rest,
            R.drawable.common_dropdown_focused, R.drawable.common_dropdown_rest,
            R.drawable.automotive_common_dropdown_focused, R.drawable.automotive_common_dropdown_rest};

    /** 1 dark, 2 automotive, any other light. */
    int dropDownStyle;
    /** The highlight and rest images of the indicator, two by style: dark, light, automotive. */
    Drawable[] indicatorDrawables;
    int indicatorColor;
    int indicatorPaddingLeft;
    int indicatorPaddingTop;
    int indicatorPaddingRight;
    int indicatorPaddingBottom;
    boolean indicatorHighlighted;
    /** Set once the indicator's alpha has been changed. */
    boolean alphaChanged;
    private final Animator.AnimatorListener popupListener = new PopupAnimationListener(this);
    private Animator popupAnimator;

    public HtcAutoCompleteTextView(Context context) {
        // Style 0 gives the light indicator.
        this(context, 0);
    }

    public HtcAutoCompleteTextView(Context context, int dropDownStyle) {
        super(context);
        this.dropDownStyle = dropDownStyle;
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        indicatorColor = a.getColor(0, Color.BLUE);
        a.recycle();
        setBackground(new DropDownIndicatorDrawable(this, context));
    }

    /** Loads the two indicator images of the style, each its own, as the indicator tints them. */
    void initDrawables(int style) {
        // This is the first index of the style's pair: style 1 gives 0, style 2 gives 4, any other
        // gives 2.
        int first = style == 1 ? 0 : style == 2 ? 4 : 2;
        // The array is full length so indexes match INDICATOR_IDS; only the style's two slots are
        // filled, the rest stay null.
        indicatorDrawables = new Drawable[INDICATOR_IDS.length];
        for (int i = first; i < first + 2; i++) {
            indicatorDrawables[i] = getContext().getDrawable(INDICATOR_IDS[i]).mutate();
        }
    }

    /** Shows the list; a list that was not showing fades in. */
    @Override
    public void showDropDown() {
        // This is read before super shows the list, so only a list that was not already showing
        // fades in.
        boolean wasShowing = isPopupShowing();
        super.showDropDown();
        Drawable list = getDropDownBackground();
        if (!wasShowing && list != null) {
            // The list background fades from transparent to opaque over 200 ms.
            popupAnimator = ObjectAnimator.ofInt(list, "alpha", 0, 255);
            popupAnimator.setDuration(POPUP_FADE_DURATION);
            popupAnimator.addListener(popupListener);
            popupAnimator.start();
        }
    }

    @Override
    public void dismissDropDown() {
        if (popupAnimator != null) {
            // A running fade is stopped before the list is dismissed.
            popupAnimator.cancel();
        }
        super.dismissDropDown();
    }

    void onPopupAnimationStart() {
        indicatorHighlighted = true;
        invalidate();
    }

    void onPopupAnimationEnd() {
        indicatorHighlighted = false;
        // Cleared so that a later dismissDropDown finds no fade to cancel.
        popupAnimator = null;
        invalidate();
    }

    /** A fade stopped half way leaves the list whole. */
    void onPopupAnimationCancel() {
        getDropDownBackground().setAlpha(255);
    }
}
