/*
 * Holds one table row as an ordered list of string cells; DrawTableEntity keeps these rows in its
 * own list.
 */
package com.lib.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class DrawRowEntity implements Serializable {
	private ArrayList<String> mRow = new ArrayList<String>();
	@Override
	public String toString() {
		return "DrawRowEntity [mRow=" + mRow + "]";
	}
	public ArrayList<String> getmRow() {
		return mRow;
	}
	public void setmRow(ArrayList<String> mRow) {
		this.mRow = mRow;
	}
}
