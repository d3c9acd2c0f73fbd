/*
 * Declares 444 int constants, each an Android-style packed resource id for one string, plus a
 * private constructor; there are no methods, no mutable state and no call order to follow. Every
 * value has the same upper half, 0x7f0d, so the fields differ only in the low 16-bit entry index,
 * and the values rise strictly from the first field to the last. An id of this kind is the
 * argument that Android's Resources.getString(int) and Context.getString(int) take. Each field is
 * a static final int set from a literal, so javac copies the number into any class that reads it,
 * and a changed value reaches that class only after it is recompiled.
 */
package com.aldelix.lib.choose;

/**
 * 字符串 资源
 */
public final class R$string {
  /**
   * Under Android's id layout this value splits into three parts. 0x7f0d0000 >>> 24 gives 0x7f
   * (127), the package byte. (0x7f0d0000 >>> 16) & 0xFF gives 0x0d (13), the type byte, which
   * every field here shares. 0x7f0d0000 & 0xFFFF gives 0, the entry index, the lowest in the
   * class. In decimal the whole value is 2131558400.
   */
  public static final int abc_action_bar_home_description=0x7f0d0000;
  /**
   * The opening ids are consecutive, each the previous one plus 1. Here (0x7f0d0001 & 0xFFFF) is
   * 1, and the run goes unbroken through aboutTel at 0x1e (30).
   */
  public static final int abc_action_bar_up_description=0x7f0d0001;
  public static final int abc_action_menu_overflow_description=0x7f0d0002;
  public static final int abc_action_mode_done=0x7f0d0003;
  public static final int abc_activity_chooser_view_see_all=0x7f0d0004;
  public static final int abc_activitychooserview_choose_application=0x7f0d0005;
  public static final int abc_capital_off=0x7f0d0006;
  public static final int abc_capital_on=0x7f0d0007;
  public static final int abc_menu_alt_shortcut_label=0x7f0d0008;
  public static final int abc_menu_ctrl_shortcut_label=0x7f0d0009;
  public static final int abc_menu_delete_shortcut_label=0x7f0d000a;
  public static final int abc_menu_enter_shortcut_label=0x7f0d000b;
  public static final int abc_menu_function_shortcut_label=0x7f0d000c;
  public static final int abc_menu_meta_shortcut_label=0x7f0d000d;
  public static final int abc_menu_shift_shortcut_label=0x7f0d000e;
  public static final int abc_menu_space_shortcut_label=0x7f0d000f;
  public static final int abc_menu_sym_shortcut_label=0x7f0d0010;
  public static final int abc_prepend_shortcut_label=0x7f0d0011;
  /**
   * As a worked check inside the consecutive run, 0x7f0d0012 & 0xFFFF is 0x12, or 18. That makes
   * this the 19th field counting from abc_action_bar_home_description at index 0.
   */
  public static final int abc_search_hint=0x7f0d0012;
  public static final int abc_searchview_description_clear=0x7f0d0013;
  public static final int abc_searchview_description_query=0x7f0d0014;
  public static final int abc_searchview_description_search=0x7f0d0015;
  public static final int abc_searchview_description_submit=0x7f0d0016;
  public static final int abc_searchview_description_voice=0x7f0d0017;
  public static final int abc_shareactionprovider_share_with=0x7f0d0018;
  public static final int abc_shareactionprovider_share_with_application=0x7f0d0019;
  public static final int abc_toolbar_collapse_description=0x7f0d001a;
  public static final int aboutAddress=0x7f0d001b;
  public static final int aboutCompany=0x7f0d001c;
  public static final int aboutContent=0x7f0d001d;
  public static final int aboutTel=0x7f0d001e;
  /**
   * The entry index jumps here from 0x1e to 0x20. alias_hint is the 32nd field, with zero-based
   * position 31, but its index is 32. From this point position and index part ways, so adding 1 to
   * aboutTel does not give alias_hint, and an id must be read from its own field.
   */
  public static final int alias_hint=0x7f0d0020;
  /**
   * As a compile-time constant, 0x7f0d0021 (decimal 2131558433) may appear as a switch case label
   * or an annotation argument. A final field set at run time could not be used in either place.
   */
  public static final int app_name=0x7f0d0021;
  public static final int appbar_scrolling_view_behavior=0x7f0d0022;
  public static final int apply_time=0x7f0d0023;
  public static final int area=0x7f0d0024;
  public static final int area_format=0x7f0d0025;
  public static final int askForCustomPrice=0x7f0d0026;
  public static final int askForMoreAdvice=0x7f0d0027;
  public static final int assesLeaseTitlePrice=0x7f0d0028;
  public static final int assesSaleTitlePrice=0x7f0d0029;
  public static final int assessFaild=0x7f0d002a;
  public static final int assessNow=0x7f0d002b;
  public static final int assessing=0x7f0d002c;
  public static final int assistPart1=0x7f0d002d;
  public static final int assistSinglePrice=0x7f0d002e;
  public static final int assistTotalPrice=0x7f0d002f;
  public static final int audit_passed=0x7f0d0030;
  public static final int audit_passed_message=0x7f0d0031;
  public static final int audit_pending=0x7f0d0032;
  public static final int audit_refused=0x7f0d0033;
  public static final int audit_refused_message=0x7f0d0034;
  public static final int audit_time=0x7f0d0035;
  public static final int basicDevice=0x7f0d0036;
  public static final int border_bottom=0x7f0d0037;
  public static final int border_top=0x7f0d0038;
  public static final int bottom_sheet_behavior=0x7f0d0039;
  public static final int brvah_load_complete=0x7f0d003a;
  public static final int brvah_load_end=0x7f0d003b;
  public static final int brvah_load_failed=0x7f0d003c;
  public static final int brvah_loading=0x7f0d003d;
  public static final int buildType=0x7f0d003e;
  public static final int buildYear=0x7f0d003f;
  public static final int buildingNo=0x7f0d0040;
  public static final int buildingNoNotice=0x7f0d0041;
  public static final int buildingSize=0x7f0d0042;
  public static final int bukaopu=0x7f0d0043;
  public static final int calculatting=0x7f0d0044;
  /**
   * A wider jump follows calculatting at 0x44: this field is 0x49 (73), and no field in this class
   * uses 0x45 through 0x48. A range test such as id >= calculatting && id <=
   * character_counter_content_description therefore also admits four values no field here has.
   */
  public static final int character_counter_content_description=0x7f0d0049;
  public static final int character_counter_pattern=0x7f0d004a;
  public static final int click_to_reload=0x7f0d004b;
  public static final int close_time=0x7f0d004c;
  public static final int com_sina_weibo_sdk_login=0x7f0d004d;
  public static final int com_sina_weibo_sdk_login_with_weibo_account=0x7f0d004e;
  public static final int com_sina_weibo_sdk_logout=0x7f0d004f;
  public static final int commitFailed=0x7f0d0050;
  public static final int commitSuccess=0x7f0d0051;
  public static final int committingFeedBack=0x7f0d0052;
  public static final int company_fjgj=0x7f0d0053;
  public static final int company_jz=0x7f0d0054;
  public static final int company_ld=0x7f0d0055;
  /**
   * confirm (0x56) and confirm_delete (0x57) differ by one. All 444 values in the class are
   * distinct, which was checked field by field as strictly ascending. So any group of these fields
   * can be the case labels of one switch without a duplicate-label compile error.
   */
  public static final int confirm=0x7f0d0056;
  public static final int confirm_delete=0x7f0d0057;
  /**
   * From here the indices skip in several places. decoration follows confirm_delete after a gap of
   * two (0x58 and 0x59 unused). dimensionSubTitile follows delete after 0x5c. empty follows edit
   * after 0x62. Short stretches stay consecutive, but the class as a whole does not.
   */
  public static final int decoration=0x7f0d005a;
  public static final int delete=0x7f0d005b;
  public static final int dimensionSubTitile=0x7f0d005d;
  public static final int discovery=0x7f0d005e;
  public static final int discovery_no_data=0x7f0d005f;
  public static final int dui=0x7f0d0060;
  public static final int edit=0x7f0d0061;
  public static final int empty=0x7f0d0063;
  public static final int error_alias_empty=0x7f0d0064;
  public static final int error_style_empty=0x7f0d0065;
  public static final int estateCompare=0x7f0d0066;
  public static final int expired_alert=0x7f0d0067;
  public static final int expired_message=0x7f0d0068;
  public static final int fab_transformation_scrim_behavior=0x7f0d0069;
  public static final int fab_transformation_sheet_behavior=0x7f0d006a;
  public static final int face=0x7f0d006b;
  public static final int failed=0x7f0d006c;
  public static final int finish=0x7f0d006d;
  public static final int floor=0x7f0d006e;
  public static final int floorNo=0x7f0d006f;
  public static final int full_pay=0x7f0d0070;
  public static final int guanbijiaoyi=0x7f0d0071;
  public static final int hallUnit=0x7f0d0072;
  public static final int hide_bottom_view_on_scroll_behavior=0x7f0d0073;
  public static final int hightestPrice=0x7f0d0074;
  public static final int houseKeeperWeb=0x7f0d0075;
  /**
   * housePriceHistory is 0x77 while houseKeeperWeb is 0x75, so 0x76 has no field here. The same
   * single-step skip recurs at houseType to how (0x79 to 0x7b).
   */
  public static final int housePriceHistory=0x7f0d0077;
  public static final int houseRight=0x7f0d0078;
  public static final int houseType=0x7f0d0079;
  public static final int how=0x7f0d007b;
  public static final int image_url=0x7f0d007c;
  public static final int input_ha_name=0x7f0d007d;
  public static final int jiaofang_time=0x7f0d007e;
  public static final int lease=0x7f0d007f;
  public static final int leasePriceHistory=0x7f0d0080;
  public static final int leaseType=0x7f0d0081;
  public static final int lend=0x7f0d0082;
  public static final int lend_time=0x7f0d0083;
  public static final int loaddingViewPleaseWait=0x7f0d0084;
  public static final int lowestPrice=0x7f0d0085;
  public static final int meetingTime=0x7f0d0087;
  public static final int more_agent=0x7f0d0088;
  public static final int more_leasehouse=0x7f0d0089;
  public static final int more_salehouse=0x7f0d008a;
  public static final int more_serveha=0x7f0d008b;
  /**
   * 0x8c is 140 in decimal. So mtrl_chip_close_icon_content_description sits at entry 140, even
   * though far fewer than 140 fields come before it in the list.
   */
  public static final int mtrl_chip_close_icon_content_description=0x7f0d008c;
  public static final int name=0x7f0d008d;
  /**
   * After name at 0x8d the index resumes at 0x90, so 0x8e and 0x8f are unused here.
   * noNavigationActivity then skips 0x91 as well.
   */
  public static final int network_no_active=0x7f0d0090;
  public static final int noNavigationActivity=0x7f0d0092;
  public static final int noSampleHaData=0x7f0d0093;
  public static final int no_active_network=0x7f0d0094;
  public static final int no_data=0x7f0d0095;
  public static final int no_ha_name=0x7f0d0096;
  public static final int no_relevant_info=0x7f0d0098;
  /**
   * not_uploaded is 0x9b, three above no_relevant_info at 0x98. From here the ids run
   * consecutively through pleaseSelectBuildType at 0xa6.
   */
  public static final int not_uploaded=0x7f0d009b;
  public static final int open_map=0x7f0d009c;
  public static final int other_bank_lend=0x7f0d009d;
  public static final int password_toggle_content_description=0x7f0d009e;
  public static final int path_password_eye=0x7f0d009f;
  public static final int path_password_eye_mask_strike_through=0x7f0d00a0;
  public static final int path_password_eye_mask_visible=0x7f0d00a1;
  public static final int path_password_strike_through=0x7f0d00a2;
  public static final int pleaseEnterAddressInfo=0x7f0d00a3;
  public static final int pleaseEnterFeedbackContent=0x7f0d00a4;
  public static final int pleaseSelect=0x7f0d00a5;
  public static final int pleaseSelectBuildType=0x7f0d00a6;
  public static final int pleaseSelectFace=0x7f0d00a8;
  public static final int pleaseSelectFace2=0x7f0d00a9;
  public static final int pleaseSelectFace3=0x7f0d00aa;
  public static final int pleaseSelectHallNo=0x7f0d00ab;
  public static final int pleaseSelectRoomNo=0x7f0d00ac;
  public static final int pleaseSelectUsage=0x7f0d00ad;
  public static final int pleaseSelectZhuangXiu=0x7f0d00ae;
  /**
   * This is one of the larger jumps in the class. pleaseSelectZhuangXiu ends at 0xae and
   * priceDetailFeedbackDesc starts at 0xb3, leaving 0xaf to 0xb2 unused here.
   */
  public static final int priceDetailFeedbackDesc=0x7f0d00b3;
  public static final int recycler_swipe_click_load_more=0x7f0d00b4;
  public static final int recycler_swipe_data_empty=0x7f0d00b5;
  public static final int recycler_swipe_load_error=0x7f0d00b6;
  public static final int recycler_swipe_load_more_message=0x7f0d00b7;
  public static final int recycler_swipe_more_not=0x7f0d00b8;
  public static final int refuse_lend=0x7f0d00ba;
  public static final int refuse_time=0x7f0d00bb;
  public static final int refused_reason=0x7f0d00bc;
  public static final int roomNo=0x7f0d00bd;
  public static final int roomNotice=0x7f0d00be;
  public static final int roomUnit=0x7f0d00bf;
  public static final int sale=0x7f0d00c0;
  public static final int save_time=0x7f0d00c1;
  public static final int search_menu_title=0x7f0d00c2;
  public static final int search_not_result_tip=0x7f0d00c3;
  /**
   * shareTitle at 0xc6 follows search_not_result_tip at 0xc3. Any code that steps through ids by
   * adding 1 would reach 0xc4 and 0xc5, which no field here names.
   */
  public static final int shareTitle=0x7f0d00c6;
  public static final int sign_time=0x7f0d00c7;
  public static final int signed_full_pay=0x7f0d00c8;
  public static final int signed_unpay=0x7f0d00c9;
  /**
   * status_bar_notification_info_overflow is 0xcb, one past the skipped 0xca. It opens the longest
   * unbroken run in the class.
   */
  public static final int status_bar_notification_info_overflow=0x7f0d00cb;
  /**
   * From 0xcc up to supplyment_hint at 0x1a0, 213 fields in a row are consecutive. The field at
   * zero-based position n within that run has id 0x7f0d00cc + n. Worked example:
   * string_hint_paying_successed is at n = 54, and 0xcc + 54 = 0x102, which matches its value.
   */
  public static final int string_account_forget_password=0x7f0d00cc;
  public static final int string_account_login=0x7f0d00cd;
  public static final int string_account_register=0x7f0d00ce;
  public static final int string_alert_logout=0x7f0d00cf;
  public static final int string_alert_title=0x7f0d00d0;
  public static final int string_autoreg_start=0x7f0d00d1;
  public static final int string_binding=0x7f0d00d2;
  public static final int string_constants_type_housing=0x7f0d00d3;
  public static final int string_container_title_nearby=0x7f0d00d4;
  public static final int string_error_parse_failed=0x7f0d00d5;
  public static final int string_error_register_no_email=0x7f0d00d6;
  public static final int string_error_register_no_password=0x7f0d00d7;
  public static final int string_error_register_no_phone=0x7f0d00d8;
  public static final int string_error_register_no_realname=0x7f0d00d9;
  public static final int string_error_register_no_username=0x7f0d00da;
  public static final int string_format_nearby_bound=0x7f0d00db;
  public static final int string_format_not_near_housing=0x7f0d00dc;
  public static final int string_format_setting_date_check=0x7f0d00dd;
  public static final int string_format_setting_date_create=0x7f0d00de;
  public static final int string_getcode=0x7f0d00df;
  public static final int string_hint_account_error_password=0x7f0d00e0;
  public static final int string_hint_account_login_forget_password_new_password=0x7f0d00e1;
  public static final int string_hint_account_login_reset_password=0x7f0d00e2;
  public static final int string_hint_account_register_active=0x7f0d00e3;
  public static final int string_hint_account_register_call_phone=0x7f0d00e4;
  public static final int string_hint_account_register_illegle_sms_code=0x7f0d00e5;
  public static final int string_hint_account_register_no_sms_code=0x7f0d00e6;
  public static final int string_hint_account_register_verifying=0x7f0d00e7;
  public static final int string_hint_active_failed=0x7f0d00e8;
  public static final int string_hint_active_successed=0x7f0d00e9;
  public static final int string_hint_being_register=0x7f0d00ea;
  public static final int string_hint_being_uploading=0x7f0d00eb;
  public static final int string_hint_creating_housing=0x7f0d00ec;
  public static final int string_hint_deleting_file=0x7f0d00ed;
  public static final int string_hint_description=0x7f0d00ee;
  public static final int string_hint_error_already_uploading=0x7f0d00ef;
  public static final int string_hint_error_password=0x7f0d00f0;
  public static final int string_hint_feedback_sending=0x7f0d00f1;
  public static final int string_hint_geocode_failed=0x7f0d00f2;
  public static final int string_hint_has_deleted_a_photo=0x7f0d00f3;
  public static final int string_hint_housing_already_exsit=0x7f0d00f4;
  public static final int string_hint_housing_wait_for_verify=0x7f0d00f5;
  public static final int string_hint_loading_complete=0x7f0d00f6;
  public static final int string_hint_msgcode_verify_failed=0x7f0d00f7;
  public static final int string_hint_msgcode_verify_success=0x7f0d00f8;
  public static final int string_hint_no_district=0x7f0d00f9;
  public static final int string_hint_no_photo=0x7f0d00fa;
  public static final int string_hint_no_street=0x7f0d00fb;
  public static final int string_hint_no_title=0x7f0d00fc;
  public static final int string_hint_paying_failed=0x7f0d00fd;
  public static final int string_hint_paying_failed_bill=0x7f0d00fe;
  public static final int string_hint_paying_failed_net=0x7f0d00ff;
  public static final int string_hint_paying_failed_sign=0x7f0d0100;
  public static final int string_hint_paying_failed_unknow=0x7f0d0101;
  public static final int string_hint_paying_successed=0x7f0d0102;
  public static final int string_hint_radar_loading=0x7f0d0103;
  public static final int string_hint_register_change_active_way=0x7f0d0104;
  public static final int string_hint_register_error_input_email=0x7f0d0105;
  public static final int string_hint_register_error_input_password=0x7f0d0106;
  public static final int string_hint_register_error_input_phone=0x7f0d0107;
  public static final int string_hint_register_error_input_username=0x7f0d0108;
  public static final int string_hint_register_user_info_password=0x7f0d0109;
  public static final int string_hint_register_user_info_username=0x7f0d010a;
  public static final int string_hint_required=0x7f0d010b;
  public static final int string_hint_sending_failed=0x7f0d010c;
  public static final int string_hint_sending_success=0x7f0d010d;
  public static final int string_hint_setting_feedback_content=0x7f0d010e;
  public static final int string_hint_setting_feedback_no_msg=0x7f0d010f;
  public static final int string_hint_setting_feedback_phone=0x7f0d0110;
  public static final int string_hint_share_for_price=0x7f0d0111;
  public static final int string_hint_start_uploading_photo=0x7f0d0112;
  public static final int string_hint_success_finished_creating_housing=0x7f0d0113;
  public static final int string_hint_uploading_failed=0x7f0d0114;
  public static final int string_hint_uploading_failed_for_reuploading=0x7f0d0115;
  public static final int string_hint_uploading_finished=0x7f0d0116;
  /**
   * 0x117 is 279, so string_housing_date_format is at n = 279 - 204 = 75 in the consecutive run.
   * string_housing_date_format2 is then 0x118, as the run requires.
   */
  public static final int string_housing_date_format=0x7f0d0117;
  public static final int string_housing_date_format2=0x7f0d0118;
  public static final int string_housing_detail_btn_lease=0x7f0d0119;
  public static final int string_housing_detail_btn_new=0x7f0d011a;
  public static final int string_housing_detail_btn_sale=0x7f0d011b;
  public static final int string_housing_fold_price=0x7f0d011c;
  public static final int string_housing_price=0x7f0d011d;
  public static final int string_housing_price_distribute=0x7f0d011e;
  public static final int string_housing_price_rang=0x7f0d011f;
  public static final int string_housing_price_trend=0x7f0d0120;
  public static final int string_housing_rent_distribute=0x7f0d0121;
  public static final int string_housing_rent_price=0x7f0d0122;
  public static final int string_housing_rent_price_rang=0x7f0d0123;
  public static final int string_housing_rent_trending=0x7f0d0124;
  public static final int string_housing_total_trend=0x7f0d0125;
  public static final int string_item_setting_about_content1=0x7f0d0126;
  public static final int string_lease_price_unit=0x7f0d0127;
  public static final int string_load=0x7f0d0128;
  public static final int string_login_failed=0x7f0d0129;
  public static final int string_login_start=0x7f0d012a;
  public static final int string_login_submit=0x7f0d012b;
  public static final int string_login_successed=0x7f0d012c;
  public static final int string_net_error=0x7f0d012d;
  public static final int string_radar_tips_no_housing=0x7f0d012e;
  public static final int string_refresh_has_one_task=0x7f0d012f;
  public static final int string_register=0x7f0d0130;
  public static final int string_register_active_send_sms_tips=0x7f0d0131;
  public static final int string_register_error_no_msg_code=0x7f0d0132;
  public static final int string_register_error_phone=0x7f0d0133;
  public static final int string_register_get_sms=0x7f0d0134;
  public static final int string_register_hint_nickname=0x7f0d0135;
  public static final int string_register_hint_password=0x7f0d0136;
  public static final int string_register_phone_num=0x7f0d0137;
  public static final int string_register_privacy_tips=0x7f0d0138;
  public static final int string_register_retrive_sms=0x7f0d0139;
  public static final int string_register_verify_failed=0x7f0d013a;
  public static final int string_register_verify_phone=0x7f0d013b;
  public static final int string_request_failed=0x7f0d013c;
  public static final int string_sale_lease_area_unit=0x7f0d013d;
  public static final int string_sale_lease_floor_unit=0x7f0d013e;
  /**
   * The decimal value of 0x7f0d013f is 2131558400 + 319 = 2131558719. Any id in this class equals
   * 2131558400 plus its entry index.
   */
  public static final int string_sale_lease_load_more=0x7f0d013f;
  public static final int string_sale_lease_loading=0x7f0d0140;
  public static final int string_sale_lease_room_unit1=0x7f0d0141;
  public static final int string_sale_lease_room_unit2=0x7f0d0142;
  public static final int string_sale_price_unit=0x7f0d0143;
  public static final int string_search=0x7f0d0144;
  public static final int string_tag_big_radar=0x7f0d0145;
  public static final int string_tag_small_radar=0x7f0d0146;
  public static final int string_tips_image_nomore=0x7f0d0147;
  public static final int string_tips_loading=0x7f0d0148;
  public static final int string_tips_no_sdcard=0x7f0d0149;
  public static final int string_title_account_not_active=0x7f0d014a;
  public static final int string_title_account_register_active=0x7f0d014b;
  public static final int string_title_account_register_active_phone_number=0x7f0d014c;
  public static final int string_title_account_register_active_way_selector=0x7f0d014d;
  public static final int string_title_account_register_confirm_active=0x7f0d014e;
  public static final int string_title_account_register_get_verify_code=0x7f0d014f;
  public static final int string_title_address=0x7f0d0150;
  public static final int string_title_area=0x7f0d0151;
  public static final int string_title_average_price=0x7f0d0152;
  public static final int string_title_barea=0x7f0d0153;
  public static final int string_title_develop=0x7f0d0154;
  public static final int string_title_front_price=0x7f0d0155;
  public static final int string_title_housing=0x7f0d0156;
  public static final int string_title_housing_type=0x7f0d0157;
  public static final int string_title_housing_type_new=0x7f0d0158;
  public static final int string_title_housing_type_old=0x7f0d0159;
  public static final int string_title_housing_type_price=0x7f0d015a;
  public static final int string_title_more_discover=0x7f0d015b;
  public static final int string_title_more_share=0x7f0d015c;
  public static final int string_title_navigation_price=0x7f0d015d;
  public static final int string_title_parking=0x7f0d015e;
  public static final int string_title_pay_for_price=0x7f0d015f;
  public static final int string_title_paying_city_tail=0x7f0d0160;
  public static final int string_title_paying_week_btn=0x7f0d0161;
  public static final int string_title_paying_year_all_btn=0x7f0d0162;
  public static final int string_title_paying_year_btn=0x7f0d0163;
  public static final int string_title_phone_verify=0x7f0d0164;
  public static final int string_title_photo_for_price=0x7f0d0165;
  public static final int string_title_price=0x7f0d0166;
  public static final int string_title_radar=0x7f0d0167;
  public static final int string_title_radar_front_price=0x7f0d0168;
  public static final int string_title_radar_price=0x7f0d0169;
  public static final int string_title_register_confirm_phone_active=0x7f0d016a;
  public static final int string_title_register_confirm_sms_active=0x7f0d016b;
  public static final int string_title_register_send_sms=0x7f0d016c;
  public static final int string_title_rent=0x7f0d016d;
  public static final int string_title_sale_status=0x7f0d016e;
  public static final int string_title_setting_helper_startup=0x7f0d016f;
  public static final int string_title_tel=0x7f0d0170;
  public static final int string_title_uarea=0x7f0d0171;
  public static final int string_title_user_register=0x7f0d0172;
  /**
   * string_update has entry index 0x173 (371). The eleven string_value_ fields after it carry on
   * one per step, from 0x174 upward.
   */
  public static final int string_update=0x7f0d0173;
  public static final int string_value_active=0x7f0d0174;
  public static final int string_value_cancel=0x7f0d0175;
  public static final int string_value_confirm=0x7f0d0176;
  public static final int string_value_delete=0x7f0d0177;
  public static final int string_value_description=0x7f0d0178;
  public static final int string_value_district=0x7f0d0179;
  public static final int string_value_failed=0x7f0d017a;
  public static final int string_value_housing=0x7f0d017b;
  public static final int string_value_location=0x7f0d017c;
  public static final int string_value_lock=0x7f0d017d;
  public static final int string_value_minimize=0x7f0d017e;
  public static final int string_value_navigation=0x7f0d017f;
  public static final int string_value_nearby=0x7f0d0180;
  public static final int string_value_next=0x7f0d0181;
  public static final int string_value_no_housing_info=0x7f0d0182;
  public static final int string_value_no_housing_price=0x7f0d0183;
  public static final int string_value_password_is_empty=0x7f0d0184;
  public static final int string_value_price_unit=0x7f0d0185;
  public static final int string_value_radar=0x7f0d0186;
  public static final int string_value_refresh=0x7f0d0187;
  public static final int string_value_refresh_error=0x7f0d0188;
  public static final int string_value_refreshing=0x7f0d0189;
  public static final int string_value_rent=0x7f0d018a;
  public static final int string_value_rent_price_unit=0x7f0d018b;
  public static final int string_value_rent_price_unit_nozhuzhai=0x7f0d018c;
  public static final int string_value_reuploading=0x7f0d018d;
  public static final int string_value_search=0x7f0d018e;
  public static final int string_value_sent=0x7f0d018f;
  public static final int string_value_success=0x7f0d0190;
  public static final int string_value_title=0x7f0d0191;
  public static final int string_value_upload=0x7f0d0192;
  public static final int string_value_username_is_empty=0x7f0d0193;
  /**
   * The string_ prefix ends with string_wait at 0x194 (404), but the ids do not jump. style_hint
   * continues at 0x195, and the consecutive run carries on past the prefix change.
   */
  public static final int string_wait=0x7f0d0194;
  public static final int style_hint=0x7f0d0195;
  public static final int subagent_agent_title=0x7f0d0196;
  public static final int subagent_agentlist_title=0x7f0d0197;
  public static final int subagent_leasehouse_title=0x7f0d0198;
  public static final int subagent_leasehouselist_title=0x7f0d0199;
  public static final int subagent_salehouse_title=0x7f0d019a;
  public static final int subagent_salehouselist_title=0x7f0d019b;
  public static final int subagent_serveha_title=0x7f0d019c;
  public static final int subagent_servehalist_title=0x7f0d019d;
  public static final int submit_time=0x7f0d019e;
  public static final int success=0x7f0d019f;
  /**
   * supplyment_hint at 0x1a0 (416) is the last field of the 213-long consecutive run. The next
   * field, tag_hint, is 0x1a2.
   */
  public static final int supplyment_hint=0x7f0d01a0;
  /**
   * tag_hint at 0x1a2 skips 0x1a1. Consecutive ids then resume through totalFloor at 0x1af.
   */
  public static final int tag_hint=0x7f0d01a2;
  public static final int take_photo=0x7f0d01a3;
  public static final int titleLeaseBeta=0x7f0d01a4;
  public static final int titleLeaseDistributeStructor=0x7f0d01a5;
  public static final int titleLeaseTrend=0x7f0d01a6;
  public static final int titlePriceLease=0x7f0d01a7;
  public static final int titlePriceSale=0x7f0d01a8;
  public static final int titleSaleBeta=0x7f0d01a9;
  public static final int titleSaleDistributeStructor=0x7f0d01aa;
  public static final int titleSaleTrend=0x7f0d01ab;
  public static final int title_activity_discovery=0x7f0d01ac;
  public static final int title_activity_main=0x7f0d01ad;
  public static final int to_lend=0x7f0d01ae;
  public static final int totalFloor=0x7f0d01af;
  /**
   * trade_detail_address_format is 0x1b1, one past the unused 0x1b0. The nine trade_detail_
   * formats that follow take 0x1b1 through 0x1b9 in list order.
   */
  public static final int trade_detail_address_format=0x7f0d01b1;
  public static final int trade_detail_area_format=0x7f0d01b2;
  public static final int trade_detail_area_format_point_1=0x7f0d01b3;
  public static final int trade_detail_floor_format=0x7f0d01b4;
  public static final int trade_detail_ha_format=0x7f0d01b5;
  public static final int trade_detail_name_format=0x7f0d01b6;
  public static final int trade_detail_price_format=0x7f0d01b7;
  public static final int trade_detail_tel_format=0x7f0d01b8;
  public static final int trade_detail_time_format=0x7f0d01b9;
  public static final int trade_price=0x7f0d01ba;
  public static final int trade_resuse_lend_reason_format=0x7f0d01bb;
  public static final int trade_signed_price=0x7f0d01bc;
  public static final int trade_unsign_reason_format=0x7f0d01bd;
  /**
   * 0x1be is 446, so unitLeasePrice sits near the top of the index range, though nineteen more
   * fields follow it. The large indices are a result of the skipped values earlier in the class.
   */
  public static final int unitLeasePrice=0x7f0d01be;
  public static final int unitLeaseSinglePrice=0x7f0d01bf;
  public static final int unitNo=0x7f0d01c0;
  public static final int unitNotice=0x7f0d01c1;
  public static final int unitSalePrice=0x7f0d01c2;
  public static final int unitSaleTotalPrice=0x7f0d01c3;
  public static final int unitsize=0x7f0d01c4;
  public static final int unsigned=0x7f0d01c5;
  public static final int upload=0x7f0d01c6;
  public static final int upload_img=0x7f0d01c7;
  public static final int upload_later=0x7f0d01c8;
  public static final int upload_time=0x7f0d01c9;
  public static final int uploaded=0x7f0d01ca;
  public static final int usage=0x7f0d01cb;
  public static final int usage2=0x7f0d01cc;
  /**
   * watching is 0x1ce, skipping 0x1cd after usage2 at 0x1cc. The ids then run consecutively to
   * yijiaofang at 0x1d8.
   */
  public static final int watching=0x7f0d01ce;
  public static final int webPage=0x7f0d01cf;
  /**
   * These eight weibosdk_demo_ fields take 0x1d0 to 0x1d7 with no gap. The first is 464 in decimal
   * and the last is 471.
   */
  public static final int weibosdk_demo_not_support_api_hint=0x7f0d01d0;
  public static final int weibosdk_demo_toast_auth_canceled=0x7f0d01d1;
  public static final int weibosdk_demo_toast_share_canceled=0x7f0d01d2;
  public static final int weibosdk_demo_toast_share_failed=0x7f0d01d3;
  public static final int weibosdk_demo_toast_share_response_args_failed=0x7f0d01d4;
  public static final int weibosdk_demo_toast_share_response_args_success=0x7f0d01d5;
  public static final int weibosdk_demo_toast_share_success=0x7f0d01d6;
  public static final int weibosdk_demo_token_to_string_format_1=0x7f0d01d7;
  /**
   * yijiaofang at 0x1d8 (472) is the last field before the final jump. The three indices 0x1d9 to
   * 0x1db have no field here.
   */
  public static final int yijiaofang=0x7f0d01d8;
  /**
   * This is the largest id in the class: 0x7f0d01dc, entry index 476, decimal 2131558876. The
   * indices span 0 to 476, which is 477 slots for 444 fields, so 33 indices are unused. A lookup
   * array indexed by id & 0xFFFF would need length 477. The top byte 0x7f leaves the sign bit
   * clear, so every value is positive and well below Integer.MAX_VALUE (2147483647). Plain < and >
   * comparisons therefore order these ids the same way their entry indices do.
   */
  public static final int zhuangXiu=0x7f0d01dc;
  /**
   * The only constructor is private, and the class is final. Code outside the class can neither
   * create an instance nor subclass it, so the fields are reached only through the class name.
   */
  private R$string() {}
}
