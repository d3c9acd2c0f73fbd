/*
 * Serializable pair of LayoutQuoteEntity lists, one for lease and one for sale; both start null
 * and are stored and returned by reference through plain getters and setters.
 */
package com.ixlezo.entity;

import java.io.Serializable;
import java.util.List;

public class FindRoomType implements Serializable {
	private List<LayoutQuoteEntity> leaseHouseType;
	private List<LayoutQuoteEntity> saleHouseType;
	public List<LayoutQuoteEntity> getLeaseHouseType() {
		return leaseHouseType;
	}
	public List<LayoutQuoteEntity> getSaleHouseType() {
		return saleHouseType;
	}
	public void setLeaseHouseType(List<LayoutQuoteEntity> leaseHouseType) {
		this.leaseHouseType = leaseHouseType;
	}
	public void setSaleHouseType(List<LayoutQuoteEntity> saleHouseType) {
		this.saleHouseType = saleHouseType;
	}

}
