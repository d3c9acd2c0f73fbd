/*
 * Holds one row of string cells in an ArrayList that starts empty; getmRow returns the live list,
 * so cells are appended in place.
 */
package cn.ixrelia.creprice.basic.entity;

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
