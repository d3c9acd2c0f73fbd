/*
 * Groups what one drawn section needs: a caption, a gps string, a distance, and optionally a table
 * and a line-chart series. Both of those start null and stay null until set, so readers must check
 * each before use.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class DrawSectionEntity implements Serializable {
	private String mCaption = null; //说明性文本
	private String gps;
	/**
	 * Starts at 500 when setDistance is never called; no range is enforced, so zero or negative
	 * values are kept as given.
	 */
	private int	   distance = 500;
	private DrawTableEntity mDrawTable = null; //表格数据
	private DrawPolyBarEntity mDrawPolyBar = null; //折线数据
	public int getDistance() {
		return distance;
	}
	public String getGps() {
		return gps;
	}
	public String getmCaption() {
		return mCaption;
	}
	public DrawPolyBarEntity getmDrawPolyBar() {
		return mDrawPolyBar;
	}
	public DrawTableEntity getmDrawTable() {
		return mDrawTable;
	}
	public void setDistance(int distance) {
		this.distance = distance;
	}
	public void setGps(String gps) {
		this.gps = gps;
	}
	public void setmCaption(String mCaption) {
		this.mCaption = mCaption;
	}
	public void setmDrawPolyBar(DrawPolyBarEntity mDrawPolyBar) {
		this.mDrawPolyBar = mDrawPolyBar;
	}
	public void setmDrawTable(DrawTableEntity mDrawTable) {
		this.mDrawTable = mDrawTable;
	}
	/**
	 * Prints only the caption, table and series, so gps and distance do not show in logs.
	 */
	@Override
	public String toString() {
		return "DrawSectionEntity [mCaption=" + mCaption + ", mDrawTable="
				+ mDrawTable + ", mDrawPolyBar=" + mDrawPolyBar + "]";
	}
	
	
}
