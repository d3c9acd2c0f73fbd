/*
 * Carries the data returned by a verification: a verification code, an entrustment number, a
 * building area, an agency name, an int result and a time kept as text. It is filled by setters
 * after the empty constructor or by the six-argument constructor, and its serialVersionUID is
 * computed by the JVM because none is declared.
 */
package com.ixlezo.entity;

import java.io.Serializable;

/**
 * 认证返回的数据
 */

public class VerifyInfoResult implements Serializable {
    private String verificationCode;
    private String entrustAgreementNo;
    /**
     * A double with no unit or range check; it reads 0.0 until set.
     */
    private double buildingArea;
    private String agencyName;
    /**
     * An int with no range check; it reads 0 until set.
     */
    private int verifyResult;//验证结果
    private String verifyTime;

    public VerifyInfoResult() {
    }

    public String getAgencyName() {
        return agencyName;
    }

    public double getBuildingArea() {
        return buildingArea;
    }

    public String getEntrustAgreementNo() {
        return entrustAgreementNo;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public int getVerifyResult() {
        return verifyResult;
    }

    public String getVerifyTime() {
        return verifyTime;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public void setBuildingArea(double buildingArea) {
        this.buildingArea = buildingArea;
    }

    public void setEntrustAgreementNo(String entrustAgreementNo) {
        this.entrustAgreementNo = entrustAgreementNo;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setVerifyResult(int verifyResult) {
        this.verifyResult = verifyResult;
    }

    public void setVerifyTime(String verifyTime) {
        this.verifyTime = verifyTime;
    }

    /**
     * Parameter order follows the field declaration order.
     */
    public VerifyInfoResult(String verificationCode, String entrustAgreementNo, double buildingArea,
                            String agencyName, int verifyResult, String verifyTime) {
        this.verificationCode = verificationCode;
        this.entrustAgreementNo = entrustAgreementNo;
        this.buildingArea = buildingArea;
        this.agencyName = agencyName;
        this.verifyResult = verifyResult;
        this.verifyTime = verifyTime;
    }
}
