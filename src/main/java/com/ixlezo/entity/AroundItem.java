/*
 * Holds one category's places together with its type code, display name and total. The total is
 * stored apart from items, so nothing here ties it to the list size.
 */
package com.ixlezo.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 周边: the places found around an estate for one category.
 */
public class AroundItem implements Serializable {
	private ArrayList<HaInfo> items;
	private String type;
	private int total;
	private String name;

	public ArrayList<HaInfo> getItems() {
		return items;
	}

	public void setItems(ArrayList<HaInfo> items) {
		this.items = items;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
