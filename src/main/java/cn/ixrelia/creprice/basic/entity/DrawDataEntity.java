/*
 * Holds one plotted point: an x value of any type, up to three y values as strings, and type and
 * content strings. It can be cloned and serialised.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

public class DrawDataEntity implements Cloneable,Serializable {
	/**
	 * A fixed serialVersionUID keeps serialised instances readable after recompilation, as long as
	 * the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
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
	public String getmY3() {
		return mY3;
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
	public DrawDataEntity() {
		super();
	}
	@Override
	public String toString() {
		// mY3 is not included in this text.
		return "DrawDataEntity [mX=" + mX + ", mY1=" + mY1 + ", mY2=" + mY2
				+ ", mPropType=" + mPropType + ", mBldgType=" + mBldgType
				+ ", mCont=" + mCont + "]";
	}
	
	/**
	 * Makes a shallow copy through Object.clone, so the strings and mX are shared with the
	 * original, and changes to an mX object show through both. The catch exists only for the
	 * checked exception, since this class implements Cloneable.
	 */
	@Override
	public DrawDataEntity clone() {
		try {
			return (DrawDataEntity) super.clone();
		} catch (CloneNotSupportedException exception) {
			throw new RuntimeException(exception);
		}
	}

}
