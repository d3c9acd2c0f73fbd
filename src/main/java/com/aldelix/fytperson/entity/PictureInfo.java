/*
 * Tracks one picture for a house: its HouseId, a download status from EOperationStatus, and local,
 * scaled and network path strings, all as public fields.
 */
package com.aldelix.fytperson.entity;

import java.io.Serializable;

public class PictureInfo implements Serializable {
	/**
	 * Private no-argument constructor, so outside code must supply a HouseId.
	 */
	@SuppressWarnings("unused")
	private PictureInfo() {
	}
	public PictureInfo(String HouseId) {
		this.HouseId = HouseId;
	}

	public String HouseId = null;
	/**
	 * 操作下载状态一枚举常量定义
	 *
	 */
	   public enum EOperationStatus
	    {
	        noAction,   //无状态
	        waitOperatting, //等待图片下载
	        operatting, //图片正在下载
	        operateSuccess, //图片下载成功
	        operateFailed//图片下载失败
	    };
	    
	public EOperationStatus downloadStatus = EOperationStatus.noAction;

	public String path = null;
	
	public String scaledPath = null;
    public String netPath = null;
}
