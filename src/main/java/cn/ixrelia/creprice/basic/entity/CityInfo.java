/*
 * Carries one city's identity, province id, coordinates, flags and optional district list as a
 * mutable bean that Java serialization can write. An instance starts either empty or with a code
 * and a name, and setters fill every other field. Getters hand back the stored values and
 * references unchanged. Serializing an instance also writes the dists list, so it succeeds only
 * when DistrictInfo is serializable.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CityInfo implements Serializable {
    private String provinceId;
    private String cityName;
    private String cityCode;
    /**
     * The three flags are ints, not booleans, and nothing here limits them to 0 or 1, so any value
     * set is kept.
     */
    private int isDirectcity;
    private int isViceProvincial;
    private int isCapital;
    private double lat;
    private double lon;
    /**
     * housingFlag and functionType are public and start at 0 and "11", so code can read or change
     * them without the accessors, and they keep those values until something overwrites them.
     */
    public int housingFlag = 0;
    public String functionType = "11";

    private int level;
    private String distId;
    private String distName;
    /**
     * Stays null until setDists runs; getDists returns this same list, so edits made through it
     * change the city.
     */
    private ArrayList<DistrictInfo> dists;

    public boolean isDefault() {
        return isDefault;
    }

    private boolean isDefault = false;


    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistId() {
        return distId;
    }

    public String getDistName() {
        return distName;
    }

    public ArrayList<DistrictInfo> getDists() {
        return dists;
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

    public String getProvinceId() {
        return provinceId;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setDistId(String distId) {
        this.distId = distId;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public void setDists(ArrayList<DistrictInfo> dists) {
        this.dists = dists;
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

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    /**
     * Sets only the code and name; the other fields keep Java defaults (null, 0, 0.0), except
     * housingFlag, functionType and isDefault, which keep their declared start values.
     */
    public CityInfo(String cityCode, String cityName) {
        this.cityCode = cityCode;
        this.cityName = cityName;
    }

    public CityInfo() {

    }
}
