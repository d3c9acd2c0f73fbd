package com.lib.toolkit.Graphics;

/**
 * A point in space with float coordinates; the charts use x and y, z is 0 for them.
 */
public class Point {
	/**
	 * Public mutable fields, with no equals or hashCode, so points compare by identity.
	 */
	public float x;
	public float y;
	public float z;

	public Point(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
