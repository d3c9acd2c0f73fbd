/*
 * A serializable trend point for a month or date range, holding averages, min/max values, totals,
 * unit labels and counts. Prices and units can arrive under two sets of names, and four getters
 * fall back from one to the other. getPrice and getTotalprice use the alternate double when the
 * main one is not positive; getUnit and getTotalunit use the alternate label when
 * Util.isBlankOrZero flags the main one. Callers who read through those getters get whichever
 * field was filled, while the plain getters for the alternate fields return raw values.
 */
package com.ixlezo.entity;

import com.ixlezo.util.Util;

import java.io.Serializable;

public class TrendInfoItem implements Serializable {
	private int daterange;
	private String month;
	private int newhaCount;
	private int payBack;
	private double price; //均价
	private double priceMax;
	private double priceMin;
	private double pricelike;
	private double pricelink;
	private int pricecount; //物业价格个数
	private double totalmaxprice;
	private double totalminprice;
	private double totalprice;
	private double totalAvgPrice;
	private String totalunit;
	private String totalPriceUnit;
	private String unit;
	private double unitPrice;
	private String unitPriceUnit;
	private String unitcount;

	public int getDaterange() {
		return daterange;
	}

	public String getMonth() {
		return month;
	}

	public int getNewhaCount() {
		return newhaCount;
	}

	public int getPayBack() {
		return payBack;
	}
	
	/**
	 * Returns price when it is above 0, otherwise unitPrice. For example, price 0 with unitPrice
	 * 5200 gives 5200; a negative price is replaced the same way, and if both are 0 the result is
	 * 0.
	 */
	public double getPrice() {
		return price > 0 ? price : unitPrice;
	}

	public double getPriceMax() {
		return priceMax;
	}

	public double getPriceMin() {
		return priceMin;
	}

	public int getPricecount() {
		return pricecount;
	}

	public double getPricelike() {
		return pricelike;
	}

	public double getPricelink() {
		return pricelink;
	}

	public double getTotalAvgPrice() {
		return totalAvgPrice;
	}
	
	public String getTotalPriceUnit() {
		return totalPriceUnit;
	}
	
	public double getTotalmaxprice() {
		return totalmaxprice;
	}

	public double getTotalminprice() {
		return totalminprice;
	}

	/**
	 * Uses the same fallback as getPrice. A totalprice of 0 with totalAvgPrice 310.5 yields 310.5,
	 * while a positive totalprice always wins, even when totalAvgPrice is also set.
	 */
	public double getTotalprice() {
		return totalprice > 0 ? totalprice : totalAvgPrice;
	}

	/**
	 * Returns totalPriceUnit when Util.isBlankOrZero(totalunit) is true; otherwise returns
	 * totalunit unchanged.
	 */
	public String getTotalunit() {
		return Util.isBlankOrZero(totalunit) ? totalPriceUnit : totalunit;
	}

	/**
	 * Applies the same rule to the per-unit label: it falls back to unitPriceUnit when
	 * Util.isBlankOrZero(unit) is true.
	 */
	public String getUnit() {
		return Util.isBlankOrZero(unit) ? unitPriceUnit : unit;
	}
	
	/**
	 * A raw getter that returns unitPrice even when price is set, unlike getPrice, which prefers
	 * price.
	 */
	public double getUnitPrice() {
		return unitPrice;
	}
	public String getUnitPriceUnit() {
		return unitPriceUnit;
	}
	
	public String getUnitcount() {
		return unitcount;
	}

	public void setDaterange(final int daterange) {
		this.daterange = daterange;
	}

	public void setMonth(final String month) {
		this.month = month;
	}

	public void setNewhaCount(final int newhaCount) {
		this.newhaCount = newhaCount;
	}

	public void setPayBack(final int payBack) {
		this.payBack = payBack;
	}
	
	/**
	 * Stores only price. While this value is 0 or below, getPrice still reports unitPrice.
	 */
	public void setPrice(final double price) {
		this.price = price;
	}

	public void setPriceMax(final double priceMax) {
		this.priceMax = priceMax;
	}

	public void setPriceMin(final double priceMin) {
		this.priceMin = priceMin;
	}

	public void setPricecount(final int pricecount) {
		this.pricecount = pricecount;
	}

	public void setPricelike(final double pricelike) {
		this.pricelike = pricelike;
	}

	public void setPricelink(final double pricelink) {
		this.pricelink = pricelink;
	}

	public void setTotalAvgPrice(double totalAvgPrice) {
		this.totalAvgPrice = totalAvgPrice;
	}
	
	public void setTotalPriceUnit(String totalPriceUnit) {
		this.totalPriceUnit = totalPriceUnit;
	}
	
	public void setTotalmaxprice(final double totalmaxprice) {
		this.totalmaxprice = totalmaxprice;
	}

	public void setTotalminprice(final double totalminprice) {
		this.totalminprice = totalminprice;
	}

	public void setTotalprice(final double totalprice) {
		this.totalprice = totalprice;
	}

	public void setTotalunit(final String totalunit) {
		this.totalunit = totalunit;
	}

	public void setUnit(final String unit) {
		this.unit = unit;
	}

	public void setUnitPrice(double unitPrice) {
		this.unitPrice = unitPrice;
	}
	public void setUnitPriceUnit(String unitPriceUnit) {
		this.unitPriceUnit = unitPriceUnit;
	}
	
	public void setUnitcount(final String unitcount) {
		this.unitcount = unitcount;
	}

}
