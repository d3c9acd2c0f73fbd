/*
 * Groups the PaymentRecordBean entries recorded against one order code; the two-argument
 * constructor fills both fields, while the empty one leaves them null until the setters fill them.
 */
package com.synerel.payment.bean;

import java.util.List;

public class PaymentInfoBean {

    private String orderCode;
    private List<PaymentRecordBean> payments;

    public PaymentInfoBean(String orderCode, List<PaymentRecordBean> payments) {
        this.orderCode = orderCode;
        this.payments = payments;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public List<PaymentRecordBean> getPayments() {
        return payments;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPayments(List<PaymentRecordBean> payments) {
        this.payments = payments;
    }

    public PaymentInfoBean() {
    }
}
