/*
 * Reports the outcome of a publish: the saleOrLease text, a deal code and a needVerify flag.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

public class PublishResult  implements Serializable{

	public PublishResult() {
	}

	private String saleOrLease;

	private String dealCode;

	/**
	 * Defaults to false when the object is built by the no-argument or the one-argument
	 * constructor.
	 */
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

	/**
	 * The third argument, named isSale, is stored into needVerify.
	 */
	public PublishResult(String saleOrLease, String dealCode, boolean isSale) {
		super();
		this.saleOrLease = saleOrLease;
		this.dealCode = dealCode;
		this.needVerify = isSale;
	}

	/**
	 * Leaves dealCode null and needVerify false.
	 */
	public PublishResult(String saleOrLease) {
		super();
		this.saleOrLease = saleOrLease;
	}

}
