/*
 * Holds a flat table of named int constants in a final class with no methods or state, so callers
 * only read its fields; the 72 values are pairwise distinct and together fill the unbroken run
 * from 2131296256 to 2131296327 with no gaps.
 */
package com.htc.lib1.masthead;

/**
 * Every field is a static final int with a constant initializer, so the compiler copies the number
 * into each class that reads it; changing a value here has no effect on callers that were already
 * compiled until they are rebuilt too.
 */
public final class R$integer {
	/**
	 * Fields are listed in alphabetical order of name, not value order: this one is 2131296257
	 * while actionBar_activeItemPMax below it is 2131296256. A value for a new name must therefore
	 * be checked against the whole run, not just its neighbours.
	 */
	public static final int actionBar_activeItemLMax = 2131296257;
	public static final int actionBar_activeItemPMax = 2131296256;
	public static final int carousel_pool_line_width = 2131296264;
	public static final int config_activityDefaultDur = 2131296258;
	public static final int config_activityShortDur = 2131296259;
	/**
	 * The header_bar_ names fill every value from 2131296265 through 2131296299, but not in
	 * listing order: header_bar_sheight holds the lowest of that span and
	 * header_bar_dropdown_indicator_offset the highest.
	 */
	public static final int header_bar_bubble_offset = 2131296273;
	public static final int header_bar_bubble_size = 2131296271;
	public static final int header_bar_dropdown_bubble_size = 2131296296;
	public static final int header_bar_dropdown_indicator_offset = 2131296299;
	public static final int header_bar_dropdown_progress_offset = 2131296298;
	public static final int header_bar_dropdown_progress_size = 2131296297;
	public static final int header_bar_dropdown_text_lpadding = 2131296295;
	public static final int header_bar_dropdown_text_rpadding = 2131296294;
	public static final int header_bar_image_button_size = 2131296277;
	public static final int header_bar_image_frame_button_size = 2131296278;
	public static final int header_bar_image_frame_ipadding = 2131296283;
	public static final int header_bar_image_frame_lpadding = 2131296284;
	public static final int header_bar_image_frame_size = 2131296276;
	public static final int header_bar_image_label_rmargin = 2131296282;
	public static final int header_bar_image_label_size = 2131296275;
	public static final int header_bar_image_label_uoffset = 2131296281;
	public static final int header_bar_image_select_height = 2131296280;
	public static final int header_bar_image_select_width = 2131296279;
	public static final int header_bar_input_close_size = 2131296292;
	public static final int header_bar_input_height = 2131296288;
	public static final int header_bar_input_ipadding = 2131296289;
	public static final int header_bar_input_lpadding = 2131296291;
	public static final int header_bar_input_progress_size = 2131296293;
	public static final int header_bar_input_rpadding = 2131296290;
	public static final int header_bar_lpadding = 2131296270;
	public static final int header_bar_mheight = 2131296266;
	public static final int header_bar_progress_offset = 2131296274;
	public static final int header_bar_progress_size = 2131296272;
	public static final int header_bar_rpadding = 2131296269;
	public static final int header_bar_sheight = 2131296265;
	public static final int header_bar_text_2text_gap = 2131296287;
	public static final int header_bar_text_lpadding = 2131296286;
	public static final int header_bar_text_rpadding = 2131296285;
	public static final int header_bar_theight = 2131296267;
	public static final int header_bar_unit_width = 2131296268;
	public static final int htc_list_item_center_gap_rate = 2131296300;
	public static final int hvga_width = 2131296317;
	/**
	 * The listview_ names occupy 2131296301 through 2131296316; the automotive fast-scroller
	 * entries take the top four of that span, 2131296313 to 2131296316.
	 */
	public static final int listview_blade_padding = 2131296302;
	public static final int listview_border_height = 2131296301;
	public static final int listview_fastscroller_automotive_big_height = 2131296313;
	public static final int listview_fastscroller_automotive_big_textsize = 2131296315;
	public static final int listview_fastscroller_automotive_big_width = 2131296314;
	public static final int listview_fastscroller_automotive_textsize = 2131296316;
	public static final int listview_fastscroller_big_height = 2131296303;
	public static final int listview_fastscroller_big_textmargin = 2131296306;
	public static final int listview_fastscroller_big_textsize = 2131296305;
	public static final int listview_fastscroller_big_width = 2131296304;
	public static final int listview_fastscroller_height = 2131296307;
	public static final int listview_fastscroller_textmargin = 2131296310;
	public static final int listview_fastscroller_textsize = 2131296309;
	public static final int listview_fastscroller_width = 2131296308;
	public static final int listview_scalex_difference = 2131296311;
	public static final int listview_scaley_difference = 2131296312;
	public static final int min_dropdown_width = 2131296261;
	public static final int tab_customize_flag = 2131296260;
	/**
	 * The tab_switch_ names take 2131296318 through 2131296326, and unlock_distance_mm closes the
	 * run at 2131296327, the largest value in the class.
	 */
	public static final int tab_switch_fade_in_duration = 2131296318;
	public static final int tab_switch_fade_in_duration_move = 2131296319;
	public static final int tab_switch_fade_out_duration = 2131296320;
	public static final int tab_switch_item_height = 2131296322;
	public static final int tab_switch_item_padding_end = 2131296324;
	public static final int tab_switch_item_padding_start = 2131296323;
	public static final int tab_switch_item_width = 2131296321;
	public static final int tab_switch_text_large = 2131296326;
	public static final int tab_switch_text_small = 2131296325;
	public static final int toggle_out_shift = 2131296262;
	public static final int toggle_triangle_width = 2131296263;
	public static final int unlock_distance_mm = 2131296327;
}
