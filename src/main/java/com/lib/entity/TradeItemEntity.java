/*
 * Holds one trade record: ids, address parts, building area, floor and height, price, loan amount,
 * status, sale flag, customer name and phone, contract price, update time and two notes, all with
 * plain accessors and no validation. It extends BaseEntity and also declares Serializable itself,
 * so serialization covers these fields together with whatever the parent holds.
 */
package com.lib.entity;

import java.io.Serializable;

public class TradeItemEntity extends BaseEntity implements Serializable {

    private String tradeId;
    private String dealCode;
    private String distName;
    private String streetName;
    private String stno;
    private String haName;
    /**
     * A float keeps about seven significant digits, so an area such as 123456.78 is stored as
     * 123456.78125, not exactly.
     */
    private float bldgArea;

    /**
     * floor and height default to 0, and nothing checks that floor lies between 1 and height.
     */
    private int floor;
    private int height;

    /**
     * price is a double while loanAmount and contractPrice are strings, so comparing them needs
     * parsing by the caller.
     */
    private double price;
    private String loanAmount;
    /**
     * 交易状态
     */
    private int status = -1;
    /**
     * Starts true, so a new record counts as a sale until setSale(false) is called.
     */
    private boolean isSale = true; // 是否是出售房产

    /**
     * 客户姓名
     */
    private String customerName;
    /**
     * 客户电话
     */
    private String customerTel;
    /**
     * 成交价格
     */
    private String contractPrice;

    /**
     * The update time is kept as text, with no parsing or format check.
     */
    private String updateTime;

    /**
     * 经纪人委托说明
     */
    private String agencyNote;
    /**
     * 银行提示说明
     */
    private String bankNote;

    /**
     * A boolean getter named isSale with setter setSale follows the JavaBeans convention for a
     * property named sale, not isSale.
     */
    public boolean isSale() {
        return isSale;
    }

    public void setSale(boolean isSale) {
        this.isSale = isSale;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setDealCode(String dealCode) {
        this.dealCode = dealCode;
    }

    public String getDealCode() {
        return dealCode;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public String getDistName() {
        return distName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStno(String stno) {
        this.stno = stno;
    }

    public String getStno() {
        return stno;
    }

    public void setHaName(String haName) {
        this.haName = haName;
    }

    public String getHaName() {
        return haName;
    }

    public void setBldgArea(float bldgArea) {
        this.bldgArea = bldgArea;
    }

    public float getBldgArea() {
        return bldgArea;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public int getFloor() {
        return floor;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns -1 until setStatus runs, because that is the field's initializer; any other value is
     * whatever a caller stored.
     */
    public int getStatus() {
        return status;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public void setContractPrice(String contractPrice) {
        this.contractPrice = contractPrice;
    }

    public String getContractPrice() {
        return contractPrice;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getAgencyNote() {
        return agencyNote;
    }

    public void setAgencyNote(String agencyNote) {
        this.agencyNote = agencyNote;
    }

    public String getBankNote() {
        return bankNote;
    }

    public void setBankNote(String bankNote) {
        this.bankNote = bankNote;
    }
}
