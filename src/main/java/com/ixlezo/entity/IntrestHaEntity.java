/*
 * Holds a city code, a ha code and name, and a creation time for one entry; the fields have
 * package access.
 */
package com.ixlezo.entity;

public class IntrestHaEntity {

	/**
	 * The explicit null initializers match Java's default for fields, so every getter returns null
	 * until its setter runs.
	 */
	String cityCode =null;
	String haCode =null;
	String haName =null;
	String createTime =null;
	public String getCityCode() {
		return cityCode;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public String getHaCode() {
		return haCode;
	}
	public void setHaCode(String haCode) {
		this.haCode = haCode;
	}
	public String getHaName() {
		return haName;
	}
	public void setHaName(String haName) {
		this.haName = haName;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

}
