/*
 * Groups CityPriceEntity items under a type string; toString prints the list through each item's
 * own toString.
 */
package cn.ixrelia.creprice.basic.entity;

import java.util.ArrayList;

public class CityPriceListEntity {

	private String mPlType = null;

	/**
	 * Starts as an empty list, so getmPList returns non-null until setmPList replaces it; the
	 * field is package-visible.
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
		return "PriceListEntity [mPlType=" + mPlType + ", mPList=" + mPList
				+ "]";
	}

}
