/*
 * Describes a two-dimensional table as a message plus an ordered list of DrawRowEntity rows, each
 * holding its string cells. The row list starts empty, and its getter returns the live list rather
 * than a copy.
 */
package com.lib.entity;

import java.io.Serializable;
import java.util.ArrayList;

//二维表
public class DrawTableEntity implements Serializable {
	private String mMessage = null;
	private ArrayList<DrawRowEntity> mRowList = new ArrayList<DrawRowEntity>();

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
