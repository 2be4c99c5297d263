/*
 * Holds hard-coded integer ids for theme attributes as public compile-time constants. There are no
 * methods or state, so other code can name an attribute without a generated R class. Every value
 * shares the high half 0x7F01. The 149 low halves cover 0x0000 through 0x0094, each used once, so
 * no two names share an id. Because each field is a static final int with a constant initializer,
 * Java copies the value into every class that reads it, so callers must be recompiled before a
 * changed number takes effect.
 */
package com.htc.lib1.theme;

/**
 * Attribute resource ids. The ids are the same as the ids in the R file.
 */
public final class AttrIds
{
    //--------------------------------------------
    // declared attrs
    //--------------------------------------------
    public static final int all_hyperlink_color = 0x7F010013;
    /**
     * Declaration order does not follow id order. light_expand_list_color is 0x11 and dark is
     * 0x12, while all_hyperlink_color above takes 0x13 and overlay_color further down takes 0x14,
     * so a new entry must copy the value R assigns rather than the next number.
     */
    public static final int light_expand_list_color = 0x7F010011;
    public static final int dark_expand_list_color = 0x7F010012;
    /**
     * The light and dark font colors form two runs of four, and each dark id is its light partner
     * plus 4: 0x7F010015 + 4 gives dark_primaryfont_color 0x7F010019, and 0x7F010018 + 4 gives
     * dark_secondaryfont_disable_color 0x7F01001C.
     */
    public static final int light_primaryfont_color = 0x7F010015;
    public static final int dark_primaryfont_color = 0x7F010019;
    public static final int light_primaryfont_disable_color = 0x7F010016;
    public static final int dark_primaryfont_disable_color = 0x7F01001A;
    public static final int light_secondaryfont_color = 0x7F010017;
    public static final int dark_secondaryfont_color = 0x7F01001B;
    public static final int light_secondaryfont_disable_color = 0x7F010018;
    public static final int dark_secondaryfont_disable_color = 0x7F01001C;
    public static final int light_separatorfont_color = 0x7F01001E;
    public static final int tabfont_color = 0x7F01001D;
    public static final int list_item_bg_center_color = 0x7F01001F;
    public static final int list_item_bg_top_color = 0x7F010020;
    public static final int list_item_bg_bottom_color = 0x7F010021;
    /**
     * standard_color, focused_color and active_color are declared in a different order from their
     * ids, which run focused 0x25, standard 0x26, active 0x27, so pair each name with its number,
     * not with its line.
     */
    public static final int standard_color = 0x7F010026;
    public static final int focused_color = 0x7F010025;
    public static final int active_color = 0x7F010027;
    public static final int highlight_color = 0x7F010022;
    public static final int ap_background_color = 0x7F010023;
    public static final int dark_ap_background_color = 0x7F010024;

    /**
     * The six progress colors are consecutive: track start, center and end at 0x07 to 0x09, then
     * fill start, center and end at 0x0A to 0x0C.
     */
    public static final int text_selection_opacity_color = 0x7F010005;
    public static final int text_selection_color = 0x7F010006;
    public static final int progress_track_start_color = 0x7F010007;
    public static final int progress_track_center_color = 0x7F010008;
    public static final int progress_track_end_color = 0x7F010009;
    public static final int progress_fill_start_color = 0x7F01000A;
    public static final int progress_fill_center_color = 0x7F01000B;
    public static final int progress_fill_end_color = 0x7F01000C;
    public static final int multiply_color = 0x7F01000D;
    public static final int category_color = 0x7F01000E;
    public static final int light_category_color = 0x7F01000F;
    public static final int dark_category_color = 0x7F010010;
    public static final int overlay_color = 0x7F010014;

    /**
     * Green 0x50 and red 0x51 follow lock_circle_default at 0x4F, declared near the end, so the
     * three lock circle ids form one run.
     */
    public static final int lock_circle_green = 0x7F010050;
    public static final int lock_circle_red = 0x7F010051;

    /**
     * The Dark and ColorDark variants, 0x2A to 0x2C, sit below the other textColor ids at 0x2D to
     * 0x33 even though each is declared beside its partner. For example, textColorButtonPrimary is
     * 0x2D but textColorButtonPrimaryColorDark is 0x2A.
     */
    public static final int textColorAutomotiveTitlePrimary = 0x7F010028;
    public static final int textColorAutomotiveTitleSecondary = 0x7F010029;
    public static final int textColorButtonPrimary = 0x7F01002D;
    public static final int textColorButtonPrimaryColorDark = 0x7F01002A;
    public static final int textColorLabelOff = 0x7F01002E;
    public static final int textColorLabelOn = 0x7F01002F;
    public static final int textColorSeparatorPrimary = 0x7F010030;
    public static final int textColorSeparatorPrimaryDark = 0x7F01002B;
    public static final int textColorTitlePrimary = 0x7F010031;
    public static final int textColorTitleSecondary = 0x7F010032;
    public static final int textColorTogglePrimary = 0x7F010033;
    public static final int textColorTogglePrimaryDark = 0x7F01002C;
    public static final int def_child_weight = 0x7F010034;
    public static final int enable_transparent = 0x7F010035;
    public static final int footer_display_mode = 0x7F010036;
    public static final int footerButtonImage = 0x7F010037;
    public static final int panel_gravity = 0x7F010038;
    public static final int bubble_visibility = 0x7F010039;
    public static final int bubble_count = 0x7F01003B;
    public static final int progress_visibility = 0x7F01003A;
    public static final int right_divider = 0x7F01003F;
    public static final int left_divider = 0x7F01003E;
    /**
     * seek_bar_display_mode breaks the surrounding 0x34 to 0x3F run with 0x66. bubble_offset,
     * declared far below, fills 0x3C between bubble_count and progress_offset.
     */
    public static final int seek_bar_display_mode = 0x7F010066;
    public static final int progress_offset = 0x7F01003D;
    public static final int idlescreen_settingsActivity = 0x7F010052;
    public static final int idlescreen_description = 0x7F010053;
    public static final int idlescreen_thumbnail = 0x7F010054;
    public static final int idlescreen_author = 0x7F010055;
    public static final int idlescreen_show_time = 0x7F010057;
    public static final int idlescreen_show_unlock = 0x7F010056;
    public static final int popupBubbleBackground = 0x7F010058;
    public static final int popupBubbleTriangle = 0x7F010059;
    public static final int popupBubbleLeftTriangle = 0x7F01005A;
    public static final int popupBubbleAnimationStyle = 0x7F01005B;

    /**
     * These ten ids fill 0x5C to 0x65 out of declaration order, from id at 0x5C to scene at 0x65.
     */
    public static final int date = 0x7F010060;
    public static final int configure = 0x7F010062;
    public static final int description = 0x7F01005E;
    public static final int id = 0x7F01005C;
    public static final int label = 0x7F01005D;
    public static final int name = 0x7F010061;
    public static final int preview = 0x7F01005F;
    public static final int span_x = 0x7F010063;
    public static final int span_y = 0x7F010064;
    public static final int scene = 0x7F010065;

    /**
     * The action bar ids skip 0x8B, which htcListItemSerialNumberStyle holds, so
     * actionBarProgressBarStyle is 0x8C.
     */
    public static final int actionBarStyle = 0x7F010086;
    public static final int actionBarBackupStyle = 0x7F010087;
    public static final int actionBarSearchStyle = 0x7F010088;
    public static final int actionBarRefreshStyle = 0x7F010089;
    public static final int actionBarDropDownStyle = 0x7F01008A;
    public static final int actionBarProgressBarStyle = 0x7F01008C;
    public static final int attr_common_subnav_selector_tab = 0x7F01008D;

    public static final int HtcPreferenceSeekBarAttr = 0x7F01007F;

    /**
     * These six ids run 0x8F to 0x94, and buttonSize holds the highest id in the class.
     */
    public static final int backgroundMode = 0x7F01008F;
    public static final int extAnimationMode = 0x7F010090;
    public static final int isContentMultiply = 0x7F010091;
    public static final int hasOnState = 0x7F010092;
    public static final int isSmall = 0x7F010093;
    public static final int buttonSize = 0x7F010094;

    public static final int htcEditTextStyle = 0x7F01007B;
    public static final int htcListItemSeparatorStyle = 0x7F010078;
    public static final int htcListItemSerialNumberStyle = 0x7F01008B;

    /**
     * The first five fakescreen-related entries take the lowest ids, 0x00 to 0x04. From
     * indicatorMode at 0x40 the ids rise by one per line, so fifteen lines later
     * lock_circle_default is 0x4F.
     */
    public static final int foregroundInsidePadding = 0x7F010000;
    public static final int fakescreenDisable = 0x7F010001;
    public static final int fakescreenHeaderEnable = 0x7F010002;
    public static final int fakescreenFooterEnable = 0x7F010003;
    public static final int fakescreenBackgroundColor = 0x7F010004;
    public static final int bubble_offset = 0x7F01003C;
    public static final int indicatorMode = 0x7F010040;
    public static final int imageMode = 0x7F010041;
    public static final int textMode = 0x7F010042;
    public static final int isMarquee = 0x7F010043;
    public static final int indicator = 0x7F010044;
    public static final int hasTexture = 0x7F010045;
    public static final int itemMode = 0x7F010046;
    public static final int bubbleText = 0x7F010047;
    public static final int leftText = 0x7F010048;
    public static final int middleText = 0x7F010049;
    public static final int rightText = 0x7F01004A;
    public static final int leftIcon = 0x7F01004B;
    public static final int rightIcon = 0x7F01004C;
    public static final int lock_btn_default = 0x7F01004D;
    public static final int lock_btn_touch = 0x7F01004E;
    public static final int lock_circle_default = 0x7F01004F;
    /**
     * From 0x67 the ids rise by one per line, except at three held values. The gap at 0x78 belongs
     * to htcListItemSeparatorStyle, at 0x7B to htcEditTextStyle and at 0x7F to
     * HtcPreferenceSeekBarAttr. So htcListViewStyle resumes at 0x79 and htcPopupContainerStyle
     * ends at 0x85, while tabSwitchBackgroundStyle jumps to 0x8E.
     */
    public static final int alertDialogStyle = 0x7F010067;
    public static final int buttonStyle = 0x7F010068;
    public static final int dateTimePickerStyle = 0x7F010069;
    public static final int attr_common_divider = 0x7F01006A;
    public static final int popupBubbleWindowStyle = 0x7F01006B;
    public static final int listPopupBubbleWindowStyle = 0x7F01006C;
    public static final int dropDownExpandableListViewStyle = 0x7F01006D;
    public static final int dropDownListViewStyle = 0x7F01006E;
    public static final int attr_progress_dialog_drawable = 0x7F01006F;
    public static final int skin_b_button_primary = 0x7F010070;
    public static final int htcListItemStyle = 0x7F010071;
    public static final int spinnerStyle = 0x7F010072;
    public static final int tabbarStyle = 0x7F010073;
    public static final int skin_color = 0x7F010074;
    public static final int htcFastScrollerStyle = 0x7F010075;
    public static final int htcReorderListViewStyle = 0x7F010076;
    public static final int quickContactBadgeStyle = 0x7F010077;
    public static final int htcListViewStyle = 0x7F010079;
    public static final int htcAutoCompleteTextViewStyle = 0x7F01007A;
    public static final int htcToggleButtonStyle = 0x7F01007C;
    public static final int footerStyle = 0x7F01007D;
    public static final int footerButtonStyle = 0x7F01007E;
    public static final int htcProgressBarStyle = 0x7F010080;
    public static final int htcProgressBarStyleIndeterminate = 0x7F010081;
    public static final int htcProgressBarStyleIndeterminateSmall = 0x7F010082;
    public static final int htcProgressBarStyleHorizontalFull = 0x7F010083;
    public static final int htcSeekBarStyle = 0x7F010084;
    public static final int htcPopupContainerStyle = 0x7F010085;
    public static final int tabSwitchBackgroundStyle = 0x7F01008E;
}
