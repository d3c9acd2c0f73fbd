/*
 * Full record for one order: code, title, amounts, status and status detail, invoicing flag,
 * product and user identifiers, timestamps, and the OrderServiceBean lines it contains.
 * OrdersInfoBean lists these as its items, and each OrderServiceBean in turn lists its
 * OrderAttributeBean entries, giving an order, then service, then attribute nesting. Values are
 * plain mutable fields filled one by one through setters, with no checks and only the implicit
 * no-argument constructor.
 */
package com.synerel.payment.bean;

import java.util.List;

public class OrderItemBean {

    private String orderCode;
    /**
     * total and discount are independent doubles; nothing here derives one from the other or from
     * the service lines, so callers must keep them consistent.
     */
    private double total;
    private double discount;
    private String orderTitle;
    private String status;
    private String statusDetail;
    private int isInvoiced;
    private String productCode;
    private String unionUid;
    private String createTime;
    private String updateTime;
    /**
     * Null until setServices is called, since no constructor sets it.
     */
    private List<OrderServiceBean> services;

    public String getCreateTime() {
        return createTime;
    }

    public double getDiscount() {
        return discount;
    }

    public int getIsInvoiced() {
        return isInvoiced;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public String getProductCode() {
        return productCode;
    }

    public List<OrderServiceBean> getServices() {
        return services;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDetail() {
        return statusDetail;
    }

    public double getTotal() {
        return total;
    }

    public String getUnionUid() {
        return unionUid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setIsInvoiced(int isInvoiced) {
        this.isInvoiced = isInvoiced;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setServices(List<OrderServiceBean> services) {
        this.services = services;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDetail(String statusDetail) {
        this.statusDetail = statusDetail;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setUnionUid(String unionUid) {
        this.unionUid = unionUid;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
