/*
 * Holds the integer IDs under which the app's dimension resources are registered, so layout and
 * drawing code can name a size by a Java constant and have Android's Resources turn it into a
 * pixel or text size for the current screen when the app runs. Nothing here computes anything.
 * Each field is a public static final int and the class keeps no state. A caller only passes one
 * of these IDs to a lookup such as getDimension or getDimensionPixelSize, and the number stored in
 * a field is an ID, never the size itself.
 */
package com.zalvafen.smartcity;

/**
 * Declared final and made only of static members, so it works purely as a namespace: code reads
 * R$dimen.border_padding and the like without ever needing an object. Two fields holding one value
 * would resolve to the same resource, so each value has to stay distinct.
 */
public final class R$dimen {

	/**
	 * The public no-argument constructor has no fields of its own to set. Every member is static,
	 * so an instance gives callers nothing they can't reach through the class name.
	 */
	public R$dimen() {
	}

	/**
	 * Each field is a compile-time constant, so Java copies its number straight into any class
	 * that reads it. Changing a value here without rebuilding those readers leaves them holding
	 * the old ID. A value that no longer matches the app's resource table makes a lookup return
	 * another resource or throw Resources.NotFoundException.
	 */
	public static final int activity_horizontal_margin = 2131558413;

	public static final int activity_vertical_margin = 2131558414;

	public static final int app_download_icon_height = 2131558561;

	public static final int app_download_icon_width = 2131558560;

	public static final int app_progress_width = 2131558559;

	public static final int border_padding = 2131558534;

	public static final int btn_height = 2131558545;

	public static final int btn_padding_h = 2131558537;

	public static final int btn_padding_h_l = 2131558535;

	public static final int btn_padding_h_m = 2131558539;

	public static final int btn_padding_h_s = 2131558543;

	public static final int btn_padding_v = 2131558538;

	public static final int btn_padding_v_l = 2131558536;

	public static final int btn_padding_v_m = 2131558540;

	public static final int btn_padding_v_s = 2131558544;

	public static final int btn_width = 2131558546;

	public static final int btn_width_m = 2131558552;

	public static final int btn_width_m_s = 2131558553;

	public static final int btn_width_s = 2131558551;

	public static final int button_height = 2131558586;

	public static final int button_width = 2131558585;

	public static final int car_inspec_activity_horizontal_margin = 2131558415;

	public static final int car_inspec_activity_vertical_margin = 2131558416;

	public static final int car_inspec_offset = 2131558417;

	/**
	 * The digits in names such as college_10dip or college_120dip are only part of the name. This
	 * field holds the ID 2131558435, not the number 10, and the real size is whatever the resource
	 * lookup returns.
	 */
	public static final int college_10dip = 2131558435;

	public static final int college_120dip = 2131558437;

	public static final int college_15dip = 2131558436;

	public static final int college_5dip = 2131558434;

	public static final int college_group_detail_member_more_width = 2131558421;

	public static final int college_group_detail_recommend_more_width = 2131558422;

	public static final int college_image_padding = 2131558425;

	public static final int college_imagebrowser_grid_space = 2131558424;

	public static final int college_imagebrowser_list_width = 2131558423;

	public static final int college_map_btn_width = 2131558549;

	public static final int college_market_item_publish_25 = 2131558419;

	public static final int college_market_item_publish_5 = 2131558418;

	public static final int college_market_item_recommend_more_width = 2131558420;

	public static final int college_photo_editor_gallery_item_height = 2131558428;

	public static final int college_photo_editor_gallery_item_space = 2131558426;

	public static final int college_photo_editor_gallery_item_width = 2131558427;

	/**
	 * At 2131558400 this is the smallest value in the class, and third_photo_stroke's 2131558598
	 * is the largest. The declaration order follows neither value nor strict name order, so
	 * neighbouring lines don't tell you neighbouring IDs.
	 */
	public static final int default_circle_indicator_radius = 2131558400;

	public static final int default_circle_indicator_stroke_width = 2131558401;

	public static final int default_line_indicator_gap_width = 2131558403;

	public static final int default_line_indicator_line_width = 2131558402;

	public static final int default_line_indicator_stroke_width = 2131558404;

	public static final int default_title_indicator_clip_padding = 2131558405;

	public static final int default_title_indicator_footer_indicator_height = 2131558407;

	public static final int default_title_indicator_footer_indicator_underline_padding = 2131558408;

	public static final int default_title_indicator_footer_line_height = 2131558406;

	public static final int default_title_indicator_footer_padding = 2131558409;

	public static final int default_title_indicator_text_size = 2131558410;

	public static final int default_title_indicator_title_padding = 2131558411;

	public static final int default_title_indicator_top_padding = 2131558412;

	public static final int dialog_bottom_margin = 2131558441;

	public static final int dialog_btn_close_right_margin = 2131558442;

	public static final int dialog_btn_close_top_margin = 2131558443;

	public static final int dialog_left_margin = 2131558438;

	public static final int dialog_right_margin = 2131558440;

	public static final int dialog_title_height = 2131558445;

	public static final int dialog_title_logo_left_margin = 2131558444;

	public static final int dialog_top_margin = 2131558439;

	public static final int gd_arrow_offset = 2131558446;

	public static final int footer_h = 2131558588;

	public static final int frame_index_ads_title_size = 2131558596;

	public static final int gov_navigation_padding = 2131558523;

	public static final int header_footer_left_right_padding = 2131558432;

	public static final int header_footer_top_bottom_padding = 2131558433;

	public static final int index_btn_height = 2131558554;

	public static final int index_btn_width = 2131558555;

	public static final int index_weather_height = 2131558577;

	public static final int indicator_corner_radius = 2131558430;

	public static final int indicator_internal_padding = 2131558431;

	public static final int indicator_right_padding = 2131558429;

	public static final int life_fliter_height = 2131558562;

	public static final int list_padding = 2131558591;

	public static final int nav_bar_height = 2131558524;

	public static final int news_catogory_margin_bottom = 2131558521;

	public static final int news_catogory_margin_top = 2131558520;

	public static final int news_catogory_padding = 2131558522;

	public static final int news_list_h = 2131558508;

	public static final int news_list_img_h = 2131558510;

	public static final int news_list_img_w = 2131558509;

	public static final int news_list_space_h = 2131558511;

	public static final int news_list_space_v = 2131558512;

	public static final int news_list_textsize_info = 2131558514;

	public static final int news_list_textsize_time = 2131558515;

	public static final int news_list_textsize_title = 2131558513;

	public static final int news_speak_space = 2131558516;

	public static final int news_speak_textsize_btn = 2131558519;

	public static final int news_speak_textsize_muted = 2131558518;

	public static final int news_speak_textsize_title = 2131558517;

	public static final int notification_height = 2131558578;

	public static final int notification_btn_width = 2131558579;

	public static final int person_text_h = 2131558589;

	public static final int popmenu_width = 2131558575;

	public static final int popmenu_yoff = 2131558576;

	/**
	 * search_padding_h also exists in R$style with a different value, 0x7f090055, so the two must
	 * not be swapped. Passing this dimension ID where a style is expected, or the other way round,
	 * finds the wrong kind of resource.
	 */
	public static final int search_padding_h = 2131558541;

	public static final int search_padding_v = 2131558542;

	public static final int shadow_width = 2131558592;

	public static final int share_activity_horizontal_margin = 2131558580;

	public static final int share_activity_vertical_margin = 2131558581;

	public static final int share_detail_menu_item_height = 2131558582;

	public static final int share_detail_menu_margin_top = 2131558584;

	public static final int share_detail_menu_margin_top_up = 2131558583;

	public static final int size_active_small_img = 2131558571;

	public static final int size_app_detail_icon = 2131558574;

	public static final int size_app_icon = 2131558573;

	public static final int size_login_img = 2131558568;

	public static final int size_register_img = 2131558569;

	public static final int size_right_img = 2131558570;

	public static final int size_tianyi_app_icon = 2131558572;

	public static final int size_weibo = 2131558567;

	public static final int slidingmenu_offset = 2131558590;

	public static final int space_l = 2131558566;

	public static final int space_m = 2131558565;

	public static final int space_m_s = 2131558564;

	public static final int space_s = 2131558563;

	public static final int tab_title_h = 2131558504;

	public static final int tab_title_img_h = 2131558507;

	public static final int tab_title_text_h = 2131558505;

	public static final int tab_title_text_space = 2131558506;

	public static final int third_photo_stroke = 2131558598;

	public static final int tianyi_btn_height = 2131558557;

	public static final int tianyi_btn_width = 2131558556;

	public static final int tianyi_btn_width_space = 2131558558;

	public static final int top_title_h = 2131558503;

	public static final int trans_info_btn_width = 2131558547;

	public static final int trans_search_btn_width = 2131558548;

	public static final int weibo_btn_width = 2131558550;

	public static final int wifi_share_width = 2131558587;

	/**
	 * The text_size_N IDs run downward as N rises: text_size_7 is 2131558472, text_size_8 is
	 * 2131558471, and so on by one until text_size_32 is 2131558447. Comparing two IDs therefore
	 * says nothing about which text is larger; to compare sizes, resolve both through the resource
	 * lookup first.
	 */
	public static final int text_size_7 = 2131558472;

	public static final int text_size_8 = 2131558471;

	public static final int text_size_9 = 2131558470;

	public static final int text_size_10 = 2131558469;

	public static final int text_size_11 = 2131558468;

	public static final int text_size_12 = 2131558467;

	public static final int text_size_13 = 2131558466;

	public static final int text_size_14 = 2131558465;

	public static final int text_size_15 = 2131558464;

	public static final int text_size_16 = 2131558463;

	public static final int text_size_17 = 2131558462;

	public static final int text_size_18 = 2131558461;

	public static final int text_size_19 = 2131558460;

	public static final int text_size_20 = 2131558459;

	public static final int text_size_21 = 2131558458;

	public static final int text_size_22 = 2131558457;

	public static final int text_size_23 = 2131558456;

	public static final int text_size_24 = 2131558455;

	public static final int text_size_25 = 2131558454;

	public static final int text_size_26 = 2131558453;

	public static final int text_size_27 = 2131558452;

	public static final int text_size_28 = 2131558451;

	public static final int text_size_29 = 2131558450;

	public static final int text_size_30 = 2131558449;

	public static final int text_size_31 = 2131558448;

	public static final int text_size_32 = 2131558447;

	/**
	 * The textsize_ group, with no underscore after text, is separate from the text_size_N series
	 * above. For instance textsize_title is 2131558527 and textsize_title_l is 2131558593, so
	 * similar names here neither share IDs nor sit next to each other.
	 */
	public static final int textsize_btn = 2131558594;

	public static final int textsize_btn_l = 2131558526;

	public static final int textsize_btn_s = 2131558530;

	public static final int textsize_info = 2131558595;

	public static final int textsize_intro = 2131558597;

	public static final int textsize_muted = 2131558531;

	public static final int textsize_muted_s = 2131558532;

	public static final int textsize_title = 2131558527;

	public static final int textsize_title_l = 2131558593;

	public static final int textsize_title_large = 2131558533;

	public static final int textsize_title_nav = 2131558525;

	public static final int textsize_title_s = 2131558529;

	public static final int textsize_title_s_x = 2131558528;

	/**
	 * The space_N block follows the same reversed pattern as text_size_N. space_3 is 2131558500,
	 * and each step up in N lowers the ID by one, down to space_30 at 2131558473.
	 */
	public static final int space_3 = 2131558500;

	public static final int space_4 = 2131558499;

	public static final int space_5 = 2131558498;

	public static final int space_6 = 2131558497;

	public static final int space_7 = 2131558496;

	public static final int space_8 = 2131558495;

	public static final int space_9 = 2131558494;

	public static final int space_10 = 2131558493;

	public static final int space_11 = 2131558492;

	public static final int space_12 = 2131558491;

	public static final int space_13 = 2131558490;

	public static final int space_14 = 2131558489;

	public static final int space_15 = 2131558488;

	public static final int space_16 = 2131558487;

	public static final int space_17 = 2131558486;

	public static final int space_18 = 2131558485;

	public static final int space_19 = 2131558484;

	public static final int space_20 = 2131558483;

	public static final int space_21 = 2131558482;

	public static final int space_22 = 2131558481;

	public static final int space_23 = 2131558480;

	public static final int space_24 = 2131558479;

	public static final int space_25 = 2131558478;

	public static final int space_26 = 2131558477;

	public static final int space_27 = 2131558476;

	public static final int space_28 = 2131558475;

	public static final int space_29 = 2131558474;

	public static final int space_30 = 2131558473;

	/**
	 * space_1 and space_2 close the class, yet their values come at the top of that run.
	 * 2131558502 and 2131558501 sit just above space_3's 2131558500, completing a contiguous block
	 * from 2131558473 to 2131558502.
	 */
	public static final int space_1 = 2131558502;

	public static final int space_2 = 2131558501;
}
