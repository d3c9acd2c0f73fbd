/*
 * Serializable bundle of price figures for one place: its name and code fields, lease and sale
 * prices at its own, district and city levels, and related counts, ranges and units, plus a
 * propType int and a housingFlag int. Lease and sale values are paired field for field and kept as
 * strings, so formatting and parsing are left to the caller. The only logic is in the
 * constructors, which set the starting housingFlag.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class FindTrend implements Serializable {
	private String cityName ;
	private String distName ;
	private String distance ;
	private String haCode ;
	private String haName ;
	private String leaseCityPrice ;
	private String leaseDistPrice ;
	private String leaseNewCount ;
	private String leasePrice ;
	private String leasePriceLike ;
	private String leasePriceRange ;
	private String leasePriceUnit ;
	
	/**
	 * propType is an int here but a String in HaDetailEntityV3, so values moved between the two
	 * need conversion.
	 */
	private int propType ;
	/**
	 * The sale fields mirror the lease fields above one for one.
	 */
	private String saleCityPrice ;
	private String saleDistPrice ;
	private String saleNewCount ;
	private String salePrice ;
	private String salePriceLike ;
	private String salePriceRange ;
	private String salePriceUnit ;
	/**
	 * The initializer runs before either constructor body, so housingFlag stays 0 unless the int
	 * constructor or setHousingFlag overwrites it.
	 */
	private int housingFlag = 0;
	/**
	 * Sets housingFlag up front; every other field stays at its default (null or 0) until set.
	 */
	public FindTrend(int housingFlag) {
		super();
		this.housingFlag = housingFlag;
	}
	/**
	 * Declaring the int constructor removes the implicit no-argument one, so this keeps it
	 * available; it leaves housingFlag at 0.
	 */
	public FindTrend(){

	}
	public String getCityName() {
		return cityName;
	}
	public String getDistName() {
		return distName;
	}
	public String getDistance() {
		return distance;
	}
	public String getHaCode() {
		return haCode;
	}
	public String getHaName() {
		return haName;
	}
	public int getHousingFlag() {
		return housingFlag;
	}
	public String getLeaseCityPrice() {
		return leaseCityPrice;
	}
	public String getLeaseDistPrice() {
		return leaseDistPrice;
	}
	public String getLeaseNewCount() {
		return leaseNewCount;
	}
	public String getLeasePrice() {
		return leasePrice;
	}
	public String getLeasePriceLike() {
		return leasePriceLike;
	}
	public String getLeasePriceRange() {
		return leasePriceRange;
	}
	public String getLeasePriceUnit() {
		return leasePriceUnit;
	}
	public int getPropType() {
		return propType;
	}
	public String getSaleCityPrice() {
		return saleCityPrice;
	}
	public String getSaleDistPrice() {
		return saleDistPrice;
	}
	public String getSaleNewCount() {
		return saleNewCount;
	}
	public String getSalePrice() {
		return salePrice;
	}
	public String getSalePriceLike() {
		return salePriceLike;
	}
	public String getSalePriceRange() {
		return salePriceRange;
	}
	public String getSalePriceUnit() {
		return salePriceUnit;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setDistName(String distName) {
		this.distName = distName;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public void setHaCode(String haCode) {
		this.haCode = haCode;
	}
	public void setHaName(String haName) {
		this.haName = haName;
	}
	public void setHousingFlag(int housingFlag) {
		this.housingFlag = housingFlag;
	}
	public void setLeaseCityPrice(String leaseCityPrice) {
		this.leaseCityPrice = leaseCityPrice;
	}
	public void setLeaseDistPrice(String leaseDistPrice) {
		this.leaseDistPrice = leaseDistPrice;
	}
	public void setLeaseNewCount(String leaseNewCount) {
		this.leaseNewCount = leaseNewCount;
	}
	public void setLeasePrice(String leasePrice) {
		this.leasePrice = leasePrice;
	}
	public void setLeasePriceLike(String leasePriceLike) {
		this.leasePriceLike = leasePriceLike;
	}
	public void setLeasePriceRange(String leasePriceRange) {
		this.leasePriceRange = leasePriceRange;
	}
	public void setLeasePriceUnit(String leasePriceUnit) {
		this.leasePriceUnit = leasePriceUnit;
	}
	public void setPropType(int propType) {
		this.propType = propType;
	}
	public void setSaleCityPrice(String saleCityPrice) {
		this.saleCityPrice = saleCityPrice;
	}
	public void setSaleDistPrice(String saleDistPrice) {
		this.saleDistPrice = saleDistPrice;
	}
	public void setSaleNewCount(String saleNewCount) {
		this.saleNewCount = saleNewCount;
	}
	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}
	public void setSalePriceLike(String salePriceLike) {
		this.salePriceLike = salePriceLike;
	}
	public void setSalePriceRange(String salePriceRange) {
		this.salePriceRange = salePriceRange;
	}
	public void setSalePriceUnit(String salePriceUnit) {
		this.salePriceUnit = salePriceUnit;
	}
}
