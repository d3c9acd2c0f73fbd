package com.lib.entity;

import java.io.Serializable;

/**
 * Holds a price alert's id, price type, alert type and a float min/max range.
 */
public class PriceAlert implements Serializable {
	String uuid;
	String priceType;
	/**
	 * Both bounds start at 0. The setters accept any floats, and no order between min and max is
	 * enforced.
	 */
	float minPrice;
	float maxPrice;
	String alertType;

	public String getAlertType() {
		return alertType;
	}

	public float getMaxPrice() {
		return maxPrice;
	}

	public float getMinPrice() {
		return minPrice;
	}

	public String getPriceType() {
		return priceType;
	}

	public String getUuid() {
		return uuid;
	}

	public void setAlertType(String alertType) {
		this.alertType = alertType;
	}

	public void setMaxPrice(float maxPrice) {
		this.maxPrice = maxPrice;	
	}

	public void setMinPrice(float minPrice) {
		this.minPrice = minPrice;
	}

	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
}
