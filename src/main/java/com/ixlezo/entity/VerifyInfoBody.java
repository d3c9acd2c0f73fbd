/*
 * Describes the request body sent when submitting a verification, with eight String fields: agent
 * ID and name, agency name, deal code, verification code, entrustment number, validation type and
 * city. Three constructors fill different subsets, and any field a constructor skips stays null
 * until its setter is called. Unlike the result classes beside it, this class does not implement
 * Serializable.
 */
package com.ixlezo.entity;

/**
 * 认证接口提交时需要的body的model
 */
public class VerifyInfoBody {
    private String agentIdNo;//经纪人证件号
    private String agentName;//经纪人姓名
    private String agencyName;//经纪人所属公司名称
    private String dealCode;//认证码
    private String verificationCode;//验证码
    private String entrustAgreementNo;//委托单号
    private String validateType;//请求验证类型
    private String city;//所在城市

    public VerifyInfoBody() {
    }

    public String getAgencyName() {
        return agencyName;
    }

    public String getAgentIdNo() {
        return agentIdNo;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getCity() {
        return city;
    }

    public String getDealCode() {
        return dealCode;
    }

    public String getEntrustAgreementNo() {
        return entrustAgreementNo;
    }

    public String getValidateType() {
        return validateType;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public void setAgentIdNo(String agentIdNo) {
        this.agentIdNo = agentIdNo;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDealCode(String dealCode) {
        this.dealCode = dealCode;
    }

    public void setEntrustAgreementNo(String entrustAgreementNo) {
        this.entrustAgreementNo = entrustAgreementNo;
    }

    public void setValidateType(String validateType) {
        this.validateType = validateType;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }



    /**
     * The first six parameters match the six-argument constructor; this one adds agentName and
     * agentIdNo at the end. All eight are Strings, so a misplaced argument compiles without error.
     */
    public VerifyInfoBody(String city, String validateType, String dealCode, String verificationCode,
                          String entrustAgreementNo, String agencyName, String agentName, String agentIdNo) {
        this.city = city;
        this.validateType = validateType;
        this.dealCode = dealCode;
        this.verificationCode = verificationCode;
        this.entrustAgreementNo = entrustAgreementNo;
        this.agencyName = agencyName;
        this.agentName = agentName;
        this.agentIdNo = agentIdNo;
    }

    /**
     * Leaves agentName and agentIdNo null.
     */
    public VerifyInfoBody(String city, String validateType, String dealCode, String verificationCode,
                          String entrustAgreementNo, String agencyName) {
        this.city = city;
        this.validateType = validateType;
        this.dealCode = dealCode;
        this.verificationCode = verificationCode;
        this.entrustAgreementNo = entrustAgreementNo;
        this.agencyName = agencyName;
    }

    /**
     * Sets only city, validateType, agentName and agentIdNo. For example, new VerifyInfoBody(city,
     * type, name, id) leaves dealCode, verificationCode, entrustAgreementNo and agencyName null.
     */
    public VerifyInfoBody(String city, String validateType, String agentName, String agentIdNo) {
        this.city = city;
        this.validateType = validateType;
        this.agentName = agentName;
        this.agentIdNo = agentIdNo;
    }
}
