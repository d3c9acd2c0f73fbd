/*
 * Groups the HouseTypePriceItem rows for one room type with a count, a ratio, a step string and a
 * list of AnalysisItemData. Both lists are stored and returned as the same references, so changes
 * made through a getter's result show up in this object; both are null until set.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;
import com.ixlezo.entity.AnalysisItemData;
import java.util.List;

public class HouseTypeTreadItem implements Serializable{
	private List<AnalysisItemData> analysisItemList;
	/**
	 * Set independently of rows, so it need not equal rows.size().
	 */
	private int dataCount;
	private double ratio;
	private String room;
	private List<HouseTypePriceItem> rows;
	private String step;
	public List<AnalysisItemData> getAnalysisItemList() {
		return analysisItemList;
	}
	public int getDataCount() {
		return dataCount;
	}
	public double getRatio() {
		return ratio;
	}
	public String getRoom() {
		return room;
	}
	public List<HouseTypePriceItem> getRows() {
		return rows;
	}
	public String getStep() {
		return step;
	}
	public void setAnalysisItemList(List<AnalysisItemData> analysisItemList) {
		this.analysisItemList = analysisItemList;
	}
	public void setDataCount(int dataCount) {
		this.dataCount = dataCount;
	}
	public void setRatio(double ratio) {
		this.ratio = ratio;
	}
	public void setRoom(String room) {
		this.room = room;
	}
	public void setRows(List<HouseTypePriceItem> rows) {
		this.rows = rows;
	}
	public void setStep(String step) {
		this.step = step;
	}
	

}
