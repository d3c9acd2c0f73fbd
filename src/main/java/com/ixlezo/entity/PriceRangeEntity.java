package com.ixlezo.entity;

import java.io.Serializable;

/**
 * 价格区间: one price range of a list filter (min, max, unit, and how many houses it holds).
 */
public class PriceRangeEntity implements Serializable {
	private int cout;// 数量 (server key "count")

	/**
	 * min and max are in the unit given by unit, and nothing checks that min is not above max.
	 */
	private double max;

	private double min;

	private String unit;

	public int getCout() {
		return cout;
	}

	public void setCout(int cout) {
		this.cout = cout;
	}

	public double getMax() {
		return max;
	}

	public void setMax(double max) {
		this.max = max;
	}

	public double getMin() {
		return min;
	}

	public void setMin(double min) {
		this.min = min;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
