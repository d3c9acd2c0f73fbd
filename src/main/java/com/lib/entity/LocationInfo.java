/*
 * Stores a device location alongside several user-chosen city and district selections, so the
 * current place can be compared with what was picked. setLocationInfo copies fields from a Baidu
 * BDLocation, replacing a field only with a non-zero coordinate or a non-empty string, and then
 * builds two address strings from district, street and street number. The current city, previous
 * city, manager and choose selections are independent fields, and no setter here updates another.
 * clone gives a shallow copy, and isSameCity compares the current city code with the chosen one.
 */
package com.lib.entity;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.lib.util.Util;
import com.ixlezo.entity.CityInfo;
import com.ixlezo.entity.HaInfo;

import java.io.Serializable;

public class LocationInfo implements Serializable, Cloneable {

	/**
	 * Only setCityCode changes cityCode; setLocationInfo fills cityName but leaves the code as it
	 * was.
	 */
	private String cityCode = "";
	private String cityName = "";
	
	/**
	 * setLocationInfo never touches the previous-city pair, so it changes only through its own
	 * setters.
	 */
	private String cityCode_last = "";
	private String cityName_last = "";
	
	private CityInfo cityInfo;
	
	private String selectProvinceCode;
	private String selectProvinceName;
	private String distCode = "";
	private String distName = "";
	private String provincename;

	public String getCityCode_last() {
		return cityCode_last;
	}

	public void setCityCode_last(String cityCode_last) {
		this.cityCode_last = cityCode_last;
	}

	public String getCityName_last() {
		return cityName_last;
	}

	public void setCityName_last(String cityName_last) {
		this.cityName_last = cityName_last;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	// 筛选城市
	private String selectCityCode_manager;
	private String selectCityName_manager;

	// 筛选区
	private String selectDistCode_manager = cityCode;
	/**
	 * Field initializers run in declaration order, so this field and the code field above copy
	 * cityCode and cityName as they are at construction, both empty strings, and do not follow
	 * later setCityCode or setCityName calls.
	 */
	private String selectDistName_manager = cityName;

	// 选择切换城市
	private String selectCityCode_choose = cityCode;
	/**
	 * The same copy-once rule applies here: until setSelectCityCode_choose is called the chosen
	 * code stays an empty string, so isSameCity is true only while cityCode is also still empty.
	 */
	private String selectCityName_choose = cityName;
	// 选择切换区
	private String selectDistCode_choose;
	private String selectDistName_choose;

	private String mProvince = "";
	private String mAddr = "";
	private String mStreet = "";
	private double longitude = 0;
	private double latitude = 0;
	/**
	 * getPoint and getmPoint both return this field; setPoint replaces it with a new object rather
	 * than changing the old one, so a copy made earlier by clone keeps the old point.
	 */
	private CoordsPoint mPoint;
	public String addressDetail;
	public String addressDetailsimple;
	private HaInfo SelectHaInfo;

	public void setAddressDetail(String addressDetail) {
		this.addressDetail = addressDetail;
	}

	public HaInfo getSelectHaInfo() {
		return SelectHaInfo;
	}

	public void setSelectHaInfo(HaInfo selectHaInfo) {
		SelectHaInfo = selectHaInfo;
	}

	private String mPrice = null;

	public CoordsPoint getmPoint() {
		return mPoint;
	}

	public void setmPoint(CoordsPoint mPoint) {
		this.mPoint = mPoint;
	}

	public String getSelectProvinceCode() {
		return selectProvinceCode;
	}

	public void setSelectProvinceCode(String selectProvinceCode) {
		this.selectProvinceCode = selectProvinceCode;
	}

	public String getDistCode() {
		return distCode;
	}

	public void setDistCode(String distCode) {
		this.distCode = distCode;
	}

	public String getDistName() {
		return distName;
	}

	public void setDistName(String distName) {
		this.distName = distName;
	}

	public String getSelectCityCode_manager() {
		return selectCityCode_manager;
	}

	public void setSelectCityCode_manager(String selectCityCode_manager) {
		this.selectCityCode_manager = selectCityCode_manager;
	}

	public String getSelectCityName_manager() {
		return selectCityName_manager;
	}

	public void setSelectCityName_manager(String selectCityName_manager) {
		this.selectCityName_manager = selectCityName_manager;
	}

	public String getSelectDistCode_manager() {
		return selectDistCode_manager;
	}

	public void setSelectDistCode_manager(String selectDistCode_manager) {
		this.selectDistCode_manager = selectDistCode_manager;
	}

	public String getSelectDistName_manager() {
		return selectDistName_manager;
	}

	public void setSelectDistName_manager(String selectDistName_manager) {
		this.selectDistName_manager = selectDistName_manager;
	}

	public String getSelectCityCode_choose() {
		return selectCityCode_choose;
	}

	public void setSelectCityCode_choose(String selectCityCode_choose) {
		this.selectCityCode_choose = selectCityCode_choose;
	}

	public String getSelectCityName_choose() {
		return selectCityName_choose;
	}

	public void setSelectCityName_choose(String selectCityName_choose) {
		this.selectCityName_choose = selectCityName_choose;
	}

	public String getSelectDistCode_choose() {
		return selectDistCode_choose;
	}

	public void setSelectDistCode_choose(String selectDistCode_choose) {
		this.selectDistCode_choose = selectDistCode_choose;
	}

	public String getSelectDistName_choose() {
		return selectDistName_choose;
	}

	public void setSelectDistName_choose(String selectDistName_choose) {
		this.selectDistName_choose = selectDistName_choose;
	}

	public String getSelectProvinceName() {
		return selectProvinceName;
	}

	public void setSelectProvinceName(String selectProvinceName) {
		this.selectProvinceName = selectProvinceName;
	}

	public String getProvincename() {
		return provincename;
	}

	public void setProvincename(String provincename) {
		this.provincename = provincename;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public String getmProvince() {
		return mProvince;
	}

	public void setmProvince(String mProvince) {
		this.mProvince = mProvince;
	}

	public String getmAddr() {
		return mAddr;
	}

	public void setmAddr(String mAddr) {
		this.mAddr = mAddr;
	}

	public String getmStreet() {
		return mStreet;
	}

	public void setmStreet(String mStreet) {
		this.mStreet = mStreet;
	}

	public String getAddressDetail() {
		return addressDetail;
	}

	public CoordsPoint getPoint() {
		return this.mPoint;
	}

	public String getAddressDetailsimple() {
		return addressDetailsimple;
	}

	public void setAddressDetailsimple(String addressDetailsimple) {
		this.addressDetailsimple = addressDetailsimple;
	}

	/**
	 * Stores and returns the new point in one step, so the caller gets the same object that
	 * getPoint later returns.
	 */
	public CoordsPoint setPoint(double longitude, double latitude) {
		return this.mPoint = new CoordsPoint(longitude, latitude);
	}

	/**
	 * Object.clone makes a shallow copy: strings and numbers are copied, while cityInfo, mPoint
	 * and SelectHaInfo are shared with the original. If super.clone throws, the stack trace is
	 * printed and null is returned.
	 */
	@Override
	public Object clone() {
		LocationInfo mclone = null;
		try {
			mclone = (LocationInfo) super.clone();
		} catch (CloneNotSupportedException ex) {
			ex.printStackTrace();
		}
		return mclone;
	}

	public String getStreet() {
		return mStreet;
	}

	/**
	 * A null argument resets coordinates, province, city name, address, district and street, but
	 * leaves cityCode, mPoint, both address-detail strings and all selection fields unchanged.
	 */
	public void setLocationInfo(BDLocation baiduLocationInfo) {
		if (baiduLocationInfo != null) {
			// Zero is treated as no value, so a fix at exactly 0 longitude or latitude keeps the
			// previous coordinate; each empty string below likewise keeps the old field.
			if (baiduLocationInfo.getLongitude() != 0)
				longitude = baiduLocationInfo.getLongitude();
			if (baiduLocationInfo.getLatitude() != 0)
				latitude = baiduLocationInfo.getLatitude();
			if (!TextUtils.isEmpty(baiduLocationInfo.getProvince()))
				mProvince = baiduLocationInfo.getProvince();
			if (!TextUtils.isEmpty(baiduLocationInfo.getCity()))
				cityName = baiduLocationInfo.getCity();
			if (!TextUtils.isEmpty(baiduLocationInfo.getAddrStr()))
				mAddr = baiduLocationInfo.getAddrStr();
			if (!TextUtils.isEmpty(baiduLocationInfo.getDistrict()))
				distName = baiduLocationInfo.getDistrict();
			if (!TextUtils.isEmpty(baiduLocationInfo.getStreet()))
				mStreet = baiduLocationInfo.getStreet();

			// Uses distName and mStreet after the updates above, so they may be values kept from
			// an earlier call; for example, district "A", street "B" and number "12" give "AB12".
			addressDetail = distName + mStreet
					+ baiduLocationInfo.getStreetNumber();
			// Falls back to the street alone when Util.isEmpty rejects the combined text.
			if (Util.isEmpty(addressDetail)) {
				addressDetail = mStreet;
			}
			// Builds the same parts without the district, giving "B12" for the values above.
			addressDetailsimple = mStreet + baiduLocationInfo.getStreetNumber();
		} else {
			longitude = 0;
			latitude = 0;
			mProvince = "";
			cityName = "";
			mAddr = "";
			distName = "";
			mStreet = "";
		}
	}

	public String getProvince() {
		return mProvince;
	}

	public String getAddr() {
		return mAddr;
	}

	public String getmPrice() {
		return mPrice;
	}

	public void setmPrice(String mPrice) {
		this.mPrice = mPrice;
	}

	public CityInfo getCityInfo() {
		return cityInfo;
	}

	public void setCityInfo(CityInfo cityInfo) {
		this.cityInfo = cityInfo;
	}

	/**
	 * 切换城市是否一致
	 */
	public boolean isSameCity() {
		// Returns false when the chosen code is null or differs, and throws NullPointerException
		// if cityCode has been set to null, because equals is called on it.
		return getCityCode().equals(getSelectCityCode_choose());
	}

}
