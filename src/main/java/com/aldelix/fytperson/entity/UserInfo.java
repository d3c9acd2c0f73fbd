/*
 * Carries the signed-in user's data as a plain serializable bean: every field has its own getter
 * and setter that store and return the value unchanged, with no checks or conversions. On a new
 * instance the strings are null, the ints 0 and the four service flags false, so an unfilled user
 * has a null status and no services.
 */
package com.aldelix.fytperson.entity;

import java.io.Serializable;

/**
 * The signed-in user as the account server returns it: status ("success" when signed in) and its
 * message, user id, password and token, contact data, role and bindings, and which paid services
 * (hqzx, csgj, zjpg, lszd) the user has.
 */
public class UserInfo implements Serializable {

	/**
	 * A fixed value, so stored copies of this class keep deserializing while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String status;
	private String dataInfo;
	private String uid;
	/**
	 * Kept as the number received; this class gives its values no meaning and accepts any int.
	 */
	private int userrole;
	private String username;
	private String tel;
	private String email;
	/**
	 * These bindings are ints, not booleans, and any value is stored as it comes.
	 */
	private int wbbind;
	private int wxbind;
	private int uid_permission;
	/**
	 * Not transient, so serializing the object writes the password and the token below along with
	 * every other field.
	 */
	private String pwd;
	private String userToken;
	/**
	 * Default false, so a user whose data never sets these flags has none of the four services.
	 */
	private boolean hqzx;
	private boolean csgj;
	private boolean zjpg;
	private boolean lszd;
	/**
	 * city and citycode are set separately; nothing here keeps them matching each other.
	 */
	private String city;
	private String citycode;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDataInfo() {
		return dataInfo;
	}

	public void setDataInfo(String dataInfo) {
		this.dataInfo = dataInfo;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public int getUserrole() {
		return userrole;
	}

	public void setUserrole(int userrole) {
		this.userrole = userrole;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getWbbind() {
		return wbbind;
	}

	public void setWbbind(int wbbind) {
		this.wbbind = wbbind;
	}

	public int getWxbind() {
		return wxbind;
	}

	public void setWxbind(int wxbind) {
		this.wxbind = wxbind;
	}

	public int getUid_permission() {
		return uid_permission;
	}

	public void setUid_permission(int uid_permission) {
		this.uid_permission = uid_permission;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public boolean isHqzx() {
		return hqzx;
	}

	public void setHqzx(boolean hqzx) {
		this.hqzx = hqzx;
	}

	public boolean isCsgj() {
		return csgj;
	}

	public void setCsgj(boolean csgj) {
		this.csgj = csgj;
	}

	public boolean isZjpg() {
		return zjpg;
	}

	public void setZjpg(boolean zjpg) {
		this.zjpg = zjpg;
	}

	public boolean isLszd() {
		return lszd;
	}

	public void setLszd(boolean lszd) {
		this.lszd = lszd;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCitycode() {
		return citycode;
	}

	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}
}
