/*
 * Serializable string holder for an operation result: return id, success, suitcode, zxcode,
 * message, status and a dataInfo payload, each with a plain getter and setter. success and status
 * stay strings rather than booleans or numbers, so the class does no comparison or conversion.
 */
package com.aldelix.fytperson.entity;

import java.io.Serializable;

public class ResultInfo implements Serializable{
	private static final long serialVersionUID = 829703192859776342L;
	private String returnid;
	private String success;
	private String suitcode;
	private String zxcode;
	private String message;
	private String status;
	/**
	 * dataInfo holds its payload as a single string; this class does not parse any structure
	 * inside it.
	 */
	private String dataInfo;
	public String getReturnid() {
		return returnid;
	}
	public void setReturnid(String returnid) {
		this.returnid = returnid;
	}
	public String getSuccess() {
		return success;
	}
	public void setSuccess(String success) {
		this.success = success;
	}
	/**
	 * Static, so it can be called without an instance; it returns the fixed serialization id.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getSuitcode() {
		return suitcode;
	}
	public void setSuitcode(String suitcode) {
		this.suitcode = suitcode;
	}
	public String getZxcode() {
		return zxcode;
	}
	public void setZxcode(String zxcode) {
		this.zxcode = zxcode;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}	
	public String getDataInfo() {
		return dataInfo;
	}
	public void setDataInfo(String dataInfo) {
		this.dataInfo = dataInfo;
	}
	
}
