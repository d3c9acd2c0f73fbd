package com.aldelix.fytperson.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A province of the city list with its cities; stored serialized with the list.
 */
public class ProvinceInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name;
	/**
	 * Null until set. The getter returns this same list, so changes through it change the stored
	 * province.
	 */
	private ArrayList<CityInfo> citylist;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<CityInfo> getCitylist() {
		return citylist;
	}

	public void setCitylist(ArrayList<CityInfo> citylist) {
		this.citylist = citylist;
	}
}
