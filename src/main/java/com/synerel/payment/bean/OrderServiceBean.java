/*
 * One service line inside an OrderItemBean, with its code, title, description, pricing figures,
 * quantity and the OrderAttributeBean list recorded for it.
 */
package com.synerel.payment.bean;

import java.util.List;

public class OrderServiceBean {

    private String serviceTitle;
    private String serviceCode;
    private double discount;
    private String description;
    /**
     * unitPrice, orgiPrice, discount, total and quantity are separate doubles set independently;
     * no method computes total from the others, so unitPrice 10 with quantity 3 does not by itself
     * make total 30 here.
     */
    private double unitPrice;
    private double orgiPrice;
    private double total;
    /**
     * Quantity is a double, so fractional quantities are accepted as stored.
     */
    private double quantity;
    /**
     * Null until setAttributes is called; the class has only the implicit constructor.
     */
    private List<OrderAttributeBean> attributes;

    public List<OrderAttributeBean> getAttributes() {
        return attributes;
    }

    public String getDescription() {
        return description;
    }

    public double getDiscount() {
        return discount;
    }

    public double getOrgiPrice() {
        return orgiPrice;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public double getTotal() {
        return total;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setAttributes(List<OrderAttributeBean> attributes) {
        this.attributes = attributes;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setOrgiPrice(double orgiPrice) {
        this.orgiPrice = orgiPrice;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }
}
