/*
 * Holds one line-chart series: a caption, a unit, a validity start and end, y-axis bounds kept as
 * strings, and an ordered list of DrawDataEntity points. It is a plain serializable holder, filled
 * through its setters and read back through its getters, with no checks or conversion in between.
 * mDataList starts as an empty list, so a new instance can take points without a null check, but
 * setmDataList replaces it outright, null included.
 */
package com.ixlezo.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class DrawPolyBarEntity implements Serializable {
	private String mMessage = null;//折线说明
	private String mUnit = null;//单位
	private String mValid = null;//有效开始时间
	private String mValidata = null;//有效结束时间
	private String mMin = null;
	private String mMax = null;//y轴最大范围
	/**
	 * Defaults to an empty string rather than null, unlike the other text fields, so callers can
	 * concatenate or test it before it is set.
	 */
	private String 	distName = "";
	/**
	 * Starts at 0 when never set; any int is accepted, since setLineFlag does not limit the range.
	 */
	private int lineFlag = 0;
	ArrayList<DrawDataEntity> mDataList = new ArrayList<DrawDataEntity>();
	
	public String getDistName() {
		return distName;
	}
	public int getLineFlag() {
		return lineFlag;
	}
	/**
	 * Returns the held list itself, not a copy, so points added through it land in this entity.
	 */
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
	public void setDistName(String distName) {
		this.distName = distName;
	}
	public void setLineFlag(int lineFlag) {
		this.lineFlag = lineFlag;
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
	
	
	/**
	 * Leaves out distName and lineFlag, so two series that differ only in those print the same.
	 */
	@Override
	public String toString() {
		return "DrawPolyBarEntity [mMessage=" + mMessage + ", mUnit=" + mUnit
				+ ", mValid=" + mValid + ", mValidata=" + mValidata + ", mMin="
				+ mMin + ", mMax=" + mMax + ", mDataList=" + mDataList + "]";
	}
	
	
	
}
