package com.ixlezo.entity;

import java.io.Serializable;

/**
 * Pairs a pin id with a status string through plain accessors.
 */
public class PinInfo implements Serializable{
	private String pinId;
	private String status;

	public String getPinId() {
		return pinId;
	}

	public void setPinId(String pinId) {
		this.pinId = pinId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
