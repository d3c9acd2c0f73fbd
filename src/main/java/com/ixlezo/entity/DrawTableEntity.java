/*
 * Holds one table as a message string plus an ordered list of DrawRowEntity rows. The list starts
 * empty, and getmRowList returns it as is, so rows appended through it belong to this entity.
 */
package com.ixlezo.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class DrawTableEntity implements Serializable {
	private String mMessage = null;
	private ArrayList<DrawRowEntity> mRowList = new ArrayList<DrawRowEntity>();
	public String getmMessage() {
		return mMessage;
	}
	public ArrayList<DrawRowEntity> getmRowList() {
		return mRowList;
	}
	public void setmMessage(String mMessage) {
		this.mMessage = mMessage;
	}
	public void setmRowList(ArrayList<DrawRowEntity> mRowList) {
		this.mRowList = mRowList;
	}
	@Override
	public String toString() {
		return "DrawTableEntity [mMessage=" + mMessage + ", mRowList="
				+ mRowList + "]";
	}
	
	
}
