package com.lib.toolkit.Graphics;

/**
 * 用于存储被截断的文字数据信息，例如某个文字的宽度、高度;该类专门用于全半角切割的用途，用于解决有些字体绘制不等宽导致的问题
 */
public class BrokedTextInfo{
	/**内容*/
	public String text = "";
	/**字符实际所占的宽度*/
	public int width = 0;
	/**字符实际所占的高度*/
	public int height = 0;
}
