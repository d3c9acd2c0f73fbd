/*
 * Holds one district's code and name, with a link back to its city.
 */
package com.belvetra.fytperson.Data;

public class DistrictInfo
{
	public static final String	NAME	= "district";
	
	public CityInfo	city	= null;
	public String	code	= null;
	public String	name	= null;
	
	
	public DistrictInfo()
	{
	}
}
