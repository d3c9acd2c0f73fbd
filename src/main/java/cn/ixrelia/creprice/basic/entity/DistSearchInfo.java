/*
 * Describes one community-level search result as a serializable bean. It holds the community's
 * code and name, its city, counts, average sale and rent prices, and a sale-or-lease marker with a
 * price. It also holds the same position as strings in three coordinate systems. Every field is
 * set individually through setters; nothing is derived or checked here.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

/**
 * Numeric fields default to 0 and strings to null, so an unpopulated instance reports zero
 * communities and zero prices rather than failing.
 */
public class DistSearchInfo implements Serializable {

	// 当前位置的小区个数
	private int totalProp;
	// 小区id
	private String distCode;
	// 小区名称
	private String distName;
	// 城市id
	private String cityCode;
	// 城市名称
	private String cityName;
	// 总出售量
	private int cnt;
	// 出售均价
	private double salePrice;
	// 租赁均价
	private double rentPrice;
	// 出售或租赁
	private String saleOrLease;
	// 价格
	private double price;
	// gps wgs
	private String gpswgs;
	// gps gcj
	private String gpsgcj;
	// gps百度
	private String gpsbd;
	
	public String getCityCode() {
		return cityCode;
	}
	public String getCityName() {
		return cityName;
	}
	public int getCnt() {
		return cnt;
	}
	public String getDistCode() {
		return distCode;
	}
	public String getDistName() {
		return distName;
	}
	public String getGpsbd() {
		return gpsbd;
	}
	public String getGpsgcj() {
		return gpsgcj;
	}
	public String getGpswgs() {
		return gpswgs;
	}
	/**
	 * price is stored on its own and is not computed from salePrice or rentPrice here, whatever
	 * saleOrLease holds.
	 */
	public double getPrice() {
		return price;
	}
	public double getRentPrice() {
		return rentPrice;
	}
	public String getSaleOrLease() {
		return saleOrLease;
	}
	public double getSalePrice() {
		return salePrice;
	}
	public int getTotalProp() {
		return totalProp;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setCnt(int cnt) {
		this.cnt = cnt;
	}
	public void setDistCode(String distCode) {
		this.distCode = distCode;
	}
	public void setDistName(String distName) {
		this.distName = distName;
	}
	public void setGpsbd(String gpsbd) {
		this.gpsbd = gpsbd;
	}
	public void setGpsgcj(String gpsgcj) {
		this.gpsgcj = gpsgcj;
	}
	public void setGpswgs(String gpswgs) {
		this.gpswgs = gpswgs;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public void setRentPrice(double rentPrice) {
		this.rentPrice = rentPrice;
	}
	public void setSaleOrLease(String saleOrLease) {
		this.saleOrLease = saleOrLease;
	}
	public void setSalePrice(double salePrice) {
		this.salePrice = salePrice;
	}
	public void setTotalProp(int totalProp) {
		this.totalProp = totalProp;
	}
	
}
