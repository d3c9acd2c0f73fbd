/*
 * Serializable image record with a URL, a main-image flag, a time string and two separate type
 * fields.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    /**
     * Starts with a fixed default string rather than null. It is independent of the int imagetype
     * below, and setting one leaves the other unchanged.
     */
    private String image_type = "image.exist";
    /**
     * 图片地址
     */
    private String imageUrl;
    /**
     * Primitive int, so an unset value reads 0.
     */
    private int imagetype;
    /**
     * 是否主图
     */
    private int isMain;
    /**
     * 时间
     */
    private String time;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImage_type() {
        return image_type;
    }

    public int getImagetype() {
        return imagetype;
    }

    public int getIsMain() {
        return isMain;
    }

    public String getTime() {
        return time;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImage_type(String image_type) {
        this.image_type = image_type;
    }

    public void setImagetype(int imagetype) {
        this.imagetype = imagetype;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
