package com.htc.lib1.cc.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.TextView;

import com.htc.lib1.theme.Styleables;

/**
 * A button of text and icons on the background of its background mode. It keeps whether it is
 * toggleable and whether its colour is on; HtcRimButton flips the colour on a tap. The backgrounds
 * ignore state, so the button draws its pressed look itself.
 */
public class HtcIconButton extends TextView {
    private final Paint overlayPaint = new Paint();
    private int backgroundMode;
    private int categoryColor;
    private boolean defaultContentMultiplyOn;
    private boolean contentMultiplyOn;
    private int multiplyAlpha = 255;
    private boolean toggleable;
    private boolean colorOn;
    private boolean textButtonMode;

    /**
     * @param styleId a style resource that gives the button's attributes
     */
    public HtcIconButton(Context context, int styleId, boolean useGlyphStyle, int styleModifier) {
        // No attribute set is given, so every attribute comes from styleId.
        super(context, null, 0, styleId);
        init(context, null, 0, styleId);
    }

    public HtcIconButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.HtcIconButton, defStyleAttr, defStyleRes);
        // The indexes follow the order of Styleables.HtcIconButton. The defaults are grey and
        // background mode 0.
        categoryColor = a.getColor(0, Color.GRAY);
        backgroundMode = a.getInt(1, 0);
        defaultContentMultiplyOn = a.getBoolean(2, false);
        toggleable = a.getBoolean(3, false);
        a.recycle();
        overlayPaint.setColor(BackgroundModes.getOverlayColor(context, attrs));
        setClickable(true);
        setFocusable(true);
        // The default is applied here so that the tint matches it from the start.
        setContentMultiplyOn(defaultContentMultiplyOn);
    }

    public int getBackgroundMode() {
        return backgroundMode;
    }

    /**
     * Sets the background mode and installs its background.
     */
    public void setBackgroundMode(int mode) {
        // The mode is stored before the new background is built from this button.
        backgroundMode = mode;
        setBackground(new IconButtonBackground(this, getContext()));
    }

    /**
     * A plain icon button has no rim; {@link HtcRimButton} shows one.
     */
    public void setRimMode(boolean shouldShowRim) {
    }

    /**
     * The alpha of the colour that the icons are multiplied with.
     */
    protected void setMultiplyAlpha(int alpha) {
        // The alpha should be 0 to 255. It is shifted into the top byte, so any higher bits fall
        // off the int.
        multiplyAlpha = alpha;
        applyContentMultiply();
    }

    /**
     * Whether the icons are multiplied with the category colour.
     */
    public void setContentMultiplyOn(boolean on) {
        contentMultiplyOn = on;
        applyContentMultiply();
    }

    public boolean getDefaultContentMultiplyOn() {
        return defaultContentMultiplyOn;
    }

    /**
     * A text button shows text only, so its content is never multiplied.
     */
    public void setTextButtonMode(boolean on) {
        textButtonMode = on;
        applyContentMultiply();
    }

    private void applyContentMultiply() {
        boolean on = contentMultiplyOn && !textButtonMode;
        // With MULTIPLY, the icon colours are multiplied by the tint. A null tint list removes the
        // tint.
        setCompoundDrawableTintMode(PorterDuff.Mode.MULTIPLY);
        // The alpha goes in the top byte and the category colour's RGB below it. For example,
        // alpha 0x80 with 0xFF3366CC gives 0x803366CC.
        setCompoundDrawableTintList(on ? ColorStateList.valueOf((multiplyAlpha << 24) | (categoryColor & 0xFFFFFF)) : null);
    }

    public boolean isToggleable() {
        return toggleable;
    }

    /**
     * A disabled button is locked: its colour does not toggle.
     */
    public boolean isLocked() {
        return !isEnabled();
    }

    public boolean isColorOn() {
        return colorOn;
    }

    public void setColorOn(boolean on) {
        colorOn = on;
        invalidate();
    }

    /**
     * The colour of the background mode fills the button while its colour is on.
     */
    public boolean isBackgroundShown() {
        return colorOn;
    }

    public int getCategoryColor() {
        return categoryColor;
    }

    @Override
    protected void drawableStateChanged() {
        // The view redraws on every state change, because the pressed overlay is drawn in onDraw
        // and the backgrounds ignore state.
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The pressed overlay goes over the background and under the text.
        if (isPressed()) {
            // The rectangle is offset by the scroll, so it covers the visible area of scrolled
            // text.
            canvas.drawRect(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight(), overlayPaint);
        }
        super.onDraw(canvas);
    }
}
