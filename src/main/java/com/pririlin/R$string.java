/*
 * Maps string-resource names to fixed int IDs, one public static final int per name, so other code
 * can refer to a piece of text by a constant rather than by a literal number. All but one of the
 * fields get their value from a literal in the declaration, which makes them compile-time
 * constants that javac copies straight into any class that reads them. The remaining field,
 * noNavigationActivity, is assigned in the static initializer near the end instead. The class
 * holds no other state, has no instance methods and cannot be instantiated, so its only role is as
 * a table of shared keys.
 */
package com.pririlin;

/**
 * Being final with a private constructor, the class cannot be subclassed or instantiated, so the
 * fields below are only ever read as R$string.name.
 */
public final class R$string {
	/**
	 * Each field with a literal initializer is a constant variable, so a reader such as
	 * getString(R$string.error_style_empty) compiles to getString(2131558501). Changing a value
	 * here therefore only reaches callers that are recompiled against the new class. Declaration
	 * order carries no meaning: this field (2131558501) is declared before error_alias_empty
	 * (2131558500) even though its value is one higher.
	 */
	public static final int error_style_empty = 2131558501;
	public static final int error_alias_empty = 2131558500;
	/**
	 * The no_ names run without gaps: noNavigationActivity is 2131558546, noSampleHaData
	 * 2131558547, no_active_network 2131558548 and no_data 2131558549. Names that sort next to
	 * each other tend to get neighbouring numbers in this table.
	 */
	public static final int no_active_network = 2131558548;
	/**
	 * The com_sina_weibo_sdk_ fields are the only names here with that prefix: login is
	 * 2131558477, login_with_weibo_account 2131558478 and logout 2131558479, three consecutive
	 * values declared in a different order.
	 */
	public static final int com_sina_weibo_sdk_logout = 2131558479;
	/**
	 * 2131558871 is one above weibosdk_demo_toast_share_response_args_success (2131558869) plus
	 * two, with weibosdk_demo_toast_share_success at 2131558870 in between. The weibosdk_demo_
	 * names span 2131558864 to 2131558871.
	 */
	public static final int weibosdk_demo_token_to_string_format_1 = 2131558871;
	public static final int com_sina_weibo_sdk_login_with_weibo_account = 2131558478;
	public static final int loaddingViewPleaseWait = 2131558532;
	public static final int assistSinglePrice = 2131558446;
	public static final int assistTotalPrice = 2131558447;
	public static final int weibosdk_demo_toast_share_response_args_failed = 2131558868;
	public static final int string_hint_paying_failed_unknow = 2131558657;
	public static final int string_title_setting_helper_startup = 2131558767;
	/**
	 * 2131558400 is the lowest value in this class. Together with abc_action_bar_up_description
	 * (2131558401) and the other abc_ fields, it starts a run that reaches
	 * abc_toolbar_collapse_description at 2131558426 with no gaps in the set of abc_ values.
	 */
	public static final int abc_action_bar_home_description = 2131558400;
	public static final int string_hint_share_for_price = 2131558673;
	public static final int string_title_uarea = 2131558769;
	public static final int string_hint_paying_failed_sign = 2131558656;
	public static final int string_value_minimize = 2131558782;
	public static final int string_item_setting_about_content1 = 2131558694;
	public static final int abc_menu_meta_shortcut_label = 2131558413;
	/**
	 * An int such as this is what Android's Resources.getString(int) and Context.getString(int)
	 * accept. It is a lookup key, not the text itself, so comparing two fields compares IDs rather
	 * than strings.
	 */
	public static final int noSampleHaData = 2131558547;
	public static final int string_title_housing_type_price = 2131558746;
	public static final int string_title_paying_city_tail = 2131558752;
	public static final int string_hint_active_failed = 2131558632;
	public static final int border_bottom = 2131558455;
	/**
	 * The string_value_ fields occupy 2131558772 (string_value_active) through 2131558803
	 * (string_value_username_is_empty), with names in alphabetical order matching ascending
	 * numbers. For example, password_is_empty is 2131558788, price_unit is 2131558789 and radar is
	 * 2131558790.
	 */
	public static final int string_value_password_is_empty = 2131558788;
	public static final int string_hint_paying_failed_bill = 2131558654;
	public static final int string_housing_detail_btn_new = 2131558682;
	public static final int abc_searchview_description_clear = 2131558419;
	public static final int dimensionSubTitile = 2131558493;
	public static final int pleaseSelectZhuangXiu = 2131558574;
	public static final int string_register_hint_nickname = 2131558709;
	public static final int string_housing_price = 2131558685;
	/**
	 * The string_hint_register_error_input_ group runs email 2131558661, password 2131558662,
	 * phone 2131558663 and username 2131558664. Each is its own key, so choosing between them
	 * means selecting the field, not building a name at run time.
	 */
	public static final int string_hint_register_error_input_password = 2131558662;
	public static final int string_title_develop = 2131558740;
	public static final int string_hint_geocode_failed = 2131558642;
	public static final int string_title_price = 2131558758;
	public static final int string_title_rent = 2131558765;
	public static final int abc_action_bar_up_description = 2131558401;
	public static final int sale = 2131558592;
	public static final int string_hint_uploading_failed = 2131558676;
	public static final int no_data = 2131558549;
	public static final int string_value_active = 2131558772;
	public static final int string_radar_tips_no_housing = 2131558702;
	public static final int abc_menu_function_shortcut_label = 2131558412;
	public static final int string_account_login = 2131558605;
	public static final int unitLeasePrice = 2131558846;
	public static final int string_net_error = 2131558701;
	public static final int string_value_failed = 2131558778;
	public static final int string_hint_register_error_input_phone = 2131558663;
	public static final int string_hint_register_user_info_username = 2131558666;
	/**
	 * string_hint_paying_successed is 2131558658, and the paying_failed variants sit just below
	 * it: plain at 2131558653, bill 2131558654, net 2131558655, sign 2131558656 and unknow
	 * 2131558657.
	 */
	public static final int string_hint_paying_successed = 2131558658;
	public static final int string_housing_fold_price = 2131558684;
	public static final int string_hint_register_user_info_password = 2131558665;
	public static final int string_hint_setting_feedback_no_msg = 2131558671;
	public static final int hightestPrice = 2131558516;
	public static final int string_tips_loading = 2131558728;
	public static final int string_value_description = 2131558776;
	public static final int com_sina_weibo_sdk_login = 2131558477;
	public static final int string_housing_total_trend = 2131558693;
	public static final int lease = 2131558527;
	public static final int string_hint_required = 2131558667;
	public static final int string_title_account_not_active = 2131558730;
	public static final int string_constants_type_housing = 2131558611;
	public static final int string_register_error_no_msg_code = 2131558706;
	public static final int string_housing_rent_price_rang = 2131558691;
	public static final int abc_menu_sym_shortcut_label = 2131558416;
	public static final int string_alert_title = 2131558608;
	public static final int string_housing_rent_price = 2131558690;
	public static final int string_register_hint_password = 2131558710;
	public static final int pleaseEnterFeedbackContent = 2131558564;
	public static final int string_title_housing_type_new = 2131558744;
	public static final int string_value_district = 2131558777;
	public static final int lowestPrice = 2131558533;
	public static final int string_title_area = 2131558737;
	public static final int abc_activity_chooser_view_see_all = 2131558404;
	public static final int string_title_register_confirm_phone_active = 2131558762;
	public static final int string_register_get_sms = 2131558708;
	public static final int bukaopu = 2131558467;
	public static final int string_register = 2131558704;
	public static final int priceDetailFeedbackDesc = 2131558579;
	public static final int string_hint_housing_already_exsit = 2131558644;
	public static final int abc_capital_on = 2131558407;
	public static final int string_hint_radar_loading = 2131558659;
	public static final int how = 2131558523;
	public static final int string_title_account_register_active_way_selector = 2131558733;
	public static final int unitLeaseSinglePrice = 2131558847;
	public static final int string_housing_detail_btn_sale = 2131558683;
	public static final int leaseType = 2131558529;
	public static final int string_title_average_price = 2131558738;
	public static final int weibosdk_demo_toast_share_success = 2131558870;
	public static final int abc_menu_shift_shortcut_label = 2131558414;
	public static final int string_housing_price_rang = 2131558687;
	/**
	 * string_housing_date_format (2131558679) and string_housing_date_format2 (2131558680) are
	 * separate IDs. Code that switches formats must name the other field, since nothing here
	 * relates them beyond their adjacent numbers.
	 */
	public static final int string_housing_date_format = 2131558679;
	public static final int string_hint_description = 2131558638;
	public static final int string_hint_being_register = 2131558634;
	public static final int abc_menu_ctrl_shortcut_label = 2131558409;
	/**
	 * string_sale_lease_room_unit1 (2131558721) and string_sale_lease_room_unit2 (2131558722) are
	 * two distinct keys next to string_sale_price_unit (2131558723). The digit suffixes are part
	 * of the names, not an index into an array.
	 */
	public static final int string_sale_lease_room_unit1 = 2131558721;
	public static final int assesSaleTitlePrice = 2131558441;
	public static final int string_register_error_phone = 2131558707;
	public static final int string_title_housing_type = 2131558743;
	public static final int string_housing_price_distribute = 2131558686;
	public static final int string_register_verify_phone = 2131558715;
	public static final int weibosdk_demo_toast_share_canceled = 2131558866;
	public static final int string_title_more_discover = 2131558747;
	public static final int string_lease_price_unit = 2131558695;
	public static final int pleaseSelectHallNo = 2131558571;
	public static final int abc_activitychooserview_choose_application = 2131558405;
	public static final int buildType = 2131558462;
	public static final int abc_shareactionprovider_share_with = 2131558424;
	public static final int titleSaleDistributeStructor = 2131558826;
	public static final int string_title_parking = 2131558750;
	public static final int string_title_navigation_price = 2131558749;
	public static final int string_register_retrive_sms = 2131558713;
	public static final int string_hint_start_uploading_photo = 2131558674;
	public static final int abc_menu_enter_shortcut_label = 2131558411;
	public static final int string_hint_register_change_active_way = 2131558660;
	public static final int abc_action_menu_overflow_description = 2131558402;
	public static final int tag_hint = 2131558818;
	public static final int string_value_confirm = 2131558774;
	public static final int string_login_successed = 2131558700;
	public static final int string_login_start = 2131558698;
	public static final int string_value_radar = 2131558790;
	public static final int string_sale_lease_area_unit = 2131558717;
	public static final int string_housing_price_trend = 2131558688;
	public static final int abc_capital_off = 2131558406;
	public static final int abc_action_mode_done = 2131558403;
	public static final int string_register_verify_failed = 2131558714;
	public static final int string_value_next = 2131558785;
	public static final int string_title_more_share = 2131558748;
	public static final int string_value_navigation = 2131558783;
	public static final int string_value_sent = 2131558799;
	public static final int abc_shareactionprovider_share_with_application = 2131558425;
	public static final int string_container_title_nearby = 2131558612;
	public static final int abc_menu_delete_shortcut_label = 2131558410;
	public static final int weibosdk_demo_not_support_api_hint = 2131558864;
	public static final int string_hint_deleting_file = 2131558637;
	public static final int string_hint_active_successed = 2131558633;
	public static final int string_value_refresh_error = 2131558792;
	public static final int string_value_upload = 2131558802;
	public static final int string_sale_price_unit = 2131558723;
	public static final int string_wait = 2131558804;
	public static final int string_title_pay_for_price = 2131558751;
	public static final int floor = 2131558510;
	public static final int string_hint_paying_failed = 2131558653;
	public static final int abc_menu_space_shortcut_label = 2131558415;
	public static final int string_refresh_has_one_task = 2131558703;
	public static final int weibosdk_demo_toast_auth_canceled = 2131558865;
	public static final int string_title_tel = 2131558768;
	public static final int string_update = 2131558771;
	public static final int string_value_housing = 2131558779;
	public static final int aboutTel = 2131558430;
	/**
	 * Unlike every other field, this one has no initializer. As a blank final it must be assigned
	 * exactly once in the static block below, or the class does not compile. Because it is not a
	 * constant variable, callers read it from this class at run time instead of inlining the
	 * number.
	 */
	public static final int noNavigationActivity;
	public static final int string_title_photo_for_price = 2131558757;
	public static final int buildingSize = 2131558466;
	public static final int company_ld = 2131558485;
	public static final int string_sale_lease_floor_unit = 2131558718;
	public static final int company_fjgj = 2131558483;
	public static final int string_value_search = 2131558798;
	public static final int string_title_housing = 2131558742;
	public static final int assistPart1 = 2131558445;
	public static final int string_value_delete = 2131558775;
	public static final int string_value_title = 2131558801;
	public static final int string_hint_register_error_input_username = 2131558664;
	public static final int string_hint_loading_complete = 2131558646;
	public static final int aboutContent = 2131558429;
	public static final int string_hint_housing_wait_for_verify = 2131558645;
	public static final int string_title_account_register_confirm_active = 2131558734;
	public static final int titlePriceSale = 2131558824;
	public static final int string_alert_logout = 2131558607;
	public static final int string_value_reuploading = 2131558797;
	public static final int string_register_privacy_tips = 2131558712;
	/**
	 * usage (2131558859) and usage2 (2131558860) are adjacent but independent IDs, as are
	 * pleaseSelectFace, pleaseSelectFace2 and pleaseSelectFace3 further down.
	 */
	public static final int usage2 = 2131558860;
	public static final int string_title_sale_status = 2131558766;
	public static final int assesLeaseTitlePrice = 2131558440;
	public static final int pleaseSelectRoomNo = 2131558572;
	public static final int string_hint_no_title = 2131558652;
	public static final int totalFloor = 2131558831;
	public static final int string_title_front_price = 2131558741;
	public static final int abc_searchview_description_submit = 2131558422;
	public static final int string_hint_no_street = 2131558651;
	public static final int string_sale_lease_loading = 2131558720;
	public static final int string_housing_detail_btn_lease = 2131558681;
	public static final int string_sale_lease_room_unit2 = 2131558722;
	public static final int string_housing_date_format2 = 2131558680;
	public static final int abc_searchview_description_search = 2131558421;
	public static final int string_title_address = 2131558736;
	public static final int string_housing_rent_distribute = 2131558689;
	public static final int abc_searchview_description_voice = 2131558423;
	public static final int string_title_account_register_get_verify_code = 2131558735;
	public static final int weibosdk_demo_toast_share_failed = 2131558867;
	public static final int roomNo = 2131558589;
	public static final int abc_toolbar_collapse_description = 2131558426;
	public static final int zhuangXiu = 2131558876;
	/**
	 * status_bar_notification_info_overflow (2131558603) is the only status_ name here. It sits
	 * just below string_account_forget_password (2131558604), where the long string_ block begins.
	 */
	public static final int status_bar_notification_info_overflow = 2131558603;
	public static final int pleaseSelect = 2131558565;
	/**
	 * pleaseSelectFace is 2131558568, and pleaseSelectBuildType (2131558566) is two below it. No
	 * field in this class takes 2131558567, so the numbers within a name group need not be
	 * contiguous.
	 */
	public static final int pleaseSelectFace = 2131558568;
	public static final int string_hint_feedback_sending = 2131558641;
	public static final int pleaseSelectFace2 = 2131558569;
	public static final int string_error_parse_failed = 2131558613;
	public static final int pleaseSelectFace3 = 2131558570;
	public static final int string_title_user_register = 2131558770;
	public static final int string_account_forget_password = 2131558604;
	public static final int string_tag_big_radar = 2131558725;
	public static final int hallUnit = 2131558514;
	public static final int abc_search_hint = 2131558418;
	public static final int usage = 2131558859;
	public static final int decoration = 2131558490;
	/**
	 * image_url (2131558524) is a string-resource key like the rest. Its value is whatever text
	 * the resource holds, reached through the ID, not a URL stored in this class.
	 */
	public static final int image_url = 2131558524;
	public static final int string_account_register = 2131558606;
	public static final int dui = 2131558496;
	public static final int floorNo = 2131558511;
	public static final int assessing = 2131558444;
	public static final int abc_prepend_shortcut_label = 2131558417;
	public static final int buildYear = 2131558463;
	public static final int string_tips_no_sdcard = 2131558729;
	public static final int company_jz = 2131558484;
	public static final int abc_menu_alt_shortcut_label = 2131558408;
	public static final int abc_searchview_description_query = 2131558420;
	/**
	 * From this field to the last one, the declarations are in ascending numeric order, starting
	 * at 2131558427 and ending at 2131558869. The fields above this point are in no numeric order,
	 * so no code should depend on position.
	 */
	public static final int aboutAddress = 2131558427;
	public static final int aboutCompany = 2131558428;
	public static final int alias_hint = 2131558432;
	public static final int app_name = 2131558433;
	public static final int askForCustomPrice = 2131558438;
	public static final int askForMoreAdvice = 2131558439;
	public static final int assessFaild = 2131558442;
	public static final int assessNow = 2131558443;
	public static final int basicDevice = 2131558454;
	public static final int border_top = 2131558456;
	public static final int buildingNo = 2131558464;
	public static final int buildingNoNotice = 2131558465;
	public static final int calculatting = 2131558468;
	public static final int click_to_reload = 2131558475;
	public static final int commitFailed = 2131558480;
	public static final int commitSuccess = 2131558481;
	public static final int committingFeedBack = 2131558482;
	public static final int estateCompare = 2131558502;
	public static final int face = 2131558507;
	public static final int failed = 2131558508;
	public static final int houseKeeperWeb = 2131558517;
	public static final int housePriceHistory = 2131558519;
	public static final int houseRight = 2131558520;
	public static final int houseType = 2131558521;
	public static final int leasePriceHistory = 2131558528;
	public static final int meetingTime = 2131558535;
	public static final int pleaseEnterAddressInfo = 2131558563;
	public static final int pleaseSelectBuildType = 2131558566;
	public static final int pleaseSelectUsage = 2131558573;
	public static final int roomNotice = 2131558590;
	public static final int roomUnit = 2131558591;
	public static final int search_menu_title = 2131558594;
	public static final int shareTitle = 2131558598;
	/**
	 * The string_error_register_no_ group is email 2131558614, password 2131558615, phone
	 * 2131558616, realname 2131558617 and username 2131558618, one ID per missing field.
	 */
	public static final int string_autoreg_start = 2131558609;
	public static final int string_binding = 2131558610;
	public static final int string_error_register_no_email = 2131558614;
	public static final int string_error_register_no_password = 2131558615;
	public static final int string_error_register_no_phone = 2131558616;
	public static final int string_error_register_no_realname = 2131558617;
	public static final int string_error_register_no_username = 2131558618;
	/**
	 * The string_format_ names (2131558619 to 2131558622) suggest text with placeholders, but this
	 * class holds only IDs. Any argument count must match the resource text, not anything declared
	 * here.
	 */
	public static final int string_format_nearby_bound = 2131558619;
	public static final int string_format_not_near_housing = 2131558620;
	public static final int string_format_setting_date_check = 2131558621;
	public static final int string_format_setting_date_create = 2131558622;
	public static final int string_getcode = 2131558623;
	public static final int string_hint_account_error_password = 2131558624;
	public static final int string_hint_account_login_forget_password_new_password = 2131558625;
	public static final int string_hint_account_login_reset_password = 2131558626;
	public static final int string_hint_account_register_active = 2131558627;
	public static final int string_hint_account_register_call_phone = 2131558628;
	public static final int string_hint_account_register_illegle_sms_code = 2131558629;
	public static final int string_hint_account_register_no_sms_code = 2131558630;
	public static final int string_hint_account_register_verifying = 2131558631;
	public static final int string_hint_being_uploading = 2131558635;
	public static final int string_hint_creating_housing = 2131558636;
	public static final int string_hint_error_already_uploading = 2131558639;
	public static final int string_hint_error_password = 2131558640;
	public static final int string_hint_has_deleted_a_photo = 2131558643;
	public static final int string_hint_msgcode_verify_failed = 2131558647;
	public static final int string_hint_msgcode_verify_success = 2131558648;
	public static final int string_hint_no_district = 2131558649;
	public static final int string_hint_no_photo = 2131558650;
	public static final int string_hint_paying_failed_net = 2131558655;
	public static final int string_hint_register_error_input_email = 2131558661;
	public static final int string_hint_sending_failed = 2131558668;
	public static final int string_hint_sending_success = 2131558669;
	public static final int string_hint_setting_feedback_content = 2131558670;
	public static final int string_hint_setting_feedback_phone = 2131558672;
	public static final int string_hint_success_finished_creating_housing = 2131558675;
	public static final int string_hint_uploading_failed_for_reuploading = 2131558677;
	public static final int string_hint_uploading_finished = 2131558678;
	public static final int string_housing_rent_trending = 2131558692;
	public static final int string_login_failed = 2131558697;
	public static final int string_login_submit = 2131558699;
	public static final int string_register_active_send_sms_tips = 2131558705;
	public static final int string_register_phone_num = 2131558711;
	public static final int string_request_failed = 2131558716;
	public static final int string_sale_lease_load_more = 2131558719;
	public static final int string_tag_small_radar = 2131558726;
	public static final int string_tips_image_nomore = 2131558727;
	public static final int string_title_account_register_active = 2131558731;
	public static final int string_title_account_register_active_phone_number = 2131558732;
	public static final int string_title_barea = 2131558739;
	public static final int string_title_housing_type_old = 2131558745;
	/**
	 * The paying button IDs are week 2131558753, year_all 2131558754 and year 2131558755,
	 * following the same ascending name order as the rest of this block.
	 */
	public static final int string_title_paying_week_btn = 2131558753;
	public static final int string_title_paying_year_all_btn = 2131558754;
	public static final int string_title_paying_year_btn = 2131558755;
	public static final int string_title_phone_verify = 2131558756;
	public static final int string_title_radar = 2131558759;
	public static final int string_title_radar_front_price = 2131558760;
	public static final int string_title_radar_price = 2131558761;
	public static final int string_title_register_confirm_sms_active = 2131558763;
	public static final int string_title_register_send_sms = 2131558764;
	public static final int string_value_cancel = 2131558773;
	public static final int string_value_location = 2131558780;
	public static final int string_value_lock = 2131558781;
	public static final int string_value_nearby = 2131558784;
	public static final int string_value_no_housing_info = 2131558786;
	public static final int string_value_no_housing_price = 2131558787;
	public static final int string_value_price_unit = 2131558789;
	public static final int string_value_refresh = 2131558791;
	public static final int string_value_refreshing = 2131558793;
	public static final int string_value_rent = 2131558794;
	/**
	 * string_value_rent_price_unit (2131558795) and string_value_rent_price_unit_nozhuzhai
	 * (2131558796) are separate keys. Choosing one is done by the caller picking the field.
	 */
	public static final int string_value_rent_price_unit = 2131558795;
	public static final int string_value_rent_price_unit_nozhuzhai = 2131558796;
	public static final int string_value_success = 2131558800;
	public static final int string_value_username_is_empty = 2131558803;
	public static final int style_hint = 2131558805;
	public static final int success = 2131558815;
	/**
	 * The title fields interleave lease and sale: titleLeaseBeta 2131558820,
	 * titleLeaseDistributeStructor 2131558821, titleLeaseTrend 2131558822, titlePriceLease
	 * 2131558823, then titleSaleBeta 2131558825. titleSaleDistributeStructor, declared far above,
	 * fills 2131558826.
	 */
	public static final int titleLeaseBeta = 2131558820;
	public static final int titleLeaseDistributeStructor = 2131558821;
	public static final int titleLeaseTrend = 2131558822;
	public static final int titlePriceLease = 2131558823;
	public static final int titleSaleBeta = 2131558825;
	public static final int titleSaleTrend = 2131558827;
	/**
	 * The unit fields run unitNo 2131558848, unitNotice 2131558849, unitSalePrice 2131558850,
	 * unitSaleTotalPrice 2131558851 and unitsize 2131558852. Lower-case unitsize sorts after the
	 * capitalised names in this sequence.
	 */
	public static final int unitNo = 2131558848;
	public static final int unitNotice = 2131558849;
	public static final int unitSalePrice = 2131558850;
	public static final int unitSaleTotalPrice = 2131558851;
	public static final int unitsize = 2131558852;
	public static final int webPage = 2131558863;
	/**
	 * This is the last field with a literal value. Any added field must also be static final int
	 * to fit the pattern of direct reads such as R$string.name.
	 */
	public static final int weibosdk_demo_toast_share_response_args_success = 2131558869;

	static {
		// This block runs once, when the class is initialised. That is when noNavigationActivity
		// receives 2131558546, which falls between lowestPrice (2131558533) and noSampleHaData
		// (2131558547). Any read of the field triggers initialisation first, so callers always
		// observe the assigned value and never the default zero.
		noNavigationActivity = 2131558546;
	}

	/**
	 * The empty private constructor suppresses the default public one, so new R$string() is
	 * rejected outside this class.
	 */
	private R$string() {}
}
