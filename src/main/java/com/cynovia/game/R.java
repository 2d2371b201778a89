package com.cynovia.game;

public final class R {
    public static final class drawable {
        public static final int about_icon=0x7f020000;
        public static final int back_btn_icon_nor=0x7f020001;
        public static final int back_btn_icon_press=0x7f020002;
        public static final int bbs_bg=0x7f020003;
        public static final int bbs_bg_nor=0x7f020004;
        public static final int bbs_bg_press=0x7f020005;
        public static final int bbs_icon=0x7f020006;
        public static final int bg_clear_tip=0x7f020007;
        public static final int bg_click=0x7f020008;
        public static final int bg_comment_bottom=0x7f020009;
        public static final int bg_comment_item=0x7f02000a;
        public static final int bg_delete_button=0x7f02000b;
        public static final int bg_detail_star=0x7f02000c;
        public static final int bg_edit_nor=0x7f02000d;
        public static final int bg_edit_press=0x7f02000e;
        public static final int bg_edit_text=0x7f02000f;
        public static final int bg_guide_item=0x7f020010;
        public static final int bg_guide_item_nor=0x7f020011;
        public static final int bg_guide_item_press=0x7f020012;
        public static final int bg_item_click=0x7f020013;
        public static final int bg_nor_detail_star=0x7f020014;
        public static final int bg_nor_select_star=0x7f020015;
        public static final int bg_second_top_line=0x7f020016;
        public static final int bg_select_star=0x7f020017;
        public static final int bg_share=0x7f020018;
        public static final int bg_share_nor=0x7f020019;
        public static final int bg_share_press=0x7f02001a;
        public static final int bottom_bar_tab_bg=0x7f02001b;
        public static final int bottom_bar_tab_bg_nor=0x7f02001c;
        public static final int bottom_bar_tab_bg_press=0x7f02001d;
        public static final int btn_cancel_nor=0x7f02001e;
        public static final int btn_cancel_press=0x7f02001f;
        public static final int btn_cancel_score=0x7f020020;
        public static final int btn_comment_submit=0x7f020021;
        public static final int btn_delete_nor=0x7f020022;
        public static final int btn_delete_press=0x7f020023;
        public static final int btn_open_game=0x7f020024;
        public static final int btn_open_nor=0x7f020025;
        public static final int btn_open_pressed=0x7f020026;
        public static final int btn_submit_nor=0x7f020027;
        public static final int btn_submit_press=0x7f020028;
        public static final int btn_submit_score=0x7f020029;
        public static final int btn_submit_score_nor=0x7f02002a;
        public static final int btn_submit_score_press=0x7f02002b;
        public static final int btn_submit_score_select=0x7f02002c;
        public static final int category_item_bg=0x7f02002d;
        public static final int category_item_default=0x7f02002e;
        public static final int checkbox_checked=0x7f02002f;
        public static final int checkbox_nor=0x7f020030;
        public static final int checkbox_selector=0x7f020031;
        public static final int choose_star=0x7f020032;
        public static final int circle_indicator_nor=0x7f020033;
        public static final int circle_indicator_press=0x7f020034;
        public static final int clear_tip_logo=0x7f020035;
        public static final int collapse_layout=0x7f020036;
        public static final int collapse_nor=0x7f020037;
        public static final int collapse_press=0x7f020038;
        public static final int comment_image_1=0x7f020039;
        public static final int comment_image_2=0x7f02003a;
        public static final int comment_image_3=0x7f02003b;
        public static final int comment_image_4=0x7f02003c;
        public static final int default_big_image=0x7f02003d;
        public static final int default_middle_image=0x7f02003e;
        public static final int default_ptr_flip=0x7f02003f;
        public static final int default_ptr_rotate=0x7f020040;
        public static final int default_small_image=0x7f020041;
        public static final int detail_bbs_bg=0x7f020042;
        public static final int detail_btn_bg=0x7f020043;
        public static final int detail_btn_bg_layout=0x7f020044;
        public static final int detail_btn_nor=0x7f020045;
        public static final int detail_btn_press=0x7f020046;
        public static final int detail_collapse=0x7f020047;
        public static final int detail_expansion=0x7f020048;
        public static final int detail_recommend_tips_bg=0x7f020049;
        public static final int down_continue=0x7f02004a;
        public static final int down_install=0x7f02004b;
        public static final int down_pause=0x7f02004c;
        public static final int download_continue=0x7f02004d;
        public static final int download_continue_press=0x7f02004e;
        public static final int download_install=0x7f02004f;
        public static final int download_install_press=0x7f020050;
        public static final int download_pause=0x7f020051;
        public static final int download_pause_press=0x7f020052;
        public static final int editor_recommend_icon=0x7f020053;
        public static final int enter_nor=0x7f020054;
        public static final int enter_press=0x7f020055;
        public static final int expansion_layout=0x7f020056;
        public static final int expansion_nor=0x7f020057;
        public static final int expansion_press=0x7f020058;
        public static final int function_bg=0x7f020059;
        public static final int function_icon=0x7f02005a;
        public static final int function_icon_nor=0x7f02005b;
        public static final int function_icon_nor_unread=0x7f02005c;
        public static final int function_icon_press=0x7f02005d;
        public static final int function_icon_press_unread=0x7f02005e;
        public static final int function_icon_unread=0x7f02005f;
        public static final int game_box_bg=0x7f020060;
        public static final int game_box_btn=0x7f020061;
        public static final int game_box_close_nor=0x7f020062;
        public static final int game_box_close_press=0x7f020063;
        public static final int game_box_content_bg=0x7f020064;
        public static final int game_box_icon=0x7f020065;
        public static final int game_box_lose=0x7f020066;
        public static final int game_box_title=0x7f020067;
        public static final int game_center_logo=0x7f020068;
        public static final int game_count_bg=0x7f020069;
        public static final int game_count_title=0x7f02006a;
        public static final int game_list_cancel_icon=0x7f02006b;
        public static final int game_list_cancel_nor=0x7f02006c;
        public static final int game_list_cancel_press=0x7f02006d;
        public static final int game_list_instal_icon=0x7f02006e;
        public static final int game_list_instal_icon_nor=0x7f02006f;
        public static final int game_list_instal_press=0x7f020070;
        public static final int game_list_open_icon=0x7f020071;
        public static final int game_start_line=0x7f020072;
        public static final int grid_scroll=0x7f020073;
        public static final int guide_icon=0x7f020074;
        public static final int has_update=0x7f020075;
        public static final int head_bar_back=0x7f020076;
        public static final int head_bar_recommend=0x7f020077;
        public static final int head_bar_startgame=0x7f020078;
        public static final int head_bar_wy=0x7f020079;
        public static final int home_play_game_icon_layout=0x7f02007a;
        public static final int home_play_game_icon_nor=0x7f02007b;
        public static final int home_play_game_icon_press=0x7f02007c;
        public static final int home_recommend_game_icon_layout=0x7f02007d;
        public static final int home_recommend_game_icon_nor=0x7f02007e;
        public static final int home_recommend_game_icon_press=0x7f02007f;
        public static final int home_search_game_icon_layout=0x7f020080;
        public static final int home_search_game_icon_nor=0x7f020081;
        public static final int home_search_game_icon_press=0x7f020082;
        public static final int ic_off=0x7f020083;
        public static final int ic_on=0x7f020084;
        public static final int indicator=0x7f020085;
        public static final int indicator_arrow=0x7f020086;
        public static final int indicator_bg_bottom=0x7f020087;
        public static final int indicator_bg_top=0x7f020088;
        public static final int indicator_nor=0x7f020089;
        public static final int indicator_selected=0x7f02008a;
        public static final int is_read_icon=0x7f02008b;
        public static final int item_back_normal=0x7f02008c;
        public static final int item_back_press=0x7f02008d;
        public static final int launcher_first_bg=0x7f02008e;
        public static final int launcher_first_picture=0x7f02008f;
        public static final int launcher_first_title=0x7f020090;
        public static final int launcher_fourth_bg=0x7f020091;
        public static final int launcher_fourth_btn=0x7f020092;
        public static final int launcher_fourth_btn_nor=0x7f020093;
        public static final int launcher_fourth_btn_press=0x7f020094;
        public static final int launcher_fourth_picture=0x7f020095;
        public static final int launcher_fourth_title=0x7f020096;
        public static final int launcher_layer=0x7f020097;
        public static final int launcher_second_bg=0x7f020098;
        public static final int launcher_second_picture=0x7f020099;
        public static final int launcher_second_title=0x7f02009a;
        public static final int launcher_third_bg=0x7f02009b;
        public static final int launcher_third_picture=0x7f02009c;
        public static final int launcher_third_title=0x7f02009d;
        public static final int loading=0x7f02009e;
        public static final int memory_progressbar=0x7f02009f;
        public static final int memory_progressbar_bg=0x7f0200a0;
        public static final int memory_progressbar_nor=0x7f0200a1;
        public static final int message_detail=0x7f0200a2;
        public static final int message_icon=0x7f0200a3;
        public static final int message_icon_nor=0x7f0200a4;
        public static final int message_icon_nor_unread=0x7f0200a5;
        public static final int message_icon_press=0x7f0200a6;
        public static final int message_icon_press_unread=0x7f0200a7;
        public static final int message_icon_unread=0x7f0200a8;
        public static final int message_item_bg=0x7f0200a9;
        public static final int message_title_icon=0x7f0200aa;
        public static final int more_game=0x7f0200ab;
        public static final int network_error_image=0x7f0200ac;
        public static final int progress_bg=0x7f0200ad;
        public static final int progress_green=0x7f0200ae;
        public static final int progress_horizontal=0x7f0200af;
        public static final int progress_horizontal_detail=0x7f0200b0;
        public static final int progress_horizontal_download=0x7f0200b1;
        public static final int push=0x7f0200b2;
        public static final int recommend_bg=0x7f0200b3;
        public static final int recommend_bg_nor=0x7f0200b4;
        public static final int recommend_bg_press=0x7f0200b5;
        public static final int search_drop_down_bg=0x7f0200b6;
        public static final int search_icon=0x7f0200b7;
        public static final int search_icon_nor=0x7f0200b8;
        public static final int search_icon_press=0x7f0200b9;
        public static final int setting_icon=0x7f0200ba;
        public static final int setting_icon_nor=0x7f0200bb;
        public static final int setting_icon_press=0x7f0200bc;
        public static final int setting_item_selector=0x7f0200bd;
        public static final int sliding_menu_diver=0x7f0200be;
        public static final int sliding_menu_item_bg=0x7f0200bf;
        public static final int start_item_back=0x7f0200c0;
        public static final int storage_icon=0x7f0200c1;
        public static final int tab_background=0x7f0200c2;
        public static final int tab_bg=0x7f0200c3;
        public static final int tab_interval=0x7f0200c4;
        public static final int tab_left_bg=0x7f0200c5;
        public static final int tab_left_press=0x7f0200c6;
        public static final int tab_middle_bg=0x7f0200c7;
        public static final int tab_middle_press=0x7f0200c8;
        public static final int tab_right_bg=0x7f0200c9;
        public static final int tab_right_press=0x7f0200ca;
        public static final int tag_item_bg=0x7f0200cb;
        public static final int tag_item_bg_nor=0x7f0200cc;
        public static final int tag_item_bg_press=0x7f0200cd;
        public static final int toolbar_back=0x7f0200ce;
        public static final int toolbar_comment=0x7f0200cf;
        public static final int toolbar_comment_normal=0x7f0200d0;
        public static final int toolbar_comment_press=0x7f0200d1;
        public static final int toolbar_delete=0x7f0200d2;
        public static final int toolbar_delete_normal=0x7f0200d3;
        public static final int toolbar_delete_press=0x7f0200d4;
        public static final int toolbar_detail=0x7f0200d5;
        public static final int toolbar_detail_normal=0x7f0200d6;
        public static final int toolbar_detail_press=0x7f0200d7;
        public static final int toolbar_guide=0x7f0200d8;
        public static final int toolbar_guide_disable=0x7f0200d9;
        public static final int toolbar_guide_normal=0x7f0200da;
        public static final int toolbar_guide_press=0x7f0200db;
        public static final int toolbar_line=0x7f0200dc;
        public static final int toolbar_update=0x7f0200dd;
        public static final int toolbar_update_disable=0x7f0200de;
        public static final int toolbar_update_normal=0x7f0200df;
        public static final int toolbar_update_press=0x7f0200e0;
        public static final int umeng_common_gradient_green=0x7f0200e1;
        public static final int umeng_common_gradient_orange=0x7f0200e2;
        public static final int umeng_common_gradient_red=0x7f0200e3;
        public static final int umeng_fb_arrow_right=0x7f0200e4;
        public static final int umeng_fb_back_normal=0x7f0200e5;
        public static final int umeng_fb_back_selected=0x7f0200e6;
        public static final int umeng_fb_back_selector=0x7f0200e7;
        public static final int umeng_fb_bar_bg=0x7f0200e8;
        public static final int umeng_fb_btn_bg_selector=0x7f0200e9;
        public static final int umeng_fb_conversation_bg=0x7f0200ea;
        public static final int umeng_fb_gradient_green=0x7f0200eb;
        public static final int umeng_fb_gradient_orange=0x7f0200ec;
        public static final int umeng_fb_gray_frame=0x7f0200ed;
        public static final int umeng_fb_list_item=0x7f0200ee;
        public static final int umeng_fb_list_item_pressed=0x7f0200ef;
        public static final int umeng_fb_list_item_selector=0x7f0200f0;
        public static final int umeng_fb_logo=0x7f0200f1;
        public static final int umeng_fb_point_new=0x7f0200f2;
        public static final int umeng_fb_point_normal=0x7f0200f3;
        public static final int umeng_fb_reply_left_bg=0x7f0200f4;
        public static final int umeng_fb_reply_right_bg=0x7f0200f5;
        public static final int umeng_fb_see_list_normal=0x7f0200f6;
        public static final int umeng_fb_see_list_pressed=0x7f0200f7;
        public static final int umeng_fb_see_list_selector=0x7f0200f8;
        public static final int umeng_fb_statusbar_icon=0x7f0200f9;
        public static final int umeng_fb_submit_selector=0x7f0200fa;
        public static final int umeng_fb_tick_normal=0x7f0200fb;
        public static final int umeng_fb_tick_selected=0x7f0200fc;
        public static final int umeng_fb_tick_selector=0x7f0200fd;
        public static final int umeng_fb_top_banner=0x7f0200fe;
        public static final int umeng_fb_user_bubble=0x7f0200ff;
        public static final int umeng_fb_write_normal=0x7f020100;
        public static final int umeng_fb_write_pressed=0x7f020101;
        public static final int umeng_fb_write_selector=0x7f020102;
        public static final int umeng_socialize_action_back=0x7f020103;
        public static final int umeng_socialize_action_back_normal=0x7f020104;
        public static final int umeng_socialize_action_back_selected=0x7f020105;
        public static final int umeng_socialize_action_comment_normal=0x7f020106;
        public static final int umeng_socialize_action_comment_selected=0x7f020107;
        public static final int umeng_socialize_action_item_bg=0x7f020108;
        public static final int umeng_socialize_action_like=0x7f020109;
        public static final int umeng_socialize_action_personal_icon=0x7f02010a;
        public static final int umeng_socialize_action_personal_normal=0x7f02010b;
        public static final int umeng_socialize_action_personal_selected=0x7f02010c;
        public static final int umeng_socialize_action_share_icon=0x7f02010d;
        public static final int umeng_socialize_action_share_normal=0x7f02010e;
        public static final int umeng_socialize_action_share_selected=0x7f02010f;
        public static final int umeng_socialize_action_unlike=0x7f020110;
        public static final int umeng_socialize_actionbar_bg=0x7f020111;
        public static final int umeng_socialize_at_button=0x7f020112;
        public static final int umeng_socialize_at_label_bg=0x7f020113;
        public static final int umeng_socialize_at_normal=0x7f020114;
        public static final int umeng_socialize_at_search_bg=0x7f020115;
        public static final int umeng_socialize_at_selected=0x7f020116;
        public static final int umeng_socialize_bind_bg=0x7f020117;
        public static final int umeng_socialize_bind_bt=0x7f020118;
        public static final int umeng_socialize_bind_select_bg=0x7f020119;
        public static final int umeng_socialize_button_blue=0x7f02011a;
        public static final int umeng_socialize_button_grey=0x7f02011b;
        public static final int umeng_socialize_button_grey_blue=0x7f02011c;
        public static final int umeng_socialize_button_login=0x7f02011d;
        public static final int umeng_socialize_button_login_normal=0x7f02011e;
        public static final int umeng_socialize_button_login_pressed=0x7f02011f;
        public static final int umeng_socialize_button_red=0x7f020120;
        public static final int umeng_socialize_button_red_blue=0x7f020121;
        public static final int umeng_socialize_button_white=0x7f020122;
        public static final int umeng_socialize_button_white_blue=0x7f020123;
        public static final int umeng_socialize_checked=0x7f020124;
        public static final int umeng_socialize_comment_bg=0x7f020125;
        public static final int umeng_socialize_comment_icon=0x7f020126;
        public static final int umeng_socialize_comment_item_bg_shape=0x7f020127;
        public static final int umeng_socialize_comment_normal=0x7f020128;
        public static final int umeng_socialize_comment_selected=0x7f020129;
        public static final int umeng_socialize_commnet_header_bg=0x7f02012a;
        public static final int umeng_socialize_default_avatar=0x7f02012b;
        public static final int umeng_socialize_divider_line=0x7f02012c;
        public static final int umeng_socialize_douban_off=0x7f02012d;
        public static final int umeng_socialize_douban_on=0x7f02012e;
        public static final int umeng_socialize_facebook=0x7f02012f;
        public static final int umeng_socialize_fetch_image=0x7f020130;
        public static final int umeng_socialize_fetch_image_disabled=0x7f020131;
        public static final int umeng_socialize_fetch_location=0x7f020132;
        public static final int umeng_socialize_fetch_location_disabled=0x7f020133;
        public static final int umeng_socialize_follow_check=0x7f020134;
        public static final int umeng_socialize_follow_off=0x7f020135;
        public static final int umeng_socialize_follow_on=0x7f020136;
        public static final int umeng_socialize_gmail=0x7f020137;
        public static final int umeng_socialize_google=0x7f020138;
        public static final int umeng_socialize_input_bar=0x7f020139;
        public static final int umeng_socialize_light_bar_bg=0x7f02013a;
        public static final int umeng_socialize_light_bar_bg_pad=0x7f02013b;
        public static final int umeng_socialize_location_grey=0x7f02013c;
        public static final int umeng_socialize_location_ic=0x7f02013d;
        public static final int umeng_socialize_location_mark=0x7f02013e;
        public static final int umeng_socialize_location_off=0x7f02013f;
        public static final int umeng_socialize_location_on=0x7f020140;
        public static final int umeng_socialize_nav_bar_bg=0x7f020141;
        public static final int umeng_socialize_nav_bar_bg_pad=0x7f020142;
        public static final int umeng_socialize_oauth_check=0x7f020143;
        public static final int umeng_socialize_oauth_check_off=0x7f020144;
        public static final int umeng_socialize_oauth_check_on=0x7f020145;
        public static final int umeng_socialize_pulltorefresh_arrow=0x7f020146;
        public static final int umeng_socialize_pv=0x7f020147;
        public static final int umeng_socialize_qq_login=0x7f020148;
        public static final int umeng_socialize_qq_off=0x7f020149;
        public static final int umeng_socialize_qq_on=0x7f02014a;
        public static final int umeng_socialize_qzone_off=0x7f02014b;
        public static final int umeng_socialize_qzone_on=0x7f02014c;
        public static final int umeng_socialize_refersh=0x7f02014d;
        public static final int umeng_socialize_renren_off=0x7f02014e;
        public static final int umeng_socialize_renren_on=0x7f02014f;
        public static final int umeng_socialize_search_icon=0x7f020150;
        public static final int umeng_socialize_shape_bt=0x7f020151;
        public static final int umeng_socialize_shape_cyan=0x7f020152;
        public static final int umeng_socialize_shape_hollow_grey=0x7f020153;
        public static final int umeng_socialize_shape_red=0x7f020154;
        public static final int umeng_socialize_shape_solid_black=0x7f020155;
        public static final int umeng_socialize_shape_solid_grey=0x7f020156;
        public static final int umeng_socialize_shape_yellow=0x7f020157;
        public static final int umeng_socialize_share_music=0x7f020158;
        public static final int umeng_socialize_share_pic=0x7f020159;
        public static final int umeng_socialize_share_to_button=0x7f02015a;
        public static final int umeng_socialize_share_transparent_corner=0x7f02015b;
        public static final int umeng_socialize_share_video=0x7f02015c;
        public static final int umeng_socialize_shareboard_item_background=0x7f02015d;
        public static final int umeng_socialize_sidebar_normal=0x7f02015e;
        public static final int umeng_socialize_sidebar_selected=0x7f02015f;
        public static final int umeng_socialize_sidebar_selector=0x7f020160;
        public static final int umeng_socialize_sina_off=0x7f020161;
        public static final int umeng_socialize_sina_on=0x7f020162;
        public static final int umeng_socialize_slate_bg=0x7f020163;
        public static final int umeng_socialize_sms=0x7f020164;
        public static final int umeng_socialize_switchbutton_bottom=0x7f020165;
        public static final int umeng_socialize_switchbutton_btn_pressed=0x7f020166;
        public static final int umeng_socialize_switchbutton_btn_unpressed=0x7f020167;
        public static final int umeng_socialize_switchbutton_frame=0x7f020168;
        public static final int umeng_socialize_switchbutton_mask=0x7f020169;
        public static final int umeng_socialize_switchimage_choose=0x7f02016a;
        public static final int umeng_socialize_switchimage_unchoose=0x7f02016b;
        public static final int umeng_socialize_title_back_bt=0x7f02016c;
        public static final int umeng_socialize_title_back_bt_normal=0x7f02016d;
        public static final int umeng_socialize_title_back_bt_selected=0x7f02016e;
        public static final int umeng_socialize_title_right_bt=0x7f02016f;
        public static final int umeng_socialize_title_right_bt_normal=0x7f020170;
        public static final int umeng_socialize_title_right_bt_selected=0x7f020171;
        public static final int umeng_socialize_title_tab_button_left=0x7f020172;
        public static final int umeng_socialize_title_tab_button_right=0x7f020173;
        public static final int umeng_socialize_title_tab_left_normal=0x7f020174;
        public static final int umeng_socialize_title_tab_left_pressed=0x7f020175;
        public static final int umeng_socialize_title_tab_right_normal=0x7f020176;
        public static final int umeng_socialize_title_tab_right_pressed=0x7f020177;
        public static final int umeng_socialize_twitter=0x7f020178;
        public static final int umeng_socialize_tx_off=0x7f020179;
        public static final int umeng_socialize_tx_on=0x7f02017a;
        public static final int umeng_socialize_ucenter_hbg=0x7f02017b;
        public static final int umeng_socialize_wechat=0x7f02017c;
        public static final int umeng_socialize_window_shadow_pad=0x7f02017d;
        public static final int umeng_socialize_wxcircle=0x7f02017e;
        public static final int umeng_socialize_x_button=0x7f02017f;
        public static final int umeng_update_button_cancel_bg_focused=0x7f020180;
        public static final int umeng_update_button_cancel_bg_normal=0x7f020181;
        public static final int umeng_update_button_cancel_bg_selector=0x7f020182;
        public static final int umeng_update_button_cancel_bg_tap=0x7f020183;
        public static final int umeng_update_button_cancel_normal=0x7f020184;
        public static final int umeng_update_button_cancel_selector=0x7f020185;
        public static final int umeng_update_button_cancel_tap=0x7f020186;
        public static final int umeng_update_button_close_bg_selector=0x7f020187;
        public static final int umeng_update_button_ok_bg_focused=0x7f020188;
        public static final int umeng_update_button_ok_bg_normal=0x7f020189;
        public static final int umeng_update_button_ok_bg_selector=0x7f02018a;
        public static final int umeng_update_button_ok_bg_tap=0x7f02018b;
        public static final int umeng_update_button_ok_normal=0x7f02018c;
        public static final int umeng_update_button_ok_selector=0x7f02018d;
        public static final int umeng_update_button_ok_tap=0x7f02018e;
        public static final int umeng_update_close_bg_normal=0x7f02018f;
        public static final int umeng_update_close_bg_tap=0x7f020190;
        public static final int umeng_update_dialog_bg=0x7f020191;
        public static final int umeng_update_title_bg=0x7f020192;
        public static final int umeng_update_wifi_disable=0x7f020193;
        public static final int viewflw_circle_indicate_bg=0x7f020194;
        public static final int vr_bg=0x7f020195;
        public static final int vr_btn=0x7f020196;
        public static final int vr_btn_normal=0x7f020197;
        public static final int vr_btn_pressed=0x7f020198;
        public static final int vr_mike_listening=0x7f020199;
        public static final int vr_mike_loading=0x7f02019a;
        public static final int vr_mike_preparing=0x7f02019b;
        public static final int vr_mike_recognizing=0x7f02019c;
        public static final int vr_mike_speaking=0x7f02019d;
        public static final int vr_voice=0x7f02019e;
        public static final int yoyo_normal=0x7f02019f;
        public static final int yoyo_press=0x7f0201a0;
    }

    public static final class layout {
        public static final int about_us=0x7f030000;
        public static final int app_download_notification=0x7f030001;
        public static final int bucket_progress_bar=0x7f030002;
        public static final int category_game_list_fragment=0x7f030003;
        public static final int category_item_layout=0x7f030004;
        public static final int category_topic_activity_layout=0x7f030005;
        public static final int caterogy_fragment_layout=0x7f030006;
        public static final int circle_indicator=0x7f030007;
        public static final int clear_tip=0x7f030008;
        public static final int comment=0x7f030009;
        public static final int comment_list_head=0x7f03000a;
        public static final int comment_list_item=0x7f03000b;
        public static final int declare_game=0x7f03000c;
        public static final int detail_recommend_layout=0x7f03000d;
        public static final int download_list_item=0x7f03000e;
        public static final int edit_declare=0x7f03000f;
        public static final int error_view_layout=0x7f030010;
        public static final int footview=0x7f030011;
        public static final int game_box=0x7f030012;
        public static final int game_box_grid_item=0x7f030013;
        public static final int game_detail_fragment_layout=0x7f030014;
        public static final int game_detail_layout=0x7f030015;
        public static final int game_detail_viewflow=0x7f030016;
        public static final int game_list_fragment_layout=0x7f030017;
        public static final int game_list_item_layout=0x7f030018;
        public static final int game_screenshot_layout=0x7f030019;
        public static final int game_screenshot_webimageview=0x7f03001a;
        public static final int game_start_fragment_layout=0x7f03001b;
        public static final int game_start_headview=0x7f03001c;
        public static final int game_start_recommend_item=0x7f03001d;
        public static final int guide=0x7f03001e;
        public static final int guide_item=0x7f03001f;
        public static final int head_bar=0x7f030020;
        public static final int item_toolbar=0x7f030021;
        public static final int launch_layout=0x7f030022;
        public static final int launcher_first_page_layout=0x7f030023;
        public static final int launcher_fourth_page_layout=0x7f030024;
        public static final int launcher_second_page_layout=0x7f030025;
        public static final int launcher_third_page_layout=0x7f030026;
        public static final int left_menu_layout=0x7f030027;
        public static final int list_declare=0x7f030028;
        public static final int list_declare_item=0x7f030029;
        public static final int loadint_view_layout=0x7f03002a;
        public static final int local_game_item=0x7f03002b;
        public static final int main=0x7f03002c;
        public static final int menu_item_layout=0x7f03002d;
        public static final int menu_layout=0x7f03002e;
        public static final int message_box_layout=0x7f03002f;
        public static final int message_detail=0x7f030030;
        public static final int message_item_layout=0x7f030031;
        public static final int notification=0x7f030032;
        public static final int old_category_fragment_layout=0x7f030033;
        public static final int online_game_fragment=0x7f030034;
        public static final int pull_to_refresh_header_horizontal=0x7f030035;
        public static final int pull_to_refresh_header_vertical=0x7f030036;
        public static final int raiders_layout=0x7f030037;
        public static final int recommendlayout=0x7f030038;
        public static final int search_layout=0x7f030039;
        public static final int search_popup_item=0x7f03003a;
        public static final int search_recommend_title=0x7f03003b;
        public static final int setting_item=0x7f03003c;
        public static final int setting_layout=0x7f03003d;
        public static final int sliding_menu_fragment_layout=0x7f03003e;
        public static final int sliding_menu_main=0x7f03003f;
        public static final int status_bar_ongoing_event_progress_bar=0x7f030040;
        public static final int storage_layout=0x7f030041;
        public static final int tag_item=0x7f030042;
        public static final int topic_fragment_layout=0x7f030043;
        public static final int topic_head_view=0x7f030044;
        public static final int topic_item_layout=0x7f030045;
        public static final int umeng_common_download_notification=0x7f030046;
        public static final int umeng_fb_activity_contact=0x7f030047;
        public static final int umeng_fb_activity_conversation=0x7f030048;
        public static final int umeng_fb_list_header=0x7f030049;
        public static final int umeng_fb_list_item=0x7f03004a;
        public static final int umeng_fb_new_reply_alert_dialog=0x7f03004b;
        public static final int umeng_socialize_actionbar=0x7f03004c;
        public static final int umeng_socialize_at_item=0x7f03004d;
        public static final int umeng_socialize_at_overlay=0x7f03004e;
        public static final int umeng_socialize_at_view=0x7f03004f;
        public static final int umeng_socialize_base_alert_dialog=0x7f030050;
        public static final int umeng_socialize_base_alert_dialog_button=0x7f030051;
        public static final int umeng_socialize_bind_select_dialog=0x7f030052;
        public static final int umeng_socialize_comment_content=0x7f030053;
        public static final int umeng_socialize_comment_detail=0x7f030054;
        public static final int umeng_socialize_comment_detail_nomap=0x7f030055;
        public static final int umeng_socialize_comment_item=0x7f030056;
        public static final int umeng_socialize_comment_more=0x7f030057;
        public static final int umeng_socialize_comment_view=0x7f030058;
        public static final int umeng_socialize_composer_header=0x7f030059;
        public static final int umeng_socialize_failed_load_page=0x7f03005a;
        public static final int umeng_socialize_full_alert_dialog=0x7f03005b;
        public static final int umeng_socialize_full_alert_dialog_item=0x7f03005c;
        public static final int umeng_socialize_full_curtain=0x7f03005d;
        public static final int umeng_socialize_oauth_dialog=0x7f03005e;
        public static final int umeng_socialize_post_comment=0x7f03005f;
        public static final int umeng_socialize_post_comment_platform=0x7f030060;
        public static final int umeng_socialize_post_share=0x7f030061;
        public static final int umeng_socialize_pull_to_refresh_header=0x7f030062;
        public static final int umeng_socialize_shareboard_item=0x7f030063;
        public static final int umeng_socialize_simple_spinner_item=0x7f030064;
        public static final int umeng_socialize_titile_bar=0x7f030065;
        public static final int umeng_socialize_titile_bar_comment=0x7f030066;
        public static final int umeng_socialize_ucenter=0x7f030067;
        public static final int umeng_socialize_ucenter_platform_item=0x7f030068;
        public static final int umeng_update_dialog=0x7f030069;
        public static final int viewflow=0x7f03006a;
        public static final int viewflow_image_item=0x7f03006b;
        public static final int vr_layout=0x7f03006c;
        public static final int web_view=0x7f03006d;
    }

    public static final class raw {
        public static final int bdspeech_recognition_start=0x7f050000;
        public static final int bdspeech_speech_end=0x7f050001;
    }

    public static final class string {
        public static final int UMAppUpdate=0x7f0b011d;
        public static final int UMBreak_Network=0x7f0b0115;
        public static final int UMDialog_InstallAPK=0x7f0b0121;
        public static final int UMGprsCondition=0x7f0b011b;
        public static final int UMIgnore=0x7f0b011f;
        public static final int UMNewVersion=0x7f0b0117;
        public static final int UMNotNow=0x7f0b011e;
        public static final int UMTargetSize=0x7f0b011a;
        public static final int UMToast_IsUpdating=0x7f0b0120;
        public static final int UMUpdateContent=0x7f0b0118;
        public static final int UMUpdateNow=0x7f0b011c;
        public static final int UMUpdateSize=0x7f0b0119;
        public static final int UMUpdateTitle=0x7f0b0116;
        public static final int about_title=0x7f0b0048;
        public static final int add_comment=0x7f0b006e;
        public static final int already_score_tip=0x7f0b0079;
        public static final int anonymous=0x7f0b007e;
        public static final int app_exit_tips=0x7f0b0030;
        public static final int app_name=0x7f0b0006;
        public static final int bbs=0x7f0b0082;
        public static final int btn_back=0x7f0b0049;
        public static final int can_update_content=0x7f0b00c1;
        public static final int can_update_title=0x7f0b00bf;
        public static final int can_update_title_more=0x7f0b00c0;
        public static final int cancel=0x7f0b0032;
        public static final int category_fragment_empty_tips=0x7f0b0088;
        public static final int category_game_list_empty_tips=0x7f0b008c;
        public static final int category_tab_text=0x7f0b007f;
        public static final int check_update=0x7f0b004e;
        public static final int clean_cach_tips=0x7f0b00cb;
        public static final int clear_size=0x7f0b00a9;
        public static final int clear_tip=0x7f0b00a8;
        public static final int click_tip=0x7f0b0077;
        public static final int collapse=0x7f0b00b6;
        public static final int comment_cancel=0x7f0b0033;
        public static final int comment_content_hint=0x7f0b006f;
        public static final int comment_empty=0x7f0b006d;
        public static final int comment_fail=0x7f0b0074;
        public static final int comment_score_fail=0x7f0b0075;
        public static final int comment_score_tip=0x7f0b0072;
        public static final int comment_star_tip=0x7f0b0071;
        public static final int comment_title=0x7f0b0070;
        public static final int copy_right=0x7f0b004a;
        public static final int copy_right_zh=0x7f0b004c;
        public static final int declare_failed=0x7f0b0045;
        public static final int declare_game_name_hint=0x7f0b0046;
        public static final int declare_game_prefix=0x7f0b0047;
        public static final int declare_success=0x7f0b0044;
        public static final int declare_title=0x7f0b0043;
        public static final int delete_cancel_button=0x7f0b0060;
        public static final int delete_confirm_button=0x7f0b0061;
        public static final int delete_confirm_message=0x7f0b005f;
        public static final int delete_download=0x7f0b007b;
        public static final int delimiter=0x7f0b0035;
        public static final int descript_title=0x7f0b0055;
        public static final int detail_comment=0x7f0b006c;
        public static final int detail_continue=0x7f0b0097;
        public static final int detail_continue_tips=0x7f0b0099;
        public static final int detail_download=0x7f0b0094;
        public static final int detail_download_no_size=0x7f0b0095;
        public static final int detail_guide=0x7f0b0069;
        public static final int detail_pause=0x7f0b0096;
        public static final int detail_pause_tips=0x7f0b0098;
        public static final int detail_recommend_title=0x7f0b00a5;
        public static final int download_confirm_button_text=0x7f0b0066;
        public static final int download_confirm_message=0x7f0b0065;
        public static final int download_continue=0x7f0b0057;
        public static final int download_error=0x7f0b005d;
        public static final int download_failed_sdcard=0x7f0b0064;
        public static final int download_finish=0x7f0b0059;
        public static final int download_percent=0x7f0b0011;
        public static final int download_retry=0x7f0b0058;
        public static final int download_sdk_version_message=0x7f0b00ba;
        public static final int download_size=0x7f0b0056;
        public static final int download_start_tip=0x7f0b00be;
        public static final int download_tip=0x7f0b00c4;
        public static final int download_unknown_title=0x7f0b0007;
        public static final int downloading=0x7f0b005e;
        public static final int duration_time=0x7f0b003a;
        public static final int empty_tip=0x7f0b0034;
        public static final int expansion=0x7f0b00b5;
        public static final int external_memory=0x7f0b00ca;
        public static final int feedback_default_contact=0x7f0b0042;
        public static final int game_box=0x7f0b003f;
        public static final int game_detail=0x7f0b007d;
        public static final int game_detail_empty_tips=0x7f0b0085;
        public static final int game_detail_top_bar_title=0x7f0b002e;
        public static final int game_start_fragment_empty_tips=0x7f0b008b;
        public static final int gamedetailactivity_exception_tips=0x7f0b001e;
        public static final int guide_empty=0x7f0b006b;
        public static final int guide_share_content=0x7f0b0092;
        public static final int guide_title=0x7f0b006a;
        public static final int home_bottom_downloadlist=0x7f0b0022;
        public static final int home_bottom_play_game=0x7f0b0020;
        public static final int home_bottom_recommend_game=0x7f0b0021;
        public static final int home_fragment_empty_tips=0x7f0b0087;
        public static final int home_game_download_button=0x7f0b002c;
        public static final int home_game_downloading_button=0x7f0b002b;
        public static final int home_game_empty_tips=0x7f0b0031;
        public static final int home_game_instal_button=0x7f0b0029;
        public static final int home_game_open_button=0x7f0b002d;
        public static final int home_game_pause_buton=0x7f0b002a;
        public static final int home_game_size=0x7f0b0026;
        public static final int home_game_size_content=0x7f0b0028;
        public static final int home_game_speed=0x7f0b0027;
        public static final int home_game_tag=0x7f0b0024;
        public static final int home_game_tag_content=0x7f0b0025;
        public static final int home_game_title=0x7f0b0023;
        public static final int home_progressbar_title=0x7f0b002f;
        public static final int home_top_bar_online_games=0x7f0b001f;
        public static final int hour=0x7f0b003e;
        public static final int install_still=0x7f0b00b9;
        public static final int internal_memory=0x7f0b00c9;
        public static final int item_toolbar_comment=0x7f0b00ad;
        public static final int item_toolbar_delete=0x7f0b00b1;
        public static final int item_toolbar_detail=0x7f0b00ae;
        public static final int item_toolbar_guide=0x7f0b00af;
        public static final int item_toolbar_update=0x7f0b00b0;
        public static final int lack_of_memory=0x7f0b00c3;
        public static final int load_more_text=0x7f0b001d;
        public static final int local_game=0x7f0b00ab;
        public static final int message_box=0x7f0b00b8;
        public static final int message_empty_tips=0x7f0b00bd;
        public static final int message_title=0x7f0b00c8;
        public static final int minute=0x7f0b003d;
        public static final int missing_title=0x7f0b001c;
        public static final int more_game=0x7f0b009d;
        public static final int network_error_tips=0x7f0b005b;
        public static final int no_network=0x7f0b00c2;
        public static final int no_update=0x7f0b004f;
        public static final int no_update_tip=0x7f0b009a;
        public static final int no_wifi_tip=0x7f0b009b;
        public static final int no_wifi_update=0x7f0b0050;
        public static final int notification_download_complete=0x7f0b000a;
        public static final int notification_download_failed=0x7f0b000b;
        public static final int notification_filename_extras=0x7f0b0009;
        public static final int notification_filename_separator=0x7f0b0008;
        public static final int notification_need_wifi_for_size=0x7f0b000c;
        public static final int notification_use_wifi_only=0x7f0b0062;
        public static final int notification_waiting_to_retry=0x7f0b0063;
        public static final int official_website_url=0x7f0b004b;
        public static final int open=0x7f0b0036;
        public static final int other_game=0x7f0b00ac;
        public static final int percent_zero=0x7f0b0083;
        public static final int permdesc_accessAllDownloads=0x7f0b001b;
        public static final int permdesc_downloadCacheNonPurgeable=0x7f0b0019;
        public static final int permdesc_downloadCompletedIntent=0x7f0b0017;
        public static final int permdesc_downloadManager=0x7f0b0013;
        public static final int permdesc_downloadManagerAdvanced=0x7f0b0015;
        public static final int permlab_accessAllDownloads=0x7f0b001a;
        public static final int permlab_downloadCacheNonPurgeable=0x7f0b0018;
        public static final int permlab_downloadCompletedIntent=0x7f0b0016;
        public static final int permlab_downloadManager=0x7f0b0012;
        public static final int permlab_downloadManagerAdvanced=0x7f0b0014;
        public static final int play_game=0x7f0b0039;
        public static final int pre_score_tip=0x7f0b0078;
        public static final int prepare_download=0x7f0b005c;
        public static final int preparing=0x7f0b00aa;
        public static final int prohibit_submit_tips=0x7f0b0084;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f0b0003;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f0b0005;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f0b0004;
        public static final int pull_to_refresh_pull_label=0x7f0b0000;
        public static final int pull_to_refresh_refreshing_label=0x7f0b0002;
        public static final int pull_to_refresh_release_label=0x7f0b0001;
        public static final int pull_to_refresh_tap_label=0x7f0b00e6;
        public static final int raiders=0x7f0b00b7;
        public static final int ranking_fragment_empty_tips=0x7f0b008a;
        public static final int ranking_tab_text=0x7f0b0080;
        public static final int score=0x7f0b0073;
        public static final int search=0x7f0b0053;
        public static final int search_game_error_tips=0x7f0b0052;
        public static final int search_hint=0x7f0b0054;
        public static final int search_recommend_more=0x7f0b00a7;
        public static final int search_recommend_title=0x7f0b00a6;
        public static final int searching=0x7f0b005a;
        public static final int second=0x7f0b003c;
        public static final int send=0x7f0b0076;
        public static final int send_button=0x7f0b0041;
        public static final int sending_tip=0x7f0b007a;
        public static final int setting_title=0x7f0b0040;
        public static final int share_content=0x7f0b0090;
        public static final int share_down_url=0x7f0b0091;
        public static final int size_app=0x7f0b0038;
        public static final int start_fold_nor=0x7f0b008e;
        public static final int start_fold_selected=0x7f0b008f;
        public static final int start_recommend=0x7f0b0093;
        public static final int storage_title=0x7f0b00c7;
        public static final int tags_title=0x7f0b00c5;
        public static final int time_out=0x7f0b0051;
        public static final int time_out_tip=0x7f0b009c;
        public static final int times=0x7f0b003b;
        public static final int tip_down_loading=0x7f0b00bc;
        public static final int tip_down_lossen=0x7f0b00bb;
        public static final int tip_down_refresh=0x7f0b00b3;
        public static final int tip_start=0x7f0b00b2;
        public static final int tip_up_pageing=0x7f0b00b4;
        public static final int topic_fragment_empty_tips=0x7f0b0089;
        public static final int topic_game_list_empty_tips=0x7f0b008d;
        public static final int topic_head_btn=0x7f0b0086;
        public static final int topic_tab_text=0x7f0b0081;
        public static final int umeng_common_action_cancel=0x7f0b00d0;
        public static final int umeng_common_action_continue=0x7f0b00cf;
        public static final int umeng_common_action_info_exist=0x7f0b00cc;
        public static final int umeng_common_action_pause=0x7f0b00ce;
        public static final int umeng_common_download_failed=0x7f0b00d5;
        public static final int umeng_common_download_finish=0x7f0b00d6;
        public static final int umeng_common_download_notification_prefix=0x7f0b00d1;
        public static final int umeng_common_info_interrupt=0x7f0b00cd;
        public static final int umeng_common_network_break_alert=0x7f0b00d4;
        public static final int umeng_common_patch_finish=0x7f0b00d7;
        public static final int umeng_common_start_download_notification=0x7f0b00d2;
        public static final int umeng_common_start_patch_notification=0x7f0b00d3;
        public static final int umeng_example_home_btn_plus=0x7f0b0113;
        public static final int umeng_fb_back=0x7f0b00da;
        public static final int umeng_fb_contact_info=0x7f0b00dd;
        public static final int umeng_fb_contact_info_hint=0x7f0b00d8;
        public static final int umeng_fb_contact_title=0x7f0b00dc;
        public static final int umeng_fb_contact_update_at=0x7f0b00d9;
        public static final int umeng_fb_notification_content_formatter_multiple_msg=0x7f0b00e5;
        public static final int umeng_fb_notification_content_formatter_single_msg=0x7f0b00e4;
        public static final int umeng_fb_notification_ticker_text=0x7f0b00e3;
        public static final int umeng_fb_powered_by=0x7f0b00e2;
        public static final int umeng_fb_reply_content_default=0x7f0b00e0;
        public static final int umeng_fb_reply_content_hint=0x7f0b00de;
        public static final int umeng_fb_reply_date_default=0x7f0b00e1;
        public static final int umeng_fb_send=0x7f0b00df;
        public static final int umeng_fb_title=0x7f0b00db;
        public static final int umeng_socialize_back=0x7f0b00ea;
        public static final int umeng_socialize_comment=0x7f0b00e8;
        public static final int umeng_socialize_comment_detail=0x7f0b00e9;
        public static final int umeng_socialize_friends=0x7f0b00ec;
        public static final int umeng_socialize_login=0x7f0b00f7;
        public static final int umeng_socialize_login_qq=0x7f0b00f6;
        public static final int umeng_socialize_msg_hor=0x7f0b00f2;
        public static final int umeng_socialize_msg_min=0x7f0b00f1;
        public static final int umeng_socialize_msg_sec=0x7f0b00f0;
        public static final int umeng_socialize_near_At=0x7f0b00eb;
        public static final int umeng_socialize_network_break_alert=0x7f0b00e7;
        public static final int umeng_socialize_send=0x7f0b00ed;
        public static final int umeng_socialize_share_content=0x7f0b00f5;
        public static final int umeng_socialize_text_add_custom_platform=0x7f0b0112;
        public static final int umeng_socialize_text_authorize=0x7f0b00f9;
        public static final int umeng_socialize_text_choose_account=0x7f0b00f8;
        public static final int umeng_socialize_text_comment_hint=0x7f0b00fd;
        public static final int umeng_socialize_text_douban_key=0x7f0b010f;
        public static final int umeng_socialize_text_friend_list=0x7f0b00fe;
        public static final int umeng_socialize_text_login_fail=0x7f0b00fc;
        public static final int umeng_socialize_text_qq_key=0x7f0b010c;
        public static final int umeng_socialize_text_qq_zone_key=0x7f0b010d;
        public static final int umeng_socialize_text_renren_key=0x7f0b010e;
        public static final int umeng_socialize_text_sina_key=0x7f0b010b;
        public static final int umeng_socialize_text_tencent_key=0x7f0b010a;
        public static final int umeng_socialize_text_tencent_no_connection=0x7f0b0100;
        public static final int umeng_socialize_text_tencent_no_install=0x7f0b0103;
        public static final int umeng_socialize_text_tencent_oauth_login_fail=0x7f0b0101;
        public static final int umeng_socialize_text_tencent_version_no_match=0x7f0b0102;
        public static final int umeng_socialize_text_ucenter=0x7f0b00fb;
        public static final int umeng_socialize_text_unauthorize=0x7f0b00fa;
        public static final int umeng_socialize_text_visitor=0x7f0b00ff;
        public static final int umeng_socialize_text_waitting=0x7f0b0104;
        public static final int umeng_socialize_text_waitting_message=0x7f0b0109;
        public static final int umeng_socialize_text_waitting_qq=0x7f0b0107;
        public static final int umeng_socialize_text_waitting_redirect=0x7f0b0108;
        public static final int umeng_socialize_text_waitting_share=0x7f0b0114;
        public static final int umeng_socialize_text_waitting_weixin=0x7f0b0105;
        public static final int umeng_socialize_text_waitting_weixin_circle=0x7f0b0106;
        public static final int umeng_socialize_text_weixin_circle_key=0x7f0b0111;
        public static final int umeng_socialize_text_weixin_key=0x7f0b0110;
        public static final int umeng_socialize_tip_blacklist=0x7f0b00ee;
        public static final int umeng_socialize_tip_loginfailed=0x7f0b00ef;
        public static final int umeng_socialize_ucenter_login_title_guide=0x7f0b00f3;
        public static final int umeng_socialize_ucenter_login_title_platform=0x7f0b00f4;
        public static final int uninstall=0x7f0b007c;
        public static final int unknow_size=0x7f0b00c6;
        public static final int url_refresh_test=0x7f0b0068;
        public static final int url_test=0x7f0b0067;
        public static final int version_app=0x7f0b0037;
        public static final int version_zh=0x7f0b004d;
        public static final int vr_error=0x7f0b00a2;
        public static final int vr_in_recog=0x7f0b00a1;
        public static final int vr_is_canceled=0x7f0b00a3;
        public static final int vr_please_speak=0x7f0b009f;
        public static final int vr_speaking=0x7f0b00a0;
        public static final int vr_try_again=0x7f0b00a4;
        public static final int vr_voice_finish=0x7f0b009e;
        public static final int wifi_recommended_body=0x7f0b0010;
        public static final int wifi_recommended_title=0x7f0b000f;
        public static final int wifi_required_body=0x7f0b000e;
        public static final int wifi_required_title=0x7f0b000d;
    }

    public static final class style {
        public static final int LauncherTheme=0x7f0c000a;
        public static final int Theme_UMDefault=0x7f0c0029;
        public static final int Theme_UMDialog=0x7f0c0028;
        public static final int about_us_copyright=0x7f0c0016;
        public static final int app_tips=0x7f0c0009;
        public static final int bottom_bar_text_style=0x7f0c0017;
        public static final int category_list_style=0x7f0c0011;
        public static final int comment=0x7f0c000b;
        public static final int comment_tip=0x7f0c000c;
        public static final int declare_edit_text=0x7f0c0015;
        public static final int deskActivityTheme=0x7f0c0000;
        public static final int dialog_style=0x7f0c001a;
        public static final int download_button_style=0x7f0c0008;
        public static final int guide_style=0x7f0c0010;
        public static final int item_toolbar_text_style=0x7f0c001b;
        public static final int launch_button_style=0x7f0c0001;
        public static final int list_game_moreinfo_style=0x7f0c0007;
        public static final int list_game_name_style=0x7f0c0006;
        public static final int list_style=0x7f0c0002;
        public static final int memory_progressbar=0x7f0c001c;
        public static final int network_error=0x7f0c0018;
        public static final int play_button_style=0x7f0c0013;
        public static final int play_style=0x7f0c0012;
        public static final int progress_bar=0x7f0c0003;
        public static final int progress_bar_large=0x7f0c0004;
        public static final int progress_bar_small=0x7f0c0005;
        public static final int progress_text_style=0x7f0c0019;
        public static final int send_score_success=0x7f0c000e;
        public static final int send_success=0x7f0c000d;
        public static final int sliding_menu_item=0x7f0c001d;
        public static final int sliding_menu_item_layout=0x7f0c001e;
        public static final int sliding_menu_title_layout=0x7f0c001f;
        public static final int tab_style=0x7f0c000f;
        public static final int top_title_style=0x7f0c0014;
        public static final int umeng_socialize_action_bar_item_im=0x7f0c0021;
        public static final int umeng_socialize_action_bar_item_tv=0x7f0c0022;
        public static final int umeng_socialize_action_bar_itemlayout=0x7f0c0020;
        public static final int umeng_socialize_dialog_anim_fade=0x7f0c0026;
        public static final int umeng_socialize_dialog_animations=0x7f0c0025;
        public static final int umeng_socialize_divider=0x7f0c002a;
        public static final int umeng_socialize_edit_padding=0x7f0c002c;
        public static final int umeng_socialize_list_item=0x7f0c002b;
        public static final int umeng_socialize_popup_dialog=0x7f0c0024;
        public static final int umeng_socialize_popup_dialog_anim=0x7f0c0023;
        public static final int umeng_socialize_shareboard_animation=0x7f0c0027;
    }

    /**
     * Generated animation resource IDs. Each value packs 0x7f for the app package, 0x04 for this type
     * and a 16-bit entry index, so slide_out_to_top is entry 6. Regenerate these rather than editing
     * them by hand.
     */
    public static final class anim {
        public static final int category_in = 0x7f040000;
        public static final int fade_in = 0x7f040001;
        public static final int fade_out = 0x7f040002;
        public static final int slide_in_from_bottom = 0x7f040003;
        public static final int slide_in_from_top = 0x7f040004;
        public static final int slide_out_to_bottom = 0x7f040005;
        public static final int slide_out_to_top = 0x7f040006;
        public static final int umeng_fb_slide_in_from_left = 0x7f040007;
        public static final int umeng_fb_slide_in_from_right = 0x7f040008;
        public static final int umeng_fb_slide_out_from_left = 0x7f040009;
        public static final int umeng_fb_slide_out_from_right = 0x7f04000a;
        public static final int umeng_socialize_fade_in = 0x7f04000b;
        public static final int umeng_socialize_fade_out = 0x7f04000c;
        public static final int umeng_socialize_shareboard_animation_in = 0x7f04000d;
        public static final int umeng_socialize_shareboard_animation_out = 0x7f04000e;
        public static final int umeng_socialize_slide_in_from_bottom = 0x7f04000f;
        public static final int umeng_socialize_slide_out_from_bottom = 0x7f040010;
    }

    /**
     * Entry order is not name order: setting_string is entry 0.
     */
    public static final class array {
        public static final int keep_package_name = 0x7f060001;
        public static final int memory_clear_string = 0x7f060003;
        public static final int menu_string = 0x7f060002;
        public static final int setting_string = 0x7f060000;
    }

    /**
     * Custom attribute IDs, with type byte 0x01. Views look up their XML attributes by these numbers
     * through the compiled resource table, so a hand-edited value no longer matches what the layouts
     * were compiled against.
     */
    public static final class attr {
        public static final int activeColor = 0x7f010014;
        public static final int activeRadius = 0x7f01001c;
        public static final int activeType = 0x7f01001a;
        public static final int behindOffset = 0x7f010020;
        public static final int behindScrollScale = 0x7f010022;
        public static final int behindWidth = 0x7f010021;
        public static final int centered = 0x7f010017;
        public static final int circleSeparation = 0x7f01001b;
        public static final int fadeDegree = 0x7f010028;
        public static final int fadeEnabled = 0x7f010027;
        public static final int fadeOut = 0x7f010018;
        public static final int inactiveColor = 0x7f010015;
        public static final int inactiveType = 0x7f010019;
        public static final int mode = 0x7f01001d;
        /**
         * The nineteen ptr attributes hold the contiguous entries 0x00 to 0x12. Fields are sorted by
         * name, so adjacent lines are not adjacent IDs.
         */
        public static final int ptrAdapterViewBackground = 0x7f010010;
        public static final int ptrAnimationStyle = 0x7f01000c;
        public static final int ptrDrawable = 0x7f010006;
        public static final int ptrDrawableBottom = 0x7f010012;
        public static final int ptrDrawableEnd = 0x7f010008;
        public static final int ptrDrawableStart = 0x7f010007;
        public static final int ptrDrawableTop = 0x7f010011;
        public static final int ptrHeaderBackground = 0x7f010001;
        public static final int ptrHeaderSubTextColor = 0x7f010003;
        public static final int ptrHeaderTextAppearance = 0x7f01000a;
        public static final int ptrHeaderTextColor = 0x7f010002;
        public static final int ptrListViewExtrasEnabled = 0x7f01000e;
        public static final int ptrMode = 0x7f010004;
        public static final int ptrOverScroll = 0x7f010009;
        public static final int ptrRefreshableViewBackground = 0x7f010000;
        public static final int ptrRotateDrawableWhilePulling = 0x7f01000f;
        public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01000d;
        public static final int ptrShowIndicator = 0x7f010005;
        public static final int ptrSubHeaderTextAppearance = 0x7f01000b;
        public static final int radius = 0x7f010016;
        public static final int selectorDrawable = 0x7f01002a;
        public static final int selectorEnabled = 0x7f010029;
        public static final int shadowDrawable = 0x7f010025;
        public static final int shadowWidth = 0x7f010026;
        public static final int sidebuffer = 0x7f010013;
        public static final int touchModeAbove = 0x7f010023;
        public static final int touchModeBehind = 0x7f010024;
        public static final int viewAbove = 0x7f01001e;
        public static final int viewBehind = 0x7f01001f;
    }

    /**
     * Color resource IDs, with type byte 0x08. These are handles, not ARGB values: white is 0x7f080000
     * and black is 0x7f080005. Pass them to Resources or Context to get the real color. Drawing with
     * the raw int as ARGB gives an unrelated translucent color with alpha 0x7f.
     */
    public static final class color {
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

    /**
     * Dimension resource IDs, with type byte 0x09. The values are handles, not sizes in pixels or dp.
     * Resolve them with Resources.getDimension or getDimensionPixelSize so the device gets its
     * density-specific value.
     */
    public static final class dimen {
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

    /**
     * Generated table of view and resource ids for this package; regenerate it rather than edit it by
     * hand. Each value must match the compiled resource table packaged with the app. A stale or
     * hand-typed value makes findViewById return null or a different view, with no compile-time error.
     * Each int uses the Android 0xPPTTEEEE layout: package byte, type byte, then a 16-bit entry index.
     */
    public static final class id
    {
        /**
         * These are static final compile-time constants, so javac copies each value into every class
         * that reads it. After a regeneration, any code compiled against the old table still holds the
         * old numbers until it is rebuilt too. Being constant expressions also lets callers use them
         * as switch case labels. That would stop compiling if the fields were ever made non-final.
         */
        public static final int about_bottom = 2131165213;
        public static final int about_header = 2131165207;
        public static final int about_logo = 2131165210;
        public static final int animation_view = 2131165415;
        public static final int appIcon = 2131165423;
        public static final int app_download_complete = 2131165275;
        public static final int app_download_speed = 2131165277;
        public static final int app_icon = 2131165270;
        public static final int app_label = 2131165364;
        public static final int app_list = 2131165362;
        public static final int app_name = 2131165273;
        public static final int app_size = 2131165276;
        /**
         * back_button, btn_back and game_detail_back_button are three distinct ids. Each screen's code
         * must use the one its own layout declares.
         */
        public static final int back_button = 2131165405;
        public static final int both = 2131165187;
        public static final int bottom_bottom = 2131165264;
        public static final int bottom_botton = 2131165294;
        public static final int bottom_layout = 2131165279;
        public static final int box_title = 2131165285;
        public static final int box_top_button = 2131165286;
        public static final int btn_back = 2131165208;
        public static final int btn_bbs = 2131165306;
        public static final int btn_cancel = 2131165249;
        public static final int btn_send_layout = 2131165248;
        public static final int btn_submit_score = 2131165250;
        public static final int bucket_progressBar = 2131165223;
        public static final int button = 2131165272;
        public static final int button_comment = 2131165349;
        public static final int button_delete = 2131165351;
        public static final int button_detail = 2131165347;
        public static final int button_guide = 2131165348;
        public static final int button_update = 2131165350;
        public static final int category_imageview_bg = 2131165230;
        public static final int category_imgView = 2131165231;
        public static final int category_layout = 2131165229;
        public static final int category_name = 2131165232;
        public static final int category_tab = 2131165399;
        public static final int category_topic_content_view = 2131165233;
        public static final int category_topic_fragment_empty_view = 2131165236;
        public static final int category_view = 2131165234;
        public static final int caterogy_list = 2131165391;
        public static final int change_categories = 2131165237;
        public static final int choose_tip = 2131165251;
        public static final int click_tip = 2131165246;
        public static final int comment_bottom = 2131165240;
        public static final int comment_content = 2131165242;
        public static final int comment_detail = 2131165256;
        public static final int comment_list = 2131165239;
        public static final int comment_progress_bar = 2131165241;
        public static final int comment_submit = 2131165243;
        public static final int comment_tab = 2131165318;
        public static final int comment_time = 2131165257;
        public static final int content = 2131165211;
        public static final int copy_right = 2131165216;
        public static final int copy_right_zh = 2131165215;
        public static final int custom_viewgroup = 2131165313;
        public static final int declare_cancel = 2131165259;
        public static final int declare_checkbox = 2131165363;
        public static final int declare_contact_info = 2131165281;
        public static final int declare_game_header = 2131165258;
        public static final int declare_game_name = 2131165280;
        public static final int declare_send = 2131165265;
        public static final int declare_viewpager = 2131165266;
        public static final int descript_content = 2131165309;
        public static final int descript_title = 2131165308;
        public static final int description = 2131165425;
        public static final int desk_top = 2131165284;
        public static final int detail_linearlayout = 2131165299;
        public static final int detail_recommend_icon = 2131165267;
        public static final int detail_recommend_name = 2131165268;
        public static final int detail_recommends = 2131165311;
        public static final int detail_score = 2131165301;
        /**
         * This is the lowest value in the class. 2131165184 is 0x7F070000: package 0x7F, type 0x07,
         * entry 0. Every constant in this class shares the 0x7F07 prefix, so it is only the entry
         * index that tells two ids apart. Fields are listed alphabetically, but the numbers follow the
         * order the resource tool assigned them, so neighbouring lines need not have neighbouring
         * values.
         */
        public static final int disabled = 2131165184;
        public static final int download_game_list = 2131165329;
        public static final int download_icon = 2131165217;
        public static final int download_name = 2131165218;
        public static final int download_progress1 = 2131165278;
        /**
         * This is the highest value here. 2131165602 is 0x7F0701A2, entry 418. The 419 constants in
         * this class all fall between entry 0 and entry 418.
         */
        public static final int download_progressbar = 2131165602;
        public static final int duration_time = 2131165370;
        public static final int edit_panel = 2131165453;
        public static final int editor_icon = 2131165334;
        public static final int empty_tip = 2131165252;
        public static final int empty_view = 2131165412;
        public static final int error_view = 2131165227;
        public static final int external_avaliable_memory = 2131165432;
        public static final int external_memory = 2131165434;
        public static final int external_memory_layout = 2131165431;
        public static final int external_total_memory = 2131165433;
        public static final int fill = 2131165194;
        public static final int first_page_bg = 2131165352;
        /**
         * first_tag and second_tag are ordinary ids, 2131165204 and 2131165205. Used as keys for
         * View.setTag(int, Object), they are valid because the resource tool produced them.
         */
        public static final int first_tag = 2131165204;
        public static final int fl_inner = 2131165392;
        public static final int flip = 2131165192;
        public static final int fold_btn = 2131165397;
        public static final int fourth_page_bg = 2131165355;
        public static final int frame_layout = 2131165222;
        /**
         * framelayout and frame_layout are separate ids, 2131165592 and 2131165222. Only the one
         * declared in the inflated layout will be found.
         */
        public static final int framelayout = 2131165592;
        public static final int fullscreen = 2131165198;
        public static final int game_content = 2131165287;
        public static final int game_count = 2131165290;
        public static final int game_count_title = 2131165289;
        public static final int game_detail_back_button = 2131165341;
        public static final int game_detail_fragment_empty_view = 2131165297;
        public static final int game_detail_game_icon = 2131165298;
        public static final int game_detail_line = 2131165304;
        public static final int game_detail_tab = 2131165317;
        public static final int game_detail_viewpager = 2131165319;
        public static final int game_evaluate = 2131165303;
        public static final int game_icon = 2131165292;
        public static final int game_image = 2131165321;
        public static final int game_label = 2131165293;
        public static final int game_list_fragment_empty_view = 2131165228;
        public static final int game_list_fragment_error_view = 2131165282;
        public static final int game_popularity = 2131165300;
        public static final int game_screenshot_circle_indicator = 2131165328;
        public static final int game_share = 2131165342;
        public static final int game_size = 2131165302;
        public static final int game_star = 2131165245;
        public static final int game_start_recommends = 2131165332;
        public static final int game_title = 2131165323;
        public static final int gridview = 2131165199;
        public static final int guide_list = 2131165337;
        public static final int guide_progress_bar = 2131165338;
        public static final int guide_title = 2131165305;
        public static final int handle_btn = 2131165336;
        public static final int has_guide = 2131165274;
        public static final int has_update = 2131165368;
        public static final int head_bar = 2131165316;
        public static final int head_bar_title_imageview = 2131165344;
        public static final int head_title = 2131165343;
        /**
         * header (2131165520) is numbered among the socialize ids rather than near the app's other
         * header ids. Only the name matters when it is referenced.
         */
        public static final int header = 2131165520;
        public static final int home_content_view = 2131165372;
        public static final int home_game_download_button = 2131165322;
        public static final int home_game_evaluate = 2131165326;
        public static final int home_game_popularity = 2131165324;
        public static final int home_game_size = 2131165325;
        public static final int home_online = 2131165374;
        public static final int home_play = 2131165373;
        public static final int home_progress_bar = 2131165365;
        public static final int home_progress_bar_title = 2131165366;
        public static final int home_recommend_game = 2131165235;
        public static final int home_search_imageview = 2131165346;
        public static final int home_setting_imageview = 2131165345;
        public static final int home_viewflow_indicator = 2131165594;
        /**
         * imageView and imgView are separate ids, 2131165420 and 2131165320. Swapping them looks up a
         * different view.
         */
        public static final int imageView = 2131165420;
        public static final int imgView = 2131165320;
        public static final int indicator = 2131165261;
        public static final int internal_avaliable_memory = 2131165428;
        public static final int internal_memory = 2131165430;
        public static final int internal_total_memory = 2131165429;
        /**
         * is_read_icon is looked up like any other id. If the inflated row lacks it, findViewById
         * returns null, so calling code has to agree with the layout.
         */
        public static final int is_read_icon = 2131165381;
        public static final int launch_activity_circle_indicator = 2131165358;
        public static final int launch_activity_vPager = 2131165356;
        public static final int launcher_fourth_bottom_image = 2131165357;
        public static final int launcher_fourth_linearlayout = 2131165359;
        public static final int launcher_third_top_image = 2131165360;
        public static final int left = 2131165195;
        public static final int left_layout = 2131165253;
        public static final int left_menu_fragment = 2131165361;
        public static final int line = 2131165209;
        public static final int linearlayout = 2131165367;
        /**
         * linearlayout1 and linearlayout are separate ids. The digit is part of the resource name, so
         * both must be kept when layouts are edited.
         */
        public static final int linearlayout1 = 2131165271;
        /**
         * listView is a single id shared by any layout that declares it. Lookups are scoped to the
         * view tree searched, so the same id can appear in several layouts without clashing.
         */
        public static final int listView = 2131165488;
        public static final int loading_view = 2131165226;
        public static final int local_app = 2131165262;
        public static final int local_game_list = 2131165288;
        public static final int local_progress_bar = 2131165331;
        public static final int manualOnly = 2131165188;
        public static final int margin = 2131165197;
        public static final int menu_item = 2131165375;
        public static final int menu_listview = 2131165376;
        public static final int message_box = 2131165435;
        public static final int message_content = 2131165379;
        public static final int message_count = 2131165436;
        public static final int message_detail = 2131165382;
        public static final int message_empty_view = 2131165378;
        public static final int message_item = 2131165380;
        public static final int message_linearlayout = 2131165383;
        public static final int message_list = 2131165377;
        public static final int message_time = 2131165385;
        public static final int message_title = 2131165384;
        public static final int more_tips = 2131165224;
        public static final int my_web_view = 2131165601;
        public static final int notification_background = 2131165386;
        public static final int notification_icon = 2131165388;
        public static final int notification_layout = 2131165387;
        public static final int notification_name = 2131165390;
        public static final int notification_title = 2131165389;
        public static final int official_website = 2131165214;
        public static final int open_game = 2131165371;
        public static final int other_game = 2131165263;
        public static final int paused_text = 2131165427;
        public static final int play_count = 2131165369;
        public static final int play_game = 2131165291;
        /**
         * progressBar, progress_bar and progressbar are three separate ids, each with its own value.
         * Code must use the exact one the inflated layout declares. A mix-up finds a different view or
         * nothing at all.
         */
        public static final int progressBar = 2131165600;
        public static final int progress_bar = 2131165426;
        public static final int progress_bar_parent = 2131165535;
        public static final int progress_text = 2131165424;
        public static final int progressbar = 2131165314;
        /**
         * The pull ids run consecutively from 2131165185 to 2131165190, next to disabled, both and
         * manualOnly. They come from the same run of assignments, not from their alphabetical
         * position.
         */
        public static final int pullDownFromTop = 2131165189;
        public static final int pullFromEnd = 2131165186;
        public static final int pullFromStart = 2131165185;
        public static final int pullUpFromBottom = 2131165190;
        public static final int pull_refresh_list = 2131165225;
        public static final int pull_to_refresh_image = 2131165393;
        public static final int pull_to_refresh_progress = 2131165394;
        public static final int pull_to_refresh_sub_text = 2131165396;
        public static final int pull_to_refresh_text = 2131165395;
        public static final int pull_to_refresh_updated_at = 2131165559;
        public static final int raiders = 2131165307;
        public static final int ranking_tab = 2131165400;
        public static final int recommend_more = 2131165416;
        public static final int recommend_panel = 2131165414;
        public static final int recommend_tab = 2131165398;
        public static final int recommend_title = 2131165310;
        public static final int recommend_viewpager = 2131165402;
        public static final int recommends = 2131165333;
        public static final int retry_btn = 2131165283;
        public static final int right = 2131165196;
        public static final int rotate = 2131165191;
        public static final int screen_shot = 2131165296;
        public static final int screen_shot_container = 2131165295;
        public static final int scrollview = 2131165201;
        public static final int search_box = 2131165406;
        public static final int search_button = 2131165407;
        public static final int search_content = 2131165408;
        public static final int search_declare = 2131165411;
        public static final int search_declare_game = 2131165413;
        public static final int search_result_list = 2131165410;
        public static final int search_result_panel = 2131165409;
        public static final int search_text = 2131165487;
        public static final int second_page_bg = 2131165353;
        public static final int second_tag = 2131165205;
        public static final int section = 2131165483;
        public static final int selected_view = 2131165206;
        public static final int send_layout = 2131165247;
        public static final int setting_listview = 2131165421;
        public static final int show_text = 2131165238;
        public static final int slideBar = 2131165489;
        public static final int sliding_menu_main = 2131165422;
        public static final int soft_input_state_layout = 2131165403;
        public static final int star_tip = 2131165244;
        /**
         * start_item_id is a fixed resource id, 2131165203, not a runtime counter. Code that adds
         * offsets to it gets numbers that are not declared ids.
         */
        public static final int start_item_id = 2131165203;
        public static final int start_progress_bar = 2131165335;
        public static final int stroke = 2131165193;
        public static final int tags_title = 2131165312;
        public static final int text_button = 2131165315;
        public static final int textView = 2131165419;
        public static final int third_page_bg = 2131165354;
        public static final int time = 2131165340;
        public static final int title = 2131165339;
        public static final int top_bar = 2131165404;
        public static final int top_content = 2131165269;
        public static final int top_intervall = 2131165330;
        public static final int topic_head_describe = 2131165439;
        public static final int topic_head_image = 2131165438;
        public static final int topic_imgView = 2131165441;
        public static final int topic_layout = 2131165440;
        public static final int topic_list = 2131165437;
        public static final int topic_name = 2131165442;
        public static final int topic_tab = 2131165401;
        public static final int tv_name = 2131165418;
        /**
         * Ids with the umeng_ prefix live in the same id table as the app's own ids. A name within one
         * resource type may be declared only once, so new app ids must not reuse any of these names.
         */
        public static final int umeng_common_notification = 2131165447;
        public static final int umeng_common_notification_controller = 2131165444;
        public static final int umeng_common_progress_bar = 2131165449;
        public static final int umeng_common_progress_text = 2131165443;
        public static final int umeng_common_rich_notification_cancel = 2131165446;
        public static final int umeng_common_rich_notification_continue = 2131165445;
        public static final int umeng_common_title = 2131165448;
        /**
         * The umeng_fb_ ids run from 2131165450 to 2131165465. Views of those screens are looked up by
         * these exact values.
         */
        public static final int umeng_fb_back = 2131165451;
        public static final int umeng_fb_contact_header = 2131165450;
        public static final int umeng_fb_contact_info = 2131165454;
        public static final int umeng_fb_contact_update_at = 2131165455;
        public static final int umeng_fb_conversation_contact_entry = 2131165457;
        public static final int umeng_fb_conversation_header = 2131165456;
        public static final int umeng_fb_conversation_list_wrapper = 2131165458;
        public static final int umeng_fb_conversation_umeng_logo = 2131165463;
        public static final int umeng_fb_list_reply_header = 2131165464;
        public static final int umeng_fb_reply_content = 2131165461;
        public static final int umeng_fb_reply_content_wrapper = 2131165460;
        public static final int umeng_fb_reply_date = 2131165465;
        public static final int umeng_fb_reply_list = 2131165459;
        public static final int umeng_fb_save = 2131165452;
        public static final int umeng_fb_send = 2131165462;
        /**
         * The umeng_socialize_ ids are numbered in one block, from 2131165466 to 2131165585. Their
         * order follows resource assignment, not the alphabetical order of the fields.
         */
        public static final int umeng_socialize_action_comment_im = 2131165468;
        public static final int umeng_socialize_action_comment_tv = 2131165469;
        public static final int umeng_socialize_action_like_tv = 2131165473;
        public static final int umeng_socialize_action_pv_im = 2131165481;
        public static final int umeng_socialize_action_pv_tv = 2131165482;
        public static final int umeng_socialize_action_share_im = 2131165476;
        public static final int umeng_socialize_action_share_tv = 2131165477;
        public static final int umeng_socialize_action_user_center_im = 2131165479;
        public static final int umeng_socialize_action_user_center_tv = 2131165480;
        public static final int umeng_socialize_alert_body = 2131165492;
        public static final int umeng_socialize_alert_button = 2131165494;
        public static final int umeng_socialize_alert_footer = 2131165493;
        public static final int umeng_socialize_avatar_imv = 2131165484;
        public static final int umeng_socialize_bind_cancel = 2131165501;
        public static final int umeng_socialize_bind_douban = 2131165499;
        public static final int umeng_socialize_bind_no_tip = 2131165500;
        public static final int umeng_socialize_bind_qzone = 2131165495;
        public static final int umeng_socialize_bind_renren = 2131165498;
        public static final int umeng_socialize_bind_sina = 2131165497;
        public static final int umeng_socialize_bind_tel = 2131165496;
        public static final int umeng_socialize_comment_avatar = 2131165504;
        public static final int umeng_socialize_comment_bt = 2131165467;
        public static final int umeng_socialize_comment_item = 2131165502;
        public static final int umeng_socialize_comment_item_content = 2131165506;
        public static final int umeng_socialize_comment_item_has_location = 2131165508;
        public static final int umeng_socialize_comment_item_name = 2131165505;
        public static final int umeng_socialize_comment_item_profile_gp = 2131165503;
        public static final int umeng_socialize_comment_item_time = 2131165507;
        public static final int umeng_socialize_comment_list = 2131165518;
        public static final int umeng_socialize_comment_list_progress = 2131165519;
        public static final int umeng_socialize_comment_more_root = 2131165512;
        public static final int umeng_socialize_comment_write = 2131165517;
        public static final int umeng_socialize_content = 2131165513;
        public static final int umeng_socialize_divider = 2131165585;
        public static final int umeng_socialize_first_area = 2131165524;
        public static final int umeng_socialize_first_area_title = 2131165523;
        public static final int umeng_socialize_follow = 2131165532;
        public static final int umeng_socialize_follow_check = 2131165533;
        public static final int umeng_socialize_follow_layout = 2131165551;
        public static final int umeng_socialize_full_alert_dialog_divider = 2131165530;
        public static final int umeng_socialize_full_alert_dialog_item_icon = 2131165527;
        public static final int umeng_socialize_full_alert_dialog_item_status = 2131165529;
        public static final int umeng_socialize_full_alert_dialog_item_text = 2131165528;
        public static final int umeng_socialize_funcation_area = 2131165466;
        public static final int umeng_socialize_ic = 2131165573;
        public static final int umeng_socialize_icon = 2131165582;
        public static final int umeng_socialize_info = 2131165511;
        public static final int umeng_socialize_like_bt = 2131165470;
        public static final int umeng_socialize_like_bt_progress = 2131165474;
        public static final int umeng_socialize_like_bt_show = 2131165471;
        public static final int umeng_socialize_like_icon = 2131165472;
        public static final int umeng_socialize_line_edit = 2131165516;
        public static final int umeng_socialize_line_serach = 2131165486;
        public static final int umeng_socialize_load_error = 2131165571;
        public static final int umeng_socialize_location_ic = 2131165541;
        public static final int umeng_socialize_location_progressbar = 2131165542;
        public static final int umeng_socialize_loginAddr = 2131165578;
        public static final int umeng_socialize_loginButton = 2131165577;
        public static final int umeng_socialize_loginNm = 2131165575;
        public static final int umeng_socialize_login_switch = 2131165576;
        public static final int umeng_socialize_map = 2131165509;
        public static final int umeng_socialize_map_invisable = 2131165510;
        public static final int umeng_socialize_msg = 2131165583;
        public static final int umeng_socialize_pb = 2131165515;
        public static final int umeng_socialize_post_comment_bottom_area = 2131165537;
        public static final int umeng_socialize_post_comment_edittext = 2131165544;
        public static final int umeng_socialize_post_comment_fetch_img = 2131165538;
        public static final int umeng_socialize_post_comment_location = 2131165539;
        public static final int umeng_socialize_post_comment_previewImg = 2131165540;
        public static final int umeng_socialize_post_comment_titlebar = 2131165536;
        public static final int umeng_socialize_post_cws_ic = 2131165545;
        public static final int umeng_socialize_post_cws_selected = 2131165546;
        public static final int umeng_socialize_post_fetch_image = 2131165550;
        public static final int umeng_socialize_post_ws_area = 2131165543;
        public static final int umeng_socialize_progress = 2131165490;
        public static final int umeng_socialize_second_area = 2131165526;
        public static final int umeng_socialize_second_area_title = 2131165525;
        public static final int umeng_socialize_share_area = 2131165579;
        public static final int umeng_socialize_share_at = 2131165553;
        public static final int umeng_socialize_share_bottom_area = 2131165549;
        public static final int umeng_socialize_share_bt = 2131165475;
        public static final int umeng_socialize_share_config_area = 2131165581;
        public static final int umeng_socialize_share_edittext = 2131165557;
        public static final int umeng_socialize_share_location = 2131165552;
        public static final int umeng_socialize_share_previewImg = 2131165554;
        public static final int umeng_socialize_share_previewImg_progressbar = 2131165556;
        public static final int umeng_socialize_share_previewImg_remove = 2131165555;
        public static final int umeng_socialize_share_root = 2131165547;
        public static final int umeng_socialize_share_titlebar = 2131165548;
        public static final int umeng_socialize_share_tv = 2131165580;
        public static final int umeng_socialize_share_word_num = 2131165558;
        public static final int umeng_socialize_shareboard_image = 2131165560;
        public static final int umeng_socialize_shareboard_pltform_name = 2131165561;
        public static final int umeng_socialize_spinner_img = 2131165562;
        public static final int umeng_socialize_spinner_txt = 2131165563;
        public static final int umeng_socialize_text = 2131165514;
        public static final int umeng_socialize_text_view = 2131165485;
        public static final int umeng_socialize_tipinfo = 2131165491;
        public static final int umeng_socialize_title = 2131165521;
        public static final int umeng_socialize_title_bar_leftBt = 2131165564;
        public static final int umeng_socialize_title_bar_middleTv = 2131165565;
        public static final int umeng_socialize_title_bar_middle_tab = 2131165566;
        public static final int umeng_socialize_title_bar_rightBt = 2131165569;
        public static final int umeng_socialize_title_bar_rightBt_progress = 2131165570;
        public static final int umeng_socialize_title_middle_left = 2131165567;
        public static final int umeng_socialize_title_middle_right = 2131165568;
        public static final int umeng_socialize_title_tv = 2131165574;
        public static final int umeng_socialize_titlebar = 2131165531;
        public static final int umeng_socialize_toggle = 2131165584;
        public static final int umeng_socialize_ucenter_info = 2131165572;
        public static final int umeng_socialize_user_center_bt = 2131165478;
        /**
         * The umeng_update_ ids run from 2131165586 to 2131165591, directly after the socialize block.
         */
        public static final int umeng_update_content = 2131165588;
        public static final int umeng_update_id_cancel = 2131165590;
        public static final int umeng_update_id_close = 2131165587;
        public static final int umeng_update_id_ignore = 2131165591;
        public static final int umeng_update_id_ok = 2131165589;
        public static final int umeng_update_wifi_indicator = 2131165586;
        public static final int umeng_xp_ScrollView = 2131165522;
        public static final int update_notification_progressbar = 2131165221;
        public static final int update_notification_progressblock = 2131165220;
        public static final int update_notification_progresstext = 2131165219;
        public static final int user_avatar = 2131165254;
        public static final int user_name = 2131165255;
        /**
         * vPager and viewpager are separate ids, 2131165327 and 2131165202. Each layout decides which
         * one its pager carries.
         */
        public static final int vPager = 2131165327;
        public static final int version = 2131165212;
        public static final int view_pager_title = 2131165260;
        public static final int viewflow = 2131165593;
        public static final int viewpager = 2131165202;
        public static final int voice = 2131165417;
        public static final int vr_action = 2131165599;
        public static final int vr_close = 2131165597;
        public static final int vr_mike = 2131165598;
        public static final int vr_result = 2131165596;
        public static final int vr_status = 2131165595;
        public static final int webView = 2131165534;
        /**
         * Java names are case-sensitive, so webview and webView are two unrelated ids with different
         * values. A layout that declares one cannot be found by looking up the other; the lookup
         * returns null.
         */
        public static final int webview = 2131165200;

    }

    /**
     * These are resource ids; read values via Resources.getInteger().
     */
    public static final class integer
    {
        public static final int detail_title = 2131361793;

        public static final int recommend_layout_size = 2131361792;
    }
}
