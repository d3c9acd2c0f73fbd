/*
 * Serializable group within a ranking analysis: district and merge identifiers, counts with their
 * unit strings, and a list of AnalysisItemData rows. AnalysisInfoResult holds these both singly
 * and in lists. It has only accessors and no logic.
 */
package com.ixlezo.entity;

import java.io.Serializable;
import java.util.List;

/*
* 排行分析
* */
public class AnalysisResult implements Serializable {
    private String distName;
    /**
     * haCount is an int while tradeCount is a String, so the two need different handling when
     * formatted or compared.
     */
    private int haCount;
    private String haUnit;
    private String mergeCode;
    private String mergeName;
    private String tradeCount;
    private String tradeUnit;
    private String unit;
    /**
     * Null until set. Serializing this object also serializes the list and its AnalysisItemData
     * elements, which implement Serializable, so the list implementation stored here must be
     * serializable as well.
     */
    private List<AnalysisItemData> rows;

    public String getDistName() {
        return distName;
    }

    public int getHaCount() {
        return haCount;
    }

    public String getHaUnit() {
        return haUnit;
    }

    public String getMergeCode() {
        return mergeCode;
    }

    public String getMergeName() {
        return mergeName;
    }

    public List<AnalysisItemData> getRows() {
        return rows;
    }

    public String getTradeCount() {
        return tradeCount;
    }

    public String getTradeUnit() {
        return tradeUnit;
    }

    public String getUnit() {
        return unit;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public void setHaCount(int haCount) {
        this.haCount = haCount;
    }

    public void setHaUnit(String haUnit) {
        this.haUnit = haUnit;
    }

    public void setMergeCode(String mergeCode) {
        this.mergeCode = mergeCode;
    }

    public void setMergeName(String mergeName) {
        this.mergeName = mergeName;
    }

    public void setRows(List<AnalysisItemData> rows) {
        this.rows = rows;
    }

    public void setTradeCount(String tradeCount) {
        this.tradeCount = tradeCount;
    }

    public void setTradeUnit(String tradeUnit) {
        this.tradeUnit = tradeUnit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
