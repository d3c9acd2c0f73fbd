/*
 * Converts latitude/longitude pairs between the WGS-84, GCJ-02 and BD-09 systems with closed-form
 * formulas and returns new LatLngPoint objects. wgs84ToGcj02 is the core transform: it adds a
 * polynomial-plus-sine offset from transformLat and transformLng, scales it by the ellipsoid
 * constants, and passes points outside a fixed box through unchanged. The GCJ-02 to WGS-84 step
 * approximates the inverse by reusing that forward transform. BD-09 conversions shift and perturb
 * the point in polar form, and the mixed conversions chain through GCJ-02.
 */
package com.ixlezo.location;

import static java.lang.Math.abs;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

public class CoordTransform {

    // 圆周率
    private static double pi = 3.1415926535897932384626;
    // 椭球长半轴
    private static double a = 6378245.0;
    // 椭球偏心率的平方
    private static double ee = 0.00669342162296594323;

    /**
     * Mutable coordinate holder; a new instance is latitude 0, longitude 0 until its setters run.
     */
    public static class LatLngPoint {

        /**
         * 纬度
         */
        private double latitude;

        /**
         * 经度
         */
        private double longitude;

        /**
         * 获取纬度
         *
         * @return 纬度
         */
        public double getLatitude() {
            return this.latitude;
        }

        /**
         * 获取经度
         *
         * @return 经度
         */
        public double getLongitude() {
            return longitude;
        }

        /**
         * @param Latitude 纬度
         */
        public void setLatitude(double Latitude) {
            latitude = Latitude;
        }

        /**
         * 判断两个点是否相同
         */
        @Override
        public boolean equals(Object arg0) {
            // Uses exact double equality, so two points that differ only by rounding compare
            // unequal.
            if (arg0 instanceof LatLngPoint) {
                LatLngPoint other = (LatLngPoint) arg0;
                return (other.getLongitude() == longitude)
                        && (other.getLatitude() == latitude);
            }
            return false;
        }

        /**
         * @param Longitude 经度
         */
        public void setLongitude(double Longitude) {
            longitude = Longitude;
        }

        @Override
        public String toString() {
            return "Point [lat=" + latitude + ", lng=" + longitude + "]";
        }
    }

    /**
     * 从百度到Google
     */
    public static LatLngPoint bd09ToGcj02(double latitude_baidu,
                                          double longitude_baidu) {
        double X_PI = pi * 3000.0 / 180.0;

        // Undoes the fixed shift that gcj02ToBd09 adds last, then works in polar form with radius
        // z and angle theta, subtracting the matching perturbations.
        double x = longitude_baidu - 0.0065;
        double y = latitude_baidu - 0.006;
        double z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI);
        double theta = atan2(y, x) - 0.000003 * cos(x * X_PI);

        LatLngPoint gcj = new LatLngPoint();
        gcj.setLongitude(z * cos(theta));
        gcj.setLatitude(z * sin(theta));

        return gcj;
    }

    /**
     * 从百度到 WGS84
     */
    public static LatLngPoint bd09ToWgs84(double lat, double lon) {
        LatLngPoint gcj = bd09ToGcj02(lat, lon);
        return gcj02ToWgs84(gcj.latitude, gcj.longitude);
    }

    /**
     * 从Google到 WGS84
     */
    public static LatLngPoint gcj02ToWgs84(double latitude, double longitude) {
        // One-step inverse, result = 2·input − forward(input): if the forward transform moves
        // latitude 30.0 to 30.0025, the result is 29.9975. Outside the box the forward transform
        // is the identity, so the input comes back as is.
        LatLngPoint transformPoint = wgs84ToGcj02(latitude, longitude);
        LatLngPoint point = new LatLngPoint();
        double latitude1 = latitude + latitude - transformPoint.getLatitude();
        double longitude1 = longitude + longitude
                - transformPoint.getLongitude();
        point.setLatitude(latitude1);
        point.setLongitude(longitude1);
        return point;
    }

    /**
     * 从WGS84到百度
     */
    public static LatLngPoint wgs84ToBd09(double latitude, double longitude) {
        LatLngPoint gcj = wgs84ToGcj02(latitude, longitude);
        return gcj02ToBd09(gcj.latitude, gcj.longitude);
    }

    /**
     * 从WGS84到Google
     *
     */
    public static LatLngPoint wgs84ToGcj02(double latitude, double longitude) {
        LatLngPoint point = new LatLngPoint();
        if (outOfChina(latitude, longitude)) {
            point.setLatitude(latitude);
            point.setLongitude(longitude);
        } else {
            // Both offsets are evaluated on coordinates relative to longitude 105 and latitude 35.
            double dlatitude = transformLat(longitude - 105.0, latitude - 35.0);
            double dlongitude = transformLng(longitude - 105.0,
                    latitude - 35.0);
            double radlatitude = latitude / 180.0 * pi;
            double magic = sin(radlatitude);
            // magic becomes 1 − e²·sin²φ, the term shared by both radii of curvature below.
            magic = 1 - ee * magic * magic;
            double sqrtmagic = sqrt(magic);
            // Divides by the meridian radius a(1−e²)/(1−e²sin²φ)^1.5 times pi/180 to get degrees;
            // longitude uses the prime-vertical radius times cos φ, since a degree of longitude
            // shrinks toward the poles.
            dlatitude = (dlatitude * 180.0)
                    / ((a * (1 - ee)) / (magic * sqrtmagic) * pi);
            dlongitude = (dlongitude * 180.0)
                    / (a / sqrtmagic * cos(radlatitude) * pi);
            double mglat = latitude + dlatitude;
            double mglng = longitude + dlongitude;
            point.setLatitude(mglat);
            point.setLongitude(mglng);
        }
        return point;
    }

    /**
     * 从Google到百度
     */
    public static LatLngPoint gcj02ToBd09(double latitude, double longitude) {
        double X_PI = pi * 3000.0 / 180.0;

        // Adds the perturbations that bd09ToGcj02 subtracts and applies the fixed shift last, so
        // the two functions are only approximate inverses.
        double x = longitude, y = latitude;
        double z = sqrt(x * x + y * y) + 0.00002 * sin(y * X_PI);
        double theta = atan2(y, x) + 0.000003 * cos(x * X_PI);
        LatLngPoint gcj = new LatLngPoint();
        gcj.setLongitude(z * cos(theta) + 0.0065);
        gcj.setLatitude(z * sin(theta) + 0.006);

        return gcj;
    }

    /**
     * Quadratic polynomial in x and y plus three groups of sine terms, each group weighted by 2/3.
     */
    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y
                + 0.1 * x * y + 0.2 * sqrt(abs(x));
        ret += (20.0 * sin(6.0 * x * pi) + 20.0 * sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * sin(y * pi) + 40.0 * sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * sin(y / 12.0 * pi) + 320 * sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Same shape as transformLat, but the second and third sine groups depend on x instead of y.
     */
    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1
                * sqrt(abs(x));
        ret += (20.0 * sin(6.0 * x * pi) + 20.0 * sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * sin(x * pi) + 40.0 * sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * sin(x / 12.0 * pi) + 300.0 * sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 判断是否在国内，不在国内则不做偏移
     */
    private static boolean outOfChina(double latitude, double longitude) {
        // Rectangular test only: longitude 2.35 fails the first check and returns true whatever
        // the latitude.
        if (longitude < 72.004 || longitude > 137.8347)
            return true;
        if (latitude < 0.8293 || latitude > 55.8271)
            return true;
        return false;
    }
}
