/*
 * Serializable holder for five per-user integer totals: commissioned lease and sale listings,
 * market value, collections and properties. Each total has a plain getter and setter, and no total
 * is derived from another.
 */
package com.aldelix.fytperson.entity;

import java.io.Serializable;

public class UserSummaryInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	// 委托出租房源数量
	private int houseCountLease;

	// 委托出售房源数量
	private int houseCountForsale;

	// 市场价值
	private int marketValue;

	// 收藏数量
	private int collectionCount;
	
	// 物业数量
	private int propertyCount;

	public int getHouseCountLease() {
		return houseCountLease;
	}

	public void setHouseCountLease(int houseCountLease) {
		this.houseCountLease = houseCountLease;
	}

	public int getHouseCountForsale() {
		return houseCountForsale;
	}

	public void setHouseCountForsale(int houseCountForsale) {
		this.houseCountForsale = houseCountForsale;
	}

	/**
	 * Market value is an int, so it holds whole numbers only; any fraction must be dropped before
	 * setting, and values above 2147483647 cannot be stored.
	 */
	public int getMarketValue() {
		return marketValue;
	}

	public void setMarketValue(int marketValue) {
		this.marketValue = marketValue;
	}

	public int getCollectionCount() {
		return collectionCount;
	}

	public void setCollectionCount(int collectionCount) {
		this.collectionCount = collectionCount;
	}

	public int getPropertyCount() {
		return propertyCount;
	}

	public void setPropertyCount(int propertyCount) {
		this.propertyCount = propertyCount;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
