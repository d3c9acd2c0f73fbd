// Stand-in for the Baidu Location SDK's BDLocation (stubs/, not the real SDK): a located point and its address.
// Latitude and longitude stay Double.MIN_VALUE when no location was had, as with the real SDK.
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

public class BDLocation implements Parcelable {
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private float radius;
    private float speed;
    private String province, city, district, street, streetNumber, addrStr;

    public BDLocation() {}

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    /**
     * Package-private here, so code outside com.baidu.location cannot set radius, speed or the
     * address, though the real BDLocation has public setters for them.
     */
    void setRadius(float radius) {
        this.radius = radius;
    }

    public float getSpeed() {
        return speed;
    }

    void setSpeed(float speed) {
        this.speed = speed;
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

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getAddrStr() {
        return addrStr;
    }

    void setAddress(String province, String city, String district, String street, String streetNumber, String addrStr) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
        this.addrStr = addrStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeFloat(radius);
        out.writeFloat(speed);
        out.writeString(province);
        out.writeString(city);
        out.writeString(district);
        out.writeString(street);
        out.writeString(streetNumber);
        out.writeString(addrStr);
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            BDLocation l = new BDLocation();
            l.latitude = in.readDouble();
            l.longitude = in.readDouble();
            l.radius = in.readFloat();
            l.speed = in.readFloat();
            l.setAddress(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
            return l;
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}
