/*
 * Serializable holder for a PIN verification record: a phone number, a PIN token and a status, all
 * kept as plain strings that are set and read through accessors.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class Pin_Verify_Info implements Serializable
{
	private String phone;
	private String pinToken;
	private String status;

	public String getPhone()
	{
		return phone;
	}

	public String getPinToken()
	{
		return pinToken;
	}

	public String getStatus()
	{
		return status;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public void setPinToken(String pinToken)
	{
		this.pinToken = pinToken;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

}
