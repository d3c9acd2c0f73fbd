/*
 * Holds one row of a distribution as a Serializable bean: two text labels, step and section, a
 * double value and an int count, all set independently with no checks.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class DistributionItemData implements Serializable {
	
	private String step;
	private String section;
	private double data;
	private int dataCount;
	
	public double getData() {
		return data;
	}

	public int getDataCount() {
		return dataCount;
	}

	public String getSection() {
		return section;
	}

	public String getStep() {
		return step;
	}

	public void setData(double data) {
		this.data = data;
	}

	public void setDataCount(int dataCount) {
		this.dataCount = dataCount;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public void setStep(String step) {
		this.step = step;
	}

}
