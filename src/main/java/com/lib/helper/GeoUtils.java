/*
 * Computes the great-circle distance in kilometres between two latitude/longitude points given in
 * degrees, using the haversine formula on a sphere of radius 6378.137 km. For example, one degree
 * of longitude along the equator gives about 111.32 km.
 */
package com.lib.helper;

public class GeoUtils {
	private static double earthRadius = 6378.137;
	private static double toRadians(double degrees) {
		return degrees * Math.PI / 180.0;
	}

	public static double distance(double lat1, double lng1, double lat2,
			double lng2) {
		double radlat1 = toRadians(lat1);
		double radlat2 = toRadians(lat2);
		double latDiff = radlat1 - radlat2;
		double lngDiff = toRadians(lng1) - toRadians(lng2);
		double dist = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(latDiff / 2), 2)
				+ Math.cos(radlat1) * Math.cos(radlat2)
				* Math.pow(Math.sin(lngDiff / 2), 2)));
		dist = dist * earthRadius;
		return dist;
	}
}
