/*
 * Holds a city code, a community code, a community name and a creation time as strings, each
 * explicitly null at start. The fields are package-private, so classes in the same package can
 * bypass the accessors.
 */
package cn.ixrelia.creprice.basic.entity;

/**
 * 用户关注小区信息 实体
 */
public class IntrestHaEntity {

	String cityCode = null;
	String haCode = null;
	String haName = null;
	String createTime = null;

	public String getCityCode() {
		return cityCode;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getHaCode() {
		return haCode;
	}

	public String getHaName() {
		return haName;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setHaCode(String haCode) {
		this.haCode = haCode;
	}

	public void setHaName(String haName) {
		this.haName = haName;
	}

	
}
