/*
 * Endpoint addresses kept as string constants. Most REST paths are appended to one of three base
 * addresses, and the rest are full addresses on separate hosts. Nothing is computed at runtime
 * beyond the constant concatenation.
 */
package com.aldelix.lib.choose.cofig;

/**
 * These are compile-time constant strings in an interface, so their values are inlined into
 * callers in other classes, and changing one means recompiling its users.
 */
public interface ChooseUrl {

    /**
     * Base for every path below that is built on BASE_URL_S1; editing it moves all of them
     * together.
     */
    String BASE_URL_S1 = "http://test.api.pricing.example";//测试环境
    /**
     * Only CITY_LIST is built on this base.
     */
    String BASE_URL_S2 = "http://api.pricing.example";  //正式环境
    /**
     * Base for the user-system paths from LOGIN through PHONE_VERIFY.
     */
    String BASE_URL_NEW_USER_SYS = "https://test.api.pricing.example";
    //--新用户系统---
    String LOGIN = BASE_URL_NEW_USER_SYS+"/sup/v2/user/login";//登录接口
    String UPDATE_USERINFO = BASE_URL_NEW_USER_SYS+"/sup/v2/user/account-update";//修改用户信息
    String UPDATE_PWD = BASE_URL_NEW_USER_SYS+"/sup/v2/account/password-reset";//修改密码
    String NEW_REGIST = BASE_URL_NEW_USER_SYS+"/sup/v2/user/register";//注册
    String UPDATE_PHONE = BASE_URL_NEW_USER_SYS+"/sup/v2/user/phone-update";//更换手机号
    String SMS_CODE = BASE_URL_NEW_USER_SYS+"/sup/v2/phone";//获取短信验证码
    /**
     * Holds the same address as SMS_CODE, so the two cannot be told apart by URL alone.
     */
    String VERIFY_SMS = BASE_URL_NEW_USER_SYS+"/sup/v2/phone";//验证短信验证码
    String PWD_RESET = BASE_URL_NEW_USER_SYS+"/sup/v2/account/password-reset-phone";//重置密码
    String GET_USER_INFO_NEW = BASE_URL_NEW_USER_SYS+"/sup/v2/user/account";//获取用户信息
    String PHONE_VERIFY = BASE_URL_NEW_USER_SYS+"/sup/v2/user/userVerify";//用户是否注册查询
    /**
     * A full image address, not built on any base constant.
     */
    String BANNER = "http://image4.housing.example/images/intermediary_banner.png";

    String CITY_LIST = BASE_URL_S2 + "/v1/rest/citybase/citydistrict";   //获取区域
    String REGIST = BASE_URL_S1 + "/v2/rest/cwagent/register";         //注册
    String SEARCH_HOUSE = BASE_URL_S1 + "/v2/rest/ixrelia/deal/search";   //获取符合条件的房源参数
    /**
     * Same path as SEARCH_HOUSE.
     */
    String HOUSE_DETAIL = BASE_URL_S1 + "/v2/rest/ixrelia/deal/search";   //查询房源详情
    String SERVE_COMMUNITY = BASE_URL_S1 + "/v2/rest/cwagent/serviceha";   //查询合作小区
    String SUBSCRIBE_HOUSE = BASE_URL_S1 + "/v2/rest/cwagent/addTrade";   //申请预约看房
    String COLECT_HOUSE = BASE_URL_S1 + "/v2/rest/cityhouse/myCollection";  //															获取或增加我的收藏
    String HA_HOUSE_LAYOUT = BASE_URL_S1 + "/v2/rest/ixrelia/ha/layoutpic";  //获取楼盘户型图
    String GET_USER_INFO = BASE_URL_S1 + "/v2/rest/cityhouse/userInfo";   //获取用户信息
    /**
     * This and the other port-8081 addresses are full literals, so changing a base constant does
     * not affect them.
     */
    String UPDATE = "http://fyt.housing.example:8081/update/intro/android.xml"; //更新软件包
    String GET_HANGQING = "http://fyt.housing.example:8081/efdcthr/fyt_idata_supply_line.php";  //楼盘挂牌行情
    String HOUSE_STATE = BASE_URL_S1 + "/v2/rest/cwagent/houseState";  //获取房源状态信息
    String NEW_HA_PRICE_RANGE = "http://fyt.housing.example:8081/efdcthr/newhapricerange.php"; //新加价格区间
    String HOUSE_IMAGE = BASE_URL_S1 + "/v2/rest/ixrelia/deal/image";
    /**
     * RELEASED_HA_LIST, RELEASE_SUIT, SOLDOUT_HA and EDIT_HA all resolve to the same house path.
     */
    String RELEASED_HA_LIST = BASE_URL_S1 + "/v2/rest/ixrelia/house";                  //已发源列表
    String RELEASE_SUIT = BASE_URL_S1 + "/v2/rest/ixrelia/house";                  //发源
    String UPLOAD_HOUSE_IMG = BASE_URL_S1 + "/v2/rest/ixrelia/house/image";               //上传房源图片
    String REFRESH_RELEASED_HA = BASE_URL_S1 + "/v2/rest/ixrelia/house/refresh";               //刷新已发布房源
    String SOLDOUT_HA = BASE_URL_S1 + "/v2/rest/ixrelia/house";                    //房源下架和编辑房源
    String COLLECT_HA = BASE_URL_S1 + "/v2/rest/cityhouse/interestHa";            //我的关注 感兴趣小区
    String TRADE = BASE_URL_S1 + "/v2/rest/cwagent/trade";                                 //关注房源
    String SUMMARY = BASE_URL_S1 + "/v2/rest/ixrelia/params/summary";                          //获取配置信息，如app下载地址
    String EDIT_HA = BASE_URL_S1 + "/v2/rest/ixrelia/house";                           //发布房源时编辑用户信息
    String TIAOJIAN_COUNT = BASE_URL_S1 + "/v2/rest/cityhouse/deal/searchHouse";                           //提交时获取条件内的房源数量
    /**
     * A full address on its own host, outside the base constants.
     */
    String SEARCH_HA_WITH_HOUSE = "http://api.housing.example/csfc/v2/deal/haSearch";             //找楼盘需要匹配房源地址信息
    String PRICE_SUMMARY = BASE_URL_S1 + "/v2/rest/creprice/pricesummary";                            //获取行情数据
    //推送接口
    String PUSH_REGIST = "http://qd.housing.example/webservice/adduser.html";          //注册
    /**
     * Ends with a query separator, so parameters are appended straight after it without adding
     * one.
     */
    String PUSH_UNREGIST = "http://api.pricing.example/v1/rest/account/delpushuser?";   //删除注册
    String PUSH_TEST_SEND = "http://qd.housing.example/webservice/addmessage.html";    //推送
    String ADVERTISE_BANK = "http://m.housing.example/beijing/bankapp.html";
    /**
     * TRADE_WEB below holds the same address.
     */
    String ADVERTISE_AGENTS = "http://m.housing.example/beijing/coapp.html";
    //成交详情web
    String TRADE_WEB = "http://m.housing.example/beijing/coapp.html";

    //智能预估价咨询
    String EVALUATE_SUIT = "http://fyt.housing.example:8081/fundon/comdata.php";
    //咨询行情保存
    String SAVE_HANGQING = "http://api.pricing.example/v1/rest/comdata/addadvisorylog";
    //上传估价
    String ADD_SUITS = "http://fyt.housing.example:8081/data_member/addsuits.php";
    //修改估价
    String UPDATE_SUITS = "http://fyt.housing.example:8081/data_member/updatesuit.php";
    //查询估价记录
    String GET_EVALUATE_LOG = "http://fyt.housing.example:8081/data_member/getevaluatinglog.php";
    //添加评价记录
    String ADD_EVALUATE = "http://fyt.housing.example:8081/data_member/addevaluatinglog.php";
    //修改评价记录
    String UPDATE_EVALUATE = "http://fyt.housing.example:8081/data_member/updatevalog.php";


}
