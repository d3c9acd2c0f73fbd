/*
 * Holds one point of drawing data: an Object x value, three string y values, and type and content
 * labels. It can be copied with clone.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class DrawDataEntity implements Cloneable,Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * mX may hold any object type; it is the only field whose type is not String.
	 */
	private Object mX = null;
	private String mY1 = null;
	private String mY2 = null;
	private String mY3;

	private String mPropType = null;
	private String mBldgType = null;

	private String mCont = null;


	public String getmBldgType() {
		return mBldgType;
	}

	public String getmCont() {
		return mCont;
	}

	public String getmPropType() {
		return mPropType;
	}

	public Object getmX() {
		return mX;
	}

	public String getmY1() {
		return mY1;
	}

	public String getmY2() {
		return mY2;
	}




	public void setmBldgType(String mBldgType) {
		this.mBldgType = mBldgType;
	}

	public void setmCont(String mCont) {
		this.mCont = mCont;
	}

	public void setmPropType(String mPropType) {
		this.mPropType = mPropType;
	}

	public void setmX(Object mX) {
		this.mX = mX;
	}

	public void setmY1(String mY1) {
		this.mY1 = mY1;
	}

	public void setmY2(String mY2) {
		this.mY2 = mY2;
	}

	public void setmY3(String mY3) {
		this.mY3 = mY3;
	}

	public String getmY3() {
		return mY3;
	}

	@Override
	public String toString() {
		return "DrawDataEntity [mX=" + mX + ", mY1=" + mY1
				+ ", mY2=" + mY2 + ", mPropType=" + mPropType + ", mBldgType="
				+ mBldgType + ", mCont=" + mCont + "]";
	}

	@Override
	public DrawDataEntity clone() {
		try {
			return  (DrawDataEntity) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
		
	}
	
	

}
