/*
 * Holds a city code and two trade ids for sale and rent.
 */
package com.lib.entity;

import java.io.Serializable;

public class TradeFenRen  implements Serializable
{
	/**
	 * Every field starts as "", so getters return an empty string rather than null until set,
	 * though a setter can still store null.
	 */
	String cityCode = "";
	String sale_tradeID = "";
	String rent_tradeID = "";

	public TradeFenRen() {
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getRent_tradeID() {
		return rent_tradeID;
	}

	public String getSale_tradeID() {
		return sale_tradeID;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setRent_tradeID(String rent_tradeID) {
		this.rent_tradeID = rent_tradeID;
	}

	public void setSale_tradeID(String sale_tradeID) {
		this.sale_tradeID = sale_tradeID;
	}
}
