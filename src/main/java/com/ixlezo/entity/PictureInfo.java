/*
 * Tracks one house picture: its house id, local, scaled and network paths, and a download status
 * that starts at noAction. All fields are public and set directly. The private no-arg constructor
 * leaves outside code only the constructor that takes a house id.
 */
package com.ixlezo.entity;

import java.io.Serializable;

/**
 *@description : 缓存管理
 */

public class PictureInfo implements Serializable{
    public  enum EOperationStatus {
        noAction,
        waitOperatting,
        operatting,
        operateSuccess,
        operateFailed
    }
    /**
     * Stays null only for objects built by the private no-arg constructor.
     */
    public String HouseId =null;
    public EOperationStatus downloadStatus= EOperationStatus.noAction;
    public String path= null;
    public String scaledPath=null;
    private PictureInfo()
    {

    }
    public PictureInfo(String pHouseId)
    {
        HouseId=pHouseId;
    }
    public String netPath =null;
}
