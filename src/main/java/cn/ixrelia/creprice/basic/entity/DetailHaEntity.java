/*
 * Holds one detail record as a serializable bean that callers fill through setters and read back
 * through getters. Most string fields start as empty strings, so reads before any set return ""
 * rather than null. The two prices start at 0, and the offer lists, the CosEntity and a few
 * strings start as null. The only derived value is getmCallNum, which cuts a number out of the
 * free-text mCos field. toString prints a subset of the fields, including each element of the item
 * list.
 */
package cn.ixrelia.creprice.basic.entity;

import com.ixlezo.entity.CosEntity;
import com.ixlezo.entity.DetailHaItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailHaEntity implements Serializable {

	/**
	 * Fields initialised to "" here can be compared or concatenated without null checks, until a
	 * setter stores null.
	 */
	private String mType = "" ;
	private String mId = "" ;
	private String mStreetValue = "" ;
	private String mStreetId = "" ;
	private String mDistrict = "" ;
	private String mDistrictId = "" ;
	private String mName = "" ;
	private String mIncomehouse = "" ;
	private String mImagecount = "" ;
	private String mImageurl = "" ;
	
	private String mPhases = "" ;
	private String mPhasesT = "" ;
	/**
	 * Prices are primitives, so an unset price reads as 0 and cannot be told apart from a real
	 * zero.
	 */
	private double mPrice = 0 ;
	private String mPricerise = ""; 
	private double mLeaseprice = 0;
	private String mLeasepricerise = "" ;
	private String mDetail = "" ;
	private String mPageview = "" ;
	private String mSalesum = "" ;
	private String mLeasesum = "" ;
	private String mLocation = "" ;
	private String mCos = "" ;
	private String mSalePhases = "" ;
	private String mNewPrice = "" ;
	/**
	 * mNewPriceT, haPropType and mKpdate have no initialiser and stay null until set, unlike the
	 * string fields above them.
	 */
	private String mNewPriceT;
	/**
	 * Package-private and created empty, so same-package code and getmItemlist callers both change
	 * this one list; setmItemlist swaps in the caller's list by reference.
	 */
	ArrayList<DetailHaItemEntity> mItemlist = new ArrayList<DetailHaItemEntity>();
	/**
	 * Starts as an empty HashMap keyed by string; getItemMap hands out the live map, so puts
	 * through it change this entity.
	 */
	private Map<String,DetailHaItemEntity> itemMap = new HashMap<String,DetailHaItemEntity>();
	private String haPropType;
	/**
	 * agents and banks stay null until set, so readers must check for null rather than for an
	 * empty list.
	 */
	private List<CommunityOffer> agents = null;
	private List<CommunityOffer> banks = null;
	private String mKpdate;
	/**
	 * Package-private CosEntity, kept apart from the mCos string that getmCallNum parses.
	 */
	CosEntity cos = null;
	/**
	 * Primitive flag defaulting to false; its accessors box and unbox it as Boolean.
	 */
	private boolean mIsNew ;
	
	public List<CommunityOffer> getAgents() {
		return agents;
	}

	public List<CommunityOffer> getBanks() {
		return banks;
	}

	public CosEntity getCos() {
		return cos;
	}

	public String getHaPropType() {
		return haPropType;
	}

	public Map<String, DetailHaItemEntity> getItemMap() {
		return itemMap;
	}
	
	/**
	 * Splits mCos on single spaces. A null or empty mCos gives null, a single token gives mCos
	 * unchanged, and with two or more tokens only the first one or two are kept. For "010 1234
	 * 5678" the first token has 3 characters, so the result is "010 1234". For "12345678 99" the
	 * first token has 8 characters, so the result is "12345678".
	 */
	public String getmCallNum(){
		String ret = null;
		if(null!=mCos&&!"".equalsIgnoreCase(mCos)){
			String[] tmp = mCos.split(" ");
			// A string made only of spaces splits into an empty array because String.split drops
			// trailing empty strings, so it yields null here.
			if(tmp.length==0){
				ret = null;
			}else if(tmp.length==1){
				ret = mCos;
			}else{
				// a first part longer than 6 characters is taken as the whole number
				if(tmp[0].length()>6){
					ret = tmp[0];
				}else{
					// A leading space makes tmp[0] empty, so " 12 34" splits into "", "12" and
					// "34" and returns " 12" through this branch.
					ret = tmp[0]+" "+tmp[1];
				}
			}
		}
		return ret;
	}
	
	public String getmCos() {
		return mCos;
	}

	public String getmDetail() {
		return mDetail;
	}

	public String getmDistrict() {
		return mDistrict;
	}

	public String getmDistrictId() {
		return mDistrictId;
	}

	public String getmId() {
		return mId;
	}

	public String getmImagecount() {
		return mImagecount;
	}

	public String getmImageurl() {
		return mImageurl;
	}

	public String getmIncomehouse() {
		return mIncomehouse;
	}

	/**
	 * Autoboxes the primitive field, so this never returns null.
	 */
	public Boolean getmIsNew() {
		return mIsNew;
	}

	public ArrayList<DetailHaItemEntity> getmItemlist() {
		return mItemlist;
	}

	public String getmKpdate() {
		return mKpdate;
	}

	public double getmLeaseprice() {
		return mLeaseprice;
	}

	public String getmLeasepricerise() {
		return mLeasepricerise;
	}

	public String getmLeasesum() {
		return mLeasesum;
	}

	public String getmLocation() {
		return mLocation;
	}

	public String getmName() {
		return mName;
	}

	public String getmNewPrice() {
		return mNewPrice;
	}

	public String getmNewPriceT() {
		return mNewPriceT;
	}

	public String getmPageview() {
		return mPageview;
	}

	public String getmPhases() {
		return mPhases;
	}

	public String getmPhasesT() {
		return mPhasesT;
	}

	public double getmPrice() {
		return mPrice;
	}

	public String getmPricerise() {
		return mPricerise;
	}

	public String getmSalePhases() {
		return mSalePhases;
	}

	public String getmSalesum() {
		return mSalesum;
	}

	public String getmStreetId() {
		return mStreetId;
	}

	public String getmStreetValue() {
		return mStreetValue;
	}

	public String getmType() {
		return mType;
	}

	public void setAgents(List<CommunityOffer> agents) {
		this.agents = agents;
	}

	public void setBanks(List<CommunityOffer> banks) {
		this.banks = banks;
	}

	public void setCos(CosEntity cos) {
		this.cos = cos;
	}

	public void setHaPropType(String haPropType) {
		this.haPropType = haPropType;
	}

	public void setItemMap(Map<String, DetailHaItemEntity> itemMap) {
		this.itemMap = itemMap;
	}

	public void setmCos(String mCos) {
		this.mCos = mCos;
	}

	public void setmDetail(String mDetail) {
		this.mDetail = mDetail;
	}

	public void setmDistrict(String mDistrict) {
		this.mDistrict = mDistrict;
	}

	public void setmDistrictId(String mDistrictId) {
		this.mDistrictId = mDistrictId;
	}

	public void setmId(String mId) {
		this.mId = mId;
	}

	public void setmImagecount(String mImagecount) {
		this.mImagecount = mImagecount;
	}

	public void setmImageurl(String mImageurl) {
		this.mImageurl = mImageurl;
	}

	public void setmIncomehouse(String mIncomehouse) {
		this.mIncomehouse = mIncomehouse;
	}

	/**
	 * The argument is unboxed into the primitive field, so it must not be null or a
	 * NullPointerException is thrown.
	 */
	public void setmIsNew(Boolean mIsNew) {
		this.mIsNew = mIsNew;
	}

	public void setmItemlist(ArrayList<DetailHaItemEntity> mItemlist) {
		this.mItemlist = mItemlist;
	}

	public void setmKpdate(String mKpdate) {
		this.mKpdate = mKpdate;
	}

	public void setmLeaseprice(double mLeaseprice) {
		this.mLeaseprice = mLeaseprice;
	}

	public void setmLeasepricerise(String mLeasepricerise) {
		this.mLeasepricerise = mLeasepricerise;
	}

	public void setmLeasesum(String mLeasesum) {
		this.mLeasesum = mLeasesum;
	}

	public void setmLocation(String mLocation) {
		this.mLocation = mLocation;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public void setmNewPrice(String mNewPrice) {
		this.mNewPrice = mNewPrice;
	}

	public void setmNewPriceT(String mNewPriceT) {
		this.mNewPriceT = mNewPriceT;
	}

	public void setmPageview(String mPageview) {
		this.mPageview = mPageview;
	}

	public void setmPhases(String mPhases) {
		this.mPhases = mPhases;
	}

	public void setmPhasesT(String mPhasesT) {
		this.mPhasesT = mPhasesT;
	}

	public void setmPrice(double mPrice) {
		this.mPrice = mPrice;
	}

	public void setmPricerise(String mPricerise) {
		this.mPricerise = mPricerise;
	}

	public void setmSalePhases(String mSalePhases) {
		this.mSalePhases = mSalePhases;
	}

	public void setmSalesum(String mSalesum) {
		this.mSalesum = mSalesum;
	}

	public void setmStreetId(String mStreetId) {
		this.mStreetId = mStreetId;
	}

	public void setmStreetValue(String mStreetValue) {
		this.mStreetValue = mStreetValue;
	}

	public void setmType(String mType) {
		this.mType = mType;
	}

	public DetailHaEntity() {
		super();
	}

	@Override
	public String toString() {
		// Leaves out itemMap, agents, banks, cos, haPropType, mKpdate, mIsNew and mNewPriceT.
		// mItemlist is printed through ArrayList.toString, which calls toString on each item.
		return "DetailHaEntity [mType=" + mType + ", mId=" + mId + ", mStreetValue=" + mStreetValue + ", mStreetId="
				+ mStreetId + ", mDistrict=" + mDistrict + ", mDistrictId=" + mDistrictId + ", mName=" + mName
				+ ", mIncomehouse=" + mIncomehouse + ", mImagecount=" + mImagecount + ", mImageurl=" + mImageurl
				+ ", mPhases=" + mPhases + ", mPhasesT=" + mPhasesT + ", mPrice=" + mPrice + ", mPricerise="
				+ mPricerise + ", mLeaseprice=" + mLeaseprice + ", mLeasepricerise=" + mLeasepricerise + ", mDetail="
				+ mDetail + ", mPageview=" + mPageview + ", mSalesum=" + mSalesum + ", mLeasesum=" + mLeasesum
				+ ", mLocation=" + mLocation + ", mCos=" + mCos + ", mSalePhases=" + mSalePhases + ", mNewPrice="
				+ mNewPrice + ", mItemlist=" + mItemlist + "]";
	}

}
