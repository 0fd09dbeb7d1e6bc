/*
 * Maps the app's style and theme resources to integer IDs, so code can apply a look by constant.
 * Examples are setting an activity theme, building a dialog with a theme, or giving a view a
 * default style. The class only stores these numbers, and Android's resource system resolves each
 * ID to the style's attributes when it is applied. Every field is a public static final int
 * written in hex, and none depends on another or on call order.
 */
package com.zalvafen.smartcity;

/**
 * Final and made only of static constants, it acts as a namespace. An ID found here is meant for
 * places that expect a style or theme, not for a dimension or layout lookup.
 */
public final class R$style {
	/**
	 * The public constructor does nothing. Instances hold no data, so every use goes through the
	 * class name, for example R$style.AppTheme.
	 */
	public R$style() {
	}

	/**
	 * Each value is a compile-time constant, so a class that reads it keeps its own copy of the
	 * number. Edit a value only together with a rebuild of every user, or they go on passing the
	 * old ID.
	 */
	public static final int ActionStyle_Layout=0x7f090023;
	public static final int ActionTitleStyle_layout=0x7f090024;
	/**
	 * AppBaseTheme holds 0x7f090000, the lowest ID in the class. AppTheme is 0x7f090001 and
	 * AlertDialog is 0x7f090002, even though AlertDialog is declared between them. Lookups go by
	 * value, so line order carries no meaning.
	 */
	public static final int AppBaseTheme=0x7f090000;
	public static final int AlertDialog=0x7f090002;
	public static final int AppTheme=0x7f090001;

	public static final int AnimBottom=0x7f090069;

	public static final int App_btn=0x7f09006b;

	public static final int CommentsDialog=0x7f09003f;

	public static final int CustomCirclePageIndicator=0x7f09004c;

	public static final int CustomLinePageIndicator=0x7f09004b;

	public static final int CustomTabPageIndicator=0x7f09004d;

	public static final int CustomTabPageIndicator_Text=0x7f09004e;

	public static final int CustomTitlePageIndicator=0x7f09004a;

	public static final int CustomUnderlinePageIndicator=0x7f09004f;

	public static final int HeadTitleStyle=0x7f090025;

	public static final int MenuDrawer=0x7f090042;
	public static final int MenuDrawer_Widget=0x7f090043;
	public static final int MenuDrawer_Widget_Category=0x7f090044;
	public static final int MenuDrawer_Widget_Title=0x7f090045;
	public static final int PopupAnimation=0x7f09006a;
	public static final int StyledIndicators=0x7f090049;
	public static final int TextAppearance_TabPageIndicator=0x7f090006;
	public static final int Theme_PageIndicatorDefaults=0x7f090003;
	/**
	 * Theme_PageIndicatorDefaults is 0x7f090003, but its 2 variant is 0x7f09009b, and the NoTitle
	 * pair likewise lands at 0x7f09009a and 0x7f09009c. Similar names do not imply nearby IDs or a
	 * link between the styles, so each must be chosen by its own name.
	 */
	public static final int Theme_PageIndicatorDefaults2=0x7f09009b;
	public static final int Theme_PageIndicatorDefaults_NoTitle=0x7f09009a;
	public static final int Theme_PageIndicatorDefaults_NoTitle2=0x7f09009c;
	public static final int Translucent=0x7f09006d;
	public static final int Transparent=0x7f09006f;
	public static final int Widget=0x7f090004;
	public static final int Widget_IconPageIndicator=0x7f090007;
	public static final int Widget_TabPageIndicator=0x7f090005;
	public static final int Widget_TabPageIndicator2=0x7f09009e;
	public static final int Widget_TabPageIndicator_Text=0x7f09009d;
	public static final int Widget_TabPageIndicator_Text2=0x7f09009f;

	public static final int Title_Text=0x7f09001f;
	public static final int Main_Text=0x7f09001e;
	public static final int Prompt_Text=0x7f09001d;

	public static final int Profile_Line_layout=0x7f090020;

	public static final int ListItem_Item=0x7f090022;

	public static final int hbl_list_view_style=0x7f090021;
	public static final int hbl_loading_textAppearance_style=0x7f090026;
	public static final int itv_plugin_dialog=0x7f090028;
	public static final int itv_plugin_Theme_CustomDialog=0x7f090027;
	public static final int itv_plugin_Theme_NoTitle=0x7f090029;
	public static final int itv_plugin_common_textAppearance_style=0x7f09002a;
	public static final int itv_plugin_list_view_style=0x7f09002b;
	public static final int itv_plugin_load_error_style=0x7f09002c;
	/**
	 * The ycx_plugin entries show value and declaration order parting ways. common_textAppearance
	 * is 0x7f0900a0 and load_error is 0x7f0900a2, while videogroup_btn, declared last, is
	 * 0x7f0900a1. 0x7f0900a2 is the highest value in the class.
	 */
	public static final int ycx_plugin_common_textAppearance_style=0x7f0900a0;
	public static final int ycx_plugin_load_error_style=0x7f0900a2;
	public static final int ycx_plugin_videogroup_btn_style=0x7f0900a1;

	public static final int accountEditText=0x7f09001c;
	public static final int accountInputBorder=0x7f09001b;

	public static final int btn=0x7f090051;
	public static final int btn_padding=0x7f090052;
	public static final int btn_padding_s=0x7f090053;

	public static final int car_inspec_AppBaseTheme=0x7f090008;
	public static final int car_inspec_AppTheme=0x7f09000a;
	public static final int car_inspec_bar=0x7f09000c;
	public static final int car_inspec_button=0x7f090010;
	public static final int car_inspec_edit=0x7f090011;
	public static final int car_inspec_main_radioButton=0x7f09000d;
	public static final int car_inspec_menu_radioButton=0x7f09000b;
	public static final int car_inspec_more_button_textStyle=0x7f09000f;
	public static final int car_inspec_navi_bar=0x7f090009;
	public static final int car_inspec_textStyle=0x7f09000e;
	public static final int client_suggest_title=0x7f090072;
	public static final int college_CommentsDialog=0x7f090018;
	public static final int college_CustomDialog=0x7f090013;
	public static final int college_comment=0x7f090017;
	public static final int college_comment_dialog_radio=0x7f090019;
	public static final int college_listview=0x7f090014;
	public static final int college_loading_textappearance=0x7f090016;
	public static final int college_main_footbar_radio=0x7f090012;
	public static final int college_popupAnimation=0x7f09001a;
	public static final int college_pull_refresh_listview=0x7f090015;
	public static final int comment_dialog_radio=0x7f09003e;

	public static final int dialog=0x7f09006e;
	public static final int progressdialog=0x7f090071;
	public static final int weatherTextShadow=0x7f090070;
	public static final int item_name_text=0x7f090083;
	public static final int dot_style=0x7f090050;
	public static final int item=0x7f090082;
	public static final int sort_text=0x7f090081;
	public static final int third_btn=0x7f090084;
	public static final int page_title=0x7f090076;
	public static final int page_title_textview=0x7f090077;

	public static final int myactivity_home_relativelayout=0x7f09007a;
	public static final int myactivity_home_left_color_blue=0x7f09007b;
	public static final int myactivity_home_left_color_green=0x7f09007c;
	public static final int myactivity_home_left_img=0x7f09007d;
	public static final int myactivity_home_title_txt=0x7f09007e;
	public static final int myactivity_home_num_txt=0x7f09007f;
	public static final int myactivity_home_right_img=0x7f090080;

	public static final int page_title_button_left=0x7f090078;
	public static final int third_btn_base=0x7f090085;
	public static final int third_btn_parent_with_drawable=0x7f090086;
	public static final int third_text_main=0x7f09008a;
	public static final int third_detail_text=0x7f09008c;
	public static final int third_friend_detail_text=0x7f09008d;
	public static final int third_detail_text_main=0x7f09008e;
	public static final int third_detail_text_main_click=0x7f090090;

	public static final int page_title_button_right=0x7f090079;
	public static final int third_detail_item=0x7f090094;
	public static final int third_list_seperator=0x7f090095;
	public static final int third_gender_icon=0x7f090097;
	public static final int third_list_btn=0x7f090098;
	public static final int third_customdialog=0x7f090099;

	public static final int house_detail_text=0x7f090067;
	public static final int suggest_button=0x7f090075;
	public static final int nav_title_ellipsize=0x7f09005b;

	public static final int suggest_address=0x7f090074;
	public static final int loading_small=0x7f090038;

	public static final int footbar=0x7f090039;
	public static final int news_pages_radio=0x7f090047;
	public static final int return_image=0x7f09002d;
	public static final int mission_title=0x7f09002e;
	public static final int mission_title_black=0x7f09002f;
	public static final int mission_title_more=0x7f090030;
	public static final int mission_content=0x7f090031;
	public static final int mission_state=0x7f090032;
	public static final int main_head_title=0x7f090035;
	public static final int startup=0x7f090034;
	public static final int news_pages_comment=0x7f090046;
	public static final int news_pages_font_radio=0x7f090048;
	public static final int main_head_city=0x7f090037;
	public static final int widget_listview=0x7f090041;
    public static final int main_footbar_radio=0x7f09003a;

	public static final int main_footbar_cutline=0x7f090040;

	public static final int goldcoin=0x7f090033;
	public static final int house_news_radio=0x7f090057;
	public static final int house_rental_btn=0x7f09005a;
	public static final int life_home_btn=0x7f090068;
	public static final int life_pay_radio=0x7f090056;
	public static final int list_space_padding_m=0x7f09005f;
	public static final int new_house_radio=0x7f090058;
	public static final int notification_btn=0x7f09006c;
	/**
	 * search_padding_h also names a dimension in R$dimen, where its ID is 2131558541. The one here
	 * refers to a style, so apply it as a style and read the other through a dimension lookup.
	 */
	public static final int search_padding=0x7f090054;
	public static final int search_padding_h=0x7f090055;
	public static final int space_padding_h_m=0x7f090063;
	public static final int space_padding_h_s=0x7f090061;
	public static final int space_padding_l=0x7f090066;
	public static final int space_padding_m=0x7f09005c;
	public static final int space_padding_s=0x7f090060;
	public static final int space_padding_v_l=0x7f090065;
	public static final int space_padding_v_m=0x7f090064;
	public static final int space_padding_v_s=0x7f090062;
	public static final int suggest_content=0x7f090073;
	public static final int third_call_btn=0x7f090087;
	public static final int third_detail_seperator=0x7f090091;
	public static final int third_detail_text_main_edit=0x7f09008f;
	public static final int third_friend_seperator=0x7f090093;
	public static final int third_myrequest_seperator=0x7f090092;
	public static final int third_seperator_vertical=0x7f090096;
	public static final int third_tab=0x7f090088;
	public static final int third_tab_parent=0x7f090089;
	public static final int third_text=0x7f09008b;
	/**
	 * The v2_ entries are separate styles with their own IDs, for example v2_main_footbar_radio at
	 * 0x7f09003c beside main_footbar_radio at 0x7f09003a. Choosing one over the other selects a
	 * different style entry.
	 */
	public static final int v2_main_footbar_more_radio=0x7f09003d;
	public static final int v2_main_footbar_radio=0x7f09003c;
	public static final int v2_main_footbar_radio_style=0x7f09003b;
	public static final int v2_main_head_city=0x7f090036;
	public static final int v2_new_house_radio=0x7f090059;
	public static final int v2_space_padding_m=0x7f09005e;
	public static final int v2_space_padding_weibo_item=0x7f09005d;

}
