/*
 * Holds the query and location fields of a house search as a serializable, cloneable bean.
 * Defaults are product type 11, price type 1, housing flag 0 and distance 1000. getLocation joins
 * the plain longitude, latitude and distance into one pipe-separated string, and setCitycode
 * stores non-empty city codes in lower case. clone gives an independent copy, because every field
 * is a primitive or an immutable String.
 */
package com.aldelix.fytperson.entity;

import com.aldelix.fytperson.util.Util;

import java.io.Serializable;

public class BasicInfo  implements Serializable,Cloneable {

	private int producttype=11;
	private double bdlongitude;
	private double bdlatitude;
	private double longitude;
	private double latitude;
	private int pricetype=1;
	private int housingflag=0;//出租(值为1)and出售(值默认为0)
	private String addr;
	private String citycode;
	private String cityname;
	private String regioncode;
	private String regionname;
	/**
	 * Default radius used by getLocation until setDistance changes it.
	 */
	private int distance=1000;
	
	private String content;//关键字
	private String haid;
	private String haname;
	private String level;
	private String houseid;
	
	private int secondflag;
	private String halocation;
	private String haFJlocation;
	private boolean isHa;
	private int housingTypePos;
	
	public int getHousingTypePos() {
		return housingTypePos;
	}

	public void setHousingTypePos(int housingTypePos) {
		this.housingTypePos = housingTypePos;
	}

	/**
	 * setIsHa and setHa write the same isHa flag, so either can be used.
	 */
	public void setIsHa(boolean isHa){
		this.isHa=isHa;
	}
	public boolean isHa(){
		return isHa;
	}
	
	public void setHa(boolean isHa) {
		this.isHa = isHa;
	}

	public String getHaFJlocation() {
		return haFJlocation;
	}
	public void setHaFJlocation(String haFJlocation) {
		this.haFJlocation = haFJlocation;
	}
	public String getHalocation() {
		return halocation;
	}

	public void setHalocation(String halocation) {
		this.halocation = halocation;
	}

	public int getSecondflag() {
		return secondflag;
	}

	public void setSecondflag(int secondflag) {
		this.secondflag = secondflag;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getHouseid() {
		return houseid;
	}

	public void setHouseid(String houseid) {
		this.houseid = houseid;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public int getProducttype() {
		return producttype;
	}

	public void setProducttype(int producttype) {
		this.producttype = producttype;
	}

	public double getBdlongitude() {
		return bdlongitude;
	}

	public void setBdlongitude(double bdlongitude) {
		this.bdlongitude = bdlongitude;
	}

	public double getBdlatitude() {
		return bdlatitude;
	}

	public void setBdlatitude(double bdlatitude) {
		this.bdlatitude = bdlatitude;
	}

	/**
	 * Uses longitude and latitude, not the bd pair. Example: longitude 113.5, latitude 22.25 and
	 * distance 1000 give 113.5|22.25|1000, with the doubles printed by Java's default conversion.
	 */
	public String getLocation(){
		StringBuilder sb=new StringBuilder();
		sb.append(longitude).append("|").append(latitude).append("|").append(distance);
		return sb.toString();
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

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getCitycode() {
		return citycode;
	}

	public void setCitycode(String citycode) {
		// Non-empty codes are lower-cased, so BJ is stored as bj; values that Util.isEmpty accepts
		// are stored unchanged.
		if (!Util.isEmpty(citycode)) {
			this.citycode = citycode.toLowerCase();
		} else {
			this.citycode = citycode;
		}
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getRegioncode() {
		return regioncode;
	}

	public void setRegioncode(String regioncode) {
		this.regioncode = regioncode;
	}

	public String getRegionname() {
		return regionname;
	}

	public void setRegionname(String regionname) {
		this.regionname = regionname;
	}

	public String getHaid() {
		return haid;
	}

	public void setHaid(String haid) {
		this.haid = haid;
	}

	public String getHaname() {
		return haname;
	}

	public void setHaname(String haname) {
		this.haname = haname;
	}

	public int getPricetype() {
		return pricetype;
	}

	public void setPricetype(int pricetype) {
		this.pricetype = pricetype;
	}

	public int getHousingflag() {
		return housingflag;
	}

	public void setHousingflag(int housingflag) {
		this.housingflag = housingflag;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}
	/**
	 * Shallow copy via Object.clone. The catch returns null, which happens only if super.clone
	 * throws.
	 */
	@Override
	public Object clone() {
		BasicInfo basic=null;
		try{
			basic=(BasicInfo)super.clone();
		}catch(CloneNotSupportedException e){
			e.printStackTrace();
		}
		return basic;
	}
	
	/**
	 * priceFlag 0 selects the per-square-metre unit; every other value selects the per-month
	 * per-square-metre unit. The method reads no field.
	 */
	public String getRealPriceUnit(int priceFlag) {
		return priceFlag == 0 
				? "元/m²" 
				: "元/月/m²";
	}
}
