/*
 * Plain holder for detail fields, all strings that start empty rather than null, plus a list of
 * DetailHaItemEntity items. Besides getters, setters and a toString that prints every field,
 * getmCallNum derives a shortened value from mCos by splitting it on single spaces and keeping at
 * most its first two tokens.
 */
package com.aldelix.fytperson.entity;

import com.ixlezo.entity.DetailHaItemEntity;

import java.util.ArrayList;

public class DetailHaEntity {
	
	private String mType = "";
	private String mId = "";
	private String mStreetValue= "";
	private String mStreetId= "";
	private String mDistrict= "";
	private String mDistrictId= "";
	private String mName= "";
	private String mIncomehouse= "";
	private String mImagecount= "";
	private String mImageurl= "";
	private String mPhases= "";
	private String mPhasesT= "";
	private String mPrice= "";
	private String mPricerise= "";
	private String mLeaseprice= "";
	private String mLeasepricerise= "";
	private String mDetail= "";
	private String mPageview= "";
	private String mSalesum= "";
	private String mLeasesum= "";
	private String mLocation= "";
	private String mCos= "";
	private String mSalePhases= "";
	private String mNewPrice= "";
	/**
	 * Starts as an empty list. setmItemlist stores the passed list itself, so a null passed in is
	 * what getmItemlist later returns.
	 */
	ArrayList<DetailHaItemEntity> mItemlist =  new ArrayList<DetailHaItemEntity>();

	@Override
	public String toString() {
		// Concatenates every field, including the item list's own toString; a field set to null
		// prints as null.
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
	public String getmImagecount() {
		return mImagecount;
	}
	public void setmImagecount(String mImagecount) {
		this.mImagecount = mImagecount;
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
	public String getmPrice() {
		return mPrice;
	}
	public void setmPrice(String mPrice) {
		this.mPrice = mPrice;
	}
	public String getmPricerise() {
		return mPricerise;
	}
	public void setmPricerise(String mPricerise) {
		this.mPricerise = mPricerise;
	}
	public String getmLeaseprice() {
		return mLeaseprice;
	}
	public void setmLeaseprice(String mLeaseprice) {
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
	public String getmCallNum(){
		// Stays null when mCos is null or empty.
		String mCallNum=null;
		if(mCos!=null&&!mCos.equalsIgnoreCase("")){
			// split drops trailing empty strings, so an mCos made only of spaces yields no tokens,
			// and case 0 returns null.
			String[] tNum=mCos.split(" ");
			switch (tNum.length) {
			case 0:
				break;
			case 1:
				// Returns the whole mCos, including any trailing spaces that split dropped, e.g.
				// abc followed by two spaces comes back with both spaces.
				mCallNum=mCos;
				break;
			case 2:
				// A first token of at most 6 characters is kept together with the second; a longer
				// first token is returned alone. Example: 010 1234 gives 010 1234, while abcdefgh
				// ijk gives abcdefgh. A leading space makes the first token empty, so the result
				// then starts with a space.
				if(tNum[0].length()<=6){
					mCallNum=tNum[0]+" "+tNum[1];
				}else{
					mCallNum=tNum[0];
				}
				break;
			default:
				// With three or more tokens the same rule applies, and tokens after the second are
				// dropped, e.g. 010 1234 5678 gives 010 1234.
				if(tNum[0].length()<=6){
					mCallNum=tNum[0]+" "+tNum[1];
				}else{
					mCallNum=tNum[0];
				}
				break;
			}
		}
		return mCallNum;
	}
	

	public void setmCos(String mCos) {
		this.mCos = mCos;
	}
	/**
	 * Returns the held list itself, so changes made through it also show in toString.
	 */
	public ArrayList<DetailHaItemEntity> getmItemlist() {
		return mItemlist;
	}
	public void setmItemlist(ArrayList<DetailHaItemEntity> mItemlist) {
		this.mItemlist = mItemlist;
	}
	public String getmSalePhases() {
		return mSalePhases;
	}
	public void setmSalePhases(String mSalePhases) {
		this.mSalePhases = mSalePhases;
	}
	public String getmNewPrice() {
		return mNewPrice;
	}
	public void setmNewPrice(String mNewPrice) {
		this.mNewPrice = mNewPrice;
	}
	
}
