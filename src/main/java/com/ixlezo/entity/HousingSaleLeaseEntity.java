/*
 * Holds one sale or rental listing for display: identity and location codes, room counts, prices,
 * area, floor, publish and distance text, image URLs and labels. Every value is a String, so
 * prices and area arrive preformatted and are never parsed here. Most fields start as empty
 * strings, so their getters return "" rather than null until a setter stores something else.
 */
package com.ixlezo.entity;

public class HousingSaleLeaseEntity {
	/**
	 * 图片url
	 */
	private String imageUrl;
	/**
	 * 大图url
	 */
	private String imageUrlBig;

	/**
	 * 中图url
	 */
	private String imageUrlLarge;
	/**
	 * 小图url
	 */
	private String imageUrlMiddle;
    /**
     * 房屋的Id
     */
	private String mId = "";
    /**
     * 楼盘名称
     */
	private String mHa = "";
    /**
     * 楼盘ID
     */
	private String mHaId = "";
	/**
	 * 街道名称
	 */
	private String mStreet = "";
    /**
     * 街道ID
     */
	private String mStreetId = "";
    /**
     * 地区名称
     */
	private String mDistrict = "";
    /**
     * 地区ID
     */
	private String mDistrictId = "";
    /**
     * 卧室数
     */
	private String mBr = "";
    /**
     * 客厅数
     */
	private String mLr = "";
	/**
	 * Starts as "" like its neighbours and is printed between mLr and mBa in toString.
	 */
	private String mCr = "";
    /**
     * 卫生间数
     */
	private String mBa = "";
    /**
     * 姓名
     */
	private String mName = "";
    /**
     * 地址
     */
	private String mAddress = "";
    /**
     * 总价，仅在出售的时候展示，在出租的时候显示(元/月)字样
     */
	private String mTotalPrice = "";
    /**
     * 面积(平米)
     */
	private String mAreaSize = "";
    /**
     * 图片的数量
     */
	private String mImageCount = "";
    /**
     * 是否独家(1:独家 )
     */
	private String mOffercls = "";
    /**
     * 楼层(楼层等级 中级楼层/高层楼层/低层楼层)
     */
	private String mFloor = "";
    /**
     * 出售的时间描述（几天前发布）
     */
	private String mPublish = "";
    /**
     * 带看倾向
     */
	private String mFlush = "";
    /**
     * 位置(中层 东南向 南北通风好)
     */
	private String mLocation = "";
    /**
     * 距离地铁的距离（距离地铁350m）
     */
	private String mDistance = "";
    /**
     * 房屋信息完整度(0-1表示 不完整1完整|-1表示没有权益)
     */
	private String mInfoLevel = "";
    /**
     * 价格（4500元/平米）
     */
	private String mPrice = "";
    /**
     * 出租的租赁类型(整租/合租)，只有在出租的时候显示
     */
	private String mLeaseType = "";
    /**
     * 新价格
     */
	private String mNewPrice = "";
    /**
     * 房屋标题
     */
	private String mHeadline;
    /**
     * 房型描述
     */
	private String mRoomType = "";
    //租售类型标签
	private String saleOrLease;
    //城市Code
	private String cityCode;

	/**
	 * Has no initializer, so this returns null until setCityCode runs, unlike the "" defaults of
	 * the m-prefixed fields.
	 */
	public String getCityCode() {
		return cityCode;
	}

	/**
	 * The four image URL fields have no default, so their getters return null until set.
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	public String getImageUrlBig() {
		return imageUrlBig;
	}

	public String getImageUrlLarge() {
		return imageUrlLarge;
	}

	public String getImageUrlMiddle() {
		return imageUrlMiddle;
	}

	/**
	 * Null by default. The label is free text, and nothing ties it to whether mLeaseType or
	 * mTotalPrice is filled.
	 */
	public String getSaleOrLease() {
		return saleOrLease;
	}

	public String getmAddress() {
		return mAddress;
	}

	public String getmAreaSize() {
		return mAreaSize;
	}

	public String getmBa() {
		return mBa;
	}

	public String getmBr() {
		return mBr;
	}

	public String getmCr() {
		return mCr;
	}

	public String getmDistance() {
		return mDistance;
	}

	public String getmDistrict() {
		return mDistrict;
	}

	public String getmDistrictId() {
		return mDistrictId;
	}

	public String getmFloor() {
		return mFloor;
	}

	public String getmFlush() {
		return mFlush;
	}

	public String getmHa() {
		return mHa;
	}

	public String getmHaId() {
		return mHaId;
	}

	/**
	 * Returns null until set; this is the one m-prefixed field without a "" default.
	 */
	public String getmHeadline() {
		return mHeadline;
	}

	public String getmId() {
		return mId;
	}

	public String getmImageCount() {
		return mImageCount;
	}

	/**
	 * Returned as the raw String; callers must parse it against the range in the field comment,
	 * and "" means it was never set.
	 */
	public String getmInfoLevel() {
		return mInfoLevel;
	}

	public String getmLeaseType() {
		return mLeaseType;
	}

	public String getmLocation() {
		return mLocation;
	}

	public String getmLr() {
		return mLr;
	}

	public String getmName() {
		return mName;
	}

	public String getmNewPrice() {
		return mNewPrice;
	}

	public String getmOffercls() {
		return mOffercls;
	}

	public String getmPrice() {
		return mPrice;
	}

	public String getmPublish() {
		return mPublish;
	}

	public String getmRoomType() {
		return mRoomType;
	}

	public String getmStreet() {
		return mStreet;
	}

	public String getmStreetId() {
		return mStreetId;
	}

	/**
	 * Returns the stored text as is; no unit or suffix is added here, so any display wording is
	 * the caller's job.
	 */
	public String getmTotalPrice() {
		return mTotalPrice;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setImageUrlBig(String imageUrlBig) {
		this.imageUrlBig = imageUrlBig;
	}

	public void setImageUrlLarge(String imageUrlLarge) {
		this.imageUrlLarge = imageUrlLarge;
	}

	public void setImageUrlMiddle(String imageUrlMiddle) {
		this.imageUrlMiddle = imageUrlMiddle;
	}

	public void setSaleOrLease(String saleOrLease) {
		this.saleOrLease = saleOrLease;
	}

	/**
	 * Accepts null and stores it, replacing the "" default, so getmAddress can then return null;
	 * the other m-prefixed setters behave the same way.
	 */
	public void setmAddress(String mAddress) {
		this.mAddress = mAddress;
	}

	/**
	 * Takes the area as text, so a caller doing arithmetic must parse it and handle "" or
	 * non-numeric input.
	 */
	public void setmAreaSize(String mAreaSize) {
		this.mAreaSize = mAreaSize;
	}

	public void setmBa(String mBa) {
		this.mBa = mBa;
	}

	public void setmBr(String mBr) {
		this.mBr = mBr;
	}

	public void setmCr(String mCr) {
		this.mCr = mCr;
	}

	public void setmDistance(String mDistance) {
		this.mDistance = mDistance;
	}

	public void setmDistrict(String mDistrict) {
		this.mDistrict = mDistrict;
	}

	public void setmDistrictId(String mDistrictId) {
		this.mDistrictId = mDistrictId;
	}

	public void setmFloor(String mFloor) {
		this.mFloor = mFloor;
	}

	public void setmFlush(String mFlush) {
		this.mFlush = mFlush;
	}

	public void setmHa(String mHa) {
		this.mHa = mHa;
	}

	public void setmHaId(String mHaId) {
		this.mHaId = mHaId;
	}

	public void setmHeadline(String mHeadline) {
		this.mHeadline = mHeadline;
	}

	/**
	 * Stores the id as given, with no check on its format or uniqueness.
	 */
	public void setmId(String mId) {
		this.mId = mId;
	}

	public void setmImageCount(String mImageCount) {
		this.mImageCount = mImageCount;
	}

	public void setmInfoLevel(String mInfoLevel) {
		this.mInfoLevel = mInfoLevel;
	}

	public void setmLeaseType(String mLeaseType) {
		this.mLeaseType = mLeaseType;
	}

	public void setmLocation(String mLocation) {
		this.mLocation = mLocation;
	}

	public void setmLr(String mLr) {
		this.mLr = mLr;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public void setmNewPrice(String mNewPrice) {
		this.mNewPrice = mNewPrice;
	}

	public void setmOffercls(String mOffercls) {
		this.mOffercls = mOffercls;
	}

	public void setmPrice(String mPrice) {
		this.mPrice = mPrice;
	}

	public void setmPublish(String mPublish) {
		this.mPublish = mPublish;
	}

	public void setmRoomType(String mRoomType) {
		this.mRoomType = mRoomType;
	}

	public void setmStreet(String mStreet) {
		this.mStreet = mStreet;
	}

	public void setmStreetId(String mStreetId) {
		this.mStreetId = mStreetId;
	}

	public void setmTotalPrice(String mTotalPrice) {
		this.mTotalPrice = mTotalPrice;
	}

	@Override
	public String toString() {
		// Prints every m-prefixed field except mInfoLevel, mHeadline and mRoomType, and leaves out
		// the image URLs, saleOrLease and cityCode; the output includes mName and mAddress.
		return "HousingSaleLeaseEntity [mId=" + mId + ", mHa=" + mHa + ", mHaId=" + mHaId + ", mStreet=" + mStreet + ", mStreetId=" + mStreetId + ", mDistrict=" + mDistrict + ", mDistrictId=" + mDistrictId + ", mBr=" + mBr + ", mLr=" + mLr + ", mCr=" + mCr + ", mBa=" + mBa + ", mName=" + mName + ", mAddress=" + mAddress + ", mTotalPrice=" + mTotalPrice + ", mAreaSize=" + mAreaSize + ", mImageCount=" + mImageCount + ", mOffercls=" + mOffercls + ", mFloor=" + mFloor + ", mPublish=" + mPublish + ", mFlush=" + mFlush + ", mLocation=" + mLocation + ", mDistance=" + mDistance + ", mPrice=" + mPrice + ", mLeaseType=" + mLeaseType + ", mNewPrice=" + mNewPrice + "]";
	}

}
