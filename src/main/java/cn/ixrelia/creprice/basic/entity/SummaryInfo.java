/*
 * Holds eight int counters, with forsaleToday and leaseToday kept apart from forsale and lease,
 * each stored and returned with no relation checked between them.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

public class SummaryInfo implements Serializable {
    private static final long serialVersionUID = 829703192859776342L;
    /**
     * Counters are int and default to 0; a today figure is not checked against its total, so
     * forsaleToday can exceed forsale.
     */
    private int forsale;
    private int forsaleToday;
    private int ha;
    private int lease;
    private int leaseToday;
    private int newHa;
    private int oa;
    private int pa;

    public int getForsale() {
        return this.forsale;
    }

    public int getForsaleToday() {
        return this.forsaleToday;
    }

    public int getHa() {
        return this.ha;
    }

    public int getLease() {
        return this.lease;
    }

    public int getLeaseToday() {
        return this.leaseToday;
    }

    public int getNewHa() {
        return this.newHa;
    }

    public int getOa() {
        return this.oa;
    }

    public int getPa() {
        return this.pa;
    }

    public void setForsale(int forsale) {
        this.forsale = forsale;
    }

    public void setForsaleToday(int forsaleToday) {
        this.forsaleToday = forsaleToday;
    }

    public void setHa(int ha) {
        this.ha = ha;
    }

    public void setLease(int lease) {
        this.lease = lease;
    }

    public void setLeaseToday(int leaseToday) {
        this.leaseToday = leaseToday;
    }

    public void setNewHa(int newHa) {
        this.newHa = newHa;
    }

    public void setOa(int oa) {
        this.oa = oa;
    }

    public void setPa(int pa) {
        this.pa = pa;
    }

    /**
     * Named getSerialversionuid here, with different casing from the getSerialVersionUID of
     * sibling classes, so code calling one name does not find the other.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
