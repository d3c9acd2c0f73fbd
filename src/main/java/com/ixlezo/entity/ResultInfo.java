/*
 * Generic serializable reply holder with a data payload, a success marker, a status, a message and
 * several id or code strings, all stored as text. Because success and status are strings rather
 * than booleans or numbers, any check on them is a string comparison.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class ResultInfo implements Serializable
{

	/**
	 * The explicit serialVersionUID keeps earlier serialized instances readable after compatible
	 * changes such as added fields; changing it makes old streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 829703192859776342L;
	private String dataInfo;
	private String success;
	private String status;
	private String zxcode;
	private String returnid;
	private String message;
	private String suitcode;

	public String getDataInfo()
	{
		return dataInfo;
	}

	public String getMessage()
	{
		return message;
	}

	public String getReturnid()
	{
		return returnid;
	}

	public String getStatus()
	{
		return status;
	}

	public String getSuccess()
	{
		return success;
	}

	public String getSuitcode()
	{
		return suitcode;
	}

	public String getZxcode()
	{
		return zxcode;
	}

	public void setDataInfo(String dataInfo)
	{
		this.dataInfo = dataInfo;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public void setReturnid(String returnid)
	{
		this.returnid = returnid;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public void setSuccess(String success)
	{
		this.success = success;
	}

	public void setSuitcode(String suitcode)
	{
		this.suitcode = suitcode;
	}

	public void setZxcode(String zxcode)
	{
		this.zxcode = zxcode;
	}

	public static long getSerialVersionUID()
	{
		return serialVersionUID;
	}

}
