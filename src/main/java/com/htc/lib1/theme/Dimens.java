/*
 * Lets callers name the theme's dimension resources without its R class. Each constant holds the
 * id of the R.dimen field of the same name, and the class has no other state or methods.
 */
package com.htc.lib1.theme;

/**
 * Dimension resource ids of the theme (margins and text sizes), as in {@link R}.
 */
public final class Dimens
{
    /**
     * Margins from large down to extra small, followed by spacing and leading.
     */
    public static final int margin_l = R.dimen.margin_l;
    public static final int margin_m = R.dimen.margin_m;
    public static final int margin_s = R.dimen.margin_s;
    public static final int margin_xs = R.dimen.margin_xs;
    public static final int spacing = R.dimen.spacing;
    public static final int leading = R.dimen.leading;
    /**
     * The width of a list item's vertical divider and the space of its left indent.
     */
    public static final int htc_list_item_vertical_divider_width = R.dimen.htc_list_item_vertical_divider_width;
    public static final int htc_list_item_left_indent_space = R.dimen.htc_list_item_left_indent_space;
    /**
     * List sizes for primary and secondary text, followed by the fixed and automotive dark list
     * variants.
     */
    public static final int list_primary_m = R.dimen.list_primary_m;
    public static final int list_primary_s = R.dimen.list_primary_s;
    public static final int list_secondary_m = R.dimen.list_secondary_m;
    public static final int list_secondary_s = R.dimen.list_secondary_s;
    public static final int fixed_list_primary_m = R.dimen.fixed_list_primary_m;
    public static final int fixed_list_secondary_m = R.dimen.fixed_list_secondary_m;
    public static final int fixed_automotive_darklist_primary_m = R.dimen.fixed_automotive_darklist_primary_m;
    public static final int fixed_automotive_darklist_secondary_m = R.dimen.fixed_automotive_darklist_secondary_m;
    public static final int list_secondary = R.dimen.list_secondary;
    public static final int color_button_border_width = R.dimen.color_button_border_width;
}
