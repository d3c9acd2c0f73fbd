/*
 * Holds a distribution as a Serializable bean: len, min, max and unit describe it, and rows holds
 * the DistributionItemData entries.
 */
package com.ixlezo.entity;

import java.io.Serializable;
import java.util.List;

public class DistributionResult implements Serializable {
	
	/**
	 * These fields have package access. Nothing checks min against max or rows against them, and
	 * setRows keeps the caller's list.
	 */
	double len;
	double min;
	double max;
	String unit;
	List<DistributionItemData> rows;
	
	public double getLen() {
		return len;
	}

	public double getMax() {
		return max;
	}

	public double getMin() {
		return min;
	}
	public List<DistributionItemData> getRows() {
		return rows;
	}
	public String getUnit() {
		return unit;
	}
	public void setLen(double len) {
		this.len = len;
	}
	public void setMax(double max) {
		this.max = max;
	}
	public void setMin(double min) {
		this.min = min;
	}
	public void setRows(List<DistributionItemData> rows) {
		this.rows = rows;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	
}
