/*
 * Holds one entry of a ranking list: a name, an abbreviation, sort letters, sale and rent prices,
 * a month and data strings, plus m-prefixed key, code, price, like and link fields. Two
 * independent flags, checked and selected, and a public index support list display state. Only the
 * m-prefixed fields reach toString.
 */
package com.lib.entity;

import java.io.Serializable;

public class RankingInfoData implements Serializable{
	private static final long serialVersionUID = 1L;
	private String jm;
	private String name;
	private String sortLetters;
	private String saleprice;
	private String rentprice;
	private String month;
	private String data;
	/**
	 * These m-prefixed strings are separate from name, saleprice and rentprice. Setting one group
	 * does not change the other.
	 */
	private String mKey, mCode ,mPrice, mLike, mLink;
	/**
	 * Two independent flags; setting one never changes the other.
	 */
	private boolean mChecked, mSelected;
	/**
	 * Public and writable directly, with no accessor. It starts at 0.
	 */
	public int mIndex;
	
	public String getData() {
		return data;
	}
	
	public void setData(String data) {
		this.data = data;
	}
	
	
	public String getJm() {
		return jm;
	}

	public void setJm(String jm) {
		this.jm = jm;
	}

	/**
	 * Sets the m-prefixed fields to null, the flags to false and mIndex to 0, which are the values
	 * Java would give them anyway. The other strings stay null too.
	 */
	public RankingInfoData() {
		super();
		mKey = null;
		mCode =null;
		mPrice = null;
		mLike = null;
		mLink = null;
		mChecked = false;
		mSelected = false;
		mIndex = 0;
	}

	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getMonth() {
		return month;
	}


	public void setMonth(String month) {
		this.month = month;
	}


	public String getRentprice() {
		return rentprice;
	}

	public void setRentprice(String rentprice) {
		this.rentprice = rentprice;
	}
	public String getSaleprice() {
		return saleprice;
	}

	public void setSaleprice(String saleprice) {
		this.saleprice = saleprice;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	
	public String getmCode(){
		return mCode;
	}
	public String getmKey() {
		return mKey;
	}
	public String getmLike() {
		return mLike;
	}
	
	public String getmLink(){
		return mLink;
	}
	
	public String getmPrice() {
		return mPrice;
	}
	
	
	public boolean isChecked() {
		return mChecked;
	}
	
	public boolean isSelected() {
		return mSelected;
	}
	
	public void setChecked(boolean checked) {
		mChecked = checked;
	}
	public void setSelected(boolean selected) {
		mSelected = selected;
	}
	
	public void setmCode(String mCode) {
		this.mCode = mCode;
	}
	public void setmKey(String mKey) {
		this.mKey = mKey;
	}
	public void setmLike(String mLike) {
		this.mLike = mLike;
	}
	public void setmLink(String mLink) {
		this.mLink = mLink;
	}
	public void setmPrice(String mPrice) {
		this.mPrice = mPrice;
	}
	/**
	 * Prints only the five m-prefixed strings under the label CprItemEntity. Name, prices, month,
	 * data, jm, sortLetters and both flags never appear in the output.
	 */
	@Override
	public String toString() {
		return "CprItemEntity [mKey=" + mKey + ", mCode=" + mCode + ", mPrice=" + mPrice
				+ ", mLike=" + mLike + ", mLink=" + mLink + "]";
	}

}
