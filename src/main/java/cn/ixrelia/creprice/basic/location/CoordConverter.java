package cn.ixrelia.creprice.basic.location;

import com.ixlezo.location.CoordTransform;

/**
 * Converts points between Baidu's BD-09 and GCJ-02 (the system of AMap and the estate data).
 */
public class CoordConverter {

    public static class ConvertResult {
        private final double latitude;
        private final double longitude;

        /**
         * Copies the two numbers out of the library's point.
         */
        ConvertResult(CoordTransform.LatLngPoint point) {
            this.latitude = point.getLatitude();
            this.longitude = point.getLongitude();
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    /** BD-09 to GCJ-02. */
    public static ConvertResult convertFromBaidu(double latitude, double longitude) {
        // Arguments and result are latitude first, in every method here.
        return new ConvertResult(CoordTransform.bd09ToGcj02(latitude, longitude));
    }

    /** A device position (WGS-84) to the GCJ-02 system the estates' locations are given in. */
    public static ConvertResult convert(double latitude, double longitude) {
        // Expects the raw device position, not a BD-09 point.
        return new ConvertResult(CoordTransform.wgs84ToGcj02(latitude, longitude));
    }

    /** GCJ-02 to BD-09. */
    public static ConvertResult convertToBaidu(double latitude, double longitude) {
        return new ConvertResult(CoordTransform.gcj02ToBd09(latitude, longitude));
    }
}
