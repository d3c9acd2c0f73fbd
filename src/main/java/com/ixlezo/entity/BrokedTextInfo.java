package com.ixlezo.entity;

/**
 * 存放换行文字信息类
 */
public class BrokedTextInfo {
	/**
	 * Starts as an empty string and 0 sizes, so readers never see null text.
	 */
	public String text = "";  //存放文字
	
	public int width  = 0;  //文字长度
	public int height = 0;  //文本高度	
}
