/*
 * Serializable holder for a list of AroundItem objects. The setter keeps the caller's list
 * reference, and the getter returns null until it is set.
 */
package com.lib.entity;

import com.ixlezo.entity.AroundItem;

import java.io.Serializable;
import java.util.ArrayList;

public class AroundInfo implements Serializable {
	private ArrayList<AroundItem> aroundItems;

	public ArrayList<AroundItem> getAroundItems() {
		return aroundItems;
	}

	public void setAroundItems(ArrayList<AroundItem> aroundItems) {
		this.aroundItems = aroundItems;
	}


}
