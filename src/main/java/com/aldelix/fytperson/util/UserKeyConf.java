/*
 * Holds fixed strings for mobile payment orders and for the products sold: user-type codes,
 * merchant and signing parameters, and each product's title, fee and description. Every member is
 * a public static final constant or the nested enum, so the class keeps no state and needs no
 * order of calls.
 */
package com.aldelix.fytperson.util;

/**
 * 支付及产品配置常量
 * 
 */
public class UserKeyConf {

	/**
	 * Product kinds; nothing in this class links them to the user-type codes or fees below.
	 */
	public enum PRODUCT_TYPE{
		WEEK,YEAR,YEAR_ALL,LOCATION,HA,DISTRICT,CITY
	}

	/**
	 * Codes are opaque strings, tied to a period and platform only by the constant name.
	 */
	public static final String USER_TYPE_7DAYS = "vip_12";
	public static final String USER_TYPE_1MONTH = "vip_6";
	public static final String USER_TYPE_1YEAR = "vip_17";
	public static final String USER_TYPE_1YEAR_ALL = "vip_18";
	public static final String USER_TYPE_1YEAR_IOS = "vip_19";
	public static final String USER_TYPE_1YEAR_ALL_IOS = "vip_20";
	public static final String USER_TYPE_SINGLE_ZZ_ANDROID = "vip_c1";
	public static final String USER_TYPE_SINGLE_SP_ANDROID = "vip_c3";
	public static final String USER_TYPE_SINGLE_BG_ANDROID = "vip_c2";
	public static final String USER_TYPE_SINGLE_SP_IOS = "vip_c6";
	public static final String USER_TYPE_SINGLE_BG_IOS = "vip_c5";
	public static final String USER_TYPE_SINGLE_ZZ_IOS = "vip_c4";

	/**
	 * 合作商户ID
	 */
	public static final String PARTNER = "YOUR_PARTNER_ID";

	/**
	 * 商户收款的账号
	 */
	public static final String SELLER = "payments@merchant.example";

	public static final String IT_B_PAY = "1d";

	public static final String NOTIFY_URL = "http://www.payhost.example/__alipaymob__/notify_url.asp";

	public static final String PAYMENT_TYPE = "1";
	public static final String SIGN_TYPE = "RSA";
	public static final String CHARSET = "UTF-8";

	public static final String SERVICE = "mobile.securitypay.pay";


	/*===========================================产品============================================*/

	public static final String PRODUCT_TITLE_7DAYS = "单城市所有数据7天数据查阅服务";
	/**
	 * Fees are two-decimal strings such as 3.00, not numbers, so any arithmetic on them must parse
	 * them first.
	 */
	public static final String PRODUCT_TOTAL_FEE_7DAYS = "3.00";
	public static final String PRODUCT_BODY_7DAYS = "单城市七天服务包括：城市/市县/行政区5年房价/租金,包括单价/总价/面积/供给量的走势和分布情况;"
			+ "全国289城市5年房价/租金排名；该城市任意小区的价格；";

	public static final String PRODUCT_TITLE_1YEAR = "单城市所有数据1年数据查阅服务";
	public static final String PRODUCT_TOTAL_FEE_1YEAR = "98.00";

	/**
	 * Equals the seven-day fee, 3.00, but is a separate constant, so changing one leaves the other
	 * unchanged.
	 */
	public static final String PRODUCT_TOTAL_FEE_1MONTH_SINGLE = "3.00";
	public static final String PRODUCT_BODY_1MONTH_SINGLE = "小区或附近服务包括：房价或租金,单一产品类型包括单价/总价/面积/供给量的走势和分布情况;";
	/**
	 * Matches the seven-day body except for the period wording.
	 */
	public static final String PRODUCT_BODY_1YEAR = "单城市一年服务包括：城市/市县/行政区5年房价/租金,包括单价/总价/面积/供给量的走势和分布情况;"
			+ "全国289城市5年房价/租金排名；该城市任意小区的价格；";

	public static final String PRODUCT_TITLE_1YEAR_ALL = "全国289个城市所有数据1年数据查阅服务";

	public static final String PRODUCT_TOTAL_FEE_1YEAR_ALL = "998.00";

	/**
	 * Unlike the single-city bodies, it covers estate prices in any city, not just one.
	 */
	public static final String PRODUCT_BODY_1YEAR_ALL = "全国一年服务包括：城市/市县/行政区5年房价/租金,包括单价/总价/面积/供给量的走势和分布情况;"
			+ "全国289城市5年房价/租金排名；任意城市任意小区的价格；";


}
