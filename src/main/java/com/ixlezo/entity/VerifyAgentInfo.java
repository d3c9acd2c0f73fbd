/*
 * Carries one agent identity returned by a verification: an ID number, an agency name, an int
 * status and a time kept as text. It is filled either by setters after the empty constructor or
 * all at once by the four-argument constructor. No serialVersionUID is declared, so the JVM
 * computes one from the class structure, and any change to its members can break reading earlier
 * serialized instances.
 */
package com.ixlezo.entity;

import java.io.Serializable;

/**
 * 认证返回的经纪人身份
 */
public class VerifyAgentInfo implements Serializable {
    private String agencyIdNo;//经纪人证件号
    private String agencyName;//经纪公司名称
    private int agencyStatus;//经纪人状态数字标记
    private String agencyTime;//认证时间

    public VerifyAgentInfo() {
    }

    public String getAgencyIdNo() {
        return agencyIdNo;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public int getAgencyStatus() {
        return agencyStatus;
    }

    public String getAgencyTime() {
        return agencyTime;
    }

    public void setAgencyIdNo(String agencyIdNo) {
        this.agencyIdNo = agencyIdNo;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public void setAgencyStatus(int agencyStatus) {
        this.agencyStatus = agencyStatus;
    }

    public void setAgencyTime(String agencyTime) {
        this.agencyTime = agencyTime;
    }

    /**
     * Takes name, ID number, status and time, an order that differs from the field order; swapping
     * the two leading String arguments still compiles.
     */
    public VerifyAgentInfo(String agencyName, String agencyIdNo, int agencyStatus, String agencyTime) {
        this.agencyName = agencyName;
        this.agencyIdNo = agencyIdNo;
        this.agencyStatus = agencyStatus;
        this.agencyTime = agencyTime;
    }
}
