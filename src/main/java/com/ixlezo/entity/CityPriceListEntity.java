/*
 * A typed list of CityPriceEntity rows. The list starts empty rather than null, but setmPList
 * stores whatever it is given, null included, and getmPList returns the live list, not a copy.
 */
package com.ixlezo.entity;

import java.util.ArrayList;

public class CityPriceListEntity {
	/**
	* 列表类型
	*/
	private String mPlType =null;
	
	/**
	* 列表集合
	*/
	ArrayList<CityPriceEntity> mPList = new ArrayList<CityPriceEntity>();

	public ArrayList<CityPriceEntity> getmPList() {
		return mPList;
	}

	public String getmPlType() {
		return mPlType;
	}



	public void setmPList(ArrayList<CityPriceEntity> mPList) {
		this.mPList = mPList;
	}


	public void setmPlType(String mPlType) {
		this.mPlType = mPlType;
	}

	@Override
	public String toString() {
		return "PriceListEntity [mPlType=" + mPlType
				+ ", mPList=" + mPList + "]";
	}


	
}
