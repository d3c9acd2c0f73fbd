/*
 * Wraps a search response: a status string, a dataInfo text and a list of SearchHaEntity rows, all
 * stored and returned as given.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 搜索实体
 */
public class SearchEntity implements Serializable {
    private static final long serialVersionUID = 829703192859776342L;
    private String dataInfo;
    private ArrayList<SearchHaEntity> list;
    private String status;

    public String getDataInfo() {
        return this.dataInfo;
    }

    /**
     * Returns the stored list itself, null until setList runs, so callers must check before
     * iterating.
     */
    public ArrayList<SearchHaEntity> getList() {
        return this.list;
    }

    public String getStatus() {
        return this.status;
    }

    public void setDataInfo(String dataInfo) {
        this.dataInfo = dataInfo;
    }

    public void setList(ArrayList<SearchHaEntity> list) {
        this.list = list;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
