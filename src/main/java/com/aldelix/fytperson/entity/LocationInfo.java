/*
 * Accumulates a location from two sources: setLocationInfo copies coordinates and place names from
 * a Baidu BDLocation fix, and setLocationAddress overlays place names and separate address
 * coordinates from a ReverseGeoCodeResult. Both overwrite a field only when the incoming value is
 * non-zero or non-empty, so repeated calls merge data instead of clearing it. The exception is a
 * null BDLocation, which resets the fix fields. Other setters store the selected province, city
 * and region codes and names, a survey district and a price, which neither update method touches.
 * isEmpty reports whether province or city is still missing.
 */
package com.aldelix.fytperson.entity;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lib.util.StringUtils;

import java.io.Serializable;

public class LocationInfo implements Serializable
{
	/**
	 * Null until setPoint is called, so getPoint can return null.
	 */
	private CoordsPoint mPoint;
	private String mProvince = "";
	private String mCity = "";
	private String mAddr = "";
	private String mDistrict = "";
	private String mStreet = "";
	/**
	 * mCode changes only through setCityCode; setLocationInfo logs it but neither location source
	 * fills it.
	 */
	private String mCode = "";
	private double mLongitude = 0;
	private double mLatitude = 0;
	/**
	 * Address coordinates are kept apart from mLongitude and mLatitude and are written only by
	 * setLocationAddress or their own setters.
	 */
	private double mAddressLongitude = 0;
	private double mAddressLatitude = 0;
	private String mPrice = null;
	
    private String districtcode ="";// 查勘区域编码
    private String districtname ="";// 查勘区域名称	
    
	private String selectProvinceCode;// 标准地址(省)code
	private String selectProvinceName;// 标准地址(省)name
    
	private String selectCitycode;		// 标准地址(市)code
	private String selectCityname;		// 标准地址(市)name
	private String selectRegioncode;	// 标准地址(区)code
	private String selectRegionname;	// 标准地址(区)name
	/**
	 * Public, with no setter; setLocationAddress writes it, and it stays null until a geocode
	 * result with a non-empty street arrives.
	 */
	public String addressDetail;// 详细地址
	private String provincename;
	
	
	
	public String getAddressDetail() {
		return addressDetail;
	}

	public String getSelectRegioncode() {
		return selectRegioncode;
	}

	public void setSelectRegioncode(String selectRegioncode) {
		this.selectRegioncode = selectRegioncode;
	}

	public String getSelectRegionname() {
		return selectRegionname;
	}

	public void setSelectRegionname(String selectRegionname) {
		this.selectRegionname = selectRegionname;
	}

	public String getSelectProvinceCode() {
		return selectProvinceCode;
	}

	public void setSelectProvinceCode(String selectProvinceCode) {
		this.selectProvinceCode = selectProvinceCode;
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

	public String getSelectCitycode() {
		return selectCitycode;
	}

	public void setSelectCitycode(String selectCitycode) {
		this.selectCitycode = selectCitycode;
	}

	public String getSelectCityname() {
		return selectCityname;
	}

	public void setSelectCityname(String selectCityname) {
		this.selectCityname = selectCityname;
	}

	public String getDistrictcode() {
		return districtcode;
	}

	public void setDistrictcode(String districtcode) {
		this.districtcode = districtcode;
	}

	public String getDistrictname() {
		return districtname;
	}

	public void setDistrictname(String districtname) {
		this.districtname = districtname;
	}

	public CoordsPoint getPoint() {
		return mPoint;
	}

	/**
	 * Builds a new CoordsPoint on each call and returns it, so a caller still holding the previous
	 * instance does not see the new values.
	 */
	public CoordsPoint setPoint(double x, double y) {
		mPoint = new CoordsPoint(x, y);
		return mPoint;
	}

	public String getDistrict() {
		return mDistrict;
	}

	public String getStreet() {
		return mStreet;
	}

	public LocationInfo()
	{
	}

	public void setLocationInfo(BDLocation location)
	{
		if (location != null)
		{
			// A zero longitude or latitude counts as absent and leaves the stored value unchanged.
			if (location.getLongitude() != 0)
			{
				mLongitude = location.getLongitude();
			}

			if (location.getLatitude() != 0)
			{
				mLatitude = location.getLatitude();
			}

			// Each text field is copied only when it is non-empty. A partial fix, for example one
			// with coordinates but no province, therefore keeps the province from an earlier call.
			if (!TextUtils.isEmpty(location.getProvince()))
			{
				mProvince = location.getProvince();
			}

			if (!TextUtils.isEmpty(location.getCity()))
			{
				mCity = location.getCity();
			}

			if (!TextUtils.isEmpty(location.getAddrStr()))
			{
				mAddr = location.getAddrStr();
			}

			if (!TextUtils.isEmpty(location.getDistrict()))
			{
				mDistrict = location.getDistrict();
			}

			if (!TextUtils.isEmpty(location.getStreet()))
			{
				mStreet = location.getStreet();
			}
			Log.d("LocationInfo", "devuser -- setLocationInfo, longitude = "
					+ mLongitude + ", latitude = " + mLatitude + ", province = "
					+ mProvince + ", city = " + mCity + ", code = " + mCode);
		}
		else
		{
			// A null location resets the fix fields to their defaults but leaves the address
			// coordinates, the selected codes, the city code and addressDetail as they were.
			mLongitude = 0;
			mLatitude = 0;
			mProvince = "";
			mCity = "";
			mAddr = "";
			mDistrict = "";
			mStreet = "";
		}
	}

	public void setLocationAddress(ReverseGeoCodeResult result) {
		// result must be non-null because its error field is read directly; any other error code
		// leaves every field unchanged.
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// These coordinates go to the address fields, not to mLongitude and mLatitude, and
			// again a zero keeps the old value.
			if (result.getLocation().longitude != 0) {
				mAddressLongitude = result.getLocation().longitude;
			}

			if (result.getLocation().latitude != 0) {
				mAddressLatitude = result.getLocation().latitude;
			}

			if (!TextUtils.isEmpty(result.getAddressDetail().province)) {
				mProvince = result.getAddressDetail().province;
			}

			if (!TextUtils.isEmpty(result.getAddressDetail().city)) {
				mCity = result.getAddressDetail().city;
			}

			if (!TextUtils.isEmpty(result.getAddress())) {
				mAddr = result.getAddress();
			}

			if (!TextUtils.isEmpty(result.getAddressDetail().district)) {
				mDistrict = result.getAddressDetail().district;
			}

			if (!TextUtils.isEmpty(result.getAddressDetail().street)) {
				mStreet = result.getAddressDetail().street;
			}

			// addressDetail is built only when a street is present, by joining the current
			// district, the street and the street number; district A, street B and number 12 give
			// AB12. The district may come from an earlier call if this result had none, and a null
			// street number appends the text null.
			if (!TextUtils.isEmpty(result.getAddressDetail().street)) {
				mStreet = result.getAddressDetail().street;
				addressDetail = mDistrict + mStreet
						+ result.getAddressDetail().streetNumber;
			}
		}
	}

	public void setLongitude(double longitude)
	{
		mLongitude = longitude;
	}

	public void setLatitude(double latitude)
	{
		mLatitude = latitude;
	}

	public double getLongitude()
	{
		return mLongitude;
	}

	public double getLatitude()
	{
		return mLatitude;
	}

	public String getCityCode()
	{
		return mCode;
	}

	public void setCityCode(String code)
	{
		mCode = code;
	}

	public String getProvince()
	{
		return mProvince;
	}

	public String getCity()
	{
		return mCity;
	}

	public String getAddr()
	{
		return mAddr;
	}

	/**
	 * True when province or city is empty, so a location that has coordinates but no names still
	 * counts as empty.
	 */
	public boolean isEmpty()
	{
		return (StringUtils.isEmpty(mProvince) || StringUtils.isEmpty(mCity));
	}

	public String getmPrice() {
		return mPrice;
	}

	public void setmPrice(String mPrice) {
		this.mPrice = mPrice;
	}

	public double getmAddressLongitude() {
		return mAddressLongitude;
	}

	public void setmAddressLongitude(double mAddressLongitude) {
		this.mAddressLongitude = mAddressLongitude;
	}

	public double getmAddressLatitude() {
		return mAddressLatitude;
	}

	public void setmAddressLatitude(double mAddressLatitude) {
		this.mAddressLatitude = mAddressLatitude;
	}

}
