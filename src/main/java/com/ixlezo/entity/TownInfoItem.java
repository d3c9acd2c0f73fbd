/*
 * A serializable per-town row. It carries the town's code and name, its district and city codes
 * and names, a lat/lon position, and sale and rent figures, each held as a count plus a total. It
 * is a plain data carrier: every getter returns its field unchanged and every setter overwrites
 * it. Nothing derives an average from a total and its count, and nothing checks that codes and
 * names agree. TownInfoList collects rows of this type.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class TownInfoItem implements Serializable {
	private String cityCode;
	private String cityName;
	/**
	 * A single double figure for the row. The code attaches no unit or range to it, so it reads
	 * 0.0 until set.
	 */
	private double data;
	private String distCode;
	private String distName;
	/**
	 * The coordinates are two independent doubles with no range check, so an unset position reads
	 * as 0.0, 0.0 rather than as missing.
	 */
	private double lat;
	private double like;
	private double link;
	
	private double lon;
	/**
	 * These are stored next to like and link as separate fields; setting one pair never updates
	 * the other.
	 */
	private double originLike;
	private double originLink;
	
	/**
	 * Counts and totals are kept apart, so callers must work out averages themselves and guard the
	 * zero case. For example, rentTotal / rentCount in double arithmetic gives NaN for 0.0 / 0 and
	 * Infinity for 1500.0 / 0, with no exception thrown.
	 */
	private int rentCount;
	private double rentTotal;
	private int saleCount;
	private double saleTotal;
	
	private String townCode;
	private String townName;
	
	public String getCityCode() {
		return cityCode;
	}
	public String getCityName() {
		return cityName;
	}
	public double getData() {
		return data;
	}
	public String getDistCode() {
		return distCode;
	}
	public String getDistName() {
		return distName;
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
	public double getOriginLike() {
		return originLike;
	}
	public double getOriginLink() {
		return originLink;
	}
	public int getRentCount() {
		return rentCount;
	}
	public double getRentTotal() {
		return rentTotal;
	}
	public int getSaleCount() {
		return saleCount;
	}
	public double getSaleTotal() {
		return saleTotal;
	}
	public String getTownCode() {
		return townCode;
	}
	public String getTownName() {
		return townName;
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
	public void setDistCode(String distCode) {
		this.distCode = distCode;
	}
	public void setDistName(String distName) {
		this.distName = distName;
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
	public void setOriginLike(double originLike) {
		this.originLike = originLike;
	}
	public void setOriginLink(double originLink) {
		this.originLink = originLink;
	}
	public void setRentCount(int rentCount) {
		this.rentCount = rentCount;
	}
	public void setRentTotal(double rentTotal) {
		this.rentTotal = rentTotal;
	}
	public void setSaleCount(int saleCount) {
		this.saleCount = saleCount;
	}
	public void setSaleTotal(double saleTotal) {
		this.saleTotal = saleTotal;
	}
	public void setTownCode(String townCode) {
		this.townCode = townCode;
	}
	public void setTownName(String townName) {
		this.townName = townName;
	}

}
