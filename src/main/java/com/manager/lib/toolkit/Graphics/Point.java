package com.manager.lib.toolkit.Graphics;

/**
 * A point of the chart drawings (x, y and a z that the flat charts leave at 0).
 */
public class Point {

	public float x;
	public float y;
	public float z;

	/**
	 * The fields are public and mutable, so drawing code can move a point in place instead of
	 * building a new one.
	 */
	public Point(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
