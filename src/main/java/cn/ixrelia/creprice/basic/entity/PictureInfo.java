/*
 * Tracks one picture for a house: its local, remote and scaled paths, plus a download status that
 * starts at noAction.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

public class PictureInfo implements Serializable {

	public EOperationStatus downloadStatus = EOperationStatus.noAction;

	public String HouseId = null;

	public String path = null;

	public  String netPath = null;

	public  String scaledPath = null;

	/**
	 * Private, so every instance must be created with a houseId.
	 */
	private PictureInfo() {
	}

	public PictureInfo(String houseId) {
		HouseId = houseId;
	}

	public static enum EOperationStatus {
		noAction, waitOperatting, operatting, operateSuccess, operateFailed
	}
}
