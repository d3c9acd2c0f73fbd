package com.lib.widgets;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * MetroGridView 的格子项。
 * 角标对齐代码 0~8 按行排列：0 左上、1 中上、2 右上、3 左中、4 正中、5 右中、6 左下、7 中下、8 右下
 */
public class MetroGridItem implements Serializable {
	/**
	 * Fixed, so stored items stay readable only while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	/** 项的标识 **/
	public String id;
	/** 显示的文字 **/
	public String text;
	/** 角标文字 **/
	public String cornerText;
	/** 背景、前景资源id，-1表示使用 bg、fg **/
	public int bgRes = -1;
	public int fgRes = -1;
	/** 背景、前景图（不随项保存） **/
	public transient Drawable bg;
	/**
	 * Transient: a deserialized item has null bg and fg and must rely on bgRes and fgRes.
	 */
	public transient Drawable fg;
	/** 角标文字以对齐点为中心绘制 **/
	public boolean drawCornerTextWithCenter = false;

	private String viewId;
	/**
	 * Default 2 is top right, as the class comment lists.
	 */
	private int cornerTextAlign = 2;
	private boolean clicked = false;

	public String getViewId() {
		return viewId;
	}

	public int getCornerTextAlign() {
		return cornerTextAlign;
	}

	public void setCornerTextAlign(int code) {
		cornerTextAlign = code;
	}

	public boolean isClicked() {
		return clicked;
	}

	public void setClicked(boolean clicked) {
		this.clicked = clicked;
	}
}
