package com.ixlezo.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 周边: the places found around an estate for one category.
 */
public class AroundItem implements Serializable {
	private ArrayList<HaInfo> items;

	public ArrayList<HaInfo> getItems() {
		return items;
	}

	public void setItems(ArrayList<HaInfo> items) {
		this.items = items;
	}
}
