/*
 * Carries a pin id and its status as two plain strings, both null until set.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

public class PinInfo implements Serializable {

	private String pinId;

	private String status;

	public String getPinId() {
		return pinId;
	}

	public String getStatus() {
		return status;
	}

	public void setPinId(String pinId) {
		this.pinId = pinId;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
