/*
 * Wraps one page of map ranking data: the rows, min and max data values and counts, a show count,
 * a month label and two purchase-related flags. The fields are set and read as they are, with no
 * checks; rows stays null until setRows is called. setRows stores the caller's list reference and
 * getRows returns it, so changes made through either side show in the other.
 */
package com.ixlezo.entity;

import java.io.Serializable;
import java.util.List;

/**
 *@description : 公共对象
 */

public class MapRankingResult implements Serializable{
    public boolean isTry() {
        return isTry;
    }

    public void setTry(boolean aTry) {
        isTry = aTry;
    }

    /**
     * Boolean fields default to false until set.
     */
    private boolean isTry;

    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    private boolean isBuy;
    private double maxDataValue;
    private int maxCount;
    private double minDataValue;
    /**
     * Kept as a String, not parsed into a date.
     */
    private String month;

    private int minCount;
    private int showCount;
    private List<MapRankingInfo> rows;

    public double getMaxDataValue() {
        return maxDataValue;
    }

    public void setMaxDataValue(double maxDataValue) {
        this.maxDataValue = maxDataValue;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public double getMinDataValue() {
        return minDataValue;
    }

    public void setMinDataValue(double minDataValue) {
        this.minDataValue = minDataValue;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getMinCount() {
        return minCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public List<MapRankingInfo> getRows() {
        return rows;
    }

    public void setRows(List<MapRankingInfo> rows) {
        this.rows = rows;
    }
}
