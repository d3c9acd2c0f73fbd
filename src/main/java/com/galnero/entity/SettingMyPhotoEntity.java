/*
 * Serializable record of one photo entry. It holds eleven strings: one mH_ code, plus ten mR_
 * values such as city code and name, street, image URL, a check reason, offer and check times, and
 * a name. Each has a plain getter and setter. Codes and times are kept as raw text, so parsing is
 * left to the caller. SettingInternalItem holds one of these per row.
 */
package com.galnero.entity;

import java.io.Serializable;

public class SettingMyPhotoEntity implements Serializable {
	/**
	 * An explicit serial version keeps previously serialized instances readable only while this
	 * value is unchanged.
	 */
	private static final long serialVersionUID = 3200846718747796141L;
	/**
	 * mH_ha_code and mR_ha_code are separate fields; setting one never changes the other.
	 */
	private String mH_ha_code = null;
	private String mR_city_code = null;
	private String mR_city_name = null;
	private String mR_ha_code = null;
	private String mR_street = null;
	private String mR_imageurl = null;
	private String mR_fag = null;
	private String mR_check_reason = null;
	/**
	 * No time format is enforced; whatever text is set is returned as is.
	 */
	private String mR_offer_time = null;
	private String mR_check_time = null;
	private String mR_ha_name = null;

	public String getmH_ha_code() {
		return mH_ha_code;
	}

	public String getmR_check_reason() {
		return mR_check_reason;
	}

	public String getmR_check_time() {
		return mR_check_time;
	}

	public String getmR_city_code() {
		return mR_city_code;
	}

	public String getmR_city_name() {
		return mR_city_name;
	}

	public String getmR_fag() {
		return mR_fag;
	}

	public String getmR_ha_code() {
		return mR_ha_code;
	}

	public String getmR_ha_name() {
		return mR_ha_name;
	}

	public String getmR_imageurl() {
		return mR_imageurl;
	}

	public String getmR_offer_time() {
		return mR_offer_time;
	}

	public String getmR_street() {
		return mR_street;
	}

	public void setmH_ha_code(String mH_ha_code) {
		this.mH_ha_code = mH_ha_code;
	}

	public void setmR_check_reason(String mR_check_reason) {
		this.mR_check_reason = mR_check_reason;
	}

	public void setmR_check_time(String mR_check_time) {
		this.mR_check_time = mR_check_time;
	}

	public void setmR_city_code(String mR_city_code) {
		this.mR_city_code = mR_city_code;
	}

	public void setmR_city_name(String mR_city_name) {
		this.mR_city_name = mR_city_name;
	}

	public void setmR_fag(String mR_fag) {
		this.mR_fag = mR_fag;
	}

	public void setmR_ha_code(String mR_ha_code) {
		this.mR_ha_code = mR_ha_code;
	}

	public void setmR_ha_name(String mR_ha_name) {
		this.mR_ha_name = mR_ha_name;
	}

	public void setmR_imageurl(String mR_imageurl) {
		this.mR_imageurl = mR_imageurl;
	}

	public void setmR_offer_time(String mR_offer_time) {
		this.mR_offer_time = mR_offer_time;
	}

	public void setmR_street(String mR_street) {
		this.mR_street = mR_street;
	}

	@Override
	public String toString() {
		// Lists all eleven fields in declaration order. Unset fields print as null.
		return "SettingMyPhotoEntity [mH_ha_code=" + mH_ha_code
				+ ", mR_city_code=" + mR_city_code + ", mR_city_name="
				+ mR_city_name + ", mR_ha_code=" + mR_ha_code + ", mR_street="
				+ mR_street + ", mR_imageurl=" + mR_imageurl + ", mR_fag="
				+ mR_fag + ", mR_check_reason=" + mR_check_reason
				+ ", mR_offer_time=" + mR_offer_time + ", mR_check_time="
				+ mR_check_time + ", mR_ha_name=" + mR_ha_name + "]";
	}

}
