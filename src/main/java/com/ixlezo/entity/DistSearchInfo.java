/*
 * Holds one district search result as a Serializable bean of plain getter and setter pairs, with
 * no derived values or checks.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class DistSearchInfo implements Serializable {
	/**
	 * All String fields start as null and the numeric fields as 0, so an unset price or count
	 * cannot be told apart from a real zero.
	 */
	private String distCode;
	private String distName;
	private String cityCode;
	private String cityName;
	/**
	 * price, salePrice and rentPrice are separate values. Nothing derives one from another or
	 * picks one by saleOrLease, which is stored as free text.
	 */
	private double price;
	private int totalProp;
	private String saleOrLease;
	private double salePrice;
	private double rentPrice;
	/**
	 * cnt and totalProp are independent counts.
	 */
	private int cnt;
	/**
	 * gpsbd, gpsgcj and gpswgs are each kept as a single string, so any coordinate parsing happens
	 * in callers.
	 */
	private String gpsbd;
	private String gpsgcj;
	private String gpswgs;
	
	
	
	public String getGpsbd() {
		return gpsbd;
	}
	public void setGpsbd(String gpsbd) {
		this.gpsbd = gpsbd;
	}
	public String getGpsgcj() {
		return gpsgcj;
	}
	public void setGpsgcj(String gpsgcj) {
		this.gpsgcj = gpsgcj;
	}
	public String getGpswgs() {
		return gpswgs;
	}
	public void setGpswgs(String gpswgs) {
		this.gpswgs = gpswgs;
	}
	public String getDistCode() {
		return distCode;
	}
	public String getDistName() {
		return distName;
	}
	public String getCityCode() {
		return cityCode;
	}
	public String getCityName() {
		return cityName;
	}
	public double getPrice() {
		return price;
	}
	public int getTotalProp() {
		return totalProp;
	}
	public String getSaleOrLease() {
		return saleOrLease;
	}
	public double getSalePrice() {
		return salePrice;
	}
	public double getRentPrice() {
		return rentPrice;
	}
	public int getCnt() {
		return cnt;
	}
	public void setDistCode(String distCode) {
		this.distCode = distCode;
	}
	public void setDistName(String distName) {
		this.distName = distName;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public void setTotalProp(int totalProp) {
		this.totalProp = totalProp;
	}
	public void setSaleOrLease(String saleOrLease) {
		this.saleOrLease = saleOrLease;
	}
	public void setSalePrice(double salePrice) {
		this.salePrice = salePrice;
	}
	public void setRentPrice(double rentPrice) {
		this.rentPrice = rentPrice;
	}
	public void setCnt(int cnt) {
		this.cnt = cnt;
	}
}
