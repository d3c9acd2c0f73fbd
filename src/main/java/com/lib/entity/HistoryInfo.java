/*
 * Stores one past assessment: the AssessParam term it used, plus its date, price, total and report
 * id as strings. Values are stored exactly as passed, with no parsing.
 */
package com.lib.entity;

import com.ixlezo.entity.AssessParam;

import java.io.Serializable;

public class HistoryInfo implements Serializable{
	private static final long serialVersionUID = 1961012998021270158L;
	
	private AssessParam term;
	private String assessdate;
	private String assessprice;
	private String assesstotal;
	private String reportid;
	/**
	 * Public, and also exposed through getSuitcode and setSuitcode, so it can change without
	 * passing through the setter.
	 */
	public String suitcode;
	public HistoryInfo() {
		
		super();
	}
	public String getAssessdate() {
		return assessdate;
	}
	public String getAssessprice() {
		return assessprice;
	}
	public String getAssesstotal() {
		return assesstotal;
	}
	public String getReportid() {
		return reportid;
	}
	public String getSuitcode() {
		return suitcode;
	}
	/**
	 * Returns the same AssessParam reference that setTerm stored.
	 */
	public AssessParam getTerm() {
		return term;
	}
	public void setAssessdate(String assessdate) {
		this.assessdate = assessdate;
	}
	public void setAssessprice(String assessprice) {
		this.assessprice = assessprice;
	}
	public void setAssesstotal(String assesstotal) {
		this.assesstotal = assesstotal;
	}

	public void setReportid(String reportid) {
		this.reportid = reportid;
	}
	public void setSuitcode(String suitcode) {
		this.suitcode = suitcode;
	}
	public void setTerm(AssessParam term) {
		this.term = term;
	}
	
}
