/*
 * Holds the integer identifiers of the app's color resources as public static final constants, one
 * field per named color. Code passes one of these ids to an Android Resources or Context color
 * lookup to get the actual ARGB value, because the int itself is only an id, not a color. Every
 * field is a compile-time constant, so javac copies its value into each class that reads it. The
 * numbers here must stay in step with the compiled resource table the lookups read, and callers
 * must be rebuilt with any change. The class has no methods and no mutable state.
 */
package com.zalvafen.smartcity;

/**
 * Being final, the class cannot be subclassed, and its only constructor is the implicit
 * no-argument one. No instance holds any data, so callers just read the static fields.
 */
public final class R$color {
    public static final int hbl_color_transluent = 2131165374;
    public static final int hbl_color_black = 2131165375;
    public static final int hbl_color_white = 2131165376;
    public static final int hbl_color_blue = 2131165377;
    public static final int hbl_color_grey = 2131165378;
    public static final int hbl_color_uibackground = 2131165379;
    public static final int hbl_color_d5dbe1 = 2131165380;
    public static final int hbl_color_3d71bd = 2131165381;
    public static final int hbl_color_gray_696969 = 2131165382;
    public static final int hbl_color_silver = 2131165383;
    public static final int hbl_color_headtitlefont = 2131165384;
    /**
     * The ids 2131165189 to 2131165191, which fall between btnColor and bgColor, belong to
     * textColorforItemTitle, secondbtntextColor and textColorforCheckBox near the end of the
     * class. Code that maps an id back to a name must look it up and cannot scan by position.
     */
    public static final int btnColor = 2131165188;
    public static final int bgColor = 2131165192;
    public static final int bg = 2131165320;
    public static final int bg_gray = 2131165321;
    public static final int bg_gray_darken = 2131165322;
    /**
     * blank holds 2131165450, which sits inside the run used by contact_item_selector (2131165449)
     * and text_contact_name (2131165451) rather than near the other short color names.
     */
    public static final int blank = 2131165450;
    public static final int black = 2131165272;
    public static final int blue = 2131165278;
    public static final int blue_transparent = 2131165279;
    /**
     * The hex digits in names such as color_CCCCFF and color_F5F5F5 are only part of the name.
     * color_F5F5F5 (2131165403) even has a lower id than color_CCCCFF (2131165404), though it is
     * declared after it. Passing either field straight to a setter that expects an ARGB int would
     * paint a color built from the id's bits, so resolve it through Resources first.
     */
    public static final int color_CCCCFF = 2131165404;
    public static final int color_F5F5F5 = 2131165403;
    public static final int color_black = 2131165394;
    public static final int color_blue_3da5cf = 2131165390;
    public static final int color_blue_4480be = 2131165388;
    public static final int color_blue_70a8e3 = 2131165389;
    public static final int color_collect_text_1 = 2131165411;
    public static final int color_desc = 2131165409;
    public static final int color_dialogbg = 2131165407;
    public static final int color_dimgray = 2131165398;
    public static final int color_gainsboro = 2131165401;
    public static final int color_gray = 2131165392;
    public static final int color_gray_696969 = 2131165386;
    public static final int color_gray_e2e2e2 = 2131165385;
    public static final int color_green = 2131165396;
    public static final int color_khaki = 2131165399;
    public static final int color_lavender = 2131165402;
    public static final int color_listview_bg = 2131165408;
    public static final int color_photo_bg = 2131165416;
    public static final int color_purple = 2131165397;
    public static final int color_red = 2131165393;
    public static final int color_setting_summary = 2131165412;
    public static final int color_setting_title = 2131165413;
    public static final int color_setting_title_bg = 2131165414;
    public static final int color_sienna = 2131165405;
    public static final int color_silver = 2131165400;
    public static final int color_topdesc = 2131165410;
    public static final int color_transluent = 2131165391;
    public static final int color_transparent = 2131165406;
    public static final int color_white = 2131165395;
    public static final int color_white_f0f0f0 = 2131165387;
    /**
     * The nine default_*_indicator_* fields run consecutively from 2131165207 to 2131165215 in the
     * order declared.
     */
    public static final int default_circle_indicator_fill_color = 2131165207;
    public static final int default_circle_indicator_page_color = 2131165208;
    public static final int default_circle_indicator_stroke_color = 2131165209;
    public static final int default_line_indicator_selected_color = 2131165210;
    public static final int default_line_indicator_unselected_color = 2131165211;
    public static final int default_title_indicator_footer_color = 2131165212;
    public static final int default_title_indicator_selected_color = 2131165213;
    public static final int default_title_indicator_text_color = 2131165214;
    public static final int default_underline_indicator_selected_color = 2131165215;
    /**
     * The four dim_foreground_light fields take 2131165294 to 2131165297 in declaration order.
     */
    public static final int dim_foreground_light = 2131165294;
    public static final int dim_foreground_light_disabled = 2131165295;
    public static final int dim_foreground_light_inverse = 2131165296;
    public static final int dim_foreground_light_inverse_disabled = 2131165297;
    /**
     * The downLoad fields are not in id order: downLoadBackFocus is 2131165196, yet
     * downLoadBackNomal, declared after it, is 2131165195. Together with downLoadTextNomal and
     * downLoadTextPressed, the five fill 2131165193 to 2131165197.
     */
    public static final int downLoadBackFocus = 2131165196;
    public static final int downLoadBackNomal = 2131165195;
    public static final int downLoadBackPressed = 2131165197;
    public static final int downLoadTextNomal = 2131165193;
    public static final int downLoadTextPressed = 2131165194;
    public static final int dialog_tiltle_blue = 2131165198;
    public static final int green = 2131165277;
    public static final int orange = 2131165282;
    public static final int red = 2131165274;
    /**
     * The five slife_ fields run consecutively from 2131165345 to 2131165349.
     */
    public static final int slife_possible_result_points = 2131165345;
    public static final int slife_result_view = 2131165346;
    public static final int slife_viewfinder_frame = 2131165347;
    public static final int slife_viewfinder_laser = 2131165348;
    public static final int slife_viewfinder_mask = 2131165349;
    public static final int third_btn_bg_disable = 2131165467;
    public static final int third_btn_bg_normal = 2131165465;
    public static final int third_btn_bg_selected = 2131165466;
    public static final int third_call_bg = 2131165464;
    public static final int third_color_btn_normal = 2131165460;
    public static final int third_color_btn_selected = 2131165461;
    public static final int third_color_btn_text = 2131165458;
    public static final int third_color_btn_text_gray = 2131165459;
    public static final int third_color_list_bk = 2131165457;
    public static final int third_color_list_seperator = 2131165456;
    public static final int third_color_lly_bk = 2131165455;
    public static final int third_color_main_text = 2131165453;
    public static final int third_color_text = 2131165454;
    public static final int third_hint = 2131165472;
    public static final int third_item_bg_selected = 2131165462;
    public static final int third_man = 2131165474;
    public static final int third_myrequest_color_blue = 2131165470;
    public static final int third_myrequest_color_green = 2131165471;
    public static final int third_sort_bg = 2131165469;
    public static final int third_sort_txt = 2131165468;
    public static final int third_title = 2131165463;
    public static final int third_woman = 2131165473;
    /**
     * The 17 tpl_ fields cover every id from 2131165357 to 2131165373. The ten tpl_bg_ ids fill
     * 2131165357 to 2131165366, below the seven tpl_font_ ids at 2131165367 to 2131165373.
     */
    public static final int tpl_bg_darken = 2131165362;
    public static final int tpl_bg_darken_light = 2131165363;
    public static final int tpl_bg_darken_lighter = 2131165364;
    public static final int tpl_bg_half_transparent = 2131165366;
    public static final int tpl_bg_lighten = 2131165357;
    public static final int tpl_bg_lighten_dark = 2131165358;
    public static final int tpl_bg_primary = 2131165359;
    public static final int tpl_bg_primary_light = 2131165360;
    public static final int tpl_bg_primary_lighter = 2131165361;
    public static final int tpl_bg_transparent = 2131165365;
    public static final int tpl_font_darken = 2131165369;
    public static final int tpl_font_darken_light = 2131165370;
    public static final int tpl_font_darken_lighter = 2131165371;
    public static final int tpl_font_half_transparent = 2131165373;
    public static final int tpl_font_lighten = 2131165367;
    public static final int tpl_font_primary = 2131165368;
    public static final int tpl_font_transparent = 2131165372;
    public static final int v2title = 2131165420;
    public static final int v2titlefont = 2131165422;
    public static final int v2bindbackground = 2131165424;
    public static final int v2_blue = 2131165421;
    public static final int v2rowdivideline = 2131165426;
    public static final int v2rowbackground = 2131165425;
    public static final int v2background = 2131165423;
    public static final int v2_traffic_footer_font = 2131165429;
    public static final int v2font2 = 2131165427;
    public static final int v2font1 = 2131165428;
    public static final int v2_house_intro_font = 2131165431;
    public static final int v2_house_search_font = 2131165430;
    public static final int v2_house_search_title = 2131165432;
    public static final int v2_activity_content_background = 2131165433;
    public static final int v2_gov_divider = 2131165434;
    public static final int v2_main_index_image_scroll = 2131165435;
    public static final int v2_new_detail_bottom = 2131165436;
    public static final int v2_news_comment_add_bg = 2131165437;
    public static final int v2_news_comment_add_line = 2131165438;
    public static final int v2_left_background = 2131165439;
    public static final int v2_left_free_font = 2131165440;
    public static final int v2_left_title_gray_devider = 2131165441;
    public static final int v2_left_item_gray_devider = 2131165442;
    public static final int v2_left_item_background = 2131165443;
    public static final int v2_left_blue_font = 2131165444;
    /**
     * The eight holo-named vpi__ fields take 2131165199 to 2131165206. vpi__dark_theme and
     * vpi__light_theme hold the two highest ids in the class, 2131165479 and 2131165480.
     */
    public static final int vpi__background_holo_dark = 2131165199;
    public static final int vpi__background_holo_light = 2131165200;
    public static final int vpi__bright_foreground_disabled_holo_dark = 2131165203;
    public static final int vpi__bright_foreground_disabled_holo_light = 2131165204;
    public static final int vpi__bright_foreground_holo_dark = 2131165201;
    public static final int vpi__bright_foreground_holo_light = 2131165202;
    public static final int vpi__bright_foreground_inverse_holo_dark = 2131165205;
    public static final int vpi__bright_foreground_inverse_holo_light = 2131165206;
    public static final int vpi__dark_theme = 2131165479;
    public static final int vpi__light_theme = 2131165480;
    public static final int white = 2131165271;
    public static final int yellow = 2131165276;
    /**
     * TextColorBlack carries 2131165184, the lowest id in the class; the highest is 2131165480, a
     * span of 297 values. The identifiers are case-sensitive and distinct: TextColorBlack, black
     * and color_black are three separate ids (2131165184, 2131165272, 2131165394), so each
     * resolves independently.
     */
    public static final int TextColorBlack = 2131165184;
    public static final int TextColorWhite = 2131165185;
    public static final int TextColorGray = 2131165186;
    public static final int ToastBgColor = 2131165187;
    public static final int textColorforItemTitle = 2131165189;
    public static final int secondbtntextColor = 2131165190;
    public static final int textColorforCheckBox = 2131165191;
    /**
     * The 13 car_inspec_ fields use every id from 2131165216 to 2131165228. Near-identical names
     * are separate fields: car_inspec_whit is 2131165224 and car_inspec_white is 2131165221.
     * Because both spellings compile, choosing the wrong one silently selects a different
     * resource.
     */
    public static final int car_inspec_transparent = 2131165227;
    public static final int car_inspec_txt_bule = 2131165228;
    public static final int car_inspec_txt_color_blue = 2131165225;
    public static final int car_inspec_txt_color_blue_backup = 2131165226;
    public static final int car_inspec_whit = 2131165224;
    public static final int car_inspec_white = 2131165221;
    public static final int car_inspec_black = 2131165223;
    public static final int car_inspec_grad = 2131165222;
    public static final int car_inspec_green = 2131165220;
    public static final int car_inspec_red = 2131165219;
    public static final int car_inspec_bule = 2131165218;
    public static final int car_inspec_radiobg_press = 2131165216;
    public static final int car_inspec_radiobg_normal = 2131165217;
    public static final int college_background = 2131165238;
    public static final int college_bg_box_blue = 2131165242;
    public static final int college_bg_list_item_pressed = 2131165270;
    public static final int college_bg_photos = 2131165244;
    public static final int college_black = 2131165234;
    public static final int college_blue_24658e = 2131165243;
    public static final int college_comment_bg = 2131165248;
    public static final int college_comment_bg_gray = 2131165247;
    public static final int college_custom_dialog_list_text = 2131165269;
    public static final int college_four_point_transparent = 2131165232;
    public static final int college_gray_585858 = 2131165237;
    public static final int college_gray_696969 = 2131165235;
    public static final int college_gray_999999 = 2131165236;
    public static final int college_group_list_newest_p = 2131165256;
    public static final int college_group_list_top10_p = 2131165257;
    public static final int college_group_manage_dissolve = 2131165260;
    public static final int college_group_manage_edit = 2131165259;
    public static final int college_group_manage_tab = 2131165258;
    public static final int college_half_transparent = 2131165231;
    public static final int college_imagebrowse_head = 2131165245;
    public static final int college_imagebrowser_list_text = 2131165265;
    public static final int college_imagebrowser_select_default = 2131165266;
    public static final int college_imagebrowser_select_gray = 2131165268;
    public static final int college_imagebrowser_select_green = 2131165267;
    public static final int college_personal_center_group_created_flag = 2131165253;
    public static final int college_personal_center_group_joined_flag = 2131165255;
    public static final int college_personal_center_group_waiting_flag = 2131165254;
    public static final int college_personal_center_tab = 2131165249;
    public static final int college_personal_center_treasure_buy = 2131165251;
    public static final int college_personal_center_treasure_gift = 2131165252;
    public static final int college_personal_center_treasure_sale = 2131165250;
    public static final int college_photoeditor_bottom_text = 2131165263;
    public static final int college_photoeditor_head = 2131165264;
    public static final int college_photoeditor_head_text = 2131165262;
    public static final int college_red = 2131165239;
    public static final int college_red_group_level = 2131165241;
    public static final int college_red_user_level = 2131165240;
    public static final int college_search_bg = 2131165230;
    public static final int college_search_tab_press = 2131165261;
    public static final int college_search_tab_txtcolor_unselected = 2131165246;
    public static final int college_transluent = 2131165229;
    public static final int college_white = 2131165233;
    public static final int lemonyellow = 2131165283;
    public static final int lightblue = 2131165286;
    /**
     * life_fliter_bg sits at 2131165323, apart from the other life_ ids, which fall between
     * 2131165339 and 2131165344.
     */
    public static final int life_dianping = 2131165339;
    public static final int life_fliter_bg = 2131165323;
    public static final int life_foodtopic = 2131165342;
    public static final int life_justeasy = 2131165340;
    public static final int life_server = 2131165344;
    public static final int life_tel = 2131165343;
    public static final int life_wuhanfood = 2131165341;
    /**
     * list_desc_color (2131165417) is outside the listitem_ run that follows, which spans
     * 2131165312 to 2131165319.
     */
    public static final int list_desc_color = 2131165417;
    public static final int listitem_black = 2131165313;
    public static final int listitem_blue = 2131165315;
    public static final int listitem_gray = 2131165316;
    public static final int listitem_green = 2131165317;
    public static final int listitem_greenyellow = 2131165318;
    public static final int listitem_transparent = 2131165312;
    public static final int listitem_white = 2131165314;
    public static final int listitem_yellow = 2131165319;
    /**
     * md__transparent (2131165333) has a lower id than md__defaultBackground (2131165334), though
     * it is declared second.
     */
    public static final int md__defaultBackground = 2131165334;
    public static final int md__transparent = 2131165333;
    public static final int newline = 2131165288;
    public static final int news_info = 2131165303;
    /**
     * news_not_read_title and news_read_title are separate ids, 2131165350 and 2131165352. Their
     * desc counterparts are 2131165351 and 2131165353, so each title and desc pair sits on
     * adjacent ids.
     */
    public static final int news_not_read_desc = 2131165351;
    public static final int news_not_read_title = 2131165350;
    public static final int news_page_title = 2131165335;
    public static final int news_pages_background = 2131165305;
    public static final int news_pages_comment = 2131165308;
    public static final int news_pages_comment_bg = 2131165306;
    public static final int news_pages_comment_shadow = 2131165307;
    public static final int news_pages_title = 2131165304;
    public static final int news_read_desc = 2131165353;
    public static final int news_read_title = 2131165352;
    public static final int news_speak_btn = 2131165338;
    public static final int news_speak_muted = 2131165337;
    public static final int news_speak_title = 2131165336;
    public static final int news_title = 2131165302;
    public static final int read_bg_color = 2131165415;
    public static final int right_title = 2131165419;
    public static final int robin_list_bg = 2131165354;
    public static final int robin_main_bg = 2131165355;
    public static final int robin_title_bg = 2131165356;
    public static final int tab_title = 2131165324;
    public static final int tab_title_select = 2131165325;
    public static final int top_text_color = 2131165418;
    /**
     * Several fields carry transparent in their name, including color_transparent (2131165406),
     * full_transparent (2131165289) and listitem_transparent (2131165312). Each has its own id, so
     * each resolves on its own in any lookup.
     */
    public static final int transparent = 2131165287;
    public static final int text_contact_description = 2131165452;
    public static final int text_contact_name = 2131165451;
    /**
     * contact_item_selector (2131165449) opens the contact run that continues with blank,
     * text_contact_name and text_contact_description at 2131165450 to 2131165452.
     */
    public static final int contact_item_selector = 2131165449;
    public static final int main_footer_font_gray = 2131165445;
    public static final int tans_tools_search_bg = 2131165446;
    public static final int text_change = 2131165478;
    public static final int v2_index_bg_gray = 2131165447;
    public static final int v2_index_time_gray = 2131165448;
    /**
     * face_bg (2131165309) comes just before frame_button_text_nor and frame_button_text_select at
     * 2131165310 and 2131165311. frame_button_text_light, declared after them, sits far higher at
     * 2131165475.
     */
    public static final int face_bg = 2131165309;
    public static final int font_gray_1 = 2131165326;
    public static final int font_gray_2 = 2131165327;
    public static final int font_blue = 2131165328;
    public static final int font_black = 2131165329;
    public static final int font_house_price = 2131165330;
    public static final int font_app_price = 2131165331;
    public static final int font_active_stat = 2131165332;
    public static final int frame_button_text_light = 2131165475;
    public static final int frame_button_text_nor = 2131165310;
    public static final int frame_button_text_select = 2131165311;
    /**
     * gold (2131165275) and gray (2131165273) sit among the short color names such as white
     * (2131165271) and black (2131165272), which are declared much earlier in the class.
     */
    public static final int gold = 2131165275;
    public static final int gray = 2131165273;
    public static final int grayslate = 2131165285;
    public static final int graywhite = 2131165284;
    public static final int half_transparent = 2131165290;
    public static final int news_list_back = 2131165301;
    public static final int primary_text_light = 2131165476;
    public static final int purple = 2131165280;
    public static final int secondary_text_light = 2131165477;
    /**
     * bright_foreground_light_disabled (2131165293) is declared before
     * bright_foreground_light_inverse (2131165292) but has the higher id.
     */
    public static final int bright_foreground_light = 2131165291;
    public static final int bright_foreground_light_disabled = 2131165293;
    public static final int bright_foreground_light_inverse = 2131165292;
    /**
     * index_sub_title, head_text and author_text take consecutive ids 2131165298, 2131165299 and
     * 2131165300, even though pink and full_transparent are declared between them.
     */
    public static final int index_sub_title = 2131165298;
    public static final int full_transparent = 2131165289;
    public static final int pink = 2131165281;
    public static final int head_text = 2131165299;
    public static final int author_text = 2131165300;
}
