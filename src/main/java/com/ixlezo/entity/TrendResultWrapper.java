/*
 * Pairs a TrendResult with an int distance and a code, all three passed to the only constructor,
 * plus a latitude and longitude that start at 0.0 and must be set afterwards. Every field can
 * later be replaced through its setter, so the wrapper keeps no fixed link between the result and
 * the code.
 */
package com.ixlezo.entity;

public class TrendResultWrapper {
	
	private String haCode;
	private int distance;
	private TrendResult result;

	private double latitude;
	private double longitude;
	
	/**
	 * The code argument is stored as haCode. This is the only constructor, so creating an instance
	 * always requires all three values, and no no-argument constructor exists for reflection-based
	 * creation.
	 */
	public TrendResultWrapper(TrendResult result, int distance, String code) {
		this.result = result;
		this.distance = distance;
		this.haCode = code;
	}

	public int getDistance() {
		return distance;
	}


	 public String getHaCode() {
		return haCode;
	}

	
	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public TrendResult getResult() {
		return result;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setHaCode(final String haCode) {
		this.haCode = haCode;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}


	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	 public void setResult(TrendResult result) {
		this.result = result;
	}



}
