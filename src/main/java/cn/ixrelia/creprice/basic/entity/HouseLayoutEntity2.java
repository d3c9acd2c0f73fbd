/*
 * Has the same ten fields and accessors as HouseLayoutEntity but implements Serializable, so
 * instances can go through Java serialization. None of the fields is static or transient, so all
 * ten are part of the serialized form.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

public class HouseLayoutEntity2 implements Serializable{
	int ba;
	/**
	 * The area starts at 0.0f and the four int fields at 0 when unset, while the five URL strings
	 * start null.
	 */
	float bldgarea;
	int br;
	int cr;
	String imageUrlBig;
	String imageUrlLarge;
	String imageUrlMiddle;
	String imageUrlSizeable;
	String imageUrlSmall;
	int lr;

	public int getBa() {
		return ba;
	}

	public float getBldgarea() {
		return bldgarea;
	}

	public int getBr() {
		return br;
	}

	public int getCr() {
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

	public String getImageUrlSizeable() {
		return imageUrlSizeable;
	}

	public String getImageUrlSmall() {
		return imageUrlSmall;
	}

	public int getLr() {
		return lr;
	}

	public void setBa(int ba) {
		this.ba = ba;
	}

	public void setBldgarea(float bldgarea) {
		this.bldgarea = bldgarea;
	}

	public void setBr(int br) {
		this.br = br;
	}

	public void setCr(int cr) {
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

	public void setLr(int lr) {
		this.lr = lr;
	}

}
