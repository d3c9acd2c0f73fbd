/*
 * Serializable image record for a submitted listing: a type, a URL, a creation time and a
 * main-image flag that defaults to 0.
 */
package com.ixlezo.entity;

import java.io.Serializable;

/**
 * 发布委托的图片对象
 */
public class ImageEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String imageType;

	private String imageUrl;

	private String createTime;

	private int isMain=0;

	public String getCreateTime() {
		return createTime;
	}

	public String getImageType() {
		return imageType;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * Returns an int rather than a boolean, so bean introspection does not treat it as an
	 * is-getter; setMain writes the same field.
	 */
	public int isMain() {
		return isMain;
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

	public void setMain(int isMain) {
		this.isMain = isMain;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * Returns the same constant as getSerialVersionUID.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
