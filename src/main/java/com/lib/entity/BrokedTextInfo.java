/*
 * Holds a text string and its width and height; starts empty with zero size.
 */
package com.lib.entity;

import java.io.Serializable;

public class BrokedTextInfo implements Serializable
{
	public String	text;
	public int		width;
	public int		height;

	public BrokedTextInfo()
	{
		text = "";
		width = 0;
		height = 0;
	}
}
