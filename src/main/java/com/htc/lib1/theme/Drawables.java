/*
 * Lets callers name the theme's drawables without its R class. Each constant equals the R.drawable
 * field of the same name.
 */
package com.htc.lib1.theme;

/**
 * Drawable resource ids of the theme (indicator and check mark images), as in {@link R}.
 */
public final class Drawables
{
    /**
     * Expand and collapse images, in a plain and a b variant.
     */
    public static final int common_expand = R.drawable.common_expand;
    public static final int common_collapse = R.drawable.common_collapse;
    public static final int common_b_expand = R.drawable.common_b_expand;
    public static final int common_b_collapse = R.drawable.common_b_collapse;
    public static final int common_circle_outer = R.drawable.common_circle_outer;
    public static final int common_b_circle_outer = R.drawable.common_b_circle_outer;
    /**
     * Radio rest images for light and dark, followed by the checkbox rest and on images.
     */
    public static final int common_radio_rest_light = R.drawable.common_radio_rest_light;
    public static final int common_radio_rest_dark = R.drawable.common_radio_rest_dark;
    public static final int common_checkbox_rest = R.drawable.common_checkbox_rest;
    public static final int common_checkbox_on = R.drawable.common_checkbox_on;
}
