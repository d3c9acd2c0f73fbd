/*
 * Serializable city record holding a code and name, a second district id and name, center
 * coordinates, a level, integer flags and the list of DistrictInfo under the city. Several getters
 * return the same field under another name: getJm and getCityCode both return code, getCityName
 * returns name, and getDists and getDistlist return the same list. No member validates or converts
 * its input.
 */
package com.ixlezo.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CityInfo implements Serializable {
	private String code;

	private String name;

	private String distId;// 城市armcode
	private String distName;// 城市名（丹东市）
	private double lon;// 经度
	private double lat;// 纬度
	private int level;// 地区等级
	/**
	 * Public, so callers may write it directly as well as through setFunctionType. It defaults to
	 * "11".
	 */
	public String functionType = "11";// 地区功能类型
	/**
	 * These flags are ints that default to 0, and nothing here limits them to 0 or 1.
	 */
	private int isDirectcity = 0;// 是否为直辖市
	private int isCapital = 0;// 是否为省会
	private int isViceProvincial=0;//是否为副省级城市

    /**
     * Also public, so it can be written without the setter.
     */
    public int housingFlag = 0;//区分二手房还是新房
	
	
	/**
	 * Null until setDists runs. setDists keeps the caller's list, and both list getters hand back
	 * that same reference, so edits made through any of them are shared.
	 */
	private ArrayList<DistrictInfo> children; // 该城市的地区集合
	private boolean isDefault=false ;	//是否为默认选中的城市
	
	public CityInfo() {
	}
	/**
	 * Sets only code and name; every other field keeps its default.
	 */
	public CityInfo(String code, String name) {
		this.code = code;
		this.name = name;
		
	}
	public String getCode() {
		return code;
	}
	

	public String getDistId() {
		return distId;
	}

	public String getDistName() {
		return distName;
	}


	
	
	public ArrayList<DistrictInfo> getDists() {
		return children;
	}

	/** The older screens' names: jm is the city code, distlist the districts. */
	public String getJm() {
		return code;
	}

	public ArrayList<DistrictInfo> getDistlist() {
		return children;
	}


	public String getFunctionType() {
		return functionType;
	}

	public int getHousingFlag() {
		return housingFlag;
	}

	public int getIsCapital() {
		return isCapital;
	}

	
	public int getIsDirectcity() {
		return isDirectcity;
	}
	
	
	public int getIsViceProvincial() {
		return isViceProvincial;
	}
	public double getLat() {
		return lat;
	}
	public int getLevel() {
		return level;
	}
	public double getLon() {
		return lon;
	}
	
	
	
	public String getName() {
		return name;
	}
	/** The older classes' name for code. */
	public String getCityCode() {
		return code;
	}
	/** The older classes' name for name. */
	public String getCityName() {
		return name;
	}
	public boolean isDefault() {
		return isDefault;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}
	
	public void setDistId(String distId) {
		this.distId = distId;
	}
	public void setDistName(String distName) {
		this.distName = distName;
	}
	
	public void setDists(ArrayList<DistrictInfo> children) {
		this.children = children;
	}
	public void setFunctionType(String functionType) {
		this.functionType = functionType;
	}
	public void setHousingFlag(int housingFlag) {
		this.housingFlag = housingFlag;
	}
	public void setIsCapital(int isCapital) {
		this.isCapital = isCapital;
	}
	
	public void setIsDirectcity(int isDirectcity) {
		this.isDirectcity = isDirectcity;
	}
	public void setIsViceProvincial(int isViceProvincial) {
		this.isViceProvincial = isViceProvincial;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	public void setLon(double lon) {
		this.lon = lon;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	
	
}
