/*
 * Holds one price summary as flat fields, most of them String values paired with a matching _unit
 * String, such as price_mardata with price_unit or total_mardata with total_unit. The r_ and s_
 * groups mirror each other field for field: month_link, month_mardata, month_unit,
 * propcount_mardata and propcount_unit. Nothing here parses, converts or combines a value with its
 * unit, and the getters return exactly what the setters stored. With no declared serialVersionUID,
 * changing any field changes the computed serial identity and breaks reading of older serialized
 * copies.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

public class PriceSummaryInfo implements Serializable {

	/**
	 * distance is an int, so an unset value reads as 0 and cannot be told apart from a real zero.
	 */
	private int distance;

	private String gps;

	/**
	 * mardata, gps, payback and price_like have no _unit partner here and are stored as plain
	 * text.
	 */
	private String mardata;

	private String monthtotal_mardata;

	private String monthtotal_unit;

	private String n_price_mardata;

	private String n_price_unit;

	private String payback;

	private String price_like;

	private String price_mardata;

	private String price_unit;

	private String propcount_mardata;

	private String propcount_unit;

	private String propvalue_mardata;

	private String propvalue_unit;

	/**
	 * r_month_link is text like the other r_ month fields; r_propcount_mardata below is the only
	 * r_ field held as a double.
	 */
	private String r_month_link;

	private String r_month_mardata;

	private String r_month_unit;

	/**
	 * Unlike the String propcount_mardata, this field is a double that defaults to 0.0, so callers
	 * must convert text to a number before calling its setter.
	 */
	private double r_propcount_mardata;

	private String r_propcount_unit;

	private String s_month_link;

	private String s_month_mardata;

	private String s_month_unit;

	/**
	 * Typed the same way as r_propcount_mardata: a double defaulting to 0.0, paired with the
	 * String s_propcount_unit.
	 */
	private double s_propcount_mardata;

	private String s_propcount_unit;

	/**
	 * status is free text, and no value is checked here.
	 */
	private String status;

	private String total_mardata;

	private String total_unit;

	public int getDistance() {
		return distance;
	}

	public String getGps() {
		return gps;
	}

	public String getMardata() {
		return mardata;
	}

	public String getMonthtotal_mardata() {
		return monthtotal_mardata;
	}

	public String getMonthtotal_unit() {
		return monthtotal_unit;
	}

	public String getN_price_mardata() {
		return n_price_mardata;
	}

	public String getN_price_unit() {
		return n_price_unit;
	}

	public String getPayback() {
		return payback;
	}

	public String getPrice_like() {
		return price_like;
	}

	public String getPrice_mardata() {
		return price_mardata;
	}

	public String getPrice_unit() {
		return price_unit;
	}

	public String getPropcount_mardata() {
		return propcount_mardata;
	}

	public String getPropcount_unit() {
		return propcount_unit;
	}

	public String getPropvalue_mardata() {
		return propvalue_mardata;
	}

	public String getPropvalue_unit() {
		return propvalue_unit;
	}

	public String getR_month_link() {
		return r_month_link;
	}

	public String getR_month_mardata() {
		return r_month_mardata;
	}

	public String getR_month_unit() {
		return r_month_unit;
	}

	/**
	 * Returns the raw double; any formatting with r_propcount_unit is left to the caller.
	 */
	public double getR_propcount_mardata() {
		return r_propcount_mardata;
	}

	public String getR_propcount_unit() {
		return r_propcount_unit;
	}

	public String getS_month_link() {
		return s_month_link;
	}

	public String getS_month_mardata() {
		return s_month_mardata;
	}

	public String getS_month_unit() {
		return s_month_unit;
	}

	public double getS_propcount_mardata() {
		return s_propcount_mardata;
	}

	public String getS_propcount_unit() {
		return s_propcount_unit;
	}

	public String getStatus() {
		return status;
	}

	public String getTotal_mardata() {
		return total_mardata;
	}

	public String getTotal_unit() {
		return total_unit;
	}

	/**
	 * Accepts any int, including negative values, with no range check.
	 */
	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setGps(String gps) {
		this.gps = gps;
	}

	public void setMardata(String mardata) {
		this.mardata = mardata;
	}

	public void setMonthtotal_mardata(String monthtotal_mardata) {
		this.monthtotal_mardata = monthtotal_mardata;
	}

	public void setMonthtotal_unit(String monthtotal_unit) {
		this.monthtotal_unit = monthtotal_unit;
	}

	public void setN_price_mardata(String n_price_mardata) {
		this.n_price_mardata = n_price_mardata;
	}

	public void setN_price_unit(String n_price_unit) {
		this.n_price_unit = n_price_unit;
	}

	public void setPayback(String payback) {
		this.payback = payback;
	}

	public void setPrice_like(String price_like) {
		this.price_like = price_like;
	}

	public void setPrice_mardata(String price_mardata) {
		this.price_mardata = price_mardata;
	}

	public void setPrice_unit(String price_unit) {
		this.price_unit = price_unit;
	}

	public void setPropcount_mardata(String propcount_mardata) {
		this.propcount_mardata = propcount_mardata;
	}

	public void setPropcount_unit(String propcount_unit) {
		this.propcount_unit = propcount_unit;
	}

	public void setPropvalue_mardata(String propvalue_mardata) {
		this.propvalue_mardata = propvalue_mardata;
	}

	public void setPropvalue_unit(String propvalue_unit) {
		this.propvalue_unit = propvalue_unit;
	}

	public void setR_month_link(String r_month_link) {
		this.r_month_link = r_month_link;
	}

	public void setR_month_mardata(String r_month_mardata) {
		this.r_month_mardata = r_month_mardata;
	}

	public void setR_month_unit(String r_month_unit) {
		this.r_month_unit = r_month_unit;
	}

	public void setR_propcount_mardata(double r_propcount_mardata) {
		this.r_propcount_mardata = r_propcount_mardata;
	}

	public void setR_propcount_unit(String r_propcount_unit) {
		this.r_propcount_unit = r_propcount_unit;
	}

	public void setS_month_link(String s_month_link) {
		this.s_month_link = s_month_link;
	}

	public void setS_month_mardata(String s_month_mardata) {
		this.s_month_mardata = s_month_mardata;
	}

	public void setS_month_unit(String s_month_unit) {
		this.s_month_unit = s_month_unit;
	}

	/**
	 * Stores NaN or infinity unchanged, since nothing checks the number.
	 */
	public void setS_propcount_mardata(double s_propcount_mardata) {
		this.s_propcount_mardata = s_propcount_mardata;
	}

	public void setS_propcount_unit(String s_propcount_unit) {
		this.s_propcount_unit = s_propcount_unit;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTotal_mardata(String total_mardata) {
		this.total_mardata = total_mardata;
	}

	/**
	 * Like the other _unit setters, this stores null as given, so getTotal_unit can return null
	 * even when total_mardata is set.
	 */
	public void setTotal_unit(String total_unit) {
		this.total_unit = total_unit;
	}

}
