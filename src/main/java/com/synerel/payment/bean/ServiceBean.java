/*
 * One service requested within a ServiceOrderBean, holding its code, unit price and the
 * AttributeBody choices sent with it.
 */
package com.synerel.payment.bean;

import com.synerel.payment.body.AttributeBody;

import java.util.List;

public class ServiceBean {

    private String serviceCode;
    private double unitPrice;
    /**
     * Uses AttributeBody, unlike ServiceDetailBean, whose attributes list holds AttributeBean; the
     * list is stored by reference in both the constructor and the setter.
     */
    private List<AttributeBody> attributes;

    public ServiceBean(String serviceCode, double unitPrice, List<AttributeBody> attributes) {
        this.serviceCode = serviceCode;
        this.unitPrice = unitPrice;
        this.attributes = attributes;
    }

    public List<AttributeBody> getAttributes() {
        return attributes;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setAttributes(List<AttributeBody> attributes) {
        this.attributes = attributes;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public ServiceBean() {
    }


}
