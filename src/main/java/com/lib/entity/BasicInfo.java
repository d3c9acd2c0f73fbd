/*
 * Mutable, serializable set of search parameters: estate identity, city and region codes and
 * names, two coordinate pairs, a search radius and several integer type flags. Beyond plain
 * accessors, setCitycode lowercases non-empty codes, getLocation and getLocation2 build delimited
 * strings from longitude, latitude and distance, and getRealPriceUnit picks a unit label from its
 * argument. clone gives a field-by-field copy that is independent of the original, because every
 * field is a primitive or a String.
 */
package com.lib.entity;

import com.lib.util.Util;

import java.io.Serializable;

/**
 * @描述： 搜索的基本参数
 */
public class BasicInfo implements Serializable,Cloneable{

    /**
     * Written by either setIsHa or setHa, which have the same effect, and read through isHa.
     */
    private boolean isHa;
    private String haid;
    // 小区地址
    private String halocation;
    private String haname;
    private String citycode;
    private String cityname;
    private String regioncode;
    /**
     * A separate field that setRegioncode never updates; it changes only through
     * setRegioncode_copy.
     */
    private String regioncode_copy;
    private String regionname;

    // 房价体系
    private int secondflag;

    // 百度经纬度
    private double bdlatitude;
    private double bdlongitude;

    // 小区地址(附近)
    private String haFJlocation;
    // 小区的经纬度
    private double longitude;
    /**
     * Together with longitude and distance this feeds getLocation and getLocation2. Both
     * coordinates default to 0.0, so before any setter runs getLocation returns "0.0|0.0|1000".
     */
    private double latitude;
    // 当前位置距离
    private int distance = 1000;
    // 小区的详细地址
    private String addr;
    private String level;
    private String houseid;
    // 住宅类型 (非住宅, 经适房)
    private int producttype = 11;
    // 租售价格类型 (售, 租)
    private int pricetype = 1;
    // 二手房, 一手房
    private int housingflag = 0;
    // 房价类型
    private int housingTypePos;

    private String content;

    public String getRegioncode_copy() {
		return regioncode_copy;
	}

	public void setRegioncode_copy(String regioncode_copy) {
		this.regioncode_copy = regioncode_copy;
	}

	/**
	 * Leaves the field defaults in place: distance 1000, producttype 11, pricetype 1, housingflag
	 * 0, and every other field zero, false or null.
	 */
	public BasicInfo(){

    }

    public int getHousingTypePos() {
        return this.housingTypePos;
    }

    public void setHousingTypePos(final int housingTypePos) {
        this.housingTypePos = housingTypePos;
    }

    /**
     * Same effect as setHa; both names write the isHa field.
     */
    public void setIsHa(final boolean isHa) {
        this.isHa = isHa;
    }

    public boolean isHa() {
        return this.isHa;
    }

    public void setHa(final boolean isHa) {
        this.isHa = isHa;
    }

    public String getHaFJlocation() {
        return this.haFJlocation;
    }

    public void setHaFJlocation(final String haFJlocation) {
        this.haFJlocation = haFJlocation;
    }

    public String getHalocation() {
        return this.halocation;
    }

    public void setHalocation(final String halocation) {
        this.halocation = halocation;
    }

    public int getSecondflag() {
        return this.secondflag;
    }

    public void setSecondflag(final int secondflag) {
        this.secondflag = secondflag;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    public String getHouseid() {
        return this.houseid;
    }

    public void setHouseid(final String houseid) {
        this.houseid = houseid;
    }

    public String getLevel() {
        return this.level;
    }

    public void setLevel(final String level) {
        this.level = level;
    }

    public int getProducttype() {
        return this.producttype;
    }

    public void setProducttype(final int producttype) {
        this.producttype = producttype;
    }

    public double getBdlongitude() {
        return this.bdlongitude;
    }

    public void setBdlongitude(final double bdlongitude) {
        this.bdlongitude = bdlongitude;
    }

    public double getBdlatitude() {
        return this.bdlatitude;
    }

    public void setBdlatitude(final double bdlatitude) {
        this.bdlatitude = bdlatitude;
    }

    /**
     * Joins longitude, latitude and distance with "|" using Java's default number formatting. For
     * example, 116.4, 39.9 and 1000 give "116.4|39.9|1000". It reads the plain longitude/latitude
     * fields, not the bd ones.
     */
    public String getLocation() {
        // 由经度(double),纬度(double),半径(int)组成
        String location = this.longitude + "|" + this.latitude + "|" +
                this.distance;
        return location;
    }

    /**
     * Same coordinates joined by a comma and without the radius, for example "116.4,39.9". Very
     * small magnitudes print in exponent form, such as 1.0E-4.
     */
    public String getLocation2() {
        // 由经度(double),纬度(double)组成
        String location = this.getLongitude() + "," + this.getLatitude();
        return location;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(final double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(final double latitude) {
        this.latitude = latitude;
    }

    public String getAddr() {
        return this.addr;
    }

    public void setAddr(final String addr) {
        this.addr = addr;
    }

    public String getCitycode() {
        return this.citycode;
    }

    /**
     * Lowercases the code using the default locale unless Util.isEmpty reports it empty, in which
     * case it is stored as given. For example, "AbC" is stored as "abc".
     */
    public void setCitycode(String cityCode) {
        if (!Util.isEmpty(cityCode)) {
        	cityCode = cityCode.toLowerCase();
        }
        this.citycode = cityCode;
    }

    public String getCityname() {
        return this.cityname;
    }

    public void setCityname(final String cityname) {
        this.cityname = cityname;
    }

    public String getRegioncode() {
        return this.regioncode;
    }

    public void setRegioncode(String regioncode) {
        this.regioncode = regioncode;
    }

    public String getRegionname() {
        return this.regionname;
    }

    public void setRegionname(final String regionname) {
        this.regionname = regionname;
    }

    public String getHaid() {
        return this.haid;
    }

    public void setHaid(final String haid) {
        this.haid = haid;
    }

    public String getHaname() {
        return this.haname;
    }

    public void setHaname(final String haname) {
        this.haname = haname;
    }

    public int getPricetype() {
        return this.pricetype;
    }

    public void setPricetype(final int pricetype) {
        this.pricetype = pricetype;
    }

    public int getHousingflag() {
        return this.housingflag;
    }

    public void setHousingflag(final int housingflag) {
        this.housingflag = housingflag;
    }

    public int getDistance() {
        return this.distance;
    }

    /**
     * No range check, so a zero or negative radius passes straight into getLocation.
     */
    public void setDistance(final int distance) {
        this.distance = distance;
    }

    /**
     * Shallow copy through Object.clone. All fields are primitives or Strings, so changing the
     * copy does not affect the original. Because the class implements Cloneable, the catch branch
     * does not run in practice.
     */
    @Override
    public Object clone(){
    	BasicInfo o = null;    
 	    try{    
 	    	o = (BasicInfo)super.clone();    
 	    }catch(CloneNotSupportedException e){    
 	        e.printStackTrace();    
 	    }
 	    return o;
    }
    
    /**
	 * 获取单位名
	 */
	public String getRealPriceUnit(int pricetype) {
		String unit = "";
		// Decides from the parameter, which shadows the pricetype field. 0 gives the
		// per-square-metre unit; any other value, including the field's default of 1, gives the
		// per-month-per-square-metre unit.
		if (pricetype == 0) {
			unit = "元/m²";
		}else {
			unit = "元/月/m²";
		}

		return unit ;
	}

}
