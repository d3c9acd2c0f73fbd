/*
 * Bundles three SurveyItemInfo objects, saleLive, newhaHistory and leaseLive, each null until its
 * setter runs; serializing this object also serializes those items.
 */
package com.lib.entity;

import java.io.Serializable;

public class SurveyInfo implements Serializable{
	
	private SurveyItemInfo saleLive;
	private SurveyItemInfo newhaHistory;
	private SurveyItemInfo leaseLive;
	public SurveyItemInfo getSaleLive() {
		return saleLive;
	}
	public void setSaleLive(SurveyItemInfo saleLive) {
		this.saleLive = saleLive;
	}
	public SurveyItemInfo getNewhaHistory() {
		return newhaHistory;
	}
	public void setNewhaHistory(SurveyItemInfo newhaHistory) {
		this.newhaHistory = newhaHistory;
	}
	public SurveyItemInfo getLeaseLive() {
		return leaseLive;
	}
	public void setLeaseLive(SurveyItemInfo leaseLive) {
		this.leaseLive = leaseLive;
	}
}
