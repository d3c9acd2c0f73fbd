/*
 * Holds one ranked entry: a longitude and latitude, city and community identifiers, sale and rent
 * counts with their totals, and three further doubles named data, like and link. It is a plain
 * serializable bean; every value is set from outside, and nothing is derived or validated.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

/**
 * All numeric fields are primitives defaulting to 0. An item whose coordinates were never set sits
 * at longitude 0, latitude 0, and an unset count cannot be told apart from a real zero.
 */
public class DistrictRankItem implements Serializable {
	
	private double lon;
	private double lat;
	private String cityCode;
	private String cityName;
	private String distCode;
	private String distName;
	private int saleCount;
	private double saleTotal;
	private int rentCount;
	private double rentTotal;
	private double data;
	private double like;
	private double link;
	public String getCityCode() {
		return cityCode;
	}
	public String getCityName() {
		return cityName;
	}
	public double getData() {
		return data;
	}
	public String getDistCode() {
		return distCode;
	}
	public String getDistName() {
		return distName;
	}
	/**
	 * lat and lon are independent fields; setting one does not touch the other.
	 */
	public double getLat() {
		return lat;
	}
	public double getLike() {
		return like;
	}
	public double getLink() {
		return link;
	}
	public double getLon() {
		return lon;
	}
	public int getRentCount() {
		return rentCount;
	}
	public double getRentTotal() {
		return rentTotal;
	}
	public int getSaleCount() {
		return saleCount;
	}
	public double getSaleTotal() {
		return saleTotal;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setData(double data) {
		this.data = data;
	}
	public void setDistCode(String distCode) {
		this.distCode = distCode;
	}
	public void setDistName(String distName) {
		this.distName = distName;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	public void setLike(double like) {
		this.like = like;
	}
	public void setLink(double link) {
		this.link = link;
	}
	public void setLon(double lon) {
		this.lon = lon;
	}
	public void setRentCount(int rentCount) {
		this.rentCount = rentCount;
	}
	public void setRentTotal(double rentTotal) {
		this.rentTotal = rentTotal;
	}
	public void setSaleCount(int saleCount) {
		this.saleCount = saleCount;
	}
	public void setSaleTotal(double saleTotal) {
		this.saleTotal = saleTotal;
	}
	
	
}
