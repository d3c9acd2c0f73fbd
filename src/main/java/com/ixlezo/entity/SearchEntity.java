/*
 * Search reply with a status string, a data info string and a list of SearchHaEntity results. The
 * list is null until setList is called, so an unfilled reply has no list at all rather than an
 * empty one.
 */
package com.ixlezo.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchEntity implements Serializable
{

	private static final long serialVersionUID = 829703192859776342L;
	private String status;
	private String dataInfo;
	private ArrayList<SearchHaEntity> list;

	public String getDataInfo()
	{
		return dataInfo;
	}

	public ArrayList<SearchHaEntity> getList()
	{
		return list;
	}

	public String getStatus()
	{
		return status;
	}

	public void setDataInfo(String dataInfo)
	{
		this.dataInfo = dataInfo;
	}

	public void setList(ArrayList<SearchHaEntity> list)
	{
		this.list = list;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

}
