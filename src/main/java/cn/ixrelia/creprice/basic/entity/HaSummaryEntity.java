/*
 * Holds serializable summary values for one area: city and district names with fold values, a
 * new-home fold, a reason, and type, fold, min and max strings. It also keeps an integer housing
 * flag. Min and max are kept as strings, and no numeric parsing happens here.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

public class HaSummaryEntity implements Serializable{

	private String cityname ;
	private String cityfold ;
	private String distname ;
	private String distfold ;
	private String newfold ; //新房 
	private String reason ;
	private String mType ;
	private String mFold ;
	private String mMin ; 
	private String mMax ;
	/**
	 * Two accessor pairs, getHousingFlag/setHousingFlag and getmHousingFlag/setmHousingFlag, read
	 * and write this same field. Both pairs always agree.
	 */
	private int mHousingFlag;  // ha页是否显示该选项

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
	

	public int getHousingFlag() {
		return mHousingFlag;
	}

	public String getNewfold() {
		return newfold;
	}

	public String getReason() {
		return reason;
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
	/**
	 * Writes the same field as setmHousingFlag.
	 */
	public void setHousingFlag(int housingFlag) {
		this.mHousingFlag = housingFlag;
	}

	public void setNewfold(String newfold) {
		this.newfold = newfold;
	}

	public void setReason(String reason) {
		this.reason = reason;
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

	/**
	 * Includes only the four m-prefixed string fields. City, district, reason, new-home fold and
	 * the housing flag are left out.
	 */
	@Override
	public String toString() {
		return "HaSummaryEntity [mType=" + mType + ", mFold=" + mFold
				+ ", mMin=" + mMin + ", mMax=" + mMax + "]";
	}

	
}
