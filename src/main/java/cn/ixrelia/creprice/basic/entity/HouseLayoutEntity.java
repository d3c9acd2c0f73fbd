/*
 * Describes one layout with four int counters, a float area and five image URL strings, each
 * exposed through a getter and setter pair. Fields are package-private and carry no checks, so
 * negative counts or empty URLs are stored as given.
 */
package cn.ixrelia.creprice.basic.entity;

/**
 * 户型图
 *
 */
public class HouseLayoutEntity {
	/**
	 * The int fields default to 0, so an unset value cannot be told apart from an explicit 0.
	 */
	int ba;//卫生间数
	/**
	 * Held as a float, which keeps about seven significant digits; a value such as 1234.567 comes
	 * back as the nearest float rather than exactly.
	 */
	float bldgarea;//面积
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
