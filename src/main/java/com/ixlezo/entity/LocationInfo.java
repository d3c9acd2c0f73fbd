/*
 * Holds one location record: the position fixed by the Baidu location SDK, a separately chosen
 * city and district, a manager's city and district, and the selected province, region and housing
 * area. setLocationInfo clears the position and address fields, then refills them from a
 * BDLocation. Latitude and longitude are stored once, and the getters convert them to Baidu
 * (BD-09) or WGS-84 coordinates through CoordTransform. The *_choose getters fall back to the
 * located city or district until a choice is stored, and isSameCity depends on that fallback.
 * clone gives a shallow copy.
 */
package com.ixlezo.entity;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.ixlezo.location.CoordTransform;
import com.ixlezo.util.NumberUtil;
import com.ixlezo.util.Util;

import java.io.Serializable;

/**
 *@description : 定位信息
 */
public class LocationInfo implements Serializable,Cloneable{
    /**
     * Fixed value, so serialized instances stay readable after compatible field changes; changing
     * it makes previously serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 324654423502845788L;

    /**
     * When Util.isBlankOrZero rejects the stored choice, the current cityCode is copied into the
     * field and returned. For example, a choice of "" with cityCode "A1" returns "A1" and keeps
     * it, so a later change to cityCode no longer shows through.
     */
    public String getSelectCityCode_choose() {
        if(Util.isBlankOrZero(selectCityCode_choose))
            selectCityCode_choose = cityCode;
        return selectCityCode_choose;
    }

    public String getSelectRegioncode() {
        return selectRegioncode;
    }

    public void setSelectRegioncode(String selectRegioncode) {
        this.selectRegioncode = selectRegioncode;
    }

    public String getSelectProvinceCode() {
        return selectProvinceCode;
    }

    public String getSelectProvinceName() {
        return selectProvinceName;
    }

    public String getSelectRegionname() {
        return selectRegionname;
    }

    public void setSelectRegionname(String selectRegionname) {
        this.selectRegionname = selectRegionname;
    }

    public void setSelectProvinceCode(String selectProvinceCode) {
        this.selectProvinceCode = selectProvinceCode;
    }

    public void setSelectProvinceName(String selectProvinceName) {
        this.selectProvinceName = selectProvinceName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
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

    public HaInfo getSelectHaInfo() {
        return SelectHaInfo;
    }

    public void setSelectHaInfo(HaInfo selectHaInfo) {
        SelectHaInfo = selectHaInfo;
    }

    /**
     * Field name starts with a capital letter; the setter assigns it without this.
     */
    private HaInfo SelectHaInfo;

    public CityInfo getCityInfo() {
        return cityInfo;
    }

    public void setCityInfo(CityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }

    private CityInfo cityInfo;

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

    /**
     * Starts as "" rather than null, so the getters and setLocationInfo's string concatenation
     * work before any setter runs.
     */
    private String cityCode_last = "";
    private String cityName_last = "";
    private String cityCode = "";
    private String cityName = "";
    /**
     * Public and also exposed through getters; setLocationInfo does not touch the town fields.
     */
    public String  townCode;
    public String  townName;

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String addressDetail;

    public String getAddressDetailsimple() {
        return addressDetailsimple;
    }

    public void setAddressDetailsimple(String addressDetailsimple) {
        this.addressDetailsimple = addressDetailsimple;
    }

    public String addressDetailsimple;

    public String getTownCode() {
        return townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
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

    /** 行政区域编码 */
    private String distCode = "";
    /** 行政区域名称 */
    private String distName = "";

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

    /** 行政区域编码 */
    private String selectDistCode_manager="";
    /** 行政区域名称 */
    private String selectDistName_manager="";
    private String selectCityCode_manager;
    private String selectCityName_manager;

    public void setmPoint(CoordsPoint mPoint) {
        this.mPoint = mPoint;
    }

    public void setmAddr(String mAddr) {
        this.mAddr = mAddr;
    }

    /**
     * Same lazy fallback as getSelectCityCode_choose, here taking cityName when the stored name is
     * blank or zero.
     */
    public String getSelectCityName_choose() {
        if(Util.isBlankOrZero(selectCityName_choose))
            selectCityName_choose = cityName;
        return selectCityName_choose;
    }

    public void setSelectCityName_choose(String selectCityName_choose) {
        this.selectCityName_choose = selectCityName_choose;
    }
    /** 行政区域编码 */
    private String selectCityCode_choose = "";
    /** 行政区域名称 */
    private String selectCityName_choose = "";

    /**
     * Falls back to distName and writes it into the field; the field starts as null, so the first
     * call copies distName.
     */
    public String getSelectDistName_choose() {
        if(Util.isBlankOrZero(selectDistName_choose))
            selectDistName_choose = distName;
        return selectDistName_choose;
    }

    public void setSelectDistName_choose(String selectDistName_choose) {
        this.selectDistName_choose = selectDistName_choose;
    }

    private String selectDistName_choose;

    /**
     * Falls back to distCode the same way; setLocationInfo resets distCode to "" and does not
     * refill it, so this returns "" after a fresh fix unless a code was set.
     */
    public String getSelectDistCode_choose() {
        if(Util.isBlankOrZero(selectDistCode_choose))
            selectDistCode_choose = distCode;
        return selectDistCode_choose;
    }

    public void setSelectDistCode_choose(String selectDistCode_choose) {
        this.selectDistCode_choose = selectDistCode_choose;
    }

    private String selectDistCode_choose;
    private String  selectRegionname;
    private String  selectRegioncode;

    private String selectProvinceCode;

    private String selectProvinceName;


    private  String  provinceId;
    private   String provincename;

    private String selectCitycode;
    private String selectCityname;

    /** 省份 */
    private  String mProvince = "";
    /** 详细地址信息 */
    private  String mAddr = "";

    /**
     * Street name, reset and refilled by setLocationInfo and used to build both address strings.
     */
    private  String mStreet = "";
    /** 地址所在经度 */
    private  double longitude = 0;
    /** 地址所在纬度 */
    private  double latitude = 0;
    /** 地址所在经度 ，bd坐标系*/
    private  double longitude_bd=0;
    /** 地址所在纬度 ，bd坐标系*/
    private  double latitude_bd;
    /** 地址所在经度 ，wgs坐标系*/
    private  double longitude_wgs=0;
    /** 地址所在纬度 ，wgs坐标系*/
    private  double latitude_wgs;

    /**
     * Point object, replaced as a whole by setPoint or setmPoint; clone shares it between copies.
     */
    private CoordsPoint mPoint;
    /** 本地房屋参考价格 */
    private  String mPrice=null;

    /**
     * Fields keep their declared defaults: most strings are "", the select* and manager codes
     * without an initializer are null, and coordinates are 0.
     */
    public LocationInfo() {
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

    public CoordsPoint getmPoint() {
        return mPoint;
    }

    /**
     * True when either the province or the city name counts as empty to NumberUtil.isEmpty, so a
     * fix with only a city still reports empty.
     */
    public boolean isEmpty() {
        return NumberUtil.isEmpty(mProvince)||NumberUtil.isEmpty(cityName);
    }

    /**
     * Argument order is latitude first, then longitude; a new CoordsPoint replaces mPoint and is
     * returned.
     */
    public CoordsPoint setPoint(double latitude, double longitude) {
        mPoint = new CoordsPoint(latitude, longitude);
        return mPoint;
    }

    public void setSelectCityCode_choose(String selectCityCode_choose) {
        this.selectCityCode_choose = selectCityCode_choose;
    }

    /**
     * getAddr and getmAddr return the same field, as do getStreet/getmStreet,
     * getProvince/getmProvince and getPoint/getmPoint.
     */
    public String getAddr() {
        return   mAddr ;
    }

    public String getStreet() {
        return   mStreet ;
    }

    /** 获取纬度 */
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /** 获取经度 */
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** 获取经度 */
    public double getLongitude_bd() {
        // Computed on each call from latitude and longitude, treated as GCJ-02, so it depends only
        // on those two fields and not on the value stored by setLongitude_bd.
        return CoordTransform.gcj02ToBd09 (latitude,longitude) .getLongitude();
    }
    public void setLongitude_bd(double longitude_bd) {
        this.longitude_bd = longitude_bd;
    }
    /** 获取纬度 */
    public double getLatitude_bd() {
        // Same conversion as getLongitude_bd; both calls convert the full pair and keep one
        // component.
        return  CoordTransform.gcj02ToBd09(latitude,longitude).getLatitude();
    }
    public void setLatitude_bd(double latitude_bd) {
        this.latitude_bd = latitude_bd;
    }

    /** 获取经度 */
    public double getLongitude_wgs() {
        // Converts the GCJ-02 pair to WGS-84, turns the longitude into a string and parses it back
        // through Util.parseRoundedDouble, which rounds it; the stored longitude_wgs is not read.
        return Util.parseRoundedDouble(""+CoordTransform.gcj02ToWgs84(latitude,longitude).getLongitude());
    }
    public void setLongitude_wgs(double longitude_wgs) {
        this.longitude_wgs = longitude_wgs;
    }
    /** 获取纬度 */
    public double getLatitude_wgs() {
        // Same conversion and rounding as getLongitude_wgs, keeping the latitude.
        return  Util.parseRoundedDouble(""+CoordTransform.gcj02ToWgs84(latitude,longitude).getLatitude());
    }
    public void setLatitude_wgs(double latitude_wgs) {
        this.latitude_wgs = latitude_wgs;
    }

    public String getmPrice() {
        return   mPrice ;
    }

    public void setmPrice(String mPrice) {
        this.mPrice = mPrice;
    }

    /**
     * Alias of getmProvince.
     */
    public String getProvince() {
        return   mProvince ;
    }

    public String getmProvince() {
        return   mProvince ;
    }

    public void setmProvince(String mProvince) {
        this.mProvince = mProvince;
    }

    public String getmStreet() {
        return   mStreet ;
    }

    public void setmStreet(String mStreet) {
        this.mStreet = mStreet;
    }

    public String getmAddr() {
        return   mAddr ;
    }

    public CoordsPoint getPoint() {
        return mPoint;
    }

    /**
     * 判断2地是否为同一城市
     */
    public boolean isSameCity() {
        // Compares the located cityCode with the chosen code; with no stored choice the chosen
        // code falls back to cityCode, so the result is true. cityCode must not be null, or equals
        // throws NullPointerException.
        if (getCityCode().equals(getSelectCityCode_choose()))
            return true;
        else {
            return false;
        }
    }

    /**
     * Resets before reading, so a null bdLocation leaves the position at 0 and the address strings
     * at "". cityCode, the choices and the town fields are left unchanged.
     */
    public void setLocationInfo(BDLocation bdLocation){
        longitude =0;
        latitude =0;
        mProvince = "";
        cityName="";
        mAddr="";
        distName="";
        mStreet="";
        addressDetail="";
        addressDetailsimple="";
        distCode="";
        // Each value is copied only when present; a zero coordinate or an empty string from the
        // SDK keeps the reset default.
        if(bdLocation!=null){
            if (bdLocation.getLongitude() != 0) {
                longitude = bdLocation.getLongitude();
            }
            if (bdLocation.getLatitude() != 0) {
                latitude = bdLocation.getLatitude();
            }
            if (!TextUtils.isEmpty(bdLocation.getProvince())) {
                mProvince = bdLocation.getProvince();
            }
            if (!TextUtils.isEmpty(bdLocation.getCity())) {
                cityName = bdLocation.getCity();
            }
            if (!TextUtils.isEmpty(bdLocation.getAddrStr())) {

                mAddr = bdLocation.getAddrStr();
            }

            if (!TextUtils.isEmpty(bdLocation.getDistrict())) {

                distName = bdLocation.getDistrict();
            }
            if (!TextUtils.isEmpty(bdLocation.getStreet())) {

                mStreet = bdLocation.getStreet();
            }

            // Built from the already filtered district and street plus the raw street number. For
            // example, district "D", street "S" and number "9" give "DS9".
            addressDetail =distName+mStreet+bdLocation.getStreetNumber();
            // If the concatenation is blank or zero by Util.isBlankOrZero, the street name alone
            // is used.
            if(Util.isBlankOrZero(addressDetail))
                addressDetail = mStreet;
            // Same string without the district, e.g. "S9" for the example above.
            addressDetailsimple = mStreet+bdLocation.getStreetNumber();
        }

    }
    /**
     * Object.clone gives a shallow copy: strings and doubles are copied, but mPoint, cityInfo and
     * SelectHaInfo are the same objects in both copies. The class implements Cloneable, so
     * super.clone() succeeds and the null return is not reached.
     */
    @Override
    public Object clone() {
        LocationInfo stu = null;
        try{
            stu = (LocationInfo)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return stu;
    }

    /**
     * Static accessor for the fixed serialization id declared above.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

}
