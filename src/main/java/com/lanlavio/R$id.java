/*
 * Holds one flat table of int identifiers, one public static final constant per name, with no
 * methods and no state beyond these constants. Each value is a compile-time constant, so Java
 * copies the number into every class that reads it instead of loading it from here at run time,
 * and a changed value reaches only the callers that are compiled again. The values climb steadily
 * from the top of the list to the bottom, so each name has its own number. The steps between
 * neighbours vary, so code should reach an identifier by its name and never by arithmetic on
 * another constant.
 */
package com.lanlavio;

/**
 * Declaring the class final blocks subclassing, and the private constructor at the end blocks
 * instances, so the only way to use it is static access such as R$id.btn_login. Because every
 * field is a primitive constant, reading one runs no initialisation code. A field that is renamed
 * or removed breaks callers only when they are recompiled.
 */
public final class R$id {
    /**
     * This is the lowest value in the table, 2131296268. Every constant below it is larger, which
     * is why no two names here can collide.
     */
    public static final int accessibility_action_clickable_span = 2131296268;
    /**
     * The custom-action constants are ordered by their name as text, not by their number suffix:
     * _0 is 2131296269, _1 is 2131296270, _10 is 2131296271, and _2 comes only after _19. Code
     * that computes action n as _0 plus n gets the wrong constant. For n = 2, 2131296269 + 2 gives
     * 2131296271, which is _10. Pick each one by its exact name, or build a lookup array by hand.
     */
    public static final int accessibility_custom_action_0 = 2131296269;
    public static final int accessibility_custom_action_1 = 2131296270;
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
     * Holds 2131296281. That is eleven above _1 (2131296270) because the ten constants _10 through
     * _19 sort between them.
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
    /**
     * Holds 2131296292, one above _29 at 2131296291, for the same text-ordering reason. _30 and
     * _31 follow before _4.
     */
    public static final int accessibility_custom_action_3 = 2131296292;
    public static final int accessibility_custom_action_30 = 2131296293;
    public static final int accessibility_custom_action_31 = 2131296294;
    public static final int accessibility_custom_action_4 = 2131296295;
    public static final int accessibility_custom_action_5 = 2131296296;
    public static final int accessibility_custom_action_6 = 2131296297;
    public static final int accessibility_custom_action_7 = 2131296298;
    public static final int accessibility_custom_action_8 = 2131296299;
    /**
     * _9 closes the block of 32 custom-action constants at 2131296300, so the block covers
     * 2131296269 through 2131296300 with no gaps. The next constant, at 2131296301, belongs to an
     * unrelated name, so a loop that runs past _9 leaves the block.
     */
    public static final int accessibility_custom_action_9 = 2131296300;
    /**
     * Constants are grouped by spelling and not by screen or feature. This login-progress
     * identifier sits right after the accessibility block only because of where its name falls in
     * alphabetical order.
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
    /**
     * Camel-case names such as actionbarLayoutId are mixed in with snake-case ones. The field must
     * be written exactly as spelled here, since Java names are case-sensitive and there is no
     * alias.
     */
    public static final int actionbarLayoutId = 2131296319;
    public static final int actions = 2131296320;
    public static final int activity_chooser_view_content = 2131296321;
    public static final int add = 2131296322;
    public static final int alertTitle = 2131296323;
    /**
     * The jump from alertTitle (2131296323) to always (2131296326) skips two numbers. Two
     * neighbours in this list are therefore not always one apart, and no identifier should be
     * derived from the one above it.
     */
    public static final int always = 2131296326;
    public static final int async = 2131296327;
    public static final int audit_passed_tab = 2131296328;
    public static final int audit_pending_tab = 2131296329;
    /**
     * audit_refused_hint_ll (2131296330) and tv_audit_refused_hint_ll (2131297333) are separate
     * constants with different values. Choosing the wrong one compiles without error but refers to
     * a different identifier.
     */
    public static final int audit_refused_hint_ll = 2131296330;
    public static final int audit_refused_tab = 2131296331;
    public static final int audit_time_tv = 2131296332;
    public static final int auto = 2131296333;
    public static final int beginning = 2131296338;
    public static final int blocking = 2131296339;
    public static final int bottom = 2131296341;
    /**
     * btn_bind (2131296344) and btn_bind_reg (2131296345) differ only by a suffix. Both are valid
     * ints, so the compiler cannot catch one being used in place of the other.
     */
    public static final int btn_bind = 2131296344;
    public static final int btn_bind_reg = 2131296345;
    public static final int btn_close = 2131296348;
    public static final int btn_login = 2131296352;
    public static final int btn_logout = 2131296353;
    public static final int btn_never_tip = 2131296354;
    public static final int btn_photo = 2131296356;
    public static final int btn_pop_cancel = 2131296357;
    public static final int btn_pop_delete = 2131296358;
    public static final int btn_register = 2131296360;
    public static final int btn_register_bank = 2131296361;
    public static final int btn_register_zhongjie = 2131296362;
    public static final int buttonPanel = 2131296370;
    public static final int catalog = 2131296372;
    public static final int cb_xieyi = 2131296373;
    /**
     * center, center_horizontal, center_point and center_vertical hold large sequential values,
     * 2131296378 through 2131296381. They are unrelated to any small gravity or flag numbers, so
     * they must not be combined with bitwise operators as if they were flags.
     */
    public static final int center = 2131296378;
    public static final int center_horizontal = 2131296379;
    public static final int center_point = 2131296380;
    public static final int center_vertical = 2131296381;
    public static final int checkbox = 2131296383;
    public static final int checked = 2131296384;
    public static final int chronometer = 2131296386;
    public static final int clip_horizontal = 2131296391;
    public static final int clip_vertical = 2131296392;
    public static final int collapseActionView = 2131296393;
    public static final int container = 2131296399;
    public static final int content = 2131296400;
    public static final int contentPanel = 2131296401;
    public static final int coordinator = 2131296402;
    public static final int custom = 2131296404;
    public static final int customPanel = 2131296406;
    public static final int dataBinding = 2131296408;
    public static final int decor_content_parent = 2131296410;
    public static final int default_activity_button = 2131296411;
    public static final int design_bottom_sheet = 2131296412;
    public static final int design_menu_item_action_area = 2131296413;
    public static final int design_menu_item_action_area_stub = 2131296414;
    public static final int design_menu_item_text = 2131296415;
    public static final int design_navigation_view = 2131296416;
    public static final int dialog_button = 2131296418;
    public static final int disableHome = 2131296421;
    public static final int diver = 2131296423;
    /**
     * Names such as dp_year are used as they stand. This constant holds 2131296427, between diver
     * (2131296423) and edit_query (2131296428).
     */
    public static final int dp_year = 2131296427;
    public static final int edit_query = 2131296428;
    public static final int empty_not_uploaded_ll = 2131296432;
    public static final int end = 2131296433;
    public static final int et_code = 2131296439;
    public static final int et_code_pic = 2131296440;
    public static final int et_email_phone = 2131296445;
    public static final int et_input_ha = 2131296449;
    public static final int et_location_name = 2131296450;
    public static final int et_name = 2131296452;
    public static final int et_newpwd = 2131296453;
    public static final int et_password = 2131296457;
    public static final int et_phone = 2131296458;
    public static final int et_search = 2131296461;
    public static final int et_supplyment = 2131296462;
    public static final int et_update = 2131296464;
    public static final int et_update_re = 2131296465;
    /**
     * et_username here (2131296466) and rl_usernam further down (2131297161) are separate
     * constants. Their spellings differ, so each must be written exactly as declared.
     */
    public static final int et_username = 2131296466;
    public static final int expand_activities_button = 2131296469;
    public static final int expanded_menu = 2131296470;
    public static final int fill = 2131296472;
    public static final int fill_horizontal = 2131296473;
    public static final int fill_vertical = 2131296474;
    public static final int filled = 2131296475;
    public static final int fixed = 2131296476;
    public static final int fl_btm = 2131296483;
    public static final int fl_center = 2131296484;
    public static final int fl_map_container = 2131296488;
    public static final int forever = 2131296496;
    public static final int fragment_container_view_tag = 2131296499;
    public static final int fullWebView = 2131296506;
    public static final int gate_rb = 2131296507;
    public static final int gate_rg = 2131296508;
    public static final int ghost_view = 2131296509;
    /**
     * gone (2131296511), invisible (2131296597) and visible (2131298003) are ordinary identifiers
     * from the same climbing sequence. Their order reflects only spelling, so comparing them says
     * nothing about what each name describes.
     */
    public static final int gone = 2131296511;
    public static final int group_divider = 2131296531;
    public static final int ha_info_ll = 2131296534;
    public static final int ha_name_tv = 2131296535;
    public static final int home = 2131296537;
    public static final int homeAsUp = 2131296538;
    public static final int horizontal = 2131296539;
    public static final int icon = 2131296544;
    public static final int icon_group = 2131296545;
    public static final int ifRoom = 2131296546;
    public static final int image = 2131296547;
    public static final int imgRichpushBtnBack = 2131296552;
    public static final int imgView = 2131296553;
    public static final int img_back = 2131296555;
    /**
     * img_btm_add (2131296556) and img_btm_add2 (2131296557) are adjacent and one apart, as are
     * the two img_btm_photo constants just below. A numeric suffix is part of the name and carries
     * no computed meaning.
     */
    public static final int img_btm_add = 2131296556;
    public static final int img_btm_add2 = 2131296557;
    public static final int img_btm_photo = 2131296558;
    public static final int img_btm_photo2 = 2131296559;
    public static final int img_discovery = 2131296564;
    public static final int img_line = 2131296568;
    public static final int img_location = 2131296569;
    public static final int img_menu = 2131296571;
    public static final int img_radar = 2131296575;
    public static final int img_text = 2131296576;
    public static final int indicator = 2131296594;
    public static final int info = 2131296595;
    public static final int invisible = 2131296597;
    public static final int italic = 2131296598;
    public static final int item_touch_helper_previous_elevation = 2131296601;
    public static final int iv_back = 2131296615;
    public static final int iv_close = 2131296625;
    public static final int iv_code_pic = 2131296627;
    public static final int iv_image = 2131296661;
    public static final int iv_image_top = 2131296662;
    public static final int iv_photo = 2131296686;
    public static final int iv_photo_empty = 2131296687;
    public static final int iv_pop_top = 2131296688;
    public static final int iv_tip = 2131296714;
    public static final int iv_weibo = 2131296717;
    public static final int iv_weixin = 2131296718;
    public static final int labeled = 2131296732;
    public static final int largeLabel = 2131296733;
    public static final int lay_down = 2131296734;
    public static final int left = 2131296736;
    public static final int left_slide_iv = 2131296738;
    /**
     * line1 holds 2131296739 and line3 holds 2131296740, so they are consecutive values even
     * though their suffixes differ by two. Suffix digits do not track the numbers.
     */
    public static final int line1 = 2131296739;
    public static final int line3 = 2131296740;
    public static final int listMode = 2131296749;
    public static final int list_footer_load_more_btn = 2131296750;
    public static final int list_item = 2131296751;
    public static final int listview = 2131296752;
    public static final int ll_address = 2131296755;
    public static final int ll_back = 2131296766;
    public static final int ll_bind = 2131296772;
    public static final int ll_center_location = 2131296780;
    public static final int ll_city = 2131296785;
    public static final int ll_city_go = 2131296787;
    public static final int ll_code = 2131296790;
    public static final int ll_content = 2131296794;
    public static final int ll_finish = 2131296813;
    public static final int ll_forget_password = 2131296814;
    public static final int ll_get_code = 2131296818;
    public static final int ll_ha = 2131296820;
    public static final int ll_ha_title = 2131296827;
    public static final int ll_intro = 2131296840;
    public static final int ll_location_ha_after = 2131296857;
    public static final int ll_login_center = 2131296861;
    public static final int ll_logout = 2131296862;
    public static final int ll_other = 2131296888;
    public static final int ll_photo = 2131296893;
    public static final int ll_photo_empty = 2131296894;
    public static final int ll_price_container = 2131296896;
    public static final int ll_prop_menu = 2131296904;
    public static final int ll_register = 2131296908;
    public static final int ll_rent = 2131296909;
    public static final int ll_sale = 2131296912;
    public static final int ll_sex = 2131296928;
    public static final int ll_skip = 2131296931;
    public static final int ll_tip_parent = 2131296935;
    public static final int ll_upload = 2131296948;
    public static final int ll_year = 2131296951;
    public static final int lv_ha = 2131296968;
    public static final int lv_select = 2131296978;
    public static final int mapview = 2131296986;
    public static final int masked = 2131296988;
    public static final int message = 2131296989;
    public static final int middle = 2131296990;
    public static final int mini = 2131296991;
    public static final int mtrl_child_content_container = 2131296994;
    public static final int mtrl_internal_children_alpha_tag = 2131296995;
    public static final int multiply = 2131296996;
    public static final int navigation_header_container = 2131296998;
    public static final int never = 2131297000;
    public static final int new_housing_info_view_id_loading = 2131297004;
    public static final int none = 2131297009;
    public static final int normal = 2131297010;
    /**
     * The not_upload_ and not_uploaded_ prefixes name distinct constants, and
     * not_uploaded_delete_Ll below mixes an upper-case L into its suffix. Each name must match its
     * declaration character for character.
     */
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
    public static final int percent = 2131297039;
    public static final int photosListShowView = 2131297041;
    public static final int photosListView = 2131297042;
    public static final int pic_count_tv = 2131297043;
    public static final int pin = 2131297044;
    /**
     * popLayoutId (2131297045) is another camel-case constant. It is separate from the pop_grid_
     * and pop_gird_ names that follow, which also differ from each other in spelling and must be
     * used exactly.
     */
    public static final int popLayoutId = 2131297045;
    public static final int pop_gird_item_image = 2131297046;
    public static final int pop_gird_item_text = 2131297047;
    public static final int pop_grid_bottom_button = 2131297048;
    public static final int pop_grid_gridView = 2131297049;
    public static final int pop_grid_title = 2131297050;
    public static final int progress = 2131297052;
    public static final int progress_circular = 2131297054;
    public static final int progress_horizontal = 2131297055;
    public static final int progress_view_id_spinner = 2131297056;
    public static final int progress_view_id_text = 2131297057;
    public static final int pull_out = 2131297059;
    public static final int pushPrograssBar = 2131297060;
    public static final int radio = 2131297061;
    public static final int rb_man = 2131297075;
    public static final int rb_woman = 2131297081;
    public static final int record_edit_tv = 2131297087;
    public static final int refuse_upload_ha_location_tv = 2131297088;
    public static final int refuse_upload_ha_name_tv = 2131297089;
    public static final int refuse_upload_pic_img = 2131297090;
    public static final int right = 2131297096;
    public static final int right_icon = 2131297097;
    public static final int right_side = 2131297098;
    public static final int right_slide_iv = 2131297099;
    public static final int rlRichpushTitleBar = 2131297100;
    public static final int rl_bottom = 2131297103;
    public static final int rl_email = 2131297114;
    public static final int rl_gated = 2131297117;
    public static final int rl_info = 2131297123;
    public static final int rl_loginout = 2131297127;
    public static final int rl_name = 2131297129;
    public static final int rl_password = 2131297138;
    public static final int rl_phone = 2131297140;
    public static final int rl_top = 2131297155;
    public static final int rl_trend_container = 2131297156;
    public static final int rl_uid = 2131297158;
    /**
     * rl_usernam holds 2131297161, one below rl_weibo at 2131297162. It shares no value with
     * et_username.
     */
    public static final int rl_usernam = 2131297161;
    public static final int rl_weibo = 2131297162;
    public static final int rl_weixin = 2131297163;
    public static final int root = 2131297176;
    public static final int root_container = 2131297177;
    public static final int save_image_matrix = 2131297182;
    public static final int save_non_transition_alpha = 2131297183;
    public static final int save_scale_type = 2131297184;
    public static final int save_time_tv = 2131297185;
    public static final int screen = 2131297189;
    public static final int scrollIndicatorDown = 2131297191;
    public static final int scrollIndicatorUp = 2131297192;
    public static final int scrollView = 2131297193;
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
    public static final int shortcut = 2131297211;
    public static final int showCustom = 2131297212;
    public static final int showHome = 2131297213;
    public static final int showTitle = 2131297214;
    public static final int single_discovery_fragment = 2131297215;
    public static final int smallLabel = 2131297217;
    public static final int snackbar_action = 2131297218;
    public static final int snackbar_text = 2131297219;
    public static final int spacer = 2131297225;
    public static final int split_action_bar = 2131297232;
    public static final int spread = 2131297234;
    public static final int spread_inside = 2131297235;
    public static final int src_atop = 2131297236;
    public static final int src_in = 2131297237;
    public static final int src_over = 2131297238;
    public static final int start = 2131297244;
    public static final int stretch = 2131297245;
    public static final int submenuarrow = 2131297247;
    public static final int submit_area = 2131297248;
    public static final int tabMode = 2131297257;
    /**
     * The tag_ constants, 2131297261 through 2131297268, are consecutive plain ints like the rest.
     * Nothing in this class ties them to any behaviour.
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
     * text (2131297269) and text2 (2131297270) are two constants one apart. text2 is not derived
     * from text, and a change to one does not affect the other.
     */
    public static final int text = 2131297269;
    public static final int text2 = 2131297270;
    public static final int textSpacerNoButtons = 2131297274;
    public static final int textSpacerNoTitle = 2131297275;
    public static final int textWatcher = 2131297278;
    public static final int text_input_password_toggle = 2131297279;
    public static final int textinput_counter = 2131297283;
    public static final int textinput_error = 2131297284;
    public static final int textinput_helper_text = 2131297285;
    public static final int time = 2131297286;
    public static final int title = 2131297287;
    public static final int titleDividerNoCustom = 2131297288;
    public static final int title_template = 2131297291;
    public static final int top = 2131297300;
    public static final int topPanel = 2131297301;
    public static final int touch_outside = 2131297303;
    public static final int transition_current_scene = 2131297304;
    public static final int transition_layout_save = 2131297305;
    public static final int transition_position = 2131297306;
    public static final int transition_scene_layoutid_cache = 2131297307;
    public static final int transition_transform = 2131297308;
    public static final int tvRichpushTitle = 2131297314;
    /**
     * tv__rent_nodata has a double underscore, while its neighbours such as tv_rent_month use a
     * single one. Both spellings are compiled exactly as written, so the name must be copied with
     * both underscores.
     */
    public static final int tv__rent_nodata = 2131297321;
    public static final int tv_addr = 2131297325;
    public static final int tv_audit_refused_hint_ll = 2131297333;
    public static final int tv_btm_address = 2131297353;
    public static final int tv_btm_haname = 2131297354;
    public static final int tv_btm_imgcount = 2131297355;
    public static final int tv_btm_tip = 2131297356;
    public static final int tv_center_location = 2131297364;
    public static final int tv_city_go = 2131297378;
    public static final int tv_code = 2131297385;
    public static final int tv_code_title = 2131297386;
    public static final int tv_confirm = 2131297391;
    public static final int tv_distance = 2131297423;
    public static final int tv_email = 2131297437;
    public static final int tv_email_title = 2131297438;
    public static final int tv_gated = 2131297473;
    public static final int tv_ha = 2131297479;
    public static final int tv_ha_name = 2131297488;
    public static final int tv_image = 2131297503;
    public static final int tv_imagecount = 2131297504;
    public static final int tv_imagecount_exist = 2131297505;
    public static final int tv_info = 2131297506;
    public static final int tv_input_ha = 2131297507;
    public static final int tv_input_ha_star = 2131297508;
    public static final int tv_introduce = 2131297509;
    public static final int tv_lease = 2131297519;
    public static final int tv_location_name = 2131297534;
    public static final int tv_location_name_star = 2131297535;
    public static final int tv_name = 2131297557;
    public static final int tv_name_title = 2131297558;
    public static final int tv_no = 2131297574;
    public static final int tv_phone = 2131297589;
    public static final int tv_phone_title = 2131297590;
    public static final int tv_photo_title = 2131297591;
    public static final int tv_prop = 2131297618;
    public static final int tv_prop_count = 2131297620;
    /**
     * The tv_rent_ constants run 2131297635 to 2131297637, while the tv_sale_ constants below
     * leave gaps, for example tv_sale_price 2131297649 to tv_sale_unit 2131297659, ten apart.
     * Related names do not guarantee consecutive values.
     */
    public static final int tv_rent_month = 2131297635;
    public static final int tv_rent_price = 2131297636;
    public static final int tv_rent_unit = 2131297637;
    public static final int tv_sale = 2131297642;
    public static final int tv_sale_month = 2131297646;
    public static final int tv_sale_no_data = 2131297647;
    public static final int tv_sale_price = 2131297649;
    public static final int tv_sale_unit = 2131297659;
    public static final int tv_tinted_spinner = 2131297689;
    public static final int tv_tip = 2131297690;
    public static final int tv_title = 2131297691;
    public static final int tv_tmp = 2131297694;
    public static final int tv_uid = 2131297708;
    public static final int tv_uid_title = 2131297709;
    /**
     * tv_unUpload (2131297710) and tv_unupload (2131297712) differ only by letter case. Java
     * treats them as separate fields, so using the wrong case compiles but selects the other
     * identifier.
     */
    public static final int tv_unUpload = 2131297710;
    public static final int tv_unupload = 2131297712;
    public static final int tv_update = 2131297713;
    public static final int tv_upload = 2131297714;
    public static final int tv_upload_later = 2131297715;
    /**
     * tv_uploaded (2131297716) and tv_upload (2131297714) are distinct and two apart.
     * tv_upload_later sits between them at 2131297715 because of its spelling.
     */
    public static final int tv_uploaded = 2131297716;
    public static final int tv_values = 2131297717;
    public static final int tv_version = 2131297718;
    public static final int tv_weibo = 2131297721;
    public static final int tv_weibo_enter = 2131297722;
    public static final int tv_weixin = 2131297723;
    public static final int tv_weixin_enter = 2131297724;
    public static final int tv_xieyi = 2131297734;
    public static final int tv_yes = 2131297736;
    public static final int tx_emptycontent = 2131297767;
    /**
     * unchecked jumps to 2131297935 from tx_emptycontent at 2131297767, a step of 168. Like the
     * smaller gaps elsewhere, this means a range check over the listed values is not contiguous.
     */
    public static final int unchecked = 2131297935;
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
    /**
     * uploaded_list_view_pager (2131297955) and view_pager (2131297999) are separate identifiers.
     * Each call site must name the exact one it means, since both are plain ints.
     */
    public static final int uploaded_list_view_pager = 2131297955;
    public static final int uploaded_tab_layout = 2131297956;
    public static final int useLogo = 2131297957;
    public static final int v_email_top = 2131297963;
    public static final int v_name_bottom = 2131297974;
    public static final int v_name_top = 2131297975;
    public static final int v_pass_bottom = 2131297976;
    public static final int v_pass_top = 2131297977;
    public static final int v_phone_bottom = 2131297978;
    public static final int v_weibo_bottom = 2131297979;
    public static final int v_weibo_top = 2131297980;
    public static final int v_weixin_top = 2131297981;
    public static final int vertical = 2131297991;
    public static final int view_offset_helper = 2131297998;
    public static final int view_pager = 2131297999;
    public static final int visible = 2131298003;
    public static final int visible_removing_fragment_view_tag = 2131298004;
    public static final int vt_recycler_empty_content = 2131298008;
    public static final int vt_recycler_rcl = 2131298009;
    public static final int vt_recycler_swipe = 2131298010;
    public static final int webView = 2131298012;
    public static final int withText = 2131298019;
    public static final int wrap = 2131298021;
    public static final int wrap_content = 2131298022;
    /**
     * wvPopwin holds 2131298024, the highest value in the table. With the lowest at 2131296268,
     * every constant falls inside that range, but not every number in it belongs to a name.
     */
    public static final int wvPopwin = 2131298024;

    /**
     * This private constructor is the only one declared, so no other class can create an instance,
     * and the class exists only to supply its constants.
     */
    private R$id() {
    }
}
