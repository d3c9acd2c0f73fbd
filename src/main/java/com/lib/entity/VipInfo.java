package com.lib.entity;

import com.lib.util.Util;

import java.io.Serializable;

/**
 *
 * 用户VIP资料信息;
 *
 */
public class VipInfo implements Serializable {

	/**
	 * Instances are Serializable, so adding or retyping fields under the same UID can break
	 * reading stored data.
	 */
	private static final long serialVersionUID = 1L;
	private String mSuid;// suid,
	private String mUid; // uid,
	private String mUsername;// username,
	private String mSex;// sex,
	private String mUser_type;// user_type,
	private String mEmail;// email,
	private String mRegtime;// regtime,
	private String mUpdatetime;// updatetime,
	private String mFlag;// flag,
	private String mRemark;// remark,
	private String mCheckuid;// checkuid,
	private String mChecktime;// checktime,
	private String mPay_user;// pay_user,
	private String mPr_pay_cost;// pr_pay_cost,
	private String mPr_pay_cycle;// pr_pay_cycle,
	private String mStart_time;// start_time,
	private String mEnd_time;// end_time,
	private String mCity_code;// "city_code": "110000" ,
	private String mHAID = "";
	private double lat = 0.00;// GPS;
	private double lon = 0.00;// GPS;
	private String mDistrictID = "";// 行政区ID;
	private String mDealType = "";// 买卖or租赁类别,1-买卖;2-租赁;
	private String mContentName = "";// 服务器返回的数据服务名称;
	private String mLevel = "";// 用于定位城市还是行政区域;

	private boolean mIsRanking;
	public boolean ismIsRanking() {
		return mIsRanking;
	}
	public void setmIsRanking(boolean mIsRanking) {
		this.mIsRanking = mIsRanking;
	}

	// 用户设置的买卖租赁权限;
	public String getmDealType() {
		return mDealType;
	}

	public void setmDealType(String mDealType) {
		this.mDealType = mDealType;
	}
	@Override
	public String toString() {
		// Only the fields up to mCity_code are printed. Location, district, deal type, content
		// name, level and ranking are left out.
		return "VipInfo [mSuid=" + mSuid + ", mUid=" + mUid + ", mUsername="
				+ mUsername + ", mSex=" + mSex + ", mUser_type=" + mUser_type
				+ ", mEmail=" + mEmail + ", mRegtime=" + mRegtime
				+ ", mUpdatetime=" + mUpdatetime + ", mFlag=" + mFlag
				+ ", mRemark=" + mRemark + ", mCheckuid=" + mCheckuid
				+ ", mChecktime=" + mChecktime + ", mPay_user=" + mPay_user
				+ ", mPr_pay_cost=" + mPr_pay_cost + ", mPr_pay_cycle="
				+ mPr_pay_cycle + ", mStart_time=" + mStart_time
				+ ", mEnd_time=" + mEnd_time + ", mCity_code=" + mCity_code
				+ "]";
	}

	/**
	 * @return the mSuid
	 */
	public String getmSuid() {
		return mSuid;
	}

	/**
	 * @param mSuid
	 *            the mSuid to set
	 */
	public void setmSuid(String mSuid) {
		this.mSuid = mSuid;
	}

	/**
	 * @return the mUid
	 */
	public String getmUid() {
		return mUid;
	}

	/**
	 * @param mUid
	 *            the mUid to set
	 */
	public void setmUid(String mUid) {
		this.mUid = mUid;
	}

	/**
	 * @return the mUsername
	 */
	public String getmUsername() {
		return mUsername;
	}

	/**
	 * @param mUsername
	 *            the mUsername to set
	 */
	public void setmUsername(String mUsername) {
		this.mUsername = mUsername;
	}

	/**
	 * @return the mSex
	 */
	public String getmSex() {
		return mSex;
	}

	/**
	 * @param mSex
	 *            the mSex to set
	 */
	public void setmSex(String mSex) {
		this.mSex = mSex;
	}

	/**
	 * @return the mUser_type
	 */
	public String getmUser_type() {
		return mUser_type;
	}

	/**
	 * @param mUser_type
	 *            the mUser_type to set
	 */
	public void setmUser_type(String mUser_type) {
		this.mUser_type = mUser_type;
	}

	/**
	 * @return the mEmail
	 */
	public String getmEmail() {
		return mEmail;
	}

	/**
	 * @param mEmail
	 *            the mEmail to set
	 */
	public void setmEmail(String mEmail) {
		this.mEmail = mEmail;
	}

	/**
	 * @return the mRegtime
	 */
	public String getmRegtime() {
		return mRegtime;
	}

	/**
	 * @param mRegtime
	 *            the mRegtime to set
	 */
	public void setmRegtime(String mRegtime) {
		this.mRegtime = mRegtime;
	}

	/**
	 * @return the mUpdatetime
	 */
	public String getmUpdatetime() {
		return mUpdatetime;
	}

	/**
	 * @param mUpdatetime
	 *            the mUpdatetime to set
	 */
	public void setmUpdatetime(String mUpdatetime) {
		this.mUpdatetime = mUpdatetime;
	}

	/**
	 * @return the mFlag
	 */
	public String getmFlag() {
		return mFlag;
	}

	/**
	 * @param mFlag
	 *            the mFlag to set
	 */
	public void setmFlag(String mFlag) {
		this.mFlag = mFlag;
	}

	/**
	 * @return the mRemark
	 */
	public String getmRemark() {
		return mRemark;
	}

	/**
	 * @param mRemark
	 *            the mRemark to set
	 */
	public void setmRemark(String mRemark) {
		this.mRemark = mRemark;
	}

	/**
	 * @return the mCheckuid
	 */
	public String getmCheckuid() {
		return mCheckuid;
	}

	/**
	 * @param mCheckuid
	 *            the mCheckuid to set
	 */
	public void setmCheckuid(String mCheckuid) {
		this.mCheckuid = mCheckuid;
	}

	/**
	 * @return the mChecktime
	 */
	public String getmChecktime() {
		return mChecktime;
	}

	/**
	 * @param mChecktime
	 *            the mChecktime to set
	 */
	public void setmChecktime(String mChecktime) {
		this.mChecktime = mChecktime;
	}

	/**
	 * @return the mPay_user
	 */
	public String getmPay_user() {
		return mPay_user;
	}

	/**
	 * @param mPay_user
	 *            the mPay_user to set
	 */
	public void setmPay_user(String mPay_user) {
		this.mPay_user = mPay_user;
	}

	/**
	 * @return the mPr_pay_cost
	 */
	public String getmPr_pay_cost() {
		return mPr_pay_cost;
	}

	/**
	 * @param mPr_pay_cost
	 *            the mPr_pay_cost to set
	 */
	public void setmPr_pay_cost(String mPr_pay_cost) {
		this.mPr_pay_cost = mPr_pay_cost;
	}

	/**
	 * @return the mPr_pay_cycle
	 */
	public String getmPr_pay_cycle() {
		return mPr_pay_cycle;
	}

	/**
	 * @param mPr_pay_cycle
	 *            the mPr_pay_cycle to set
	 */
	public void setmPr_pay_cycle(String mPr_pay_cycle) {
		this.mPr_pay_cycle = mPr_pay_cycle;
	}

	/**
	 * @return the mStart_time
	 */
	public String getmStart_time() {
		return mStart_time;
	}

	/**
	 * @param mStart_time
	 *            the mStart_time to set
	 */
	public void setmStart_time(String mStart_time) {
		this.mStart_time = mStart_time;
	}

	/**
	 * @return the mEnd_time
	 */
	public String getmEnd_time() {
		return mEnd_time;
	}

	/**
	 * @param mEnd_time
	 *            the mEnd_time to set
	 */
	public void setmEnd_time(String mEnd_time) {
		this.mEnd_time = mEnd_time;
	}

	/**
	 * @return the mCity_code
	 */
	public String getmCity_code() {
		return mCity_code;
	}

	/**
	 * @param mCity_code
	 *            the mCity_code to set
	 */
	public void setmCity_code(String mCity_code) {
		this.mCity_code = mCity_code;
	}

	/**
	 * @return the mHAID
	 */
	public String getmHAID() {
		return mHAID;
	}

	/**
	 * @param mHAID
	 *            the mHAID to set
	 */
	public void setmHAID(String mHAID) {
		this.mHAID = mHAID;
	}

	/**
	 * @return the lat
	 */
	public double getLat() {
		return lat;
	}

	/**
	 * @param lat
	 *            the lat to set
	 */
	public void setLat(double lat) {
		this.lat = lat;
	}

	/**
	 * @return the lon
	 */
	public double getLon() {
		return lon;
	}

	/**
	 * @param lon
	 *            the lon to set
	 */
	public void setLon(double lon) {
		this.lon = lon;
	}

	/**
	 * @return the mDistrictID
	 */
	public String getmDistrictID() {
		return mDistrictID;
	}

	/**
	 * @param mDistrictID
	 *            the mDistrictID to set
	 */
	public void setmDistrictID(String mDistrictID) {
		this.mDistrictID = mDistrictID;
	}

	/**
	 * 解析"经度,纬度"或"经度|纬度"格式的GPS字符串;
	 * @param gps
	 */
	public void setGPS(String gps) {
		// A null gps throws a NullPointerException, which the empty catch swallows. Any parse
		// failure leaves the fields as they were.
		try {
			// The comma is checked before the pipe. Longitude comes first, so "121.5,31.2" gives
			// lon 121.5 and lat 31.2.
			if (gps.contains(",")) {
				String[] parts = gps.split(",");
				// Longitude is assigned before latitude is parsed. Input with no second part, such
				// as "121.5,", updates lon and then fails, which leaves the old lat in place.
				this.lon = Float.parseFloat(parts[0]);
				// Float parsing drops double precision, so 31.23456789 is stored as roughly
				// 31.234568.
				this.lat = Float.parseFloat(parts[1]);
			} else {
				if (gps.contains("|")) {
					String[] parts = gps.split("\\|");
					this.lon = Float.parseFloat(parts[0]);
					this.lat = Float.parseFloat(parts[1]);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * @return the mContentName
	 */
	public String getmContentName() {
		return mContentName;
	}

	/**
	 * @param mContentName
	 *            the mContentName to set
	 */
	public void setmContentName(String mContentName) {
		this.mContentName = mContentName;
	}

	/**
	 * 获取显示标题;
	 */
	public String getTitleName() {
		if (mUser_type == null) {
			return "";
		}
		String newTitle = "";
		if (mUser_type.equalsIgnoreCase("vip_18")) {// 全国服务包;
			newTitle = UserKeyConf.PRODUCT_TITLE_1YEAR_ALL;
		} else if (mUser_type.equalsIgnoreCase("vip_17")) {
			newTitle = UserKeyConf.PRODUCT_TITLE_1YEAR;
			if (mContentName != null && mContentName.length() > 0) {
				newTitle = newTitle + "(" + mContentName;
				newTitle = newTitle + ")";
			}
			else if (mCity_code != null && mCity_code.length() > 0) {
				newTitle = newTitle + "(" + mCity_code;
				newTitle = newTitle + ")";
			}
		} else {
			if (mUser_type.equalsIgnoreCase("vip_c4")
					|| mUser_type.equalsIgnoreCase("vip_c1")) {// 住宅
				String dealType = "租金";
				// For these types mDealType must be non-null. Only "1" means sale price, and any
				// other value reads as rent.
				if (mDealType.equalsIgnoreCase("1")) {
					dealType = "房价";
				}
				// Coordinates count as set only when both are above 0.01. Zero, negative and
				// near-zero values give the title without "nearby".
				if (lat > 0.01 && lon > 0.01) {// GPS
					// A null mContentName appears in the title as the text "null".
					newTitle = mContentName + " 附近 住宅 " + dealType
							+ " 1个月数据查阅服务";
				} else {
					newTitle = mContentName + " 住宅 " + dealType
							+ " 1个月数据查阅服务";
				}
			} else if (mUser_type.equalsIgnoreCase("vip_c5")
					|| mUser_type.equalsIgnoreCase("vip_c2")) {// 写字楼
				String dealType = "租金";
				if (mDealType.equalsIgnoreCase("1")) {
					dealType = "房价";
				}
				if (lat > 0.01 && lon > 0.01) {
					newTitle = mContentName + " 附近 办公 " + dealType
							+ " 1个月数据查阅服务";
				} else {
					newTitle = mContentName + " 办公 " + dealType + " 1个月数据查阅服务";
				}
			} else if (mUser_type.equalsIgnoreCase("vip_c6")
					|| mUser_type.equalsIgnoreCase("vip_c3")) {// 商铺
				String dealType = "租金";
				if (mDealType.equalsIgnoreCase("1")) {
					dealType = "房价";
				}
				if (lat > 0.01 && lon > 0.01) {
					newTitle = mContentName + " 附近 商铺 " + dealType
							+ " 1个月数据查阅服务";
				} else {
					newTitle = mContentName + " 商铺 " + dealType + " 1个月数据查阅服务";
				}
			} else {
				// Any code not handled above, including vip_19 and vip_20, gets a generic title
				// that shows the raw code.
				newTitle = "数据服务" + "(" + mUser_type + ")";
			}
		}
		return newTitle;
	}

	/**
	 * Coordinates and city code are read from info, not from this object, and mUser_type and
	 * mContentName are read from this object.
	 */
	public String getNewTitleName(VipInfo info) {
		if (mUser_type == null) {
			return "";
		}
		String newTitle = "";
		if (mUser_type.equalsIgnoreCase("vip_18")
				|| mUser_type.equalsIgnoreCase("vip_20")) {// 全国服务包;
			newTitle = "全国房价行情";
		} else if (mUser_type.equalsIgnoreCase("vip_17")
				|| mUser_type.equalsIgnoreCase("vip_19")) {
			// This overwrites mContentName as a side effect, and the lookup below always returns
			// "", so an empty name stays empty.
			if (Util.isEmpty(mContentName)) {
				mContentName = queryCityNameFromProvinceList(info
						.getmCity_code());
			}
			newTitle = mContentName + "房价行情";
		} else {
			// Every code other than the four package codes uses this branch, including unknown
			// ones.
			newTitle = info.getLat() > 0.01 && info.getLon() > 0.01 ? mContentName
					+ "附近房价行情"
					: mContentName + "房价行情";
		}
		return newTitle;
	}

	private String queryCityNameFromProvinceList(String code) {
		return "";
	}

	public String getmLevel() {
		return mLevel;
	}

	public void setmLevel(String mLevel) {
		this.mLevel = mLevel;
	}

	/**
	 * A null mUser_type gives false.
	 */
	public boolean isSinglePay() {
		if (mUser_type == null)
			return false;
		return mUser_type.equalsIgnoreCase(UserKeyConf.USER_TYPE_SINGLE_ZZ_ANDROID)
				|| mUser_type
				.equalsIgnoreCase(UserKeyConf.USER_TYPE_SINGLE_BG_ANDROID)
				|| mUser_type
				.equalsIgnoreCase(UserKeyConf.USER_TYPE_SINGLE_SP_ANDROID)
				|| mUser_type
				.equalsIgnoreCase(UserKeyConf.USER_TYPE_SINGLE_ZZ_IOS)
				|| mUser_type
				.equalsIgnoreCase(UserKeyConf.USER_TYPE_SINGLE_SP_IOS)
				|| mUser_type
				.equalsIgnoreCase(UserKeyConf.USER_TYPE_SINGLE_BG_IOS);
	}
}
