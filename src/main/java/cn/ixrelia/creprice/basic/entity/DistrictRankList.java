/*
 * Holds one month's list of DistrictRankItem rows with four bounds for counts and data values,
 * each stored as a double that starts at 0.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;
import java.util.List;

public class DistrictRankList implements  Serializable {
	
	/**
	 * rows has no initialiser and is null until setRows is called.
	 */
	private List<DistrictRankItem> rows;
	String month;
	/**
	 * These bounds are not computed from rows here, so they read 0 until a caller sets them, even
	 * when rows holds items.
	 */
	double max367Count = 0;
	double min367Count = 0;
	double maxData367Value = 0;
	double minData367Value = 0;
	public double getMax367Count() {
		return max367Count;
	}
	public double getMaxData367Value() {
		return maxData367Value;
	}
	public double getMin367Count() {
		return min367Count;
	}
	public double getMinData367Value() {
		return minData367Value;
	}
	public String getMonth() {
		return month;
	}
	public List<DistrictRankItem> getRows() {
		return rows;
	}
	public void setMax367Count(double max367Count) {
		this.max367Count = max367Count;
	}
	public void setMaxData367Value(double maxData367Value) {
		this.maxData367Value = maxData367Value;
	}
	public void setMin367Count(double min367Count) {
		this.min367Count = min367Count;
	}
	public void setMinData367Value(double minData367Value) {
		this.minData367Value = minData367Value;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public void setRows(List<DistrictRankItem> rows) {
		this.rows = rows;
	}
	
	
}
