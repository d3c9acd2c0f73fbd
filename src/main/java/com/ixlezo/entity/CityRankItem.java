/*
 * Serializable row describing one city in a ranking: city and province codes and names,
 * coordinates, and numeric sale and rent figures. Every member only stores or returns a field, so
 * values come back exactly as set, with no rounding, range check or derived figure. CityRankList
 * carries these rows in its rows list.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class CityRankItem implements Serializable{
	private String cityCode;
	private String provinceCode;
	private String cityName;
	private String provinceName;
	private double lon;
	private double lat;
	/**
	 * like, data and link are plain doubles with no unit or range enforced here, and a row that
	 * never sets them reads 0.0.
	 */
	private double like;
	private double data;
	private double salePrice;
	private double rentPrice;
	private double rentTotal;
	private double link;
	/**
	 * Counts are ints. saleTotal is an int while rentTotal above is a double, so the two totals
	 * are not stored alike, and a fractional sale total would need a cast before setSaleTotal.
	 */
	private int saleCount;
	private int saleTotal;
	private int rentCount;
	public String getCityCode() {
		return cityCode;
	}
	public String getCityName() {
		return cityName;
	}
	public double getData() {
		return data;
	}
	public double getLat() {
		return lat;
	}
	public double getLike() {
		return like;
	}
	public double getLink() {
		return link;
	}
	public double getLon() {
		return lon;
	}
	public String getProvinceCode() {
		return provinceCode;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public int getRentCount() {
		return rentCount;
	}
	public double getRentPrice() {
		return rentPrice;
	}
	public double getRentTotal() {
		return rentTotal;
	}
	public int getSaleCount() {
		return saleCount;
	}
	public double getSalePrice() {
		return salePrice;
	}
	public int getSaleTotal() {
		return saleTotal;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setData(double data) {
		this.data = data;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	public void setLike(double like) {
		this.like = like;
	}
	public void setLink(double link) {
		this.link = link;
	}
	public void setLon(double lon) {
		this.lon = lon;
	}
	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public void setRentCount(int rentCount) {
		this.rentCount = rentCount;
	}
	public void setRentPrice(double rentPrice) {
		this.rentPrice = rentPrice;
	}
	public void setRentTotal(double rentTotal) {
		this.rentTotal = rentTotal;
	}
	public void setSaleCount(int saleCount) {
		this.saleCount = saleCount;
	}
	public void setSalePrice(double salePrice) {
		this.salePrice = salePrice;
	}
	public void setSaleTotal(int saleTotal) {
		this.saleTotal = saleTotal;
	}

	
	
}
