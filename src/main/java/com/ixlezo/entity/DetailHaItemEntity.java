/*
 * Serializable bean holding one mutable string pair, set through either constructor or the setters
 * and rendered as bracketed text by toString.
 */
package com.ixlezo.entity;

import java.io.Serializable;

/**
 * Name and value pair, both null until set.
 */
public class DetailHaItemEntity implements Serializable{

	private String mName;
	private String mValue;
	
	public String getmName() {
		return mName;
	}
	public String getmValue() {
		return mValue;
	}
	public void setmName(String mName) {
		this.mName = mName;
	}
	public void setmValue(String mValue) {
		this.mValue = mValue;
	}
	
	public DetailHaItemEntity() {
		super();
		mName = null;
		mValue = null;
	}
	/**
	 * Stores both arguments unchanged, so nulls are kept.
	 */
	public DetailHaItemEntity(String mName, String mValue) {
		this.mName = mName;
		this.mValue = mValue;
	}
	@Override
	public String toString() {
		// For name a and value b this yields DetailHaItemEntity [mName=a, mValue=b]; null fields
		// print as null.
		return "DetailHaItemEntity [mName=" + mName + ", mValue=" + mValue
				+ "]";
	}
}
