/*
 * Serializable contact card for an offer: user id, contact name, phone, head photo, logo, a code,
 * a short company name and an ad deal count. Fields are package-private, so classes in this
 * package can also set them directly.
 */
package com.ixlezo.entity;

import android.os.Parcel;

import java.io.Serializable;

public class CommunityOffer implements Serializable {
     /** 用户ID*/
	String uid;
	 /** 联系人*/
	String contactName;
	/** 联系人电话 */
	String phone;
	 /**头像名字*/
	 String headPhoto;
	 /**经纪公司logo*/
	 String logo;
	 /**板块*/
	 String ccCode;
	 /**公司简称*/
	 String coName;
	 /**广告交易次数*/
	 int adDeal=0;
	public CommunityOffer() {
	}
	public int getAdDeal() {
		return adDeal;
	}
	public String getCcCode() {
		return ccCode;
	}
	public String getCoName() {
		return coName;
	}
	public String getContactName() {
		return contactName;
	}
	public String getHeadPhoto() {
		return headPhoto;
	}
	public String getLogo() {
		return logo;
	}
	public String getPhone() {
		return phone;
	}
	public String getUid() {
		return uid;
	}

	public void setAdDeal(int adDeal) {
		this.adDeal = adDeal;
	}

	public void setCcCode(String ccCode) {
		this.ccCode = ccCode;
	}
	
	public void setCoName(String coName) {
		this.coName = coName;
	}
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}
	
	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}
	
	
	
	public void setLogo(String logo) {
		this.logo = logo;
	}
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	
	public void setUid(String uid) {
		this.uid = uid;
	}
	
	


	/**
	 * Reads six strings and then an int in a fixed order, which must match the order the parcel
	 * was written in, or each value lands in the wrong field. headPhoto is not read and stays
	 * null.
	 */
	protected CommunityOffer(Parcel in) {
		uid = in.readString();
		contactName = in.readString();
		phone = in.readString();
		logo = in.readString();
		ccCode = in.readString();
		coName = in.readString();
		adDeal = in.readInt();
	}

	
}
