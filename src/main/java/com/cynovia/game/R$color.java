package com.cynovia.game;

/**
 * Color resource IDs, with type byte 0x08. These are handles, not ARGB values: white is 0x7f080000
 * and black is 0x7f080005. Pass them to Resources or Context to get the real color. Drawing with
 * the raw int as ARGB gives an unrelated translucent color with alpha 0x7f.
 */
public final class R$color {
	public static final int app_list_item_game_name = 0x7f080009;
	public static final int app_list_item_moreinfo_color = 0x7f080008;
	public static final int black = 0x7f080005;
	/**
	 * The fifteen entries from 0x4a to 0x58, such as this one and tab_text_color, form a block
	 * after every other color. Related plain entries like download_button_color_nor keep their own
	 * lower IDs.
	 */
	public static final int bottom_bar_text_color = 0x7f08004a;
	public static final int btn_comment_submit_color = 0x7f08004b;
	public static final int comment_color = 0x7f080013;
	public static final int comment_name_color = 0x7f080014;
	public static final int comment_tip_color = 0x7f080015;
	public static final int detail_continue_text_color = 0x7f08001b;
	public static final int detail_instal_text_color = 0x7f08004c;
	public static final int detail_instal_text_nor_color = 0x7f08001c;
	public static final int detail_instal_text_press_color = 0x7f08001d;
	public static final int detail_text = 0x7f08000d;
	public static final int divider = 0x7f08000a;
	public static final int divider_color = 0x7f080034;
	public static final int download_button_click_color = 0x7f080012;
	public static final int download_button_color = 0x7f08004d;
	public static final int download_button_color_nor = 0x7f080011;
	public static final int download_continue_text_color = 0x7f08004e;
	public static final int download_pause_color_nor = 0x7f080020;
	public static final int download_pause_color_press = 0x7f080021;
	public static final int download_pause_text_color = 0x7f08004f;
	public static final int edit_color = 0x7f08001a;
	public static final int function_boundary = 0x7f080033;
	public static final int function_item_color = 0x7f080050;
	public static final int game_box_app_title = 0x7f080010;
	public static final int game_list_bg_color = 0x7f080035;
	public static final int game_list_cancel_color_nor = 0x7f08001e;
	public static final int game_list_cancel_color_press = 0x7f08001f;
	public static final int game_list_cancel_text_color = 0x7f080051;
	public static final int game_list_install_text_color = 0x7f080052;
	public static final int game_list_open_text_color = 0x7f080053;
	public static final int game_num_color = 0x7f080032;
	public static final int launch_button_click = 0x7f080003;
	public static final int launch_button_color = 0x7f080054;
	public static final int launch_button_nor = 0x7f080002;
	public static final int launcher_bg = 0x7f080022;
	public static final int line = 0x7f080006;
	public static final int main_bg = 0x7f080023;
	public static final int play_color = 0x7f080019;
	public static final int progress_background = 0x7f08000b;
	public static final int pull_to_refresh_header_vertical_title = 0x7f08000c;
	public static final int recommend_text_color = 0x7f080055;
	public static final int search_background = 0x7f080001;
	public static final int search_recommend_back_color_five = 0x7f080028;
	public static final int search_recommend_back_color_four = 0x7f080027;
	/**
	 * Entries one to seven are 0x24 to 0x2a in numeric order, while the fields sort as five, four,
	 * one, seven, six, three, two.
	 */
	public static final int search_recommend_back_color_one = 0x7f080024;
	public static final int search_recommend_back_color_seven = 0x7f08002a;
	public static final int search_recommend_back_color_six = 0x7f080029;
	public static final int search_recommend_back_color_three = 0x7f080026;
	public static final int search_recommend_back_color_two = 0x7f080025;
	public static final int search_recommend_title = 0x7f08002b;
	public static final int search_recommend_title_bg = 0x7f08002c;
	public static final int search_text = 0x7f080004;
	public static final int send_color = 0x7f080016;
	public static final int send_color_nor = 0x7f080017;
	public static final int sliding_menu_bg = 0x7f080037;
	public static final int sliding_menu_item_press = 0x7f080038;
	public static final int sliding_menu_title_bg = 0x7f08003a;
	public static final int storage_text_color = 0x7f080039;
	public static final int tab_text_color = 0x7f080056;
	public static final int tab_text_nor = 0x7f080018;
	public static final int toolbar_text_background_color = 0x7f080057;
	public static final int toolbar_text_bg_normal = 0x7f080030;
	public static final int toolbar_text_bg_press = 0x7f080031;
	public static final int toolbar_text_color = 0x7f080058;
	public static final int toolbar_text_disable = 0x7f08002f;
	public static final int toolbar_text_normal = 0x7f08002d;
	public static final int toolbar_text_press = 0x7f08002e;
	public static final int transparent = 0x7f080007;
	/**
	 * IDs do not follow name order here either: the normal entry is 0x3c and the pressed one is
	 * 0x3b. One ID cannot be derived from the other by adding one.
	 */
	public static final int umeng_fb_color_btn_normal = 0x7f08003c;
	public static final int umeng_fb_color_btn_pressed = 0x7f08003b;
	public static final int umeng_socialize_color_group = 0x7f08003e;
	public static final int umeng_socialize_comments_bg = 0x7f08003d;
	public static final int umeng_socialize_divider = 0x7f080041;
	public static final int umeng_socialize_edit_bg = 0x7f080048;
	public static final int umeng_socialize_grid_divider_line = 0x7f080049;
	public static final int umeng_socialize_list_item_bgcolor = 0x7f080040;
	public static final int umeng_socialize_list_item_textcolor = 0x7f08003f;
	public static final int umeng_socialize_text_friends_list = 0x7f080044;
	public static final int umeng_socialize_text_share_content = 0x7f080045;
	public static final int umeng_socialize_text_time = 0x7f080042;
	public static final int umeng_socialize_text_title = 0x7f080043;
	public static final int umeng_socialize_text_ucenter = 0x7f080047;
	public static final int umeng_socialize_ucenter_bg = 0x7f080046;
	public static final int viewflow_circle_indicator_activeColor = 0x7f08000e;
	public static final int viewflow_circle_indicator_inactiveColor = 0x7f08000f;
	public static final int website_color = 0x7f080036;
	public static final int white = 0x7f080000;
}
