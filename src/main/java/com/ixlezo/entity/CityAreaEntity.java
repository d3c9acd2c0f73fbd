/*
 * Serializable triple of a name, an abbreviation and a unit, all strings that stay null until set.
 * toString labels the values with their field names under the prefix AreaEntity, so an unset
 * object prints AreaEntity [mValue=null, mJm=null, mU=null].
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class CityAreaEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	* 名称
	*/
	private String mValue =null;
	
	/**
	* 缩写 
	*/
	private String mJm =null;
	
	/**
	* 单位
	*/
	private String mU =null;

	public String getmJm() {
		return mJm;
	}

	public String getmU() {
		return mU;
	}

	public String getmValue() {
		return mValue;
	}

	public void setmJm(String mJm) {
		this.mJm = mJm;
	}

	
	public void setmU(String mU) {
		this.mU = mU;
	}

	public void setmValue(String mValue) {
		this.mValue = mValue;
	}

	@Override
	public String toString() {
		return "AreaEntity [mValue=" + mValue + ", mJm=" + mJm
				+ ", mU=" + mU + "]";
	}
	
	

	
}
