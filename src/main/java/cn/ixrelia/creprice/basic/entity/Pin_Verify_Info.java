/*
 * Carries the phone, pin token and status strings of a pin verification, each null until its
 * setter runs; no field is checked or derived from another.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

public class Pin_Verify_Info implements Serializable {

	private String phone;

	private String pinToken;

	private String status;

	public String getPhone() {
		return phone;
	}

	public String getPinToken() {
		return pinToken;
	}

	public String getStatus() {
		return status;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPinToken(String pinToken) {
		this.pinToken = pinToken;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
