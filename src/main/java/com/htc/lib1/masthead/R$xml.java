/*
 * Holds the integer identifiers of this library's XML resources, one public static final int per
 * resource, named after it. The values rise by one per constant in declaration order, so every
 * name here maps to a different number. Each constant is a compile-time value, so code that reads
 * one gets the number copied in when it is compiled, and a changed value only takes effect there
 * after that code is rebuilt.
 */
package com.htc.lib1.masthead;

/**
 * Only static constants live here; nothing is created from this class or held per instance.
 */
public final class R$xml {
    public static final int ab_arrow_follow_baseline = 2131099648;
    /**
     * Names ending in _automotive sit directly after their base name, one value apart.
     */
    public static final int ab_arrow_follow_baseline_automotive = 2131099649;
    public static final int ab_arrow_follow_counter_vertical_center = 2131099650;
    public static final int ab_arrow_vertical_center = 2131099651;
    public static final int ab_before_textview_baseline = 2131099652;
    public static final int ab_before_textview_vertical_center = 2131099653;
    public static final int ab_counter_follow_primary = 2131099654;
    public static final int ab_counter_follow_primary_automotive = 2131099655;
    public static final int ab_counter_follow_secondary = 2131099656;
    public static final int ab_counter_follow_secondary_automotive = 2131099657;
    public static final int ab_counter_vertical_center = 2131099658;
    public static final int ab_follow_counter_baseline = 2131099659;
    public static final int ab_follow_counter_baseline_automotive = 2131099660;
    public static final int ab_primary_automotive_with_secondary = 2131099661;
    public static final int ab_primary_def_with_secondary = 2131099662;
    public static final int ab_primary_only_one = 2131099663;
    public static final int ab_primary_pulldown = 2131099664;
    public static final int ab_primary_pulldown_with_secondary = 2131099665;
    public static final int ab_primary_updating_only_one = 2131099666;
    public static final int ab_secondary_automotive = 2131099667;
    public static final int ab_secondary_def = 2131099668;
    public static final int ab_secondary_pulldown = 2131099669;
    public static final int ab_secondary_update = 2131099670;
}
