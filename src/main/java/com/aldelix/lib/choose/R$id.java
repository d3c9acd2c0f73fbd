/*
 * Declares integer identifiers as public static final int fields of a final class whose only
 * constructor is private, so callers read them as R$id.name and never create an instance. Each
 * initializer is a hexadecimal literal, which makes every field a compile-time constant. The Java
 * compiler copies the number into any class that references it, so a changed value reaches those
 * classes only after they are recompiled. Each literal starts with 0x7f09, so only the low four
 * hex digits differ. Values largely rise with the declared order of names, but they leave gaps and
 * are not strictly sorted.
 */
package com.aldelix.lib.choose;

/**
 * Resource enumeration class.
 */
public final class R$id
{

	/**
	 * The four BaseQuickAdapter_ names take the consecutive values 0x7f090001 through 0x7f090004,
	 * the lowest in this class. In decimal the first is 2131296257, because 0x7f090000 is
	 * 2131296256 and the low part adds 1. A log or debugger that prints these ints in decimal
	 * shows them in that form, which matters when matching a printed number back to a name here.
	 */
	public static final int BaseQuickAdapter_databinding_support=0x7f090001;
	public static final int BaseQuickAdapter_dragging_support=0x7f090002;
	public static final int BaseQuickAdapter_swiping_support=0x7f090003;
	public static final int BaseQuickAdapter_viewholder_support=0x7f090004;
	/**
	 * The value jumps from 0x7f090004 to 0x7f09000c here, so the seven values 0x7f090005 through
	 * 0x7f09000b are not bound to any name in this class. Code that steps through identifiers by
	 * adding one to a known value would land on such unbound numbers, so each identifier has to be
	 * taken from its named field.
	 */
	public static final int accessibility_action_clickable_span=0x7f09000c;
	/**
	 * The accessibility_custom_action_ series holds 32 names, with suffixes 0 to 31, on the
	 * contiguous values 0x7f09000d to 0x7f09002c. The names are ordered as text, so 10 through 19
	 * come straight after 1 and before 2. A suffix therefore cannot be turned into a value by
	 * adding it to the base: 0x7f09000d plus 2 gives 0x7f09000f, which is
	 * accessibility_custom_action_10, not _2.
	 */
	public static final int accessibility_custom_action_0=0x7f09000d;
	public static final int accessibility_custom_action_1=0x7f09000e;
	public static final int accessibility_custom_action_10=0x7f09000f;
	public static final int accessibility_custom_action_11=0x7f090010;
	public static final int accessibility_custom_action_12=0x7f090011;
	public static final int accessibility_custom_action_13=0x7f090012;
	public static final int accessibility_custom_action_14=0x7f090013;
	public static final int accessibility_custom_action_15=0x7f090014;
	public static final int accessibility_custom_action_16=0x7f090015;
	public static final int accessibility_custom_action_17=0x7f090016;
	public static final int accessibility_custom_action_18=0x7f090017;
	public static final int accessibility_custom_action_19=0x7f090018;
	/**
	 * accessibility_custom_action_2 is the thirteenth name of the series, after _0, _1 and the ten
	 * names _10 to _19. Its value is therefore the base 0x7f09000d plus 12, that is 0x7f090019. A
	 * lookup by suffix needs an explicit table of these fields rather than arithmetic on the
	 * number.
	 */
	public static final int accessibility_custom_action_2=0x7f090019;
	public static final int accessibility_custom_action_20=0x7f09001a;
	public static final int accessibility_custom_action_21=0x7f09001b;
	public static final int accessibility_custom_action_22=0x7f09001c;
	public static final int accessibility_custom_action_23=0x7f09001d;
	public static final int accessibility_custom_action_24=0x7f09001e;
	public static final int accessibility_custom_action_25=0x7f09001f;
	public static final int accessibility_custom_action_26=0x7f090020;
	public static final int accessibility_custom_action_27=0x7f090021;
	public static final int accessibility_custom_action_28=0x7f090022;
	public static final int accessibility_custom_action_29=0x7f090023;
	/**
	 * _3 sits at 0x7f090024 after the ten names _20 to _29. _30 and _31 follow it at 0x7f090025
	 * and 0x7f090026, before _4 resumes the single-digit suffixes.
	 */
	public static final int accessibility_custom_action_3=0x7f090024;
	public static final int accessibility_custom_action_30=0x7f090025;
	public static final int accessibility_custom_action_31=0x7f090026;
	/**
	 * The single-digit suffixes _4 to _9 close the series on 0x7f090027 through 0x7f09002c. So _9
	 * holds the largest value of the series, even though 31 is its largest suffix.
	 */
	public static final int accessibility_custom_action_4=0x7f090027;
	public static final int accessibility_custom_action_5=0x7f090028;
	public static final int accessibility_custom_action_6=0x7f090029;
	public static final int accessibility_custom_action_7=0x7f09002a;
	public static final int accessibility_custom_action_8=0x7f09002b;
	public static final int accessibility_custom_action_9=0x7f09002c;
	/**
	 * Numbering carries on straight after the series. account_login_id_login_progress takes
	 * 0x7f09002d, and the names down to alertTitle fill 0x7f09002d to 0x7f090043 with no gap: 23
	 * names for 23 values.
	 */
	public static final int account_login_id_login_progress=0x7f09002d;
	public static final int action_bar=0x7f09002e;
	public static final int action_bar_activity_content=0x7f09002f;
	public static final int action_bar_container=0x7f090030;
	public static final int action_bar_root=0x7f090031;
	public static final int action_bar_spinner=0x7f090032;
	public static final int action_bar_subtitle=0x7f090033;
	public static final int action_bar_title=0x7f090034;
	public static final int action_container=0x7f090035;
	public static final int action_context_bar=0x7f090036;
	public static final int action_divider=0x7f090037;
	public static final int action_image=0x7f090038;
	public static final int action_menu_divider=0x7f090039;
	public static final int action_menu_presenter=0x7f09003a;
	public static final int action_mode_bar=0x7f09003b;
	public static final int action_mode_bar_stub=0x7f09003c;
	public static final int action_mode_close_button=0x7f09003d;
	public static final int action_text=0x7f09003e;
	public static final int actionbarLayoutId=0x7f09003f;
	public static final int actions=0x7f090040;
	public static final int activity_chooser_view_content=0x7f090041;
	public static final int add=0x7f090042;
	public static final int alertTitle=0x7f090043;
	/**
	 * allowancetxt takes 0x7f090045, so 0x7f090044, between alertTitle and it, is unbound here.
	 * The position of a name in this list therefore does not give its value.
	 */
	public static final int allowancetxt=0x7f090045;
	public static final int always=0x7f090046;
	public static final int async=0x7f090047;
	public static final int audit_passed_tab=0x7f090048;
	public static final int audit_pending_tab=0x7f090049;
	public static final int audit_refused_hint_ll=0x7f09004a;
	public static final int audit_refused_tab=0x7f09004b;
	public static final int audit_time_tv=0x7f09004c;
	public static final int auto=0x7f09004d;
	/**
	 * baseline at 0x7f09004f skips 0x7f09004e, and beginning at 0x7f090052 skips 0x7f090050 and
	 * 0x7f090051. The number of unbound values between two neighbours is their difference minus
	 * one: 0x52 minus 0x4f minus 1 gives 2.
	 */
	public static final int baseline=0x7f09004f;
	public static final int beginning=0x7f090052;
	public static final int blocking=0x7f090053;
	public static final int bottom=0x7f090055;
	/**
	 * The names starting with btn run from btn at 0x7f090056 to btnsum at 0x7f09006f, with btnEdit
	 * placed between btn and btn_bind. Java identifiers are case-sensitive, so each spelling has
	 * to be matched exactly wherever it is referenced.
	 */
	public static final int btn=0x7f090056;
	public static final int btnEdit=0x7f090057;
	public static final int btn_bind=0x7f090058;
	public static final int btn_bind_reg=0x7f090059;
	public static final int btn_calc=0x7f09005a;
	public static final int btn_call=0x7f09005b;
	public static final int btn_close=0x7f09005c;
	/**
	 * btn_community_offer_subscribe_shoulouchu is an ordinary constant at 0x7f09005d. Renaming it
	 * here would break any source that names it. It would also leave the number unchanged inside
	 * classes already compiled against it.
	 */
	public static final int btn_community_offer_subscribe_shoulouchu=0x7f09005d;
	public static final int btn_detail_photo_collect=0x7f09005e;
	public static final int btn_detail_photo_share=0x7f09005f;
	public static final int btn_login=0x7f090060;
	public static final int btn_logout=0x7f090061;
	public static final int btn_never_tip=0x7f090062;
	/**
	 * Because these fields are constant expressions, they may appear as switch case labels, such
	 * as case R$id.btn_ok. A switch may not list two labels with the same value, so a change here
	 * that made two used fields equal would stop such a switch from compiling.
	 */
	public static final int btn_ok=0x7f090063;
	public static final int btn_photo=0x7f090064;
	public static final int btn_pop_cancel=0x7f090065;
	public static final int btn_pop_delete=0x7f090066;
	/**
	 * btn_register at 0x7f090068 skips 0x7f090067. The register names then hold 0x7f090068 to
	 * 0x7f09006a, and btn_submit below at 0x7f09006d skips 0x7f09006b and 0x7f09006c.
	 */
	public static final int btn_register=0x7f090068;
	public static final int btn_register_bank=0x7f090069;
	public static final int btn_register_zhongjie=0x7f09006a;
	public static final int btn_submit=0x7f09006d;
	public static final int btnsum=0x7f09006f;
	/**
	 * buttonPanel at 0x7f090072 follows btnsum at 0x7f09006f, leaving 0x7f090070 and 0x7f090071
	 * unbound.
	 */
	public static final int buttonPanel=0x7f090072;
	public static final int calculate=0x7f090073;
	public static final int catalog=0x7f090074;
	public static final int cb_xieyi=0x7f090075;
	public static final int cbo_period=0x7f090076;
	public static final int cbo_rate=0x7f090077;
	public static final int cbo_repaymenttype=0x7f090078;
	/**
	 * center, center_horizontal, center_point and center_vertical take the four consecutive values
	 * 0x7f09007a to 0x7f09007d. checkbox, further down at 0x7f09007f, then skips 0x7f09007e.
	 */
	public static final int center=0x7f09007a;
	public static final int center_horizontal=0x7f09007b;
	public static final int center_point=0x7f09007c;
	public static final int center_vertical=0x7f09007d;
	/**
	 * checkbox and checked are separate fields with separate values, 0x7f09007f and 0x7f090080,
	 * although their names share a prefix. Nothing in this class groups names by prefix, so a
	 * prefix says nothing about the number.
	 */
	public static final int checkbox=0x7f09007f;
	public static final int checked=0x7f090080;
	public static final int choose_house_list=0x7f090081;
	public static final int chronometer=0x7f090082;
	public static final int cir_contact=0x7f090083;
	public static final int cityLetterListView=0x7f090084;
	public static final int city_layout=0x7f090085;
	public static final int clip_horizontal=0x7f090087;
	public static final int clip_vertical=0x7f090088;
	public static final int collapseActionView=0x7f090089;
	public static final int column=0x7f09008a;
	public static final int column_reverse=0x7f09008b;
	public static final int commertxt=0x7f09008e;
	public static final int container=0x7f09008f;
	public static final int content=0x7f090090;
	public static final int contentPanel=0x7f090091;
	public static final int coordinator=0x7f090092;
	public static final int country_lvcountry=0x7f090093;
	public static final int custom=0x7f090094;
	public static final int customPanel=0x7f090096;
	public static final int customScrollView=0x7f090097;
	/**
	 * dataBinding, at 0x7f090098, is a field apart from BaseQuickAdapter_databinding_support at
	 * 0x7f090001. Names that look alike, in a different case or position, still stand for
	 * different integers.
	 */
	public static final int dataBinding=0x7f090098;
	public static final int decor_content_parent=0x7f09009a;
	public static final int default_activity_button=0x7f09009b;
	public static final int design_bottom_sheet=0x7f09009c;
	public static final int design_menu_item_action_area=0x7f09009d;
	public static final int design_menu_item_action_area_stub=0x7f09009e;
	public static final int design_menu_item_text=0x7f09009f;
	public static final int design_navigation_view=0x7f0900a0;
	public static final int detailSmallMap=0x7f0900a1;
	public static final int dialog_button=0x7f0900a2;
	public static final int disableHome=0x7f0900a5;
	/**
	 * diver, at 0x7f0900a7, is used exactly as spelled. It lies between disableHome at 0x7f0900a5
	 * and divider_new_price at 0x7f0900a9, with 0x7f0900a6 and 0x7f0900a8 unbound on either side.
	 */
	public static final int diver=0x7f0900a7;
	public static final int divider_new_price=0x7f0900a9;
	public static final int divider_promotion=0x7f0900aa;
	public static final int dp_year=0x7f0900ab;
	public static final int edit_query=0x7f0900ac;
	public static final int edit_sum2=0x7f0900ad;
	public static final int empty_content=0x7f0900ae;
	public static final int empty_content_choose=0x7f0900af;
	public static final int empty_not_uploaded_ll=0x7f0900b0;
	public static final int end=0x7f0900b1;
	/**
	 * The et_ names start at et_code, 0x7f0900b7, after five unbound values following end at
	 * 0x7f0900b1 (0x7f0900b2 to 0x7f0900b6). Between et_code_pic at 0x7f0900b8 and et_email_phone
	 * at 0x7f0900bd, four more values go unbound.
	 */
	public static final int et_code=0x7f0900b7;
	public static final int et_code_pic=0x7f0900b8;
	public static final int et_email_phone=0x7f0900bd;
	public static final int et_high=0x7f0900be;
	public static final int et_input=0x7f0900c0;
	public static final int et_input_ha=0x7f0900c1;
	public static final int et_location_name=0x7f0900c2;
	public static final int et_low=0x7f0900c3;
	public static final int et_name=0x7f0900c4;
	public static final int et_newpwd=0x7f0900c5;
	public static final int et_other=0x7f0900c8;
	public static final int et_password=0x7f0900c9;
	public static final int et_phone=0x7f0900ca;
	public static final int et_search=0x7f0900cd;
	public static final int et_supplyment=0x7f0900ce;
	public static final int et_tel=0x7f0900cf;
	public static final int et_update=0x7f0900d0;
	public static final int et_update_re=0x7f0900d1;
	public static final int et_username=0x7f0900d2;
	public static final int et_xfd=0x7f0900d3;
	public static final int expand_activities_button=0x7f0900d5;
	public static final int expanded_menu=0x7f0900d6;
	/**
	 * fill, fill_horizontal, fill_vertical, filled and fixed run from 0x7f0900d8 to 0x7f0900dc
	 * without a break.
	 */
	public static final int fill=0x7f0900d8;
	public static final int fill_horizontal=0x7f0900d9;
	public static final int fill_vertical=0x7f0900da;
	public static final int filled=0x7f0900db;
	public static final int fixed=0x7f0900dc;
	/**
	 * fl_0 to fl_3 are consecutive, so here fl_n equals 0x7f0900df plus n: fl_2 is 0x7f0900df + 2
	 * = 0x7f0900e1. The relation holds only because these four names sort in numeric order; it is
	 * not a rule of the class, and references should still use the names.
	 */
	public static final int fl_0=0x7f0900df;
	public static final int fl_1=0x7f0900e0;
	public static final int fl_2=0x7f0900e1;
	public static final int fl_3=0x7f0900e2;
	public static final int fl_btm=0x7f0900e3;
	public static final int fl_center=0x7f0900e4;
	public static final int fl_content=0x7f0900e5;
	public static final int fl_dist_lease=0x7f0900e6;
	public static final int fl_dist_sale=0x7f0900e7;
	public static final int fl_map_container=0x7f0900e8;
	/**
	 * flayout at 0x7f0900ea skips 0x7f0900e9 after fl_map_container at 0x7f0900e8.
	 */
	public static final int flayout=0x7f0900ea;
	public static final int flex_end=0x7f0900eb;
	public static final int flex_start=0x7f0900ec;
	public static final int flexbox_layout=0x7f0900ed;
	public static final int forever=0x7f0900f0;
	public static final int frag_content=0x7f0900f2;
	public static final int fragment_container_view_tag=0x7f0900f3;
	public static final int frame_content=0x7f0900f8;
	public static final int fullWebView=0x7f0900fa;
	public static final int gate_rb=0x7f0900fb;
	public static final int gate_rg=0x7f0900fc;
	public static final int ghost_view=0x7f0900fd;
	public static final int glid_id=0x7f0900fe;
	public static final int gone=0x7f0900ff;
	/**
	 * The grid_ names run from 0x7f090101 to 0x7f090111. grid_info at 0x7f090104 and
	 * grid_middle_info_rent at 0x7f090106 leave 0x7f090105 unbound, the only hole in that run.
	 */
	public static final int grid_baozhangfang=0x7f090101;
	public static final int grid_district=0x7f090102;
	public static final int grid_hacl=0x7f090103;
	public static final int grid_info=0x7f090104;
	public static final int grid_middle_info_rent=0x7f090106;
	public static final int grid_middle_info_sale=0x7f090107;
	public static final int grid_new=0x7f090108;
	public static final int grid_price=0x7f090109;
	public static final int grid_prop=0x7f09010a;
	public static final int grid_rent_area=0x7f09010b;
	public static final int grid_rent_floor=0x7f09010c;
	public static final int grid_rent_from=0x7f09010d;
	public static final int grid_rent_layout=0x7f09010e;
	public static final int grid_rent_type=0x7f09010f;
	public static final int grid_sale=0x7f090110;
	public static final int grid_type=0x7f090111;
	public static final int groupLayout=0x7f090112;
	public static final int group_divider=0x7f090113;
	public static final int gv_custom=0x7f090115;
	public static final int ha_info_ll=0x7f090116;
	public static final int ha_name_tv=0x7f090117;
	public static final int hlv_list=0x7f090118;
	public static final int home=0x7f090119;
	public static final int homeAsUp=0x7f09011a;
	public static final int horizontal=0x7f09011b;
	public static final int house_indicator=0x7f09011c;
	public static final int house_viewPager=0x7f09011d;
	public static final int housing_detail_id_location=0x7f09011e;
	/**
	 * icon at 0x7f090120 follows housing_detail_id_location at 0x7f09011e, so 0x7f09011f is
	 * unbound.
	 */
	public static final int icon=0x7f090120;
	public static final int icon_group=0x7f090121;
	public static final int ifRoom=0x7f090122;
	public static final int image=0x7f090123;
	public static final int imageView2=0x7f090124;
	public static final int image_arr_period=0x7f090125;
	public static final int image_rate_right=0x7f090126;
	/**
	 * imgRichpushBtnBack at 0x7f090128 skips 0x7f090127 after image_rate_right at 0x7f090126.
	 */
	public static final int imgRichpushBtnBack=0x7f090128;
	public static final int imgView=0x7f090129;
	public static final int img_arr_repay=0x7f09012a;
	public static final int img_back=0x7f09012b;
	public static final int img_btm_add=0x7f09012c;
	public static final int img_btm_add2=0x7f09012d;
	public static final int img_btm_photo=0x7f09012e;
	public static final int img_btm_photo2=0x7f09012f;
	public static final int img_chouti=0x7f090130;
	public static final int img_community_offer_bank=0x7f090133;
	public static final int img_discovery=0x7f090134;
	public static final int img_empty=0x7f090135;
	public static final int img_house=0x7f090136;
	public static final int img_house_type=0x7f090137;
	public static final int img_line=0x7f090138;
	public static final int img_location=0x7f090139;
	public static final int img_map_change=0x7f09013a;
	public static final int img_menu=0x7f09013b;
	public static final int img_next_house=0x7f09013c;
	/**
	 * img_pre_house at 0x7f09013e skips 0x7f09013d after img_next_house at 0x7f09013c.
	 */
	public static final int img_pre_house=0x7f09013e;
	public static final int img_radar=0x7f09013f;
	public static final int img_text=0x7f090140;
	public static final int img_to_top=0x7f090141;
	/**
	 * The include_ names, together with inclue_community_offer spelled as declared, take
	 * 0x7f090143 through 0x7f090151 with no gap: fifteen names for fifteen values.
	 */
	public static final int include_ha_houselike=0x7f090143;
	public static final int include_ha_location=0x7f090144;
	public static final int include_ha_score=0x7f090145;
	public static final int include_hainfo=0x7f090146;
	public static final int include_halist_more_condition=0x7f090147;
	public static final int include_house_detail_describe=0x7f090148;
	public static final int include_house_middle_rent_info=0x7f090149;
	public static final int include_house_middle_sale_info=0x7f09014a;
	public static final int include_houselist_more_condition=0x7f09014b;
	public static final int include_second_house_list_tj=0x7f09014c;
	public static final int include_tj1=0x7f09014d;
	public static final int include_top_tj_distict=0x7f09014e;
	public static final int include_top_tj_price=0x7f09014f;
	public static final int include_top_tj_prop=0x7f090150;
	public static final int inclue_community_offer=0x7f090151;
	public static final int indicator=0x7f090152;
	public static final int info=0x7f090153;
	public static final int invisible=0x7f090155;
	public static final int italic=0x7f090156;
	public static final int itemDeleltebtn=0x7f090157;
	public static final int item_collect_list_container=0x7f090158;
	public static final int item_touch_helper_previous_elevation=0x7f090159;
	/**
	 * The iv_ names run from iv_ad at 0x7f09015a to iv_zongjia_top at 0x7f0901da, with many holes.
	 * Right after iv_ad, the four values 0x7f09015b to 0x7f09015e are unbound before
	 * iv_agent_icon.
	 */
	public static final int iv_ad=0x7f09015a;
	public static final int iv_agent_icon=0x7f09015f;
	public static final int iv_agent_medal=0x7f090160;
	public static final int iv_agent_phone=0x7f090161;
	public static final int iv_agent_real_name=0x7f090162;
	public static final int iv_agent_sale=0x7f090163;
	public static final int iv_avatar=0x7f090166;
	public static final int iv_back=0x7f090167;
	public static final int iv_bldgType_top=0x7f090169;
	public static final int iv_call=0x7f09016c;
	public static final int iv_close=0x7f090171;
	public static final int iv_code_pic=0x7f090173;
	public static final int iv_cover=0x7f090175;
	public static final int iv_deco_top=0x7f090177;
	public static final int iv_detail_phone=0x7f090178;
	public static final int iv_enter=0x7f090183;
	public static final int iv_face_top=0x7f090184;
	/**
	 * iv_fafangdaikuan and iv_fafangdaikuan_r sit on the adjacent values 0x7f090185 and
	 * 0x7f090186. The other _r pairs in this block are adjacent in the same way, such as
	 * iv_kanfangzhong at 0x7f090199 and its _r partner at 0x7f09019a. This adjacency is only a
	 * result of the listing, so a reference to an _r field must use its own name rather than add
	 * one to its partner.
	 */
	public static final int iv_fafangdaikuan=0x7f090185;
	public static final int iv_fafangdaikuan_r=0x7f090186;
	public static final int iv_house_up_down=0x7f09018e;
	public static final int iv_house_up_down_br=0x7f09018f;
	public static final int iv_houselike=0x7f090191;
	public static final int iv_huxing_top=0x7f090192;
	public static final int iv_icon=0x7f090193;
	public static final int iv_identification=0x7f090194;
	public static final int iv_image=0x7f090195;
	public static final int iv_image_top=0x7f090196;
	public static final int iv_item_icon=0x7f090197;
	public static final int iv_kanfangzhong=0x7f090199;
	public static final int iv_kanfangzhong_r=0x7f09019a;
	public static final int iv_left=0x7f09019d;
	public static final int iv_location=0x7f09019e;
	public static final int iv_location_top=0x7f09019f;
	public static final int iv_location_top_distance=0x7f0901a0;
	public static final int iv_louceng_top=0x7f0901a1;
	public static final int iv_medal=0x7f0901a5;
	public static final int iv_mianji_top=0x7f0901a6;
	public static final int iv_ol_bottom=0x7f0901aa;
	public static final int iv_origincode_top=0x7f0901ac;
	public static final int iv_phone=0x7f0901ad;
	public static final int iv_photo=0x7f0901ae;
	public static final int iv_photo_empty=0x7f0901af;
	public static final int iv_pop_top=0x7f0901b0;
	public static final int iv_pro_go=0x7f0901b2;
	public static final int iv_recommend=0x7f0901b4;
	public static final int iv_rentcode_top=0x7f0901b5;
	public static final int iv_right=0x7f0901b6;
	public static final int iv_right_arrow=0x7f0901b7;
	public static final int iv_sale_top=0x7f0901ba;
	public static final int iv_sale_top_2=0x7f0901bb;
	public static final int iv_search=0x7f0901bc;
	public static final int iv_search_cancel=0x7f0901bd;
	public static final int iv_select=0x7f0901be;
	public static final int iv_shop=0x7f0901bf;
	public static final int iv_sort=0x7f0901c1;
	public static final int iv_strucode_top=0x7f0901c3;
	public static final int iv_tip=0x7f0901ca;
	public static final int iv_weibo=0x7f0901cd;
	public static final int iv_weixin=0x7f0901ce;
	public static final int iv_yichengjiao=0x7f0901d0;
	public static final int iv_yichengjiao_r=0x7f0901d1;
	public static final int iv_yifabu=0x7f0901d2;
	public static final int iv_yifabu_r=0x7f0901d3;
	public static final int iv_yiqianyue=0x7f0901d5;
	public static final int iv_yiqianyue_r=0x7f0901d6;
	public static final int iv_yongtu_top=0x7f0901d7;
	public static final int iv_zongjia_top=0x7f0901da;
	public static final int labeled=0x7f0901dc;
	public static final int largeLabel=0x7f0901dd;
	public static final int lay_down=0x7f0901de;
	public static final int left=0x7f0901e0;
	public static final int leftTitleBtn=0x7f0901e1;
	public static final int left_slide_iv=0x7f0901e2;
	/**
	 * line1 at 0x7f0901e3 and line3 at 0x7f0901e4 are consecutive, although their suffixes differ
	 * by two. The number in a name says nothing about its value.
	 */
	public static final int line1=0x7f0901e3;
	public static final int line3=0x7f0901e4;
	public static final int line_more=0x7f0901e6;
	public static final int linearLayout1=0x7f0901e7;
	public static final int linearLayout2=0x7f0901e8;
	public static final int linear_btm=0x7f0901e9;
	public static final int linear_no_result=0x7f0901ea;
	public static final int linear_trade_type1=0x7f0901eb;
	public static final int linear_trade_type2=0x7f0901ec;
	public static final int listMode=0x7f0901ed;
	public static final int list_footer_load_more_btn=0x7f0901ee;
	public static final int list_item=0x7f0901ef;
	public static final int listview=0x7f0901f0;
	/**
	 * The ll_ block runs from ll_1 at 0x7f0901f1 to ll_zongjia_top at 0x7f0902bc, a span of 204
	 * values (700 minus 497 plus 1). It declares 136 names, so 68 values inside its range are
	 * bound to nothing here. The shared prefix gives these fields no shared behaviour; each is a
	 * separate int.
	 */
	public static final int ll_1=0x7f0901f1;
	public static final int ll_2=0x7f0901f2;
	public static final int ll_address=0x7f0901f3;
	public static final int ll_agent=0x7f0901f4;
	public static final int ll_agent_share=0x7f0901f5;
	public static final int ll_all=0x7f0901f6;
	public static final int ll_all_name=0x7f0901f7;
	public static final int ll_around=0x7f0901fa;
	public static final int ll_avprice=0x7f0901fd;
	public static final int ll_back=0x7f0901fe;
	public static final int ll_back_press=0x7f090200;
	public static final int ll_bar=0x7f090201;
	public static final int ll_bar_parent=0x7f090202;
	public static final int ll_bind=0x7f090204;
	public static final int ll_bldgType_top=0x7f090205;
	public static final int ll_bottom=0x7f090206;
	public static final int ll_bottom_title=0x7f090207;
	public static final int ll_btm=0x7f090209;
	public static final int ll_center_location=0x7f09020c;
	public static final int ll_choose_top=0x7f090210;
	public static final int ll_city=0x7f090211;
	public static final int ll_city_go=0x7f090213;
	public static final int ll_close=0x7f090215;
	public static final int ll_code=0x7f090216;
	public static final int ll_company=0x7f090218;
	public static final int ll_condition_bottom=0x7f090219;
	public static final int ll_content=0x7f09021a;
	public static final int ll_cy=0x7f09021b;
	public static final int ll_data=0x7f09021d;
	public static final int ll_deco_top=0x7f09021e;
	public static final int ll_detail_top=0x7f09021f;
	public static final int ll_empty_xfd=0x7f090228;
	public static final int ll_expend_br=0x7f090229;
	public static final int ll_expend_house=0x7f09022a;
	public static final int ll_face_top=0x7f09022b;
	public static final int ll_finish=0x7f09022d;
	public static final int ll_forget_password=0x7f09022e;
	public static final int ll_get_code=0x7f090232;
	public static final int ll_gw=0x7f090233;
	public static final int ll_ha=0x7f090234;
	public static final int ll_ha_detail=0x7f090235;
	public static final int ll_ha_huxing=0x7f090236;
	public static final int ll_ha_info=0x7f090237;
	public static final int ll_ha_item=0x7f090238;
	public static final int ll_ha_name_container=0x7f090239;
	public static final int ll_ha_score_container=0x7f09023a;
	public static final int ll_ha_title=0x7f09023b;
	public static final int ll_ha_top=0x7f09023c;
	public static final int ll_ha_trend=0x7f09023d;
	public static final int ll_hospital=0x7f09023e;
	public static final int ll_house=0x7f09023f;
	public static final int ll_houselike=0x7f090242;
	public static final int ll_huxing=0x7f090244;
	public static final int ll_huxing_top=0x7f090245;
	public static final int ll_input=0x7f090247;
	public static final int ll_intro=0x7f090248;
	public static final int ll_item_apply=0x7f090249;
	public static final int ll_item_bottom=0x7f09024a;
	public static final int ll_item_result=0x7f09024b;
	public static final int ll_item_right=0x7f09024c;
	public static final int ll_jt=0x7f09024f;
	public static final int ll_lease=0x7f090250;
	public static final int ll_lease_price_bottom=0x7f090251;
	public static final int ll_lease_price_top=0x7f090252;
	public static final int ll_left=0x7f090253;
	public static final int ll_location=0x7f090255;
	public static final int ll_location_bottom=0x7f090256;
	public static final int ll_location_bottom_new=0x7f090257;
	public static final int ll_location_bottom_old=0x7f090258;
	public static final int ll_location_ha_after=0x7f090259;
	public static final int ll_location_top=0x7f09025a;
	public static final int ll_location_top_distance=0x7f09025b;
	public static final int ll_login_center=0x7f09025d;
	public static final int ll_logout=0x7f09025e;
	public static final int ll_louceng_top=0x7f09025f;
	public static final int ll_mall=0x7f090260;
	public static final int ll_map_choose_house=0x7f090262;
	public static final int ll_map_ha_list=0x7f090263;
	public static final int ll_mianji_top=0x7f090265;
	public static final int ll_name=0x7f090267;
	public static final int ll_nearby=0x7f090269;
	public static final int ll_new_price=0x7f09026e;
	public static final int ll_news=0x7f09026f;
	public static final int ll_no_data=0x7f090271;
	public static final int ll_notice=0x7f090273;
	public static final int ll_ol_top=0x7f090274;
	public static final int ll_origincode_top=0x7f090277;
	public static final int ll_other=0x7f090278;
	public static final int ll_page=0x7f090279;
	public static final int ll_phone=0x7f09027c;
	public static final int ll_photo=0x7f09027d;
	public static final int ll_photo_empty=0x7f09027e;
	public static final int ll_price=0x7f09027f;
	public static final int ll_price_container=0x7f090280;
	public static final int ll_promises=0x7f090284;
	public static final int ll_promotion=0x7f090285;
	public static final int ll_promotion_container=0x7f090286;
	public static final int ll_promotion_divider=0x7f090287;
	public static final int ll_prop_menu=0x7f090288;
	public static final int ll_rec_list=0x7f09028b;
	public static final int ll_register=0x7f09028c;
	public static final int ll_rent=0x7f09028d;
	public static final int ll_rent_price=0x7f09028e;
	public static final int ll_rentcode_top=0x7f09028f;
	public static final int ll_sale=0x7f090290;
	public static final int ll_sale_price_bottom=0x7f090292;
	public static final int ll_sale_price_top=0x7f090293;
	public static final int ll_sale_top=0x7f090296;
	public static final int ll_sale_top_2=0x7f090297;
	public static final int ll_school=0x7f090299;
	public static final int ll_score_ha=0x7f09029a;
	public static final int ll_search=0x7f09029b;
	public static final int ll_search_top=0x7f09029c;
	public static final int ll_sex=0x7f0902a0;
	public static final int ll_similar=0x7f0902a2;
	public static final int ll_skip=0x7f0902a3;
	public static final int ll_strucode_top=0x7f0902a5;
	public static final int ll_time=0x7f0902a6;
	public static final int ll_tip_parent=0x7f0902a7;
	public static final int ll_togo=0x7f0902a8;
	public static final int ll_top=0x7f0902a9;
	public static final int ll_top_tj=0x7f0902aa;
	public static final int ll_trade=0x7f0902ab;
	public static final int ll_trade_nodata=0x7f0902ac;
	public static final int ll_trade_rent=0x7f0902ad;
	public static final int ll_trade_sale=0x7f0902ae;
	public static final int ll_trend_parent=0x7f0902b1;
	public static final int ll_upload=0x7f0902b4;
	public static final int ll_user=0x7f0902b5;
	public static final int ll_xx=0x7f0902b6;
	public static final int ll_year=0x7f0902b7;
	public static final int ll_yl=0x7f0902b8;
	public static final int ll_yongtu_top=0x7f0902b9;
	public static final int ll_yoy=0x7f0902ba;
	public static final int ll_zaishou=0x7f0902bb;
	public static final int ll_zongjia_top=0x7f0902bc;
	/**
	 * The four load_more_ names are consecutive at 0x7f0902bf to 0x7f0902c2. The run continues
	 * without a break through the loading_ names and locationBorderLayout up to lv_houselike at
	 * 0x7f0902c9: eleven names on eleven values.
	 */
	public static final int load_more_load_complete_view=0x7f0902bf;
	public static final int load_more_load_end_view=0x7f0902c0;
	public static final int load_more_load_fail_view=0x7f0902c1;
	public static final int load_more_loading_view=0x7f0902c2;
	public static final int loading_list_footer_id_loading=0x7f0902c3;
	public static final int loading_list_footer_id_more_btn=0x7f0902c4;
	public static final int loading_progress=0x7f0902c5;
	public static final int loading_text=0x7f0902c6;
	public static final int locationBorderLayout=0x7f0902c7;
	public static final int lv_ha=0x7f0902c8;
	public static final int lv_houselike=0x7f0902c9;
	/**
	 * lv_list at 0x7f0902cc skips 0x7f0902ca and 0x7f0902cb. lv_recommend at 0x7f0902d0 then skips
	 * three more, 0x7f0902cd to 0x7f0902cf.
	 */
	public static final int lv_list=0x7f0902cc;
	public static final int lv_recommend=0x7f0902d0;
	public static final int lv_search=0x7f0902d1;
	public static final int lv_select=0x7f0902d2;
	public static final int lv_xfd=0x7f0902d3;
	public static final int mLoadingView=0x7f0902d4;
	public static final int mMapView=0x7f0902d5;
	public static final int main_content_ranking_id_listview=0x7f0902d7;
	/**
	 * mapView and mapview differ only in the case of one letter. Java treats them as two fields,
	 * with the values 0x7f0902d9 and 0x7f0902da. Picking the wrong one still compiles and yields
	 * the other number, so only the exact spelling selects the intended identifier.
	 */
	public static final int mapView=0x7f0902d9;
	public static final int mapview=0x7f0902da;
	public static final int markerText=0x7f0902db;
	public static final int masked=0x7f0902dc;
	public static final int message=0x7f0902dd;
	public static final int middle=0x7f0902de;
	public static final int mini=0x7f0902df;
	public static final int more_content=0x7f0902e1;
	public static final int mtrl_child_content_container=0x7f0902e2;
	public static final int mtrl_internal_children_alpha_tag=0x7f0902e3;
	public static final int multiply=0x7f0902e4;
	public static final int navigation_header_container=0x7f0902e6;
	public static final int never=0x7f0902e8;
	/**
	 * new_housing_info_view_id_loading at 0x7f0902ec follows never at 0x7f0902e8, so 0x7f0902e9 to
	 * 0x7f0902eb are unbound. none, at 0x7f0902f1, then skips four more.
	 */
	public static final int new_housing_info_view_id_loading=0x7f0902ec;
	public static final int none=0x7f0902f1;
	public static final int normal=0x7f0902f2;
	/**
	 * The not_upload and not_uploaded names fill 0x7f0902f3 to 0x7f0902fc without a gap. The two
	 * prefixes are ordered as text, not grouped by any other rule.
	 */
	public static final int not_upload_delete_iv=0x7f0902f3;
	public static final int not_upload_delete_tv=0x7f0902f4;
	public static final int not_upload_edit_iv=0x7f0902f5;
	public static final int not_upload_ha_location_tv=0x7f0902f6;
	public static final int not_upload_ha_name_tv=0x7f0902f7;
	public static final int not_upload_record_lv=0x7f0902f8;
	public static final int not_upload_record_sl=0x7f0902f9;
	public static final int not_uploaded_back_iv=0x7f0902fa;
	public static final int not_uploaded_delete_Ll=0x7f0902fb;
	public static final int not_uploaded_title_tv=0x7f0902fc;
	public static final int notification_background=0x7f0902fd;
	public static final int notification_main_column=0x7f0902fe;
	public static final int notification_main_column_container=0x7f0902ff;
	public static final int nowrap=0x7f090300;
	public static final int off=0x7f090301;
	public static final int on=0x7f090302;
	/**
	 * onAttachStateChangeListener and onDateChanged hold 0x7f090303 and 0x7f090304. Despite names
	 * that read like callbacks, each is only an int constant, with no method behind it in this
	 * class.
	 */
	public static final int onAttachStateChangeListener=0x7f090303;
	public static final int onDateChanged=0x7f090304;
	public static final int other_rb=0x7f090305;
	public static final int outline=0x7f090306;
	public static final int packed=0x7f090307;
	public static final int parallax=0x7f090308;
	public static final int parent=0x7f090309;
	public static final int parentPanel=0x7f09030a;
	public static final int parent_matrix=0x7f09030b;
	public static final int pattern=0x7f09030c;
	/**
	 * percent at 0x7f09030f skips 0x7f09030d and 0x7f09030e after pattern. photosListShowView at
	 * 0x7f090311 then skips 0x7f090310.
	 */
	public static final int percent=0x7f09030f;
	public static final int photosListShowView=0x7f090311;
	public static final int photosListView=0x7f090312;
	public static final int pic_count_tv=0x7f090313;
	public static final int pin=0x7f090314;
	public static final int popLayoutId=0x7f090315;
	/**
	 * pop_gird_item_image and pop_gird_item_text are spelled as declared. Together with the three
	 * pop_grid_ names they hold 0x7f090316 to 0x7f09031a consecutively, right after popLayoutId at
	 * 0x7f090315.
	 */
	public static final int pop_gird_item_image=0x7f090316;
	public static final int pop_gird_item_text=0x7f090317;
	public static final int pop_grid_bottom_button=0x7f090318;
	public static final int pop_grid_gridView=0x7f090319;
	public static final int pop_grid_title=0x7f09031a;
	public static final int progress=0x7f09031c;
	public static final int progress_bar=0x7f09031d;
	public static final int progress_circular=0x7f09031e;
	public static final int progress_horizontal=0x7f09031f;
	public static final int progress_view_id_spinner=0x7f090320;
	public static final int progress_view_id_text=0x7f090321;
	public static final int pull_out=0x7f090323;
	public static final int pushPrograssBar=0x7f090324;
	public static final int radio=0x7f090325;
	public static final int ranking_list_item_id_number=0x7f090326;
	public static final int ranking_list_item_id_title=0x7f090327;
	/**
	 * The rb_ names range over 0x7f090328 to 0x7f09033a. Their holes are 0x7f09032e, 0x7f090330,
	 * 0x7f090331, 0x7f090334, 0x7f090336 and 0x7f090337, so names close together in the list can
	 * be several values apart.
	 */
	public static final int rb_allowance=0x7f090328;
	public static final int rb_bu_cun_zai=0x7f090329;
	public static final int rb_bu_he_zuo=0x7f09032a;
	public static final int rb_bu_neng_kan_fang=0x7f09032b;
	public static final int rb_bu_qing_chu=0x7f09032c;
	public static final int rb_bu_zhen_shi=0x7f09032d;
	public static final int rb_commerMoney=0x7f09032f;
	public static final int rb_groupMoney=0x7f090332;
	public static final int rb_man=0x7f090333;
	public static final int rb_mao_chong_ge_ren=0x7f090335;
	public static final int rb_qi_ta=0x7f090338;
	public static final int rb_woman=0x7f090339;
	public static final int rb_yi_guo_qi=0x7f09033a;
	/**
	 * rcl, rcl_agent_fragment, rcl_huxing and rcl_trade hold 0x7f09033b to 0x7f09033e. The bare
	 * rcl is a field separate from the three longer names.
	 */
	public static final int rcl=0x7f09033b;
	public static final int rcl_agent_fragment=0x7f09033c;
	public static final int rcl_huxing=0x7f09033d;
	public static final int rcl_trade=0x7f09033e;
	public static final int record_edit_tv=0x7f09033f;
	public static final int refuse_upload_ha_location_tv=0x7f090340;
	public static final int refuse_upload_ha_name_tv=0x7f090341;
	public static final int refuse_upload_pic_img=0x7f090342;
	/**
	 * rg_report_house at 0x7f090347 follows refuse_upload_pic_img at 0x7f090342, leaving the four
	 * values 0x7f090343 to 0x7f090346 unbound.
	 */
	public static final int rg_report_house=0x7f090347;
	public static final int right=0x7f090348;
	public static final int right_icon=0x7f090349;
	public static final int right_side=0x7f09034a;
	public static final int right_slide_iv=0x7f09034b;
	/**
	 * rlRichpushTitleBar at 0x7f09034c opens the rl names. Like imgRichpushBtnBack and
	 * tvRichpushTitle elsewhere, it is an independent constant whose value cannot be derived from
	 * those others.
	 */
	public static final int rlRichpushTitleBar=0x7f09034c;
	public static final int rl_agent_content=0x7f09034d;
	public static final int rl_bottom=0x7f09034f;
	public static final int rl_center=0x7f090351;
	public static final int rl_community_offer_bank=0x7f090354;
	public static final int rl_community_offer_subscribe=0x7f090355;
	public static final int rl_condition=0x7f090356;
	public static final int rl_contact=0x7f090357;
	public static final int rl_container=0x7f090358;
	public static final int rl_email=0x7f09035a;
	public static final int rl_expend=0x7f09035b;
	public static final int rl_gated=0x7f09035d;
	public static final int rl_ha=0x7f09035e;
	public static final int rl_house_list_lease=0x7f090360;
	public static final int rl_house_list_sale=0x7f090361;
	public static final int rl_house_middle_rent_info_goods=0x7f090362;
	public static final int rl_info=0x7f090363;
	public static final int rl_item=0x7f090364;
	public static final int rl_lease_price=0x7f090366;
	public static final int rl_loginout=0x7f090367;
	public static final int rl_more=0x7f090368;
	public static final int rl_name=0x7f090369;
	public static final int rl_new=0x7f09036b;
	public static final int rl_new_ha=0x7f09036c;
	public static final int rl_new_price=0x7f09036d;
	public static final int rl_password=0x7f090372;
	public static final int rl_phone=0x7f090374;
	public static final int rl_price=0x7f090375;
	public static final int rl_promotion_lease_price=0x7f090377;
	public static final int rl_promotion_sale_price=0x7f090378;
	public static final int rl_region=0x7f090379;
	public static final int rl_rent_price=0x7f09037a;
	public static final int rl_sale_price=0x7f09037b;
	public static final int rl_status=0x7f09037d;
	public static final int rl_summary=0x7f09037e;
	public static final int rl_summary_choose_house=0x7f09037f;
	/**
	 * rl_top at 0x7f090383 skips three values, 0x7f090380 to 0x7f090382, after
	 * rl_summary_choose_house at 0x7f09037f.
	 */
	public static final int rl_top=0x7f090383;
	public static final int rl_trend_container=0x7f090384;
	public static final int rl_uid=0x7f090386;
	public static final int rl_up_down=0x7f090387;
	public static final int rl_up_down_price=0x7f090388;
	public static final int rl_usernam=0x7f090389;
	public static final int rl_weibo=0x7f09038a;
	public static final int rl_weixin=0x7f09038b;
	public static final int rl_xfd=0x7f09038c;
	/**
	 * The eleven rlg_ names are consecutive, from 0x7f09038d to 0x7f090397. That contiguity is a
	 * fact of this listing, not something callers may compute from.
	 */
	public static final int rlg_area=0x7f09038d;
	public static final int rlg_bldgType=0x7f09038e;
	public static final int rlg_br=0x7f09038f;
	public static final int rlg_deco=0x7f090390;
	public static final int rlg_dist=0x7f090391;
	public static final int rlg_face=0x7f090392;
	public static final int rlg_floor=0x7f090393;
	public static final int rlg_origincode=0x7f090394;
	public static final int rlg_rentcode=0x7f090395;
	public static final int rlg_strucode=0x7f090396;
	public static final int rlg_totalprice=0x7f090397;
	/**
	 * root and root_container, at 0x7f090398 and 0x7f090399, continue the rlg_ run without a gap.
	 * row, row_reverse, rt_ha_score_item, rv_list and the save_ names carry it on to 0x7f0903a1,
	 * so 0x7f09038d through 0x7f0903a1 is one unbroken stretch.
	 */
	public static final int root=0x7f090398;
	public static final int root_container=0x7f090399;
	public static final int row=0x7f09039a;
	public static final int row_reverse=0x7f09039b;
	public static final int rt_ha_score_item=0x7f09039c;
	public static final int rv_list=0x7f09039d;
	public static final int save_image_matrix=0x7f09039e;
	public static final int save_non_transition_alpha=0x7f09039f;
	public static final int save_scale_type=0x7f0903a0;
	public static final int save_time_tv=0x7f0903a1;
	/**
	 * screen at 0x7f0903a5 skips 0x7f0903a2 to 0x7f0903a4 after save_time_tv.
	 */
	public static final int screen=0x7f0903a5;
	public static final int scrollIndicatorDown=0x7f0903a7;
	public static final int scrollIndicatorUp=0x7f0903a8;
	public static final int scrollView=0x7f0903a9;
	public static final int scrollView1=0x7f0903aa;
	public static final int scrollable=0x7f0903ab;
	/**
	 * The ten search_ names hold 0x7f0903ac to 0x7f0903b5 in one unbroken run.
	 * select_dialog_listview and selected continue it to 0x7f0903b7.
	 */
	public static final int search_badge=0x7f0903ac;
	public static final int search_bar=0x7f0903ad;
	public static final int search_button=0x7f0903ae;
	public static final int search_close_btn=0x7f0903af;
	public static final int search_edit_frame=0x7f0903b0;
	public static final int search_go_btn=0x7f0903b1;
	public static final int search_mag_icon=0x7f0903b2;
	public static final int search_plate=0x7f0903b3;
	public static final int search_src_text=0x7f0903b4;
	public static final int search_voice_btn=0x7f0903b5;
	public static final int select_dialog_listview=0x7f0903b6;
	public static final int selected=0x7f0903b7;
	/**
	 * shortcut at 0x7f0903bb skips 0x7f0903b8 to 0x7f0903ba after selected.
	 */
	public static final int shortcut=0x7f0903bb;
	public static final int showCustom=0x7f0903bc;
	public static final int showHome=0x7f0903bd;
	public static final int showTitle=0x7f0903be;
	public static final int single_discovery_fragment=0x7f0903bf;
	public static final int smallLabel=0x7f0903c1;
	public static final int snackbar_action=0x7f0903c2;
	public static final int snackbar_text=0x7f0903c3;
	/**
	 * space_around, space_between and space_evenly are consecutive at 0x7f0903c6 to 0x7f0903c8,
	 * with spacer following at 0x7f0903c9.
	 */
	public static final int space_around=0x7f0903c6;
	public static final int space_between=0x7f0903c7;
	public static final int space_evenly=0x7f0903c8;
	public static final int spacer=0x7f0903c9;
	public static final int spinner_trade=0x7f0903cc;
	public static final int split_action_bar=0x7f0903d0;
	public static final int spread=0x7f0903d2;
	public static final int spread_inside=0x7f0903d3;
	/**
	 * src_atop, src_in and src_over hold 0x7f0903d4 to 0x7f0903d6, in that order.
	 */
	public static final int src_atop=0x7f0903d4;
	public static final int src_in=0x7f0903d5;
	public static final int src_over=0x7f0903d6;
	public static final int srl_center=0x7f0903d8;
	public static final int start=0x7f0903dc;
	public static final int stretch=0x7f0903dd;
	public static final int submenuarrow=0x7f0903df;
	public static final int submit_area=0x7f0903e0;
	public static final int sv_most=0x7f0903e2;
	public static final int swipe=0x7f0903e3;
	public static final int swipeLayout=0x7f0903e4;
	public static final int swipe_content=0x7f0903e5;
	public static final int swipe_left=0x7f0903e6;
	public static final int swipe_right=0x7f0903e7;
	public static final int switcher=0x7f0903e8;
	public static final int tabMode=0x7f0903e9;
	public static final int tablayout=0x7f0903ec;
	/**
	 * The eight tag_ names fill 0x7f0903ed to 0x7f0903f4. Together with tablayout before them and
	 * the text names after, they form a run from 0x7f0903ec through textSpacerNoTitle at
	 * 0x7f0903fb with no hole. textView1, at 0x7f0903fd, then skips 0x7f0903fc.
	 */
	public static final int tag_accessibility_actions=0x7f0903ed;
	public static final int tag_accessibility_clickable_spans=0x7f0903ee;
	public static final int tag_accessibility_heading=0x7f0903ef;
	public static final int tag_accessibility_pane_title=0x7f0903f0;
	public static final int tag_screen_reader_focusable=0x7f0903f1;
	public static final int tag_transition_group=0x7f0903f2;
	public static final int tag_unhandled_key_event_manager=0x7f0903f3;
	public static final int tag_unhandled_key_listeners=0x7f0903f4;
	public static final int text=0x7f0903f5;
	public static final int text2=0x7f0903f6;
	public static final int textArrive=0x7f0903f7;
	public static final int textBus=0x7f0903f8;
	public static final int textEnv=0x7f0903f9;
	public static final int textSpacerNoButtons=0x7f0903fa;
	public static final int textSpacerNoTitle=0x7f0903fb;
	public static final int textView1=0x7f0903fd;
	public static final int textWatcher=0x7f0903fe;
	public static final int text_input_password_toggle=0x7f0903ff;
	public static final int text_period=0x7f090400;
	public static final int text_rate=0x7f090401;
	public static final int text_repaymenttype=0x7f090402;
	public static final int textinput_counter=0x7f090403;
	public static final int textinput_error=0x7f090404;
	public static final int textinput_helper_text=0x7f090405;
	public static final int time=0x7f090406;
	public static final int title=0x7f090407;
	public static final int titleDividerNoCustom=0x7f090408;
	public static final int titleText=0x7f09040a;
	public static final int title_template=0x7f09040b;
	/**
	 * The seven tlg_ names are consecutive, from 0x7f09040c to 0x7f090412. top, at 0x7f090414,
	 * skips 0x7f090413.
	 */
	public static final int tlg_dist=0x7f09040c;
	public static final int tlg_huxing=0x7f09040d;
	public static final int tlg_mianji=0x7f09040e;
	public static final int tlg_price=0x7f09040f;
	public static final int tlg_prop=0x7f090410;
	public static final int tlg_rent=0x7f090411;
	public static final int tlg_sale=0x7f090412;
	public static final int top=0x7f090414;
	public static final int topPanel=0x7f090415;
	public static final int top_title=0x7f090416;
	public static final int touch_outside=0x7f090417;
	public static final int transition_current_scene=0x7f090418;
	public static final int transition_layout_save=0x7f090419;
	public static final int transition_position=0x7f09041a;
	public static final int transition_scene_layoutid_cache=0x7f09041b;
	public static final int transition_transform=0x7f09041c;
	/**
	 * tv1 to tv4 sit on 0x7f09041d to 0x7f090420, so within this set tvN equals 0x7f09041c plus N:
	 * tv3 is 0x7f09041c + 3 = 0x7f09041f. As with fl_, the pattern only describes these four
	 * fields.
	 */
	public static final int tv1=0x7f09041d;
	public static final int tv2=0x7f09041e;
	public static final int tv3=0x7f09041f;
	public static final int tv4=0x7f090420;
	public static final int tvContent=0x7f090421;
	public static final int tvRichpushTitle=0x7f090422;
	/**
	 * tv_1000, tv_2000 and tv_500 take 0x7f090423, 0x7f090424 and 0x7f090425. Because the names
	 * are ordered as text, tv_500 comes last and holds the largest value, even though 500 is the
	 * smallest suffix.
	 */
	public static final int tv_1000=0x7f090423;
	public static final int tv_2000=0x7f090424;
	public static final int tv_500=0x7f090425;
	public static final int tv_GreeningRate=0x7f090426;
	public static final int tv_PropertyCost=0x7f090427;
	public static final int tv_VolumeRate=0x7f090428;
	/**
	 * tv__rent_nodata has two underscores after tv and can be referenced only by that exact
	 * spelling. It holds 0x7f090429, and tv_add at 0x7f09042b skips 0x7f09042a.
	 */
	public static final int tv__rent_nodata=0x7f090429;
	public static final int tv_add=0x7f09042b;
	public static final int tv_addr=0x7f09042d;
	public static final int tv_address=0x7f09042e;
	/**
	 * tv_agent_name at 0x7f090431 skips 0x7f09042f and 0x7f090430 after tv_address.
	 */
	public static final int tv_agent_name=0x7f090431;
	public static final int tv_all=0x7f090432;
	public static final int tv_area=0x7f090434;
	public static final int tv_audit_refused_hint_ll=0x7f090435;
	public static final int tv_average_price=0x7f090437;
	public static final int tv_avgprice=0x7f090438;
	public static final int tv_avgrent=0x7f090439;
	public static final int tv_avprice=0x7f09043a;
	public static final int tv_avprice_unit=0x7f09043c;
	/**
	 * tv_bldgType at 0x7f090441 skips four values, 0x7f09043d to 0x7f090440, after tv_avprice_unit
	 * at 0x7f09043c.
	 */
	public static final int tv_bldgType=0x7f090441;
	public static final int tv_bldgType_top=0x7f090442;
	public static final int tv_br=0x7f090444;
	public static final int tv_br_area=0x7f090445;
	public static final int tv_br_br=0x7f090446;
	public static final int tv_br_enter=0x7f090447;
	public static final int tv_br_price=0x7f090448;
	public static final int tv_btm_address=0x7f090449;
	public static final int tv_btm_haname=0x7f09044a;
	public static final int tv_btm_imgcount=0x7f09044b;
	public static final int tv_btm_tip=0x7f09044c;
	public static final int tv_buchong=0x7f09044e;
	public static final int tv_buildyear=0x7f090450;
	public static final int tv_cancel=0x7f090451;
	public static final int tv_carNo=0x7f090452;
	public static final int tv_ceng=0x7f090453;
	public static final int tv_center_location=0x7f090454;
	public static final int tv_choose_char=0x7f090458;
	public static final int tv_choose_top=0x7f090459;
	public static final int tv_choose_top_main_info=0x7f09045a;
	public static final int tv_choose_top_price=0x7f09045b;
	public static final int tv_choose_top_price_unit=0x7f09045c;
	public static final int tv_choose_top_right=0x7f09045d;
	public static final int tv_choose_top_time=0x7f09045e;
	public static final int tv_city_changyong=0x7f090460;
	public static final int tv_city_changyong2=0x7f090461;
	public static final int tv_city_go=0x7f090462;
	public static final int tv_cnt=0x7f090467;
	public static final int tv_coName=0x7f090468;
	public static final int tv_code=0x7f090469;
	public static final int tv_code_title=0x7f09046a;
	public static final int tv_comName=0x7f09046c;
	public static final int tv_com_enter=0x7f09046d;
	public static final int tv_confirm=0x7f09046f;
	public static final int tv_confirm_add=0x7f090470;
	public static final int tv_confirm_update=0x7f090471;
	public static final int tv_contactName=0x7f090472;
	public static final int tv_content=0x7f090473;
	public static final int tv_current=0x7f090475;
	public static final int tv_custom=0x7f090476;
	public static final int tv_custom_ha=0x7f090477;
	public static final int tv_custom_nearby=0x7f090478;
	public static final int tv_date=0x7f090479;
	public static final int tv_deal_code=0x7f09047b;
	public static final int tv_deco=0x7f09047c;
	public static final int tv_deco_top=0x7f09047e;
	public static final int tv_default_order=0x7f09047f;
	public static final int tv_des=0x7f090480;
	public static final int tv_des_expand=0x7f090481;
	public static final int tv_detail_photo=0x7f090482;
	public static final int tv_dist=0x7f090488;
	public static final int tv_dist_lease_no_data=0x7f09048a;
	public static final int tv_dist_sale_no_data=0x7f09048e;
	public static final int tv_distance=0x7f09048f;
	public static final int tv_district_name=0x7f090491;
	public static final int tv_district_num=0x7f090492;
	public static final int tv_district_price=0x7f090493;
	public static final int tv_edit=0x7f09049b;
	public static final int tv_edit_sale=0x7f09049c;
	public static final int tv_email=0x7f09049d;
	public static final int tv_email_title=0x7f09049e;
	public static final int tv_evaluate=0x7f0904a0;
	public static final int tv_face=0x7f0904a1;
	public static final int tv_face_top=0x7f0904a3;
	public static final int tv_fafangdaikuan=0x7f0904a4;
	public static final int tv_fafangdaikuan_r=0x7f0904a5;
	/**
	 * tv_find_distance at 0x7f0904ae follows tv_fafangdaikuan_r at 0x7f0904a5. That leaves eight
	 * values, 0x7f0904a6 to 0x7f0904ad, with no name here.
	 */
	public static final int tv_find_distance=0x7f0904ae;
	public static final int tv_find_ha=0x7f0904af;
	public static final int tv_find_hospital=0x7f0904b0;
	public static final int tv_find_hospital_distance=0x7f0904b1;
	public static final int tv_find_mall=0x7f0904b2;
	public static final int tv_find_mall_distance=0x7f0904b3;
	/**
	 * tv_find_price at 0x7f0904b6 skips 0x7f0904b4 and 0x7f0904b5 after tv_find_mall_distance.
	 */
	public static final int tv_find_price=0x7f0904b6;
	public static final int tv_find_school=0x7f0904b7;
	public static final int tv_find_school_distance=0x7f0904b8;
	public static final int tv_find_score=0x7f0904b9;
	public static final int tv_five=0x7f0904ba;
	public static final int tv_five_more=0x7f0904bb;
	public static final int tv_four=0x7f0904be;
	public static final int tv_gated=0x7f0904c1;
	public static final int tv_gone=0x7f0904c5;
	public static final int tv_ha=0x7f0904c7;
	public static final int tv_haClName=0x7f0904c8;
	public static final int tv_haName=0x7f0904c9;
	public static final int tv_haPropType=0x7f0904ca;
	public static final int tv_ha_address=0x7f0904cb;
	public static final int tv_ha_btm_score=0x7f0904cc;
	public static final int tv_ha_des=0x7f0904cd;
	public static final int tv_ha_detail=0x7f0904ce;
	public static final int tv_ha_face=0x7f0904cf;
	public static final int tv_ha_name=0x7f0904d0;
	public static final int tv_ha_score_item_name=0x7f0904d1;
	public static final int tv_ha_score_item_value=0x7f0904d2;
	/**
	 * tv_house_area at 0x7f0904d5 skips 0x7f0904d3 and 0x7f0904d4. tv_huxing, four lines down at
	 * 0x7f0904dd, then skips the five values 0x7f0904d8 to 0x7f0904dc after tv_house_floor.
	 */
	public static final int tv_house_area=0x7f0904d5;
	public static final int tv_house_br=0x7f0904d6;
	public static final int tv_house_floor=0x7f0904d7;
	public static final int tv_huxing=0x7f0904dd;
	public static final int tv_huxing_top=0x7f0904de;
	public static final int tv_image=0x7f0904df;
	public static final int tv_imagecount=0x7f0904e0;
	public static final int tv_imagecount_exist=0x7f0904e1;
	public static final int tv_info=0x7f0904e2;
	public static final int tv_input_ha=0x7f0904e3;
	public static final int tv_input_ha_star=0x7f0904e4;
	public static final int tv_introduce=0x7f0904e5;
	public static final int tv_item=0x7f0904e6;
	public static final int tv_item_bg=0x7f0904e7;
	public static final int tv_item_count=0x7f0904e8;
	public static final int tv_item_name=0x7f0904e9;
	public static final int tv_item_traffic=0x7f0904ea;
	public static final int tv_item_unitprice=0x7f0904eb;
	public static final int tv_kanfangzhong=0x7f0904ed;
	public static final int tv_kanfangzhong_r=0x7f0904ee;
	/**
	 * From tv_lease at 0x7f0904ef through tv_location_top_distance at 0x7f090501, nineteen names
	 * take nineteen consecutive values. This run includes tv_load_more_message and the
	 * tv_location_ names as well as the tv_lease_ ones.
	 */
	public static final int tv_lease=0x7f0904ef;
	public static final int tv_lease_city_price=0x7f0904f0;
	public static final int tv_lease_count=0x7f0904f1;
	public static final int tv_lease_month=0x7f0904f2;
	public static final int tv_lease_no_data=0x7f0904f3;
	public static final int tv_lease_num=0x7f0904f4;
	public static final int tv_lease_price_date=0x7f0904f5;
	public static final int tv_lease_price_pre=0x7f0904f6;
	public static final int tv_lease_price_unit=0x7f0904f7;
	public static final int tv_lease_price_value=0x7f0904f8;
	public static final int tv_lease_price_wan=0x7f0904f9;
	public static final int tv_lease_slash=0x7f0904fa;
	public static final int tv_load_more_message=0x7f0904fb;
	public static final int tv_location=0x7f0904fc;
	public static final int tv_location_grid_line=0x7f0904fd;
	public static final int tv_location_name=0x7f0904fe;
	public static final int tv_location_name_star=0x7f0904ff;
	public static final int tv_location_top=0x7f090500;
	public static final int tv_location_top_distance=0x7f090501;
	public static final int tv_louceng=0x7f090505;
	public static final int tv_louceng_top=0x7f090506;
	/**
	 * tv_mianji at 0x7f09050c skips five values, 0x7f090507 to 0x7f09050b, after tv_louceng_top at
	 * 0x7f090506.
	 */
	public static final int tv_mianji=0x7f09050c;
	public static final int tv_mianji_order=0x7f09050d;
	public static final int tv_mianji_top=0x7f09050e;
	public static final int tv_mon=0x7f090511;
	public static final int tv_more=0x7f090512;
	public static final int tv_name=0x7f090515;
	public static final int tv_name_title=0x7f090516;
	/**
	 * tv_new at 0x7f090518 is followed by tv_new_av_price at 0x7f09051a, skipping 0x7f090519. From
	 * there the tv_new_ names run without a gap to tv_new_zaishou at 0x7f090523.
	 */
	public static final int tv_new=0x7f090518;
	public static final int tv_new_av_price=0x7f09051a;
	public static final int tv_new_av_price_title=0x7f09051b;
	public static final int tv_new_count=0x7f09051c;
	public static final int tv_new_price_date=0x7f09051d;
	public static final int tv_new_price_no_data=0x7f09051e;
	public static final int tv_new_price_pre=0x7f09051f;
	public static final int tv_new_price_unit=0x7f090520;
	public static final int tv_new_price_value=0x7f090521;
	public static final int tv_new_price_wan=0x7f090522;
	public static final int tv_new_zaishou=0x7f090523;
	public static final int tv_no=0x7f090526;
	public static final int tv_no_data=0x7f090527;
	public static final int tv_notice=0x7f090529;
	public static final int tv_number=0x7f09052a;
	public static final int tv_ol_count=0x7f09052b;
	public static final int tv_ol_title=0x7f09052c;
	public static final int tv_one=0x7f09052d;
	public static final int tv_order_save=0x7f090530;
	public static final int tv_origincode=0x7f090531;
	public static final int tv_origincode_top=0x7f090532;
	public static final int tv_phone=0x7f090535;
	public static final int tv_phone_title=0x7f090536;
	public static final int tv_photo_title=0x7f090537;
	public static final int tv_pinyin=0x7f090538;
	public static final int tv_price=0x7f090539;
	public static final int tv_price_order=0x7f09053b;
	public static final int tv_price_rect_round=0x7f09053d;
	public static final int tv_price_rent=0x7f09053e;
	public static final int tv_price_rent_time=0x7f09053f;
	public static final int tv_price_sale=0x7f090540;
	public static final int tv_price_sale_time=0x7f090541;
	public static final int tv_price_title=0x7f090542;
	public static final int tv_price_unit=0x7f090543;
	public static final int tv_promises=0x7f090547;
	public static final int tv_promotion_content=0x7f090548;
	public static final int tv_promotion_date=0x7f090549;
	public static final int tv_promotion_expand=0x7f09054a;
	public static final int tv_promotion_lease_num=0x7f09054b;
	public static final int tv_promotion_lease_price_pre=0x7f09054c;
	public static final int tv_promotion_lease_price_value=0x7f09054d;
	public static final int tv_promotion_sale_num=0x7f09054e;
	public static final int tv_promotion_sale_price_pre=0x7f09054f;
	public static final int tv_promotion_sale_price_value=0x7f090550;
	public static final int tv_prompt=0x7f090551;
	public static final int tv_prop=0x7f090552;
	public static final int tv_prop_count=0x7f090554;
	/**
	 * tv_propType holds 0x7f090553, yet it is declared after tv_prop_count at 0x7f090554, so at
	 * this point the listing is not sorted by value. Code that assumes ascending values in
	 * declaration order, such as a binary search built from this order, cannot rely on that
	 * assumption here.
	 */
	public static final int tv_propType=0x7f090553;
	/**
	 * tv_proptype and tv_propType differ only in the case of one letter and are separate fields,
	 * at 0x7f090556 and 0x7f090553. A reference spelled with the wrong case still compiles and
	 * yields the other integer.
	 */
	public static final int tv_proptype=0x7f090556;
	public static final int tv_quote=0x7f09055a;
	public static final int tv_quote_value=0x7f09055b;
	public static final int tv_reason=0x7f09055e;
	/**
	 * tv_rent at 0x7f090562 skips 0x7f09055f to 0x7f090561 after tv_reason at 0x7f09055e.
	 */
	public static final int tv_rent=0x7f090562;
	public static final int tv_rent_month=0x7f090563;
	public static final int tv_rent_price=0x7f090564;
	public static final int tv_rent_unit=0x7f090565;
	public static final int tv_rentcode=0x7f090566;
	public static final int tv_rentcode_top=0x7f090567;
	public static final int tv_rentprice=0x7f090568;
	public static final int tv_rentprice_unit=0x7f090569;
	/**
	 * The tv_sale_ names run from tv_sale at 0x7f09056a to tv_sale_price_wan at 0x7f090576 without
	 * a gap. tv_sale_slash, at 0x7f090578, then skips 0x7f090577.
	 */
	public static final int tv_sale=0x7f09056a;
	public static final int tv_sale_city_price=0x7f09056b;
	public static final int tv_sale_count=0x7f09056c;
	public static final int tv_sale_lease=0x7f09056d;
	public static final int tv_sale_month=0x7f09056e;
	public static final int tv_sale_no_data=0x7f09056f;
	public static final int tv_sale_num=0x7f090570;
	public static final int tv_sale_price=0x7f090571;
	public static final int tv_sale_price_date=0x7f090572;
	public static final int tv_sale_price_pre=0x7f090573;
	public static final int tv_sale_price_unit=0x7f090574;
	public static final int tv_sale_price_value=0x7f090575;
	public static final int tv_sale_price_wan=0x7f090576;
	public static final int tv_sale_slash=0x7f090578;
	public static final int tv_sale_top=0x7f090579;
	public static final int tv_sale_top_2=0x7f09057a;
	public static final int tv_sale_unit=0x7f09057b;
	public static final int tv_score=0x7f09057c;
	public static final int tv_score_order=0x7f09057d;
	public static final int tv_score_order_rent=0x7f09057e;
	public static final int tv_set=0x7f090580;
	public static final int tv_shengfen=0x7f090581;
	public static final int tv_shouzubi=0x7f090583;
	public static final int tv_sign=0x7f090584;
	public static final int tv_smi_ha=0x7f090585;
	public static final int tv_source=0x7f090586;
	public static final int tv_status=0x7f09058c;
	public static final int tv_strucode=0x7f09058d;
	public static final int tv_strucode_top=0x7f09058e;
	public static final int tv_structInfo=0x7f09058f;
	public static final int tv_submit=0x7f090590;
	public static final int tv_summary=0x7f090591;
	public static final int tv_summary_choose_house=0x7f090592;
	public static final int tv_three=0x7f090595;
	public static final int tv_time=0x7f090596;
	public static final int tv_tinted_spinner=0x7f090599;
	public static final int tv_tip=0x7f09059a;
	public static final int tv_title=0x7f09059b;
	public static final int tv_tj=0x7f09059d;
	public static final int tv_tmp=0x7f09059e;
	/**
	 * tv_total_price at 0x7f0905a6 follows tv_tmp at 0x7f09059e, leaving the seven values
	 * 0x7f09059f to 0x7f0905a5 unbound.
	 */
	public static final int tv_total_price=0x7f0905a6;
	public static final int tv_total_price_order=0x7f0905a7;
	public static final int tv_total_price_unit=0x7f0905a8;
	public static final int tv_two=0x7f0905aa;
	public static final int tv_type=0x7f0905ab;
	public static final int tv_uid=0x7f0905ac;
	public static final int tv_uid_title=0x7f0905ad;
	/**
	 * tv_unUpload at 0x7f0905ae and tv_unupload at 0x7f0905b0 differ only in the case of one
	 * letter, with tv_unit between them at 0x7f0905af. Each name maps to its own value, and the
	 * two must not be treated as one.
	 */
	public static final int tv_unUpload=0x7f0905ae;
	public static final int tv_unit=0x7f0905af;
	public static final int tv_unupload=0x7f0905b0;
	public static final int tv_update=0x7f0905b1;
	public static final int tv_upload=0x7f0905b2;
	public static final int tv_upload_later=0x7f0905b3;
	public static final int tv_uploaded=0x7f0905b4;
	public static final int tv_values=0x7f0905b5;
	public static final int tv_version=0x7f0905b6;
	public static final int tv_weibo=0x7f0905b9;
	public static final int tv_weibo_enter=0x7f0905ba;
	public static final int tv_weixin=0x7f0905bb;
	public static final int tv_weixin_enter=0x7f0905bc;
	public static final int tv_xfd_condition=0x7f0905be;
	public static final int tv_xfd_condition_title=0x7f0905bf;
	public static final int tv_xfd_name=0x7f0905c0;
	public static final int tv_xfd_name_title=0x7f0905c1;
	public static final int tv_xfd_num=0x7f0905c2;
	public static final int tv_xfd_num_title=0x7f0905c3;
	public static final int tv_xfd_pop=0x7f0905c4;
	public static final int tv_xfd_update=0x7f0905c5;
	public static final int tv_xieyi=0x7f0905c6;
	public static final int tv_yes=0x7f0905c8;
	public static final int tv_yichengjiao=0x7f0905c9;
	public static final int tv_yichengjiao_r=0x7f0905ca;
	public static final int tv_yifabu=0x7f0905cb;
	public static final int tv_yifabu_r=0x7f0905cc;
	public static final int tv_yiqianyue=0x7f0905cd;
	public static final int tv_yiqianyue_r=0x7f0905ce;
	public static final int tv_yongtu=0x7f0905cf;
	public static final int tv_yongtu_top=0x7f0905d0;
	public static final int tv_yoy=0x7f0905d1;
	public static final int tv_zongjia=0x7f0905d3;
	public static final int tv_zongjia_top=0x7f0905d4;
	public static final int tv_zushoubi=0x7f0905d6;
	/**
	 * The tx_ names run from tx_area at 0x7f0905d8 to tx_yl at 0x7f09067c. They are fields
	 * distinct from the tv_ block before them and the txt_ block after; the prefix is only part of
	 * each name.
	 */
	public static final int tx_area=0x7f0905d8;
	public static final int tx_city=0x7f0905db;
	public static final int tx_community_offer_bank=0x7f0905dd;
	public static final int tx_community_offer_bank_title=0x7f0905de;
	public static final int tx_community_offer_subscribe=0x7f0905df;
	public static final int tx_confirm=0x7f0905e0;
	public static final int tx_cy=0x7f0905e1;
	public static final int tx_del=0x7f0905e3;
	public static final int tx_detail_photo_page=0x7f0905e4;
	public static final int tx_edit=0x7f0905e5;
	public static final int tx_emptycontent=0x7f0905e7;
	public static final int tx_floor=0x7f0905e9;
	public static final int tx_fullpay=0x7f0905ea;
	public static final int tx_gw=0x7f0905ed;
	public static final int tx_haname=0x7f0905ee;
	public static final int tx_haname_pre=0x7f0905ef;
	public static final int tx_hangprice=0x7f0905f0;
	public static final int tx_house_address=0x7f0905f1;
	public static final int tx_house_count=0x7f0905f2;
	public static final int tx_house_detail_describe=0x7f0905f3;
	public static final int tx_house_haname=0x7f0905f4;
	public static final int tx_house_main_info=0x7f0905f5;
	public static final int tx_house_middle_info_building_type=0x7f0905f6;
	public static final int tx_house_middle_info_built_year=0x7f0905f7;
	public static final int tx_house_middle_info_code=0x7f0905f8;
	public static final int tx_house_middle_info_code_pre=0x7f0905f9;
	public static final int tx_house_middle_info_indeco=0x7f0905fa;
	public static final int tx_house_middle_info_inner_structure=0x7f0905fb;
	public static final int tx_house_middle_info_property=0x7f0905fc;
	public static final int tx_house_middle_info_purpose=0x7f0905fd;
	public static final int tx_house_middle_info_purpose_pre=0x7f0905fe;
	public static final int tx_house_middle_rent_info_building_type=0x7f0905ff;
	public static final int tx_house_middle_rent_info_built_year=0x7f090600;
	public static final int tx_house_middle_rent_info_code=0x7f090601;
	public static final int tx_house_middle_rent_info_code_pre=0x7f090602;
	public static final int tx_house_middle_rent_info_floor=0x7f090603;
	public static final int tx_house_middle_rent_info_goods=0x7f090604;
	public static final int tx_house_middle_rent_info_pay=0x7f090605;
	public static final int tx_house_middle_rent_info_property=0x7f090606;
	public static final int tx_house_middle_rent_info_purpose=0x7f090607;
	public static final int tx_house_middle_rent_info_purpose_pre=0x7f090608;
	public static final int tx_house_price=0x7f090609;
	/**
	 * tx_house_price_ ends with an underscore and is a field apart from tx_house_price: 0x7f09060a
	 * against 0x7f090609. The same holds for tx_house_price_unit_ at 0x7f090610 beside
	 * tx_house_price_unit at 0x7f09060f.
	 */
	public static final int tx_house_price_=0x7f09060a;
	public static final int tx_house_price_rent=0x7f09060b;
	public static final int tx_house_price_rent_title=0x7f09060c;
	public static final int tx_house_price_title=0x7f09060d;
	public static final int tx_house_price_title2=0x7f09060e;
	public static final int tx_house_price_unit=0x7f09060f;
	public static final int tx_house_price_unit_=0x7f090610;
	public static final int tx_house_price_unit_rent=0x7f090611;
	public static final int tx_house_refresh_time=0x7f090612;
	public static final int tx_house_title=0x7f090613;
	public static final int tx_house_top_info_area=0x7f090614;
	public static final int tx_house_top_info_av_price=0x7f090615;
	public static final int tx_house_top_info_checkcode=0x7f090616;
	public static final int tx_house_top_info_chummage=0x7f090617;
	public static final int tx_house_top_info_face=0x7f090618;
	public static final int tx_house_top_info_floor=0x7f090619;
	public static final int tx_house_top_info_huxing=0x7f09061a;
	public static final int tx_house_top_info_indeco=0x7f09061b;
	public static final int tx_house_top_info_price_unit=0x7f09061c;
	public static final int tx_house_top_info_title=0x7f09061d;
	public static final int tx_house_top_info_update_time=0x7f09061e;
	public static final int tx_house_type_price=0x7f09061f;
	public static final int tx_house_type_qi=0x7f090620;
	public static final int tx_house_type_type=0x7f090621;
	/**
	 * tx_hout_top_info_total_price is used as spelled. It sits at 0x7f090622, directly after
	 * tx_house_type_type at 0x7f090621.
	 */
	public static final int tx_hout_top_info_total_price=0x7f090622;
	public static final int tx_huxing_haname=0x7f090624;
	public static final int tx_huxing_more=0x7f090625;
	/**
	 * tx_item_spiner at 0x7f090638 follows tx_huxing_more at 0x7f090625. The eighteen values
	 * 0x7f090626 to 0x7f090637 have no name in this class.
	 */
	public static final int tx_item_spiner=0x7f090638;
	public static final int tx_jt=0x7f09063a;
	public static final int tx_jungong=0x7f09063b;
	public static final int tx_lcaotion_haname=0x7f09063c;
	public static final int tx_location_more=0x7f09063d;
	public static final int tx_map=0x7f09063e;
	public static final int tx_more=0x7f09063f;
	public static final int tx_new_hainfo_name=0x7f090643;
	public static final int tx_new_hainfo_zaishou=0x7f090644;
	/**
	 * tx_price at 0x7f090647 and tx_range at 0x7f090653 leave eleven values, 0x7f090648 to
	 * 0x7f090652, unbound.
	 */
	public static final int tx_price=0x7f090647;
	public static final int tx_range=0x7f090653;
	public static final int tx_rank=0x7f090654;
	public static final int tx_region=0x7f090655;
	public static final int tx_reset=0x7f090657;
	public static final int tx_save=0x7f090658;
	public static final int tx_sign=0x7f090659;
	public static final int tx_signedprice=0x7f09065a;
	public static final int tx_status=0x7f09065b;
	public static final int tx_time=0x7f09065e;
	public static final int tx_title_1=0x7f090660;
	public static final int tx_title_2=0x7f090661;
	public static final int tx_top_prop=0x7f090663;
	public static final int tx_top_title=0x7f090664;
	public static final int tx_top_tj_distict_address=0x7f090665;
	public static final int tx_top_tj_distict_address_pre=0x7f090666;
	public static final int tx_top_tj_distict_confirm=0x7f090667;
	public static final int tx_top_tj_distict_reset=0x7f090668;
	public static final int tx_total_other=0x7f090669;
	public static final int tx_total_watching=0x7f09066a;
	public static final int tx_trade_detail_address=0x7f09066b;
	public static final int tx_trade_detail_aplly_time=0x7f09066c;
	public static final int tx_trade_detail_area=0x7f09066d;
	public static final int tx_trade_detail_code=0x7f09066e;
	public static final int tx_trade_detail_floor=0x7f09066f;
	public static final int tx_trade_detail_ha=0x7f090670;
	public static final int tx_trade_detail_name=0x7f090671;
	public static final int tx_trade_detail_price=0x7f090672;
	public static final int tx_trade_detail_price_one=0x7f090673;
	public static final int tx_trade_detail_price_two=0x7f090674;
	public static final int tx_trade_detail_tel=0x7f090675;
	public static final int tx_unsign=0x7f090676;
	public static final int tx_unsign_reason=0x7f090677;
	public static final int tx_value_1=0x7f090678;
	public static final int tx_value_2=0x7f090679;
	public static final int tx_xx=0x7f09067b;
	public static final int tx_yl=0x7f09067c;
	/**
	 * The txt_ names with two-digit suffixes hold sixteen consecutive values, 0x7f09067d to
	 * 0x7f09068c. Their suffixes XY, with X from 1 to 8 and Y either 1 or 2, sort the same as text
	 * and as numbers. So in this set txt_XY equals 0x7f09067d + 2(X - 1) + (Y - 1); for txt_32
	 * that gives 0x7f09067d + 4 + 1 = 0x7f090682, matching the declared literal.
	 */
	public static final int txt_11=0x7f09067d;
	public static final int txt_12=0x7f09067e;
	public static final int txt_21=0x7f09067f;
	public static final int txt_22=0x7f090680;
	public static final int txt_31=0x7f090681;
	public static final int txt_32=0x7f090682;
	public static final int txt_41=0x7f090683;
	public static final int txt_42=0x7f090684;
	public static final int txt_51=0x7f090685;
	public static final int txt_52=0x7f090686;
	public static final int txt_61=0x7f090687;
	public static final int txt_62=0x7f090688;
	public static final int txt_71=0x7f090689;
	public static final int txt_72=0x7f09068a;
	public static final int txt_81=0x7f09068b;
	public static final int txt_82=0x7f09068c;
	/**
	 * txt_rate_info and txt_rate_mask continue the txt_ run at 0x7f09068d and 0x7f09068e.
	 * unchecked, at 0x7f09068f, follows them without a gap.
	 */
	public static final int txt_rate_info=0x7f09068d;
	public static final int txt_rate_mask=0x7f09068e;
	public static final int unchecked=0x7f09068f;
	public static final int ungroup_layout=0x7f090690;
	public static final int uniform=0x7f090691;
	public static final int unlabeled=0x7f090692;
	public static final int up=0x7f090693;
	/**
	 * From upload_album_back_iv at 0x7f090694 to uploaded_tab_layout at 0x7f0906a4, the seventeen
	 * upload names take seventeen consecutive values. useLogo, userimage and v_confirm_update
	 * extend that run to 0x7f0906a7.
	 */
	public static final int upload_album_back_iv=0x7f090694;
	public static final int upload_album_index_tv=0x7f090695;
	public static final int upload_album_pic_iv=0x7f090696;
	public static final int upload_album_vp=0x7f090697;
	public static final int upload_ha_location_tv=0x7f090698;
	public static final int upload_ha_name_tv=0x7f090699;
	public static final int upload_img_count_ll=0x7f09069a;
	public static final int upload_img_count_tv=0x7f09069b;
	public static final int upload_img_rl=0x7f09069c;
	public static final int upload_info_ll=0x7f09069d;
	public static final int upload_no_data_ll=0x7f09069e;
	public static final int upload_record_lv=0x7f09069f;
	public static final int upload_record_srl=0x7f0906a0;
	public static final int upload_refused_reason_tv=0x7f0906a1;
	public static final int upload_time_tv=0x7f0906a2;
	public static final int uploaded_list_view_pager=0x7f0906a3;
	public static final int uploaded_tab_layout=0x7f0906a4;
	public static final int useLogo=0x7f0906a5;
	public static final int userimage=0x7f0906a6;
	/**
	 * The v_ names start at v_confirm_update and run to v_yiqianyue_before_r at 0x7f0906c6, with
	 * scattered holes. The first holes are 0x7f0906a8 and 0x7f0906a9, right after
	 * v_confirm_update.
	 */
	public static final int v_confirm_update=0x7f0906a7;
	public static final int v_divide=0x7f0906aa;
	public static final int v_email_top=0x7f0906ab;
	public static final int v_fafangdaikuan_after=0x7f0906ad;
	public static final int v_fafangdaikuan_after_r=0x7f0906ae;
	public static final int v_fafangdaikuan_before=0x7f0906af;
	public static final int v_fafangdaikuan_before_r=0x7f0906b0;
	/**
	 * As in the iv_ and tv_ blocks, each name here with an _r suffix sits one above its plain
	 * partner. For example, v_kanfangzhong_after is at 0x7f0906b2 and v_kanfangzhong_after_r at
	 * 0x7f0906b3; references still go through the names.
	 */
	public static final int v_kanfangzhong_after=0x7f0906b2;
	public static final int v_kanfangzhong_after_r=0x7f0906b3;
	public static final int v_kanfangzhong_before=0x7f0906b4;
	public static final int v_kanfangzhong_before_r=0x7f0906b5;
	public static final int v_name_bottom=0x7f0906b6;
	public static final int v_name_top=0x7f0906b7;
	public static final int v_pass_bottom=0x7f0906b8;
	public static final int v_pass_top=0x7f0906b9;
	public static final int v_phone_bottom=0x7f0906ba;
	public static final int v_weibo_bottom=0x7f0906bb;
	public static final int v_weibo_top=0x7f0906bc;
	public static final int v_weixin_top=0x7f0906bd;
	public static final int v_yichengjiao_before=0x7f0906bf;
	public static final int v_yichengjiao_before_r=0x7f0906c0;
	public static final int v_yifabu=0x7f0906c1;
	public static final int v_yifabu_r=0x7f0906c2;
	public static final int v_yiqianyue_after=0x7f0906c3;
	public static final int v_yiqianyue_after_r=0x7f0906c4;
	public static final int v_yiqianyue_before=0x7f0906c5;
	public static final int v_yiqianyue_before_r=0x7f0906c6;
	public static final int vertical=0x7f0906c7;
	public static final int verticalLease=0x7f0906c8;
	public static final int verticalNews=0x7f0906c9;
	public static final int verticalSale=0x7f0906ca;
	/**
	 * viewpager holds 0x7f0906d2 but is declared before view_offset_helper at 0x7f0906ce and
	 * view_pager at 0x7f0906cf. This is another point where declaration order and value order
	 * part. viewpager and view_pager are two fields despite their similar spelling.
	 */
	public static final int viewpager=0x7f0906d2;
	public static final int view_offset_helper=0x7f0906ce;
	public static final int view_pager=0x7f0906cf;
	public static final int visible=0x7f0906d3;
	public static final int visible_removing_fragment_view_tag=0x7f0906d4;
	/**
	 * vp_contact at 0x7f0906d6 skips 0x7f0906d5 after visible_removing_fragment_view_tag at
	 * 0x7f0906d4.
	 */
	public static final int vp_contact=0x7f0906d6;
	public static final int vp_detail_photo=0x7f0906d7;
	public static final int vt_recycler_empty_content=0x7f0906d8;
	public static final int vt_recycler_rcl=0x7f0906d9;
	public static final int vt_recycler_swipe=0x7f0906da;
	/**
	 * webView at 0x7f0906dc skips 0x7f0906db. From there the names run consecutively through the
	 * wg_ names and withText to the end of the list, apart from 0x7f0906e4 between withText and
	 * wrap.
	 */
	public static final int webView=0x7f0906dc;
	public static final int wg_area=0x7f0906dd;
	public static final int wg_hide1=0x7f0906de;
	public static final int wg_hide2=0x7f0906df;
	public static final int wg_price=0x7f0906e0;
	public static final int wg_roomtype=0x7f0906e1;
	public static final int wg_sort=0x7f0906e2;
	public static final int withText=0x7f0906e3;
	public static final int wrap=0x7f0906e5;
	public static final int wrap_content=0x7f0906e6;
	public static final int wrap_reverse=0x7f0906e7;
	public static final int wvPopwin=0x7f0906e8;
	public static final int wv_advertise=0x7f0906e9;
	/**
	 * xfd_progress closes the list at 0x7f0906ea, the highest literal in this class. In decimal it
	 * is 2131298026, that is 2131296256 plus 0x6ea, which is 1770. The values from 0x7f090001 up
	 * to it span 1770 numbers and the class declares 1292 fields, so at least 478 numbers in that
	 * span are bound to no name here.
	 */
	public static final int xfd_progress=0x7f0906ea;


	/**
	 * The private constructor is the only one declared, so code outside this class cannot write
	 * new R$id(). The class has no instance fields or methods, so an instance would carry nothing;
	 * the fields are read through the class name alone.
	 */
	private R$id()
	{
	}
}
