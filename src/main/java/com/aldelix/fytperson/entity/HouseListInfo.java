/*
 * Holds one page of house results as a plain serializable bean: setters store the paging numbers
 * and the list as given, and getters return them unchanged, with no checks between page, pageSize
 * and totalSize.
 */
package com.aldelix.fytperson.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a house list reply: the houses and the paging numbers.
 */
public class HouseListInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private int page;
	private int pageSize;
	private int totalSize;
	/**
	 * The same list object passed to setHouseInfos is returned; it is null until that setter is
	 * called.
	 */
	private ArrayList<HouseInfo> houseInfos;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	public ArrayList<HouseInfo> getHouseInfos() {
		return houseInfos;
	}

	public void setHouseInfos(ArrayList<HouseInfo> houseInfos) {
		this.houseInfos = houseInfos;
	}
}
