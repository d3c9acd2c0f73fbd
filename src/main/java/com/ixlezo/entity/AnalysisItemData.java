/*
 * Serializable row of a ranking analysis, used as the element type of AnalysisResult.rows: a
 * count, two doubles and a month label, with plain getters and setters.
 */
package com.ixlezo.entity;

import java.io.Serializable;

/*
* 排行分析
* */
public class AnalysisItemData implements Serializable {
    private int count;			//合计
    /**
     * data and value are separate doubles; this class sets up no link between them.
     */
    private double data;
    private String month;
    private double value;

    public int getCount() {
        return count;
    }

    public double getData() {
        return data;
    }

    public String getMonth() {
        return month;
    }

    public double getValue() {
        return value;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(double data) {
        this.data = data;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
