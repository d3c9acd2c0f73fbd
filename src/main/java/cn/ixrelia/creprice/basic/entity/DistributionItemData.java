/*
 * Holds one bucket of a distribution, pairing a section label and a step, both kept as strings,
 * with an integer count and a double statistic.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

public class DistributionItemData implements Serializable {
	
	private String section;//分布值的区间
	private int dataCount;//对应的区间内房产个数
	private double data;//统计的数据，例如某个区间内的房产个数，或者涨跌幅度
	private String step;//区间的步长
	
	/**
	 * data and dataCount are set separately, and nothing here keeps them consistent with each
	 * other.
	 */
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
