/*
 * Groups price rows for one room label with a ratio, a step, a data count and a list of
 * AnalysisItemData; it is the element type held in HouseTypeTrendData's rows.
 */
package com.ixlezo.entity;

import java.io.Serializable;
import java.util.List;

public class HouseTypeTreadItem implements Serializable {
    private List<AnalysisItemData> analysisItemList;
    /**
     * Stored separately from rows; setting rows does not update this count, so the two can differ.
     */
    private int dataCount;
    private double ratio;
    private String room;
    /**
     * The setter keeps the passed list reference, so later changes the caller makes to that list
     * appear here.
     */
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
