/*
 * Holds a page of houses in two separate fields. items is typed with this package's HouseInfo, and
 * houseInfos is an ArrayList of com.lib.entity.HouseInfo. Neither list is copied into the other,
 * and only items goes with the page counters.
 */
package com.ixlezo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 房源列表: one page of houses (page, pageSize, totalSize, items).
 */
public class HouseListInfo implements Serializable {
	private int page;

	private int pageSize;

	private int totalSize;

	private List<HouseInfo> items;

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

	public List<HouseInfo> getItems() {
		return items;
	}

	public void setItems(List<HouseInfo> items) {
		this.items = items;
	}

	/**
	 * Fully qualified because the simple name HouseInfo already means this package's class here.
	 */
	private java.util.ArrayList<com.lib.entity.HouseInfo> houseInfos;

	public java.util.ArrayList<com.lib.entity.HouseInfo> getHouseInfos() {
		return houseInfos;
	}

	public void setHouseInfos(java.util.ArrayList<com.lib.entity.HouseInfo> houseInfos) {
		this.houseInfos = houseInfos;
	}
}
