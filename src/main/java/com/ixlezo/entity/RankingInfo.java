/*
 * Serializable record for one ranking entry tied to a city and a district. It holds a date-range
 * code, sale and rent counts and totals, several double metrics, and a longitude/latitude pair.
 * Every field is a private primitive or string behind a plain getter and setter, with no derived
 * values and no checks.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class RankingInfo implements Serializable
{

	/**
	 * dateRange is an int code, not a date, and nothing here limits its values.
	 */
	private int dateRange;
	private String cityCode;
	private String cityName;
	private String distCode;
	private String distName;
	/**
	 * The four counts and totals are ints that default to 0 when never set, so a 0 cannot tell an
	 * unset field apart from a real zero.
	 */
	private int saleCount;
	private int rentCount;
	private int saleTotal;
	private int rentTotal;
	/**
	 * data, link, like and the two origin values are stored exactly as set, with no scaling or
	 * rounding, and default to 0.0.
	 */
	private double data;
	private double link;
	private double like;
	private double originLink;
	private double originLike;
	private double lon;
	private double lat;

	public String getCityCode()
	{
		return cityCode;
	}

	public String getCityName()
	{
		return cityName;
	}

	public double getData()
	{
		return data;
	}

	public int getDateRange()
	{
		return dateRange;
	}

	public String getDistCode()
	{
		return distCode;
	}

	public String getDistName()
	{
		return distName;
	}

	public double getLat()
	{
		return lat;
	}

	public double getLike()
	{
		return like;
	}

	public double getLink()
	{
		return link;
	}

	public double getLon()
	{
		return lon;
	}

	public double getOriginLike()
	{
		return originLike;
	}

	public double getOriginLink()
	{
		return originLink;
	}

	public int getRentCount()
	{
		return rentCount;
	}

	public int getRentTotal()
	{
		return rentTotal;
	}

	public int getSaleCount()
	{
		return saleCount;
	}

	public int getSaleTotal()
	{
		return saleTotal;
	}

	public void setCityCode(String cityCode)
	{
		this.cityCode = cityCode;
	}

	public void setCityName(String cityName)
	{
		this.cityName = cityName;
	}

	public void setData(double data)
	{
		this.data = data;
	}

	public void setDateRange(int dateRange)
	{
		this.dateRange = dateRange;
	}

	public void setDistCode(String distCode)
	{
		this.distCode = distCode;
	}

	public void setDistName(String distName)
	{
		this.distName = distName;
	}

	public void setLat(double lat)
	{
		this.lat = lat;
	}

	public void setLike(double like)
	{
		this.like = like;
	}

	public void setLink(double link)
	{
		this.link = link;
	}

	public void setLon(double lon)
	{
		this.lon = lon;
	}

	public void setOriginLike(double originLike)
	{
		this.originLike = originLike;
	}

	public void setOriginLink(double originLink)
	{
		this.originLink = originLink;
	}

	public void setRentCount(int rentCount)
	{
		this.rentCount = rentCount;
	}

	public void setRentTotal(int rentTotal)
	{
		this.rentTotal = rentTotal;
	}

	public void setSaleCount(int saleCount)
	{
		this.saleCount = saleCount;
	}

	public void setSaleTotal(int saleTotal)
	{
		this.saleTotal = saleTotal;
	}

}
