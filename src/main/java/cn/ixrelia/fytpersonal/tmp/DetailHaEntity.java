/*
 * Serializable record for one detail entry, holding its fields as strings plus a list of
 * DetailHaItemEntity items, with a getter and setter for each. Every string starts as "" and the
 * item list starts empty, so getters return non-null values until a setter stores null.
 * getmCallNum builds a shortened value from mCos, and toString prints every field together with
 * the item list.
 */
package cn.ixrelia.fytpersonal.tmp;

import com.ixlezo.entity.DetailHaItemEntity;
import java.io.Serializable;
import java.util.ArrayList;

public class DetailHaEntity implements Serializable {
	private String mType;
	private String mId;
	private String mStreetValue;
	private String mStreetId;
	private String mDistrict;
	private String mDistrictId;
	private String mName;
	private String mIncomehouse;
	private String mImagecount;
	private String mImageurl;
	private String mPhases;
	private String mPhasesT;
	private String mPrice;
	private String mPricerise;
	private String mLeaseprice;
	private String mLeasepricerise;
	private String mDetail;
	private String mPageview;
	private String mSalesum;
	private String mLeasesum;
	private String mLocation;
	private String mCos;
	private String mSalePhases;
	private String mNewPrice;
	
	/**
	 * Package-private, and getmItemlist returns this same list, so callers can add items in place;
	 * setmItemlist replaces it, possibly with null.
	 */
	ArrayList<DetailHaItemEntity> mItemlist = new ArrayList<DetailHaItemEntity>();
	
	/**
	 * Every string field starts as "" rather than null, so callers can compare or concatenate
	 * without null checks.
	 */
	public DetailHaEntity() {
		super();
		mType = "";
		mId = "";
		mStreetValue = "";
		mStreetId = "";
		mDistrict = "";
		mDistrictId = "";
		mName = "";
		mIncomehouse = "";
		mImagecount = "";
		mImageurl = "";
		mPhases = "";
		mPhasesT = "";
		mPrice = "";
		mPricerise = "";
		mLeaseprice = "";
		mLeasepricerise = "";
		mDetail = "";
		mPageview = "";
		mSalesum = "";
		mLeasesum = "";
		mLocation = "";
		mCos = "";
		mSalePhases = "";
		mNewPrice = "";
	}
	/**
	 * Returns at most the first two space-separated tokens of mCos, or null when mCos is null or
	 * empty.
	 */
	public String getmCallNum() {
		if (mCos == null || "".equalsIgnoreCase(mCos)) {
			return null;
		}
		
		// Splits on single spaces, so a value made only of spaces, such as "   ", gives an empty
		// array and returns null.
		String[] strings = mCos.split(" ");
		if (strings.length == 0) {
			return null;
		}
		// With two or more tokens, a first token of six characters or fewer keeps the second token
		// too: "AB12 CD34 EF" gives "AB12 CD34", while "ABCDEFGH XY" gives "ABCDEFGH".
		if (strings.length != 1) {
			if (strings[0].length() <= 6) {
				return strings[0]+" "+strings[1];
		    }else {
				return strings[0];
		    }
		}
		
		// With exactly one token the original mCos is returned as is, including any trailing
		// spaces that split dropped.
		return mCos;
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
	 * Returns the live list rather than a copy.
	 */
	public ArrayList<DetailHaItemEntity> getmItemlist() {
		return mItemlist;
	}
	public String getmLeaseprice() {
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
	public String getmPageview() {
		return mPageview;
	}
	public String getmPhases() {
		return mPhases;
	}
	public String getmPhasesT() {
		return mPhasesT;
	}
	public String getmPrice() {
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
	public void setmItemlist(ArrayList<DetailHaItemEntity> mItemlist) {
		this.mItemlist = mItemlist;
	}
	public void setmLeaseprice(String mLeaseprice) {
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
	public void setmPageview(String mPageview) {
		this.mPageview = mPageview;
	}
	public void setmPhases(String mPhases) {
		this.mPhases = mPhases;
	}
	public void setmPhasesT(String mPhasesT) {
		this.mPhasesT = mPhasesT;
	}
	public void setmPrice(String mPrice) {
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
	/**
	 * Includes every field, printing the item list through its own toString.
	 */
	@Override
	public String toString() {
		return "DetailHaEntity [mType=" + mType + ", mId=" + mId
				+ ", mStreetValue=" + mStreetValue + ", mStreetId="
				+ mStreetId + ", mDistrict=" + mDistrict + ", mDistrictId="
				+ mDistrictId + ", mName=" + mName + ", mIncomehouse="
				+ mIncomehouse + ", mImagecount=" + mImagecount + ", mImageurl="
				+ mImageurl + ", mPhases=" + mPhases + ", mPhasesT=" + mPhasesT
				+ ", mPrice=" + mPrice + ", mPricerise=" + mPricerise
				+ ", mLeaseprice=" + mLeaseprice + ", mLeasepricerise="
				+ mLeasepricerise + ", mDetail=" + mDetail + ", mPageview="
				+ mPageview + ", mSalesum=" + mSalesum + ", mLeasesum="
				+ mLeasesum + ", mLocation=" + mLocation + ", mCos=" + mCos
				+ ", mSalePhases=" + mSalePhases + ", mNewPrice=" + mNewPrice
				+ ", mItemlist=" + mItemlist + "]";
	}
	
	
}
