package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 绘制表格数据定义
 * 
 */
public class DrawTableEntity implements Serializable {

	/**
	 * Null until set; no default message is supplied, so callers must handle a missing value.
	 */
	private String mMessage = null;
	/**
	 * Starts as an empty list, but the setter can replace it with null, and the getter returns the
	 * live list, so edits through it change this table.
	 */
	private ArrayList<DrawRowEntity> mRowList = new ArrayList<DrawRowEntity>();

	/**
	 * @return the mMessage
	 */
	public String getmMessage() {
		return mMessage;
	}

	/**
	 * @return the mRowList
	 */
	public ArrayList<DrawRowEntity> getmRowList() {
		return mRowList;
	}

	/**
	 * @param mMessage
	 *            the mMessage to set
	 */
	public void setmMessage(String mMessage) {
		this.mMessage = mMessage;
	}

	/**
	 * @param mRowList
	 *            the mRowList to set
	 */
	public void setmRowList(ArrayList<DrawRowEntity> mRowList) {
		this.mRowList = mRowList;
	}

	@Override
	public String toString() {
		return "DrawTableEntity [mMessage=" + mMessage + ", mRowList="
				+ mRowList + "]";
	}

}
