/*
 * Describes one drawable series as a message, a unit, two validity strings, min and max kept as
 * strings, and an ordered list of DrawDataEntity points.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class DrawPolyBarEntity implements Serializable {
	
	private String mMessage = null;
	private String mUnit = null;
	private String mValid = null;
	private String mValidata = null;
	/**
	 * mMin and mMax are stored as given and are not derived from mDataList.
	 */
	private String mMin = null;
	private String mMax = null;
	/**
	 * Package-private and created empty. getmDataList returns this live list, so callers add
	 * points in place, while setmDataList replaces it by reference.
	 */
	ArrayList<DrawDataEntity> mDataList =  new ArrayList<DrawDataEntity>();
	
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
	public DrawPolyBarEntity() {
		super();
	}
	@Override
	public String toString() {
		return "DrawPolyBarEntity [mMessage=" + mMessage + ", mUnit=" + mUnit
				+ ", mValid=" + mValid + ", mValidata=" + mValidata
				+ ", mMin=" + mMin + ", mMax=" + mMax + ", mDataList="
				+ mDataList + "]";
	}
	
}
