/*
 * One search hit carrying ids and names for the entry, its region, town, city and property type,
 * plus an address, two coordinate pairs and an int flag. All fields are independent with plain
 * getters and setters, and nothing here validates or links them.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class SearchHaEntity implements Serializable
{

	/**
	 * An explicit serialVersionUID keeps the stream identity stable across compatible edits such
	 * as added fields; altering the number makes earlier serialized objects fail to load.
	 */
	private static final long serialVersionUID = 829703192859776342L;
	private String haid;
	private String regionname;
	private String haname;
	private String regionid;

	private String mainStreet;
	private String address;
	private String townCode;
	private String townName;
	private String propTypeCode;
	private String propTypeName;
	private String confirmid;
	private String cityid;
	private String cityname;
	private String haClCode;
	private String haPropType;
	/**
	 * Two coordinate pairs are kept, lng/lat and longitude/latitude, each with its own accessors.
	 * Setting one pair leaves the other unchanged, and both default to 0.0.
	 */
	private double lng;
	private double lat;
	private double longitude;
	private double latitude;
	/**
	 * flag is an int that defaults to 0; no meaning is given to its values here.
	 */
	private int flag;

	public String getAddress()
	{
		return address;
	}

	public String getCityid()
	{
		return cityid;
	}

	public String getCityname()
	{
		return cityname;
	}

	public String getConfirmid()
	{
		return confirmid;
	}

	public int getFlag()
	{
		return flag;
	}

	public String getHaClCode()
	{
		return haClCode;
	}

	public String getHaPropType()
	{
		return haPropType;
	}

	public String getHaid()
	{
		return haid;
	}

	public String getHaname()
	{
		return haname;
	}

	public double getLat()
	{
		return lat;
	}

	public double getLatitude()
	{
		return latitude;
	}

	public double getLng()
	{
		return lng;
	}

	public double getLongitude()
	{
		return longitude;
	}

	public String getMainStreet()
	{
		return mainStreet;
	}

	public String getPropTypeCode()
	{
		return propTypeCode;
	}

	public String getPropTypeName()
	{
		return propTypeName;
	}

	public String getRegionid()
	{
		return regionid;
	}

	public String getRegionname()
	{
		return regionname;
	}

	public String getTownCode()
	{
		return townCode;
	}

	public String getTownName()
	{
		return townName;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public void setCityid(String cityid)
	{
		this.cityid = cityid;
	}

	public void setCityname(String cityname)
	{
		this.cityname = cityname;
	}

	public void setConfirmid(String confirmid)
	{
		this.confirmid = confirmid;
	}

	public void setFlag(int flag)
	{
		this.flag = flag;
	}

	public void setHaClCode(String haClCode)
	{
		this.haClCode = haClCode;
	}

	public void setHaPropType(String haPropType)
	{
		this.haPropType = haPropType;
	}

	public void setHaid(String haid)
	{
		this.haid = haid;
	}

	public void setHaname(String haname)
	{
		this.haname = haname;
	}

	public void setLat(double lat)
	{
		this.lat = lat;
	}

	public void setLatitude(double latitude)
	{
		this.latitude = latitude;
	}

	public void setLng(double lng)
	{
		this.lng = lng;
	}

	public void setLongitude(double longitude)
	{
		this.longitude = longitude;
	}

	public void setMainStreet(String mainStreet)
	{
		this.mainStreet = mainStreet;
	}

	public void setPropTypeCode(String propTypeCode)
	{
		this.propTypeCode = propTypeCode;
	}

	public void setPropTypeName(String propTypeName)
	{
		this.propTypeName = propTypeName;
	}

	public void setRegionid(String regionid)
	{
		this.regionid = regionid;
	}

	public void setRegionname(String regionname)
	{
		this.regionname = regionname;
	}

	public void setTownCode(String townCode)
	{
		this.townCode = townCode;
	}

	public void setTownName(String townName)
	{
		this.townName = townName;
	}

	/**
	 * A static accessor that returns the class constant; it is not an instance property.
	 */
	public static long getSerialVersionUID()
	{
		return serialVersionUID;
	}

}
