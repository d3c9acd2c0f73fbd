/*
 * Serializable holder of three string ids with plain accessors; no serialVersionUID is declared,
 * so the JVM computes one from the class shape.
 */
package com.manager.entity;

import java.io.Serializable;

public class AssessInfo implements Serializable{
	private String allId;
	private String forsaleId;
	private String leaseId;
	public String getAllId() {
		return allId;
	}
	public void setAllId(String allId) {
		this.allId = allId;
	}
	public String getForsaleId() {
		return forsaleId;
	}
	public void setForsaleId(String forsaleId) {
		this.forsaleId = forsaleId;
	}
	public String getLeaseId() {
		return leaseId;
	}
	public void setLeaseId(String leaseId) {
		this.leaseId = leaseId;
	}

	
}
