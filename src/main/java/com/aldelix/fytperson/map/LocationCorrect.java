package com.aldelix.fytperson.map;

import com.ixlezo.location.CoordTransform;

/**
 * Conversions between the coordinate systems the old app meets: WGS-84 (GPS), the Chinese
 * "Mars" system GCJ-02 and Baidu's BD-09 (the arithmetic is CoordTransform's).
 */
public class LocationCorrect {

	/**
	 * Latitude comes first everywhere, as in the arguments of each conversion.
	 */
	public static class Point {
		private final double lat;
		private final double lng;

		public Point(double lat, double lng) {
			this.lat = lat;
			this.lng = lng;
		}

		public double getLat() {
			return lat;
		}

		public double getLng() {
			return lng;
		}
	}

	/**
	 * Copies the library's point into this immutable one.
	 */
	private static Point of(CoordTransform.LatLngPoint p) {
		return new Point(p.getLatitude(), p.getLongitude());
	}

	public static Point WGS_to_Mars(double lat, double lng) {
		return of(CoordTransform.wgs84ToGcj02(lat, lng));
	}

	public static Point Mars_to_WGS(double lat, double lng) {
		return of(CoordTransform.gcj02ToWgs84(lat, lng));
	}

	public static Point Baidu_to_Mars(double lat, double lng) {
		return of(CoordTransform.bd09ToGcj02(lat, lng));
	}

	/** GCJ-02 to Baidu. */
	public static Point google_bd_encrypt(double lat, double lng) {
		// The reverse direction of Baidu_to_Mars.
		return of(CoordTransform.gcj02ToBd09(lat, lng));
	}
}
