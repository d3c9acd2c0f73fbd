/*
 * Holds seven string fields, message, status, dataInfo, success, zxcode, suitcode and returnid,
 * each kept as raw text, so callers do any comparing or parsing.
 */
package com.lib.entity;

import java.io.Serializable;

public class ResultInfo implements Serializable {

	/**
	 * The fixed UID keeps serialized copies readable after compatible field changes; SummaryInfo
	 * uses the same number, which does no harm because the UID is checked per class.
	 */
	private static final long serialVersionUID = 829703192859776342L;
	private String message;
	private String status;
	private String dataInfo;
	private String success;
	private String zxcode;
	private String suitcode;

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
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

	private String returnid;

	public void setReturnid(String returnid) {
		this.returnid = returnid;
	}

	public String getReturnid() {
		return returnid;
	}

	/**
	 * The method is static, so the constant can be read without an instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

}
