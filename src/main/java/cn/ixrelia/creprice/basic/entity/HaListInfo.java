/*
 * Holds one page of HaInfo records returned by a list query, along with paging counters, an
 * average price, status text and boolean flags. Gson fills the items list from the JSON key
 * position, or from items as an alternate. The class has no logic; each field is read and written
 * only through its own accessor pair.
 */
package cn.ixrelia.creprice.basic.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class HaListInfo implements Serializable {
	/**
	 * Changing this value breaks Java deserialization of instances that were serialized earlier.
	 */
	private static final long serialVersionUID = -8142403594686615775L;
	private double avgPrice;
	private String dataInfo;
	private String info;
	private boolean isBuy;
	private boolean isTry;
	/**
	 * Gson reads this list from the key position or from the alternate items, and writes it back
	 * under position.
	 */
	@SerializedName(alternate = { "items" }, value = "position")
	private ArrayList<HaInfo> items;
	/**
	 * page, pageSize, total and totalSize are stored independently. Nothing here derives one from
	 * another or checks them against the size of items.
	 */
	private int page;
	private int pageSize;
	private String scoretime;
	private int showCount;
	private String status;
	private int total;
	private int totalSize;
	private String type;

	public double getAvgPrice() {
		return avgPrice;
	}

	public String getDataInfo() {
		return dataInfo;
	}

	public String getInfo() {
		return info;
	}

	/**
	 * Returns the live list, or null when the source held neither key.
	 */
	public ArrayList<HaInfo> getItems() {
		return items;
	}

	public int getPage() {
		return page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public String getScoretime() {
		return scoretime;
	}

	public int getShowCount() {
		return showCount;
	}

	public String getStatus() {
		return status;
	}

	public int getTotal() {
		return total;
	}

	public int getTotalSize() {
		return totalSize;
	}

	public String getType() {
		return type;
	}

	public boolean isBuy() {
		return isBuy;
	}

	public boolean isTry() {
		return isTry;
	}

	public void setAvgPrice(double avgPrice) {
		this.avgPrice = avgPrice;
	}

	public void setBuy(boolean isBuy) {
		this.isBuy = isBuy;
	}

	public void setDataInfo(String dataInfo) {
		this.dataInfo = dataInfo;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setItems(ArrayList<HaInfo> items) {
		this.items = items;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setScoretime(String scoretime) {
		this.scoretime = scoretime;
	}

	public void setShowCount(int showCount) {
		this.showCount = showCount;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	public void setTry(boolean isTry) {
		this.isTry = isTry;
	}

	public void setType(String type) {
		this.type = type;
	}
}
