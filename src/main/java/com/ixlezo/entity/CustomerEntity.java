/*
 * Holds one customer record as a mutable bean: every field is read and written through a plain
 * getter and setter pair, with no validation, derived values or shared state, and unlike its
 * neighbours in this package the class is not Serializable.
 */
package com.ixlezo.entity;

public class CustomerEntity {

	/**
	 * Fields have package access, so other classes in com.ixlezo.entity can read or write them
	 * directly and bypass the setters.
	 */
	String customerUID;
	/**
	 * bldgArea and floor are text fields that sit beside the numbered doubles bldgarea1/bldgarea2
	 * and floor1/floor2. Nothing converts between the text and numeric forms, so each must be set
	 * separately and the two forms may disagree.
	 */
	String bldgArea;
	double bldgarea1;
	double bldgarea2;
	String city;
	String customerName;
	String customerTel;
	String distName;
	String floor;
	double floor1;
	double floor2;
	String haName;
	String height;
	/**
	 * price, price1 and price2 are independent doubles. Like every numeric field here they start
	 * at 0, so an unset value reads as 0.
	 */
	double price;
	double price1;
	double price2;
	String sq;
	String streetName;
	/**
	 * tradeId defaults to 0 when it is never set.
	 */
	int tradeId;
	/**
	 * x and y are stored as given, with no range check.
	 */
	double x;
	double y;
	public String getBldgArea() {
		return bldgArea;
	}
	public double getBldgarea1() {
		return bldgarea1;
	}
	public double getBldgarea2() {
		return bldgarea2;
	}
	public String getCity() {
		return city;
	}
	public String getCustomerName() {
		return customerName;
	}
	public String getCustomerTel() {
		return customerTel;
	}
	public String getCustomerUID() {
		return customerUID;
	}
	public String getDistName() {
		return distName;
	}
	public String getFloor() {
		return floor;
	}
	public double getFloor1() {
		return floor1;
	}
	public double getFloor2() {
		return floor2;
	}
	public String getHaName() {
		return haName;
	}
	public String getHeight() {
		return height;
	}
	public double getPrice() {
		return price;
	}
	public double getPrice1() {
		return price1;
	}
	public double getPrice2() {
		return price2;
	}
	public String getSq() {
		return sq;
	}
	public String getStreetName() {
		return streetName;
	}
	public int getTradeId() {
		return tradeId;
	}
	public double getX() {
		return x;
	}
	public double getY() {
		return y;
	}
	public void setBldgArea(String bldgArea) {
		this.bldgArea = bldgArea;
	}
	public void setBldgarea1(double bldgarea1) {
		this.bldgarea1 = bldgarea1;
	}
	public void setBldgarea2(double bldgarea2) {
		this.bldgarea2 = bldgarea2;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public void setCustomerTel(String customerTel) {
		this.customerTel = customerTel;
	}
	public void setCustomerUID(String customerUID) {
		this.customerUID = customerUID;
	}
	public void setDistName(String distName) {
		this.distName = distName;
	}
	public void setFloor(String floor) {
		this.floor = floor;
	}
	public void setFloor1(double floor1) {
		this.floor1 = floor1;
	}
	public void setFloor2(double floor2) {
		this.floor2 = floor2;
	}
	public void setHaName(String haName) {
		this.haName = haName;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public void setPrice1(double price1) {
		this.price1 = price1;
	}
	public void setPrice2(double price2) {
		this.price2 = price2;
	}
	public void setSq(String sq) {
		this.sq = sq;
	}
	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}
	public void setTradeId(int tradeId) {
		this.tradeId = tradeId;
	}
	public void setX(double x) {
		this.x = x;
	}
	public void setY(double y) {
		this.y = y;
	}
	
}
