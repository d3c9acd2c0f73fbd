/*
 * Holds the data for one poly-bar drawing: a message, a unit, two validity strings, min and max
 * bounds kept as text, and a list of DrawDataEntity points. All access goes through plain getters
 * and setters with no parsing or checks, so nothing here compares the min and max bounds with the
 * data.
 */
package com.lib.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class DrawPolyBarEntity implements Serializable {
	private String mMessage = null;
	private String mUnit = null;
	private String mValid = null;
	private String mValidata = null;
	private String mMin = null;
	private String mMax = null;
	/**
	 * Starts as an empty list, so getmDataList returns non-null until setmDataList(null) is
	 * called. The getter hands back the live list, so callers can add points without using the
	 * setter.
	 */
	ArrayList<DrawDataEntity> mDataList = new ArrayList<DrawDataEntity>();

	@Override
	public String toString() {
		return "DrawPolyBarEntity [mMessage=" + mMessage + ", mUnit=" + mUnit
				+ ", mValid=" + mValid + ", mValidata=" + mValidata + ", mMin="
				+ mMin + ", mMax=" + mMax + ", mDataList=" + mDataList + "]";
	}

	public String getmMessage() {
		return mMessage;
	}

	public void setmMessage(String mMessage) {
		this.mMessage = mMessage;
	}

	public String getmUnit() {
		return mUnit;
	}

	public void setmUnit(String mUnit) {
		this.mUnit = mUnit;
	}

	public String getmValid() {
		return mValid;
	}

	public void setmValid(String mValid) {
		this.mValid = mValid;
	}

	public String getmValidata() {
		return mValidata;
	}

	public void setmValidata(String mValidata) {
		this.mValidata = mValidata;
	}

	public ArrayList<DrawDataEntity> getmDataList() {
		return mDataList;
	}

	public void setmDataList(ArrayList<DrawDataEntity> mDataList) {
		this.mDataList = mDataList;
	}

	public String getmMin() {
		return mMin;
	}

	public void setmMin(String mMin) {
		this.mMin = mMin;
	}

	public String getmMax() {
		return mMax;
	}

	public void setmMax(String mMax) {
		this.mMax = mMax;
	}
}
