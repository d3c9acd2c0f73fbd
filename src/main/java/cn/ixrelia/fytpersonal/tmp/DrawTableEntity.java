/*
 * Serializable table made of a message and an ordered list of DrawRowEntity rows.
 */
package cn.ixrelia.fytpersonal.tmp;

import java.io.Serializable;
import java.util.ArrayList;

public class DrawTableEntity implements Serializable {
	
	private String mMessage;
	
	private ArrayList<DrawRowEntity> mRowList;
	
	/**
	 * The message starts null while the row list starts empty, so getmRowList is non-null until
	 * setmRowList stores null.
	 */
	public DrawTableEntity() {
		super();
		mMessage = null;
		mRowList = new ArrayList<DrawRowEntity>();
	}
	public String getmMessage() {
		return mMessage;
	}
	public ArrayList<DrawRowEntity> getmRowList() {
		return mRowList;
	}
	public void setmMessage(String mMessage) {
		this.mMessage = mMessage;
	}
	public void setmRowList(ArrayList<DrawRowEntity> mRowList) {
		this.mRowList = mRowList;
	}
	@Override
	public String toString() {
		return "DrawTableEntity [mMessage=" + mMessage + ", mRowList="
				+ mRowList + "]";
	}
	
}
