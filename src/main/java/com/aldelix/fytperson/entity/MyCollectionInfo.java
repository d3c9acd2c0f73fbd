/*
 * Serializable holder tying an id, a yyk string, a note, an array of image strings and a HouseInfo
 * together. Each accessor only stores or returns its field.
 */
package com.aldelix.fytperson.entity;

import java.io.Serializable;

public class MyCollectionInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	private String myCollectionID;
	private String yyk;
	private String note;
	/**
	 * The array is stored and returned as the same reference, so edits made through getImages
	 * change this object's images.
	 */
	private String[] images;
	private HouseInfo house;

	public String getMyCollectionID() {
		return myCollectionID;
	}
	public void setMyCollectionID(String myCollectionID) {
		this.myCollectionID = myCollectionID;
	}
	public String getYyk() {
		return yyk;
	}
	public void setYyk(String yyk) {
		this.yyk = yyk;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public String[] getImages() {
		return images;
	}
	public void setImages(String[] images) {
		this.images = images;
	}
	public HouseInfo getHouse() {
		return house;
	}
	public void setHouse(HouseInfo house) {
		this.house = house;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
