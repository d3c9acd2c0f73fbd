package com.ixlezo.entity;

import java.io.Serializable;

/**
 * 区县信息: one district of a city in the city list (code, name, lon, lat, level).
 */
public class DistrictInfo implements Serializable {
	private String code;// 区县代码

	private String name;// 区县名称

	/**
	 * lon, lat and level have no setters and default to 0.
	 */
	private double lon;// 经度
	private double lat;// 纬度
	private int level;// 地区等级

	/**
	 * getDistCode and getId read the same field, as do getDistName and getName. Setting one
	 * changes what both return.
	 */
	public String getDistCode() {
		return code;
	}

	public void setDistCode(String distCode) {
		this.code = distCode;
	}

	public String getDistName() {
		return name;
	}

	public void setDistName(String distName) {
		this.name = distName;
	}

	/** The older screens' names for code and name. */
	public String getId() {
		return code;
	}

	public String getName() {
		return name;
	}

	public double getLon() {
		return lon;
	}

	public double getLat() {
		return lat;
	}

	public int getLevel() {
		return level;
	}
}
