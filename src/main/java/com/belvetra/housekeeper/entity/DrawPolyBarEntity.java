/*
 * Groups an ordered list of DrawDataEntity points with six descriptive strings, among them min and
 * max kept as text. Callers fill it through the setters and read it back the same way. Nothing
 * here converts min or max to numbers or checks any point against them.
 */
package com.belvetra.housekeeper.entity;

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
	 * Starts as an empty list, so a new entity can take points at once. getmDataList returns this
	 * same list, so adding to the result changes the entity, while setmDataList replaces it and
	 * accepts null.
	 */
	ArrayList<DrawDataEntity> mDataList = new ArrayList<DrawDataEntity>();

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// The list is printed through ArrayList.toString, which calls each point's toString, so
		// the output grows with the number of points.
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
