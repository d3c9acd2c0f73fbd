/*
 * One page of TradeItemEntity results, built on BaseEntity. Next to the items it carries the page
 * number, the page size and the overall total, plus two further size counts, kfzSize and yqySize.
 * None of these figures is checked against items.size() or against each other, so callers paging
 * through must rely on totalSize and pageSize as they were set.
 */
package com.ixlezo.entity;

import java.util.List;

public class TradeResultEntity extends BaseEntity {
	private static final long serialVersionUID = 1L;
	/**
	 * The list is stored by reference and is null until setItems runs; changes made through
	 * getItems() show up in this object.
	 */
	private List<TradeItemEntity> items;
	private int kfzSize;
	private int page;
	private int pageSize;
	private int totalSize;
	private int yqySize;

	public List<TradeItemEntity> getItems() {
		return items;
	}

	public int getKfzSize() {
		return kfzSize;
	}

	public int getPage() {
		return page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getTotalSize() {
		return totalSize;
	}

	public int getYqySize() {
		return yqySize;
	}

	public void setItems(final List<TradeItemEntity> items) {
		this.items = items;
	}

	public void setKfzSize(final int kfzSize) {
		this.kfzSize = kfzSize;
	}

	public void setPage(final int page) {
		this.page = page;
	}

	public void setPageSize(final int pageSize) {
		this.pageSize = pageSize;
	}

	public void setTotalSize(final int totalSize) {
		this.totalSize = totalSize;
	}

	public void setYqySize(final int yqySize) {
		this.yqySize = yqySize;
	}

}
