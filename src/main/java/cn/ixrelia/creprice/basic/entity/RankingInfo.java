/*
 * Holds one ranking row for a region. It stores code and name pairs at four levels (province,
 * city, dist, town), a unit price, a price count, a date range, two like/link pairs of doubles and
 * an allow flag. Every field is set only through its setter and read back unchanged, and numeric
 * fields read 0 until set.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

public class RankingInfo implements Serializable{

	/**
	 * Each code is stored separately from its name, and nothing checks that a code and a name
	 * belong together.
	 */
	private String cityCode;

	private String cityName;

	private double dateRange;

	private String distCode;

	private String distName;

	/**
	 * The field is named isAllow, but its accessors are isAllow() and setAllow(), so under the
	 * JavaBeans naming convention the property is named allow.
	 */
	private boolean isAllow;

	/**
	 * originLike/originLink and priceLike/priceLink are independent doubles, and no value here is
	 * computed from another.
	 */
	private double originLike;

	private double originLink;

	/**
	 * An int defaulting to 0, so an unset count looks the same as a count of zero.
	 */
	private int priceCount;

	private double priceLike;

	private double priceLink;

	private String provinceCode;

	private String provinceName;

	private String townCode;

	private String townName;

	private double unitPrice;

	public String getCityCode() {
		return cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public double getDateRange() {
		return dateRange;
	}

	public String getDistCode() {
		return distCode;
	}

	public String getDistName() {
		return distName;
	}

	public double getOriginLike() {
		return originLike;
	}

	public double getOriginLink() {
		return originLink;
	}

	public int getPriceCount() {
		return priceCount;
	}

	public double getPriceLike() {
		return priceLike;
	}

	public double getPriceLink() {
		return priceLink;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getTownCode() {
		return townCode;
	}

	public String getTownName() {
		return townName;
	}

	public double getUnitPrice() {
		return unitPrice;
	}

	public boolean isAllow() {
		return isAllow;
	}

	public void setAllow(boolean isAllow) {
		this.isAllow = isAllow;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setDateRange(double dateRange) {
		this.dateRange = dateRange;
	}

	public void setDistCode(String distCode) {
		this.distCode = distCode;
	}

	public void setDistName(String distName) {
		this.distName = distName;
	}

	public void setOriginLike(double originLike) {
		this.originLike = originLike;
	}

	public void setOriginLink(double originLink) {
		this.originLink = originLink;
	}

	public void setPriceCount(int priceCount) {
		this.priceCount = priceCount;
	}

	public void setPriceLike(double priceLike) {
		this.priceLike = priceLike;
	}

	public void setPriceLink(double priceLink) {
		this.priceLink = priceLink;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public void setTownCode(String townCode) {
		this.townCode = townCode;
	}

	public void setTownName(String townName) {
		this.townName = townName;
	}

	/**
	 * Takes any double, including NaN, without a check.
	 */
	public void setUnitPrice(double unitPrice) {
		this.unitPrice = unitPrice;
	}

}
