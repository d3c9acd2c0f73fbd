/*
 * Carries one sale or lease listing: location ids and names, room counts, prices, area, floor,
 * publication details and image URLs, all held as strings. Callers fill it through setters and
 * read it back through getters that keep the lowercase m prefix, such as getmName, and toString
 * renders most of the m-prefixed fields. No field is parsed, checked or derived from another, so a
 * price, count or distance keeps whatever text the setter received.
 */
package cn.ixrelia.creprice.basic.entity;

/**
 * 房屋出售租赁 实体
 */
public class HousingSaleLeaseEntity{

	/**
	 * These seven fields have no initializer, so they read null until set, unlike the m-prefixed
	 * fields below.
	 */
	private String cityCode;
	private String imageUrl;
	private String imageUrlBig;
	private String imageUrlLarge;
	private String imageUrlMiddle;
	private String mHeadline;// 标题
	private String saleOrLease;// 出售或者租赁

	/**
	 * Each of these m-prefixed fields starts as an empty string, so its getter returns "" rather
	 * than null until set; passing null to a setter still stores null.
	 */
	private String mId = "";// id
	private String mHa = "";// hacode
	private String mHaId = "";// haid
	private String mStreet = "";// 街道名称
	private String mStreetId = "";// 街道id
	private String mDistrict = "";// 区县名称
	private String mDistrictId = "";// 区id
	private String mBr = "";// br
	private String mLr = "";// lr
	private String mCr = "";// cr
	private String mBa = "";// ba
	private String mName = "";// 小区名称
	private String mAddress = "";// 地址
	/**
	 * Price, area, count and distance values are text, so arithmetic requires parsing them and
	 * handling empty or non-numeric input.
	 */
	private String mTotalPrice = "";// totlePrice
	private String mAreaSize = "";// areasize
	private String mImageCount = "";// imagecount
	private String mOffercls = "";// offercls
	private String mFloor = "";// floor
	private String mPublish = "";// publish
	private String mFlush = "";// flush
	private String mLocation = "";// location
	private String mDistance = "";// 距离
	/**
	 * Stored and exposed like the other fields, but not included in toString.
	 */
	private String mInfoLevel = "";

	/**
	 * Of these four, toString shows mPrice, mLeaseType and mNewPrice but not mRoomType.
	 */
	private String mPrice = "";// 单价
	private String mLeaseType = "";// 租赁方式
	private String mNewPrice = "";// newprice
	private String mRoomType = "";// 户型

	
	/**
	 * Getters return the stored String reference directly; since String is immutable, this exposes
	 * nothing that callers can alter in place.
	 */
	public String getCityCode() {
		return cityCode;
	}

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

	public String getSaleOrLease() {
		return saleOrLease;
	}

	/**
	 * Accessors for m-prefixed fields keep the prefix in their names, so JavaBeans introspection
	 * sees properties such as mAddress rather than address.
	 */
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

	public String getmHeadline() {
		return mHeadline;
	}

	public String getmId() {
		return mId;
	}

	public String getmImageCount() {
		return mImageCount;
	}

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

	public String getmTotalPrice() {
		return mTotalPrice;
	}

	/**
	 * Setters assign without trimming or checks, so an empty or whitespace-only string replaces
	 * the previous value as is.
	 */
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

	public void setmAddress(String mAddress) {
		this.mAddress = mAddress;
	}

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

	/**
	 * Builds a bracketed list of name=value pairs for 25 m-prefixed fields in declaration order,
	 * from mId through mNewPrice. It leaves out mHeadline, mInfoLevel, mRoomType and the six
	 * unprefixed fields, such as cityCode, the image URLs and saleOrLease.
	 */
	@Override
	public String toString() {
		// StringBuffer appends a null value as the text "null", so a field set to null prints as,
		// for example, mId=null instead of throwing.
		StringBuffer sb = new StringBuffer();
		sb.append("HousingSaleLeaseEntity [");
		// For a new object with only mId set to "7", the output starts "HousingSaleLeaseEntity
		// [mId=7, mHa=, mHaId=," because unset m-prefixed fields are empty strings.
		sb.append("mId").append("=").append(mId).append(", ");
		sb.append("mHa").append("=").append(mHa).append(", ");
		sb.append("mHaId").append("=").append(mHaId).append(", ");
		sb.append("mStreet").append("=").append(mStreet).append(", ");
		sb.append("mStreetId").append("=").append(mStreetId).append(", ");
		sb.append("mDistrict").append("=").append(mDistrict).append(", ");
		sb.append("mDistrictId").append("=").append(mDistrictId).append(", ");
		sb.append("mBr").append("=").append(mBr).append(", ");
		sb.append("mLr").append("=").append(mLr).append(", ");
		sb.append("mCr").append("=").append(mCr).append(", ");
		sb.append("mBa").append("=").append(mBa).append(", ");
		sb.append("mName").append("=").append(mName).append(", ");
		sb.append("mAddress").append("=").append(mAddress).append(", ");
		sb.append("mTotalPrice").append("=").append(mTotalPrice).append(", ");
		sb.append("mAreaSize").append("=").append(mAreaSize).append(", ");
		sb.append("mImageCount").append("=").append(mImageCount).append(", ");
		sb.append("mOffercls").append("=").append(mOffercls).append(", ");
		sb.append("mFloor").append("=").append(mFloor).append(", ");
		sb.append("mPublish").append("=").append(mPublish).append(", ");
		sb.append("mFlush").append("=").append(mFlush).append(", ");
		sb.append("mLocation").append("=").append(mLocation).append(", ");
		sb.append("mDistance").append("=").append(mDistance).append(", ");
		sb.append("mPrice").append("=").append(mPrice).append(", ");
		sb.append("mLeaseType").append("=").append(mLeaseType).append(", ");
		// The last pair has no trailing separator, so the text ends "mNewPrice=value]".
		sb.append("mNewPrice").append("=").append(mNewPrice);
		sb.append("]");
		return sb.toString();
	}

}
