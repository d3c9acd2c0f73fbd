/*
 * Serializable city record. jm and name are set by the two-argument constructor, distCode and
 * distName start empty, and distlist stays null until setDistlist is called.
 */
package com.aldelix.fytperson.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CityInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public String distCode="";//大区id
	public String distName="";//大区名称
	public String jm;//城市拼音
	public String name;//城市名称
	private ArrayList<DistrictInfo> distlist; // 该城市下的所有地区

	public CityInfo() {
	}

	/**
	 * The first argument is stored in jm; there is no separate city code field.
	 */
	public CityInfo(String ccode, String cname) {
		this.jm = ccode;
		this.name = cname;
	}

	public ArrayList<DistrictInfo> getDistlist() {
		return distlist;
	}

	public void setDistlist(ArrayList<DistrictInfo> distlist) {
		this.distlist = distlist;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getJm() {
		return jm;
	}

	public void setJm(String jm) {
		this.jm = jm;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
