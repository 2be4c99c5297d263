package com.htc.lib1.masthead;

/**
 * Colour resource ids, with the type prefix 0x7f0b. Like R$drawable, the values are pinned in
 * res/values/public.xml so the resource table assigns exactly these ids.
 */
public final class R$color {
    /**
     * This value must match the id pinned in public.xml; change both together.
     */
    public static final int overlay_color = 0x7f0b0000;
}
