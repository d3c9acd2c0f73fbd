/*
 * Holds a city code, a latitude and longitude pair and a HaInfo, all given to the single
 * constructor. Because there is no no-argument constructor, every instance starts with all four
 * set, though the setters can later change any of them.
 */
package com.ixlezo.entity;

public class GpsToHaResult {
	private String cityCode;
	private double latitude,longitude;
	private HaInfo haInfo;
	
	public GpsToHaResult(String cityCode, double latitude, double longitude,
			HaInfo haInfo) {
		super();
		this.cityCode = cityCode;
		this.latitude = latitude;
		this.longitude = longitude;
		this.haInfo = haInfo;
	}
	public String getCityCode() {
		return cityCode;
	}
	public HaInfo getHaInfo() {
		return haInfo;
	}
	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setHaInfo(HaInfo haInfo) {
		this.haInfo = haInfo;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}



}
