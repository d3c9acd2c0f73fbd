/*
 * Name and price pair held as strings, both null until set. toString prints them as PriceEntity
 * [mValue=..., mVal=...], and CityPriceListEntity.toString embeds that text.
 */
package com.ixlezo.entity;

public class CityPriceEntity {
	/**
	* 名称
	*/
	private String mValue =null;  //名称
	
	/**
	* 价格 
	*/
	private String mVal =null;

	public String getmVal() {
		return mVal;
	}

	public String getmValue() {
		return mValue;
	}


	public void setmVal(String mVal) {
		this.mVal = mVal;
	}

	public void setmValue(String mValue) {
		this.mValue = mValue;
	}

	@Override
	public String toString() {
		return "PriceEntity [mValue=" + mValue + ", mVal="
				+ mVal + "]";
	}
	
	
}
