/*
 * A serializable container that groups three SurveyItemInfo slots: leaseLive, saleLive and
 * newhaHistory. Each slot is set and read independently and stays null until its setter is called.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class SurveyInfo implements Serializable {

	private SurveyItemInfo leaseLive;
	private SurveyItemInfo newhaHistory;
	private SurveyItemInfo saleLive;

	public SurveyItemInfo getLeaseLive() {
		return leaseLive;
	}

	public SurveyItemInfo getNewhaHistory() {
		return newhaHistory;
	}

	public SurveyItemInfo getSaleLive() {
		return saleLive;
	}

	public void setLeaseLive(final SurveyItemInfo leaseLive) {
		this.leaseLive = leaseLive;
	}

	public void setNewhaHistory(final SurveyItemInfo newhaHistory) {
		this.newhaHistory = newhaHistory;
	}

	public void setSaleLive(final SurveyItemInfo saleLive) {
		this.saleLive = saleLive;
	}
}
