/*
 * Holds one set of price figures, some as doubles (priceLike, priceLink, totalPrice and its max
 * and min) and some as strings (price, priceCount, unit, totalUnit, unitCount), with plain
 * accessors and no conversion between them.
 */
package com.lib.entity;

import java.io.Serializable;

public class SurveyItemInfo implements Serializable{

	/**
	 * Double fields default to 0.0 and String fields to null, so an unset number cannot be told
	 * from a real zero.
	 */
	private double priceLike;
	private double priceLink;
	/**
	 * price is a String while totalPrice is a double, so any arithmetic on price needs parsing by
	 * the caller.
	 */
	private String price;
	private String priceCount;
	private String unit;
	private double totalPrice;
	private double totalMaxPrice;
	private double totalMinPrice;
	private String totalUnit;
	
	private String unitCount;
	
	public String getUnitCount() {
		return unitCount;
	}
	public void setUnitCount(String unitCount) {
		this.unitCount = unitCount;
	}
	public double getTotalPrice() {
		return totalPrice;
	}
	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}
	public double getTotalMaxPrice() {
		return totalMaxPrice;
	}
	public void setTotalMaxPrice(double totalMaxPrice) {
		this.totalMaxPrice = totalMaxPrice;
	}
	public double getTotalMinPrice() {
		return totalMinPrice;
	}
	public void setTotalMinPrice(double totalMinPrice) {
		this.totalMinPrice = totalMinPrice;
	}
	public String getTotalUnit() {
		return totalUnit;
	}
	public void setTotalUnit(String totalUnit) {
		this.totalUnit = totalUnit;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getPriceCount() {
		return priceCount;
	}
	public void setPriceCount(String priceCount) {
		this.priceCount = priceCount;
	}
	public double getPriceLike() {
		return priceLike;
	}
	public void setPriceLike(double priceLike) {
		this.priceLike = priceLike;
	}
	public double getPriceLink() {
		return priceLink;
	}
	public void setPriceLink(double priceLink) {
		this.priceLink = priceLink;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
}
