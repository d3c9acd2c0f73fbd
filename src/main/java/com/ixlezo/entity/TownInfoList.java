/*
 * A serializable monthly collection of TownInfoItem rows, with maximum and minimum values and a
 * count for each. Nothing here computes the extremes or counts from the rows, so they stay
 * whatever the caller set, even if the rows are replaced. The month is plain text with no format
 * check.
 */
package com.ixlezo.entity;

import java.io.Serializable;
import java.util.List;

public class TownInfoList implements Serializable {

	/**
	 * The max/min values and their counts are independent fields. Calling setRows with a new list
	 * leaves them stale unless they are set too.
	 */
	private int max367Count;
	private double maxData367Value;
	private int min367Count;
	private double minData367Value;
	private String month;
	/**
	 * The list reference is stored and returned as is, so changes made through getRows() show up
	 * in this object. It stays null until setRows is called.
	 */
	private List<TownInfoItem> rows;

	public int getMax367Count() {
		return max367Count;
	}

	public double getMaxData367Value() {
		return maxData367Value;
	}

	public int getMin367Count() {
		return min367Count;
	}

	public double getMinData367Value() {
		return minData367Value;
	}

	public String getMonth() {
		return month;
	}

	public List<TownInfoItem> getRows() {
		return rows;
	}

	public void setMax367Count(final int max367Count) {
		this.max367Count = max367Count;
	}

	public void setMaxData367Value(final double maxData367Value) {
		this.maxData367Value = maxData367Value;
	}

	public void setMin367Count(final int min367Count) {
		this.min367Count = min367Count;
	}

	public void setMinData367Value(final double minData367Value) {
		this.minData367Value = minData367Value;
	}

	public void setMonth(final String month) {
		this.month = month;
	}

	public void setRows(final List<TownInfoItem> rows) {
		this.rows = rows;
	}
}
