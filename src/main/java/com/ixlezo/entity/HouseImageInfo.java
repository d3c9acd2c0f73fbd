/*
 * Holds the same image URLs, type and creation time as HouseImageEntity, but without the file path
 * and main-image flag, behind private fields with plain getters and setters.
 */
package com.ixlezo.entity;

public class HouseImageInfo {
    /**
     * The creation time is a String, so no date format is parsed or enforced here.
     */
    private String createTime;
    private String imageType;
    private String imageUrl;
    private String imageUrlBig;
    private String imageUrlLarge;
    private String imageUrlMiddle;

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

    /**
     * Returns null until setImageUrlLarge is called; no fallback to another size is applied.
     */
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
