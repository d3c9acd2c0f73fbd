/*
 * Groups a caption with a DrawTableEntity and a DrawPolyBarEntity, either of which may stay null,
 * plus a distance and a gps string.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

public class DrawSectionEntity implements Serializable {
	private String mCaption = null;
	private DrawTableEntity mDrawTable = null;
	private DrawPolyBarEntity mDrawPolyBar = null;
	/**
	 * Starts at 500 rather than 0, so a section whose distance is never set still carries that
	 * value.
	 */
	private int distance = 500;
	private String gps;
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
	public DrawSectionEntity() {
		super();
	}
	@Override
	public String toString() {
		// distance and gps are left out of this text.
		return "DrawSectionEntity [mCaption=" + mCaption + ", mDrawTable="
				+ mDrawTable + ", mDrawPolyBar=" + mDrawPolyBar + "]";
	}

}
