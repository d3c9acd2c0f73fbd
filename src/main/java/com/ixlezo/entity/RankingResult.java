/*
 * Wraps a list of RankingInfo rows together with minimum and maximum bounds for a count and a data
 * value. Nothing here computes those bounds from the rows, so they hold whatever the caller sets.
 */
package com.ixlezo.entity;

import java.io.Serializable;
import java.util.List;

public class RankingResult implements Serializable
{
	/**
	 * rows stays null until setRows is called.
	 */
	private List<RankingInfo> rows;
	private int max367count;
	private int min367count;
	private double mindata367value;
	private double maxdata367value;

	public int getMax367count()
	{
		return max367count;
	}

	public double getMaxdata367value()
	{
		return maxdata367value;
	}

	public int getMin367count()
	{
		return min367count;
	}

	public double getMindata367value()
	{
		return mindata367value;
	}

	public List<RankingInfo> getRows()
	{
		return rows;
	}

	public void setMax367count(int max367count)
	{
		this.max367count = max367count;
	}

	public void setMaxdata367value(double maxdata367value)
	{
		this.maxdata367value = maxdata367value;
	}

	public void setMin367count(int min367count)
	{
		this.min367count = min367count;
	}

	public void setMindata367value(double mindata367value)
	{
		this.mindata367value = mindata367value;
	}

	public void setRows(List<RankingInfo> rows)
	{
		this.rows = rows;
	}

}
