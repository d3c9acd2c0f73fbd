/*
 * Gathers named int constants into one class so other code can refer to a numeric id by a readable
 * name, such as R$id.btn_ok, instead of writing the literal. Each field is public, static and
 * final with a literal initializer, so every value is fixed at compile time. There is no mutable
 * state, no method and no required order of calls. Down the listing the names run in
 * character-code order (uppercase letters, then underscore, then lowercase letters) and the values
 * climb with them from 2131296257 to 2131298026, sometimes skipping numbers. The private
 * constructor keeps the class from being instantiated, so it serves only as a namespace.
 */
package com.galnero;

/**
 * Declared final and given only static members, so it cannot be subclassed and there is no reason
 * to create an instance. The dollar sign is a legal Java identifier character, so callers write
 * R$id.btn_ok with the dollar sign included. Each field is a constant variable in the Java sense:
 * javac copies the literal into every class that reads it. A value edited here therefore does not
 * reach callers that were already compiled until they are rebuilt against this class.
 */
public final class R$id {
  /**
   * Smallest value in the class. In hexadecimal 2131296257 is 0x7F090001, and the largest,
   * xfd_progress at 2131298026, is 0x7F0906EA. So every value shares the upper sixteen bits 0x7F09
   * and differs only in the lower sixteen, which run from 1 to 1770. All values are positive and
   * stay below Integer.MAX_VALUE (2147483647) by 16185621, so adding small offsets to them cannot
   * overflow an int.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296257;
  
  /**
   * Exactly one above the field before it (2131296257 + 1 = 2131296258). Within a run of adjacent
   * names the values step by one. Where a step is skipped, the skipped number belongs to no field
   * in this class.
   */
  public static final int BaseQuickAdapter_dragging_support = 2131296258;
  
  public static final int BaseQuickAdapter_swiping_support = 2131296259;
  
  /**
   * The next field jumps from 2131296260 to 2131296268. The seven values 2131296261 through
   * 2131296267 therefore carry no name here, and code that compares an id against these constants
   * finds no match for any of them.
   */
  public static final int BaseQuickAdapter_viewholder_support = 2131296260;
  
  /**
   * Sorts after the four BaseQuickAdapter names because uppercase 'B' (code 66) comes before
   * lowercase 'a' (code 97). The four capitalised names take the lowest values even though they
   * would fall in the middle of an alphabet that ignored case.
   */
  public static final int accessibility_action_clickable_span = 2131296268;
  
  /**
   * Opens a block of 32 names with suffixes 0 through 31 that fill the consecutive values
   * 2131296269 to 2131296300 (2131296300 - 2131296269 + 1 = 32). The suffix is not the offset from
   * 2131296269. The names are ordered as text, so where suffix n lands depends on where its digits
   * sort.
   */
  public static final int accessibility_custom_action_0 = 2131296269;
  
  public static final int accessibility_custom_action_1 = 2131296270;
  
  /**
   * Comes straight after suffix 1 because names compare as strings: "1" is a prefix of "10", so
   * "_1" sorts first, then "_10" through "_19", and only then "_2". Suffix 10 is therefore
   * 2131296271, offset 2 from the block start, while suffix 2 is pushed to 2131296281.
   */
  public static final int accessibility_custom_action_10 = 2131296271;
  
  public static final int accessibility_custom_action_11 = 2131296272;
  
  public static final int accessibility_custom_action_12 = 2131296273;
  
  public static final int accessibility_custom_action_13 = 2131296274;
  
  public static final int accessibility_custom_action_14 = 2131296275;
  
  public static final int accessibility_custom_action_15 = 2131296276;
  
  public static final int accessibility_custom_action_16 = 2131296277;
  
  public static final int accessibility_custom_action_17 = 2131296278;
  
  public static final int accessibility_custom_action_18 = 2131296279;
  
  public static final int accessibility_custom_action_19 = 2131296280;
  
  /**
   * Offset 12 from the block start (2131296281 - 2131296269). The twelve slots before it go to
   * suffixes 0, 1 and 10 through 19. Code that needs the id for action number n cannot compute
   * 2131296269 + n; it has to name the field or keep its own table from n to field.
   */
  public static final int accessibility_custom_action_2 = 2131296281;
  
  public static final int accessibility_custom_action_20 = 2131296282;
  
  public static final int accessibility_custom_action_21 = 2131296283;
  
  public static final int accessibility_custom_action_22 = 2131296284;
  
  public static final int accessibility_custom_action_23 = 2131296285;
  
  public static final int accessibility_custom_action_24 = 2131296286;
  
  public static final int accessibility_custom_action_25 = 2131296287;
  
  public static final int accessibility_custom_action_26 = 2131296288;
  
  public static final int accessibility_custom_action_27 = 2131296289;
  
  public static final int accessibility_custom_action_28 = 2131296290;
  
  public static final int accessibility_custom_action_29 = 2131296291;
  
  public static final int accessibility_custom_action_3 = 2131296292;
  
  /**
   * Suffix 30 sits at 2131296293, between suffix 3 (2131296292) and suffix 4 (2131296295). As
   * text, "30" and "31" begin with "3", so they sort right after "3" and before "4".
   */
  public static final int accessibility_custom_action_30 = 2131296293;
  
  public static final int accessibility_custom_action_31 = 2131296294;
  
  public static final int accessibility_custom_action_4 = 2131296295;
  
  public static final int accessibility_custom_action_5 = 2131296296;
  
  public static final int accessibility_custom_action_6 = 2131296297;
  
  public static final int accessibility_custom_action_7 = 2131296298;
  
  public static final int accessibility_custom_action_8 = 2131296299;
  
  /**
   * Suffix 9 ends the block at 2131296300, the 32nd value counting from 2131296269, because "9"
   * sorts after every other suffix. The next name continues at 2131296301 without a gap.
   */
  public static final int accessibility_custom_action_9 = 2131296300;
  
  /**
   * Placed after all the accessibility names because comparing "acce" with "acco" decides on the
   * fourth character, 'e' (101) before 'o' (111). Its value, 2131296301, directly follows the last
   * accessibility entry.
   */
  public static final int account_login_id_login_progress = 2131296301;
  
  public static final int action_bar = 2131296302;
  
  public static final int action_bar_activity_content = 2131296303;
  
  public static final int action_bar_container = 2131296304;
  
  public static final int action_bar_root = 2131296305;
  
  public static final int action_bar_spinner = 2131296306;
  
  public static final int action_bar_subtitle = 2131296307;
  
  public static final int action_bar_title = 2131296308;
  
  public static final int action_container = 2131296309;
  
  public static final int action_context_bar = 2131296310;
  
  public static final int action_divider = 2131296311;
  
  public static final int action_image = 2131296312;
  
  public static final int action_menu_divider = 2131296313;
  
  public static final int action_menu_presenter = 2131296314;
  
  public static final int action_mode_bar = 2131296315;
  
  public static final int action_mode_bar_stub = 2131296316;
  
  public static final int action_mode_close_button = 2131296317;
  
  public static final int action_text = 2131296318;
  
  public static final int actionbarLayoutId = 2131296319;
  
  public static final int actions = 2131296320;
  
  public static final int activity_chooser_view_content = 2131296321;
  
  /**
   * A single short word is an ordinary Java identifier here, just like the longer names. It holds
   * 2131296322, and nothing in this class gives the name any meaning beyond that number.
   */
  public static final int add = 2131296322;
  
  /**
   * The capital T does not affect placement against allowancetxt. The names already differ at the
   * third character, 'e' (101) before 'l' (108), so alertTitle takes 2131296323 and allowancetxt
   * follows.
   */
  public static final int alertTitle = 2131296323;
  
  /**
   * No field holds 2131296324. The previous name has 2131296323 and this one 2131296325, so the
   * skipped number matches no name here.
   */
  public static final int allowancetxt = 2131296325;
  
  /**
   * The word always, like never, forever, auto, on and off further down, is only an identifier in
   * this class. The field does nothing by itself and simply holds 2131296326, one above
   * allowancetxt.
   */
  public static final int always = 2131296326;
  
  public static final int async = 2131296327;
  
  public static final int audit_passed_tab = 2131296328;
  
  public static final int audit_pending_tab = 2131296329;
  
  public static final int audit_refused_hint_ll = 2131296330;
  
  public static final int audit_refused_tab = 2131296331;
  
  public static final int audit_time_tv = 2131296332;
  
  public static final int auto = 2131296333;
  
  /**
   * Three numbers are skipped around here. auto holds 2131296333 and this field 2131296335, then
   * beginning has 2131296338 and bottom 2131296341. So 2131296334, 2131296336, 2131296337 and
   * 2131296340 match no field.
   */
  public static final int baseline = 2131296335;
  
  public static final int beginning = 2131296338;
  
  public static final int blocking = 2131296339;
  
  public static final int bottom = 2131296341;
  
  /**
   * Sorts before every btn-prefixed name that follows because a string that is a prefix of another
   * compares as smaller. "btn" is shorter than "btnEdit" and "btn_bind", so it takes 2131296342
   * ahead of both.
   */
  public static final int btn = 2131296342;
  
  /**
   * Placed between btn and btn_bind because 'E' (69) is lower than '_' (95). The capitalised name
   * takes 2131296343 and the underscore names start at 2131296344.
   */
  public static final int btnEdit = 2131296343;
  
  public static final int btn_bind = 2131296344;
  
  public static final int btn_bind_reg = 2131296345;
  
  public static final int btn_calc = 2131296346;
  
  public static final int btn_call = 2131296347;
  
  /**
   * Holds 2131296348, distinct from btn_ok at 2131296355. Because both initializers are literals,
   * both can appear as case labels in one switch over an int. A switch with two labels of equal
   * value would fail to compile, and these two differ by 7.
   */
  public static final int btn_close = 2131296348;
  
  public static final int btn_community_offer_subscribe_shoulouchu = 2131296349;
  
  public static final int btn_detail_photo_collect = 2131296350;
  
  public static final int btn_detail_photo_share = 2131296351;
  
  public static final int btn_login = 2131296352;
  
  public static final int btn_logout = 2131296353;
  
  public static final int btn_never_tip = 2131296354;
  
  /**
   * An int of this kind is what Android's View.findViewById and Activity.findViewById take. The
   * lookup compares ids by numeric value, so only 2131296355 matters to it, not the field name.
   */
  public static final int btn_ok = 2131296355;
  
  public static final int btn_photo = 2131296356;
  
  public static final int btn_pop_cancel = 2131296357;
  
  public static final int btn_pop_delete = 2131296358;
  
  /**
   * Jumps from btn_pop_delete at 2131296358 to 2131296360, leaving 2131296359 without a name here.
   * A search for that number among these constants finds nothing.
   */
  public static final int btn_register = 2131296360;
  
  public static final int btn_register_bank = 2131296361;
  
  public static final int btn_register_zhongjie = 2131296362;
  
  /**
   * Two values, 2131296363 and 2131296364, fall between the previous field at 2131296362 and this
   * one at 2131296365 and match no name in this class.
   */
  public static final int btn_submit = 2131296365;
  
  public static final int btn_upload = 2131296366;
  
  /**
   * Sorts after every btn_ name but after btnEdit as well. At the fourth character 's' (115) is
   * higher than both '_' (95) and 'E' (69). So btnEdit comes before the btn_ run and btnsum after
   * it, at 2131296367.
   */
  public static final int btnsum = 2131296367;
  
  /**
   * Skips 2131296368 and 2131296369 after btnsum's 2131296367. Note that btn, btnEdit and btnsum
   * are separate fields with separate values, even though they share a prefix.
   */
  public static final int buttonPanel = 2131296370;
  
  public static final int calculate = 2131296371;
  
  public static final int catalog = 2131296372;
  
  public static final int cb_xieyi = 2131296373;
  
  public static final int cbo_period = 2131296374;
  
  public static final int cbo_rate = 2131296375;
  
  public static final int cbo_repaymenttype = 2131296376;
  
  public static final int center = 2131296378;
  
  public static final int center_horizontal = 2131296379;
  
  public static final int center_point = 2131296380;
  
  public static final int center_vertical = 2131296381;
  
  /**
   * The value 2131296382 lies between center_vertical (2131296381) and this field (2131296383) and
   * is held by no name here.
   */
  public static final int checkbox = 2131296383;
  
  public static final int checked = 2131296384;
  
  public static final int choose_house_list = 2131296385;
  
  public static final int chronometer = 2131296386;
  
  public static final int cir_contact = 2131296387;
  
  /**
   * An uppercase letter in the middle of a name does not move it out of its block. The names first
   * differ at the fourth character, "y" in city against the "r"-free prefixes nearby, and the
   * value runs on at 2131296388 from cir_contact's 2131296387.
   */
  public static final int cityLetterListView = 2131296388;
  
  public static final int city_layout = 2131296389;
  
  public static final int clip_horizontal = 2131296391;
  
  public static final int clip_vertical = 2131296392;
  
  public static final int collapseActionView = 2131296393;
  
  public static final int column = 2131296394;
  
  public static final int column_reverse = 2131296395;
  
  public static final int comment_edit = 2131296397;
  
  public static final int commertxt = 2131296398;
  
  public static final int container = 2131296399;
  
  public static final int content = 2131296400;
  
  public static final int contentPanel = 2131296401;
  
  public static final int coordinator = 2131296402;
  
  public static final int country_lvcountry = 2131296403;
  
  public static final int custom = 2131296404;
  
  public static final int customPanel = 2131296406;
  
  public static final int customScrollView = 2131296407;
  
  /**
   * Capital B in dataBinding ranks below lowercase letters only where the strings first differ.
   * That comparison falls at the first character 'd', which comes after the 'c' names, so the
   * field simply continues the sequence at 2131296408.
   */
  public static final int dataBinding = 2131296408;
  
  public static final int decor_content_parent = 2131296410;
  
  public static final int default_activity_button = 2131296411;
  
  public static final int design_bottom_sheet = 2131296412;
  
  public static final int design_menu_item_action_area = 2131296413;
  
  public static final int design_menu_item_action_area_stub = 2131296414;
  
  public static final int design_menu_item_text = 2131296415;
  
  public static final int design_navigation_view = 2131296416;
  
  public static final int detailSmallMap = 2131296417;
  
  public static final int dialog_button = 2131296418;
  
  public static final int disableHome = 2131296421;
  
  public static final int diver = 2131296423;
  
  public static final int divider = 2131296424;
  
  public static final int divider_new_price = 2131296425;
  
  public static final int divider_promotion = 2131296426;
  
  public static final int dp_year = 2131296427;
  
  public static final int edit_query = 2131296428;
  
  public static final int edit_sum2 = 2131296429;
  
  public static final int empty_content = 2131296430;
  
  public static final int empty_content_choose = 2131296431;
  
  public static final int empty_not_uploaded_ll = 2131296432;
  
  public static final int end = 2131296433;
  
  public static final int et_address = 2131296436;
  
  public static final int et_code = 2131296439;
  
  public static final int et_code_pic = 2131296440;
  
  public static final int et_email_phone = 2131296445;
  
  public static final int et_high = 2131296446;
  
  public static final int et_input = 2131296448;
  
  public static final int et_input_ha = 2131296449;
  
  public static final int et_location_name = 2131296450;
  
  public static final int et_low = 2131296451;
  
  public static final int et_name = 2131296452;
  
  public static final int et_newpwd = 2131296453;
  
  public static final int et_other = 2131296456;
  
  public static final int et_password = 2131296457;
  
  public static final int et_phone = 2131296458;
  
  public static final int et_search = 2131296461;
  
  public static final int et_supplyment = 2131296462;
  
  public static final int et_tel = 2131296463;
  
  public static final int et_update = 2131296464;
  
  public static final int et_update_re = 2131296465;
  
  public static final int et_username = 2131296466;
  
  public static final int et_xfd = 2131296467;
  
  public static final int expand_activities_button = 2131296469;
  
  public static final int expanded_menu = 2131296470;
  
  /**
   * Follows expanded_menu at 2131296470 with 2131296471 skipped. fill, fill_horizontal and
   * fill_vertical then take three consecutive values because "fill" is a prefix of the other two.
   */
  public static final int fill = 2131296472;
  
  public static final int fill_horizontal = 2131296473;
  
  public static final int fill_vertical = 2131296474;
  
  public static final int filled = 2131296475;
  
  public static final int fixed = 2131296476;
  
  public static final int fixedtabs = 2131296477;
  
  /**
   * The four names fl_0 to fl_3 take 2131296479 through 2131296482, one apart. Here the digit and
   * the offset from 2131296479 coincide only because single digits sort in numeric order; a fl_10
   * would sort between fl_1 and fl_2.
   */
  public static final int fl_0 = 2131296479;
  
  public static final int fl_1 = 2131296480;
  
  public static final int fl_2 = 2131296481;
  
  public static final int fl_3 = 2131296482;
  
  public static final int fl_btm = 2131296483;
  
  public static final int fl_center = 2131296484;
  
  public static final int fl_content = 2131296485;
  
  public static final int fl_dist_lease = 2131296486;
  
  public static final int fl_dist_sale = 2131296487;
  
  public static final int fl_map_container = 2131296488;
  
  public static final int flayout = 2131296490;
  
  public static final int flex_end = 2131296491;
  
  public static final int flex_start = 2131296492;
  
  public static final int flexbox_layout = 2131296493;
  
  /**
   * Holds 2131296496, one of several values well apart from never (2131297000) and always
   * (2131296326). The names carry no ordering of their own; only the character-code sort places
   * them.
   */
  public static final int forever = 2131296496;
  
  public static final int frag_content = 2131296498;
  
  public static final int fragment_container_view_tag = 2131296499;
  
  public static final int fragment_navigation_id_chartview = 2131296500;
  
  public static final int fragment_navigation_id_location = 2131296501;
  
  public static final int fragment_navigation_id_map_group = 2131296502;
  
  public static final int fragment_navigation_id_title = 2131296503;
  
  public static final int frame_content = 2131296504;
  
  public static final int frame_one_price = 2131296505;
  
  public static final int fullWebView = 2131296506;
  
  public static final int gate_rb = 2131296507;
  
  public static final int gate_rg = 2131296508;
  
  public static final int ghost_view = 2131296509;
  
  public static final int glid_id = 2131296510;
  
  /**
   * The name gone is an identifier like any other here, holding 2131296511. It is a separate int
   * from visible (2131298003) and invisible (2131296597), which sort at very different points in
   * the listing.
   */
  public static final int gone = 2131296511;
  
  public static final int grid_around = 2131296512;
  
  public static final int grid_baozhangfang = 2131296513;
  
  public static final int grid_district = 2131296514;
  
  public static final int grid_hacl = 2131296515;
  
  public static final int grid_info = 2131296516;
  
  public static final int grid_middle_info_rent = 2131296518;
  
  public static final int grid_middle_info_sale = 2131296519;
  
  public static final int grid_new = 2131296520;
  
  public static final int grid_price = 2131296521;
  
  public static final int grid_prop = 2131296522;
  
  public static final int grid_rent_area = 2131296523;
  
  public static final int grid_rent_floor = 2131296524;
  
  public static final int grid_rent_from = 2131296525;
  
  public static final int grid_rent_layout = 2131296526;
  
  public static final int grid_rent_type = 2131296527;
  
  public static final int grid_sale = 2131296528;
  
  public static final int grid_type = 2131296529;
  
  public static final int groupLayout = 2131296530;
  
  public static final int group_divider = 2131296531;
  
  public static final int gv_custom = 2131296533;
  
  public static final int ha_info_ll = 2131296534;
  
  public static final int ha_name_tv = 2131296535;
  
  public static final int hlv_list = 2131296536;
  
  /**
   * home (2131296537) and homeAsUp (2131296538) are adjacent because "home" is a prefix of
   * "homeAsUp" and a prefix sorts first. The uppercase A does not move the longer name anywhere
   * else.
   */
  public static final int home = 2131296537;
  
  public static final int homeAsUp = 2131296538;
  
  public static final int horizontal = 2131296539;
  
  public static final int house_indicator = 2131296540;
  
  public static final int house_viewPager = 2131296541;
  
  public static final int housing_detail_id_location = 2131296542;
  
  public static final int housing_info_detail_id_loadingview = 2131296543;
  
  public static final int icon = 2131296544;
  
  public static final int icon_group = 2131296545;
  
  public static final int ifRoom = 2131296546;
  
  public static final int image = 2131296547;
  
  public static final int imageView2 = 2131296548;
  
  public static final int image_arr_period = 2131296549;
  
  public static final int image_rate_right = 2131296550;
  
  public static final int imgRichpushBtnBack = 2131296552;
  
  public static final int imgView = 2131296553;
  
  public static final int img_arr_repay = 2131296554;
  
  public static final int img_back = 2131296555;
  
  public static final int img_btm_add = 2131296556;
  
  public static final int img_btm_add2 = 2131296557;
  
  public static final int img_btm_photo = 2131296558;
  
  public static final int img_btm_photo2 = 2131296559;
  
  public static final int img_chouti = 2131296560;
  
  /**
   * The indicator names end in 0 and 1 and hold 2131296561 and 2131296562. Code that builds a name
   * from an index, for example by reflection, would need the exact field names, because the
   * numbers follow the listing, not the digit.
   */
  public static final int img_circle_indicator_0 = 2131296561;
  
  public static final int img_circle_indicator_1 = 2131296562;
  
  public static final int img_community_offer_bank = 2131296563;
  
  public static final int img_discovery = 2131296564;
  
  public static final int img_empty = 2131296565;
  
  public static final int img_house = 2131296566;
  
  public static final int img_house_type = 2131296567;
  
  public static final int img_line = 2131296568;
  
  public static final int img_location = 2131296569;
  
  public static final int img_map_change = 2131296570;
  
  public static final int img_menu = 2131296571;
  
  public static final int img_next_house = 2131296572;
  
  public static final int img_orientationView = 2131296573;
  
  public static final int img_pre_house = 2131296574;
  
  public static final int img_radar = 2131296575;
  
  public static final int img_text = 2131296576;
  
  public static final int img_to_top = 2131296577;
  
  public static final int include_city_trend = 2131296578;
  
  public static final int include_ha_houselike = 2131296579;
  
  public static final int include_ha_location = 2131296580;
  
  public static final int include_ha_score = 2131296581;
  
  public static final int include_hainfo = 2131296582;
  
  public static final int include_halist_more_condition = 2131296583;
  
  public static final int include_house_detail_describe = 2131296584;
  
  public static final int include_house_middle_rent_info = 2131296585;
  
  public static final int include_house_middle_sale_info = 2131296586;
  
  public static final int include_houselist_more_condition = 2131296587;
  
  public static final int include_second_house_list_tj = 2131296588;
  
  public static final int include_tj1 = 2131296589;
  
  public static final int include_top_tj_distict = 2131296590;
  
  public static final int include_top_tj_price = 2131296591;
  
  public static final int include_top_tj_prop = 2131296592;
  
  public static final int inclue_community_offer = 2131296593;
  
  public static final int indicator = 2131296594;
  
  public static final int info = 2131296595;
  
  public static final int inlcude_quote_detail_info = 2131296596;
  
  public static final int invisible = 2131296597;
  
  public static final int italic = 2131296598;
  
  public static final int itemDeleltebtn = 2131296599;
  
  public static final int item_collect_list_container = 2131296600;
  
  public static final int item_touch_helper_previous_elevation = 2131296601;
  
  /**
   * Four numbers, 2131296603 to 2131296606, lie between iv_ad (2131296602) and the next field at
   * 2131296607 and belong to no name here.
   */
  public static final int iv_ad = 2131296602;
  
  public static final int iv_agent_icon = 2131296607;
  
  public static final int iv_agent_medal = 2131296608;
  
  public static final int iv_agent_phone = 2131296609;
  
  public static final int iv_agent_real_name = 2131296610;
  
  public static final int iv_agent_sale = 2131296611;
  
  public static final int iv_all_price = 2131296612;
  
  public static final int iv_around = 2131296613;
  
  public static final int iv_avatar = 2131296614;
  
  public static final int iv_back = 2131296615;
  
  public static final int iv_bg = 2131296616;
  
  public static final int iv_bldgType_top = 2131296617;
  
  public static final int iv_br = 2131296618;
  
  public static final int iv_call = 2131296620;
  
  public static final int iv_city_price = 2131296624;
  
  public static final int iv_close = 2131296625;
  
  public static final int iv_code_pic = 2131296627;
  
  public static final int iv_comment = 2131296628;
  
  public static final int iv_cover = 2131296629;
  
  public static final int iv_deco_top = 2131296631;
  
  public static final int iv_detail_phone = 2131296632;
  
  public static final int iv_dis = 2131296634;
  
  public static final int iv_dis_all = 2131296635;
  
  public static final int iv_dist_price = 2131296637;
  
  public static final int iv_distance = 2131296638;
  
  public static final int iv_divider = 2131296639;
  
  public static final int iv_duibi = 2131296642;
  
  public static final int iv_enter = 2131296643;
  
  public static final int iv_face_top = 2131296644;
  
  public static final int iv_fafangdaikuan = 2131296645;
  
  public static final int iv_fafangdaikuan_r = 2131296646;
  
  public static final int iv_find_extend = 2131296647;
  
  public static final int iv_function = 2131296649;
  
  public static final int iv_house_up_down = 2131296654;
  
  public static final int iv_house_up_down_br = 2131296655;
  
  public static final int iv_houselike = 2131296657;
  
  public static final int iv_huxing_top = 2131296658;
  
  public static final int iv_icon = 2131296659;
  
  public static final int iv_identification = 2131296660;
  
  public static final int iv_image = 2131296661;
  
  public static final int iv_image_top = 2131296662;
  
  public static final int iv_item_icon = 2131296663;
  
  public static final int iv_kanfangzhong = 2131296665;
  
  public static final int iv_kanfangzhong_r = 2131296666;
  
  /**
   * iv_left at 2131296669 and iv_right at 2131296694 are far apart because the values follow
   * alphabetical position. A pair of names does not imply adjacent numbers.
   */
  public static final int iv_left = 2131296669;
  
  public static final int iv_location = 2131296670;
  
  public static final int iv_location_top = 2131296671;
  
  public static final int iv_location_top_distance = 2131296672;
  
  public static final int iv_louceng_top = 2131296673;
  
  public static final int iv_medal = 2131296677;
  
  public static final int iv_mianji_top = 2131296678;
  
  public static final int iv_news = 2131296680;
  
  public static final int iv_ol_bottom = 2131296682;
  
  public static final int iv_one_price = 2131296683;
  
  public static final int iv_origincode_top = 2131296684;
  
  public static final int iv_phone = 2131296685;
  
  public static final int iv_photo = 2131296686;
  
  public static final int iv_photo_empty = 2131296687;
  
  public static final int iv_pop_top = 2131296688;
  
  public static final int iv_price = 2131296689;
  
  public static final int iv_pro_go = 2131296690;
  
  public static final int iv_product = 2131296691;
  
  public static final int iv_recommend = 2131296692;
  
  public static final int iv_rentcode_top = 2131296693;
  
  public static final int iv_right = 2131296694;
  
  public static final int iv_right_arrow = 2131296695;
  
  public static final int iv_sale_rent = 2131296697;
  
  public static final int iv_sale_top = 2131296698;
  
  public static final int iv_sale_top_2 = 2131296699;
  
  public static final int iv_search = 2131296700;
  
  public static final int iv_search_cancel = 2131296701;
  
  public static final int iv_select = 2131296702;
  
  public static final int iv_shop = 2131296703;
  
  public static final int iv_sort = 2131296705;
  
  public static final int iv_sp = 2131296706;
  
  public static final int iv_strucode_top = 2131296707;
  
  public static final int iv_submit = 2131296712;
  
  public static final int iv_surrounding = 2131296713;
  
  public static final int iv_tip = 2131296714;
  
  public static final int iv_tong_bi = 2131296715;
  
  public static final int iv_type_divider = 2131296716;
  
  public static final int iv_weibo = 2131296717;
  
  public static final int iv_weixin = 2131296718;
  
  public static final int iv_yichengjiao = 2131296720;
  
  public static final int iv_yichengjiao_r = 2131296721;
  
  public static final int iv_yifabu = 2131296722;
  
  public static final int iv_yifabu_r = 2131296723;
  
  public static final int iv_yiqianyue = 2131296725;
  
  public static final int iv_yiqianyue_r = 2131296726;
  
  public static final int iv_yongtu_top = 2131296727;
  
  public static final int iv_zongjia_top = 2131296730;
  
  public static final int iv_zz = 2131296731;
  
  public static final int labeled = 2131296732;
  
  public static final int largeLabel = 2131296733;
  
  public static final int lay_down = 2131296734;
  
  public static final int left = 2131296736;
  
  public static final int leftTitleBtn = 2131296737;
  
  public static final int left_slide_iv = 2131296738;
  
  /**
   * line1 holds 2131296739 and the next field, line3, holds 2131296740. The digit in a name says
   * nothing about its number: there is no line2, yet the values stay consecutive.
   */
  public static final int line1 = 2131296739;
  
  public static final int line3 = 2131296740;
  
  public static final int line_more = 2131296742;
  
  public static final int linearLayout1 = 2131296743;
  
  public static final int linearLayout2 = 2131296744;
  
  public static final int linear_btm = 2131296745;
  
  public static final int linear_no_result = 2131296746;
  
  public static final int linear_trade_type1 = 2131296747;
  
  public static final int linear_trade_type2 = 2131296748;
  
  public static final int listMode = 2131296749;
  
  public static final int list_footer_load_more_btn = 2131296750;
  
  public static final int list_item = 2131296751;
  
  public static final int listview = 2131296752;
  
  /**
   * ll_1 and ll_2 take 2131296753 and 2131296754. The ll_ run that follows is long, reaching ll_zz
   * at 2131296958, and every insertion by name would shift where later names fall in order.
   */
  public static final int ll_1 = 2131296753;
  
  public static final int ll_2 = 2131296754;
  
  public static final int ll_address = 2131296755;
  
  public static final int ll_agent = 2131296756;
  
  public static final int ll_agent_share = 2131296757;
  
  public static final int ll_all = 2131296758;
  
  public static final int ll_all_name = 2131296759;
  
  public static final int ll_all_price = 2131296760;
  
  public static final int ll_all_price_title = 2131296761;
  
  public static final int ll_around = 2131296762;
  
  public static final int ll_avgprice = 2131296763;
  
  public static final int ll_avgrent = 2131296764;
  
  public static final int ll_avprice = 2131296765;
  
  public static final int ll_back = 2131296766;
  
  public static final int ll_back_press = 2131296768;
  
  public static final int ll_bar = 2131296769;
  
  public static final int ll_bar_parent = 2131296770;
  
  public static final int ll_bg = 2131296771;
  
  public static final int ll_bind = 2131296772;
  
  public static final int ll_bldgType_top = 2131296773;
  
  public static final int ll_bottom = 2131296774;
  
  public static final int ll_bottom_title = 2131296775;
  
  public static final int ll_br = 2131296776;
  
  public static final int ll_btm = 2131296777;
  
  public static final int ll_btype = 2131296778;
  
  public static final int ll_capture_top = 2131296779;
  
  public static final int ll_center_location = 2131296780;
  
  public static final int ll_chart_one_container = 2131296781;
  
  public static final int ll_check = 2131296782;
  
  public static final int ll_choose_top = 2131296784;
  
  public static final int ll_city = 2131296785;
  
  public static final int ll_city_dist = 2131296786;
  
  public static final int ll_city_go = 2131296787;
  
  public static final int ll_city_zz = 2131296788;
  
  public static final int ll_close = 2131296789;
  
  public static final int ll_code = 2131296790;
  
  public static final int ll_comment = 2131296791;
  
  public static final int ll_company = 2131296792;
  
  public static final int ll_condition_bottom = 2131296793;
  
  public static final int ll_content = 2131296794;
  
  public static final int ll_cy = 2131296795;
  
  public static final int ll_data = 2131296797;
  
  public static final int ll_deco_top = 2131296798;
  
  public static final int ll_detail_top = 2131296799;
  
  public static final int ll_dis = 2131296800;
  
  public static final int ll_dis_all = 2131296801;
  
  public static final int ll_dis_title = 2131296802;
  
  public static final int ll_dis_title_all = 2131296803;
  
  public static final int ll_dist = 2131296805;
  
  public static final int ll_distance = 2131296806;
  
  public static final int ll_duibi = 2131296807;
  
  public static final int ll_empty_xfd = 2131296808;
  
  public static final int ll_expend_br = 2131296809;
  
  public static final int ll_expend_house = 2131296810;
  
  public static final int ll_face_top = 2131296811;
  
  public static final int ll_fenxiyangben = 2131296812;
  
  public static final int ll_finish = 2131296813;
  
  public static final int ll_forget_password = 2131296814;
  
  public static final int ll_function = 2131296815;
  
  public static final int ll_get_code = 2131296818;
  
  public static final int ll_gw = 2131296819;
  
  public static final int ll_ha = 2131296820;
  
  public static final int ll_ha_detail = 2131296821;
  
  public static final int ll_ha_huxing = 2131296822;
  
  public static final int ll_ha_info = 2131296823;
  
  public static final int ll_ha_item = 2131296824;
  
  public static final int ll_ha_name_container = 2131296825;
  
  public static final int ll_ha_score_container = 2131296826;
  
  public static final int ll_ha_title = 2131296827;
  
  public static final int ll_ha_top = 2131296828;
  
  public static final int ll_ha_trend = 2131296829;
  
  public static final int ll_hospital = 2131296830;
  
  public static final int ll_house = 2131296831;
  
  public static final int ll_houselike = 2131296834;
  
  public static final int ll_huxing = 2131296836;
  
  public static final int ll_huxing_top = 2131296837;
  
  public static final int ll_inlcude_shouzubi = 2131296838;
  
  public static final int ll_input = 2131296839;
  
  public static final int ll_intro = 2131296840;
  
  public static final int ll_item_apply = 2131296841;
  
  public static final int ll_item_bottom = 2131296842;
  
  public static final int ll_item_result = 2131296843;
  
  public static final int ll_item_right = 2131296844;
  
  public static final int ll_jt = 2131296847;
  
  public static final int ll_lease = 2131296848;
  
  public static final int ll_lease_price_bottom = 2131296849;
  
  public static final int ll_lease_price_top = 2131296850;
  
  public static final int ll_left = 2131296851;
  
  public static final int ll_load_fail = 2131296852;
  
  public static final int ll_location = 2131296853;
  
  public static final int ll_location_bottom = 2131296854;
  
  public static final int ll_location_bottom_new = 2131296855;
  
  public static final int ll_location_bottom_old = 2131296856;
  
  public static final int ll_location_ha_after = 2131296857;
  
  public static final int ll_location_top = 2131296858;
  
  public static final int ll_location_top_distance = 2131296859;
  
  public static final int ll_login_center = 2131296861;
  
  public static final int ll_logout = 2131296862;
  
  public static final int ll_louceng_top = 2131296863;
  
  public static final int ll_mall = 2131296864;
  
  public static final int ll_map_choose_house = 2131296866;
  
  public static final int ll_map_ha_list = 2131296867;
  
  public static final int ll_mianji_top = 2131296869;
  
  public static final int ll_mom = 2131296870;
  
  public static final int ll_name = 2131296871;
  
  public static final int ll_navigation = 2131296872;
  
  public static final int ll_nearby = 2131296873;
  
  public static final int ll_new_count = 2131296874;
  
  public static final int ll_new_ha_huanbi_container = 2131296875;
  
  public static final int ll_new_ha_price_container = 2131296876;
  
  public static final int ll_new_ha_value_container = 2131296877;
  
  public static final int ll_new_price = 2131296878;
  
  public static final int ll_news = 2131296879;
  
  public static final int ll_news_bottom = 2131296880;
  
  public static final int ll_no_data = 2131296881;
  
  public static final int ll_nodata = 2131296882;
  
  public static final int ll_notice = 2131296883;
  
  public static final int ll_ol_top = 2131296884;
  
  public static final int ll_one_price = 2131296885;
  
  public static final int ll_one_price_title = 2131296886;
  
  public static final int ll_origincode_top = 2131296887;
  
  public static final int ll_other = 2131296888;
  
  public static final int ll_page = 2131296889;
  
  public static final int ll_phone = 2131296892;
  
  public static final int ll_photo = 2131296893;
  
  public static final int ll_photo_empty = 2131296894;
  
  public static final int ll_price = 2131296895;
  
  public static final int ll_price_container = 2131296896;
  
  public static final int ll_price_ershoufang = 2131296897;
  
  public static final int ll_price_range = 2131296898;
  
  public static final int ll_price_zujin = 2131296899;
  
  public static final int ll_promises = 2131296900;
  
  public static final int ll_promotion = 2131296901;
  
  public static final int ll_promotion_container = 2131296902;
  
  public static final int ll_promotion_divider = 2131296903;
  
  public static final int ll_prop_menu = 2131296904;
  
  public static final int ll_ptype = 2131296906;
  
  public static final int ll_rec_list = 2131296907;
  
  public static final int ll_register = 2131296908;
  
  public static final int ll_rent = 2131296909;
  
  public static final int ll_rent_price = 2131296910;
  
  public static final int ll_rentcode_top = 2131296911;
  
  public static final int ll_sale = 2131296912;
  
  public static final int ll_sale_huanbi_container = 2131296913;
  
  public static final int ll_sale_price_bottom = 2131296914;
  
  public static final int ll_sale_price_top = 2131296915;
  
  public static final int ll_sale_rent = 2131296916;
  
  public static final int ll_sale_tongbi_container = 2131296917;
  
  public static final int ll_sale_top = 2131296918;
  
  public static final int ll_sale_top_2 = 2131296919;
  
  public static final int ll_sale_value_container = 2131296920;
  
  public static final int ll_school = 2131296921;
  
  public static final int ll_score_ha = 2131296922;
  
  public static final int ll_search = 2131296923;
  
  public static final int ll_search_top = 2131296924;
  
  public static final int ll_sec = 2131296925;
  
  public static final int ll_select = 2131296926;
  
  public static final int ll_sex = 2131296928;
  
  public static final int ll_shouzubi = 2131296929;
  
  public static final int ll_similar = 2131296930;
  
  public static final int ll_skip = 2131296931;
  
  public static final int ll_sp = 2131296932;
  
  public static final int ll_strucode_top = 2131296933;
  
  public static final int ll_time = 2131296934;
  
  public static final int ll_tip_parent = 2131296935;
  
  public static final int ll_togo = 2131296936;
  
  public static final int ll_top = 2131296937;
  
  public static final int ll_top_tj = 2131296938;
  
  public static final int ll_trade = 2131296939;
  
  public static final int ll_trade_nodata = 2131296940;
  
  public static final int ll_trade_rent = 2131296941;
  
  public static final int ll_trade_sale = 2131296942;
  
  public static final int ll_trend = 2131296943;
  
  public static final int ll_trend_count_container = 2131296944;
  
  public static final int ll_trend_parent = 2131296945;
  
  public static final int ll_type = 2131296946;
  
  public static final int ll_upload = 2131296948;
  
  public static final int ll_user = 2131296949;
  
  public static final int ll_xx = 2131296950;
  
  public static final int ll_year = 2131296951;
  
  public static final int ll_yl = 2131296952;
  
  public static final int ll_yongtu_top = 2131296953;
  
  public static final int ll_yoy = 2131296954;
  
  public static final int ll_zaishou = 2131296955;
  
  public static final int ll_zongjia_top = 2131296956;
  
  public static final int ll_zushoubi = 2131296957;
  
  public static final int ll_zz = 2131296958;
  
  public static final int load_more_load_complete_view = 2131296959;
  
  public static final int load_more_load_end_view = 2131296960;
  
  public static final int load_more_load_fail_view = 2131296961;
  
  public static final int load_more_loading_view = 2131296962;
  
  public static final int loading_list_footer_id_loading = 2131296963;
  
  public static final int loading_list_footer_id_more_btn = 2131296964;
  
  public static final int loading_progress = 2131296965;
  
  public static final int loading_text = 2131296966;
  
  public static final int locationBorderLayout = 2131296967;
  
  public static final int lv_ha = 2131296968;
  
  public static final int lv_houselike = 2131296969;
  
  public static final int lv_include_quote_dstrict = 2131296970;
  
  public static final int lv_layout = 2131296971;
  
  public static final int lv_list = 2131296972;
  
  public static final int lv_news = 2131296973;
  
  public static final int lv_newscomment = 2131296974;
  
  public static final int lv_photo = 2131296975;
  
  public static final int lv_recommend = 2131296976;
  
  public static final int lv_search = 2131296977;
  
  public static final int lv_select = 2131296978;
  
  public static final int lv_xfd = 2131296979;
  
  /**
   * mLoadingView and mMapView sort before mapView because 'L' (76) and 'M' (77) are lower than 'a'
   * (97) at the second character. They take 2131296980 and 2131296981.
   */
  public static final int mLoadingView = 2131296980;
  
  public static final int mMapView = 2131296981;
  
  public static final int main_content_ranking_id_listview = 2131296983;
  
  public static final int main_id_window_titlebar_menu = 2131296984;
  
  /**
   * mapView (2131296985) and mapview on the next field (2131296986) are different Java identifiers
   * because identifiers are case-sensitive. 'V' (86) sorts before 'v' (118), so the capitalised
   * one comes first. Mixing them up yields an id that is off by one.
   */
  public static final int mapView = 2131296985;
  
  /**
   * Distinct from mapView above by exactly one. Code comparing ids must use the field that matches
   * the name it means; the two never compare equal.
   */
  public static final int mapview = 2131296986;
  
  public static final int markerText = 2131296987;
  
  public static final int masked = 2131296988;
  
  public static final int message = 2131296989;
  
  public static final int middle = 2131296990;
  
  public static final int mini = 2131296991;
  
  public static final int more_content = 2131296993;
  
  public static final int mtrl_child_content_container = 2131296994;
  
  public static final int mtrl_internal_children_alpha_tag = 2131296995;
  
  public static final int multiply = 2131296996;
  
  public static final int navigation_header_container = 2131296998;
  
  /**
   * Holds 2131296999, the last value below 2131297000. The next field, never, crosses that decimal
   * boundary, but in hexadecimal they are simply 0x7F0902E7 and 0x7F0902E8, consecutive like the
   * rest.
   */
  public static final int nearby_navigation_id_hide_trending_page = 2131296999;
  
  /**
   * The word never is only an identifier here, holding 2131297000, which is 744 above 2131296256
   * (0x2E8 in the low sixteen bits).
   */
  public static final int never = 2131297000;
  
  public static final int new_housing_info_id_photos_group = 2131297001;
  
  public static final int new_housing_info_view_id_description = 2131297002;
  
  public static final int new_housing_info_view_id_hint = 2131297003;
  
  public static final int new_housing_info_view_id_loading = 2131297004;
  
  public static final int new_housing_info_view_id_photo = 2131297005;
  
  public static final int new_housing_info_view_id_title = 2131297006;
  
  public static final int new_housing_info_view_id_top_group = 2131297007;
  
  public static final int new_housing_info_view_location_id_district = 2131297008;
  
  public static final int none = 2131297009;
  
  public static final int normal = 2131297010;
  
  public static final int not_upload_delete_iv = 2131297011;
  
  public static final int not_upload_delete_tv = 2131297012;
  
  public static final int not_upload_edit_iv = 2131297013;
  
  public static final int not_upload_ha_location_tv = 2131297014;
  
  public static final int not_upload_ha_name_tv = 2131297015;
  
  public static final int not_upload_record_lv = 2131297016;
  
  public static final int not_upload_record_sl = 2131297017;
  
  public static final int not_uploaded_back_iv = 2131297018;
  
  public static final int not_uploaded_delete_Ll = 2131297019;
  
  public static final int not_uploaded_title_tv = 2131297020;
  
  public static final int notification_background = 2131297021;
  
  public static final int notification_main_column = 2131297022;
  
  public static final int notification_main_column_container = 2131297023;
  
  public static final int nowrap = 2131297024;
  
  /**
   * off (2131297025) and on (2131297026) are consecutive because "off" and "on" first differ at
   * the second character, 'f' (102) before 'n' (110).
   */
  public static final int off = 2131297025;
  
  public static final int on = 2131297026;
  
  public static final int onAttachStateChangeListener = 2131297027;
  
  public static final int onDateChanged = 2131297028;
  
  public static final int other_rb = 2131297029;
  
  public static final int outline = 2131297030;
  
  public static final int packed = 2131297031;
  
  public static final int parallax = 2131297032;
  
  public static final int parent = 2131297033;
  
  public static final int parentPanel = 2131297034;
  
  public static final int parent_matrix = 2131297035;
  
  public static final int pattern = 2131297036;
  
  /**
   * percent holds 2131297039 after pattern's 2131297036, so 2131297037 and 2131297038 carry no
   * name in this class.
   */
  public static final int percent = 2131297039;
  
  public static final int photosListShowView = 2131297041;
  
  public static final int photosListView = 2131297042;
  
  public static final int pic_count_tv = 2131297043;
  
  public static final int pin = 2131297044;
  
  public static final int popLayoutId = 2131297045;
  
  public static final int pop_gird_item_image = 2131297046;
  
  public static final int pop_gird_item_text = 2131297047;
  
  public static final int pop_grid_bottom_button = 2131297048;
  
  public static final int pop_grid_gridView = 2131297049;
  
  public static final int pop_grid_title = 2131297050;
  
  public static final int pro_quotes_layout_item = 2131297051;
  
  public static final int progress = 2131297052;
  
  public static final int progress_bar = 2131297053;
  
  public static final int progress_circular = 2131297054;
  
  public static final int progress_horizontal = 2131297055;
  
  public static final int progress_view_id_spinner = 2131297056;
  
  public static final int progress_view_id_text = 2131297057;
  
  public static final int pull_out = 2131297059;
  
  public static final int pushPrograssBar = 2131297060;
  
  public static final int radio = 2131297061;
  
  public static final int ranking_list_item_id_number = 2131297062;
  
  public static final int ranking_list_item_id_title = 2131297063;
  
  public static final int rb_allowance = 2131297064;
  
  public static final int rb_bu_cun_zai = 2131297065;
  
  public static final int rb_bu_he_zuo = 2131297066;
  
  public static final int rb_bu_neng_kan_fang = 2131297067;
  
  public static final int rb_bu_qing_chu = 2131297068;
  
  public static final int rb_bu_zhen_shi = 2131297069;
  
  public static final int rb_commerMoney = 2131297071;
  
  public static final int rb_groupMoney = 2131297074;
  
  public static final int rb_man = 2131297075;
  
  public static final int rb_mao_chong_ge_ren = 2131297077;
  
  public static final int rb_qi_ta = 2131297080;
  
  public static final int rb_woman = 2131297081;
  
  public static final int rb_yi_guo_qi = 2131297082;
  
  /**
   * The short name rcl is a prefix of rcl_agent_fragment, rcl_huxing and rcl_trade, so it takes
   * the lowest of the four values, 2131297083, with the others following at 2131297084 to
   * 2131297086.
   */
  public static final int rcl = 2131297083;
  
  public static final int rcl_agent_fragment = 2131297084;
  
  public static final int rcl_huxing = 2131297085;
  
  public static final int rcl_trade = 2131297086;
  
  public static final int record_edit_tv = 2131297087;
  
  public static final int refuse_upload_ha_location_tv = 2131297088;
  
  public static final int refuse_upload_ha_name_tv = 2131297089;
  
  public static final int refuse_upload_pic_img = 2131297090;
  
  public static final int relativeLayout = 2131297092;
  
  public static final int rg_report_house = 2131297095;
  
  public static final int right = 2131297096;
  
  public static final int right_icon = 2131297097;
  
  public static final int right_side = 2131297098;
  
  public static final int right_slide_iv = 2131297099;
  
  public static final int rlRichpushTitleBar = 2131297100;
  
  public static final int rl_agent_content = 2131297101;
  
  public static final int rl_bottom = 2131297103;
  
  public static final int rl_br = 2131297104;
  
  public static final int rl_center = 2131297105;
  
  public static final int rl_change = 2131297106;
  
  public static final int rl_city_trend_top = 2131297107;
  
  public static final int rl_community_offer_bank = 2131297108;
  
  public static final int rl_community_offer_subscribe = 2131297109;
  
  public static final int rl_condition = 2131297110;
  
  public static final int rl_contact = 2131297111;
  
  public static final int rl_container = 2131297112;
  
  public static final int rl_email = 2131297114;
  
  public static final int rl_expend = 2131297115;
  
  public static final int rl_gated = 2131297117;
  
  public static final int rl_ha = 2131297118;
  
  public static final int rl_house_list_lease = 2131297120;
  
  public static final int rl_house_list_sale = 2131297121;
  
  public static final int rl_house_middle_rent_info_goods = 2131297122;
  
  public static final int rl_info = 2131297123;
  
  public static final int rl_item = 2131297124;
  
  public static final int rl_lease_price = 2131297126;
  
  public static final int rl_loginout = 2131297127;
  
  public static final int rl_more = 2131297128;
  
  public static final int rl_name = 2131297129;
  
  public static final int rl_nearby = 2131297130;
  
  public static final int rl_new = 2131297131;
  
  public static final int rl_new_ha = 2131297132;
  
  public static final int rl_new_price = 2131297133;
  
  public static final int rl_news = 2131297134;
  
  public static final int rl_one = 2131297135;
  
  public static final int rl_one_mon = 2131297136;
  
  public static final int rl_one_mon_new = 2131297137;
  
  public static final int rl_password = 2131297138;
  
  public static final int rl_phone = 2131297140;
  
  public static final int rl_price = 2131297141;
  
  public static final int rl_promotion_lease_price = 2131297143;
  
  public static final int rl_promotion_sale_price = 2131297144;
  
  public static final int rl_region = 2131297145;
  
  public static final int rl_rent_price = 2131297146;
  
  public static final int rl_sale_price = 2131297147;
  
  public static final int rl_shangchuanjilu = 2131297148;
  
  public static final int rl_status = 2131297149;
  
  public static final int rl_summary = 2131297150;
  
  public static final int rl_summary_choose_house = 2131297151;
  
  public static final int rl_three = 2131297152;
  
  public static final int rl_three_all = 2131297153;
  
  public static final int rl_tong_bi = 2131297154;
  
  public static final int rl_top = 2131297155;
  
  public static final int rl_trend_container = 2131297156;
  
  public static final int rl_two = 2131297157;
  
  public static final int rl_uid = 2131297158;
  
  public static final int rl_up_down = 2131297159;
  
  public static final int rl_up_down_price = 2131297160;
  
  public static final int rl_usernam = 2131297161;
  
  public static final int rl_weibo = 2131297162;
  
  public static final int rl_weixin = 2131297163;
  
  public static final int rl_xfd = 2131297164;
  
  public static final int rlg_area = 2131297165;
  
  public static final int rlg_bldgType = 2131297166;
  
  public static final int rlg_br = 2131297167;
  
  public static final int rlg_deco = 2131297168;
  
  public static final int rlg_dist = 2131297169;
  
  public static final int rlg_face = 2131297170;
  
  public static final int rlg_floor = 2131297171;
  
  public static final int rlg_origincode = 2131297172;
  
  public static final int rlg_rentcode = 2131297173;
  
  public static final int rlg_strucode = 2131297174;
  
  public static final int rlg_totalprice = 2131297175;
  
  public static final int root = 2131297176;
  
  public static final int root_container = 2131297177;
  
  /**
   * row (2131297178) and row_reverse (2131297179) are adjacent for the same prefix reason. column
   * and column_reverse earlier form the same kind of pair at 2131296394 and 2131296395.
   */
  public static final int row = 2131297178;
  
  public static final int row_reverse = 2131297179;
  
  public static final int rt_ha_score_item = 2131297180;
  
  public static final int rv_list = 2131297181;
  
  public static final int save_image_matrix = 2131297182;
  
  public static final int save_non_transition_alpha = 2131297183;
  
  public static final int save_scale_type = 2131297184;
  
  public static final int save_time_tv = 2131297185;
  
  public static final int scaleViewPager = 2131297187;
  
  public static final int sclView = 2131297188;
  
  public static final int screen = 2131297189;
  
  public static final int scroll = 2131297190;
  
  public static final int scrollIndicatorDown = 2131297191;
  
  public static final int scrollIndicatorUp = 2131297192;
  
  public static final int scrollView = 2131297193;
  
  public static final int scrollView1 = 2131297194;
  
  public static final int scrollable = 2131297195;
  
  public static final int search_badge = 2131297196;
  
  public static final int search_bar = 2131297197;
  
  public static final int search_button = 2131297198;
  
  public static final int search_close_btn = 2131297199;
  
  public static final int search_edit_frame = 2131297200;
  
  public static final int search_go_btn = 2131297201;
  
  public static final int search_mag_icon = 2131297202;
  
  public static final int search_plate = 2131297203;
  
  public static final int search_src_text = 2131297204;
  
  public static final int search_voice_btn = 2131297205;
  
  public static final int select_dialog_listview = 2131297206;
  
  public static final int selected = 2131297207;
  
  public static final int setting_list_item_id_icon = 2131297208;
  
  public static final int setting_list_item_id_subtitle = 2131297209;
  
  public static final int setting_list_item_id_titleview = 2131297210;
  
  public static final int shortcut = 2131297211;
  
  public static final int showCustom = 2131297212;
  
  public static final int showHome = 2131297213;
  
  public static final int showTitle = 2131297214;
  
  public static final int single_discovery_fragment = 2131297215;
  
  public static final int smallLabel = 2131297217;
  
  public static final int snackbar_action = 2131297218;
  
  public static final int snackbar_text = 2131297219;
  
  public static final int space_around = 2131297222;
  
  public static final int space_between = 2131297223;
  
  public static final int space_evenly = 2131297224;
  
  public static final int spacer = 2131297225;
  
  public static final int spinner_trade = 2131297228;
  
  public static final int spinner_trend = 2131297229;
  
  public static final int split_action_bar = 2131297232;
  
  public static final int spread = 2131297234;
  
  public static final int spread_inside = 2131297235;
  
  public static final int src_atop = 2131297236;
  
  public static final int src_in = 2131297237;
  
  public static final int src_over = 2131297238;
  
  public static final int srl_all = 2131297239;
  
  public static final int srl_center = 2131297240;
  
  public static final int srl_photo = 2131297242;
  
  public static final int start = 2131297244;
  
  public static final int stretch = 2131297245;
  
  public static final int submenuarrow = 2131297247;
  
  public static final int submit_area = 2131297248;
  
  public static final int sv_center = 2131297249;
  
  public static final int sv_most = 2131297250;
  
  public static final int swipe = 2131297251;
  
  public static final int swipeLayout = 2131297252;
  
  public static final int swipe_content = 2131297253;
  
  public static final int swipe_left = 2131297254;
  
  public static final int swipe_right = 2131297255;
  
  public static final int switcher = 2131297256;
  
  public static final int tabMode = 2131297257;
  
  public static final int tablayout = 2131297260;
  
  /**
   * If used as the key of Android's View.setTag(int, Object), this value passes that method's
   * check that the key's top byte is at least 2. 2131297261 >>> 24 is 127, and the same holds for
   * every field here because all share the upper bits 0x7F09.
   */
  public static final int tag_accessibility_actions = 2131297261;
  
  public static final int tag_accessibility_clickable_spans = 2131297262;
  
  public static final int tag_accessibility_heading = 2131297263;
  
  public static final int tag_accessibility_pane_title = 2131297264;
  
  public static final int tag_screen_reader_focusable = 2131297265;
  
  public static final int tag_transition_group = 2131297266;
  
  public static final int tag_unhandled_key_event_manager = 2131297267;
  
  public static final int tag_unhandled_key_listeners = 2131297268;
  
  /**
   * Holds 2131297269, and the following text2 holds 2131297270. "text" is a prefix of "text2",
   * "textArrive" and the other text-prefixed names, so it sorts first.
   */
  public static final int text = 2131297269;
  
  public static final int text2 = 2131297270;
  
  public static final int textArrive = 2131297271;
  
  public static final int textBus = 2131297272;
  
  public static final int textEnv = 2131297273;
  
  public static final int textSpacerNoButtons = 2131297274;
  
  public static final int textSpacerNoTitle = 2131297275;
  
  /**
   * textView1 is 2131297277 and textSpacerNoTitle before it is 2131297275, so 2131297276 has no
   * name here. The uppercase V does not put it before textWatcher (2131297278) by case alone; the
   * names differ at 'V' (86) against 'W' (87).
   */
  public static final int textView1 = 2131297277;
  
  public static final int textWatcher = 2131297278;
  
  public static final int text_input_password_toggle = 2131297279;
  
  public static final int text_period = 2131297280;
  
  public static final int text_rate = 2131297281;
  
  public static final int text_repaymenttype = 2131297282;
  
  public static final int textinput_counter = 2131297283;
  
  public static final int textinput_error = 2131297284;
  
  public static final int textinput_helper_text = 2131297285;
  
  public static final int time = 2131297286;
  
  public static final int title = 2131297287;
  
  public static final int titleDividerNoCustom = 2131297288;
  
  public static final int titleText = 2131297290;
  
  public static final int title_template = 2131297291;
  
  public static final int tlg_dist = 2131297292;
  
  public static final int tlg_huxing = 2131297293;
  
  public static final int tlg_mianji = 2131297294;
  
  public static final int tlg_price = 2131297295;
  
  public static final int tlg_prop = 2131297296;
  
  public static final int tlg_rent = 2131297297;
  
  public static final int tlg_sale = 2131297298;
  
  public static final int tmp_diver = 2131297299;
  
  public static final int top = 2131297300;
  
  public static final int topPanel = 2131297301;
  
  public static final int top_title = 2131297302;
  
  public static final int touch_outside = 2131297303;
  
  public static final int transition_current_scene = 2131297304;
  
  public static final int transition_layout_save = 2131297305;
  
  public static final int transition_position = 2131297306;
  
  public static final int transition_scene_layoutid_cache = 2131297307;
  
  public static final int transition_transform = 2131297308;
  
  /**
   * tv1 to tv4 take 2131297309 to 2131297312, and they sort before tvContent because '1' (49) is
   * lower than 'C' (67).
   */
  public static final int tv1 = 2131297309;
  
  public static final int tv2 = 2131297310;
  
  public static final int tv3 = 2131297311;
  
  public static final int tv4 = 2131297312;
  
  public static final int tvContent = 2131297313;
  
  public static final int tvRichpushTitle = 2131297314;
  
  /**
   * tv_1000, tv_2000 and tv_500 are ordered as text, not as numbers: '1' < '2' < '5' at the first
   * digit. So tv_1000 holds 2131297315, tv_2000 2131297316 and tv_500 2131297317. Numeric order
   * would have put tv_500 first.
   */
  public static final int tv_1000 = 2131297315;
  
  public static final int tv_2000 = 2131297316;
  
  public static final int tv_500 = 2131297317;
  
  /**
   * Capitalised names after tv_ (GreeningRate, PropertyCost, VolumeRate) precede every lowercase
   * tv_ name because uppercase codes 65 to 90 are below lowercase 97 to 122. They take 2131297318
   * to 2131297320.
   */
  public static final int tv_GreeningRate = 2131297318;
  
  public static final int tv_PropertyCost = 2131297319;
  
  public static final int tv_VolumeRate = 2131297320;
  
  /**
   * The double underscore sorts after the uppercase names, since '_' is 95 and 'V' is 86, and
   * before tv_add, since 'a' is 97. It lands at 2131297321.
   */
  public static final int tv__rent_nodata = 2131297321;
  
  /**
   * The number 2131297322 between tv__rent_nodata (2131297321) and this field (2131297323) is held
   * by no name in this class.
   */
  public static final int tv_add = 2131297323;
  
  public static final int tv_addr = 2131297325;
  
  public static final int tv_address = 2131297326;
  
  public static final int tv_address_detail = 2131297327;
  
  public static final int tv_agent_name = 2131297329;
  
  public static final int tv_all = 2131297330;
  
  public static final int tv_all_nodata = 2131297331;
  
  public static final int tv_area = 2131297332;
  
  public static final int tv_audit_refused_hint_ll = 2131297333;
  
  public static final int tv_av_total_price_unit = 2131297334;
  
  public static final int tv_average_price = 2131297335;
  
  public static final int tv_avgprice = 2131297336;
  
  public static final int tv_avgrent = 2131297337;
  
  public static final int tv_avprice = 2131297338;
  
  public static final int tv_avprice_new = 2131297339;
  
  public static final int tv_avprice_unit = 2131297340;
  
  public static final int tv_avprice_unit_new = 2131297341;
  
  public static final int tv_bg = 2131297344;
  
  public static final int tv_bldgType = 2131297345;
  
  public static final int tv_bldgType_top = 2131297346;
  
  public static final int tv_bottom_title = 2131297347;
  
  public static final int tv_br = 2131297348;
  
  public static final int tv_br_area = 2131297349;
  
  public static final int tv_br_br = 2131297350;
  
  public static final int tv_br_enter = 2131297351;
  
  public static final int tv_br_price = 2131297352;
  
  public static final int tv_btm_address = 2131297353;
  
  public static final int tv_btm_haname = 2131297354;
  
  public static final int tv_btm_imgcount = 2131297355;
  
  public static final int tv_btm_tip = 2131297356;
  
  public static final int tv_btype = 2131297357;
  
  public static final int tv_buchong = 2131297358;
  
  public static final int tv_buildyear = 2131297360;
  
  public static final int tv_cancel = 2131297361;
  
  public static final int tv_carNo = 2131297362;
  
  public static final int tv_ceng = 2131297363;
  
  public static final int tv_center_location = 2131297364;
  
  public static final int tv_chart_one_unit = 2131297365;
  
  public static final int tv_check = 2131297366;
  
  public static final int tv_choose_char = 2131297368;
  
  public static final int tv_choose_top = 2131297369;
  
  public static final int tv_choose_top_main_info = 2131297370;
  
  public static final int tv_choose_top_price = 2131297371;
  
  public static final int tv_choose_top_price_unit = 2131297372;
  
  public static final int tv_choose_top_right = 2131297373;
  
  public static final int tv_choose_top_time = 2131297374;
  
  public static final int tv_city_changyong = 2131297376;
  
  public static final int tv_city_changyong2 = 2131297377;
  
  public static final int tv_city_go = 2131297378;
  
  public static final int tv_city_name = 2131297379;
  
  public static final int tv_city_price = 2131297380;
  
  public static final int tv_city_price_unit = 2131297381;
  
  public static final int tv_cnt = 2131297383;
  
  public static final int tv_coName = 2131297384;
  
  public static final int tv_code = 2131297385;
  
  public static final int tv_code_title = 2131297386;
  
  public static final int tv_comName = 2131297388;
  
  public static final int tv_com_enter = 2131297389;
  
  public static final int tv_comment_cnt = 2131297390;
  
  public static final int tv_confirm = 2131297391;
  
  public static final int tv_confirm_add = 2131297392;
  
  public static final int tv_confirm_update = 2131297393;
  
  public static final int tv_contactName = 2131297394;
  
  public static final int tv_content = 2131297395;
  
  public static final int tv_count = 2131297396;
  
  public static final int tv_current = 2131297397;
  
  public static final int tv_custom = 2131297398;
  
  public static final int tv_custom_ha = 2131297399;
  
  public static final int tv_custom_nearby = 2131297400;
  
  public static final int tv_date = 2131297401;
  
  public static final int tv_deal_code = 2131297403;
  
  public static final int tv_deco = 2131297404;
  
  public static final int tv_deco_top = 2131297406;
  
  public static final int tv_default_order = 2131297407;
  
  public static final int tv_des = 2131297408;
  
  public static final int tv_des_expand = 2131297409;
  
  public static final int tv_detail_photo = 2131297410;
  
  public static final int tv_dis = 2131297411;
  
  public static final int tv_dis_all = 2131297412;
  
  public static final int tv_dis_nodata = 2131297413;
  
  public static final int tv_dis_nodata_all = 2131297414;
  
  public static final int tv_dist = 2131297416;
  
  public static final int tv_dist_lease_no_data = 2131297418;
  
  public static final int tv_dist_name = 2131297419;
  
  public static final int tv_dist_price = 2131297420;
  
  public static final int tv_dist_price_unit = 2131297421;
  
  public static final int tv_dist_sale_no_data = 2131297422;
  
  public static final int tv_distance = 2131297423;
  
  public static final int tv_districk = 2131297424;
  
  public static final int tv_district_name = 2131297425;
  
  public static final int tv_district_num = 2131297426;
  
  public static final int tv_district_price = 2131297427;
  
  /**
   * Seven values, 2131297428 through 2131297434, lie between tv_district_price (2131297427) and
   * this field (2131297435) and match no name here.
   */
  public static final int tv_edit = 2131297435;
  
  public static final int tv_edit_sale = 2131297436;
  
  public static final int tv_email = 2131297437;
  
  public static final int tv_email_title = 2131297438;
  
  public static final int tv_esf = 2131297439;
  
  public static final int tv_evaluate = 2131297440;
  
  public static final int tv_face = 2131297441;
  
  public static final int tv_face_top = 2131297443;
  
  public static final int tv_fafangdaikuan = 2131297444;
  
  public static final int tv_fafangdaikuan_r = 2131297445;
  
  public static final int tv_fangjia = 2131297446;
  
  public static final int tv_find = 2131297448;
  
  public static final int tv_find_address = 2131297449;
  
  public static final int tv_find_city = 2131297450;
  
  public static final int tv_find_city_title = 2131297451;
  
  public static final int tv_find_dist = 2131297452;
  
  public static final int tv_find_dist_title = 2131297453;
  
  public static final int tv_find_distance = 2131297454;
  
  public static final int tv_find_ha = 2131297455;
  
  public static final int tv_find_hospital = 2131297456;
  
  public static final int tv_find_hospital_distance = 2131297457;
  
  public static final int tv_find_mall = 2131297458;
  
  public static final int tv_find_mall_distance = 2131297459;
  
  public static final int tv_find_map = 2131297460;
  
  public static final int tv_find_more = 2131297461;
  
  public static final int tv_find_price = 2131297462;
  
  public static final int tv_find_school = 2131297463;
  
  public static final int tv_find_school_distance = 2131297464;
  
  public static final int tv_find_score = 2131297465;
  
  public static final int tv_five = 2131297466;
  
  public static final int tv_five_more = 2131297467;
  
  public static final int tv_fj = 2131297468;
  
  public static final int tv_four = 2131297470;
  
  public static final int tv_function = 2131297471;
  
  public static final int tv_gated = 2131297473;
  
  public static final int tv_gone = 2131297477;
  
  public static final int tv_guanjia = 2131297478;
  
  public static final int tv_ha = 2131297479;
  
  public static final int tv_haClName = 2131297480;
  
  public static final int tv_haName = 2131297481;
  
  public static final int tv_haPropType = 2131297482;
  
  public static final int tv_ha_address = 2131297483;
  
  public static final int tv_ha_btm_score = 2131297484;
  
  public static final int tv_ha_des = 2131297485;
  
  public static final int tv_ha_detail = 2131297486;
  
  public static final int tv_ha_face = 2131297487;
  
  public static final int tv_ha_name = 2131297488;
  
  public static final int tv_ha_score_item_name = 2131297489;
  
  public static final int tv_ha_score_item_value = 2131297490;
  
  public static final int tv_house_area = 2131297493;
  
  public static final int tv_house_br = 2131297494;
  
  public static final int tv_house_floor = 2131297495;
  
  public static final int tv_huanbi = 2131297497;
  
  public static final int tv_huanbi_new = 2131297498;
  
  public static final int tv_huanbi_title = 2131297499;
  
  public static final int tv_huanbi_title_new = 2131297500;
  
  public static final int tv_huxing = 2131297501;
  
  public static final int tv_huxing_top = 2131297502;
  
  public static final int tv_image = 2131297503;
  
  public static final int tv_imagecount = 2131297504;
  
  public static final int tv_imagecount_exist = 2131297505;
  
  public static final int tv_info = 2131297506;
  
  public static final int tv_input_ha = 2131297507;
  
  public static final int tv_input_ha_star = 2131297508;
  
  public static final int tv_introduce = 2131297509;
  
  public static final int tv_item = 2131297510;
  
  public static final int tv_item_bg = 2131297511;
  
  public static final int tv_item_count = 2131297512;
  
  public static final int tv_item_name = 2131297513;
  
  public static final int tv_item_traffic = 2131297514;
  
  public static final int tv_item_unitprice = 2131297515;
  
  public static final int tv_kanfangzhong = 2131297517;
  
  public static final int tv_kanfangzhong_r = 2131297518;
  
  public static final int tv_lease = 2131297519;
  
  public static final int tv_lease_city_price = 2131297520;
  
  public static final int tv_lease_count = 2131297521;
  
  public static final int tv_lease_month = 2131297522;
  
  public static final int tv_lease_no_data = 2131297523;
  
  public static final int tv_lease_num = 2131297524;
  
  public static final int tv_lease_price_date = 2131297525;
  
  public static final int tv_lease_price_pre = 2131297526;
  
  public static final int tv_lease_price_unit = 2131297527;
  
  public static final int tv_lease_price_value = 2131297528;
  
  public static final int tv_lease_price_wan = 2131297529;
  
  public static final int tv_lease_slash = 2131297530;
  
  public static final int tv_load_more_message = 2131297531;
  
  public static final int tv_location = 2131297532;
  
  public static final int tv_location_grid_line = 2131297533;
  
  public static final int tv_location_name = 2131297534;
  
  public static final int tv_location_name_star = 2131297535;
  
  public static final int tv_location_top = 2131297536;
  
  public static final int tv_location_top_distance = 2131297537;
  
  public static final int tv_louceng = 2131297541;
  
  public static final int tv_louceng_top = 2131297542;
  
  public static final int tv_lpxq = 2131297543;
  
  public static final int tv_me = 2131297547;
  
  public static final int tv_mianji = 2131297548;
  
  public static final int tv_mianji_order = 2131297549;
  
  public static final int tv_mianji_top = 2131297550;
  
  public static final int tv_mom = 2131297551;
  
  public static final int tv_mom_title = 2131297552;
  
  public static final int tv_mon = 2131297553;
  
  public static final int tv_more = 2131297554;
  
  public static final int tv_more_data = 2131297555;
  
  public static final int tv_name = 2131297557;
  
  public static final int tv_name_title = 2131297558;
  
  public static final int tv_nearby = 2131297559;
  
  public static final int tv_new = 2131297560;
  
  public static final int tv_new_add = 2131297561;
  
  public static final int tv_new_av_price = 2131297562;
  
  public static final int tv_new_av_price_title = 2131297563;
  
  public static final int tv_new_count = 2131297564;
  
  public static final int tv_new_price_date = 2131297565;
  
  public static final int tv_new_price_no_data = 2131297566;
  
  public static final int tv_new_price_pre = 2131297567;
  
  public static final int tv_new_price_unit = 2131297568;
  
  public static final int tv_new_price_value = 2131297569;
  
  public static final int tv_new_price_wan = 2131297570;
  
  public static final int tv_new_zaishou = 2131297571;
  
  public static final int tv_news = 2131297572;
  
  public static final int tv_newscomment = 2131297573;
  
  public static final int tv_no = 2131297574;
  
  public static final int tv_no_data = 2131297575;
  
  public static final int tv_nodata = 2131297576;
  
  public static final int tv_notice = 2131297577;
  
  public static final int tv_number = 2131297578;
  
  public static final int tv_ol_count = 2131297579;
  
  public static final int tv_ol_title = 2131297580;
  
  public static final int tv_one = 2131297581;
  
  public static final int tv_one_price = 2131297582;
  
  public static final int tv_one_price_unit = 2131297583;
  
  public static final int tv_order_save = 2131297584;
  
  public static final int tv_origincode = 2131297585;
  
  public static final int tv_origincode_top = 2131297586;
  
  public static final int tv_phone = 2131297589;
  
  public static final int tv_phone_title = 2131297590;
  
  public static final int tv_photo_title = 2131297591;
  
  public static final int tv_pinyin = 2131297592;
  
  public static final int tv_price = 2131297593;
  
  public static final int tv_price_order = 2131297595;
  
  public static final int tv_price_range = 2131297596;
  
  public static final int tv_price_rect_round = 2131297597;
  
  public static final int tv_price_rent = 2131297598;
  
  public static final int tv_price_rent_time = 2131297599;
  
  public static final int tv_price_sale = 2131297600;
  
  public static final int tv_price_sale_time = 2131297601;
  
  public static final int tv_price_title = 2131297602;
  
  public static final int tv_price_unit = 2131297603;
  
  public static final int tv_pro = 2131297605;
  
  public static final int tv_promises = 2131297607;
  
  public static final int tv_promotion_content = 2131297608;
  
  public static final int tv_promotion_date = 2131297609;
  
  public static final int tv_promotion_expand = 2131297610;
  
  public static final int tv_promotion_lease_num = 2131297611;
  
  public static final int tv_promotion_lease_price_pre = 2131297612;
  
  public static final int tv_promotion_lease_price_value = 2131297613;
  
  public static final int tv_promotion_sale_num = 2131297614;
  
  public static final int tv_promotion_sale_price_pre = 2131297615;
  
  public static final int tv_promotion_sale_price_value = 2131297616;
  
  public static final int tv_prompt = 2131297617;
  
  public static final int tv_prop = 2131297618;
  
  public static final int tv_propType = 2131297619;
  
  public static final int tv_prop_count = 2131297620;
  
  public static final int tv_proptype = 2131297622;
  
  public static final int tv_ptype = 2131297623;
  
  public static final int tv_published = 2131297624;
  
  public static final int tv_quote = 2131297626;
  
  public static final int tv_quote_value = 2131297627;
  
  public static final int tv_ranking = 2131297628;
  
  public static final int tv_reason = 2131297630;
  
  public static final int tv_refuse = 2131297631;
  
  public static final int tv_reload_data = 2131297633;
  
  public static final int tv_rent = 2131297634;
  
  public static final int tv_rent_month = 2131297635;
  
  public static final int tv_rent_price = 2131297636;
  
  public static final int tv_rent_unit = 2131297637;
  
  public static final int tv_rentcode = 2131297638;
  
  public static final int tv_rentcode_top = 2131297639;
  
  public static final int tv_rentprice = 2131297640;
  
  public static final int tv_rentprice_unit = 2131297641;
  
  public static final int tv_sale = 2131297642;
  
  public static final int tv_sale_city_price = 2131297643;
  
  public static final int tv_sale_count = 2131297644;
  
  public static final int tv_sale_lease = 2131297645;
  
  public static final int tv_sale_month = 2131297646;
  
  public static final int tv_sale_no_data = 2131297647;
  
  public static final int tv_sale_num = 2131297648;
  
  public static final int tv_sale_price = 2131297649;
  
  public static final int tv_sale_price_date = 2131297650;
  
  public static final int tv_sale_price_pre = 2131297651;
  
  public static final int tv_sale_price_unit = 2131297652;
  
  public static final int tv_sale_price_value = 2131297653;
  
  public static final int tv_sale_price_wan = 2131297654;
  
  public static final int tv_sale_rent = 2131297655;
  
  public static final int tv_sale_slash = 2131297656;
  
  public static final int tv_sale_top = 2131297657;
  
  public static final int tv_sale_top_2 = 2131297658;
  
  public static final int tv_sale_unit = 2131297659;
  
  public static final int tv_score = 2131297660;
  
  public static final int tv_score_order = 2131297661;
  
  public static final int tv_score_order_rent = 2131297662;
  
  public static final int tv_set = 2131297664;
  
  public static final int tv_shengfen = 2131297665;
  
  public static final int tv_shouzubi = 2131297667;
  
  public static final int tv_sign = 2131297668;
  
  public static final int tv_smi_ha = 2131297669;
  
  public static final int tv_source = 2131297670;
  
  public static final int tv_sp = 2131297671;
  
  public static final int tv_status = 2131297676;
  
  public static final int tv_strucode = 2131297677;
  
  public static final int tv_strucode_top = 2131297678;
  
  public static final int tv_structInfo = 2131297679;
  
  public static final int tv_submit = 2131297680;
  
  public static final int tv_summary = 2131297681;
  
  public static final int tv_summary_choose_house = 2131297682;
  
  public static final int tv_three = 2131297685;
  
  public static final int tv_time = 2131297686;
  
  public static final int tv_time_new = 2131297687;
  
  public static final int tv_tinted_spinner = 2131297689;
  
  public static final int tv_tip = 2131297690;
  
  public static final int tv_title = 2131297691;
  
  public static final int tv_tj = 2131297693;
  
  public static final int tv_tmp = 2131297694;
  
  public static final int tv_tong_bi = 2131297695;
  
  public static final int tv_tong_bi_title = 2131297696;
  
  public static final int tv_tongbi = 2131297697;
  
  public static final int tv_tongbi_new = 2131297698;
  
  public static final int tv_tongbi_title = 2131297699;
  
  public static final int tv_tongbi_title_new = 2131297700;
  
  public static final int tv_top_title = 2131297701;
  
  public static final int tv_total_price = 2131297702;
  
  public static final int tv_total_price_order = 2131297703;
  
  public static final int tv_total_price_unit = 2131297704;
  
  public static final int tv_trend = 2131297705;
  
  public static final int tv_two = 2131297706;
  
  public static final int tv_type = 2131297707;
  
  public static final int tv_uid = 2131297708;
  
  public static final int tv_uid_title = 2131297709;
  
  /**
   * tv_unUpload (2131297710), tv_unit (2131297711) and tv_unupload (2131297712) show case ordering
   * at one position: 'U' (85) < 'i' (105) < 'u' (117). The two unupload spellings are distinct
   * fields two apart, so a check for one never matches the other.
   */
  public static final int tv_unUpload = 2131297710;
  
  public static final int tv_unit = 2131297711;
  
  /**
   * Differs from tv_unUpload only in the case of one letter, and its value is 2 higher, not equal.
   * Java treats the two as unrelated identifiers.
   */
  public static final int tv_unupload = 2131297712;
  
  public static final int tv_update = 2131297713;
  
  public static final int tv_upload = 2131297714;
  
  public static final int tv_upload_later = 2131297715;
  
  public static final int tv_uploaded = 2131297716;
  
  public static final int tv_values = 2131297717;
  
  public static final int tv_version = 2131297718;
  
  public static final int tv_weibo = 2131297721;
  
  public static final int tv_weibo_enter = 2131297722;
  
  public static final int tv_weixin = 2131297723;
  
  public static final int tv_weixin_enter = 2131297724;
  
  public static final int tv_xf = 2131297725;
  
  public static final int tv_xfd_condition = 2131297726;
  
  public static final int tv_xfd_condition_title = 2131297727;
  
  public static final int tv_xfd_name = 2131297728;
  
  public static final int tv_xfd_name_title = 2131297729;
  
  public static final int tv_xfd_num = 2131297730;
  
  public static final int tv_xfd_num_title = 2131297731;
  
  public static final int tv_xfd_pop = 2131297732;
  
  public static final int tv_xfd_update = 2131297733;
  
  public static final int tv_xieyi = 2131297734;
  
  public static final int tv_xlp = 2131297735;
  
  public static final int tv_yes = 2131297736;
  
  public static final int tv_yichengjiao = 2131297737;
  
  public static final int tv_yichengjiao_r = 2131297738;
  
  public static final int tv_yifabu = 2131297739;
  
  public static final int tv_yifabu_r = 2131297740;
  
  public static final int tv_yiqianyue = 2131297741;
  
  public static final int tv_yiqianyue_r = 2131297742;
  
  public static final int tv_yongtu = 2131297743;
  
  public static final int tv_yongtu_top = 2131297744;
  
  public static final int tv_yoy = 2131297745;
  
  public static final int tv_zanwushuju = 2131297746;
  
  public static final int tv_zongjia = 2131297747;
  
  public static final int tv_zongjia_top = 2131297748;
  
  public static final int tv_zujin = 2131297749;
  
  public static final int tv_zushoubi = 2131297750;
  
  public static final int tv_zz = 2131297751;
  
  public static final int tx_area = 2131297752;
  
  public static final int tx_av_total_price = 2131297753;
  
  public static final int tx_av_total_price_tip = 2131297754;
  
  public static final int tx_city = 2131297755;
  
  public static final int tx_city_rank = 2131297756;
  
  public static final int tx_community_offer_bank = 2131297757;
  
  public static final int tx_community_offer_bank_title = 2131297758;
  
  public static final int tx_community_offer_subscribe = 2131297759;
  
  public static final int tx_confirm = 2131297760;
  
  public static final int tx_cy = 2131297761;
  
  public static final int tx_date = 2131297762;
  
  public static final int tx_del = 2131297763;
  
  public static final int tx_detail_photo_page = 2131297764;
  
  public static final int tx_edit = 2131297765;
  
  public static final int tx_emptycontent = 2131297767;
  
  public static final int tx_find = 2131297768;
  
  public static final int tx_floor = 2131297769;
  
  public static final int tx_fullpay = 2131297770;
  
  public static final int tx_gp_tip = 2131297771;
  
  public static final int tx_gp_value = 2131297772;
  
  public static final int tx_gw = 2131297773;
  
  public static final int tx_haname = 2131297774;
  
  public static final int tx_haname_pre = 2131297775;
  
  public static final int tx_hangprice = 2131297776;
  
  public static final int tx_house_address = 2131297777;
  
  public static final int tx_house_count = 2131297778;
  
  public static final int tx_house_detail_describe = 2131297779;
  
  public static final int tx_house_haname = 2131297780;
  
  public static final int tx_house_main_info = 2131297781;
  
  public static final int tx_house_middle_info_building_type = 2131297782;
  
  public static final int tx_house_middle_info_built_year = 2131297783;
  
  public static final int tx_house_middle_info_code = 2131297784;
  
  public static final int tx_house_middle_info_code_pre = 2131297785;
  
  public static final int tx_house_middle_info_indeco = 2131297786;
  
  public static final int tx_house_middle_info_inner_structure = 2131297787;
  
  public static final int tx_house_middle_info_property = 2131297788;
  
  public static final int tx_house_middle_info_purpose = 2131297789;
  
  public static final int tx_house_middle_info_purpose_pre = 2131297790;
  
  public static final int tx_house_middle_rent_info_building_type = 2131297791;
  
  public static final int tx_house_middle_rent_info_built_year = 2131297792;
  
  public static final int tx_house_middle_rent_info_code = 2131297793;
  
  public static final int tx_house_middle_rent_info_code_pre = 2131297794;
  
  public static final int tx_house_middle_rent_info_floor = 2131297795;
  
  public static final int tx_house_middle_rent_info_goods = 2131297796;
  
  public static final int tx_house_middle_rent_info_pay = 2131297797;
  
  public static final int tx_house_middle_rent_info_property = 2131297798;
  
  public static final int tx_house_middle_rent_info_purpose = 2131297799;
  
  public static final int tx_house_middle_rent_info_purpose_pre = 2131297800;
  
  /**
   * tx_house_price (2131297801), tx_house_price_ (2131297802) and tx_house_price_rent (2131297803)
   * are consecutive. Each is a prefix of the next, and a trailing underscore makes a separate
   * identifier with its own number.
   */
  public static final int tx_house_price = 2131297801;
  
  /**
   * Distinct from tx_house_price solely by the trailing underscore. Code using one where the other
   * is meant gets an id one off.
   */
  public static final int tx_house_price_ = 2131297802;
  
  public static final int tx_house_price_rent = 2131297803;
  
  public static final int tx_house_price_rent_title = 2131297804;
  
  public static final int tx_house_price_title = 2131297805;
  
  public static final int tx_house_price_title2 = 2131297806;
  
  public static final int tx_house_price_unit = 2131297807;
  
  public static final int tx_house_price_unit_ = 2131297808;
  
  public static final int tx_house_price_unit_rent = 2131297809;
  
  public static final int tx_house_refresh_time = 2131297810;
  
  public static final int tx_house_title = 2131297811;
  
  public static final int tx_house_top_info_area = 2131297812;
  
  public static final int tx_house_top_info_av_price = 2131297813;
  
  public static final int tx_house_top_info_checkcode = 2131297814;
  
  public static final int tx_house_top_info_chummage = 2131297815;
  
  public static final int tx_house_top_info_face = 2131297816;
  
  public static final int tx_house_top_info_floor = 2131297817;
  
  public static final int tx_house_top_info_huxing = 2131297818;
  
  public static final int tx_house_top_info_indeco = 2131297819;
  
  public static final int tx_house_top_info_price_unit = 2131297820;
  
  public static final int tx_house_top_info_title = 2131297821;
  
  public static final int tx_house_top_info_update_time = 2131297822;
  
  public static final int tx_house_type_price = 2131297823;
  
  public static final int tx_house_type_qi = 2131297824;
  
  public static final int tx_house_type_type = 2131297825;
  
  public static final int tx_hout_top_info_total_price = 2131297826;
  
  public static final int tx_huanbi_value = 2131297827;
  
  public static final int tx_huxing_haname = 2131297828;
  
  public static final int tx_huxing_more = 2131297829;
  
  public static final int tx_include_quote_detail_title = 2131297830;
  
  public static final int tx_include_quote_dstrict_title = 2131297831;
  
  public static final int tx_include_quote_price = 2131297832;
  
  public static final int tx_include_quote_price_pre = 2131297833;
  
  public static final int tx_include_quote_price_unit = 2131297834;
  
  public static final int tx_include_quote_shouzubi = 2131297835;
  
  public static final int tx_include_quote_shouzubi_pre = 2131297836;
  
  public static final int tx_include_quote_tongbi = 2131297837;
  
  public static final int tx_include_quote_tongbi_pre = 2131297838;
  
  public static final int tx_include_quote_zaishou = 2131297839;
  
  public static final int tx_include_quote_zaishou_pre = 2131297840;
  
  /**
   * Seven numbers, 2131297841 through 2131297847, fall between the previous field at 2131297840
   * and this one at 2131297848 and belong to no name here.
   */
  public static final int tx_item_spiner = 2131297848;
  
  public static final int tx_jt = 2131297850;
  
  public static final int tx_jungong = 2131297851;
  
  public static final int tx_lcaotion_haname = 2131297852;
  
  public static final int tx_location_more = 2131297853;
  
  public static final int tx_map = 2131297854;
  
  public static final int tx_more = 2131297855;
  
  public static final int tx_navigation = 2131297856;
  
  public static final int tx_new_ha_price = 2131297857;
  
  public static final int tx_new_ha_price_pre = 2131297858;
  
  public static final int tx_new_hainfo_name = 2131297859;
  
  public static final int tx_new_hainfo_zaishou = 2131297860;
  
  public static final int tx_new_huanbi_value = 2131297861;
  
  public static final int tx_no_data = 2131297862;
  
  public static final int tx_price = 2131297863;
  
  public static final int tx_price_ques = 2131297864;
  
  public static final int tx_price_type = 2131297865;
  
  public static final int tx_price_unit = 2131297866;
  
  public static final int tx_quote_q_mark = 2131297867;
  
  public static final int tx_quotes_layout_item_layout = 2131297868;
  
  public static final int tx_quotes_layout_item_price = 2131297869;
  
  public static final int tx_quotes_layout_item_unit = 2131297870;
  
  public static final int tx_quotes_near_ha_item_distance = 2131297871;
  
  public static final int tx_quotes_near_ha_item_name = 2131297872;
  
  public static final int tx_quotes_near_ha_item_price = 2131297873;
  
  public static final int tx_quotes_near_ha_item_unit = 2131297874;
  
  public static final int tx_range = 2131297875;
  
  public static final int tx_rank = 2131297876;
  
  public static final int tx_region = 2131297877;
  
  public static final int tx_reset = 2131297879;
  
  public static final int tx_save = 2131297880;
  
  public static final int tx_sign = 2131297881;
  
  public static final int tx_signedprice = 2131297882;
  
  public static final int tx_status = 2131297883;
  
  public static final int tx_szb_tip = 2131297884;
  
  public static final int tx_szb_value = 2131297885;
  
  public static final int tx_time = 2131297886;
  
  public static final int tx_title_1 = 2131297888;
  
  public static final int tx_title_2 = 2131297889;
  
  public static final int tx_tongbi_value = 2131297890;
  
  public static final int tx_top_prop = 2131297891;
  
  public static final int tx_top_title = 2131297892;
  
  public static final int tx_top_tj_distict_address = 2131297893;
  
  public static final int tx_top_tj_distict_address_pre = 2131297894;
  
  public static final int tx_top_tj_distict_confirm = 2131297895;
  
  public static final int tx_top_tj_distict_reset = 2131297896;
  
  public static final int tx_total_other = 2131297897;
  
  public static final int tx_total_watching = 2131297898;
  
  public static final int tx_trade_detail_address = 2131297899;
  
  public static final int tx_trade_detail_aplly_time = 2131297900;
  
  public static final int tx_trade_detail_area = 2131297901;
  
  public static final int tx_trade_detail_code = 2131297902;
  
  public static final int tx_trade_detail_floor = 2131297903;
  
  public static final int tx_trade_detail_ha = 2131297904;
  
  public static final int tx_trade_detail_name = 2131297905;
  
  public static final int tx_trade_detail_price = 2131297906;
  
  public static final int tx_trade_detail_price_one = 2131297907;
  
  public static final int tx_trade_detail_price_two = 2131297908;
  
  public static final int tx_trade_detail_tel = 2131297909;
  
  public static final int tx_unsign = 2131297910;
  
  public static final int tx_unsign_reason = 2131297911;
  
  public static final int tx_value_1 = 2131297912;
  
  public static final int tx_value_2 = 2131297913;
  
  public static final int tx_voice = 2131297914;
  
  public static final int tx_xx = 2131297915;
  
  public static final int tx_yl = 2131297916;
  
  /**
   * The sixteen names txt_11 through txt_82 fill 2131297917 to 2131297932 one apart. Their
   * two-digit suffixes all have equal length, so text order matches numeric order here: 11, 12,
   * 21, 22 and so on up to 82.
   */
  public static final int txt_11 = 2131297917;
  
  public static final int txt_12 = 2131297918;
  
  public static final int txt_21 = 2131297919;
  
  public static final int txt_22 = 2131297920;
  
  public static final int txt_31 = 2131297921;
  
  public static final int txt_32 = 2131297922;
  
  public static final int txt_41 = 2131297923;
  
  public static final int txt_42 = 2131297924;
  
  public static final int txt_51 = 2131297925;
  
  public static final int txt_52 = 2131297926;
  
  public static final int txt_61 = 2131297927;
  
  public static final int txt_62 = 2131297928;
  
  public static final int txt_71 = 2131297929;
  
  public static final int txt_72 = 2131297930;
  
  public static final int txt_81 = 2131297931;
  
  public static final int txt_82 = 2131297932;
  
  public static final int txt_rate_info = 2131297933;
  
  public static final int txt_rate_mask = 2131297934;
  
  public static final int unchecked = 2131297935;
  
  public static final int ungroup_layout = 2131297936;
  
  public static final int uniform = 2131297937;
  
  public static final int unlabeled = 2131297938;
  
  public static final int up = 2131297939;
  
  public static final int upload_album_back_iv = 2131297940;
  
  public static final int upload_album_index_tv = 2131297941;
  
  public static final int upload_album_pic_iv = 2131297942;
  
  public static final int upload_album_vp = 2131297943;
  
  public static final int upload_ha_location_tv = 2131297944;
  
  public static final int upload_ha_name_tv = 2131297945;
  
  public static final int upload_img_count_ll = 2131297946;
  
  public static final int upload_img_count_tv = 2131297947;
  
  public static final int upload_img_rl = 2131297948;
  
  public static final int upload_info_ll = 2131297949;
  
  public static final int upload_no_data_ll = 2131297950;
  
  public static final int upload_record_lv = 2131297951;
  
  public static final int upload_record_srl = 2131297952;
  
  public static final int upload_refused_reason_tv = 2131297953;
  
  public static final int upload_time_tv = 2131297954;
  
  public static final int uploaded_list_view_pager = 2131297955;
  
  public static final int uploaded_tab_layout = 2131297956;
  
  public static final int useLogo = 2131297957;
  
  public static final int userimage = 2131297958;
  
  public static final int v_confirm_update = 2131297959;
  
  public static final int v_divide = 2131297962;
  
  public static final int v_email_top = 2131297963;
  
  public static final int v_esf = 2131297964;
  
  public static final int v_fafangdaikuan_after = 2131297965;
  
  public static final int v_fafangdaikuan_after_r = 2131297966;
  
  public static final int v_fafangdaikuan_before = 2131297967;
  
  public static final int v_fafangdaikuan_before_r = 2131297968;
  
  public static final int v_fj = 2131297969;
  
  public static final int v_kanfangzhong_after = 2131297970;
  
  public static final int v_kanfangzhong_after_r = 2131297971;
  
  public static final int v_kanfangzhong_before = 2131297972;
  
  public static final int v_kanfangzhong_before_r = 2131297973;
  
  public static final int v_name_bottom = 2131297974;
  
  public static final int v_name_top = 2131297975;
  
  public static final int v_pass_bottom = 2131297976;
  
  public static final int v_pass_top = 2131297977;
  
  public static final int v_phone_bottom = 2131297978;
  
  public static final int v_weibo_bottom = 2131297979;
  
  public static final int v_weibo_top = 2131297980;
  
  public static final int v_weixin_top = 2131297981;
  
  public static final int v_xf = 2131297982;
  
  public static final int v_yichengjiao_before = 2131297983;
  
  public static final int v_yichengjiao_before_r = 2131297984;
  
  public static final int v_yifabu = 2131297985;
  
  public static final int v_yifabu_r = 2131297986;
  
  public static final int v_yiqianyue_after = 2131297987;
  
  public static final int v_yiqianyue_after_r = 2131297988;
  
  public static final int v_yiqianyue_before = 2131297989;
  
  public static final int v_yiqianyue_before_r = 2131297990;
  
  public static final int vertical = 2131297991;
  
  public static final int verticalLease = 2131297992;
  
  public static final int verticalNews = 2131297993;
  
  public static final int verticalSale = 2131297994;
  
  public static final int view_buy = 2131297995;
  
  public static final int view_district_ranking = 2131297996;
  
  public static final int view_more = 2131297997;
  
  public static final int view_offset_helper = 2131297998;
  
  public static final int view_pager = 2131297999;
  
  public static final int view_title_left = 2131298000;
  
  public static final int view_title_right = 2131298001;
  
  public static final int viewpager = 2131298002;
  
  /**
   * visible holds 2131298003 and the next name, which begins with "visible", takes 2131298004,
   * because a prefix sorts before any longer name that starts with it.
   */
  public static final int visible = 2131298003;
  
  public static final int visible_removing_fragment_view_tag = 2131298004;
  
  /**
   * vp_contact holds 2131298006, leaving 2131298005 without a name after
   * visible_removing_fragment_view_tag at 2131298004.
   */
  public static final int vp_contact = 2131298006;
  
  public static final int vp_detail_photo = 2131298007;
  
  public static final int vt_recycler_empty_content = 2131298008;
  
  public static final int vt_recycler_rcl = 2131298009;
  
  public static final int vt_recycler_swipe = 2131298010;
  
  public static final int wbv_news = 2131298011;
  
  public static final int webView = 2131298012;
  
  public static final int wg_area = 2131298013;
  
  public static final int wg_hide1 = 2131298014;
  
  public static final int wg_hide2 = 2131298015;
  
  public static final int wg_price = 2131298016;
  
  public static final int wg_roomtype = 2131298017;
  
  public static final int wg_sort = 2131298018;
  
  public static final int withText = 2131298019;
  
  public static final int words = 2131298020;
  
  public static final int wrap = 2131298021;
  
  public static final int wrap_content = 2131298022;
  
  public static final int wrap_reverse = 2131298023;
  
  public static final int wvPopwin = 2131298024;
  
  public static final int wv_advertise = 2131298025;
  
  /**
   * Largest value in the class, 2131298026 (0x7F0906EA), which sits 1769 above the smallest,
   * 2131296257. The value sits last because "x" sorts after every other first letter used here.
   */
  public static final int xfd_progress = 2131298026;
  
  /**
   * Private, so no code outside the class can create an instance. Since every member is static,
   * the constants are read through the class name and an instance would serve no purpose.
   */
  private R$id() {}
}
