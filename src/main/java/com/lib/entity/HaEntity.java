/*
 * Holds one housing listing's names, location, prices and image data as strings, and turns its
 * sale or lease prices into display text. Each price method takes a type argument: 0 selects the
 * sale fields and other values select the lease fields. The lease text then depends on
 * mFunctionType, which the constructor sets to "11". getRealPriceNo and getRealPriceUnit return
 * the number and the unit separately, while getRealPrice and getRealAveragePrice join them. Both
 * unit strings are read from app resources once, when the class loads.
 */
package com.lib.entity;

import com.ixlezo.util.Util;
import com.lib.app.AppApplication;
import com.lib.helper.NumberUtils;

import java.io.Serializable;
import java.text.DecimalFormat;

public class HaEntity implements Serializable
{
	private static final long serialVersionUID = 829703192859776342L;
	private String mID, mStreetID, mStreetName,mFunctionType;
	private String mPrice, mPriceNEW, mPricerise, mLeaseprice, mLeasepricerise;
	private String mName, mDistrictName, mDistrictID, mAddress;
	private String mImageurl, mImageurlValid, mImagecount, mImageprice;	
	private String mSalesum, mLeasesum, mHatype;
	private String mLocation;
	/**
	 * A primitive that starts at 0.0, so getmDistance boxes it to a Double that is never null.
	 */
	private double mDistance;
	private CoordsPoint mPoint;
	private String mAverageLeasePrice;
	private String mAverageSalePrice;
	/**
	 * Both units are static, so they are read through AppApplication.instance when the class first
	 * loads. That instance must exist by then, or class initialisation fails. Static fields are
	 * not serialized, so a deserialized entity shows the units of the current process.
	 */
	private static String mHousingPriceUnit = AppApplication.instance.getString(com.lib.R.string.string_value_price_unit);
	private static String mHousingRentPriceUnit = AppApplication.instance.getString(com.lib.R.string.string_value_rent_price_unit);

	public HaEntity() {
		super();
		// "11" is the default code. With it, the lease branches use the rent unit from resources;
		// any other code takes the alternate branches.
		mFunctionType = "11";
	}
	public CoordsPoint getPoint() {
		return mPoint;
	}
	
	/**
	 * Reads the averages stored by setRealAveragePrice, not mPrice or mLeaseprice. Type 0 formats
	 * the sale average, and every other value takes the lease path.
	 */
	public String getRealAveragePrice(int cprType)
	{
		if (cprType == 0) {
			return Util.formatPriceString(mAverageSalePrice) + HaEntity.mHousingPriceUnit;
		}
		// A lease average that is null or not a number makes parsing throw. The catch then falls
		// back to Util.formatPriceString with the rent unit.
		try {
			float mLeasepriceEx = Float.parseFloat(mAverageLeasePrice);
			if(mFunctionType.equals("11")) {
				// "##,###,###.##" groups digits by three and keeps at most two decimals, dropping
				// trailing zeros. For example, 12345.678 becomes "12,345.68" and 2500 becomes
				// "2,500".
				return new DecimalFormat("##,###,###.##").format(mLeasepriceEx) + HaEntity.mHousingRentPriceUnit;
			}else {
				return new DecimalFormat("##,###,###.##").format(mLeasepriceEx) + "元/月/m²";
			}
		} catch (Exception e) {
			return Util.formatPriceString(mAverageLeasePrice) + HaEntity.mHousingRentPriceUnit;
		}
	}
	
	public String getRealPrice(int cprType)
	{
		// The blank check on the sale price runs before the type test, so a blank mPrice returns
		// null even when lease text is asked for.
		if(NumberUtils.isBlank(getmPrice())) {
			return null;
		}
		if (cprType == 0) {
			return Util.formatPriceString(getmPrice()) + HaEntity.mHousingPriceUnit;
		}
		try {
			// The catch below is empty. A parse failure, like a type other than "11", reaches the
			// final return and yields Util.formatPriceString output with the rent unit.
			float mLeasepriceEx = Float.parseFloat(getmLeaseprice());
			DecimalFormat fnum1 = new DecimalFormat("##,###,###.##");
			if(mFunctionType.equals("11")) {
				return fnum1.format(mLeasepriceEx) + HaEntity.mHousingRentPriceUnit;
			}
		} catch (Exception e) {
			
		}		
		return Util.formatPriceString(getmLeaseprice()) + HaEntity.mHousingRentPriceUnit;

	}
	
	/**
	 * Same branches as getRealPrice but without a unit, so the result can be shown next to
	 * getRealPriceUnit.
	 */
	public String getRealPriceNo(int cprType)
	{
		if(NumberUtils.isBlank(getmPrice())) {
			return null;
		}
		if (cprType == 0) {
			return Util.formatPriceString(getmPrice());
		}
		try {
			float mLeasepriceEx = Float.parseFloat(getmLeaseprice());
			DecimalFormat fnum1 = new DecimalFormat("##,###,###.##");
			if(mFunctionType.equals("11")) {
				return fnum1.format(mLeasepriceEx);
			}else {
				// For types other than "11", the lease price is divided by 30, to match the
				// per-day unit that getRealPriceUnit returns for them. For example, 900 gives "30"
				// and 1000 gives "33.33".
				return fnum1.format(mLeasepriceEx/30);
			}
		} catch (Exception e) {		
			return Util.formatPriceString(getmLeaseprice());
		}
	}

	public String getRealPriceUnit(int cprType)
	{
		if (cprType == 0) {
			return HaEntity.mHousingPriceUnit;
		}
		if(mFunctionType.equalsIgnoreCase("11")) {
			return HaEntity.mHousingRentPriceUnit;
		}else {
			return "元/日/m²";
		}
	}

	public String getmAddress() {
		return mAddress;
	}

	public Double getmDistance() {
		return mDistance;
	}

	public String getmDistrictID() {
		return mDistrictID;
	}

	public String getmDistrictName() {
		return mDistrictName;
	}

	public String getmFunctionType() {
		return mFunctionType;
	}
	public String getmHatype() {
		return mHatype;
	}

	public String getmID() {
		return mID;
	}

	public String getmImagecount() {
		return mImagecount;
	}

	public String getmImageprice() {
		return mImageprice;
	}
	public String getmImageurl() {
		return mImageurl;
	}

	public String getmImageurlValid() {
		return mImageurlValid;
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
	public String getmPrice() {
		return mPrice;
	}
	public String getmPriceNEW() {
		return mPriceNEW;
	}

	public String getmPricerise() {
		return mPricerise;
	}

	public String getmSalesum() {
		return mSalesum;
	}
	public String getmStreetID() {
		return mStreetID;
	}
	public String getmStreetName() {
		return mStreetName;
	}
	
	 
	/**
	 * Replaces any earlier point with a new one and returns it, so callers can use it without
	 * calling getPoint.
	 */
	public CoordsPoint setPoint(double latitude, double longitude) {
		mPoint = new CoordsPoint(latitude, longitude);
		return mPoint;
	}
	/**
	 * Only types 1 and 0 store a value, and other types are ignored. getRealAveragePrice, however,
	 * reads the lease average for every non-zero type.
	 */
	public void setRealAveragePrice(String price, int cprType) {
		if (cprType == 1) {
			mAverageLeasePrice = price;
		} else if (cprType == 0){
			mAverageSalePrice = price;
		}
	}

	public void setmAddress(String mAddress) {
		this.mAddress = mAddress;
	}

	public void setmDistance(double mDistance) {
		this.mDistance = mDistance;
	}

	public void setmDistrictID(String mDistrictID) {
		this.mDistrictID = mDistrictID;
	}

	public void setmDistrictName(String mDistrictName) {
		this.mDistrictName = mDistrictName;
	}

	public void setmFunctionType(String mFunctionType) {
		this.mFunctionType = mFunctionType;
	}
	public void setmHatype(String mHatype) {
		this.mHatype = mHatype;
	}
	public void setmID(String mID) {
		this.mID = mID;
	}
	public void setmImagecount(String mImagecount) {
		this.mImagecount = mImagecount;
	}
	public void setmImageprice(String mImageprice) {
		this.mImageprice = mImageprice;
	}
	public void setmImageurl(String mImageurl) {
		this.mImageurl = mImageurl;
	}
	public void setmImageurlValid(String mImageurlValid) {
		this.mImageurlValid = mImageurlValid;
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

	public void setmPrice(String mPrice) {
		this.mPrice = mPrice;
	}
	
	public void setmPriceNEW(String mPrice) {
		this.mPriceNEW = mPrice;
	}
	

	public void setmPricerise(String mPricerise) {
		this.mPricerise = mPricerise;
	}

	public void setmSalesum(String mSalesum) {
		this.mSalesum = mSalesum;
	}
	
	public void setmStreetID(String mStreetID) {
		this.mStreetID = mStreetID;
	}

	public void setmStreetName(String mStreetName) {
		this.mStreetName = mStreetName;
	}

	/**
	 * Leaves out mFunctionType, mPoint and both averages.
	 */
	@Override
	public String toString() {
		return "HaEntity [mID=" + mID + ", mStreetName=" + mStreetName
				+ ", mStreetID=" + mStreetID + ", mDistrictName=" + mDistrictName
				+ ", mDdistrictID=" + mDistrictID
				+ ", mName=" + mName 
				+ ", mPrice=" + mPrice + ", mPriceNEW=" + mPriceNEW + ", mPricerise=" + mPricerise 
				+ ", mLeaseprice=" + mLeaseprice + ", mLeasepricepise=" + mLeasepricerise 
				+ ", mImagecount=" + mImagecount + ", mImageprice=" + mImageprice + ", mImageurl="
				+ mImageurl +", mImageurlValid=" + mImageurlValid + ", mAddress=" + mAddress + ", mSalesum="
				+ mSalesum +", mLeasesum=" + mLeasesum + ", mLocation=" + mLocation
				+", mDistance=" + mDistance +", mHatype=" + mHatype
				+ "]";
	}

}
