/*
 * Serializable detail record for one place, held as a flat set of fields: codes and names,
 * building figures, prices with their time fields, listing counts, a HaScore, an image URL and a
 * list of CarItem entries. Most numeric-looking values, such as build year, areas and rates, are
 * kept as strings; only the three prices (float) and four counts (int) are numeric. Nothing is
 * computed or validated: each setter stores its argument and each getter returns it. The exception
 * is the new and lease price getters, which widen the stored float to double.
 */
package com.ixlezo.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * With no explicit serialVersionUID, the runtime derives one from the class structure, so adding
 * or removing a field changes it and copies serialized earlier no longer load.
 */
public class HaDetailEntityV3 implements Serializable {

    /**
     * Area, greening and volume rate values are text: parse them before any arithmetic, and expect
     * null when unset.
     */
    private String  constArea;
    private String  groundArea;
    private String  greeningRate;
    private String  detail;
    /**
     * forsalePublish and leasePublish are ints stored apart from saleSum and leaseSum; nothing
     * here keeps them in step.
     */
    private int  forsalePublish;
    private int  leasePublish;
    private String  salePhases;
    /**
     * salePriceTime, newPriceTime and leasePriceTime are free strings; no date parsing or ordering
     * happens here.
     */
    private String  salePriceTime;
    /**
     * Stored as float, which holds about 7 significant digits: 12345678.9f is kept as 12345679.0,
     * so large prices lose their fractional part.
     */
    private float  salePrice;
    /**
     * Nested score object; null until setHascore is called.
     */
    private HaScore hascore;
    private String  bldgType;
    private String  buildYear;
    private String  distCode;
    /**
     * newPricePropTypeCode and newPriceTime relate to newPrice only by name; setting the price
     * does not touch them.
     */
    private String  newPricePropTypeCode;
    private String  distName;
    private String  newPriceTime;
    private String  haCode;
    private String  haClName;
    private String  volumeRate;
    /**
     * isNew is text, not a boolean, so checks compare its string value.
     */
    private String  isNew;
    /**
     * Two coordinate strings are kept side by side; the class never converts between them or
     * checks that they agree.
     */
    private String  wgs84GPS;
    /**
     * Counts default to 0, so an unset count reads the same as a count of zero.
     */
    private int  leaseSum;
    private float  newPrice;
    private String  priceType;
    /**
     * propType is a String here but an int in FindTrend, so convert one side before comparing the
     * two.
     */
    private String  propType;
    private String  streetCode;
    private String  propertyCost;
    private String  obAutomation;
    private String  obLevel;
    private String  obLift;
    private String  haName;
    private String  incomeHouse;
    private String  wyCoName;
    private String  leasePriceTime;
    private String  bd09GPS;
    private String  haClCode;
    private String  devCoName;
    private float leasePrice;
    private String  streetNo;
    private int saleSum;
    private String  streetName;

    /**
     * Unlike EstateListInfo's list, this stays null until setCarItem stores a list.
     */
    private ArrayList<CarItem> carItem;
    private String imageUrl;

    public String getConstArea() {
        return constArea;
    }

    public void setConstArea(String constArea) {
        this.constArea = constArea;
    }

    public String getGroundArea() {
        return groundArea;
    }

    public void setGroundArea(String groundArea) {
        this.groundArea = groundArea;
    }

    public String getGreeningRate() {
        return greeningRate;
    }

    public void setGreeningRate(String greeningRate) {
        this.greeningRate = greeningRate;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getForsalePublish() {
        return forsalePublish;
    }

    public void setForsalePublish(int forsalePublish) {
        this.forsalePublish = forsalePublish;
    }

    public int getLeasePublish() {
        return leasePublish;
    }

    public void setLeasePublish(int leasePublish) {
        this.leasePublish = leasePublish;
    }

    public String getSalePhases() {
        return salePhases;
    }

    public void setSalePhases(String salePhases) {
        this.salePhases = salePhases;
    }

    public String getSalePriceTime() {
        return salePriceTime;
    }

    public void setSalePriceTime(String salePriceTime) {
        this.salePriceTime = salePriceTime;
    }

    public float getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(float salePrice) {
        this.salePrice = salePrice;
    }

    public HaScore getHascore() {
        return hascore;
    }

    public void setHascore(HaScore hascore) {
        this.hascore = hascore;
    }

    public String getBldgType() {
        return bldgType;
    }

    public void setBldgType(String bldgType) {
        this.bldgType = bldgType;
    }

    public String getBuildYear() {
        return buildYear;
    }

    public void setBuildYear(String buildYear) {
        this.buildYear = buildYear;
    }

    public String getDistCode() {
        return distCode;
    }

    public void setDistCode(String distCode) {
        this.distCode = distCode;
    }

    public String getNewPricePropTypeCode() {
        return newPricePropTypeCode;
    }

    public void setNewPricePropTypeCode(String newPricePropTypeCode) {
        this.newPricePropTypeCode = newPricePropTypeCode;
    }

    public String getDistName() {
        return distName;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public String getNewPriceTime() {
        return newPriceTime;
    }

    public void setNewPriceTime(String newPriceTime) {
        this.newPriceTime = newPriceTime;
    }

    public String getHaCode() {
        return haCode;
    }

    public void setHaCode(String haCode) {
        this.haCode = haCode;
    }

    public String getHaClName() {
        return haClName;
    }

    public void setHaClName(String haClName) {
        this.haClName = haClName;
    }

    public String getVolumeRate() {
        return volumeRate;
    }

    public void setVolumeRate(String volumeRate) {
        this.volumeRate = volumeRate;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getWgs84GPS() {
        return wgs84GPS;
    }

    public void setWgs84GPS(String wgs84GPS) {
        this.wgs84GPS = wgs84GPS;
    }

    public int getLeaseSum() {
        return leaseSum;
    }

    public void setLeaseSum(int leaseSum) {
        this.leaseSum = leaseSum;
    }

    /**
     * Returns double while the setter takes float, so the stored float is widened:
     * setNewPrice(1.1f) reads back as 1.100000023841858, not 1.1.
     */
    public double getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(float newPrice) {
        this.newPrice = newPrice;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getPropType() {
        return propType;
    }

    public void setPropType(String propType) {
        this.propType = propType;
    }

    public String getStreetCode() {
        return streetCode;
    }

    public void setStreetCode(String streetCode) {
        this.streetCode = streetCode;
    }

    public String getPropertyCost() {
        return propertyCost;
    }

    public void setPropertyCost(String propertyCost) {
        this.propertyCost = propertyCost;
    }

    public String getObAutomation() {
        return obAutomation;
    }

    public void setObAutomation(String obAutomation) {
        this.obAutomation = obAutomation;
    }

    public String getObLevel() {
        return obLevel;
    }

    public void setObLevel(String obLevel) {
        this.obLevel = obLevel;
    }

    public String getObLift() {
        return obLift;
    }

    public void setObLift(String obLift) {
        this.obLift = obLift;
    }

    public String getHaName() {
        return haName;
    }

    public void setHaName(String haName) {
        this.haName = haName;
    }

    public String getIncomeHouse() {
        return incomeHouse;
    }

    public void setIncomeHouse(String incomeHouse) {
        this.incomeHouse = incomeHouse;
    }

    public String getWyCoName() {
        return wyCoName;
    }

    public void setWyCoName(String wyCoName) {
        this.wyCoName = wyCoName;
    }

    public String getLeasePriceTime() {
        return leasePriceTime;
    }

    public void setLeasePriceTime(String leasePriceTime) {
        this.leasePriceTime = leasePriceTime;
    }

    public String getBd09GPS() {
        return bd09GPS;
    }

    public void setBd09GPS(String bd09GPS) {
        this.bd09GPS = bd09GPS;
    }

    public String getHaClCode() {
        return haClCode;
    }

    public void setHaClCode(String haClCode) {
        this.haClCode = haClCode;
    }

    public String getDevCoName() {
        return devCoName;
    }

    public void setDevCoName(String devCoName) {
        this.devCoName = devCoName;
    }

    /**
     * Same float-to-double widening as getNewPrice, whereas getSalePrice returns the float
     * unchanged.
     */
    public double getLeasePrice() {
        return leasePrice;
    }

    public void setLeasePrice(float leasePrice) {
        this.leasePrice = leasePrice;
    }

    public String getStreetNo() {
        return streetNo;
    }

    public void setStreetNo(String streetNo) {
        this.streetNo = streetNo;
    }

    public int getSaleSum() {
        return saleSum;
    }

    /**
     * Any int is accepted, including negative values; no range check is made.
     */
    public void setSaleSum(int saleSum) {
        this.saleSum = saleSum;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public ArrayList<CarItem> getCarItem() {
        return carItem;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getCarItem.
     */
    public void setCarItem(ArrayList<CarItem> carItem) {
        this.carItem = carItem;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
