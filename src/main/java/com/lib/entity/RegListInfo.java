/*
 * Holds a list of Reg entries with a count, status and dataInfo; the getter creates an empty list
 * when none is set, so it never returns null.
 */
package com.lib.entity;

import java.io.Serializable;
import com.lib.entity.Reg;
import java.util.ArrayList;

public class RegListInfo implements Serializable {
    private static final long serialVersionUID = 1;
    /**
     * count is set separately and never derived from regs, so it can differ from getRegs().size().
     */
    private int count;
    private String dataInfo;
    private ArrayList<Reg> regs;
    private String status;

    public int getCount() {
        return this.count;
    }

    public String getDataInfo() {
        return this.dataInfo;
    }

    public ArrayList<Reg> getRegs() {
        if (this.regs == null) {
            this.regs = new ArrayList();
        }
        return this.regs;
    }

    public String getStatus() {
        return this.status;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDataInfo(String dataInfo) {
        this.dataInfo = dataInfo;
    }

    /**
     * Stores the given reference; passing null only defers creation of a fresh list to the next
     * getRegs call.
     */
    public void setRegs(ArrayList<Reg> regs) {
        this.regs = regs;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
