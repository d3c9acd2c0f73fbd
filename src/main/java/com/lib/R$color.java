/*
 * Holds integer identifiers for named color resources, one public static final int per name, for
 * code that looks a color up by ID rather than by its value. The class has no state or behavior:
 * it is final and its only constructor is private, so callers only read its static fields. Entries
 * are listed in name order, and the values rise in that same order with occasional gaps, so no two
 * names share an identifier.
 */
package com.lib;

/**
 * Final with a private constructor, so it cannot be subclassed or instantiated from outside; every
 * member is a static constant.
 */
public final class R$color {
    /**
     * Each field is a public static final int initialized with a literal, so Java treats it as a
     * compile-time constant. Code that reads it gets the number copied in at its own build. If a
     * value here changes, classes compiled against the old value keep the old number until they
     * are rebuilt too.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099652;
    public static final int abc_background_cache_hint_selector_material_light = 2131099653;
    public static final int abc_btn_colored_borderless_text_material = 2131099654;
    public static final int abc_btn_colored_text_material = 2131099655;
    public static final int abc_color_highlight_material = 2131099656;
    public static final int abc_hint_foreground_material_dark = 2131099657;
    public static final int abc_hint_foreground_material_light = 2131099658;
    /**
     * Values are not contiguous across the whole list; abc_input_method_navigation_guard is
     * 2131099659 while agent_reg is 2131099682 and the next entry is 2131099684. An ID must always
     * be taken from its named field, never computed by adding an offset to a neighbour.
     */
    public static final int abc_input_method_navigation_guard = 2131099659;
    public static final int abc_primary_text_disable_only_material_dark = 2131099660;
    public static final int abc_primary_text_disable_only_material_light = 2131099661;
    /**
     * The _dark and _light variants of one name sit next to each other with consecutive values,
     * for example abc_primary_text_material_dark 2131099662 and _light 2131099663. They are still
     * separate identifiers, so code that picks one by theme must name the right field.
     */
    public static final int abc_primary_text_material_dark = 2131099662;
    public static final int abc_primary_text_material_light = 2131099663;
    public static final int abc_search_url_text = 2131099664;
    public static final int abc_search_url_text_normal = 2131099665;
    public static final int abc_search_url_text_pressed = 2131099666;
    public static final int abc_search_url_text_selected = 2131099667;
    public static final int abc_secondary_text_material_dark = 2131099668;
    public static final int abc_secondary_text_material_light = 2131099669;
    public static final int abc_tint_btn_checkable = 2131099670;
    public static final int abc_tint_default = 2131099671;
    public static final int abc_tint_edittext = 2131099672;
    public static final int abc_tint_seek_thumb = 2131099673;
    public static final int abc_tint_spinner = 2131099674;
    public static final int abc_tint_switch_track = 2131099675;
    /**
     * Ascending order holds here as elsewhere: accent_material_light (2131099677) is followed by
     * agent_gray (2131099678). Inserting a new name means placing it by spelling, and its value
     * must fit that position to keep the rising order.
     */
    public static final int accent_material_dark = 2131099676;
    public static final int accent_material_light = 2131099677;
    public static final int agent_gray = 2131099678;
    public static final int agent_orange = 2131099679;
    public static final int agent_orange_text = 2131099680;
    public static final int agent_red_text = 2131099681;
    public static final int agent_reg = 2131099682;
    /**
     * Here the sequence skips a value: agent_reg is 2131099682 and
     * androidx_core_ripple_material_light is 2131099684, so 2131099683 belongs to no field in this
     * class.
     */
    public static final int androidx_core_ripple_material_light = 2131099684;
    public static final int androidx_core_secondary_text_default_material_light = 2131099685;
    public static final int around_gray = 2131099686;
    /**
     * backgroud (2131099687) and background (2131099688) are two separate constants with different
     * values, not aliases. Swapping one for the other selects a different resource.
     */
    public static final int backgroud = 2131099687;
    public static final int background = 2131099688;
    public static final int background_floating_material_dark = 2131099689;
    public static final int background_floating_material_light = 2131099690;
    public static final int background_material_dark = 2131099691;
    public static final int background_material_light = 2131099692;
    public static final int basic = 2131099693;
    /**
     * black is 2131099698 and black_color is 2131099700. Despite the similar names they are
     * distinct identifiers, and neither can be derived from basic (2131099693).
     */
    public static final int black = 2131099698;
    public static final int black_color = 2131099700;
    public static final int blue = 2131099706;
    public static final int blue_progress = 2131099707;
    public static final int bright_foreground_disabled_material_dark = 2131099708;
    public static final int bright_foreground_disabled_material_light = 2131099709;
    public static final int bright_foreground_inverse_material_dark = 2131099710;
    public static final int bright_foreground_inverse_material_light = 2131099711;
    public static final int bright_foreground_material_dark = 2131099712;
    public static final int bright_foreground_material_light = 2131099713;
    public static final int btn_unable = 2131099717;
    public static final int button_material_dark = 2131099718;
    public static final int button_material_light = 2131099719;
    public static final int cardview_dark_background = 2131099720;
    public static final int cardview_light_background = 2131099721;
    public static final int cardview_shadow_end_color = 2131099722;
    public static final int cardview_shadow_start_color = 2131099723;
    /**
     * Like every name here, the city_ names are used exactly as spelled; the class attaches no
     * meaning beyond the identifier.
     */
    public static final int city_fjgj = 2131099727;
    public static final int city_jz = 2131099728;
    public static final int city_ld = 2131099729;
    public static final int color_bg_black_translucent = 2131099730;
    public static final int color_bg_housing_price_trend = 2131099731;
    public static final int color_bg_housing_price_trend_pressed = 2131099732;
    public static final int color_bg_housing_sale_btn = 2131099733;
    public static final int color_bg_main_content_translucent = 2131099734;
    public static final int color_bg_snapshot = 2131099735;
    public static final int color_bg_waterfull_view = 2131099736;
    public static final int color_buy = 2131099737;
    public static final int color_buy_center = 2131099738;
    public static final int color_buy_p = 2131099739;
    public static final int color_buy_price = 2131099740;
    public static final int color_buy_price_old = 2131099741;
    public static final int color_code = 2131099742;
    public static final int color_forget = 2131099743;
    public static final int color_forget_p = 2131099744;
    public static final int color_login_p = 2131099745;
    public static final int color_recode = 2131099746;
    public static final int color_red = 2131099747;
    public static final int color_register = 2131099748;
    public static final int color_register_p = 2131099749;
    public static final int color_value_white = 2131099750;
    /**
     * Each colorX and colorX_new pair holds two different values, for example colorfive 2131099751
     * and colorfive_new 2131099752. Moving code from one to the other changes which resource is
     * resolved.
     */
    public static final int colorfive = 2131099751;
    public static final int colorfive_new = 2131099752;
    public static final int colorfour = 2131099753;
    public static final int colorfour_new = 2131099754;
    public static final int colorone = 2131099755;
    public static final int colorone_new = 2131099756;
    public static final int colorthree = 2131099757;
    public static final int colorthree_new = 2131099758;
    public static final int colortwo = 2131099759;
    public static final int colortwo_new = 2131099760;
    public static final int colorzero = 2131099761;
    public static final int colorzero_new = 2131099762;
    /**
     * Names from an outside SDK sit in the same flat namespace as the app's own names. A new name
     * must not repeat any existing field, or the class will not compile.
     */
    public static final int com_sina_weibo_sdk_blue = 2131099763;
    public static final int com_sina_weibo_sdk_loginview_text_color = 2131099764;
    public static final int dark_yellow = 2131099766;
    public static final int darkblue = 2131099767;
    public static final int darkgray = 2131099768;
    public static final int darkgreen = 2131099769;
    public static final int darklightblue = 2131099770;
    public static final int darkorange = 2131099771;
    public static final int default_text = 2131099772;
    /**
     * The sequence jumps from default_text (2131099772) to dim_foreground_disabled_material_dark
     * (2131099787), another stretch of values with no field here.
     */
    public static final int dim_foreground_disabled_material_dark = 2131099787;
    public static final int dim_foreground_disabled_material_light = 2131099788;
    public static final int dim_foreground_material_dark = 2131099789;
    public static final int dim_foreground_material_light = 2131099790;
    public static final int dise = 2131099801;
    public static final int divider_color = 2131099802;
    public static final int error_color_material_dark = 2131099813;
    public static final int error_color_material_light = 2131099814;
    public static final int find_gray = 2131099815;
    public static final int find_indicator = 2131099816;
    public static final int find_light_gray = 2131099817;
    public static final int foreground_material_dark = 2131099822;
    public static final int foreground_material_light = 2131099823;
    public static final int gary_light = 2131099824;
    public static final int gray = 2131099825;
    public static final int green_baifen = 2131099826;
    public static final int green_toggle = 2131099827;
    public static final int highlighted_text_material_dark = 2131099831;
    public static final int highlighted_text_material_light = 2131099832;
    public static final int hui = 2131099843;
    public static final int item_basic = 2131099844;
    public static final int item_choose = 2131099845;
    public static final int item_choose_click = 2131099846;
    public static final int item_choose_top = 2131099847;
    public static final int item_gent = 2131099848;
    public static final int item_gent_red = 2131099849;
    public static final int item_n = 2131099851;
    public static final int item_p = 2131099852;
    public static final int item_press = 2131099853;
    public static final int layout_tx_hadetail_red = 2131099854;
    public static final int light_gray_bg = 2131099856;
    public static final int light_red = 2131099857;
    public static final int light_red_bg = 2131099858;
    public static final int lightblue = 2131099859;
    public static final int lightgray = 2131099860;
    public static final int lightgreen = 2131099861;
    public static final int lightred = 2131099862;
    public static final int location_press = 2131099866;
    /**
     * Ordering follows the name text, not the shade number in it. So material_grey_50 (2131099874)
     * comes after material_grey_300 (2131099873), because "5" sorts after "3" as a character.
     */
    public static final int material_blue_grey_800 = 2131099867;
    public static final int material_blue_grey_900 = 2131099868;
    public static final int material_blue_grey_950 = 2131099869;
    public static final int material_deep_teal_200 = 2131099870;
    public static final int material_deep_teal_500 = 2131099871;
    public static final int material_grey_100 = 2131099872;
    public static final int material_grey_300 = 2131099873;
    public static final int material_grey_50 = 2131099874;
    public static final int material_grey_600 = 2131099875;
    public static final int material_grey_800 = 2131099876;
    public static final int material_grey_850 = 2131099877;
    public static final int material_grey_900 = 2131099878;
    public static final int me_n = 2131099879;
    public static final int me_p = 2131099880;
    public static final int menu_background = 2131099881;
    public static final int menu_bak = 2131099882;
    public static final int menu_choose_click = 2131099883;
    public static final int menu_n = 2131099884;
    public static final int menu_p = 2131099885;
    public static final int menu_txt = 2131099886;
    public static final int menu_txt_p = 2131099887;
    public static final int morelightblue = 2131099888;
    public static final int morelightgreen = 2131099889;
    public static final int morelightred = 2131099890;
    /**
     * Between morelightred (2131099890) and multple_bg (2131099917) no value is used, the widest
     * gap in the list.
     */
    public static final int multple_bg = 2131099917;
    public static final int new_blue = 2131099918;
    public static final int new_blue_light = 2131099919;
    public static final int new_diver = 2131099920;
    public static final int new_gray = 2131099921;
    public static final int new_light_gray = 2131099922;
    public static final int new_red = 2131099923;
    public static final int no_login = 2131099924;
    public static final int notification_action_color_filter = 2131099926;
    public static final int notification_icon_bg_color = 2131099927;
    public static final int orange = 2131099928;
    public static final int orange_dark_jz = 2131099929;
    public static final int orange_jz = 2131099930;
    public static final int price_txt = 2131099931;
    public static final int primary_dark_material_dark = 2131099932;
    public static final int primary_dark_material_light = 2131099933;
    public static final int primary_material_dark = 2131099934;
    public static final int primary_material_light = 2131099935;
    public static final int primary_text_default_material_dark = 2131099936;
    public static final int primary_text_default_material_light = 2131099937;
    public static final int primary_text_disabled_material_dark = 2131099938;
    public static final int primary_text_disabled_material_light = 2131099939;
    public static final int rank_down = 2131099940;
    public static final int rank_newtwo = 2131099941;
    public static final int rank_two = 2131099942;
    public static final int rank_up = 2131099943;
    public static final int rect_bg = 2131099944;
    public static final int rect_check = 2131099945;
    /**
     * red, red_color, red_font and the other red_ names each have their own value (2131099951
     * through 2131099956). Which one a caller passes decides the color it gets.
     */
    public static final int red = 2131099951;
    public static final int red_baifen = 2131099952;
    public static final int red_bg = 2131099953;
    public static final int red_color = 2131099954;
    public static final int red_font = 2131099955;
    public static final int red_jinzheng_search = 2131099956;
    public static final int ripple_material_dark = 2131099957;
    public static final int ripple_material_light = 2131099958;
    public static final int router_dark = 2131099959;
    public static final int router_orange = 2131099960;
    public static final int second_cankao = 2131099961;
    public static final int second_heyue = 2131099962;
    public static final int second_renzheng = 2131099963;
    public static final int secondary_text_default_material_dark = 2131099964;
    public static final int secondary_text_default_material_light = 2131099965;
    public static final int secondary_text_disabled_material_dark = 2131099966;
    public static final int secondary_text_disabled_material_light = 2131099967;
    public static final int select = 2131099969;
    public static final int status_bar_bg = 2131099970;
    public static final int switch_thumb_disabled_material_dark = 2131099971;
    public static final int switch_thumb_disabled_material_light = 2131099972;
    public static final int switch_thumb_material_dark = 2131099973;
    public static final int switch_thumb_material_light = 2131099974;
    public static final int switch_thumb_normal_material_dark = 2131099975;
    public static final int switch_thumb_normal_material_light = 2131099976;
    /**
     * Mixed-case names such as textBlue are still ordered by their characters, so textBlue comes
     * before textButton, and both come before tj_p.
     */
    public static final int textBlue = 2131099977;
    public static final int textButton = 2131099978;
    public static final int textPrice = 2131099981;
    public static final int textSystem = 2131099982;
    public static final int tj_p = 2131099983;
    public static final int tooltip_background_dark = 2131099984;
    public static final int tooltip_background_light = 2131099985;
    public static final int transparent = 2131099986;
    public static final int trend_lable = 2131099990;
    public static final int trend_lables = 2131099991;
    public static final int trend_support = 2131099993;
    public static final int trendfont = 2131099994;
    public static final int trendline = 2131099995;
    public static final int trendline2 = 2131099996;
    public static final int trendline3 = 2131099997;
    public static final int trendline4 = 2131099998;
    /**
     * trendlinenew (2131099999) and trendlinenew_2 (2131100000) are adjacent yet distinct. The
     * rising order also runs across the digit rollover in the value.
     */
    public static final int trendlinenew = 2131099999;
    public static final int trendlinenew_2 = 2131100000;
    public static final int trendunit = 2131100001;
    /**
     * white has the largest value in the class, 2131100003, because it is the last name in order;
     * 2131100002 after trendunit belongs to no field.
     */
    public static final int white = 2131100003;

    /**
     * The empty private constructor is the only one, so no instance can be created outside this
     * class and the fields are reached only statically.
     */
    private R$color() {}
}
