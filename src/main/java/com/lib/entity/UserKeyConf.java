/*
 * Holds shared constants: membership type codes for Android and iOS, a product-type enum, payment
 * request settings, and the descriptions, titles and fees of each service package as strings.
 * VipInfo compares its user type against these codes to build display titles and to tell
 * single-property purchases apart.
 */
package com.lib.entity;

public class UserKeyConf {

	// 需要支持考虑Android版本和iOS版;
	public static final String USER_TYPE_1MONTH = "vip_6";// 1个月数据查阅权限;
	public static final String USER_TYPE_7DAYS = "vip_12";// 7天数据查阅权限;
	/**
	 * VipInfo's title methods match "vip_17" and "vip_18" as literals rather than through these
	 * constants, so changing a value here must be mirrored there.
	 */
	public static final String USER_TYPE_1YEAR = "vip_17";// 1年数据查阅权限;

	public static final String USER_TYPE_1YEAR_ALL = "vip_18";// 1年数据查阅权限;全国城市;

	/**
	 * getNewTitleName treats these iOS codes like vip_17 and vip_18, but getTitleName does not and
	 * gives them the fallback title "数据服务(vip_19)".
	 */
	public static final String USER_TYPE_1YEAR_IOS = "vip_19";// 1年数据查阅权限;iOS单城市数据服务包;
	public static final String USER_TYPE_1YEAR_ALL_IOS = "vip_20";// 1年数据查阅权限;iOS全国城市服务包;

	// 产品类型
	public enum PRODUCT_TYPE {
		WEEK, YEAR, YEAR_ALL, LOCATION, HA, DISTRICT, CITY;
	}

	/**
	 * isSinglePay accepts all six c-codes; getTitleName pairs each Android code with its iOS twin,
	 * so c1 and c4 both yield a residential title.
	 */
	public static final String USER_TYPE_SINGLE_ZZ_ANDROID = "vip_c1";// 住宅;Android
	public static final String USER_TYPE_SINGLE_BG_ANDROID = "vip_c2";// 写字楼;Android
	public static final String USER_TYPE_SINGLE_SP_ANDROID = "vip_c3";// 商铺;Android

	public static final String USER_TYPE_SINGLE_ZZ_IOS = "vip_c4";// 住宅;IOS
	public static final String USER_TYPE_SINGLE_BG_IOS = "vip_c5";// 写字楼;IOS
	public static final String USER_TYPE_SINGLE_SP_IOS = "vip_c6";// 商铺;IOS

	public static final String CHARSET = "UTF-8"; // 字符集
	// 合作身份者ID
	public static final String PARTNER = "YOUR_PARTNER_ID";
	// 收款支付宝账号
	public static final String SELLER = "seller@payments.example";
	// 交易未付款关闭时间,超过该时间后支付宝系统会自动关闭交易
	public static final String IT_B_PAY = "1d";
	// 支付结果通知地址
	public static final String NOTIFY_URL = "http://www.payments.example/__alipaymob__/notify_url.asp";
	// 支付宝接口名称
	public static final String SERVICE = "mobile.securitypay.pay";
	// 支付类型
	public static final String PAYMENT_TYPE = "1";
	// 签名类型,三个字母:RSA
	public static final String SIGN_TYPE = "RSA";

	// --- 产品相关
	// 订单描述
	public static final String PRODUCT_BODY_7DAYS = "单城市七天服务包括：城市/市县/行政区5年房价/租金,包括单价/总价/面积/供给量的走势和分布情况;全国289城市5年房价/租金排名；该城市任意小区的价格；";
	public static final String PRODUCT_BODY_1YEAR_ALL = "全国一年服务包括：城市/市县/行政区5年房价/租金,包括单价/总价/面积/供给量的走势和分布情况;全国289城市5年房价/租金排名；任意城市任意小区的价格；";
	public static final String PRODUCT_BODY_1YEAR = "单城市一年服务包括：城市/市县/行政区5年房价/租金,包括单价/总价/面积/供给量的走势和分布情况;全国289城市5年房价/租金排名；该城市任意小区的价格；";
	public static final String PRODUCT_BODY_1MONTH_SINGLE = "小区或附近服务包括：房价或租金,单一产品类型包括单价/总价/面积/供给量的走势和分布情况;";

	// 商品的标题/交易标题/订单标题/订单关键字等。该参数最长为128个汉字。
	public static final String PRODUCT_TITLE_7DAYS = "单城市所有数据7天数据查阅服务";
	public static final String PRODUCT_TITLE_1YEAR_ALL = "全国289个城市所有数据1年数据查阅服务";
	/**
	 * For vip_17 with no content name and city code "110000", getTitleName returns this title
	 * followed by "(110000)".
	 */
	public static final String PRODUCT_TITLE_1YEAR = "单城市所有数据1年数据查阅服务";

	public static final String PRODUCT_TOTAL_FEE_7DAYS = "3.00";
	public static final String PRODUCT_TOTAL_FEE_1YEAR_ALL = "998.00";
	public static final String PRODUCT_TOTAL_FEE_1YEAR = "98.00";

	// 此处为1个月的房数据查看权限;
	public static final String PRODUCT_TOTAL_FEE_1MONTH_SINGLE = "3.00";
}
