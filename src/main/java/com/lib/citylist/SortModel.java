package com.lib.citylist;

import com.aldelix.fytperson.entity.DistrictInfo;

import java.util.ArrayList;

/**
 * A row of the sorted city lists: the city's name and short code (jm), the key it is sorted and
 * grouped under (its first letter, or its province in the province list) and its districts.
 */
public class SortModel {
	private String name;
	private String jm;
	/**
	 * This is the first letter, "@" or "#" in the letter list, and the province name in the
	 * province list. PinyinComparator and both adapters read it.
	 */
	private String sortLetters;
	private ArrayList<DistrictInfo> distlist;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getJm() {
		return jm;
	}

	public void setJm(String jm) {
		this.jm = jm;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public ArrayList<DistrictInfo> getDistlist() {
		return distlist;
	}

	public void setDistlist(ArrayList<DistrictInfo> distlist) {
		this.distlist = distlist;
	}
}
