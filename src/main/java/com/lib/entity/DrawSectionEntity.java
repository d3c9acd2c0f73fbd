/*
 * Groups one drawing section: a caption, an optional DrawTableEntity and an optional
 * DrawPolyBarEntity (both null until set), a distance and a GPS string. toString reports only the
 * caption, table and poly-bar, so distance and gps never appear in its output.
 */
package com.lib.entity;

import java.io.Serializable;

public class DrawSectionEntity implements Serializable {
	private String mCaption = null;
	private DrawTableEntity mDrawTable = null;
	private DrawPolyBarEntity mDrawPolyBar = null;
	
	/**
	 * Defaults to 500 when setDistance is never called; its comment marks the value as a range.
	 */
	private int distance=500;// 范围
	private String gps=null;
	@Override
	public String toString() {
		return "DrawSectionEntity [mCaption=" + mCaption + ", mDrawTable="
				+ mDrawTable + ", mDrawPolyBar=" + mDrawPolyBar + "]";
	}
	public int getDistance() {
		return distance;
	}
	public void setDistance(int distance) {
		this.distance = distance;
	}
	public String getGps() {
		return gps;
	}
	public void setGps(String gps) {
		this.gps = gps;
	}
	public String getmCaption() {
		return mCaption;
	}
	public void setmCaption(String mCaption) {
		this.mCaption = mCaption;
	}
	public DrawTableEntity getmDrawTable() {
		return mDrawTable;
	}
	public void setmDrawTable(DrawTableEntity mDrawTable) {
		this.mDrawTable = mDrawTable;
	}
	public DrawPolyBarEntity getmDrawPolyBar() {
		return mDrawPolyBar;
	}
	public void setmDrawPolyBar(DrawPolyBarEntity mDrawPolyBar) {
		this.mDrawPolyBar = mDrawPolyBar;
	}
}
