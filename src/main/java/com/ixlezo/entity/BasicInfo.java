/*
 * Mutable, cloneable holder for the parameters of one location-based housing query: region, city
 * and town codes, a pair of plain and bd-prefixed coordinates, housing-estate identifiers, a
 * search distance and several boolean mode flags. Most members just store and return a field.
 * setCityCode lower-cases its input, and getGps, getLocation and getLocation2 build strings from
 * longitude, latitude and distance on each call rather than from stored text. clone gives a
 * field-by-field copy, so a caller can change one query's parameters without touching the
 * original.
 */
package com.ixlezo.entity;

import com.ixlezo.util.Util;

import java.io.Serializable;

public class BasicInfo implements Serializable,Cloneable{
	
	/**
	 * Defaults to 11. getRealPriceUnit reads its argument, not this field, so callers pass the
	 * value they want.
	 */
	private int producttype=11;
	private int pricetype=1;
	private String level;
	private String cityName;
	private String cityCode;
	private String provinceId;
	private String regioncode;
	/**
	 * Written only by setRegioncode_copy. setRegioncode leaves it untouched, so the two differ
	 * unless both setters are called.
	 */
	private String regioncode_copy;//记录regioncode的一份拷贝
	private String regionname;
	private String coordtype;
	private String gps;
	private String townCode;      //板块编码
	private String summaryType;   //汇总面积标记，记录不同层级面积值的异同
	private String towname;
	private String houseid;
	private int  housingTypePos ;    //物业类型: 0 住宅  1  写字楼
	private String price;
	private String addr;
	private double longitude;
	private double bdlongitude;
	private double latitude;
	private double bdlatitude;
	private String haid;
	private String haname;
	private String halocation;
	private String haFJlocation;
	/**
	 * Starts at 0, and distance starts at 1000; distance is the third part of getLocation.
	 */
	private int housingflag = 0;
	private int distance = 1000;
	/**
	 * isCity and isSupply start true and the other flags start false, so a fresh object describes
	 * a city-level, supply-side query.
	 */
	private boolean isCity=true;
	private String content;
	private boolean isSupply=true; //用来代表供应,销售还是需求,租赁。  true为供应 sell ,false为销售 buy.
	private boolean isHa=false; //用来代表是否点击的为楼盘
	private boolean isMergeDist=false;//用来代表是否是合区
	private boolean isSwitchType=false;
	
	private boolean isCapitalCity=false;  //是否是全国省会城市
	
	private int secondflag =0;//是否是在二手房
	
	public BasicInfo() {
	}
	@Override
	public Object clone(){
		BasicInfo basicInfo=null;
		try {
			basicInfo=(BasicInfo)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return basicInfo;
	}
	public String getAddr() {
		return addr;
	}

	public double getBdlatitude() {
		return bdlatitude;
	}

	public double getBdlongitude() {
		return bdlongitude;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public String getContent() {
		return content;
	}

	public String getCoordtype() {
		return coordtype;
	}

	public int getDistance() {
		return distance;
	}

	public String getGps() {
		// Built from longitude and latitude on each call, giving the same text as getLocation2:
		// longitude 121.5 and latitude 31.2 give "121.5,31.2". Double-to-string concatenation
		// keeps a trailing .0, so 121 gives "121.0".
		return longitude + ","+latitude;
	}

	public String getHaFJlocation() {
		return haFJlocation;
	}

	public String getHaid() {
		return haid;
	}

	public String getHalocation() {
		return halocation;
	}

	public String getHaname() {
		return haname;
	}

	public String getHouseid() {
		return houseid;
	}

	public int getHousingTypePos() {
		return housingTypePos;
	}

	public int getHousingflag() {
		return housingflag;
	}

	public double getLatitude() {
		return latitude;
	}

	public String getLevel() {
		return level;
	}
	
	/*
	 * 地理位置参数，格式为  "经度|纬度|距离"
	 */
	public String getLocation() {
		// With the default distance, longitude 121.5 and latitude 31.2 give "121.5|31.2|1000".
		return (longitude + "|"+ latitude + "|" + distance);
	}
	/*
	 * 地理位置参数，格式为 "经度,纬度"
	 */
	public String getLocation2() {
		return (longitude + ","+latitude);
	}
	
	public double getLongitude() {
		return longitude;
	}

	public String getPrice() {
		return price;
	}

	public int getPricetype() {
		return pricetype;
	}

	public int getProducttype() {
		return producttype;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public String getRegioncode() {
		return regioncode;
	}
	
	public String getRegioncode_copy() {
		return regioncode_copy;
	}

	public String getRegionname() {
		return regionname;
	}

	public int getSecondflag() {
		return secondflag;
	}

	
	public String getSummaryType() {
		return summaryType;
	}

	public String getTownCode() {
		return townCode;
	}

	public String getTowname() {
		return towname;
	}

	public boolean isCapitalCity() {
		return isCapitalCity;
	}

	public boolean isCity() {
		return isCity;
	}

	public boolean isHa() {
		return isHa;
	}

	public boolean isMergeDist() {
		return isMergeDist;
	}
	public boolean isSupply() {
		return isSupply;
	}

	public boolean isSwitchType() {
		return isSwitchType;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setBdlatitude(double bdlatitude) {
		this.bdlatitude = bdlatitude;
	}

	public void setBdlongitude(double bdlongitude) {
		this.bdlongitude = bdlongitude;
	}

	public void setCapitalCity(boolean isCapitalCity) {
		this.isCapitalCity = isCapitalCity;
	}
	public void setCity(boolean isCity) {
		this.isCity = isCity;
	}
	public void setCityCode(String cityCode) {
		// Values that Util.isBlankOrZero accepts are stored as given, null included. Any other
		// code is lower-cased first, so "SH" is stored as "sh".
		if(!Util.isBlankOrZero(cityCode)){
			cityCode = cityCode.toLowerCase();
		}
		this.cityCode = cityCode;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCoordtype(String coordtype) {
		this.coordtype = coordtype;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}
	/**
	 * setHa and setIsHa both write isHa, so either name may be used.
	 */
	public void setHa(boolean isHa) {
		this.isHa = isHa;
	}
	public void setHaFJlocation(String haFJlocation) {
		this.haFJlocation = haFJlocation;
	}
	public void setHaid(String haid) {
		this.haid = haid;
	}
	public void setHalocation(String halocation) {
		this.halocation = halocation;
	}
	public void setHaname(String haname) {
		this.haname = haname;
	}
	public void setHouseid(String houseid) {
		this.houseid = houseid;
	}
	
	public void setHousingTypePos(int housingTypePos) {
		this.housingTypePos = housingTypePos;
	}
	
	public void setHousingflag(int housingflag) {
		this.housingflag = housingflag;
	}
	public void setIsHa(boolean isHa) {
		this.isHa = isHa;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLevel(String level) {
		this.level = level;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setMergeDist(boolean isMergeDist) {
		this.isMergeDist = isMergeDist;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPricetype(int pricetype) {
		this.pricetype = pricetype;
	}

	public void setProducttype(int producttype) {
		this.producttype = producttype;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public void setRegioncode(String regioncode) {
		this.regioncode = regioncode;
	}
	public void setRegioncode_copy(String regioncode_copy) {
		this.regioncode_copy = regioncode_copy;
	}
	public void setRegionname(String regionname) {
		this.regionname = regionname;
	}
	public void setSecondflag(int secondflag) {
		this.secondflag = secondflag ;
	}
	
	
	public void setSummaryType(String summaryType) {
		this.summaryType = summaryType;
	}
	public void setSupply(boolean isSupply) {
		this.isSupply = isSupply;
	}
	
	public void setSwitchType(boolean isSwitchType) {
		this.isSwitchType = isSwitchType;
	}

	public void setTownCode(String townCode) {
		this.townCode = townCode;
	}
	public void setTowname(String towname) {
		this.towname = towname;
	}
	
	
	/**
	 * Returns the price unit for the given product type, not for the field producttype: 0 gives
	 * "元/m²", and any other value, the default 11 included, gives "元/月/m²".
	 */
	public String getRealPriceUnit(int producttype){
		return producttype == 0 ? "元/m²" : "元/月/m²";
	}
}
