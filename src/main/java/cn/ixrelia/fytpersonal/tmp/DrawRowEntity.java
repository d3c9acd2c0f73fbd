/*
 * Serializable table row whose cells are kept in order as strings.
 */
package cn.ixrelia.fytpersonal.tmp;

import java.io.Serializable;
import java.util.ArrayList;

public class DrawRowEntity implements Serializable {
	/**
	 * Starts empty, and getmRow returns this same list so callers can fill it in place.
	 */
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
