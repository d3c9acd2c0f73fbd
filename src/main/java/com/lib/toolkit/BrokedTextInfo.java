/*
 * Holds one wrapped line of text with its measured width and height.
 */
package com.lib.toolkit;

public class BrokedTextInfo{
	public String text = "";
	public int width = 0;
	public int height = 0;
}
