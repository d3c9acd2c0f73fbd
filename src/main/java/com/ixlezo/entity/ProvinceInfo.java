package com.ixlezo.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 省份信息: a province with its cities, as the city list (asset "citylist" and the server's
 * city list) gives it: code, name, citys.
 */
public class ProvinceInfo implements Serializable {
	private String code;

	private String name;

	/**
	 * getCitys and getCityList both return this same list, so a change made through one shows in
	 * the other.
	 */
	private ArrayList<CityInfo> citys; // 该省的城市集合

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	/** The older classes' name for name. */
	public String getProvinceName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<CityInfo> getCitys() {
		return citys;
	}

	/** The older screens' name for getCitys. */
	public ArrayList<CityInfo> getCityList() {
		return citys;
	}

	/**
	 * Stores the list that is passed in, not a copy.
	 */
	public void setCitys(ArrayList<CityInfo> citys) {
		this.citys = citys;
	}
}
