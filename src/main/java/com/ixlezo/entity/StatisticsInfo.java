/*
 * Holds minimum and maximum bounds for a count and a data value as doubles, all 0.0 until set. The
 * bounds are not computed here, and nothing checks that a minimum does not exceed its maximum.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class StatisticsInfo implements Serializable
{

	private double minCount;
	private double maxCount;
	private double minDataValue;
	private double maxDataValue;

	public double getMaxCount()
	{
		return maxCount;
	}

	public double getMaxDataValue()
	{
		return maxDataValue;
	}

	public double getMinCount()
	{
		return minCount;
	}

	public double getMinDataValue()
	{
		return minDataValue;
	}

	public void setMaxCount(double maxCount)
	{
		this.maxCount = maxCount;
	}

	public void setMaxDataValue(double maxDataValue)
	{
		this.maxDataValue = maxDataValue;
	}

	public void setMinCount(double minCount)
	{
		this.minCount = minCount;
	}

	public void setMinDataValue(double minDataValue)
	{
		this.minDataValue = minDataValue;
	}

}
