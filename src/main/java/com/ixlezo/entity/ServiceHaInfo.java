/*
 * Serializable record of a service entry: begin and end times, address, district code and name, an
 * entry code and name, and sale and rent prices with their ranges. Every value, times and prices
 * included, is a string. Any arithmetic or date comparison therefore needs parsing by the caller
 * and fails on text that is not a valid number or date.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class ServiceHaInfo implements Serializable
{

	/**
	 * A serialVersionUID of 1L ties stream compatibility to this number; changing it makes
	 * previously serialized objects fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String begintime;
	private String address;
	private String endtime;
	private String distCode;
	private String distName;
	/**
	 * Rent and sale each keep a price and a range as separate strings that are set independently,
	 * with no check that they agree.
	 */
	private String rentPrice;
	private String haCode;
	private String haName;
	private String salePrice;
	private String rentRange;
	private String saleRange;
	public String getAddress()
	{
		return address;
	}
	public String getBegintime()
	{
		return begintime;
	}
	public String getDistCode()
	{
		return distCode;
	}
	public String getDistName()
	{
		return distName;
	}
	public String getEndtime()
	{
		return endtime;
	}
	public String getHaCode()
	{
		return haCode;
	}
	public String getHaName()
	{
		return haName;
	}
	public String getRentPrice()
	{
		return rentPrice;
	}
	public String getRentRange()
	{
		return rentRange;
	}
	public String getSalePrice()
	{
		return salePrice;
	}
	public String getSaleRange()
	{
		return saleRange;
	}
	public void setAddress(String address)
	{
		this.address = address;
	}
	public void setBegintime(String begintime)
	{
		this.begintime = begintime;
	}
	public void setDistCode(String distCode)
	{
		this.distCode = distCode;
	}
	public void setDistName(String distName)
	{
		this.distName = distName;
	}
	public void setEndtime(String endtime)
	{
		this.endtime = endtime;
	}
	public void setHaCode(String haCode)
	{
		this.haCode = haCode;
	}
	public void setHaName(String haName)
	{
		this.haName = haName;
	}
	public void setRentPrice(String rentPrice)
	{
		this.rentPrice = rentPrice;
	}
	public void setRentRange(String rentRange)
	{
		this.rentRange = rentRange;
	}
	public void setSalePrice(String salePrice)
	{
		this.salePrice = salePrice;
	}
	public void setSaleRange(String saleRange)
	{
		this.saleRange = saleRange;
	}
	

}
