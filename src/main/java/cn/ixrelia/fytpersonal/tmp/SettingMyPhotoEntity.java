/*
 * A serializable holder of eleven String fields, all null until set, each with a plain getter and
 * setter. Setters store whatever reference they receive without checks, so null and empty strings
 * pass through unchanged. SettingInternalItem keeps one instance per row via setInfoData. toString
 * lists every field by name for logging and debugging.
 */
package cn.ixrelia.fytpersonal.tmp;

import java.io.Serializable;

/**
 * 一个头部新盘摘要
 */
public class SettingMyPhotoEntity implements Serializable{
	
	/**
	 * Fixed so that serialized instances can be read back as long as this value is kept. Changing
	 * it makes previously serialized data fail to deserialize.
	 */
	private static final long serialVersionUID = 3200846718747796141L;
	/**
	 * 一个头部楼盘摘要
	 */
	private String mH_ha_code= null;
	/**
	 * 城市编号
	 */
	private String mR_city_code= null;  
	/**
	 * 城市名称
	 */
	private String mR_city_name= null;  
    /**
     * 楼盘编号
     */
    private String mR_ha_code= null;  
	/**
	 * 街道
	 */
	private String mR_street= null;  
	/**
	 * 图片地址
	 */
	private String mR_imageurl= null;  
	/**
	 * 标签
	 */
	private String mR_fag= null;  
	/**
	 * 审核备注
	 */
	private String mR_check_reason= null;  
	/**
	 * 上传时间
	 */
	private String mR_offer_time= null;  
	/**
	 * 审核时间
	 */
	private String mR_check_time= null;  
	/**
	 * 楼盘名称
	 */
	private String mR_ha_name= null;  
	/**
	 * 一个头部楼盘摘要
	 */
	public String getmH_ha_code() {
		return mH_ha_code;
	}
	/**
	 * 审核备注
	 */
	public String getmR_check_reason() {
		return mR_check_reason;
	}
	/**
	 * 审核时间
	 */
	public String getmR_check_time() {
		return mR_check_time;
	}
	/**
	 * 城市编号
	 */
	public String getmR_city_code() {
		return mR_city_code;
	}
	/**
	 * 城市名称
	 */
	public String getmR_city_name() {
		return mR_city_name;
	}
	/**
	 * 标签
	 */
	public String getmR_fag() {
		return mR_fag;
	}
	/**
	 * 楼盘编号
	 */
	public String getmR_ha_code() {
		return mR_ha_code;
	}
	/**
	 * 楼盘名称
	 */
	public String getmR_ha_name() {
		return mR_ha_name;
	}
	/**
	 * 图片地址
	 */
	public String getmR_imageurl() {
		return mR_imageurl;
	}
	/**
	 * 上传时间
	 */
	public String getmR_offer_time() {
		return mR_offer_time;
	}
	/**
	 * 街道
	 */
	public String getmR_street() {
		return mR_street;
	}
	/**
	 * 一个头部楼盘摘要
	 */
	public void setmH_ha_code(String mH_ha_code) {
		this.mH_ha_code = mH_ha_code;
	}
	/**
	 * 审核备注
	 */
	public void setmR_check_reason(String mR_check_reason) {
		this.mR_check_reason = mR_check_reason;
	}
	/**
	 * 审核时间
	 */
	public void setmR_check_time(String mR_check_time) {
		this.mR_check_time = mR_check_time;
	}
	/**
	 * 城市编号
	 */
	public void setmR_city_code(String mR_city_code) {
		this.mR_city_code = mR_city_code;
	}
	/**
	 * 城市名称
	 */
	public void setmR_city_name(String mR_city_name) {
		this.mR_city_name = mR_city_name;
	}
	/**
	 * 标签
	 */
	public void setmR_fag(String mR_fag) {
		this.mR_fag = mR_fag;
	}
	/**
	 * 楼盘编号
	 */
	public void setmR_ha_code(String mR_ha_code) {
		this.mR_ha_code = mR_ha_code;
	}
	/**
	 * 楼盘名称
	 */
	public void setmR_ha_name(String mR_ha_name) {
		this.mR_ha_name = mR_ha_name;
	}
	/**
	 * 图片地址
	 */
	public void setmR_imageurl(String mR_imageurl) {
		this.mR_imageurl = mR_imageurl;
	}
	/**
	 * 上传时间
	 */
	public void setmR_offer_time(String mR_offer_time) {
		this.mR_offer_time = mR_offer_time;
	}
	/**
	 * 街道
	 */
	public void setmR_street(String mR_street) {
		this.mR_street = mR_street;
	}
	@Override
	public String toString() {
		// String concatenation prints unset fields as the text null. For example, an entity with
		// only a city name set shows null for the other ten fields.
		return "SettingMyPhotoEntity [mH_ha_code=" + mH_ha_code
				+ ", mR_city_code=" + mR_city_code + ", mR_city_name="
				+ mR_city_name + ", mR_ha_code=" + mR_ha_code + ", mR_street="
				+ mR_street + ", mR_imageurl=" + mR_imageurl + ", mR_fag="
				+ mR_fag + ", mR_check_reason=" + mR_check_reason
				+ ", mR_offer_time=" + mR_offer_time + ", mR_check_time="
				+ mR_check_time + ", mR_ha_name=" + mR_ha_name + "]";
	}
}
