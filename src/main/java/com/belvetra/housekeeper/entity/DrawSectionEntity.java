/*
 * Pairs a caption with an optional DrawTableEntity and an optional DrawPolyBarEntity, both null at
 * first. Nothing here requires exactly one of them to be set, so readers must check each for null.
 */
package com.belvetra.housekeeper.entity;

import java.io.Serializable;

public class DrawSectionEntity implements Serializable {
	private String mCaption = null;

	private DrawTableEntity mDrawTable = null;
	private DrawPolyBarEntity mDrawPolyBar = null;

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Nests the toString output of the table and the chart, printing null for whichever part
		// is unset.
		return "DrawSectionEntity [mCaption=" + mCaption + ", mDrawTable="
				+ mDrawTable + ", mDrawPolyBar=" + mDrawPolyBar + "]";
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
