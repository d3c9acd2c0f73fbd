/*
 * Holds a city code, a latitude and longitude pair and a HaInfo together; all four are set at
 * construction and each can be replaced through its setter, with no checking or conversion.
 */
package cn.ixrelia.creprice.basic.entity;

/**
 * 反Gps接口封装对象
 */
public class GpsToHaResult {

	private String cityCode;
	private double latitude;
	private double longitude;
	private HaInfo haInfo;

	public GpsToHaResult(String cityCode, double latitude, double longitude,
			HaInfo haInfo) {
		// super() only runs Object's constructor; the two doubles are taken in parameter order, so
		// swapped latitude and longitude arguments still compile.
		super();
		this.cityCode = cityCode;
		this.latitude = latitude;
		this.longitude = longitude;
		this.haInfo = haInfo;
	}

	public String getCityCode() {
		return cityCode;
	}

	public HaInfo getHaInfo() {
		return haInfo;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setHaInfo(HaInfo haInfo) {
		this.haInfo = haInfo;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

}
