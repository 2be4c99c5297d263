/*
 * Lets callers name the theme's fraction resources without its R class. Each constant equals the
 * R.fraction field of the same name.
 */
package com.htc.lib1.theme;

/**
 * Fraction resource ids of the theme (list item margins), as in {@link R}.
 */
public final class Fractions
{
    /**
     * Top and bottom margin pairs for a plain list item, a popup menu item and an automotive item.
     */
    public static final int listitem_top_margin_percent = R.fraction.listitem_top_margin_percent;
    public static final int listitem_bottom_margin_percent = R.fraction.listitem_bottom_margin_percent;
    public static final int listitem_popupmenu_top_margin_percent = R.fraction.listitem_popupmenu_top_margin_percent;
    public static final int listitem_popupmenu_bottom_margin_percent = R.fraction.listitem_popupmenu_bottom_margin_percent;
    public static final int listitem_automotive_top_margin_percent = R.fraction.listitem_automotive_top_margin_percent;
    public static final int listitem_automotive_bottom_margin_percent = R.fraction.listitem_automotive_bottom_margin_percent;
}
