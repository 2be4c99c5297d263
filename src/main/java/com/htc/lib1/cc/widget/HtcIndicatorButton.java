package com.htc.lib1.cc.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.htc.lib1.theme.Drawables;
import com.htc.lib1.theme.Styleables;

/**
 * To create an indicator which contains expanded/collapse view. It can be expanded
 * /collapsed into more views. <li> View -> HtcIndicatorButton
 */
public class HtcIndicatorButton extends View {

    private int mode = 0;

    /**
     * mutable image drawn while collapsed, mode 0
     */
    private Drawable expandDrawable = null;

    private Drawable expandFocusedDrawable = null;

    /**
     * mutable image drawn while expanded, mode 0
     */
    private Drawable collapseDrawable = null;

    private Drawable collapseFocusedDrawable = null;

    /**
     * mutable image drawn while collapsed, other modes
     */
    private Drawable expandBDrawable = null;

    private Drawable expandPressedDrawable = null;

    /**
     * mutable image drawn while expanded, other modes
     */
    private Drawable collapseBDrawable = null;

    private Drawable collapsePressedDrawable = null;

    private int indicatorWidth = 0;

    private int indicatorHeight = 0;

    /**
     * Whether the view is pressed
     */
    boolean pressed = false;

    /**
     * true: expand ; false: collapse
     */
    boolean expanded = false;

    boolean checked = false;

    private int tintColor;

    private PorterDuffColorFilter colorFilter;

    /** Constructor. */
    public HtcIndicatorButton(Context context) {
        this(context, null);
    }

    public HtcIndicatorButton(Context context, int mode) {
        super(context);
        this.mode = mode;
        init(context);
    }

    public HtcIndicatorButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.HtcIndicatorButton);
        mode = a.getInt(0, 0);
        a.recycle();
        init(context);
    }

    /* To keep image as the original size, we need to setBounds for Drawable */
    private void updateBounds(int w, int h) {
        // Only the drawable pair for the current mode is loaded, so the other pair stays null and
        // must never be touched.
        if (mode == 0) {
            expandDrawable.setBounds(0, 0, w, h);
            collapseDrawable.setBounds(0, 0, w, h);
        } else {
            expandBDrawable.setBounds(0, 0, w, h);
            collapseBDrawable.setBounds(0, 0, w, h);
        }
    }

    private void init(Context context) {
        loadDrawables(context);
        tintColor = BackgroundModes.getOverlayColor(context, null);
        // SRC_ATOP tints only the opaque pixels of the icon, keeping its transparent areas clear.
        colorFilter = new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
    }

    private void loadDrawables(Context context) {
        Resources res = context.getResources();
        if(mode == 0){
            // The drawables are mutated so that the color filter changes only this view and not
            // other users of the same resource.
            expandDrawable = res.getDrawable(Drawables.common_expand);
            if (expandDrawable != null) {
                expandDrawable.mutate();
            }

            collapseDrawable = res.getDrawable(Drawables.common_collapse);
            if (collapseDrawable != null) {
                collapseDrawable.mutate();
            }
            // The expand image sets the view's size, so the collapse image is expected to have the
            // same intrinsic dimensions.
            setupMeasurement(expandDrawable);
        }else {
            expandBDrawable = res.getDrawable(Drawables.common_b_expand);
            if (expandBDrawable != null) {
                expandBDrawable.mutate();
            }

            collapseBDrawable = res.getDrawable(Drawables.common_b_collapse);
            if (collapseBDrawable != null) {
                collapseBDrawable.mutate();
            }
            // Record the size of image
            setupMeasurement(expandBDrawable);
        }
    }

    private void setupMeasurement(Drawable d){
        indicatorWidth = d.getIntrinsicWidth();
        indicatorHeight = d.getIntrinsicHeight();
    }

    /**
     * Apply pressed filter for the input drawable.
     *
     * @param d <code>Drawable</code> to apply pressed filter
     */
    void applyColorFilter(Drawable d) {
        // The filter is set or cleared each time, so a drawable reused after release shows no tint
        // left over.
        if(pressed){
            d.setColorFilter(colorFilter);
        }else{
            d.setColorFilter(null);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The indicator is drawn after super.draw, so it appears on top of any background.
        super.draw(canvas);
        if (mode == 0) {
            // A collapsed view shows the expand image, which is the action the button offers next.
            if (!expanded) {
                expandDrawable.draw(canvas);
            } else {
                collapseDrawable.draw(canvas);
            }
        } else {
            if (!expanded) {
                expandBDrawable.draw(canvas);
            } else {
                collapseBDrawable.draw(canvas);
            }
        }
    }

    int getIndicatorWidth(){
        return indicatorWidth;
    }

    /**
     * Get the style of the indicator
     */
    int getMode(){
        return mode;
    }

    @Override
    protected void onLayout(boolean change, int l, int t, int r, int b) {
        super.onLayout(change, l, t, r, b);
        updateBounds(getWidth(), getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the view always reports the intrinsic size of the
        // indicator image.
        setMeasuredDimension(indicatorWidth, indicatorHeight);
    }

    /**
     * Set the status for indicator. true: expand ; false: collapse
     */
    public void setExpanded(boolean expand) {
        if (expand != expanded) {
            expanded = expand;
            // Calls with the current state do nothing and cause no redraw.
            invalidate();
        }
    }

    /**
     * Set the style of the indicator
     * @param mode
     *            0: old style, otherwise: new style
     */
    void setMode(int mode){
    	if(this.mode != mode){
    		this.mode = mode;
    		// Reloaded drawables start with no filter until the next pressed change; the relayout
    		// takes the new measured size and gives them their bounds.
    		loadDrawables(getContext());
    		requestLayout();
    		invalidate();
    	}
    }

    /**
     * Set if this view is in a pressed state.
     */
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);

        // Both drawables of the mode get the filter, so a click that changes expanded while
        // pressed leaves no tint behind on release.
        if( this.pressed != pressed){
            this.pressed = pressed;

            if (mode == 0) {
                applyColorFilter(expandDrawable);
                applyColorFilter(collapseDrawable);
            } else {
                applyColorFilter(expandBDrawable);
                applyColorFilter(collapseBDrawable);
            }
            invalidate();
        }
    }
}
