/*
 * Serializable layout holder: four two-letter String fields, a building area and image URLs in
 * five sizes. The fields have package access and are read and written through paired accessors
 * without any checks.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class HouseLayoutEntity implements Serializable {
	String br;
	String lr;
	String cr;
	String ba;
	/**
	 * The area is kept as a String, so any unit or formatting is passed through unchanged and
	 * never parsed here.
	 */
	String bldgarea;
	String imageUrlSmall;
	String imageUrlMiddle;
	String imageUrlBig;
	String imageUrlLarge;
	String imageUrlSizeable;

	public String getBa() {
		return ba;
	}

	public String getBldgarea() {
		return bldgarea;
	}

	public String getBr() {
		return br;
	}

	public String getCr() {
		return cr;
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
	 * Like the other image URLs, this is null until its setter runs; nothing derives one size from
	 * another.
	 */
	public String getImageUrlSizeable() {
		return imageUrlSizeable;
	}

	public String getImageUrlSmall() {
		return imageUrlSmall;
	}

	public String getLr() {
		return lr;
	}

	public void setBa(String ba) {
		this.ba = ba;
	}

	public void setBldgarea(String bldgarea) {
		this.bldgarea = bldgarea;
	}

	public void setBr(String br) {
		this.br = br;
	}

	public void setCr(String cr) {
		this.cr = cr;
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

	public void setImageUrlSizeable(String imageUrlSizeable) {
		this.imageUrlSizeable = imageUrlSizeable;
	}

	public void setImageUrlSmall(String imageUrlSmall) {
		this.imageUrlSmall = imageUrlSmall;
	}

	public void setLr(String lr) {
		this.lr = lr;
	}

}
