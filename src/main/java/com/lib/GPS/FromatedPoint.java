package com.lib.GPS;

/**
 * GPS point whose longitude and latitude are rounded to a few decimals (see
 * GPSToolkit.getFormatedPointValue).
 */
public class FromatedPoint {
	/**
	 * Both coordinates stay 0 until a rounded value is stored.
	 */
	public float longitude = 0;
	public float latitude = 0;
}
