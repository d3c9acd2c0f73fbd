// Stand-in for the AMap search SDK's RegeocodeResult (stubs/, not the real SDK).
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    final RegeocodeAddress address = new RegeocodeAddress();

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
