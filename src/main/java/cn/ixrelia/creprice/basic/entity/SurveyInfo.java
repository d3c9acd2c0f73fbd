/*
 * Groups three SurveyItemInfo values from com.ixlezo.entity, for leaseLive, saleLive and
 * newhaHistory, each set and read whole.
 */
package cn.ixrelia.creprice.basic.entity;

import com.ixlezo.entity.SurveyItemInfo;

import java.io.Serializable;

public class SurveyInfo implements Serializable {
    /**
     * Each slot is null until its setter runs, and setters keep the passed reference, so changes
     * to that SurveyItemInfo show here too.
     */
    private SurveyItemInfo leaseLive;
    private SurveyItemInfo newhaHistory;
    private SurveyItemInfo saleLive;

    public SurveyItemInfo getLeaseLive() {
        return this.leaseLive;
    }

    public SurveyItemInfo getNewhaHistory() {
        return this.newhaHistory;
    }

    public SurveyItemInfo getSaleLive() {
        return this.saleLive;
    }

    public void setLeaseLive(SurveyItemInfo leaseLive) {
        this.leaseLive = leaseLive;
    }

    public void setNewhaHistory(SurveyItemInfo newhaHistory) {
        this.newhaHistory = newhaHistory;
    }

    public void setSaleLive(SurveyItemInfo saleLive) {
        this.saleLive = saleLive;
    }
}
