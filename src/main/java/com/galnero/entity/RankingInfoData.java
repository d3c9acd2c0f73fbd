/*
 * Serializable row record holding a name, sort letters, sale and rent prices, a month, and five
 * m-prefixed strings (key, code, price, like, link). It also carries checked and selected flags
 * and a public index. Every value is stored as given, with no parsing or validation. toString
 * reports only the five m-prefixed strings.
 */
package com.galnero.entity;

import java.io.Serializable;

public class RankingInfoData implements Serializable {
	/**
	 * Serialized instances stay compatible only while this value stays the same.
	 */
	private static final long serialVersionUID = 1L;
	private String jm;
	// 名称
	private String name;
	// 拼音
	private String sortLetters;
	/**
	 * Prices and month are kept as raw text, so any numeric or date handling is left to the
	 * caller.
	 */
	private String data;
	// 售价
	private String saleprice;
	// 租价
	private String rentprice;
	// 月份
	private String month;

	/**
	 * These start explicitly null, like the unprefixed strings above, which default to null.
	 */
	private String mKey = null;
	private String mCode = null;
	private String mPrice = null;
	private String mLike = null;
	private String mLink = null;
	/**
	 * The checked and selected flags are independent; each setter touches only its own flag.
	 */
	private boolean mChecked = false;
	private boolean mSelected = false;
	/**
	 * Public with no accessor, and starts at 0.
	 */
	public int mIndex = 0;

	public String getData() {
		return data;
	}

	public String getJm() {
		return jm;
	}

	public String getMonth() {
		return month;
	}

	public String getName() {
		return name;
	}

	public String getRentprice() {
		return rentprice;
	}

	public String getSaleprice() {
		return saleprice;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public String getmCode() {
		return mCode;
	}

	public String getmKey() {
		return mKey;
	}

	public String getmLike() {
		return mLike;
	}

	public String getmLink() {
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
		this.mChecked = checked;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setJm(String jm) {
		this.jm = jm;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRentprice(String rentprice) {
		this.rentprice = rentprice;
	}

	public void setSaleprice(String saleprice) {
		this.saleprice = saleprice;
	}

	public void setSelected(boolean selected) {
		this.mSelected = selected;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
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

	@Override
	public String toString() {
		// Name, prices, month, flags and index are left out of this text.
		return "CprItemEntity [mKey=" + mKey + ", mCode=" + mCode + ", mPrice="
				+ mPrice + ", mLike=" + mLike + ", mLink=" + mLink + "]";
	}

}
