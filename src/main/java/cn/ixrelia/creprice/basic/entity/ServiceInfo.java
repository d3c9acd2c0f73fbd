/*
 * Holds a service code with its expiry time and expiry city as strings, built empty or in one step
 * through the three-argument constructor.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

public class ServiceInfo implements Serializable {
    private String expireCity;
    private String expireTime;
    private String serviceCode;

    public ServiceInfo() {
    }

    public String getExpireCity() {
        return this.expireCity;
    }

    public String getExpireTime() {
        return this.expireTime;
    }

    public String getServiceCode() {
        return this.serviceCode;
    }

    public void setExpireCity(String expireCity) {
        this.expireCity = expireCity;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    /**
     * Arguments run serviceCode, expireTime, expireCity, the reverse of field order; all are
     * strings, so swapping two still compiles and stores the wrong value.
     */
    public ServiceInfo(String serviceCode, String expireTime, String expireCity) {
        this.serviceCode = serviceCode;
        this.expireTime = expireTime;
        this.expireCity = expireCity;
    }
}
