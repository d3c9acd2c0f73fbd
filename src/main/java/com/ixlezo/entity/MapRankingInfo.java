/*
 * Holds one row of a map ranking: place names and codes from province to town, a
 * latitude/longitude pair, a unit price, price and total figures with their like/link variants,
 * and a flag marking whether the row passes the current filter. Each member is a plain field with
 * a getter and setter; nothing is derived or checked. Rows are grouped in the rows list of
 * MapRankingResult. The class is Serializable without a declared serialVersionUID, so Java
 * computes one from the class structure, and adding or removing fields breaks reading instances
 * serialized before the change.
 */
package com.ixlezo.entity;

import java.io.Serializable;

/**
 *@description : 楼盘排名
 */

public class MapRankingInfo implements Serializable{

    /**
     * Typed as double, not as a date; the value is stored as given.
     */
    private double dateRange;

    /**
     * Count of prices behind this row; defaults to 0 when never set.
     */
    private int priceCount;

    private String cityCode;

    private String cityName;

    private String provinceCode;
    private String provinceName;
    private double totalLike;
    private double originLike;
    private double originLink;

    public double getPriceLink() {
        return priceLink;
    }

    public void setPriceLink(double priceLink) {
        this.priceLink = priceLink;
    }

    public double getPriceLike() {
        return priceLike;
    }

    public void setPriceLike(double priceLike) {
        this.priceLike = priceLike;
    }

    private double priceLike;
    private double priceLink;

    private String townCode;
    private double totalLink;
    private String townName;
    private String distName;
    private String distCode;
    /**
     * Coordinates default to 0.0 when the source leaves them out, so a zero pair cannot be told
     * apart from a missing position.
     */
    private double lat;
    private double lon;
    private double unitPrice;

    public boolean isAllow() {
        return isAllow;
    }

    public void setAllow(boolean allow) {
        isAllow = allow;
    }

    /**
     * Java default is false, so a row counts as not matching the filter until setAllow(true) is
     * called.
     */
    private boolean isAllow;//是否符合筛选条件

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getDateRange() {
        return dateRange;
    }

    public void setDateRange(double dateRange) {
        this.dateRange = dateRange;
    }

    public int getPriceCount() {
        return priceCount;
    }

    public void setPriceCount(int priceCount) {
        this.priceCount = priceCount;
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

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public double getTotalLike() {
        return totalLike;
    }

    public void setTotalLike(double totalLike) {
        this.totalLike = totalLike;
    }

    public double getOriginLike() {
        return originLike;
    }

    public void setOriginLike(double originLike) {
        this.originLike = originLike;
    }

    public double getOriginLink() {
        return originLink;
    }

    public void setOriginLink(double originLink) {
        this.originLink = originLink;
    }

    public String getTownCode() {
        return townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public double getTotalLink() {
        return totalLink;
    }

    public void setTotalLink(double totalLink) {
        this.totalLink = totalLink;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getDistName() {
        return distName;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public String getDistCode() {
        return distCode;
    }

    public void setDistCode(String distCode) {
        this.distCode = distCode;
    }

    public double getLon() {
        return lon;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }
}
