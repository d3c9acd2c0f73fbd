/*
 * Holds one ranking row: a key, an area code, a price, a like value and a link, plus rent price,
 * sale price, month and an mRpn string, all stored as text. Two booleans record checked and
 * selected state separately, and a public int mIndex starts at 0. No field is derived from
 * another.
 */
package com.aldelix.fytperson.entity;

import java.io.Serializable;

/**
 * 排行榜数据结构
 * 
 */
public class RankingInfoData implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * 房源id
	 */
	private String mKey = null;

	/**
	 * 所在城区编码
	 */
	private String mCode = null;

	/**
	 * 价格
	 */
	private String mPrice = null;

	/**
	 * 收藏指数
	 */
	private String mLike = null;

	/**
	 * 房源链接
	 */
	private String mLink = null;
	
	
	private String rentprice ;
	private String saleprice ;
	private String month ;
	private String mRpn = null;

	
	public String getmRpn() {
		return mRpn;
	}

	public void setmRpn(String mRpn) {
		this.mRpn = mRpn;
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

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	@Override
	public String toString()
	{
		// Prints only the first five fields under a "CprItemEntity" label; rent price, sale price,
		// month, mRpn, mIndex and the two flags do not appear in the output.
		return "CprItemEntity [mKey=" + mKey + ", mCode=" + mCode + ", mPrice="
				+ mPrice + ", mLike=" + mLike + ", mLink=" + mLink + "]";
	}

	/**
	 * The selected and checked flags are stored separately and both default to false; setting one
	 * never changes the other.
	 */
	public boolean isSelected()
	{
		return mSelected;
	}

	public void setSelected(boolean selected)
	{
		this.mSelected = selected;
	}

	public boolean isChecked()
	{
		return mChecked;
	}

	public void setChecked(boolean checked)
	{
		this.mChecked = checked;
	}

	/**
	 * Declared after the methods that use them, which Java allows for instance fields.
	 */
	private boolean mChecked = false;

	private boolean mSelected = false;

	/**
	 * Public with no accessor, so any caller may write it directly; nothing here checks its range.
	 */
	public int mIndex = 0;

	public String getmKey()
	{
		return mKey;
	}

	public void setmKey(String mKey)
	{
		this.mKey = mKey;
	}

	public String getmCode()
	{
		return mCode;
	}

	public void setmCode(String mCode)
	{
		this.mCode = mCode;
	}

	public String getmPrice()
	{
		return mPrice;
	}

	public void setmPrice(String mPrice)
	{
		this.mPrice = mPrice;
	}

	public String getmLike()
	{
		return mLike;
	}

	public void setmLike(String mLike)
	{
		this.mLike = mLike;
	}

	public String getmLink()
	{
		return mLink;
	}

	public void setmLink(String mLink)
	{
		this.mLink = mLink;
	}

}
