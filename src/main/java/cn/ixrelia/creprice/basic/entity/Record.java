/*
 * Carries one record as six strings, stored and returned unchanged through getters and setters; no
 * field is parsed, trimmed or checked, so numeric or time values stay text for callers to convert.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

public class Record implements Serializable {
    /**
     * Each field is null until its setter runs, and a null or empty string passed to a setter is
     * kept as given.
     */
    private String gettime;
    private String gettype;
    private String rewardtype;
    private String totalcs;
    private String validcs;
    private String validtime;

    public String getGettime() {
        return this.gettime;
    }

    public String getGettype() {
        return this.gettype;
    }

    public String getRewardtype() {
        return this.rewardtype;
    }

    public String getTotalcs() {
        return this.totalcs;
    }

    public String getValidcs() {
        return this.validcs;
    }

    public String getValidtime() {
        return this.validtime;
    }

    public void setGettime(String gettime) {
        this.gettime = gettime;
    }

    public void setGettype(String gettype) {
        this.gettype = gettype;
    }

    public void setRewardtype(String rewardtype) {
        this.rewardtype = rewardtype;
    }

    public void setTotalcs(String totalcs) {
        this.totalcs = totalcs;
    }

    public void setValidcs(String validcs) {
        this.validcs = validcs;
    }

    public void setValidtime(String validtime) {
        this.validtime = validtime;
    }
}
