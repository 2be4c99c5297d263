/*
 * Holds a fixed table of public int constants and no behaviour: no methods, no state that changes,
 * and nothing here reads the values. Each name is built from a theme word (dark or light), a size
 * tag (l, m or xl) and a two-digit suffix. Five blocks of 44 names each take strictly increasing,
 * gap-free values, so every value here is distinct. One more constant, zero_dummy_asset, stands
 * apart from that run. Because every field is a compile-time constant, callers can use them in
 * switch labels. The compiler copies the values into callers, so changing one here needs callers
 * rebuilt.
 */
package com.htc.lib1.weather;

/**
 * The class is final, so it cannot be subclassed. Its only members are the 221 static constants
 * below, so callers reach it purely through static field access. The value order follows the
 * declaration order exactly, block by block: dark_l, dark_xl, light_l, light_m, light_xl.
 */
public final class WeatherVectorGraphicIds {
    /**
     * The dark_l block starts here at 2130837900 and ends at 2130837943 with dark_l_54, 44 values
     * in all. Each later block starts 44 higher than the one before: 2130837900 + 44 gives
     * 2130837944 for dark_xl_01. The suffixes use only 01 to 08, 11 to 26, 29 to 44 and 51 to 54,
     * while the values never skip. So a value cannot be found by adding the suffix to the block
     * start.
     */
    public static final int weather_vectorgraphic_dark_l_01 = 2130837900;
    public static final int weather_vectorgraphic_dark_l_02 = 2130837901;
    public static final int weather_vectorgraphic_dark_l_03 = 2130837902;
    public static final int weather_vectorgraphic_dark_l_04 = 2130837903;
    public static final int weather_vectorgraphic_dark_l_05 = 2130837904;
    public static final int weather_vectorgraphic_dark_l_06 = 2130837905;
    public static final int weather_vectorgraphic_dark_l_07 = 2130837906;
    /**
     * The last entry of the first suffix run, at position 7 of its block. Within every block,
     * suffix 01 to 08 maps to position suffix minus 1: 2130837900 + 7 gives 2130837907 here.
     */
    public static final int weather_vectorgraphic_dark_l_08 = 2130837907;
    /**
     * The suffix jumps from 08 to 11 but the value rises by only one. Suffixes 11 to 26 therefore
     * sit at position suffix minus 3: 11 minus 3 is 8, and 2130837900 + 8 gives 2130837908.
     */
    public static final int weather_vectorgraphic_dark_l_11 = 2130837908;
    public static final int weather_vectorgraphic_dark_l_12 = 2130837909;
    public static final int weather_vectorgraphic_dark_l_13 = 2130837910;
    public static final int weather_vectorgraphic_dark_l_14 = 2130837911;
    public static final int weather_vectorgraphic_dark_l_15 = 2130837912;
    public static final int weather_vectorgraphic_dark_l_16 = 2130837913;
    public static final int weather_vectorgraphic_dark_l_17 = 2130837914;
    public static final int weather_vectorgraphic_dark_l_18 = 2130837915;
    public static final int weather_vectorgraphic_dark_l_19 = 2130837916;
    public static final int weather_vectorgraphic_dark_l_20 = 2130837917;
    public static final int weather_vectorgraphic_dark_l_21 = 2130837918;
    public static final int weather_vectorgraphic_dark_l_22 = 2130837919;
    public static final int weather_vectorgraphic_dark_l_23 = 2130837920;
    public static final int weather_vectorgraphic_dark_l_24 = 2130837921;
    public static final int weather_vectorgraphic_dark_l_25 = 2130837922;
    public static final int weather_vectorgraphic_dark_l_26 = 2130837923;
    /**
     * The suffix jumps from 26 to 29, again with the value rising by one. Suffixes 29 to 44 sit at
     * position suffix minus 5: 29 minus 5 is 24, and 2130837900 + 24 gives 2130837924.
     */
    public static final int weather_vectorgraphic_dark_l_29 = 2130837924;
    public static final int weather_vectorgraphic_dark_l_30 = 2130837925;
    public static final int weather_vectorgraphic_dark_l_31 = 2130837926;
    public static final int weather_vectorgraphic_dark_l_32 = 2130837927;
    public static final int weather_vectorgraphic_dark_l_33 = 2130837928;
    public static final int weather_vectorgraphic_dark_l_34 = 2130837929;
    public static final int weather_vectorgraphic_dark_l_35 = 2130837930;
    public static final int weather_vectorgraphic_dark_l_36 = 2130837931;
    public static final int weather_vectorgraphic_dark_l_37 = 2130837932;
    public static final int weather_vectorgraphic_dark_l_38 = 2130837933;
    public static final int weather_vectorgraphic_dark_l_39 = 2130837934;
    public static final int weather_vectorgraphic_dark_l_40 = 2130837935;
    public static final int weather_vectorgraphic_dark_l_41 = 2130837936;
    public static final int weather_vectorgraphic_dark_l_42 = 2130837937;
    public static final int weather_vectorgraphic_dark_l_43 = 2130837938;
    public static final int weather_vectorgraphic_dark_l_44 = 2130837939;
    /**
     * The suffix jumps from 44 to 51. Suffixes 51 to 54 sit at position suffix minus 11: 51 minus
     * 11 is 40, and 2130837900 + 40 gives 2130837940. Position 43, for suffix 54, is the last slot
     * of each block.
     */
    public static final int weather_vectorgraphic_dark_l_51 = 2130837940;
    public static final int weather_vectorgraphic_dark_l_52 = 2130837941;
    public static final int weather_vectorgraphic_dark_l_53 = 2130837942;
    public static final int weather_vectorgraphic_dark_l_54 = 2130837943;
    /**
     * The dark_xl block starts here at 2130837944, straight after dark_l_54 at 2130837943. It
     * reuses the same 44 suffixes in the same order, so dark_xl_NN is always dark_l_NN plus 44.
     * For example, dark_l_20 at 2130837917 plus 44 gives dark_xl_20 at 2130837961.
     */
    public static final int weather_vectorgraphic_dark_xl_01 = 2130837944;
    public static final int weather_vectorgraphic_dark_xl_02 = 2130837945;
    public static final int weather_vectorgraphic_dark_xl_03 = 2130837946;
    public static final int weather_vectorgraphic_dark_xl_04 = 2130837947;
    public static final int weather_vectorgraphic_dark_xl_05 = 2130837948;
    public static final int weather_vectorgraphic_dark_xl_06 = 2130837949;
    public static final int weather_vectorgraphic_dark_xl_07 = 2130837950;
    public static final int weather_vectorgraphic_dark_xl_08 = 2130837951;
    public static final int weather_vectorgraphic_dark_xl_11 = 2130837952;
    public static final int weather_vectorgraphic_dark_xl_12 = 2130837953;
    public static final int weather_vectorgraphic_dark_xl_13 = 2130837954;
    public static final int weather_vectorgraphic_dark_xl_14 = 2130837955;
    public static final int weather_vectorgraphic_dark_xl_15 = 2130837956;
    public static final int weather_vectorgraphic_dark_xl_16 = 2130837957;
    public static final int weather_vectorgraphic_dark_xl_17 = 2130837958;
    public static final int weather_vectorgraphic_dark_xl_18 = 2130837959;
    public static final int weather_vectorgraphic_dark_xl_19 = 2130837960;
    public static final int weather_vectorgraphic_dark_xl_20 = 2130837961;
    public static final int weather_vectorgraphic_dark_xl_21 = 2130837962;
    public static final int weather_vectorgraphic_dark_xl_22 = 2130837963;
    public static final int weather_vectorgraphic_dark_xl_23 = 2130837964;
    public static final int weather_vectorgraphic_dark_xl_24 = 2130837965;
    public static final int weather_vectorgraphic_dark_xl_25 = 2130837966;
    public static final int weather_vectorgraphic_dark_xl_26 = 2130837967;
    public static final int weather_vectorgraphic_dark_xl_29 = 2130837968;
    public static final int weather_vectorgraphic_dark_xl_30 = 2130837969;
    public static final int weather_vectorgraphic_dark_xl_31 = 2130837970;
    public static final int weather_vectorgraphic_dark_xl_32 = 2130837971;
    public static final int weather_vectorgraphic_dark_xl_33 = 2130837972;
    public static final int weather_vectorgraphic_dark_xl_34 = 2130837973;
    public static final int weather_vectorgraphic_dark_xl_35 = 2130837974;
    public static final int weather_vectorgraphic_dark_xl_36 = 2130837975;
    public static final int weather_vectorgraphic_dark_xl_37 = 2130837976;
    public static final int weather_vectorgraphic_dark_xl_38 = 2130837977;
    public static final int weather_vectorgraphic_dark_xl_39 = 2130837978;
    public static final int weather_vectorgraphic_dark_xl_40 = 2130837979;
    public static final int weather_vectorgraphic_dark_xl_41 = 2130837980;
    public static final int weather_vectorgraphic_dark_xl_42 = 2130837981;
    public static final int weather_vectorgraphic_dark_xl_43 = 2130837982;
    public static final int weather_vectorgraphic_dark_xl_44 = 2130837983;
    public static final int weather_vectorgraphic_dark_xl_51 = 2130837984;
    public static final int weather_vectorgraphic_dark_xl_52 = 2130837985;
    public static final int weather_vectorgraphic_dark_xl_53 = 2130837986;
    /**
     * This closes the dark blocks at 2130837987. No dark constant carries the m size tag, so code
     * that builds a name or value from dark plus m has no matching constant here.
     */
    public static final int weather_vectorgraphic_dark_xl_54 = 2130837987;
    /**
     * The light_l block starts at 2130837988, which is 2130837900 + 2 × 44. Its suffix set and
     * order match dark_l, so light_l_NN equals dark_l_NN plus 88. For example, dark_l_03 at
     * 2130837902 plus 88 gives 2130837990.
     */
    public static final int weather_vectorgraphic_light_l_01 = 2130837988;
    public static final int weather_vectorgraphic_light_l_02 = 2130837989;
    public static final int weather_vectorgraphic_light_l_03 = 2130837990;
    public static final int weather_vectorgraphic_light_l_04 = 2130837991;
    public static final int weather_vectorgraphic_light_l_05 = 2130837992;
    public static final int weather_vectorgraphic_light_l_06 = 2130837993;
    public static final int weather_vectorgraphic_light_l_07 = 2130837994;
    public static final int weather_vectorgraphic_light_l_08 = 2130837995;
    public static final int weather_vectorgraphic_light_l_11 = 2130837996;
    public static final int weather_vectorgraphic_light_l_12 = 2130837997;
    public static final int weather_vectorgraphic_light_l_13 = 2130837998;
    public static final int weather_vectorgraphic_light_l_14 = 2130837999;
    public static final int weather_vectorgraphic_light_l_15 = 2130838000;
    public static final int weather_vectorgraphic_light_l_16 = 2130838001;
    public static final int weather_vectorgraphic_light_l_17 = 2130838002;
    public static final int weather_vectorgraphic_light_l_18 = 2130838003;
    public static final int weather_vectorgraphic_light_l_19 = 2130838004;
    public static final int weather_vectorgraphic_light_l_20 = 2130838005;
    public static final int weather_vectorgraphic_light_l_21 = 2130838006;
    public static final int weather_vectorgraphic_light_l_22 = 2130838007;
    public static final int weather_vectorgraphic_light_l_23 = 2130838008;
    public static final int weather_vectorgraphic_light_l_24 = 2130838009;
    public static final int weather_vectorgraphic_light_l_25 = 2130838010;
    public static final int weather_vectorgraphic_light_l_26 = 2130838011;
    public static final int weather_vectorgraphic_light_l_29 = 2130838012;
    public static final int weather_vectorgraphic_light_l_30 = 2130838013;
    public static final int weather_vectorgraphic_light_l_31 = 2130838014;
    public static final int weather_vectorgraphic_light_l_32 = 2130838015;
    public static final int weather_vectorgraphic_light_l_33 = 2130838016;
    public static final int weather_vectorgraphic_light_l_34 = 2130838017;
    public static final int weather_vectorgraphic_light_l_35 = 2130838018;
    public static final int weather_vectorgraphic_light_l_36 = 2130838019;
    public static final int weather_vectorgraphic_light_l_37 = 2130838020;
    public static final int weather_vectorgraphic_light_l_38 = 2130838021;
    public static final int weather_vectorgraphic_light_l_39 = 2130838022;
    public static final int weather_vectorgraphic_light_l_40 = 2130838023;
    public static final int weather_vectorgraphic_light_l_41 = 2130838024;
    public static final int weather_vectorgraphic_light_l_42 = 2130838025;
    public static final int weather_vectorgraphic_light_l_43 = 2130838026;
    public static final int weather_vectorgraphic_light_l_44 = 2130838027;
    public static final int weather_vectorgraphic_light_l_51 = 2130838028;
    public static final int weather_vectorgraphic_light_l_52 = 2130838029;
    public static final int weather_vectorgraphic_light_l_53 = 2130838030;
    public static final int weather_vectorgraphic_light_l_54 = 2130838031;
    /**
     * The light_m block starts at 2130838032, which is 2130837900 + 3 × 44. It is the only block
     * with the m tag. To find an entry, take the start plus the in-block position: light_m_35 maps
     * to position 35 minus 5, which is 30, giving 2130838062, the value declared for it below.
     */
    public static final int weather_vectorgraphic_light_m_01 = 2130838032;
    public static final int weather_vectorgraphic_light_m_02 = 2130838033;
    public static final int weather_vectorgraphic_light_m_03 = 2130838034;
    public static final int weather_vectorgraphic_light_m_04 = 2130838035;
    public static final int weather_vectorgraphic_light_m_05 = 2130838036;
    public static final int weather_vectorgraphic_light_m_06 = 2130838037;
    public static final int weather_vectorgraphic_light_m_07 = 2130838038;
    public static final int weather_vectorgraphic_light_m_08 = 2130838039;
    public static final int weather_vectorgraphic_light_m_11 = 2130838040;
    public static final int weather_vectorgraphic_light_m_12 = 2130838041;
    public static final int weather_vectorgraphic_light_m_13 = 2130838042;
    public static final int weather_vectorgraphic_light_m_14 = 2130838043;
    public static final int weather_vectorgraphic_light_m_15 = 2130838044;
    public static final int weather_vectorgraphic_light_m_16 = 2130838045;
    public static final int weather_vectorgraphic_light_m_17 = 2130838046;
    public static final int weather_vectorgraphic_light_m_18 = 2130838047;
    public static final int weather_vectorgraphic_light_m_19 = 2130838048;
    public static final int weather_vectorgraphic_light_m_20 = 2130838049;
    public static final int weather_vectorgraphic_light_m_21 = 2130838050;
    public static final int weather_vectorgraphic_light_m_22 = 2130838051;
    public static final int weather_vectorgraphic_light_m_23 = 2130838052;
    public static final int weather_vectorgraphic_light_m_24 = 2130838053;
    public static final int weather_vectorgraphic_light_m_25 = 2130838054;
    public static final int weather_vectorgraphic_light_m_26 = 2130838055;
    public static final int weather_vectorgraphic_light_m_29 = 2130838056;
    public static final int weather_vectorgraphic_light_m_30 = 2130838057;
    public static final int weather_vectorgraphic_light_m_31 = 2130838058;
    public static final int weather_vectorgraphic_light_m_32 = 2130838059;
    public static final int weather_vectorgraphic_light_m_33 = 2130838060;
    public static final int weather_vectorgraphic_light_m_34 = 2130838061;
    /**
     * A check of the position rule for the 29 to 44 run: 2130838032 + 30 gives 2130838062.
     */
    public static final int weather_vectorgraphic_light_m_35 = 2130838062;
    public static final int weather_vectorgraphic_light_m_36 = 2130838063;
    public static final int weather_vectorgraphic_light_m_37 = 2130838064;
    public static final int weather_vectorgraphic_light_m_38 = 2130838065;
    public static final int weather_vectorgraphic_light_m_39 = 2130838066;
    public static final int weather_vectorgraphic_light_m_40 = 2130838067;
    public static final int weather_vectorgraphic_light_m_41 = 2130838068;
    public static final int weather_vectorgraphic_light_m_42 = 2130838069;
    public static final int weather_vectorgraphic_light_m_43 = 2130838070;
    public static final int weather_vectorgraphic_light_m_44 = 2130838071;
    public static final int weather_vectorgraphic_light_m_51 = 2130838072;
    public static final int weather_vectorgraphic_light_m_52 = 2130838073;
    public static final int weather_vectorgraphic_light_m_53 = 2130838074;
    /**
     * The light_m block ends here at 2130838075. That is 43 past its start, matching the 44-entry
     * size shared by every block.
     */
    public static final int weather_vectorgraphic_light_m_54 = 2130838075;
    /**
     * The light_xl block starts at 2130838076, which is 2130837900 + 4 × 44. It is the fifth and
     * last block of the contiguous run, and its suffixes follow the same 44-entry pattern.
     */
    public static final int weather_vectorgraphic_light_xl_01 = 2130838076;
    public static final int weather_vectorgraphic_light_xl_02 = 2130838077;
    public static final int weather_vectorgraphic_light_xl_03 = 2130838078;
    public static final int weather_vectorgraphic_light_xl_04 = 2130838079;
    public static final int weather_vectorgraphic_light_xl_05 = 2130838080;
    public static final int weather_vectorgraphic_light_xl_06 = 2130838081;
    public static final int weather_vectorgraphic_light_xl_07 = 2130838082;
    public static final int weather_vectorgraphic_light_xl_08 = 2130838083;
    public static final int weather_vectorgraphic_light_xl_11 = 2130838084;
    public static final int weather_vectorgraphic_light_xl_12 = 2130838085;
    public static final int weather_vectorgraphic_light_xl_13 = 2130838086;
    public static final int weather_vectorgraphic_light_xl_14 = 2130838087;
    public static final int weather_vectorgraphic_light_xl_15 = 2130838088;
    public static final int weather_vectorgraphic_light_xl_16 = 2130838089;
    public static final int weather_vectorgraphic_light_xl_17 = 2130838090;
    public static final int weather_vectorgraphic_light_xl_18 = 2130838091;
    public static final int weather_vectorgraphic_light_xl_19 = 2130838092;
    public static final int weather_vectorgraphic_light_xl_20 = 2130838093;
    public static final int weather_vectorgraphic_light_xl_21 = 2130838094;
    public static final int weather_vectorgraphic_light_xl_22 = 2130838095;
    public static final int weather_vectorgraphic_light_xl_23 = 2130838096;
    public static final int weather_vectorgraphic_light_xl_24 = 2130838097;
    public static final int weather_vectorgraphic_light_xl_25 = 2130838098;
    public static final int weather_vectorgraphic_light_xl_26 = 2130838099;
    /**
     * The suffix jump from 26 to 29 appears in this block too. The value goes from 2130838099 to
     * 2130838100 with no gap, as in every other block.
     */
    public static final int weather_vectorgraphic_light_xl_29 = 2130838100;
    public static final int weather_vectorgraphic_light_xl_30 = 2130838101;
    public static final int weather_vectorgraphic_light_xl_31 = 2130838102;
    public static final int weather_vectorgraphic_light_xl_32 = 2130838103;
    public static final int weather_vectorgraphic_light_xl_33 = 2130838104;
    public static final int weather_vectorgraphic_light_xl_34 = 2130838105;
    public static final int weather_vectorgraphic_light_xl_35 = 2130838106;
    public static final int weather_vectorgraphic_light_xl_36 = 2130838107;
    public static final int weather_vectorgraphic_light_xl_37 = 2130838108;
    public static final int weather_vectorgraphic_light_xl_38 = 2130838109;
    public static final int weather_vectorgraphic_light_xl_39 = 2130838110;
    public static final int weather_vectorgraphic_light_xl_40 = 2130838111;
    public static final int weather_vectorgraphic_light_xl_41 = 2130838112;
    public static final int weather_vectorgraphic_light_xl_42 = 2130838113;
    public static final int weather_vectorgraphic_light_xl_43 = 2130838114;
    public static final int weather_vectorgraphic_light_xl_44 = 2130838115;
    public static final int weather_vectorgraphic_light_xl_51 = 2130838116;
    public static final int weather_vectorgraphic_light_xl_52 = 2130838117;
    public static final int weather_vectorgraphic_light_xl_53 = 2130838118;
    /**
     * This is the highest value of the contiguous run, 2130838119, which is 2130837900 + 5 × 44 −
     * 1. Any range check built from the first and last block constants must treat 2130838119 as
     * inclusive, or it drops light_xl_54.
     */
    public static final int weather_vectorgraphic_light_xl_54 = 2130838119;
    /**
     * This value is 2130838124, five above light_xl_54 rather than one. It lies outside the block
     * arithmetic, and a range bounded by 2130837900 and 2130838119 does not include it. No other
     * constant here takes 2130838120 to 2130838123, so nothing in this class collides with it.
     */
    public static final int zero_dummy_asset = 2130838124;
}
