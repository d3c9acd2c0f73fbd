/*
 * Holds one payment record for an order: identifiers, payment method and status, payer codes, app
 * ids, three monetary amounts, payer contact details, free-form detail, timestamps and return
 * information. PaymentInfoBean groups these per order code. Values arrive either all at once
 * through the 21-argument constructor or one at a time through setters on an instance from the
 * empty constructor. No field is validated or derived from another.
 */
package com.synerel.payment.bean;

public class PaymentRecordBean {

    /**
     * Int id that is 0 when the object is built through the empty constructor.
     */
    private int id;
    private String orderCode;
    private String payMethod;
    private String payStatus;
    /**
     * paymentCode is a separate identifier from id and orderCode, and the class keeps no link
     * between them.
     */
    private String paymentCode;
    private String payUserCode;
    /**
     * The code treats payUserCode2 and appId2 exactly like payUserCode and appId: plain strings
     * stored and returned, with no link between the members of each pair.
     */
    private String payUserCode2;
    private String payMethodDetail;
    private String appId;
    private String appId2;
    /**
     * totalAmount, receiptAmount and invoiceAmount are three independent doubles; nothing here
     * checks, for example, that receiptAmount does not exceed totalAmount, so any such relation is
     * up to the caller.
     */
    private double totalAmount;
    private double receiptAmount;
    private double invoiceAmount;
    /**
     * userPhone, userName and userEmail are personal contact data carried with the record as plain
     * strings, passed through unchanged.
     */
    private String userPhone;
    private String userName;
    private String userEmail;
    private String detail;
    private String createTime;
    private String updateTime;
    /**
     * returnUrl and returnState are stored as given; this class neither builds nor interprets
     * them.
     */
    private String returnUrl;
    private String returnState;

    /**
     * Arguments must come in exactly this order, which matches the field declarations. Several
     * neighbouring parameters share a type, so swapping payUserCode and payUserCode2, or
     * totalAmount and receiptAmount, still compiles and stores values in the wrong fields.
     */
    public PaymentRecordBean(int id, String orderCode, String payMethod, String payStatus, String paymentCode, String payUserCode, String payUserCode2, String payMethodDetail, String appId, String appId2, double totalAmount, double receiptAmount, double invoiceAmount, String userPhone, String userName, String userEmail, String detail, String createTime, String updateTime, String returnUrl, String returnState) {
        this.id = id;
        this.orderCode = orderCode;
        this.payMethod = payMethod;
        this.payStatus = payStatus;
        this.paymentCode = paymentCode;
        this.payUserCode = payUserCode;
        this.payUserCode2 = payUserCode2;
        this.payMethodDetail = payMethodDetail;
        this.appId = appId;
        this.appId2 = appId2;
        this.totalAmount = totalAmount;
        this.receiptAmount = receiptAmount;
        this.invoiceAmount = invoiceAmount;
        this.userPhone = userPhone;
        this.userName = userName;
        this.userEmail = userEmail;
        this.detail = detail;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.returnUrl = returnUrl;
        this.returnState = returnState;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppId2() {
        return appId2;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDetail() {
        return detail;
    }

    public int getId() {
        return id;
    }

    public double getInvoiceAmount() {
        return invoiceAmount;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getPayMethodDetail() {
        return payMethodDetail;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayUserCode() {
        return payUserCode;
    }

    public String getPayUserCode2() {
        return payUserCode2;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public double getReceiptAmount() {
        return receiptAmount;
    }

    public String getReturnState() {
        return returnState;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppId2(String appId2) {
        this.appId2 = appId2;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInvoiceAmount(double invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayMethodDetail(String payMethodDetail) {
        this.payMethodDetail = payMethodDetail;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayUserCode(String payUserCode) {
        this.payUserCode = payUserCode;
    }

    public void setPayUserCode2(String payUserCode2) {
        this.payUserCode2 = payUserCode2;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setReceiptAmount(double receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    public void setReturnState(String returnState) {
        this.returnState = returnState;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }



    /**
     * Leaves every String null, id at 0 and each amount at 0.0 until the setters are called.
     */
    public PaymentRecordBean() {

    }
}
