/*
 * Holds one month of a city ranking: the rows plus the largest and smallest counts and data
 * values, each kept both plain and in a 367 variant. The class only stores these summary values
 * and computes none of them from the rows, so they stay as set even when the rows change.
 * Serialization writes the rows too, which needs the chosen List implementation to be
 * serializable; CityRankItem is.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;
import java.util.List;

public class CityRankList implements Serializable {
    private String month;
    /**
     * Maximum counts are longs while minimum counts are ints, and the setters use the same types,
     * so a minimum beyond the int range cannot be stored.
     */
    private long maxCount;
    private long max367Count;
    private double maxDataValue;
    private double maxData367Value;
    private int minCount;
    private int min367Count;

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

    private double minData367Value;
    private double minDataValue;
    /**
     * Null until setRows; getRows returns the same list reference.
     */
    private List<CityRankItem> rows;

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
