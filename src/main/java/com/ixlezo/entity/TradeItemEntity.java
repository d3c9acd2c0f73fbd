/*
 * A serializable record of one trade, built on BaseEntity. It holds the deal and trade ids, the
 * property location (district, estate name, street, stno), the floor against the total height, the
 * area, money figures with agency and bank notes, customer contact, a sale flag and a status code.
 * Contract price and loan amount are text while price is a double, so amounts arrive in two forms
 * and nothing here converts between them. All accessors are plain field reads and writes with no
 * validation. Only isSale (true) and status (-1) start with non-default values.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class TradeItemEntity extends BaseEntity implements Serializable {
	private String agencyNote;// 中介备注
	private String bankNote;// 银行备注
	/**
	 * A float rather than a double, so the area keeps only about seven significant digits; for
	 * example, 123.456789 reads back as about 123.45679.
	 */
	private float bldgArea;// 建筑面积
	private String contractPrice;// 合同金额
	private String customerName;// 客户姓名
	private String customerTel;// 客户电话
	private String dealCode;
	private String distName;
	/**
	 * Floor and height are separate ints with no check that floor <= height. Both read 0 until
	 * set, which looks the same as a real value of 0.
	 */
	private int floor;// 所在楼层
	private String haName;
	private int height;// 总楼层
	/**
	 * Starts as true, so a record built without calling setSale reports isSale() as true. The
	 * accessors follow the JavaBeans boolean pattern, with the "is" prefix dropped from the setter
	 * name.
	 */
	private boolean isSale = true;
	private String loanAmount;// 贷款金额
	/**
	 * A numeric price stored beside the text contractPrice; setting one never updates the other.
	 */
	private double price;
	/**
	 * Starts at -1 rather than 0, so a record whose status was never set can be told apart from
	 * one explicitly set to 0.
	 */
	private int status = -1;
	private String stno;
	private String streetName;
	private String tradeId;
	/**
	 * Kept as a String; no date parsing or format check is applied.
	 */
	private String updateTime;

	public String getAgencyNote() {
		return agencyNote;
	}

	public String getBankNote() {
		return bankNote;
	}

	public float getBldgArea() {
		return bldgArea;
	}

	public String getContractPrice() {
		return contractPrice;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getCustomerTel() {
		return customerTel;
	}

	public String getDealCode() {
		return dealCode;
	}

	public String getDistName() {
		return distName;
	}

	public int getFloor() {
		return floor;
	}

	public String getHaName() {
		return haName;
	}

	public int getHeight() {
		return height;
	}

	public String getLoanAmount() {
		return loanAmount;
	}

	public double getPrice() {
		return price;
	}

	public int getStatus() {
		return status;
	}

	public String getStno() {
		return stno;
	}

	public String getStreetName() {
		return streetName;
	}

	public String getTradeId() {
		return tradeId;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public boolean isSale() {
		return isSale;
	}

	public void setAgencyNote(final String agencyNote) {
		this.agencyNote = agencyNote;
	}

	public void setBankNote(final String bankNote) {
		this.bankNote = bankNote;
	}

	public void setBldgArea(final float bldgArea) {
		this.bldgArea = bldgArea;
	}

	public void setContractPrice(final String contractPrice) {
		this.contractPrice = contractPrice;
	}

	public void setCustomerName(final String customerName) {
		this.customerName = customerName;
	}

	public void setCustomerTel(final String customerTel) {
		this.customerTel = customerTel;
	}

	public void setDealCode(final String dealCode) {
		this.dealCode = dealCode;
	}

	public void setDistName(final String distName) {
		this.distName = distName;
	}

	public void setFloor(final int floor) {
		this.floor = floor;
	}

	public void setHaName(final String haName) {
		this.haName = haName;
	}

	public void setHeight(final int height) {
		this.height = height;
	}

	public void setLoanAmount(final String loanAmount) {
		this.loanAmount = loanAmount;
	}

	public void setPrice(final double price) {
		this.price = price;
	}

	public void setSale(final boolean isSale) {
		this.isSale = isSale;
	}

	public void setStatus(final int status) {
		this.status = status;
	}

	public void setStno(final String stno) {
		this.stno = stno;
	}

	public void setStreetName(final String streetName) {
		this.streetName = streetName;
	}

	public void setTradeId(final String tradeId) {
		this.tradeId = tradeId;
	}

	public void setUpdateTime(final String updateTime) {
		this.updateTime = updateTime;
	}

}
