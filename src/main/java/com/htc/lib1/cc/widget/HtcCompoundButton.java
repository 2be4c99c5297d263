package com.htc.lib1.cc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.htc.lib1.theme.Styleables;

/**
 * A button that is checked or not, drawn from five drawables: normal, locked unchecked, mark,
 * checked and locked checked. The state's drawable is the background and the mark is drawn over
 * it; a disabled button is locked. A click toggles it.
 */
public class HtcCompoundButton extends View implements Checkable {
    protected boolean useRimStyle;
    protected boolean useCircleStyle;
    /** 0 light, 1 dark, 2 automotive dark, 3 automotive light. */
    protected int style;
    /** The drawable that the draw hooks draw: first the state's background, then the mark. */
    protected Drawable indicator;
    protected int checkedColor;
    protected int uncheckedColor;
    /**
     * Five slots in fixed order: 0 normal, 1 locked unchecked, 2 mark, 3 checked, 4 locked
     * checked. A null slot draws nothing.
     */
    private Drawable[] drawables = new Drawable[5];
    private boolean checked;

    /**
     * @param styleId a style resource that gives the button's attributes
     */
    public HtcCompoundButton(Context context, int styleId, boolean useRimStyle, boolean useCircleStyle) {
        // The four-argument View constructor applies styleId as the default style resource.
        super(context, null, 0, styleId);
        this.useRimStyle = useRimStyle;
        this.useCircleStyle = useCircleStyle;
        // styleId is passed again so the attributes are read from the same style.
        init(context, null, 0, styleId);
    }

    public HtcCompoundButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Index 0 of the styleable is the unchecked colour, 1 the checked colour, 2 the style.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.HtcCompoundButton, defStyleAttr, defStyleRes);
        uncheckedColor = a.getColor(0, Color.GRAY);
        checkedColor = a.getColor(1, Color.BLUE);
        style = a.getInt(2, 0);
        a.recycle();
        // Clickable, so a tap reaches performClick and toggles; focusable, so keys can reach it.
        setClickable(true);
        setFocusable(true);
    }

    public void setDrawables(Drawable normal, Drawable lockedUnchecked, Drawable mark, Drawable checked, Drawable lockedChecked) {
        // All five drawables are replaced at once. The size follows the normal drawable, hence the
        // new layout.
        drawables = new Drawable[] {normal, lockedUnchecked, mark, checked, lockedChecked};
        requestLayout();
        invalidate();
    }

    /**
     * The same from drawable resources; 0 leaves a slot empty.
     */
    public void setStateDrawables(int normal, int lockedUnchecked, int mark, int checked, int lockedChecked) {
        setDrawables(load(normal), load(lockedUnchecked), load(mark), load(checked), load(lockedChecked));
    }

    private Drawable load(int resId) {
        // Mutated, so that tinting this button leaves other users of the image alone.
        return resId == 0 ? null : getContext().getDrawable(resId).mutate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = drawables[0];
        // The size is measured from the normal drawable alone, plus padding; with no normal
        // drawable only the padding counts.
        int w = getPaddingLeft() + getPaddingRight() + (d == null ? 0 : d.getIntrinsicWidth());
        int h = getPaddingTop() + getPaddingBottom() + (d == null ? 0 : d.getIntrinsicHeight());
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean locked = !isEnabled();
        // A disabled button uses a locked slot: checked picks 3 or 4, unchecked 0 or 1.
        indicator = fit(drawables[checked ? (locked ? 4 : 3) : (locked ? 1 : 0)]);
        if (checked) {
            drawCheckedBackground(canvas);
        } else {
            drawUncheckedBackground(canvas);
        }
        // indicator is reassigned before each hook, so an overriding hook sees the drawable for
        // its own step.
        indicator = fit(drawables[2]);
        if (checked) {
            drawCheckedForeground(canvas);
        } else {
            drawUncheckedForeground(canvas);
        }
    }

    private Drawable fit(Drawable d) {
        if (d != null) {
            // Every drawable fills the padded area, with bounds reset before each draw so a resize
            // is followed.
            d.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        }
        return d;
    }

    private void drawIndicator(Canvas canvas) {
        if (indicator != null) {
            indicator.draw(canvas);
        }
    }

    protected void drawCheckedBackground(Canvas canvas) {
        drawIndicator(canvas);
    }

    protected void drawUncheckedBackground(Canvas canvas) {
        drawIndicator(canvas);
    }

    protected void drawCheckedForeground(Canvas canvas) {
        drawIndicator(canvas);
    }

    protected void drawUncheckedForeground(Canvas canvas) {
        drawIndicator(canvas);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change redraws.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        // The button toggles before super, so click listeners see the new state.
        toggle();
        return super.performClick();
    }
}
