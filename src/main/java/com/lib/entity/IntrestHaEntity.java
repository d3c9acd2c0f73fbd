/*
 * Records one area of interest by city code, area code, area name and creation time. All four are
 * strings that stay null until their setters are called, and none of them is checked or validated.
 */
package com.lib.entity;

/**
 * 感兴趣的片区Entity
 */
public class IntrestHaEntity {
	String cityCode = null;
	String haCode = null;
	String haName = null;
	String createTime = null;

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
