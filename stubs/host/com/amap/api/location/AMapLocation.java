// Stand-in for the AMap location SDK's AMapLocation (stubs/, not the real SDK): an android Location with the
// province, city and district.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String province, city, district;

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    void setAddress(String province, String city, String district) {
        this.province = province;
        this.city = city;
        this.district = district;
    }
}
