package com.htc.lib1.theme;

/**
 * Styleable attribute arrays of the theme, as in {@link R}; the controls read them by index.
 */
public final class Styleables
{
    /**
     * Each field holds the same array as R, not a copy; writing into it changes what every control
     * reads.
     */
    public static final int[] HtcFooter = R.styleable.HtcFooter;
    public static final int[] HtcIndicatorButton = R.styleable.HtcIndicatorButton;
    public static final int[] HtcIconButton = R.styleable.HtcIconButton;
    public static final int[] HtcButton = R.styleable.HtcButton;
    public static final int[] HtcCompoundButton = R.styleable.HtcCompoundButton;
}
