/*
 * Collects the endpoint addresses the app calls as string constants, most of them built by
 * appending a REST path to one of three base addresses. Each value is a concatenation of literals,
 * so it is a compile-time constant that the compiler copies into every class using it; changing
 * one means those classes must be rebuilt as well.
 */
package com.galnero.config;

public interface FindUrl {

    /**
     * BASE_URL_S1 and BASE_URL_NEW_USER_SYS share a host but differ in scheme, plain HTTP versus
     * HTTPS, while BASE_URL_S2 has a different host.
     */
    String BASE_URL_S1 = "http://test.api.quotes.example";
    String BASE_URL_S2 = "http://api.quotes.example";
    String BASE_URL_NEW_USER_SYS = "https://test.api.quotes.example";

    String BANNER = "http://image4.estate.example/images/intermediary_banner.png";
    String TRADE = BASE_URL_S1 + "/v2/rest/cwagent/trade"; // 获取中介的成交单信息

    String HA_HOUSE_LAYOUT = BASE_URL_S1 + "/v2/rest/estate/ha/layoutpic";

    /**
     * SMS_CODE and VERIFY_SMS resolve to the same address, as do several constants below, so two
     * distinct names do not mean two distinct endpoints.
     */
    String SMS_CODE = BASE_URL_NEW_USER_SYS + "/sup/v2/phone";
    String VERIFY_SMS = BASE_URL_NEW_USER_SYS + "/sup/v2/phone";
    String SEARCH_HOUSE = BASE_URL_S1 + "/v2/rest/estate/deal/search";  //搜索房源
    String UPLOAD_HOUSE_IMG = BASE_URL_S1 + "/v2/rest/estate/house/image";
    String COLECT_HOUSE = BASE_URL_S1 + "/v2/rest/estate/myCollection";
    String CUSTOMER = BASE_URL_S1 + "/v2/rest/cwagent/custom";
    String HOUSE_STATE = BASE_URL_S1 + "/v2/rest/cwagent/houseState";
    String PRICE_SUMMARY = BASE_URL_S1 + "/v2/rest/quotes/pricesummary";
    String HOUSE_DETAIL = BASE_URL_S1 + "/v2/rest/estate/deal/search";
    /**
     * EDIT_HA, RELEASED_HA_LIST, RELEASE_SUIT and SOLDOUT_HA all point at the same house path, and
     * SEARCH_HOUSE and HOUSE_DETAIL also share one path.
     */
    String EDIT_HA = BASE_URL_S1 + "/v2/rest/estate/house";
    String RELEASED_HA_LIST = BASE_URL_S1 + "/v2/rest/estate/house";
    String HOUSE_IMAGE = BASE_URL_S1 + "/v2/rest/estate/deal/image";
    String RELEASE_SUIT = BASE_URL_S1 + "/v2/rest/estate/house";
    String SOLDOUT_HA = BASE_URL_S1 + "/v2/rest/estate/house";
    String REFRESH_RELEASED_HA = BASE_URL_S1 + "/v2/rest/estate/house/refresh";
    String SUBSCRIBE_HOUSE = BASE_URL_S1 + "/v2/rest/cwagent/addTrade";
    String TIAOJIAN_COUNT = BASE_URL_S1 + "/v2/rest/estate/deal/searchHouse";
    String SUMMARY = BASE_URL_S1 + "/v2/rest/estate/params/summary";
    String COLLECT_HA = BASE_URL_S1 + "/v2/rest/estate/interestHa";
    /**
     * Unlike the entries around it, this is an absolute address on its own host and is not derived
     * from a base constant; HouseLayoutQuoteImpl sends its layout quote requests here.
     */
    String HOUSE_LAYOUT = "https://api.appraisal.example/statis/v2/price/br";

    String REGIST = BASE_URL_S1 + "/v2/rest/cwagent/register";
    String GET_USER_INFO = BASE_URL_S1 + "/v2/rest/estate/userInfo";
    String CITY_LIST = BASE_URL_S2 + "/v1/rest/citybase/citydistrict";
    String TRADE_WEB = "http://m.estate.example/beijing/coapp.html";
    /**
     * These addresses carry an explicit port 8081 rather than the scheme's default port.
     */
    String NEW_HA_PRICE_RANGE = "http://fyt.estate.example:8081/efdcthr/newhapricerange.php";
    String GET_HANGQING = "http://fyt.estate.example:8081/efdcthr/fyt_idata_supply_line.php";
    String SAVE_HANGQING = BASE_URL_S2 + "/v1/rest/comdata/addadvisorylog";
    String SERVE_COMMUNITY = BASE_URL_S1 + "/v2/rest/cwagent/serviceha";
    String ADD_SUITS = "http://fyt.estate.example:8081/data_member/addsuits.php";
    String UPDATE_SUITS = "http://fyt.estate.example:8081/data_member/updatesuit.php";
    String PUSH_REGIST = "http://qd.estate.example/webservice/adduser.html";
    String PUSH_TEST_SEND = "http://qd.estate.example/webservice/addmessage.html";
    String ADVERTISE_BANK = "http://m.estate.example/beijing/bankapp.html";
    String ADVERTISE_AGENTS = "http://m.estate.example/beijing/coapp.html";
    /**
     * Ends with a question mark, so query text appended to it forms the query string with no
     * further separator.
     */
    String PUSH_UNREGIST = "http://api.quotes.example/v1/rest/account/delpushuser?";
    String UPDATE_EVALUATE = "http://fyt.estate.example:8081/data_member/updatevalog.php";
    String ADD_EVALUATE = "http://fyt.estate.example:8081/data_member/addevaluatinglog.php";
    String EVALUATE_SUIT = "http://fyt.estate.example:8081/fundon/comdata.php";

    String GET_EVALUATE_LOG = "http://fyt.estate.example:8081/data_member/getevaluatinglog.php";
    String PHONE_VERIFY = BASE_URL_NEW_USER_SYS + "/sup/v2/user/userVerify";
    String NEW_REGIST = BASE_URL_NEW_USER_SYS + "/sup/v2/user/register";
    String LOGIN = BASE_URL_NEW_USER_SYS + "/sup/v2/user/login";
    String PWD_RESET = BASE_URL_NEW_USER_SYS + "/sup/v2/account/password-reset-phone";
    String GET_USER_INFO_NEW = BASE_URL_NEW_USER_SYS + "/sup/v2/user/account";

    String UPDATE_USERINFO = BASE_URL_NEW_USER_SYS + "/sup/v2/user/account-update";

    String UPDATE_PWD = BASE_URL_NEW_USER_SYS + "/sup/v2/account/password-reset";

    String UPDATE_PHONE = BASE_URL_NEW_USER_SYS + "/sup/v2/user/phone-update";

    String UPDATE = "http://fyt.estate.example:8081/update/intro/android.xml";
}
