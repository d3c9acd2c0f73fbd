/*
 * Serializable description of one city: code and name, lon/lat, several int attributes, a
 * DistrictInfo list and two public settings. The no-argument constructor leaves everything at
 * defaults, and the two-argument one sets only cityCode and cityName. functionType and housingFlag
 * are public with defaults "11" and 0, so they can be changed directly as well as through their
 * accessors, and both routes act on the same field.
 */
package com.lib.entity;

import com.ixlezo.entity.DistrictInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class CityInfo implements Serializable {
    /**
     * These four are ints rather than booleans, with no range check; each is 0 until set.
     */
    private int isCapital;
    private int isDirectcity;
    private int level;
    private int isViceProvincial;
    private String cityCode;
    private String cityName;
    /**
     * lon and lat stay 0.0 until setLon/setLat run, since neither constructor sets them.
     */
    private double lon;
    private double lat;
    /**
     * Null until setDists is called, so readers must check before iterating.
     */
    private ArrayList<DistrictInfo> dists;
    /**
     * 房价体系
     */
    public String functionType = "11";
    /**
     * 住宅类型
     */
    public int housingFlag = 0;
    
    public CityInfo(){}
    
    public CityInfo(String cityCode,String cityName){
    	this.cityCode = cityCode;
    	this.cityName = cityName;
    }

    public int getIsCapital() {
        return this.isCapital;
    }

    public void setIsCapital(final int isCapital) {
        this.isCapital = isCapital;
    }

    public int getIsDirectcity() {
        return this.isDirectcity;
    }

    public void setIsDirectcity(final int isDirectcity) {
        this.isDirectcity = isDirectcity;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(final int level) {
        this.level = level;
    }

    public int getIsViceProvincial() {
        return this.isViceProvincial;
    }

    public void setIsViceProvincial(final int isViceProvincial) {
        this.isViceProvincial = isViceProvincial;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public void setCityCode(final String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(final String cityName) {
        this.cityName = cityName;
    }

    public double getLon() {
        return this.lon;
    }

    public void setLon(final double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return this.lat;
    }

    public void setLat(final double lat) {
        this.lat = lat;
    }


	public ArrayList<DistrictInfo> getDists() {
        return this.dists;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getDists.
     */
    public void setDists(final ArrayList<DistrictInfo> dists) {
        this.dists = dists;
    }

	public String getFunctionType() {
		return functionType;
	}

	public void setFunctionType(String functionType) {
		this.functionType = functionType;
	}

	public int getHousingFlag() {
		return housingFlag;
	}

	public void setHousingFlag(int housingFlag) {
		this.housingFlag = housingFlag;
	}

}
