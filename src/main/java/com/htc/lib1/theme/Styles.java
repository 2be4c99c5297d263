/*
 * Lets callers name the theme's styles without its R class. Each constant equals the R.style field
 * of the same name, and the class holds nothing else.
 */
package com.htc.lib1.theme;

/**
 * Style resource ids of the theme (text appearances and default styles), as in {@link R}.
 */
public final class Styles
{
    /**
     * The default styles of a button and of the footer bar.
     */
    public static final int HtcButton = R.style.HtcButton;
    public static final int FooterBarStyle = R.style.FooterBarStyle;
    /**
     * Separator, body, button and input styles, named by role and size suffix as they stand.
     */
    public static final int fixed_separator_secondary_xs = R.style.fixed_separator_secondary_xs;
    public static final int fixed_separator_secondary_m = R.style.fixed_separator_secondary_m;
    public static final int fixed_list_body_xs = R.style.fixed_list_body_xs;
    public static final int fixed_b_button_primary_m = R.style.fixed_b_button_primary_m;
    public static final int b_button_primary_l = R.style.b_button_primary_l;
    public static final int input_default_m = R.style.input_default_m;
    public static final int list_body_primary_m = R.style.list_body_primary_m;
    public static final int b_separator_secondary_xl = R.style.b_separator_secondary_xl;
    public static final int fixed_automotive_b_separator_primary_s = R.style.fixed_automotive_b_separator_primary_s;
    public static final int b_separator_secondary_xs = R.style.b_separator_secondary_xs;
    /**
     * These list names match constants in Dimens, but they hold R.style ids rather than R.dimen
     * ids, so the two classes must not be swapped.
     */
    public static final int list_primary_m = R.style.list_primary_m;
    public static final int list_primary_s = R.style.list_primary_s;
    public static final int list_secondary_m = R.style.list_secondary_m;
    public static final int list_secondary_s = R.style.list_secondary_s;
    public static final int fixed_list_primary_m = R.style.fixed_list_primary_m;
    public static final int fixed_list_secondary_m = R.style.fixed_list_secondary_m;
    public static final int fixed_automotive_darklist_primary_m = R.style.fixed_automotive_darklist_primary_m;
    public static final int fixed_automotive_darklist_secondary_m = R.style.fixed_automotive_darklist_secondary_m;
    /**
     * Dimens names its matching entry list_secondary, while the style here is
     * fixed_list_secondary.
     */
    public static final int fixed_list_secondary = R.style.fixed_list_secondary;
}
