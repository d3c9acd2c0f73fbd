/*
 * Holds one table row as an ordered list of cell strings, created empty so cells can be added
 * through the list that getmRow returns.
 */
package com.ixlezo.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class DrawRowEntity implements Serializable {
	private ArrayList<String> mRow = new ArrayList<String>();

	public ArrayList<String> getmRow() {
		return mRow;
	}

	public void setmRow(ArrayList<String> mRow) {
		this.mRow = mRow;
	}

	@Override
	public String toString() {
		return "DrawRowEntity [mRow=" + mRow + "]";
	}
	
	
}
