/*
 * Holds one page of a list response: paging counts, status and info text, an average price and a
 * list of HaInfo records. Gson fills the list from either a "position" or an "items" key.
 * getHaList and setHaList are aliases for items, and being Serializable lets the whole page,
 * including its HaInfo records, be serialized together.
 */
package com.ixlezo.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class HaListInfo implements Serializable {

	private static final long serialVersionUID = -8142403594686615775L;

	private String scoretime;

	private int total;

	private int showCount;

	private String status;

	private String info;

	private String type;

	private String dataInfo;

	private int page;

	private int pageSize;

	private double avgPrice;

	/**
	 * totalSize, total and showCount are separate counters; the class itself never derives one
	 * from another.
	 */
	private int totalSize;

	public int getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	public double getAvgPrice() {
		return avgPrice;
	}

	public void setAvgPrice(double avgPrice) {
		this.avgPrice = avgPrice;
	}

	public String getScoretime() {
		return scoretime;
	}

	public void setScoretime(String scoretime) {
		this.scoretime = scoretime;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getShowCount() {
		return showCount;
	}

	public void setShowCount(int showCount) {
		this.showCount = showCount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDataInfo() {
		return dataInfo;
	}

	public void setDataInfo(String dataInfo) {
		this.dataInfo = dataInfo;
	}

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

	/**
	 * Gson reads this list from either "position" or "items", but always writes it back under
	 * "position".
	 */
	@SerializedName(alternate = "items", value = "position")
	private ArrayList<HaInfo> items;

	public ArrayList<HaInfo> getItems() {
		return items;
	}

	public void setItems(ArrayList<HaInfo> items) {
		this.items = items;
	}

	public boolean isTry() {
		return isTry;
	}

	public void setTry(boolean aTry) {
		isTry = aTry;
	}

	/**
	 * isTry and isBuy default to false until their setters are called.
	 */
	private boolean isTry;

	public boolean isBuy() {
		return isBuy;
	}

	public void setBuy(boolean buy) {
		isBuy = buy;
	}

	private boolean isBuy;


	/**
	 * Returns the same list as getItems, so changes made through either name show through both.
	 */
	public ArrayList<HaInfo> getHaList() {
		return items;
	}

	public void setHaList(ArrayList<HaInfo> haList) {
		this.items = haList;
	}
}
