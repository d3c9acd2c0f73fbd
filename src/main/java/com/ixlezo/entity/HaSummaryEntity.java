/*
 * Serializable holder for one summary record: city and district codes and names, a type, a fold
 * value, a min/max pair, a reason and a housing flag. Each value is set field by field through its
 * setter and read back through its getter. Nothing is validated, so any String field stays null
 * until it is set.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class HaSummaryEntity implements Serializable {
    private String cityfold;
    private String cityname;
    private String distfold;
    private String distname;
    private String newfold;
    private String reason;
    /**
     * 房屋类型(0：自用住宅，1经营性用房)
     */
    private int mHousingFlag;
    private String mFold;
    /**
     * The min and max are kept as Strings, so nothing checks that either is numeric or that the
     * min is below the max.
     */
    private String mMax;
    private String mMin;
    private String mType;

    public String getCityfold() {
        return cityfold;
    }

    public String getCityname() {
        return cityname;
    }

    public String getDistfold() {
        return distfold;
    }

    public String getDistname() {
        return distname;
    }


    /**
     * Reads the same mHousingFlag field as getmHousingFlag, so both getters always agree; an unset
     * flag reads 0, the self-use value in the field's comment.
     */
    public int getHousingFlag() {
        return mHousingFlag;
    }

    /**
     * Writes the same field as setmHousingFlag, so whichever of the two is called last wins.
     */
    public void setHousingFlag(int housingFlag) {
        this.mHousingFlag = housingFlag;
    }

    public String getNewfold() {
        return newfold;
    }

    public String getReason() {
        return reason;
    }

    public String getmFold() {
        return mFold;
    }

    public int getmHousingFlag() {
        return mHousingFlag;
    }

    public String getmMax() {
        return mMax;
    }

    public String getmMin() {
        return mMin;
    }

    public String getmType() {
        return mType;
    }

    public void setCityfold(String cityfold) {
        this.cityfold = cityfold;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public void setDistfold(String distfold) {
        this.distfold = distfold;
    }

    public void setDistname(String distname) {
        this.distname = distname;
    }

    public void setNewfold(String newfold) {
        this.newfold = newfold;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setmFold(String mFold) {
        this.mFold = mFold;
    }

    public void setmHousingFlag(int mHousingFlag) {
        this.mHousingFlag = mHousingFlag;
    }

    public void setmMax(String mMax) {
        this.mMax = mMax;
    }

    public void setmMin(String mMin) {
        this.mMin = mMin;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    @Override
    public String toString() {
        // Prints only mType, mFold, mMin and mMax; the city, district, newfold, reason and housing
        // flag values do not appear in the output.
        return "HaSummaryEntity [mType=" + mType + ", mFold=" + mFold + ", mMin=" + mMin + ", mMax=" + mMax + "]";
    }

}
