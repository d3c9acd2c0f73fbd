/*
 * Holds one member's subscription record, mostly as strings plus a coordinate pair, and turns its
 * type code into display titles. Setters fill the fields one at a time, or setGPS fills lat and
 * lon from one text value. getTitleName and getNewTitleName read the type, content name, deal type
 * and coordinates to build a label, and isSinglePay classifies the type. The constructor puts
 * empty strings and zero coordinates in place before any title is built. getNewTitleName can write
 * back into mContentName, so later title calls see the changed value.
 */
package com.aldelix.fytperson.entity;

import com.aldelix.fytperson.util.Util;

import java.io.Serializable;

public class VipInfo  implements Serializable{
	private static final long serialVersionUID = 1L;
	private boolean mIsRanking;
	
	public boolean ismIsRanking() {
		return mIsRanking;
	}

	public void setmIsRanking(boolean mIsRanking) {
		this.mIsRanking = mIsRanking;
	}

	/**
	 * These stay null until set, except mDealType, which the constructor sets to an empty string.
	 */
	private String mUid, mUsername, mSex, mUser_type, mEmail, mRegtime,
			mUpdatetime, mFlag, mRemark, mCheckuid, mChecktime, mPay_user,
			mPr_pay_cost, mPr_pay_cycle, mStart_time, mEnd_time, mCity_code ,mSuid,mDealType;
	private String mHAID="";

	public String getmDealType() {
		return mDealType;
	}

	public void setmDealType(String mDealType) {
		this.mDealType = mDealType;
	}

	/**
	 * Zero means no position. The title methods treat a position as present only when both values
	 * exceed 0.01.
	 */
	private double lat=0,lon=0;
	private String mDistrictID="";

	@Override
	public String toString() {
		// Lists identity and subscription fields only. Coordinates, district, deal type, content
		// name, level, mHAID and the ranking flag are left out.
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

	public String getmSuid() {
		return mSuid;
	}

	public void setmSuid(String mSuid) {
		this.mSuid = mSuid;
	}

	public String getmUid() {
		return mUid;
	}

	public void setmUid(String mUid) {
		this.mUid = mUid;
	}

	public String getmUsername() {
		return mUsername;
	}

	public void setmUsername(String mUsername) {
		this.mUsername = mUsername;
	}

	public String getmSex() {
		return mSex;
	}

	public void setmSex(String mSex) {
		this.mSex = mSex;
	}

	public String getmUser_type() {
		return mUser_type;
	}

	public void setmUser_type(String mUser_type) {
		this.mUser_type = mUser_type;
	}

	public String getmEmail() {
		return mEmail;
	}

	public void setmEmail(String mEmail) {
		this.mEmail = mEmail;
	}

	public String getmRegtime() {
		return mRegtime;
	}

	public void setmRegtime(String mRegtime) {
		this.mRegtime = mRegtime;
	}

	public String getmUpdatetime() {
		return mUpdatetime;
	}

	public void setmUpdatetime(String mUpdatetime) {
		this.mUpdatetime = mUpdatetime;
	}

	public String getmFlag() {
		return mFlag;
	}

	public void setmFlag(String mFlag) {
		this.mFlag = mFlag;
	}

	public String getmRemark() {
		return mRemark;
	}

	public void setmRemark(String mRemark) {
		this.mRemark = mRemark;
	}

	public String getmCheckuid() {
		return mCheckuid;
	}

	public void setmCheckuid(String mCheckuid) {
		this.mCheckuid = mCheckuid;
	}

	public String getmChecktime() {
		return mChecktime;
	}

	public void setmChecktime(String mChecktime) {
		this.mChecktime = mChecktime;
	}

	public String getmPay_user() {
		return mPay_user;
	}

	public void setmPay_user(String mPay_user) {
		this.mPay_user = mPay_user;
	}

	public String getmPr_pay_cost() {
		return mPr_pay_cost;
	}

	public void setmPr_pay_cost(String mPr_pay_cost) {
		this.mPr_pay_cost = mPr_pay_cost;
	}

	public String getmPr_pay_cycle() {
		return mPr_pay_cycle;
	}

	public void setmPr_pay_cycle(String mPr_pay_cycle) {
		this.mPr_pay_cycle = mPr_pay_cycle;
	}

	public String getmStart_time() {
		return mStart_time;
	}

	public void setmStart_time(String mStart_time) {
		this.mStart_time = mStart_time;
	}

	public String getmEnd_time() {
		return mEnd_time;
	}

	public void setmEnd_time(String mEnd_time) {
		this.mEnd_time = mEnd_time;
	}

	public String getmCity_code() {
		return mCity_code;
	}

	public void setmCity_code(String mCity_code) {
		this.mCity_code = mCity_code;
	}

	public String getmHAID() {
		return mHAID;
	}

	public void setmHAID(String mHAID) {
		this.mHAID = mHAID;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public String getmDistrictID() {
		return mDistrictID;
	}

	public void setmDistrictID(String mDistrictID) {
		this.mDistrictID = mDistrictID;
	}

	/**
	 * 解析 "经度,纬度" 或 "经度|纬度" 格式的坐标，解析失败时忽略
	 */
	public void setGPS(String GPS){
			// The comma is checked first, so text holding both separators is split on commas.
			// Values are parsed as float and then widened to double, so any precision beyond float
			// is lost. A failure is swallowed, including null text or a missing second part.
			// Because lon is assigned before lat is parsed, a bad latitude leaves the new
			// longitude next to the old latitude. Text with neither separator changes nothing. For
			// example, "121.47|31.23" gives lon about 121.47 and lat about 31.23.
			try {
				if(GPS.contains(",")){
					String[] gpsArr = GPS.split(",");
					lon = Float.parseFloat(gpsArr[0]);
					lat = Float.parseFloat(gpsArr[1]);
				}else if (GPS.contains("|")) {
					// split takes a regular expression, so the pipe has to be escaped.
					String[] gpsArr = GPS.split("\\|");
					lon = Float.parseFloat(gpsArr[0]);
					lat = Float.parseFloat(gpsArr[1]);
				}
			}catch (Exception e) {
			}
	}

	private String mContentName="";
	public String getmContentName() {
		return mContentName;
	}

	public void setmContentName(String mContentName) {
		this.mContentName = mContentName;
	}

	/**
	 * Returns an empty string when mUser_type is null. Type codes are matched without regard to
	 * case.
	 */
	public String getTitleName() {
		String	mTitleName="";
		if(mUser_type!=null){
			if(mUser_type.equalsIgnoreCase("vip_18")){
				mTitleName="全国289个城市所有数据1年数据查阅服务";

			}else if(mUser_type.equalsIgnoreCase("vip_17")){
				mTitleName="单城市所有数据1年数据查阅服务";
				// The content name takes priority over the raw city code. With neither, the title
				// has no bracketed part.
				if(mContentName!=null&&mContentName.length()>0){
					mTitleName+="(";
					mTitleName+=mContentName;
					mTitleName+=")";
				}else if(mCity_code!=null&&mCity_code.length()>0){
					mTitleName+="(";
					mTitleName+=mCity_code;
					mTitleName+= ")";
				}
			}else if(mUser_type.equalsIgnoreCase("vip_c4")||mUser_type.equalsIgnoreCase("vip_c1")){//住宅
				mTitleName="";
				mTitleName+=mContentName;
				mTitleName+=(lat>0.01&&lon>0.01)?" 附近":"";
				mTitleName+=" 住宅 ";
				mTitleName+=mDealType.equalsIgnoreCase("1")?"房价":"租金";
				mTitleName+=" 1个月数据查阅服务";
			}else if(mUser_type.equalsIgnoreCase("vip_c5")||mUser_type.equalsIgnoreCase("vip_c2")){//办公
				mTitleName="";
				mTitleName+=mContentName;
				mTitleName+=(lat>0.01&&lon>0.01)?" 附近":"";
				mTitleName+=" 办公 ";
				mTitleName+=mDealType.equalsIgnoreCase("1")?"房价":"租金";
				mTitleName+=" 1个月数据查阅服务";
			}else if(mUser_type.equalsIgnoreCase("vip_c6")||mUser_type.equalsIgnoreCase("vip_c3")){//商铺
				mTitleName="";
				mTitleName+=mContentName;
				mTitleName+=(lat>0.01&&lon>0.01)?" 附近":"";
				mTitleName+=" 商铺 ";
						mTitleName+=mDealType.equalsIgnoreCase("1")?"房价":"租金";
				mTitleName+=" 1个月数据查阅服务";
			}else{
				// An unrecognised type falls back to a generic label that carries the raw code.
				mTitleName="数据服务"+"("+mUser_type+")";
			}
		}
		return mTitleName;
	}

	/**
	 * 根据城市代码查找城市名称，目前始终返回空字符串
	 * @param citycode
	 * @return String
	 */
	private String queryCityNameFromProvinceList(String citycode){
			return "";
	}

	/**
	 * Reads this object's type and content name, but takes the city code and coordinates from the
	 * vipInfo argument. Callers normally pass the same instance. The vip_20 and vip_19 codes are
	 * grouped with vip_18 and vip_17 here.
	 */
	public  String getNewTitleName(VipInfo vipInfo){
		String mTitleName="";
		if(mUser_type!=null){
			if(mUser_type.equalsIgnoreCase("vip_18")||mUser_type.equalsIgnoreCase("vip_20")){
				mTitleName="全国房价行情";
			}else if(mUser_type.equalsIgnoreCase("vip_17")||mUser_type.equalsIgnoreCase("vip_19")){
				// An empty content name is replaced by the result of the city lookup, and the
				// field stays changed for later calls. Since that lookup returns an empty string,
				// the title becomes only the suffix.
				if(Util.isEmpty(mContentName)){
					mContentName	= queryCityNameFromProvinceList(vipInfo.getmCity_code());
				}
				mTitleName = mContentName+"房价行情";
			}else{
				// Every other type, including the single-pay codes, chooses the nearby wording
				// from the argument's coordinates.
				if(vipInfo.getLat()>0.01&&vipInfo.getLon()>0.01){
					mTitleName = mContentName+"附近房价行情";
				}else{
					mTitleName = mContentName+"房价行情";
				}
			}
		}
	
		return mTitleName;	
	}

	public String getmLevel() {
		return mLevel;
	}

	public void setmLevel(String mLevel) {
		this.mLevel = mLevel;
	}

	private String mLevel="";

	/**
	 * Sets the defaults again, and also sets mDealType, which the field declaration leaves null.
	 * This means the deal-type comparison in getTitleName starts from a non-null value.
	 */
	public VipInfo(){
		mHAID="";
		lat=0;
		lon=0;
		mDistrictID="";
		mContentName="";
		mLevel="";
		mDealType="";
	}
	/**
	 * A null mUser_type gives false. Only vip_c1 to vip_c6 count as
	 * single pay.
	 */
	public boolean isSinglePay(){
		boolean isSinglePay =false;
		if(mUser_type==null)
			return isSinglePay;
		// These six codes are the same ones getTitleName handles in its three per-category
		// branches.
		if(mUser_type.equalsIgnoreCase("vip_c1")||mUser_type.equalsIgnoreCase("vip_c2")
				||mUser_type.equalsIgnoreCase("vip_c3")||mUser_type.equalsIgnoreCase("vip_c4")
				||mUser_type.equalsIgnoreCase("vip_c6")||mUser_type.equalsIgnoreCase("vip_c5")){
			isSinglePay=true;
		}
		return isSinglePay;
	}
}
