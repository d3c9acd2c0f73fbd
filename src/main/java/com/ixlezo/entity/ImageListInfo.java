package com.ixlezo.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 图片列表: the images of an estate or of uploaded photos.
 */
public class ImageListInfo implements Serializable {
	/**
	 * items is null until set.
	 */
	private ArrayList<ImageInfo> items;

	public ArrayList<ImageInfo> getItems() {
		return items;
	}

	public void setItems(ArrayList<ImageInfo> items) {
		this.items = items;
	}
}
