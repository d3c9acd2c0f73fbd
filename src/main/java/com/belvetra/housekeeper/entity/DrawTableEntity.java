/*
 * Holds a message and an ordered list of DrawRowEntity rows; DrawSectionEntity can carry it as its
 * table part.
 */
package com.belvetra.housekeeper.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class DrawTableEntity implements Serializable {
	private String mMessage = null;
	/**
	 * Starts empty, and the getter hands out this same list, so rows can be added through it
	 * without replacing the list.
	 */
	private ArrayList<DrawRowEntity> mRowList = new ArrayList<DrawRowEntity>();

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "DrawTableEntity [mMessage=" + mMessage + ", mRowList="
				+ mRowList + "]";
	}

	public String getmMessage() {
		return mMessage;
	}

	public void setmMessage(String mMessage) {
		this.mMessage = mMessage;
	}

	public ArrayList<DrawRowEntity> getmRowList() {
		return mRowList;
	}

	public void setmRowList(ArrayList<DrawRowEntity> mRowList) {
		this.mRowList = mRowList;
	}

}
