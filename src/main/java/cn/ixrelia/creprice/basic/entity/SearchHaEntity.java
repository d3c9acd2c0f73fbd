/*
 * Describes one search hit as flat fields: names and codes for city, region and town, property
 * type, address, identifiers, an int flag and two coordinate pairs. Every value is stored and
 * returned through plain accessors with no conversion, lookup or validation, so string fields read
 * null and numeric ones 0 until set.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

/**
 * 搜索实体
 */
public class SearchHaEntity implements Serializable {
    /**
     * Shares the fixed serialVersionUID used by SearchEntity, which holds lists of this type, so
     * both keep the same identity across compatible changes.
     */
    private static final long serialVersionUID = 829703192859776342L;
    private String address;
    private String cityid;
    private String cityname;
    private String confirmid;
    /**
     * The flag is a plain int defaulting to 0; no values for it are defined here.
     */
    private int flag;
    /**
     * haClCode and haPropType sit beside propTypeCode and propTypeName as separate fields; none is
     * derived from another.
     */
    private String haClCode;
    private String haPropType;
    private String haid;
    private String haname;
    /**
     * lat and latitude, and lng and longitude, are separate fields with no link between them:
     * setting one pair leaves the other at 0.0, so code must read the same pair that its data
     * source fills.
     */
    private double lat;
    private double latitude;
    private double lng;
    private double longitude;
    private String mainStreet;
    private String propTypeCode;
    private String propTypeName;
    private String regionid;
    private String regionname;
    private String townCode;
    private String townName;

    public String getAddress() {
        return this.address;
    }

    public String getCityid() {
        return this.cityid;
    }

    public String getCityname() {
        return this.cityname;
    }

    public String getConfirmid() {
        return this.confirmid;
    }

    public int getFlag() {
        return this.flag;
    }

    public String getHaClCode() {
        return this.haClCode;
    }

    public String getHaPropType() {
        return this.haPropType;
    }

    public String getHaid() {
        return this.haid;
    }

    public String getHaname() {
        return this.haname;
    }

    public double getLat() {
        return this.lat;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLng() {
        return this.lng;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public String getMainStreet() {
        return this.mainStreet;
    }

    public String getPropTypeCode() {
        return this.propTypeCode;
    }

    public String getPropTypeName() {
        return this.propTypeName;
    }

    public String getRegionid() {
        return this.regionid;
    }

    public String getRegionname() {
        return this.regionname;
    }

    public String getTownCode() {
        return this.townCode;
    }

    public String getTownName() {
        return this.townName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public void setConfirmid(String confirmid) {
        this.confirmid = confirmid;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setHaClCode(String haClCode) {
        this.haClCode = haClCode;
    }

    public void setHaPropType(String haPropType) {
        this.haPropType = haPropType;
    }

    public void setHaid(String haid) {
        this.haid = haid;
    }

    public void setHaname(String haname) {
        this.haname = haname;
    }

    /**
     * Storing here does not update latitude; for example setLat(31.2) still leaves getLatitude()
     * at 0.0.
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMainStreet(String mainStreet) {
        this.mainStreet = mainStreet;
    }

    public void setPropTypeCode(String propTypeCode) {
        this.propTypeCode = propTypeCode;
    }

    public void setPropTypeName(String propTypeName) {
        this.propTypeName = propTypeName;
    }

    public void setRegionid(String regionid) {
        this.regionid = regionid;
    }

    public void setRegionname(String regionname) {
        this.regionname = regionname;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    /**
     * Static view of the class constant, so it can be read without an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
