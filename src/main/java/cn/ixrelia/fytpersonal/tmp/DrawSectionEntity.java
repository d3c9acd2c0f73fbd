/*
 * Serializable section that pairs a caption with an optional DrawTableEntity and an optional
 * DrawPolyBarEntity, plus two extra strings named haqnt and dqnt. Every field starts null, so
 * callers must check which parts a given section carries.
 */
package cn.ixrelia.fytpersonal.tmp;

import java.io.Serializable;

public class DrawSectionEntity implements Serializable {
	
	private String mCaption;
	private DrawTableEntity mDrawTable;
	private DrawPolyBarEntity mDrawPolyBar;
	
	/**
	 * These two strings are left out of toString, so a printed section does not show them.
	 */
	private String haqnt = null;
	private String dqnt = null;

	public DrawSectionEntity() {
		super();
		mCaption = null;
		mDrawTable= null;
		mDrawPolyBar = null;
	}

	public String getDqnt() {
		return dqnt;
	}

	public String getHaqnt() {
		return haqnt;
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
	public void setDqnt(String dqnt) {
		this.dqnt = dqnt;
	}
	public void setHaqnt(String haqnt) {
		this.haqnt = haqnt;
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
	@Override
	public String toString() {
		return "DrawSectionEntity [mCaption=" + mCaption + ", mDrawTable="
				+ mDrawTable + ", mDrawPolyBar=" + mDrawPolyBar + "]";
	}
	
}
