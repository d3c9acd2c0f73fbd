/*
 * Carries one house image: a base URL, three sized URL variants, a type and a creation time, all
 * stored as strings. The fields are package-private, so code in com.lib.entity can set them
 * without the setters, and unlike the Draw entities and EstateInfo this class is not Serializable.
 */
package com.lib.entity;

/**
 * 图片bean
 */
public class HouseImageEntity{

	String imageUrl;
	String imageType;
	String createTime;
	String imageUrlLarge;
	String imageUrlMiddle;
	String imageUrlBig;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageType() {
		return imageType;
	}

	public void setImageType(String imageType) {
		this.imageType = imageType;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}


	public String getImageUrlLarge() {
		return imageUrlLarge;
	}

	public void setImageUrlLarge(String imageUrlLarge) {
		this.imageUrlLarge = imageUrlLarge;
	}

	public String getImageUrlMiddle() {
		return imageUrlMiddle;
	}

	public void setImageUrlMiddle(String imageUrlMiddle) {
		this.imageUrlMiddle = imageUrlMiddle;
	}

	public String getImageUrlBig() {
		return imageUrlBig;
	}

	public void setImageUrlBig(String imageUrlBig) {
		this.imageUrlBig = imageUrlBig;
	}
}
