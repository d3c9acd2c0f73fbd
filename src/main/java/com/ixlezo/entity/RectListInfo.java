/*
 * Holds one list of RectInfo items with a total count and an average price. The items list is null
 * until setItems is called, and the totals are stored as given rather than computed from the
 * items.
 */
package com.ixlezo.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RectListInfo implements Serializable
{

	private double totalCount;
	private double avgPrice;
	private ArrayList<RectInfo> items;

	public double getAvgPrice()
	{
		return avgPrice;
	}

	public ArrayList<RectInfo> getItems()
	{
		return items;
	}

	public double getTotalCount()
	{
		return totalCount;
	}

	public void setAvgPrice(double avgPrice)
	{
		this.avgPrice = avgPrice;
	}

	public void setItems(ArrayList<RectInfo> items)
	{
		this.items = items;
	}

	public void setTotalCount(double totalCount)
	{
		this.totalCount = totalCount;
	}

}
