/*
 * Holds a distribution as a list of DistributionItemData rows plus max, min, len and a unit
 * string, all set from outside with no computation here.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;
import java.util.List;

public class DistributionResult implements Serializable {
	
	/**
	 * The fields are package-private, so same-package code can read or write them without the
	 * accessors; rows stays null until set.
	 */
	List<DistributionItemData> rows;
	double max;
	double min;
	double len;
	String unit;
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
