/*
 * Holds the parsed JSON result of the price-check publish call: a sale-or-lease marker, a deal
 * code, and whether verification is needed.
 */
package com.ixlezo.entity;

import java.io.Serializable;

/** 核价发布接口中，解析其json返回结果
 */
public class PublishResult implements Serializable {
	
	private String saleOrLease;
	private String dealCode;
	private boolean needVerify;
	public String getDealCode() {
		return dealCode;
	}
	public String getSaleOrLease() {
		return saleOrLease;
	}
	public boolean isNeedVerify() {
		return needVerify;
	}
	public void setDealCode(String dealCode) {
		this.dealCode = dealCode;
	}
	public void setNeedVerify(boolean needVerify) {
		this.needVerify = needVerify;
	}
	public void setSaleOrLease(String saleOrLease) {
		this.saleOrLease = saleOrLease;
	}
	public PublishResult(String saleOrLease, String dealCode, boolean needVerify) {
		super();
		this.saleOrLease = saleOrLease;
		this.dealCode = dealCode;
		this.needVerify = needVerify;
	}
	/**
	 * Sets only saleOrLease; dealCode stays null and needVerify stays false.
	 */
	public PublishResult(String saleOrLease) {
		super();
		this.saleOrLease = saleOrLease;
	}
	/**
	 * Leaves every field at its default, null strings and false, so it can be filled later through
	 * the setters.
	 */
	public PublishResult() {
		super();
	}

}
