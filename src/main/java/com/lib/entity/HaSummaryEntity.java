/*
 * Carries a type, a fold value, a min/max pair and an integer flag as a plain holder with no
 * checks between the fields.
 */
package com.lib.entity;

import java.io.Serializable;

public class HaSummaryEntity implements Serializable
{
	private static final long serialVersionUID = 5465142002093539137L;
	private String mType, mFold;
	private String mMin, mMax;
	/**
	 * An int that is 0 until setHousingFlag is called.
	 */
	private int mHousingFlag;

	public int getHousingFlag() {
		return mHousingFlag;
	}

	public String getmFold() {
		return mFold;
	}

	public String getmMax() {
		return mMax;
	}

	public String getmMin() {
		return mMin;
	}

	public String getmType() {
		return mType;
	}

	public void setHousingFlag(int flag) {
		mHousingFlag = flag;
	}

	public void setmFold(String mFold) {
		this.mFold = mFold;
	}

	public void setmMax(String mMax) {
		this.mMax = mMax;
	}

	public void setmMin(String mMin) {
		this.mMin = mMin;
	}

	public void setmType(String mType) {
		this.mType = mType;
	}

	/**
	 * Prints the four strings but not mHousingFlag.
	 */
	@Override
	public String toString() {
		return "HaSummaryEntity [mType=" + mType + ", mFold=" + mFold + ", mMin=" + mMin + ", mMax=" + mMax + "]";
	}
}
