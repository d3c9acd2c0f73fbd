/*
 * Carries the detail record of one entry as a Serializable bean, mostly plain getter and setter
 * pairs over text, price and count fields, plus lists of CosEntity, CommunityOffer and item
 * entities. The one derived value is getmCallNum, which picks a contact number out of the mCos
 * text. Most m-prefixed strings start as empty strings. The unprefixed detail strings and the
 * lists cos, banks, agents and pics start as null, so callers must check each kind differently.
 */
package com.ixlezo.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailHaEntity implements Serializable{
	/**
	 * These strings default to empty rather than null, so their getters return an empty string
	 * when a field was never filled.
	 */
	private String mType="";//区分小区，楼盘
	private String mId="";//楼盘ID
	private String mStreetValue="";
	private String mStreetId="";
	private String mDistrict="";
	private String mDistrictId="";
	private String mName="";
	private String mIncomehouse="";
	private String mImageurl="";
	private String mPhases="";
	private String mPhasesT="";
	/**
	 * mPrice and mLeaseprice are numbers starting at 0, while the matching rise fields are kept as
	 * text.
	 */
	private double mPrice=0;
	private String mPricerise="";
	private double mLeaseprice=0;
	private String mLeasepricerise="";
	private String mDetail="";
	/**
	 * mPageview is text and is separate from the int pageView below; setting one leaves the other
	 * unchanged.
	 */
	private String mPageview="";
	private String mSalesum="";
	private String mLeasesum="";
	private String mLocation="";
	private String mCos="";
	private String mSalePhases="";
	private String mNewPrice="";//小区更新均价
	/**
	 * mNewPriceT, mKpdate and the fields below have no initializer, so they read as null, 0 or
	 * false until set.
	 */
	private String mNewPriceT;//小区更新均价时间
	private int mImagecount;
	private boolean mIsNew;
	private String mKpdate;
	private int pageView;
	private List<String> pics;
	private String license;//楼盘证号
	private String  bldgType; //'楼盘性质',
	private String  constArea; //'建筑面积',
	private String  brInfo; // '户型介绍',
	private String  haClCode; // '楼盘类别',
	private String  bdlocation; // '楼盘地址',
	private String  propertyCost; // '物业管理费',
	private String  greeningRate; // '绿化率',
	private String  volumeRate; // '容积率',
	private String  wyCoName; // '物业管理公司',
	private String  haPropType; //  '楼盘产权',
	private String  buildyear; // '建成时间',
	private String  devCoName; //'开发商',
	private String  protoType; //物业形态
	private String  groundArea; //占地面积
	
	/**
	 * cos, banks and agents stay null until their setters run, so callers must guard against null
	 * before iterating.
	 */
	private List<CosEntity> cos=null;//顾问信息
	public String getBuildyear() {
		return buildyear;
	}
	public void setBuildyear(String buildyear) {
		this.buildyear = buildyear;
	}
	public String getDevCoName() {
		return devCoName;
	}
	public void setDevCoName(String devCoName) {
		this.devCoName = devCoName;
	}
	public String getProtoType() {
		return protoType;
	}
	public void setProtoType(String protoType) {
		this.protoType = protoType;
	}
	public String getGroundArea() {
		return groundArea;
	}
	public void setGroundArea(String groundArea) {
		this.groundArea = groundArea;
	}
	public List<CosEntity> getCos() {
		return cos;
	}
	/**
	 * Keeps the caller's list itself, so later changes to that list show through this object.
	 */
	public void setCos(List<CosEntity> cos) {
		this.cos = cos;
	}
	private List<CommunityOffer> banks = null;
	private List<CommunityOffer> agents = null;
	public List<CommunityOffer> getBanks() {
		return banks;
	}
	public void setBanks(List<CommunityOffer> banks) {
		this.banks = banks;
	}
	public List<CommunityOffer> getAgents() {
		return agents;
	}
	public void setAgents(List<CommunityOffer> agents) {
		this.agents = agents;
	}
	public int getPageView() {
		return pageView;
	}
	public void setPageView(int pageView) {
		this.pageView = pageView;
	}
	public List<String> getPics() {
		return pics;
	}
	public void setPics(List<String> pics) {
		this.pics = pics;
	}
	public String getBrInfo() {
		return brInfo;
	}
	public void setBrInfo(String brInfo) {
		this.brInfo = brInfo;
	}
	public String getPropertyCost() {
		return propertyCost;
	}
	public void setPropertyCost(String propertyCost) {
		this.propertyCost = propertyCost;
	}
	public String getGreeningRate() {
		return greeningRate;
	}
	public void setGreeningRate(String greeningRate) {
		this.greeningRate = greeningRate;
	}
	public String getVolumeRate() {
		return volumeRate;
	}
	public void setVolumeRate(String volumeRate) {
		this.volumeRate = volumeRate;
	}
	public String getWyCoName() {
		return wyCoName;
	}
	public void setWyCoName(String wyCoName) {
		this.wyCoName = wyCoName;
	}
	public String getHaPropType() {
		return haPropType;
	}
	public void setHaPropType(String haPropType) {
		this.haPropType = haPropType;
	}
	public String getBldgType() {
		return bldgType;
	}
	public void setBldgType(String bldgType) {
		this.bldgType = bldgType;
	}
	public String getConstArea() {
		return constArea;
	}
	public void setConstArea(String constArea) {
		this.constArea = constArea;
	}
	public String getHaClCode() {
		return haClCode;
	}
	public void setHaClCode(String haClCode) {
		this.haClCode = haClCode;
	}
	public String getBdlocation() {
		return bdlocation;
	}
	public void setBdlocation(String bdlocation) {
		this.bdlocation = bdlocation;
	}
	/**
	 * itemMap starts as an empty HashMap, so getItemMap never returns null unless setItemMap was
	 * given null.
	 */
	private Map<String, DetailHaItemEntity> itemMap=new HashMap<String, DetailHaItemEntity>();
	public String getmKpdate() {
		return mKpdate;
	}
	public void setmKpdate(String mKpdate) {
		this.mKpdate = mKpdate;
	}
	/**
	 * getmIsNew and ismIsNew both read the same primitive field; this one boxes it into a Boolean.
	 */
	public Boolean getmIsNew() {
		return mIsNew;
	}
	/**
	 * Unboxes its argument into the primitive field, so passing null throws NullPointerException.
	 */
	public void setmIsNew(Boolean mIsNew) {
		this.mIsNew = mIsNew;
	}
	
	public boolean ismIsNew() {
		return mIsNew;
	}
	/**
	 * Overload taking a primitive; it writes the same field as the Boolean setter above.
	 */
	public void setmIsNew(boolean mIsNew) {
		this.mIsNew = mIsNew;
	}
	public String getmNewPrice() {
		return mNewPrice;
	}
	public void setmNewPrice(String mNewPrice) {
		this.mNewPrice = mNewPrice;
	}
	public Map<String, DetailHaItemEntity> getItemMap() {
		return itemMap;
	}
	public void setItemMap(Map<String, DetailHaItemEntity> itemMap) {
		this.itemMap = itemMap;
	}
	public String getmSalePhases() {
		return mSalePhases;
	}
	public void setmSalePhases(String mSalePhases) {
		this.mSalePhases = mSalePhases;
	}
	public int getmImagecount() {
		return mImagecount;
	}
	public void setmImagecount(int mImagecount) {
		this.mImagecount = mImagecount;
	}
	/**
	 * Derives a contact number from mCos by splitting it on single spaces. A null or empty mCos
	 * gives null. So does text made only of spaces, because split drops trailing empty pieces and
	 * leaves an empty array. A single piece returns mCos unchanged. With several pieces, a first
	 * piece of at most six characters is joined to the second with one space; otherwise the first
	 * piece alone is returned. For example, "12 3456 78" gives "12 3456", while "1234567 89" gives
	 * "1234567".
	 */
	public String getmCallNum() {
		if (mCos == null || mCos.equalsIgnoreCase("")) {
			return null;
		}
		// split treats its argument as a regular expression matching exactly one space, so two
		// spaces in a row yield an empty piece between them.
		String[] hotlines = mCos.split(" ");
		if (hotlines.length == 0) {
			return null;
		}
		if (hotlines.length != 1) {
			// A leading space makes the first piece empty, which counts as short, so " 12 34"
			// returns " 12".
			if(hotlines[0].length() <= 6){
				return hotlines[0] + " " + hotlines[1];
			}
			return hotlines[0];
		}
		return mCos;
	}
	/**
	 * mItemlist has package access and starts as an empty ArrayList. It is separate from itemMap,
	 * and nothing here keeps the two in step.
	 */
	ArrayList<DetailHaItemEntity> mItemlist = new ArrayList<DetailHaItemEntity>();

	public String getmType() {
		return mType;
	}

	public void setmType(String mType) {
		this.mType = mType;
	}

	public String getmId() {
		return mId;
	}

	public void setmId(String mId) {
		this.mId = mId;
	}

	public String getmStreetValue() {
		return mStreetValue;
	}

	public void setmStreetValue(String mStreetValue) {
		this.mStreetValue = mStreetValue;
	}

	public String getmStreetId() {
		return mStreetId;
	}

	public void setmStreetId(String mStreetId) {
		this.mStreetId = mStreetId;
	}

	public String getmDistrict() {
		return mDistrict;
	}

	public void setmDistrict(String mDistrict) {
		this.mDistrict = mDistrict;
	}

	public String getmDistrictId() {
		return mDistrictId;
	}

	public void setmDistrictId(String mDistrictId) {
		this.mDistrictId = mDistrictId;
	}

	public String getmName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public String getmIncomehouse() {
		return mIncomehouse;
	}

	public void setmIncomehouse(String mIncomehouse) {
		this.mIncomehouse = mIncomehouse;
	}

	public String getmImageurl() {
		return mImageurl;
	}

	public void setmImageurl(String mImageurl) {
		this.mImageurl = mImageurl;
	}

	public String getmPhases() {
		return mPhases;
	}

	public void setmPhases(String mPhases) {
		this.mPhases = mPhases;
	}

	public String getmPhasesT() {
		return mPhasesT;
	}

	public void setmPhasesT(String mPhasesT) {
		this.mPhasesT = mPhasesT;
	}

	public double getmPrice() {
		return mPrice;
	}

	public void setmPrice(double mPrice) {
		this.mPrice = mPrice;
	}

	public String getmPricerise() {
		return mPricerise;
	}

	public void setmPricerise(String mPricerise) {
		this.mPricerise = mPricerise;
	}

	public double getmLeaseprice() {
		return mLeaseprice;
	}

	public void setmLeaseprice(double mLeaseprice) {
		this.mLeaseprice = mLeaseprice;
	}

	public String getmLeasepricerise() {
		return mLeasepricerise;
	}

	public void setmLeasepricerise(String mLeasepricerise) {
		this.mLeasepricerise = mLeasepricerise;
	}
	public String getmDetail() {
		return mDetail;
	}

	public void setmDetail(String mDetail) {
		this.mDetail = mDetail;
	}

	public String getmPageview() {
		return mPageview;
	}

	public void setmPageview(String mPageview) {
		this.mPageview = mPageview;
	}

	public String getmSalesum() {
		return mSalesum;
	}

	public void setmSalesum(String mSalesum) {
		this.mSalesum = mSalesum;
	}

	public String getmLeasesum() {
		return mLeasesum;
	}

	public void setmLeasesum(String mLeasesum) {
		this.mLeasesum = mLeasesum;
	}

	public String getmLocation() {
		return mLocation;
	}

	public void setmLocation(String mLocation) {
		this.mLocation = mLocation;
	}

	public String getmCos() {
		return mCos;
	}

	public void setmCos(String mCos) {
		this.mCos = mCos;
	}

	public ArrayList<DetailHaItemEntity> getmItemlist() {
		return mItemlist;
	}

	/**
	 * Replaces the list reference, so a null argument makes getmItemlist return null afterwards.
	 */
	public void setmItemlist(ArrayList<DetailHaItemEntity> mItemlist) {
		this.mItemlist = mItemlist;
	}

	public String getmNewPriceT() {
		return mNewPriceT;
	}
	public void setmNewPriceT(String mNewPriceT) {
		this.mNewPriceT = mNewPriceT;
	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	@Override
	public String toString() {
		return "DetailHaEntity [mType=" + mType + ", mId=" + mId
				+ ", mStreetValue=" + mStreetValue + ", mStreetId=" + mStreetId
				+ ", mDistrict=" + mDistrict + ", mDistrictId=" + mDistrictId
				+ ", mName=" + mName + ", mIncomehouse=" + mIncomehouse
				+ ", mImagecount=" + mImagecount + ", mImageurl=" + mImageurl
				+ ", mPhases=" + mPhases + ", mPhasesT=" + mPhasesT
				+ ", mPrice=" + mPrice + ", mPricerise=" + mPricerise
				+ ", mLeaseprice=" + mLeaseprice + ", mLeasepricerise="
				+ mLeasepricerise + ", mDetail=" + mDetail + ", mPageview="
				+ mPageview + ", mSalesum=" + mSalesum + ", mLeasesum="
				+ mLeasesum + ", mLocation=" + mLocation + ", mCos=" + mCos
				+ ", mSalePhases=" + mSalePhases + ", mNewPrice=" + mNewPrice
				+ ", mItemlist=" + mItemlist + "]";
	}
	
	
	
}
