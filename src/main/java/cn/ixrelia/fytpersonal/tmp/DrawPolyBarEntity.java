/*
 * Serializable data for a chart: a message, a unit, two validity strings, a minimum and a maximum
 * kept as strings, and a list of DrawDataEntity points. It only stores and returns what its
 * setters are given, with no parsing or checks.
 */
package cn.ixrelia.fytpersonal.tmp;

import cn.ixrelia.creprice.basic.entity.DrawDataEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class DrawPolyBarEntity implements Serializable {

	private String mMessage;
	private String mUnit;
	private String mValid;
	private String mValidata;
	private String mMin;
	private String mMax;
	
	/**
	 * Package-private and returned directly by getmDataList, so callers fill it in place;
	 * setmDataList can replace it, even with null.
	 */
	ArrayList<DrawDataEntity> mDataList = new ArrayList<DrawDataEntity>();
	/**
	 * Sets every string to null, so getters return null until a value is assigned; only the data
	 * list starts non-null.
	 */
	public DrawPolyBarEntity() {
		super();
		mMessage = null;
		mUnit = null;
		mValid = null;
		mValidata  = null;
		mMin = null;
		mMax = null;
	}
	public ArrayList<DrawDataEntity> getmDataList() {
		return mDataList;
	}
	public String getmMax() {
		return mMax;
	}
	public String getmMessage() {
		return mMessage;
	}
	public String getmMin() {
		return mMin;
	}
	public String getmUnit() {
		return mUnit;
	}

	public String getmValid() {
		return mValid;
	}
	public String getmValidata() {
		return mValidata;
	}
	public void setmDataList(ArrayList<DrawDataEntity> mDataList) {
		this.mDataList = mDataList;
	}
	public void setmMax(String mMax) {
		this.mMax = mMax;
	}
	public void setmMessage(String mMessage) {
		this.mMessage = mMessage;
	}
	public void setmMin(String mMin) {
		this.mMin = mMin;
	}
	public void setmUnit(String mUnit) {
		this.mUnit = mUnit;
	}
	public void setmValid(String mValid) {
		this.mValid = mValid;
	}
	public void setmValidata(String mValidata) {
		this.mValidata = mValidata;
	}
	@Override
	public String toString() {
		return "DrawPolyBarEntity [mMessage=" + mMessage + ", mUnit=" + mUnit
				+ ", mValid=" + mValid + ", mValidata=" + mValidata + ", mMin="
				+ mMin + ", mMax=" + mMax + ", mDataList=" + mDataList + "]";
	}
	
}
