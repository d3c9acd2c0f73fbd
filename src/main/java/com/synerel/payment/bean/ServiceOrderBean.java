/*
 * Groups an order title with the ServiceBean entries being ordered, each carrying a code, a unit
 * price and its attribute choices.
 */
package com.synerel.payment.bean;

import java.util.List;

public class ServiceOrderBean {

    /**
     * Empty string after the no-argument constructor; the two-argument constructor overwrites it,
     * even with null.
     */
    private String orderTitle = "";
    private List<ServiceBean> services;

    public ServiceOrderBean(String orderTitle, List<ServiceBean> services) {
        this.orderTitle = orderTitle;
        this.services = services;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public List<ServiceBean> getServices() {
        return services;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public void setServices(List<ServiceBean> services) {
        this.services = services;
    }

    public ServiceOrderBean() {
    }
}
