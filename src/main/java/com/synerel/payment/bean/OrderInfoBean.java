/*
 * Summary row for one order: code, total, city code and name, creation date, service period fields
 * and an invoiced flag. OrdersInfoBean carries a list of these beside its fuller OrderItemBean
 * items. All fields are mutable through setters with no checks, and only the implicit no-argument
 * constructor exists.
 */
package com.synerel.payment.bean;

public class OrderInfoBean {

    private String orderCode;
    private double total;
    private String cityCode;
    private String cityName;
    private String createDate;
    private String servicePeriod;//时效类型
    /**
     * Paired with servicePeriod; both are free strings, and nothing here ties a value to a period
     * type.
     */
    private String servicePeriodValue;
    /**
     * Int flag that defaults to 0; the code gives no meaning to specific values.
     */
    private int isInvoiced;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getIsInvoiced() {
        return isInvoiced;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getServicePeriod() {
        return servicePeriod;
    }

    public String getServicePeriodValue() {
        return servicePeriodValue;
    }

    public double getTotal() {
        return total;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setIsInvoiced(int isInvoiced) {
        this.isInvoiced = isInvoiced;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setServicePeriod(String servicePeriod) {
        this.servicePeriod = servicePeriod;
    }

    public void setServicePeriodValue(String servicePeriodValue) {
        this.servicePeriodValue = servicePeriodValue;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
