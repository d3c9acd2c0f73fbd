/*
 * Describes one service entry held by a user: its code, title, product code, total amount,
 * timestamps and an attribute detail string. MyServicesBean collects these in its items list for
 * one page of results. Every field is plain mutable state behind a getter and setter with no
 * validation, and only the implicit no-argument constructor exists.
 */
package com.synerel.payment.bean;

public class MyServiceBean {
    private String serviceCode;
    private String unionUid;
    private String serviceTitle;
    /**
     * Amount held as a double with no currency or scale information attached.
     */
    private double total;
    private String productCode;
    /**
     * Create, expire and effective times are plain strings; no format is enforced here, so any
     * ordering or comparison depends on the format the producer writes.
     */
    private String createTime;
    private String expireTime;
    private String effectiveTime;
    private String attributeDetail;

    public String getAttributeDetail() {
        return attributeDetail;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getProductCode() {
        return productCode;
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

    public String getUnionUid() {
        return unionUid;
    }

    public void setAttributeDetail(String attributeDetail) {
        this.attributeDetail = attributeDetail;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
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

    public void setUnionUid(String unionUid) {
        this.unionUid = unionUid;
    }
}
