/*
 * Holds one data point for a drawing: an untyped x value, two y strings and three more descriptive
 * strings, all null until set. The accessors store and return references as given, with no checks.
 * toString prints every field, and clone gives a shallow copy.
 */
package com.belvetra.housekeeper.entity;

import java.io.Serializable;

public class DrawDataEntity implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Typed as Object, so any value can be stored here; clone shares this reference rather than
	 * copying the object behind it.
	 */
	private Object mX = null;
	private String mY1 = null;
	private String mY2 = null;
	private String mPropType = null;
	private String mBldgType = null;
	private String mCont = null;

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "DrawDataEntity [mX=" + mX + ", mY1=" + mY1 + ", mY2=" + mY2
				+ ", mPropType=" + mPropType + ", mBldgType=" + mBldgType
				+ ", mCont=" + mCont + "]";
	}

	public Object getmX() {
		return mX;
	}

	public void setmX(Object mX) {
		this.mX = mX;
	}

	public String getmY1() {
		return mY1;
	}

	public void setmY1(String mY1) {
		this.mY1 = mY1;
	}

	public String getmY2() {
		return mY2;
	}

	public void setmY2(String mY2) {
		this.mY2 = mY2;
	}

	public String getmPropType() {
		return mPropType;
	}

	public void setmPropType(String mPropType) {
		this.mPropType = mPropType;
	}

	public String getmBldgType() {
		return mBldgType;
	}

	public void setmBldgType(String mBldgType) {
		this.mBldgType = mBldgType;
	}

	public String getmCont() {
		return mCont;
	}

	public void setmCont(String mCont) {
		this.mCont = mCont;
	}

	@Override
	public DrawDataEntity clone() throws CloneNotSupportedException {
		DrawDataEntity ret = null;
		try {
			// Cannot fail here because the class implements Cloneable; the catch wraps the checked
			// exception in an unchecked RuntimeException.
			ret = (DrawDataEntity) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
		return ret;
	}

}
