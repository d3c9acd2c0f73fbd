/*
 * Holds one table row as an ordered list of cell strings, starting empty; the getter returns the
 * live list, so callers add cells to it directly.
 */
package com.belvetra.housekeeper.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class DrawRowEntity implements Serializable {
	private ArrayList<String> mRow = new ArrayList<String>();

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#toString()
	 */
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
