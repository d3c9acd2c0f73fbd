/*
 * Holds one district's entry in a ranking as a Serializable bean of plain getter and setter pairs,
 * with no derived values or validation.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class DistrictRankItem implements Serializable {

	/**
	 * data is a single double with no unit recorded here; its meaning depends on the code that
	 * sets it.
	 */
	private double data;
	private String distName;
	private String distCode;
	private String cityName;
	private String cityCode;
	/**
	 * saleCount and rentCount are ints, while rentTotal and saleTotal below are doubles. The pairs
	 * are stored independently, and nothing keeps them consistent.
	 */
	private int saleCount;
	private int rentCount;
	/**
	 * lat and lon are stored as given, with no range check, and default to 0.
	 */
	private double lat;
	private double lon;
	/**
	 * link and like are plain doubles, set independently of every other field.
	 */
	private double link;
	private double like;
	private double rentTotal;
	private double saleTotal;
	public double getData() {
		return data;
	}
	public String getDistName() {
		return distName;
	}
	public String getDistCode() {
		return distCode;
	}
	public String getCityName() {
		return cityName;
	}
	public String getCityCode() {
		return cityCode;
	}
	public int getSaleCount() {
		return saleCount;
	}
	public int getRentCount() {
		return rentCount;
	}
	public double getLat() {
		return lat;
	}
	public double getLon() {
		return lon;
	}
	public double getLink() {
		return link;
	}
	public double getLike() {
		return like;
	}
	public double getRentTotal() {
		return rentTotal;
	}
	public double getSaleTotal() {
		return saleTotal;
	}
	public void setData(double data) {
		this.data = data;
	}
	public void setDistName(String distName) {
		this.distName = distName;
	}
	public void setDistCode(String distCode) {
		this.distCode = distCode;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public void setSaleCount(int saleCount) {
		this.saleCount = saleCount;
	}
	public void setRentCount(int rentCount) {
		this.rentCount = rentCount;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	public void setLon(double lon) {
		this.lon = lon;
	}
	public void setLink(double link) {
		this.link = link;
	}
	public void setLike(double like) {
		this.like = like;
	}
	public void setRentTotal(double rentTotal) {
		this.rentTotal = rentTotal;
	}
	public void setSaleTotal(double saleTotal) {
		this.saleTotal = saleTotal;
	}
	
}
