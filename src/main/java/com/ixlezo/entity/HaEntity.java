/*
 * Holds one record's listing data, mostly as raw strings filled in through setters, and turns its
 * sale and lease prices into display text. The price methods take an int type: 0 means sale and
 * any other value means lease. The lease branches format differently depending on whether
 * mFunctionType equals "11", its default. The sale and rent unit suffixes are static and shared by
 * all instances, read from app resources when the class loads, so AppContextHolder.context must be
 * set before the first use of this class.
 */
package com.ixlezo.entity;

import com.ixlezo.R;
import com.ixlezo.appcontext.AppContextHolder;
import com.ixlezo.util.NumberUtil;
import com.ixlezo.util.Util;

import java.io.Serializable;
import java.text.DecimalFormat;

public class HaEntity implements Serializable {

    /**
     * Deserializing previously serialized instances depends on this value staying the same.
     */
    private static final long serialVersionUID = 829703192859776342L;
    private String mID;
    private String mStreetName;
    private String mStreetID;
    private String mDistrictName;
    private String mDistrictID;
    private String mName;
    private String mPrice;
    private String mPriceNEW;
    private String mPricerise;
    private String mLeaseprice;
    private String mLeasepricerise;
    private String mImagecount;
    private String mImageprice;
    private String mImageurl;
    private String mImageurlValid;
    private String mAddress;
    private String mSalesum;
    private String mLeasesum;
    private String mLocation;
    private CoordsPoint mPoint;
    /**
     * Kept apart from latitude and longitude; setPoint and setmPoint do not update those two
     * fields, and their setters do not update this one.
     */
    private String mHatype;
    private double mDistance;
    private String mAverageSalePrice;
    private String mAverageLeasePrice;
    private Boolean isNewPrice;
    private String updateTime;
    private String salePhase;
    private Boolean salePhaseIsNew;
    /**
     * Defaults to "11", so a new instance takes the "11" lease branches until setmFunctionType
     * changes it.
     */
    private String mFunctionType = "11";
    private double latitude;
    private double longitude;

    /**
     * Static, so it is not serialized, and setmHousingPriceUnit changes the suffix for every
     * instance at once.
     */
    private static String mHousingPriceUnit = AppContextHolder.context.getString(R.string.string_value_price_unit);

    private static String mHousingRentPriceUnit = AppContextHolder.context
            .getString(R.string.string_value_rent_price_unit);

    public static String getmHousingPriceUnit() {
        return mHousingPriceUnit;
    }

    public static String getmHousingRentPriceUnit() {
        return mHousingRentPriceUnit;
    }

    /**
     * Replaces the sale unit for all instances, including those already built, because the field
     * is static.
     */
    public static void setmHousingPriceUnit(String mHousingPriceUnit) {
        HaEntity.mHousingPriceUnit = mHousingPriceUnit;
    }

    public static void setmHousingRentPriceUnit(String mHousingRentPriceUnit) {
        HaEntity.mHousingRentPriceUnit = mHousingRentPriceUnit;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Returns null when setNewPrice was never called, so a caller that unboxes it without a check
     * throws.
     */
    public Boolean getNewPrice() {
        return isNewPrice;
    }

    public CoordsPoint getPoint() {
        return mPoint;
    }

    /**
     * Any PriceType other than 0 takes the lease path. Float.parseFloat throws on a null or
     * non-numeric lease average, and the catch then falls back to Util.formatPriceString. For
     * example, with "12345.678" and type "11", the pattern groups by three and keeps at most two
     * decimals, giving "12,345.68" followed by the rent unit. Other types get the literal
     * per-month-per-square-metre suffix instead.
     */
    public String getRealAveragePrice(int PriceType)// 0售价;1租价
    {
        if (PriceType == 0) {
            return Util.formatPriceString(this.mAverageSalePrice) + mHousingPriceUnit;
        } else {
            try {
                float fAverageLeasePrice = Float.parseFloat(mAverageLeasePrice);
                if ("11".equals(mFunctionType)) {
                    return new DecimalFormat("##,###,###.##").format(fAverageLeasePrice) + mHousingRentPriceUnit;
                } else {
                    return new DecimalFormat("##,###,###.##").format(fAverageLeasePrice) + "元/月/m²";
                }
            } catch (Exception e) {

                return Util.formatPriceString(this.mAverageLeasePrice) + mHousingRentPriceUnit;
            }
        }

    }

    /**
     * Returns null whenever mPrice is empty, even when a lease price is requested, so a lease
     * price shows only if a sale price is set. For types other than "11", the parse only decides
     * whether the catch runs. Both that branch and the catch format the raw string with
     * Util.formatPriceString, so a failed parse gives the same text.
     */
    public String getRealPrice(int PriceType) {
        String strPrice = "";
        if (NumberUtil.isEmpty(this.getmPrice())) {
            return null;
        }

        if (PriceType == 0) {
            strPrice = Util.formatPriceString(this.getmPrice()) + mHousingPriceUnit;
        } else {// 租
            try {
                float dblPrice = Float.parseFloat(getmLeaseprice());
                DecimalFormat df = new DecimalFormat("##,###,###.##");
                if ("11".equals(mFunctionType)) {
                    strPrice = df.format(dblPrice) + mHousingRentPriceUnit;
                } else {
                    strPrice = Util.formatPriceString(this.getmLeaseprice()) + mHousingRentPriceUnit;
                }
            } catch (Exception e) {
                strPrice = Util.formatPriceString(this.getmLeaseprice()) + mHousingRentPriceUnit;
            }
        }

        return strPrice;
    }

    /**
     * Works like getRealPrice but adds no unit. For types other than "11", it divides the lease
     * price by 30 to get a daily figure. For example, "900" parses to 900.0 and formats as "30".
     * That matches the per-day suffix that getRealPriceUnit returns for those types, so the two
     * calls are meant to be shown together.
     */
    public String getRealPriceNo(int PriceType) {
        String strPrice = "";
        if (NumberUtil.isEmpty(this.getmPrice())) {
            return null;
        }

        if (PriceType == 0) {
            strPrice = Util.formatPriceString(this.getmPrice());
        } else {// 租
            try {
                float dblPrice = Float.parseFloat(getmLeaseprice());
                DecimalFormat df = new DecimalFormat("##,###,###.##");
                if ("11".equals(mFunctionType)) {
                    strPrice = df.format(dblPrice);
                } else {
                    strPrice = df.format(dblPrice / 30); // 日
                }

            } catch (Exception e) {
                strPrice = Util.formatPriceString(this.getmLeaseprice());
            }
        }

        return strPrice;
    }

    /**
     * Picks the suffix for getRealPriceNo. For lease with a type other than "11", it returns a
     * per-day unit because getRealPriceNo has already divided the monthly value by 30.
     */
    public String getRealPriceUnit(int PriceType) {
        if (PriceType == 0) {
            return mHousingPriceUnit;
        } else if ("11".equalsIgnoreCase(mFunctionType)) {
            return mHousingRentPriceUnit;
        } else {
            return "元/日/m²";
        }
    }

    /**
     * Same null rule and branches as getRealPriceNo, but with no division by 30. Sale prices and
     * non-"11" lease prices go through NumberUtil.formatNumber rather than Util.formatPriceString.
     */
    public String getRealPrice_noUnit(int priceType) {
        String price = "";
        if (NumberUtil.isEmpty(getmPrice())) {
            return null;
        }

        if (priceType == 0) {
            price = NumberUtil.formatNumber(this.getmPrice());
        } else {// 租
            try {
                float dblPrice = Float.parseFloat(getmLeaseprice());
                DecimalFormat df = new DecimalFormat("##,###,###.##");
                if ("11".equals(mFunctionType)) {
                    price = df.format(dblPrice);
                } else {
                    price = NumberUtil.formatNumber(this.getmLeaseprice());
                }
            } catch (Exception e) {
                price = NumberUtil.formatNumber(this.getmLeaseprice());
            }
        }
        return price;
    }

    public String getSalePhase() {
        return salePhase;
    }

    public Boolean getSalePhaseIsNew() {
        return salePhaseIsNew;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getmAddress() {
        return mAddress;
    }

    public String getmAverageLeasePrice() {
        return mAverageLeasePrice;
    }

    public String getmAverageSalePrice() {
        return mAverageSalePrice;
    }

    /**
     * Autoboxes the primitive field, so it is never null and reads 0.0 until setmDistance is
     * called.
     */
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

    /**
     * Returns the same object as getPoint.
     */
    public CoordsPoint getmPoint() {
        return mPoint;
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

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setNewPrice(Boolean isNewPrice) {
        this.isNewPrice = isNewPrice;
    }

    /**
     * Replaces mPoint with a new object and returns it, so earlier references to the old point no
     * longer reflect this entity.
     */
    public CoordsPoint setPoint(double x, double y) {
        mPoint = new CoordsPoint(x, y);

        return mPoint;
    }

    /**
     * Unlike getRealAveragePrice, only 1 stores a lease average and only 0 stores a sale average;
     * any other type is ignored without an error.
     */
    public void setRealAveragePrice(String AveragePrice, int PriceType) {
        if (PriceType == 1)
            this.mAverageLeasePrice = AveragePrice;
        else if (PriceType == 0)
            this.mAverageSalePrice = AveragePrice;
    }

    public void setSalePhase(String salePhase) {
        this.salePhase = salePhase;
    }

    public void setSalePhaseIsNew(Boolean salePhaseIsNew) {
        this.salePhaseIsNew = salePhaseIsNew;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setmAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    public void setmAverageLeasePrice(String mAverageLeasePrice) {
        this.mAverageLeasePrice = mAverageLeasePrice;
    }

    public void setmAverageSalePrice(String mAverageSalePrice) {
        this.mAverageSalePrice = mAverageSalePrice;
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

    /**
     * Any value other than "11" switches every lease method to its alternate branch;
     * getRealPriceNo then reports daily rather than monthly prices.
     */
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

    public void setmPoint(CoordsPoint mPoint) {
        this.mPoint = mPoint;
    }

    public void setmPrice(String mPrice) {
        this.mPrice = mPrice;
    }

    public void setmPriceNEW(String mPriceNEW) {
        this.mPriceNEW = mPriceNEW;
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

    @Override
    public String toString() {
        // Lists only the location, price and image fields plus distance and hatype. It leaves out
        // the point, coordinates, averages, function type, sale phase, update time and new-price
        // flag.
        return "HaEntity [mID=" + mID + ", mStreetName=" + mStreetName + ", mStreetID=" + mStreetID + ", mDistrictName="
                + mDistrictName + ", mDdistrictID=" + mDistrictID + ", mName=" + mName + ", mPrice=" + mPrice
                + ", mPriceNEW=" + mPriceNEW + ", mPricerise=" + mPricerise + ", mLeaseprice=" + mLeaseprice
                + ", mLeasepricepise=" + mLeasepricerise + ", mImagecount=" + mImagecount + ", mImageprice="
                + mImageprice + ", mImageurl=" + mImageurl + ", mImageurlValid=" + mImageurlValid + ", mAddress="
                + mAddress + ", mSalesum=" + mSalesum + ", mLeasesum=" + mLeasesum + ", mLocation=" + mLocation
                + ", mDistance=" + mDistance + ", mHatype=" + mHatype + "]";
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
