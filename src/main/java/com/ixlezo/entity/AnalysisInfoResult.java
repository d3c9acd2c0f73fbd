/*
 * Serializable holder for a ranking analysis response: a supply summary with its list of entries,
 * a follow summary with its list, and three access flags. All of these are plain fields with no
 * logic, and none is initialised, so both lists and both summaries stay null until set.
 */
package com.ixlezo.entity;

import java.io.Serializable;
import java.util.List;

/*
* 排行分析
* */
public class AnalysisInfoResult implements Serializable {
    private AnalysisResult supply;
    private List<AnalysisResult> supplyList;
    private AnalysisResult follow;
    private List<AnalysisResult> followList;
    /**
     * The flags default to false. The getters keep the field names (isBuy, isTry, isAllow), while
     * the setters drop the "is" prefix.
     */
    private boolean isBuy;			//是否购买过权限
    private boolean isTry;			//是否在试用权限
    private boolean isAllow;		//是否允许访问

    public AnalysisResult getFollow() {
        return follow;
    }

    public List<AnalysisResult> getFollowList() {
        return followList;
    }

    public AnalysisResult getSupply() {
        return supply;
    }

    public List<AnalysisResult> getSupplyList() {
        return supplyList;
    }

    public boolean isAllow() {
        return isAllow;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public boolean isTry() {
        return isTry;
    }

    public void setAllow(boolean isAllow) {
        this.isAllow = isAllow;
    }

    public void setBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }

    public void setFollow(AnalysisResult follow) {
        this.follow = follow;
    }

    public void setFollowList(List<AnalysisResult> followList) {
        this.followList = followList;
    }

    public void setSupply(AnalysisResult supply) {
        this.supply = supply;
    }

    public void setSupplyList(List<AnalysisResult> supplyList) {
        this.supplyList = supplyList;
    }

    public void setTry(boolean isTry) {
        this.isTry = isTry;
    }
}
