/*
 * Describes a house layout with four int fields (br, lr, ba, cr), a float building area and five
 * image URLs of different sizes. It is a plain bean, not Serializable, whose package-private
 * fields can also be set directly from com.lib.entity.
 */
package com.lib.entity;

public class HouseLayoutEntity {
	/**
	 * The int fields default to 0 and bldgarea to 0.0f, so an unset layout reads as zeros rather
	 * than as missing values.
	 */
	int br;
	int lr;
	int ba;
	int cr;
	float bldgarea;
	String imageUrlLarge;
	String imageUrlMiddle;
	String imageUrlBig;
	String imageUrlSizeable;
	String imageUrlSmall;

	public int getBr() {
		return br;
	}

	public void setBr(int br) {
		this.br = br;
	}

	public int getLr() {
		return lr;
	}

	public void setLr(int lr) {
		this.lr = lr;
	}

	public int getBa() {
		return ba;
	}

	public void setBa(int ba) {
		this.ba = ba;
	}

	public int getCr() {
		return cr;
	}

	public void setCr(int cr) {
		this.cr = cr;
	}

	public float getBldgarea() {
		return bldgarea;
	}

	public void setBldgarea(float bldgarea) {
		this.bldgarea = bldgarea;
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

	public String getImageUrlSizeable() {
		return imageUrlSizeable;
	}

	public void setImageUrlSizeable(String imageUrlSizeable) {
		this.imageUrlSizeable = imageUrlSizeable;
	}

	public String getImageUrlSmall() {
		return imageUrlSmall;
	}

	public void setImageUrlSmall(String imageUrlSmall) {
		this.imageUrlSmall = imageUrlSmall;
	}

}
