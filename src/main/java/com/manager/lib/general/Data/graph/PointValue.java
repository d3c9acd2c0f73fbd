/*
 * Serializable value holder with no behaviour: x is kept as a String, while y1 and y2 are floats
 * that start at 0.
 */
package com.manager.lib.general.Data.graph;

import java.io.Serializable;

public class PointValue implements Serializable
{
	private static final long serialVersionUID = -2857662901761898236L;
	/**
	 * 一个坐标值，两个数据值
	 */
	public String x = null;
	public float y1 = 0f;
	public float y2 = 0f;
	
}
