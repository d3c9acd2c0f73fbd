/*
 * Serializable ranking result holding a list of CityRankItem rows, a month label, and summary
 * bounds for counts and data values, one set plain and one set marked 367. The bounds are stored
 * as given. Nothing here derives them from rows, so they match the rows only if the producer set
 * them together.
 */
package com.ixlezo.entity;

import java.io.Serializable;
import java.util.List;

public class CityRankList implements Serializable  {
	/**
	 * Null until setRows. The getter returns the stored list itself.
	 */
	private List<CityRankItem> rows;
	/**
	 * Maximum counts are longs while minimum counts are ints, so a minimum above Integer.MAX_VALUE
	 * cannot be stored.
	 */
	private long maxCount;
	private long max367Count;
	private double maxDataValue;
	private double minData367Value;
	private double minDataValue;
	private double maxData367Value;
	private int minCount;
	private int min367Count;
	/**
	 * A free string; no format is checked.
	 */
	private String month;
	public long getMax367Count() {
		return max367Count;
	}
	public long getMaxCount() {
		return maxCount;
	}
	public double getMaxData367Value() {
		return maxData367Value;
	}
	public double getMaxDataValue() {
		return maxDataValue;
	}
	public int getMin367Count() {
		return min367Count;
	}
	public int getMinCount() {
		return minCount;
	}
	public double getMinData367Value() {
		return minData367Value;
	}
	public double getMinDataValue() {
		return minDataValue;
	}
	public String getMonth() {
		return month;
	}
	public List<CityRankItem> getRows() {
		return rows;
	}
	public void setMax367Count(long max367Count) {
		this.max367Count = max367Count;
	}
	public void setMaxCount(long maxCount) {
		this.maxCount = maxCount;
	}
	public void setMaxData367Value(double maxData367Value) {
		this.maxData367Value = maxData367Value;
	}
	public void setMaxDataValue(double maxDataValue) {
		this.maxDataValue = maxDataValue;
	}
	public void setMin367Count(int min367Count) {
		this.min367Count = min367Count;
	}
	public void setMinCount(int minCount) {
		this.minCount = minCount;
	}
	public void setMinData367Value(double minData367Value) {
		this.minData367Value = minData367Value;
	}
	public void setMinDataValue(double minDataValue) {
		this.minDataValue = minDataValue;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public void setRows(List<CityRankItem> rows) {
		this.rows = rows;
	}

	
}
