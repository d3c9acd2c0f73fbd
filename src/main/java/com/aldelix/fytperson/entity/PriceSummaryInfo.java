/*
 * Serializable string holder for a price summary: a status, a mardata value, and two parallel
 * groups of mardata, unit and link, one prefixed s_month and one r_month. Every accessor only
 * stores or returns its field, and nothing is parsed, so numbers come in and go out as text.
 */
package com.aldelix.fytperson.entity;

import java.io.Serializable;

public class PriceSummaryInfo implements Serializable {
	/**
	 * Explicit serialization id; sharing the value with other classes is harmless, since it only
	 * has to match across versions of this one class.
	 */
	private static final long serialVersionUID = 829703192859776342L;
	
	private String status;

	private String mardata;

	/**
	 * The fields start null, and the s_month and r_month groups are independent, so either may be
	 * filled without the other.
	 */
	private String s_month_mardata;
	private String s_month_unit;
	private String s_month_link;

	private String r_month_mardata;
	private String r_month_unit;
	private String r_month_link;
	
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMardata() {
		return mardata;
	}

	public void setMardata(String mardata) {
		this.mardata = mardata;
	}

	public String getS_month_mardata() {
		return s_month_mardata;
	}

	public void setS_month_mardata(String s_month_mardata) {
		this.s_month_mardata = s_month_mardata;
	}

	public String getS_month_unit() {
		return s_month_unit;
	}

	public void setS_month_unit(String s_month_unit) {
		this.s_month_unit = s_month_unit;
	}

	public String getS_month_link() {
		return s_month_link;
	}

	public void setS_month_link(String s_month_link) {
		this.s_month_link = s_month_link;
	}

	public String getR_month_mardata() {
		return r_month_mardata;
	}

	public void setR_month_mardata(String r_month_mardata) {
		this.r_month_mardata = r_month_mardata;
	}

	public String getR_month_unit() {
		return r_month_unit;
	}

	public void setR_month_unit(String r_month_unit) {
		this.r_month_unit = r_month_unit;
	}

	public String getR_month_link() {
		return r_month_link;
	}

	public void setR_month_link(String r_month_link) {
		this.r_month_link = r_month_link;
	}

}
