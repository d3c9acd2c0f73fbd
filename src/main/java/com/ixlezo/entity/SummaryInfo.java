/*
 * A serializable holder of twelve int counters, each set and read on its own through plain
 * accessors, with no checks and no derived values. Several counters come in sale and lease pairs,
 * and a plain total sits beside a "today" figure, but no code here ties one value to another.
 * Keeping the counters consistent is therefore up to the caller. Every field starts at 0, which
 * cannot be told apart from a count that was set to zero.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class SummaryInfo implements Serializable{
	/**
	 * A fixed stream version id. Keeping it lets stored serialized forms load after compatible
	 * field changes; changing it makes older streams fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 829703192859776342L;
	private int forsale;
	private int forsaleToday;
	private int ha;
	private int houseCountForsale;
	private int houseCountLease;
	private int lease;
    private int leaseToday;
    private int newHa;
    
    private int joinPropertyCount;
    private int propertyCount;
    private int oa;
    private int pa;

	public int getForsale() {
		return forsale;
	}
	public int getForsaleToday() {
		return forsaleToday;
	}
	public int getHa() {
		return ha;
	}
	public int getHouseCountForsale() {
		return houseCountForsale;
	}
	public int getHouseCountLease() {
		return houseCountLease;
	}
	public int getJoinPropertyCount() {
		return joinPropertyCount;
	}
	public int getLease() {
		return lease;
	}
	public int getLeaseToday() {
		return leaseToday;
	}
	public int getNewHa() {
		return newHa;
	}
	public int getOa() {
		return oa;
	}
	public int getPa() {
		return pa;
	}
	public int getPropertyCount() {
		return propertyCount;
	}
	public void setForsale(int forsale) {
		this.forsale = forsale;
	}
	public void setForsaleToday(int forsaleToday) {
		this.forsaleToday = forsaleToday;
	}
	public void setHa(int ha) {
		this.ha = ha;
	}
	public void setHouseCountForsale(int houseCountForsale) {
		this.houseCountForsale = houseCountForsale;
	}
	public void setHouseCountLease(int houseCountLease) {
		this.houseCountLease = houseCountLease;
	}
	public void setJoinPropertyCount(int joinPropertyCount) {
		this.joinPropertyCount = joinPropertyCount;
	}
	public void setLease(int lease) {
		this.lease = lease;
	}
	public void setLeaseToday(int leaseToday) {
		this.leaseToday = leaseToday;
	}
	public void setNewHa(int newHa) {
		this.newHa = newHa;
	}
	public void setOa(int oa) {
		this.oa = oa;
	}
	public void setPa(int pa) {
		this.pa = pa;
	}
	public void setPropertyCount(int propertyCount) {
		this.propertyCount = propertyCount;
	}
	/**
	 * A static, getter-style accessor for the stream version id. It returns the constant above and
	 * touches no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
