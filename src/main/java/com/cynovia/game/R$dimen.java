package com.cynovia.game;

/**
 * Dimension resource IDs, with type byte 0x09. The values are handles, not sizes in pixels or dp.
 * Resolve them with Resources.getDimension or getDimensionPixelSize so the device gets its
 * density-specific value.
 */
public final class R$dimen {
	public static final int alphabet_size = 0x7f09004d;
	public static final int app_list_item_moreinfo_size = 0x7f09000f;
	public static final int app_list_item_name_size = 0x7f09000e;
	public static final int app_name_text_size = 0x7f09000c;
	public static final int app_size_text_size = 0x7f09000d;
	public static final int bottom_bar_title = 0x7f090032;
	public static final int box_icon_size = 0x7f090007;
	public static final int category_item_name = 0x7f090038;
	public static final int category_listView_divider_height = 0x7f090037;
	public static final int category_listview_margintop = 0x7f090036;
	public static final int comment_avatar = 0x7f09000a;
	public static final int default_size = 0x7f090010;
	public static final int detail_btn_height = 0x7f09002e;
	public static final int detail_descript_content = 0x7f090035;
	public static final int detail_descript_title = 0x7f090034;
	public static final int detail_icon_size = 0x7f09000b;
	public static final int game_box_content_padding_left = 0x7f090042;
	public static final int game_box_content_size = 0x7f090027;
	public static final int game_box_item_padding = 0x7f090043;
	public static final int game_box_item_size = 0x7f090028;
	public static final int game_box_margin_left = 0x7f090021;
	public static final int game_box_padding_left = 0x7f09004c;
	public static final int game_count_margin_top = 0x7f090020;
	public static final int game_count_padding_left = 0x7f09004a;
	public static final int game_count_paddint_top = 0x7f09004b;
	public static final int game_count_size = 0x7f090026;
	public static final int game_count_title_padding_bottom = 0x7f090041;
	public static final int game_list_action_btn = 0x7f090031;
	public static final int game_list_more_info_size = 0x7f090030;
	public static final int game_list_title = 0x7f09002f;
	public static final int header_footer_left_right_padding = 0x7f090003;
	public static final int header_footer_top_bottom_padding = 0x7f090004;
	public static final int icon_height = 0x7f090006;
	public static final int icon_size = 0x7f090009;
	public static final int icon_size_big = 0x7f090008;
	public static final int icon_width = 0x7f090005;
	public static final int indicator_corner_radius = 0x7f090001;
	public static final int indicator_internal_padding = 0x7f090002;
	public static final int indicator_right_padding = 0x7f090000;
	public static final int launcher_fourth_btn_margin_bottom = 0x7f090025;
	public static final int menu_list_width = 0x7f090040;
	public static final int message_box_left = 0x7f090039;
	public static final int message_box_top = 0x7f09003a;
	public static final int message_content_size = 0x7f09003d;
	public static final int message_detail_size = 0x7f09003f;
	public static final int message_time_size = 0x7f09003c;
	public static final int message_title_size = 0x7f09003b;
	/**
	 * The mi3_ key sizes (0x45 to 0x49) are separate resources from the search_recommend_key_size_
	 * set (0x11 to 0x15). A layout using one set does not pick up changes to the other. Both sets
	 * map one to five onto ascending IDs.
	 */
	public static final int mi3_search_recommend_key_size_five = 0x7f090049;
	public static final int mi3_search_recommend_key_size_four = 0x7f090048;
	public static final int mi3_search_recommend_key_size_one = 0x7f090045;
	public static final int mi3_search_recommend_key_size_three = 0x7f090047;
	public static final int mi3_search_recommend_key_size_two = 0x7f090046;
	public static final int play_game_height = 0x7f090024;
	public static final int play_game_margin_top = 0x7f090022;
	public static final int play_game_width = 0x7f090023;
	public static final int search_recommend_column_margin = 0x7f09001c;
	public static final int search_recommend_key_size_five = 0x7f090015;
	public static final int search_recommend_key_size_four = 0x7f090014;
	public static final int search_recommend_key_size_one = 0x7f090011;
	public static final int search_recommend_key_size_three = 0x7f090013;
	public static final int search_recommend_key_size_two = 0x7f090012;
	public static final int search_recommend_margin_bottom = 0x7f09001e;
	public static final int search_recommend_margin_left = 0x7f09001b;
	public static final int search_recommend_margin_top = 0x7f09001d;
	/**
	 * Radius sizes one to five are entries 0x16 to 0x1a in order, directly after the key sizes,
	 * even though the fields are listed alphabetically.
	 */
	public static final int search_recommend_radius_size_five = 0x7f09001a;
	public static final int search_recommend_radius_size_four = 0x7f090019;
	public static final int search_recommend_radius_size_one = 0x7f090016;
	public static final int search_recommend_radius_size_three = 0x7f090018;
	public static final int search_recommend_radius_size_two = 0x7f090017;
	public static final int search_recommend_row_margin = 0x7f09001f;
	public static final int sliding_menu_offset = 0x7f090029;
	public static final int sliding_menu_padding_left = 0x7f09002a;
	public static final int sliding_menu_padding_top = 0x7f09002b;
	public static final int sliding_menu_title_padding_left = 0x7f09002c;
	public static final int sliding_menu_title_padding_top = 0x7f09002d;
	/**
	 * Field names mirror the resource names that layouts and code refer to. Renaming a field means
	 * renaming the resource and every reference to it, not just this line.
	 */
	public static final int slidint_menu_title_size = 0x7f090044;
	public static final int tab_title = 0x7f090033;
	public static final int top_bar_title = 0x7f09003e;
	public static final int umeng_socialize_pad_window_height = 0x7f09004e;
	public static final int umeng_socialize_pad_window_width = 0x7f09004f;
}
