/*
 * Holds one user's VIP subscription record as mostly string fields plus a GPS position, and builds
 * display titles from the subscription type code in mUser_type. getTitleName, getNewTitleName and
 * isSinglePay all branch on that code, compared ignoring case, and the title methods combine it
 * with mContentName, the coordinates and mDealType. mContentName is shared state: getNewTitleName
 * overwrites it for some codes, so a later getTitleName call shows the new value. setGPS fills the
 * coordinates from a text pair, and the private city lookup reads the static province list held in
 * Util.
 */
package com.ixlezo.entity;

import com.ixlezo.util.Util;

import java.io.Serializable;
import java.util.ArrayList;

public class VipInfo implements Serializable {
	/**
	 * Fixed so that serialized instances stay readable; changing it makes objects serialized
	 * earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -775377219367266615L;

	private String mSuid;
	private String mUid;
	private String mUsername;
	private String mSex;
	private String mUser_type;
	private String mEmail;
	private String mRegtime;
	private String mUpdatetime;
	private String mFlag;
	private String mRemark;
	private String mCheckuid;
	private String mChecktime;
	private String mPay_user;
	private String mPr_pay_cost;
	private String mPr_pay_cycle;
	private String mStart_time;
	private String mEnd_time;
	private String mCity_code;
	private String mCity_name;
	private boolean mIsRanking;
	/**
	 * These fields start as "" rather than null, so concatenating mContentName into a title yields
	 * empty text instead of "null" unless a setter stores null.
	 */
	private String mHAID = "";
	/**
	 * Zero means no position; the title methods treat a position as present only when both lat and
	 * lon exceed 0.01.
	 */
	private double lat = 0.00D;
	private double lon = 0.00D;
	private String mDistrictID = "";
	private String mDealType = "";
	private String mServiceTitle;
	private String mContentName = "";
	private String mLevel = "";

	/**
	 * Scans every province's cities in list order and returns the name of the first city whose
	 * code matches ignoring case, or "" when none does.
	 */
	private String queryCityNameFromProvinceList( String citycode ) {
		ArrayList<ProvinceInfo> provinces = Util.provinces;
		// With no list, fewer than two provinces, or a blank or zero code, it falls back to the
		// content name; "" + null gives the text "null" if mContentName was set to null.
		if (provinces == null || provinces.size() < 2 || Util.isBlankOrZero(citycode)) {
			return "" + this.mContentName;
		}

		for (int i = 0; i < Util.provinces.size(); i++)
			for (int j = 0; j < Util.provinces.get(i).getCitys().size(); j++)
				if (citycode.equalsIgnoreCase(Util.provinces.get(i).getCitys().get(j).getCode())) {
					return Util.provinces.get(i).getCitys().get(j).getName();
				}

		return "";
	}

	public double getLat() {
		return this.lat;
	}

	public double getLon() {
		return this.lon;
	}

	/**
	 * Uses this object's type code but the argument's city name and coordinates, so a_userinfo
	 * must be non-null for every type except vip_18 and vip_20. For vip_17 or vip_19 it also
	 * overwrites this.mContentName; for example, type "VIP_19" with the argument's city "X" stores
	 * "X" and returns "X行情".
	 */
	public String getNewTitleName(VipInfo a_userinfo) {
		if (this.mUser_type == null)
			return "";
		String str = "";
		if ((this.mUser_type.equalsIgnoreCase("vip_18")) || (this.mUser_type.equalsIgnoreCase("vip_20"))) {
			str = "全国行情";
			
		} else if ((this.mUser_type.equalsIgnoreCase("vip_17")) || (this.mUser_type.equalsIgnoreCase("vip_19"))) {

			// 取所给用户信息中的城市名作为内容名
			this.mContentName = a_userinfo.getmCity_name();
			str = this.mContentName + "行情";
		
		} else {
			// The nearby suffix depends on the argument's position, not this object's lat and lon.
			if ((a_userinfo.getLat() > 0.01D) && (a_userinfo.getLon() > 0.01D))
				str = this.mContentName + "附近行情";
			else
				str = this.mContentName;
		}
		return str;
	}

	/**
	 * Unlike getNewTitleName, this reads only this object's own fields. For example, type vip_c4,
	 * mContentName "A", lat 30, lon 120 and mDealType "1" give "A 附近 住宅 房价 1个月数据查阅服务"; any
	 * mDealType other than "1", including "" or null, selects 租金 instead.
	 */
	public String getTitleName() {
		if (this.mUser_type == null)
			return "";
		String str = "";
		if (this.mUser_type.equalsIgnoreCase("vip_18")) {
			str = "全国356个城市所有数据1年数据查阅服务";
			
		} else if (this.mUser_type.equalsIgnoreCase("vip_17")) {
			str = "单城市所有数据1年数据查阅服务";
			// The content name wins over the city code; if both are null or empty the title has no
			// parenthesised part.
			if ((this.mContentName != null) && (this.mContentName.length() > 0))
				str = str + "(" + this.mContentName + ")";
			else if ((this.mCity_code != null) && (this.mCity_code.length() > 0)) {
				str = str + "(" + this.mCity_code + ")";
			}
		} else {
			// The codes pair up: c1 and c4, c2 and c5, and c3 and c6 give identical one-month
			// texts, while c7, c9 and c8 are the one-year versions of the same three categories.
			if (this.mUser_type.equalsIgnoreCase("vip_c4")|| this.mUser_type.equalsIgnoreCase("vip_c1"))
				str = this.mContentName + (((this.lat > 0.01D) && (this.lon > 0.01D)) ? " 附近" : "") + " 住宅 " + ("1".equalsIgnoreCase(this.mDealType) ? "房价" : "租金") + " 1个月数据查阅服务";
			else if (this.mUser_type.equalsIgnoreCase("vip_c5") || this.mUser_type.equalsIgnoreCase("vip_c2"))
				str = this.mContentName + (((this.lat > 0.01D) && (this.lon > 0.01D)) ? " 附近" : "") + " 办公 " + ("1".equalsIgnoreCase(this.mDealType) ? "房价" : "租金") + " 1个月数据查阅服务";
			else if (this.mUser_type.equalsIgnoreCase("vip_c6") || this.mUser_type.equalsIgnoreCase("vip_c3"))
				str = this.mContentName + (((this.lat > 0.01D) && (this.lon > 0.01D)) ? " 附近" : "") + " 商铺 " + ("1".equalsIgnoreCase(this.mDealType) ? "房价" : "租金") + " 1个月数据查阅服务";
			else if (this.mUser_type.equalsIgnoreCase("vip_c7"))
				str = this.mContentName + (((this.lat > 0.01D) && (this.lon > 0.01D)) ? " 附近" : "") + " 住宅 " + ("1".equalsIgnoreCase(this.mDealType) ? "房价" : "租金") + " 1年数据查阅服务";
			else if (this.mUser_type.equalsIgnoreCase("vip_c9"))
				str = this.mContentName + (((this.lat > 0.01D) && (this.lon > 0.01D)) ? " 附近" : "") + " 办公 " + ("1".equalsIgnoreCase(this.mDealType) ? "房价" : "租金") + " 1年数据查阅服务";
			else if (this.mUser_type.equalsIgnoreCase("vip_c8"))
				str = this.mContentName + (((this.lat > 0.01D) && (this.lon > 0.01D)) ? " 附近" : "") + " 商铺 " + ("1".equalsIgnoreCase(this.mDealType) ? "房价" : "租金") + " 1年数据查阅服务";
			else
				str = "数据服务(" + this.mUser_type + ")";
		}
		return str;
	}

	public String getmChecktime() {
		return this.mChecktime;
	}

	public String getmCheckuid() {
		return this.mCheckuid;
	}

	public String getmCity_code() {
		return this.mCity_code;
	}

	public String getmCity_name() {
		return this.mCity_name;
	}

	public String getmContentName() {
		return this.mContentName;
	}

	public String getmDealType() {
		return this.mDealType;
	}

	public String getmDistrictID() {
		return this.mDistrictID;
	}

	public String getmEmail() {
		return this.mEmail;
	}

	public String getmEnd_time() {
		return this.mEnd_time;
	}

	public String getmFlag() {
		return this.mFlag;
	}

	public String getmHAID() {
		return this.mHAID;
	}

	public String getmLevel() {
		return this.mLevel;
	}

	public String getmPay_user() {
		return this.mPay_user;
	}

	public String getmPr_pay_cost() {
		return this.mPr_pay_cost;
	}

	public String getmPr_pay_cycle() {
		return this.mPr_pay_cycle;
	}

	public String getmRegtime() {
		return this.mRegtime;
	}

	public String getmRemark() {
		return this.mRemark;
	}

	public String getmServiceTitle() {
		return this.mServiceTitle;
	}

	public String getmSex() {
		return this.mSex;
	}

	public String getmStart_time() {
		return this.mStart_time;
	}

	public String getmSuid() {
		return this.mSuid;
	}

	public String getmUid() {
		return this.mUid;
	}

	public String getmUpdatetime() {
		return this.mUpdatetime;
	}

	public String getmUser_type() {
		return this.mUser_type;
	}

	public String getmUsername() {
		return this.mUsername;
	}

	

	/**
	 * True for exactly the codes vip_c1 to vip_c9, the same codes getTitleName formats with a
	 * content name and deal type; vip_17, vip_18 and any other code give false, as does a null
	 * code.
	 */
	public boolean isSinglePay() {
		if (this.mUser_type == null)
			return false;
		return (this.mUser_type.equalsIgnoreCase("vip_c1")) || (this.mUser_type.equalsIgnoreCase("vip_c2")) || (this.mUser_type.equalsIgnoreCase("vip_c3")) || (this.mUser_type.equalsIgnoreCase("vip_c4")) || (this.mUser_type.equalsIgnoreCase("vip_c6")) || (this.mUser_type.equalsIgnoreCase("vip_c5"))|| (this.mUser_type.equalsIgnoreCase("vip_c7"))|| (this.mUser_type.equalsIgnoreCase("vip_c8"))|| (this.mUser_type.equalsIgnoreCase("vip_c9"));
	}

	public boolean ismIsRanking() {
		return this.mIsRanking;
	}

	/**
	 * A comma is tried before a pipe, and the first number is the longitude. For example
	 * "120.1,30.2" sets lon 120.1 and lat 30.2, each parsed as a float and then widened. Text with
	 * neither separator leaves both values unchanged.
	 */
	public void setGPS(String a_gpsstr) {
		try {
			if (a_gpsstr.contains(",")) {
				String[] arr = a_gpsstr.split(",");
				this.lon = Float.parseFloat(arr[0]);
				this.lat = Float.parseFloat(arr[1]);
			} else if (a_gpsstr.contains("|")) {
				String[] arr = a_gpsstr.split("\\|");
				this.lon = Float.parseFloat(arr[0]);
				// Any exception, such as null input, a single part or non-numeric text, is
				// swallowed; if only the latitude fails to parse, lon already holds the new value
				// while lat keeps the old one.
				this.lat = Float.parseFloat(arr[1]);
			}
		} catch (Exception e) {
		}
	}

	public void setLat(double a_lat) {
		this.lat = a_lat;
	}

	public void setLon(double a_lon) {
		this.lon = a_lon;
	}

	public void setmChecktime(String a_checktime) {
		this.mChecktime = a_checktime;
	}

	public void setmCheckuid(String a_checkuid) {
		this.mCheckuid = a_checkuid;
	}

	public void setmCity_code(String a_city_code) {
		this.mCity_code = a_city_code;
	}

	public void setmCity_name(String a_city_name) {
		this.mCity_name = a_city_name;
	}

	/**
	 * getNewTitleName can also replace this value, so the value read back may differ from the one
	 * stored here.
	 */
	public void setmContentName(String a_contentname) {
		this.mContentName = a_contentname;
	}

	public void setmDealType(String a_tmpdealtype) {
		this.mDealType = a_tmpdealtype;
	}

	public void setmDistrictID(String a_districtid) {
		this.mDistrictID = a_districtid;
	}

	public void setmEmail(String a_email) {
		this.mEmail = a_email;
	}

	public void setmEnd_time(String a_end_time) {
		this.mEnd_time = a_end_time;
	}

	public void setmFlag(String a_flag) {
		this.mFlag = a_flag;
	}

	public void setmHAID(String a_haid) {
		this.mHAID = a_haid;
	}

	public void setmIsRanking(boolean a_isranking) {
		this.mIsRanking = a_isranking;
	}

	public void setmLevel(String a_level) {
		this.mLevel = a_level;
	}

	public void setmPay_user(String a_pay_user) {
		this.mPay_user = a_pay_user;
	}

	public void setmPr_pay_cost(String a_pr_pay_cost) {
		this.mPr_pay_cost = a_pr_pay_cost;
	}

	public void setmPr_pay_cycle(String a_pr_pay_cycle) {
		this.mPr_pay_cycle = a_pr_pay_cycle;
	}

	public void setmRegtime(String a_regtime) {
		this.mRegtime = a_regtime;
	}

	public void setmRemark(String a_remark) {
		this.mRemark = a_remark;
	}

	public void setmServiceTitle(String a_servicetitle) {
		this.mServiceTitle = a_servicetitle;
	}

	public void setmSex(String a_sex) {
		this.mSex = a_sex;
	}

	public void setmStart_time(String a_start_time) {
		this.mStart_time = a_start_time;
	}

	public void setmSuid(String a_suid) {
		this.mSuid = a_suid;
	}

	public void setmUid(String a_uid) {
		this.mUid = a_uid;
	}

	public void setmUpdatetime(String a_updatetime) {
		this.mUpdatetime = a_updatetime;
	}

	/**
	 * All title text and isSinglePay depend on this code.
	 */
	public void setmUser_type(String a_user_type) {
		this.mUser_type = a_user_type;
	}

	public void setmUsername(String a_username) {
		this.mUsername = a_username;
	}

	@Override
	public String toString() {
		// Only the fields from mSuid through mCity_code appear; the position, content name, deal
		// type and the remaining fields are left out.
		return "VipInfo [mSuid=" + this.mSuid + ", mUid=" + this.mUid + ", mUsername=" + this.mUsername + ", mSex=" + this.mSex + ", mUser_type=" + this.mUser_type + ", mEmail=" + this.mEmail + ", mRegtime=" + this.mRegtime + ", mUpdatetime=" + this.mUpdatetime + ", mFlag=" + this.mFlag + ", mRemark=" + this.mRemark + ", mCheckuid=" + this.mCheckuid + ", mChecktime=" + this.mChecktime + ", mPay_user=" + this.mPay_user + ", mPr_pay_cost=" + this.mPr_pay_cost + ", mPr_pay_cycle=" + this.mPr_pay_cycle + ", mStart_time=" + this.mStart_time + ", mEnd_time=" + this.mEnd_time + ", mCity_code=" + this.mCity_code + "]";
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
