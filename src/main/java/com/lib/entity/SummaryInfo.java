/*
 * Holds eight integer counts with plain accessors; each defaults to 0, so an unset count looks the
 * same as a real zero.
 */
package com.lib.entity;

import java.io.Serializable;

public class SummaryInfo implements Serializable{

	private int ha;
	private int newHa;
	private int lease;
	private int pa;
	private int oa;
	//在售
	private int forsale;
	//今日上新
	private int forsaleToday;
	private int leaseToday;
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
	 * Static accessor for the UID declared below; Java resolves fields by name, so declaring it
	 * after its use works.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	/**
	 * This is the same value as ResultInfo's UID, which is allowed since each class is checked on
	 * its own.
	 */
	private static final long serialVersionUID = 829703192859776342L;
}
