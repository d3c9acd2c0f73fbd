/*
 * Full description of one service: identifying codes, name, price, discount rate, description,
 * category, timestamps and its AttributeBean list, each of which lists OptionBean choices. The
 * class only stores these values. Nothing here combines price, discountRate and the attribute and
 * option price increments into a final amount. Instances come either from the ten-argument
 * constructor or from the empty one followed by setters.
 */
package com.synerel.payment.bean;

import java.util.List;

public class ServiceDetailBean {

    private String serviceCode;
    private String serviceName;
    private String productCode;
    private double price;
    private String description;
    /**
     * Stored as given; the class does not define whether it is a fraction such as 0.9 or a
     * percentage such as 10, so producers and consumers must agree on the scale.
     */
    private double discountRate;
    private String categoryCode;
    private String createTime;
    private String updateTime;
    /**
     * Null when built with the empty constructor, until setAttributes is called.
     */
    private List<AttributeBean> attributes;

    public ServiceDetailBean() {
    }

    public List<AttributeBean> getAttributes() {
        return attributes;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public double getDiscountRate() {
        return discountRate;
    }

    public double getPrice() {
        return price;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAttributes(List<AttributeBean> attributes) {
        this.attributes = attributes;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }


    /**
     * Ten parameters in field order; swapping price and discountRate, or any two of the string
     * parameters, still compiles and stores values in the wrong fields.
     */
    public ServiceDetailBean(String serviceCode, String serviceName, String productCode, double price, String description, double discountRate, String categoryCode, String createTime, String updateTime, List<AttributeBean> attributes) {
        this.serviceCode = serviceCode;
        this.serviceName = serviceName;
        this.productCode = productCode;
        this.price = price;
        this.description = description;
        this.discountRate = discountRate;
        this.categoryCode = categoryCode;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.attributes = attributes;
    }
}
