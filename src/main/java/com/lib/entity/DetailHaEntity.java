/*
 * Serializable holder for one estate's details: mostly String fields, two double prices, an item
 * list plus a String-keyed item map, agent and bank offer lists, a CosEntity and a new flag. Most
 * String fields start as "", so their getters return empty text rather than null until set, while
 * mNewPriceT, mKpdate, haPropType, agents, banks and cos start null. Beyond plain accessors,
 * getmCallNum derives a shortened string from mCos on each call, and toString prints most fields.
 * The item list and the item map are separate fields, and no shown method keeps them in step.
 */
package com.lib.entity;

import com.ixlezo.entity.CommunityOffer;
import com.ixlezo.entity.CosEntity;
import com.ixlezo.entity.DetailHaItemEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:详情页面基本数据实体类
 */
public class DetailHaEntity implements Serializable {
	/**
	 * The "" defaults here mean getters return empty text before any setter runs; a setter can
	 * still store null.
	 */
	private String mType = "";
	private String mId = "";
	private String mStreetValue = "";
	private String mStreetId = "";
	private String mDistrict = "";
	private String mDistrictId = "";
	private String mName = "";
	private String mIncomehouse = "";
	private String mImagecount = "";
	private String mImageurl = "";
	private String mPhases = "";
	private String mPhasesT = "";
	/**
	 * Both prices are doubles starting at 0, while the matching rise values are Strings.
	 */
	private double mPrice = 0;
	private String mPricerise = "";
	private double mLeaseprice = 0;
	private String mLeasepricerise = "";
	private String mDetail = "";
	private String mPageview = "";
	private String mSalesum = "";
	private String mLeasesum = "";
	private String mLocation = "";
	private String mCos = "";
	private String mSalePhases = "";
	private String mNewPrice = "";
	/**
	 * mNewPriceT and mKpdate start null, and mIsNew starts false.
	 */
	private String mNewPriceT;
	private String mKpdate;
	private boolean mIsNew;

	

	/**
	 * Package-private and pre-filled with an empty list, so callers can add to getmItemlist()
	 * without a null check until setmItemlist replaces it.
	 */
	ArrayList<DetailHaItemEntity> mItemlist = new ArrayList<DetailHaItemEntity>();

	/**
	 * Starts as an empty HashMap; setItemMap swaps in the caller's map reference.
	 */
	private Map<String, DetailHaItemEntity> itemMap = new HashMap<String, DetailHaItemEntity>();

	private String haPropType;
	
	/**
	 * agents and banks stay null until set, so callers must check before iterating.
	 */
	private List<CommunityOffer> agents = null;
	private List<CommunityOffer> banks = null;
	
	/**
	 * Kept apart from the String mCos: getCos/setCos use this object, while getmCos/setmCos and
	 * getmCallNum use the string.
	 */
	CosEntity cos = null;
	
	 /**
	  * Prints every field from mType through mNewPrice plus mItemlist. mNewPriceT, mKpdate,
	  * mIsNew, itemMap, haPropType, agents, banks and cos are left out. The list is shown through
	  * ArrayList.toString, which calls each item's toString.
	  */
	 @Override
	public String toString() {
		return "DetailHaEntity [mType=" + mType + ", mId=" + mId + ", mStreetValue="
				+ mStreetValue + ", mStreetId=" + mStreetId + ", mDistrict="
				+ mDistrict + ", mDistrictId=" + mDistrictId + ", mName="
				+ mName + ", mIncomehouse=" + mIncomehouse + ", mImagecount="
				+ mImagecount + ", mImageurl=" + mImageurl + ", mPhases="
				+ mPhases + ", mPhasesT=" + mPhasesT + ", mPrice=" + mPrice
				+ ", mPricerise=" + mPricerise + ", mLeaseprice="
				+ mLeaseprice + ", mLeasepricerise=" + mLeasepricerise
				+ ", mDetail=" + mDetail + ", mPageview=" + mPageview
				+ ", mSalesum=" + mSalesum + ", mLeasesum=" + mLeasesum
				+ ", mLocation=" + mLocation + ", mCos=" + mCos
				+ ", mSalePhases=" + mSalePhases + ", mNewPrice=" + mNewPrice
				+ ", mItemlist=" + mItemlist + "]";
	}

	public Map<String, DetailHaItemEntity> getItemMap() {
        return this.itemMap;
    }

    public void setItemMap(final Map<String, DetailHaItemEntity> itemMap) {
        this.itemMap = itemMap;
    }

    public String getmType() {
        return this.mType;
    }

    public void setmType(final String mType) {
        this.mType = mType;
    }

    public String getmId() {
        return this.mId;
    }

    public void setmId(final String mId) {
        this.mId = mId;
    }

    public String getmStreetValue() {
        return this.mStreetValue;
    }

    public void setmStreetValue(final String mStreetValue) {
        this.mStreetValue = mStreetValue;
    }

    public String getmStreetId() {
        return this.mStreetId;
    }

    public void setmStreetId(final String mStreetId) {
        this.mStreetId = mStreetId;
    }

    public String getmDistrict() {
        return this.mDistrict;
    }

    public void setmDistrict(final String mDistrict) {
        this.mDistrict = mDistrict;
    }

    public String getmDistrictId() {
        return this.mDistrictId;
    }

    public void setmDistrictId(final String mDistrictId) {
        this.mDistrictId = mDistrictId;
    }

    public String getmName() {
        return this.mName;
    }

    public void setmName(final String mName) {
        this.mName = mName;
    }

    public String getmIncomehouse() {
        return this.mIncomehouse;
    }

    public void setmIncomehouse(final String mIncomehouse) {
        this.mIncomehouse = mIncomehouse;
    }

    public String getmImagecount() {
        return this.mImagecount;
    }

    public void setmImagecount(final String mImagecount) {
        this.mImagecount = mImagecount;
    }

    public String getmImageurl() {
        return this.mImageurl;
    }

    public void setmImageurl(final String mImageurl) {
        this.mImageurl = mImageurl;
    }

    public String getmPhases() {
        return this.mPhases;
    }

    public void setmPhases(final String mPhases) {
        this.mPhases = mPhases;
    }

    public String getmPhasesT() {
        return this.mPhasesT;
    }

    public void setmPhasesT(final String mPhasesT) {
        this.mPhasesT = mPhasesT;
    }

    public double getmPrice() {
        return this.mPrice;
    }

    public void setmPrice(final double mPrice) {
        this.mPrice = mPrice;
    }

    public String getmPricerise() {
        return this.mPricerise;
    }

    public void setmPricerise(final String mPricerise) {
        this.mPricerise = mPricerise;
    }

    public double getmLeaseprice() {
        return this.mLeaseprice;
    }

    public void setmLeaseprice(final double mLeaseprice) {
        this.mLeaseprice = mLeaseprice;
    }

    public String getmLeasepricerise() {
        return this.mLeasepricerise;
    }

    public void setmLeasepricerise(final String mLeasepricerise) {
        this.mLeasepricerise = mLeasepricerise;
    }

    public String getmDetail() {
        return this.mDetail;
    }

    public void setmDetail(final String mDetail) {
        this.mDetail = mDetail;
    }

    public String getmPageview() {
        return this.mPageview;
    }

    public void setmPageview(final String mPageview) {
        this.mPageview = mPageview;
    }

    public String getmSalesum() {
        return this.mSalesum;
    }

    public void setmSalesum(final String mSalesum) {
        this.mSalesum = mSalesum;
    }

    public String getmLeasesum() {
        return this.mLeasesum;
    }

    public void setmLeasesum(final String mLeasesum) {
        this.mLeasesum = mLeasesum;
    }

    public String getmLocation() {
        return this.mLocation;
    }

    public void setmLocation(final String mLocation) {
        this.mLocation = mLocation;
    }

    public String getmCos() {
    	return mCos;
    }

    /**
     * Returns null for a null or empty mCos. Otherwise it splits on single spaces: with one token
     * it returns mCos itself, including any trailing spaces; if the first token is longer than six
     * characters it returns only that token; otherwise it joins the first two tokens with a space.
     * For example, "ab cd ef" gives "ab cd", "abcdefg hi" gives "abcdefg", "ab  cd" gives "ab "
     * because of the empty middle token, and "   " splits to nothing and gives null.
     */
    public String getmCallNum() {
    	if(mCos == null || mCos.equalsIgnoreCase(""))
    		return null;
    	String[] ss = mCos.split(" ");
    	if(ss.length ==0 )
    		return null;
    	if(ss.length ==1 )
    		return mCos;
    	if(ss[0].length() > 6)
    		return ss[0];
    	return ss[0]+" "+ss[1];
    }
    
    /**
     * The result of getmCallNum follows this value, since it is recomputed on every call rather
     * than cached.
     */
    public void setmCos(final String mCos) {
        this.mCos = mCos;
    }

    public ArrayList<DetailHaItemEntity> getmItemlist() {
        return this.mItemlist;
    }

    /**
     * Replaces the pre-made list; passing null makes getmItemlist return null.
     */
    public void setmItemlist(final ArrayList<DetailHaItemEntity> mItemlist) {
        this.mItemlist = mItemlist;
    }

    public String getmSalePhases() {
        return this.mSalePhases;
    }

    public void setmSalePhases(final String mSalePhases) {
        this.mSalePhases = mSalePhases;
    }

    public String getmNewPrice() {
        return this.mNewPrice;
    }

    public void setmNewPrice(final String mNewPrice) {
        this.mNewPrice = mNewPrice;
    }

	public String getHaPropType() {
		return this.haPropType;
	}

	public void setHaPropType(final String haPropType) {
		this.haPropType = haPropType;
	}

	public List<CommunityOffer> getAgents() {
		return this.agents;
	}

	public void setAgents(final List<CommunityOffer> agents) {
		this.agents = agents;
	}

	public List<CommunityOffer> getBanks() {
		return this.banks;
	}

	public void setBanks(final List<CommunityOffer> banks) {
		this.banks = banks;
	}

	public CosEntity getCos() {
		return this.cos;
	}

	/**
	 * Does not touch mCos, so the String returned by getmCos and the CosEntity can differ.
	 */
	public void setCos(final CosEntity cos) {
		this.cos = cos;
	}
	
	public void setmNewPriceT(String mNewPriceT) {
		this.mNewPriceT = mNewPriceT;
	}

	public String getmNewPriceT() {
		return mNewPriceT;
	}

	public void setmKpdate(String mKpdate) {
		this.mKpdate = mKpdate;
	}

	public String getmKpdate() {
		return mKpdate;
	}

	/**
	 * Takes a Boolean but stores into a boolean field, so passing null throws NullPointerException
	 * during unboxing.
	 */
	public void setmIsNew(Boolean isNew) {
		this.mIsNew=isNew;
	}

	/**
	 * Boxes the primitive field, so it never returns null; it returns false until set.
	 */
	public Boolean getmIsNew() {
		return this.mIsNew;
	}

}
