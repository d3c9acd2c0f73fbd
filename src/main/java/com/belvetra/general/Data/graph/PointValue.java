/*
 * Plain holder for one trend point: an x label as text and two float y values.
 */
package com.belvetra.general.Data.graph;

import java.io.Serializable;

/**
 * 趋势图的坐标点数据信息
 */
public class PointValue implements Serializable{
	private static final long serialVersionUID = -2857662901761898236L;
	
	public String x = null;
	public float y1 = 0, y2 = 0;
}
