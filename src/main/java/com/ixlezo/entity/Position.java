/*
 * Pairs an integer count with a list of HaInfo entries; the list starts empty rather than null and
 * stays so until setItems replaces the reference.
 */
package com.ixlezo.entity;

import java.util.ArrayList;

public class Position
{
	int num;
	ArrayList<HaInfo> items = new ArrayList<HaInfo>();
	public ArrayList<HaInfo> getItems()
	{
		return items;
	}
	public int getNum()
	{
		return num;
	}
	public void setItems(ArrayList<HaInfo> items)
	{
		this.items = items;
	}
	public void setNum(int num)
	{
		this.num = num;
	}
	
}
