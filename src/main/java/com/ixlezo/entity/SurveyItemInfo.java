/*
 * A serializable record of one price snapshot. It mixes text fields (price, priceCount, unit,
 * totalUnit, unitCount) with double figures (priceLike, priceLink, and a total price with its
 * minimum and maximum). No accessor converts or checks a value, so the text price is never parsed
 * and the total range is not kept in order; callers get back whatever was set.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class SurveyItemInfo implements Serializable {

	/**
	 * The price is held as text rather than as a number, so any formatting or non-numeric content
	 * passes through untouched; totalPrice below, by contrast, is a double.
	 */
	private String price;
	private String priceCount;
	private double priceLike;
	private double priceLink;
	/**
	 * The min and max are stored independently of totalPrice. Nothing enforces totalMinPrice <=
	 * totalPrice <= totalMaxPrice, and all three read 0.0 until they are set.
	 */
	private double totalMaxPrice;
	private double totalMinPrice;
	private double totalPrice;
	private String totalUnit;
	private String unit;
	private String unitCount;

	public String getPrice() {
		return price;
	}

	public String getPriceCount() {
		return priceCount;
	}

	public double getPriceLike() {
		return priceLike;
	}

	public double getPriceLink() {
		return priceLink;
	}

	public double getTotalMaxPrice() {
		return totalMaxPrice;
	}

	public double getTotalMinPrice() {
		return totalMinPrice;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public String getTotalUnit() {
		return totalUnit;
	}

	public String getUnit() {
		return unit;
	}

	public String getUnitCount() {
		return unitCount;
	}

	public void setPrice(final String price) {
		this.price = price;
	}

	public void setPriceCount(final String priceCount) {
		this.priceCount = priceCount;
	}

	public void setPriceLike(final double priceLike) {
		this.priceLike = priceLike;
	}

	public void setPriceLink(final double priceLink) {
		this.priceLink = priceLink;
	}

	public void setTotalMaxPrice(final double totalMaxPrice) {
		this.totalMaxPrice = totalMaxPrice;
	}

	public void setTotalMinPrice(final double totalMinPrice) {
		this.totalMinPrice = totalMinPrice;
	}

	public void setTotalPrice(final double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setTotalUnit(final String totalUnit) {
		this.totalUnit = totalUnit;
	}

	public void setUnit(final String unit) {
		this.unit = unit;
	}

	public void setUnitCount(final String unitCount) {
		this.unitCount = unitCount;
	}

}
