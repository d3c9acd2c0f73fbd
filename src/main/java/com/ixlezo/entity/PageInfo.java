package com.ixlezo.entity;

import java.io.Serializable;

/**
 * 分页信息: how many results the whole list holds.
 */
public class PageInfo implements Serializable {
	/**
	 * Counts every result of the list, not only one page; defaults to 0.
	 */
	private int totalResults;

	public int getTotalResults() {
		return totalResults;
	}

	public void setTotalResults(int totalResults) {
		this.totalResults = totalResults;
	}
}
