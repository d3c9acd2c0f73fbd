/*
 * Holds one chart point as a text x label with two float y values.
 */
package com.belvetra.housekeeper.lib.general.Data.graph;

import java.io.Serializable;

public class PointValue implements Serializable
{

	private static final long serialVersionUID = -2857662901761898236L;
	
	public String x = null;
	public float y1 = 0;
	public float y2 = 0;

}
