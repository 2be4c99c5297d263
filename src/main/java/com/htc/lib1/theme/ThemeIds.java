/*
 * Holds hard-coded integer ids for array resources as public compile-time constants, with no
 * methods or state. Every value shares the high half 0x7F0A, and the 77 fields take each low half
 * from 0x0000 to 0x004C exactly once. The weather library's htc_weather_conditions continues at
 * 0x7F0A004D, so a new entry here must not reuse that value. As with any static final int, callers
 * compile the number in and must be rebuilt when it changes.
 */
package com.htc.lib1.theme;

/**
 * Array resource ids. The ids are the same as the ids in the R file.
 */
public final class ThemeIds
{
    //----------------------------------------------------
    // array
    //----------------------------------------------------
    public static final int skinProgressBarArray = 0x7F0A000B;
    public static final int categoryOneProgressBarArray = 0x7F0A000C;
    public static final int categoryTwoProgressBarArray = 0x7F0A000D;
    public static final int categoryThreeProgressBarArray = 0x7F0A000E;
    public static final int categoryFourProgressBarArray = 0x7F0A000F;
    public static final int multipleColorThemes = 0x7F0A0011;
    public static final int togglebutton_backgrounds = 0x7F0A0010;
    /**
     * Each numbered theme owns five consecutive ids, its base array then CategoryOne to
     * CategoryFour, and theme N starts at 0x20 + 5 × (N − 1). For ThemeNine that gives 0x20 + 40 =
     * 0x48, with CategoryFour at 0x4C, the highest id here.
     */
    public static final int progressBarArrayThemeOne = 0x7F0A0020;
    public static final int progressBarArrayThemeOneCategoryOne = 0x7F0A0021;
    public static final int progressBarArrayThemeOneCategoryTwo = 0x7F0A0022;
    public static final int progressBarArrayThemeOneCategoryThree = 0x7F0A0023;
    public static final int progressBarArrayThemeOneCategoryFour = 0x7F0A0024;
    public static final int progressBarArrayThemeTwo = 0x7F0A0025;
    public static final int progressBarArrayThemeTwoCategoryOne = 0x7F0A0026;
    public static final int progressBarArrayThemeTwoCategoryTwo = 0x7F0A0027;
    public static final int progressBarArrayThemeTwoCategoryThree = 0x7F0A0028;
    public static final int progressBarArrayThemeTwoCategoryFour = 0x7F0A0029;
    public static final int progressBarArrayThemeThree = 0x7F0A002A;
    public static final int progressBarArrayThemeThreeCategoryOne = 0x7F0A002B;
    public static final int progressBarArrayThemeThreeCategoryTwo = 0x7F0A002C;
    public static final int progressBarArrayThemeThreeCategoryThree = 0x7F0A002D;
    public static final int progressBarArrayThemeThreeCategoryFour = 0x7F0A002E;
    public static final int progressBarArrayThemeFour = 0x7F0A002F;
    public static final int progressBarArrayThemeFourCategoryOne = 0x7F0A0030;
    public static final int progressBarArrayThemeFourCategoryTwo = 0x7F0A0031;
    public static final int progressBarArrayThemeFourCategoryThree = 0x7F0A0032;
    public static final int progressBarArrayThemeFourCategoryFour = 0x7F0A0033;
    public static final int progressBarArrayThemeFive = 0x7F0A0034;
    public static final int progressBarArrayThemeFiveCategoryOne = 0x7F0A0035;
    public static final int progressBarArrayThemeFiveCategoryTwo = 0x7F0A0036;
    public static final int progressBarArrayThemeFiveCategoryThree = 0x7F0A0037;
    public static final int progressBarArrayThemeFiveCategoryFour = 0x7F0A0038;
    public static final int progressBarArrayThemeSix = 0x7F0A0039;
    public static final int progressBarArrayThemeSixCategoryOne = 0x7F0A003A;
    public static final int progressBarArrayThemeSixCategoryTwo = 0x7F0A003B;
    public static final int progressBarArrayThemeSixCategoryThree = 0x7F0A003C;
    public static final int progressBarArrayThemeSixCategoryFour = 0x7F0A003D;
    public static final int progressBarArrayThemeSeven = 0x7F0A003E;
    public static final int progressBarArrayThemeSevenCategoryOne = 0x7F0A003F;
    public static final int progressBarArrayThemeSevenCategoryTwo = 0x7F0A0040;
    public static final int progressBarArrayThemeSevenCategoryThree = 0x7F0A0041;
    public static final int progressBarArrayThemeSevenCategoryFour = 0x7F0A0042;
    public static final int progressBarArrayThemeEight = 0x7F0A0043;
    public static final int progressBarArrayThemeEightCategoryOne = 0x7F0A0044;
    public static final int progressBarArrayThemeEightCategoryTwo = 0x7F0A0045;
    public static final int progressBarArrayThemeEightCategoryThree = 0x7F0A0046;
    public static final int progressBarArrayThemeEightCategoryFour = 0x7F0A0047;
    public static final int progressBarArrayThemeNine = 0x7F0A0048;
    public static final int progressBarArrayThemeNineCategoryOne = 0x7F0A0049;
    public static final int progressBarArrayThemeNineCategoryTwo = 0x7F0A004A;
    public static final int progressBarArrayThemeNineCategoryThree = 0x7F0A004B;
    public static final int progressBarArrayThemeNineCategoryFour = 0x7F0A004C;
    /**
     * The remaining arrays fill the ids left free by the blocks above, 0x00 to 0x0A and 0x1C to
     * 0x1F, declared in no numeric order.
     */
    public static final int click_vibration = 0x7F0A001E;
    public static final int st_font_size_levels = 0x7F0A001F;
    public static final int htcbutton_drawables = 0x7F0A000A;
    public static final int autocompletetextview_backgrounds = 0x7F0A0009;
    public static final int tabbar_colors = 0x7F0A001D;
    public static final int tabbar_drawables = 0x7F0A001C;
    public static final int config_tether_usb_regexs = 0x7F0A0002;
    public static final int config_tether_wifi_regexs = 0x7F0A0003;
    public static final int config_tether_dhcp_range = 0x7F0A0004;
    public static final int config_tether_upstream_regexs = 0x7F0A0005;
    public static final int networkAttributes = 0x7F0A0000;
    public static final int radioAttributes = 0x7F0A0001;
    public static final int htcfastscroller_drawables = 0x7F0A0006;
    public static final int status_bar_icon_order = 0x7F0A0007;
    public static final int shareOrederlist = 0x7F0A0008;

    /**
     * ThemeOne to ThemeNine take 0x13 to 0x1B in order, one above HtcDeviceDefault at 0x12. They
     * are separate from the progress bar blocks, so ThemeOne 0x13 and progressBarArrayThemeOne
     * 0x20 name different arrays.
     */
    public static final int ThemeOne = 0x7F0A0013;
    public static final int ThemeTwo = 0x7F0A0014;
    public static final int ThemeThree = 0x7F0A0015;
    public static final int ThemeFour = 0x7F0A0016;
    public static final int ThemeFive = 0x7F0A0017;
    public static final int ThemeSix = 0x7F0A0018;
    public static final int ThemeSeven = 0x7F0A0019;
    public static final int ThemeEight = 0x7F0A001A;
    public static final int ThemeNine = 0x7F0A001B;
    public static final int HtcDeviceDefault = 0x7F0A0012;
}
