/*
 * Holds a user's collection, for-sale, lease and property counts plus a market value, all as ints
 * that read 0 until set.
 */
package com.lib.entity;

import java.io.Serializable;

public class UserSummaryInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int collectionCount;
	private int houseCountForsale;
	private int houseCountLease;
	/**
	 * An int, so callers must narrow larger values before calling setMarketValue; anything past
	 * Integer.MAX_VALUE cannot be held.
	 */
	private int marketValue;
	private int propertyCount;
	
	public int getCollectionCount() {
		return collectionCount;
	}
	public int getHouseCountForsale() {
		return houseCountForsale;
	}
	public int getHouseCountLease() {
		return houseCountLease;
	}
	public int getMarketValue() {
		return marketValue;
	}
	public int getPropertyCount() {
		return propertyCount;
	}
	public void setCollectionCount(int collectionCount) {
		this.collectionCount = collectionCount;
	}
	public void setHouseCountForsale(int houseCountForsale) {
		this.houseCountForsale = houseCountForsale;
	}
	public void setHouseCountLease(int houseCountLease) {
		this.houseCountLease = houseCountLease;
	}
	public void setMarketValue(int marketValue) {
		this.marketValue = marketValue;
	}
	public void setPropertyCount(int propertyCount) {
		this.propertyCount = propertyCount;
	}
	
	/**
	 * A static accessor that always returns the constant 1L, the same value Java serialization
	 * uses for this class.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
