/*
 * Holds a list of Record entries with status, dataInfo and a num count; the getter creates the
 * list on first use and clone copies shallowly.
 */
package com.lib.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RecordListInfo implements Serializable, Cloneable {
    private static final long serialVersionUID = 1;
    private String dataInfo;
    private int num;
    private ArrayList<Record> records;
    private String status;

    public String getDataInfo() {
        return this.dataInfo;
    }

    public int getNum() {
        return this.num;
    }

    public ArrayList<Record> getRecords() {
        // Never returns null, even after setRecords(null); num is not kept in step with the list
        // size.
        if (this.records == null) {
            this.records = new ArrayList();
        }
        return this.records;
    }

    public String getStatus() {
        return this.status;
    }

    public void setDataInfo(String dataInfo) {
        this.dataInfo = dataInfo;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRecords(ArrayList<Record> records) {
        this.records = records;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public RecordListInfo clone() {
        try {
            // Fields are copied, not the list, so original and copy share records; any exception
            // prints its trace and yields null.
            return (RecordListInfo) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
