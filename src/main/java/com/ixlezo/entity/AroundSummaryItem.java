package com.ixlezo.entity;

import java.io.Serializable;

/**
 * 周边配套汇总: one category around an estate (type code, its name, and how many places it holds).
 */
public class AroundSummaryItem implements Serializable {
	private String type;

	private String name;

	/**
	 * sortAroundSummary orders categories by this count.
	 */
	private int total;

	public AroundSummaryItem() {
	}

	/**
	 * total starts at 0; set it later with setTotal.
	 */
	public AroundSummaryItem(String type, String name) {
		this.type = type;
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
