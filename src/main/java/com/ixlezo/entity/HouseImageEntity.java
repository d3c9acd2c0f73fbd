/*
 * Plain holder for one house image: its type, creation time, file path, URLs at several sizes and
 * a flag marking the main image. The fields have package access, so classes in this package can
 * read or write them without going through the accessors.
 */
package com.ixlezo.entity;

/**
 * 描述：(对应产品中的"image")
 * 与工程对应的字段为：
 * createTime：创建时间
 * imageFile : 图片地址
 * imageType：图片类型
 * imageUrl：原图地址
 * imageUrlBig：大图地址
 * imageUrlLarge：中图地址（可能缺失）
 * imageUrlMiddle：小图地址
 * ismain：是否主图(0:不是 1：是；)
 */
public class HouseImageEntity {
	String imageType;
	String imageUrl;
	String imageFile;
	String imageUrlMiddle;
	String imageUrlBig;
	String imageUrlLarge;
	String createTime;
	/**
	 * Primitive int defaulting to 0, which the class comment maps to "not main"; nothing limits it
	 * to 0 or 1.
	 */
	int ismain;

    public String getCreateTime() {
        return createTime;
    }

    public String getImageFile() {
        return imageFile;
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

    /**
     * May return null, since the class comment notes that the large URL can be missing; callers
     * reading it need a null check or another size.
     */
    public String getImageUrlLarge() {
        return imageUrlLarge;
    }

    public String getImageUrlMiddle() {
        return imageUrlMiddle;
    }

    public int getIsmain() {
        return ismain;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setImageFile(String imageFile) {
        this.imageFile = imageFile;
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

    public void setIsmain(int ismain) {
        this.ismain = ismain;
    }
}
