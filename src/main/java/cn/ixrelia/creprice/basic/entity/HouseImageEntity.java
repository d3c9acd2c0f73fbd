/*
 * Stores one house image as six strings: a creation time, a type and four image URLs, read and
 * written through plain accessors. The fields are package-private, so classes in this package can
 * reach them without the accessors. The class is not Serializable, and every field stays null
 * until set.
 */
package cn.ixrelia.creprice.basic.entity;

/**
 * 房屋图片信息实体。
 */
public class HouseImageEntity {
	String createTime;// houseImage Time
	String imageType;
	String imageUrl;
	String imageUrlBig;
	String imageUrlLarge;
	String imageUrlMiddle;

	public String getCreateTime() {
		return createTime;
	}

	public String getImageType() {
		return imageType;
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

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setImageType(String imageType) {
		this.imageType = imageType;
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
}
