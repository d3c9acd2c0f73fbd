/*
 * Holds three strings, status, pinToken and phone, with plain getters and setters; nothing here
 * checks them or ties them together.
 */
package com.lib.entity;

import java.io.Serializable;

public class Pin_Verify_Info implements Serializable{

	private String status;
	private String pinToken;//安全码
	private String phone;
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getPinToken() {
		return pinToken;
	}
	public void setPinToken(String pinToken) {
		this.pinToken = pinToken;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
}
