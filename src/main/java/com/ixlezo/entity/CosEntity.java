/*
 * Plain holder of one consultant's fields, each a String that stays null until its setter runs; no
 * checks or formatting are applied.
 */
package com.ixlezo.entity;

import java.io.Serializable;

/**
 * 顾问信息: a consultant of an estate (id, caption, phone, name, image url).
 */
public class CosEntity implements Serializable {
	private String id;
	private String caption;
	private String phone;
	private String name;
	private String imageurl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	/**
	 * The phone number is kept as text, so leading zeros and separators survive.
	 */
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
}
