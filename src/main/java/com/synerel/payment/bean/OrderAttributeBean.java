package com.synerel.payment.bean;

/**
 * One attribute chosen for a service line of an order (OrderServiceBean.attributes); nothing reads
 * its fields yet.
 */
public class OrderAttributeBean {
}
