/*
 * Holds one picture's house id, its local, scaled and network paths, and a download status that
 * starts at noAction.
 */
package com.lib.entity;

import java.io.Serializable;

public class PictureInfo implements Serializable {
	/**
	 * The constructor is private, so callers must supply a house id.
	 */
	private PictureInfo() {
	}

	public PictureInfo(String houseId) {
		this.HouseId = houseId;
	}

	public String HouseId = null;

	public enum EOperationStatus {
		noAction, waitOperatting, operatting, operateSuccess, operateFailed,
	}

	public EOperationStatus downloadStatus = EOperationStatus.noAction;

	public String path = null;

	public String scaledPath = null;

	public String netPath = null;
}
