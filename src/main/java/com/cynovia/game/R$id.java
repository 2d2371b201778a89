package com.cynovia.game;

/**
 * Generated table of view and resource ids for this package; regenerate it rather than edit it by
 * hand. Each value must match the compiled resource table packaged with the app. A stale or
 * hand-typed value makes findViewById return null or a different view, with no compile-time error.
 * Each int uses the Android 0xPPTTEEEE layout: package byte, type byte, then a 16-bit entry index.
 */
public final class R$id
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
