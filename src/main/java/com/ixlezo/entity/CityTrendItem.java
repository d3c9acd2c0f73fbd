/*
 * Groups three TrendInfoItem records, named sale, newHa and lease, with a distance that defaults
 * to 0. Each record stays null until its setter runs, so readers must check for null before use.
 */
package com.ixlezo.entity;

public class CityTrendItem {
	private TrendInfoItem saleInfo = null; 
	private TrendInfoItem newHaInfo = null;
	private TrendInfoItem leaseInfo = null; 
	private int distance = 0;
	
	
	public int getDistance() {
		return distance;
	}
	public TrendInfoItem getLeaseInfo() {
		return leaseInfo;
	}
	public TrendInfoItem getNewHaInfo() {
		return newHaInfo;
	}
	public TrendInfoItem getSaleInfo() {
		return saleInfo;
	}
	public void setDistance(int distance) {
		this.distance = distance;
	}
	public void setLeaseInfo(TrendInfoItem leaseInfo) {
		this.leaseInfo = leaseInfo;
	}
	public void setNewHaInfo(TrendInfoItem newHaInfo) {
		this.newHaInfo = newHaInfo;
	}
	public void setSaleInfo(TrendInfoItem saleInfo) {
		this.saleInfo = saleInfo;
	}
	
	
}
