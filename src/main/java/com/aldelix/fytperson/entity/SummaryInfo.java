/*
 * Eight integer counters with plain getters and setters. The existing comments group them as
 * new-house and second-hand stock (existing and newly added), sale and lease states, and the same
 * two states for today.
 */
package com.aldelix.fytperson.entity;

import java.io.Serializable;

public class SummaryInfo implements Serializable {
	private static final long serialVersionUID = 829703192859776342L;
	// 存量新房
	private int ha;
	// 新增新房
	private int newHa;
	// 存量二手房
	private int pa;
	// 新增二手房
	private int oa;
	// 出售状态
	private int forsale;
	// 出租状态
	private int lease;
	// 出售状态
	private int forsaleToday;
	// 出租状态
	private int leaseToday;

	/**
	 * Counters that were never set read as 0, so a zero may mean no data rather than a real count.
	 */
	public int getHa() {
		return ha;
	}
	public void setHa(int ha) {
		this.ha = ha;
	}
	public int getNewHa() {
		return newHa;
	}
	public void setNewHa(int newHa) {
		this.newHa = newHa;
	}
	public int getPa() {
		return pa;
	}
	public void setPa(int pa) {
		this.pa = pa;
	}
	public int getOa() {
		return oa;
	}
	public void setOa(int oa) {
		this.oa = oa;
	}
	public int getForsale() {
		return forsale;
	}
	public void setForsale(int forsale) {
		this.forsale = forsale;
	}
	public int getLease() {
		return lease;
	}
	public void setLease(int lease) {
		this.lease = lease;
	}
	public int getForsaleToday() {
		return forsaleToday;
	}
	public void setForsaleToday(int forsaleToday) {
		this.forsaleToday = forsaleToday;
	}
	public int getLeaseToday() {
		return leaseToday;
	}
	public void setLeaseToday(int leaseToday) {
		this.leaseToday = leaseToday;
	}
	
	/**
	 * Static access to the serialization id, independent of any instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
