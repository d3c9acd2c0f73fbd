/*
 * Serializable parameters for a trend query: city, price base type, sale or lease flag, product
 * type, ha and district, a GPS point with a distance, a year value, and which kind of query
 * (EType) applies.
 */
package com.manager.lib.Data;

import java.io.Serializable;

public class TrendParam implements Serializable
{
	private static final long serialVersionUID = 4670514267872020096L;
	
	public static enum EType { Normal , GPS , HA_AROUND };
	/**
	 * Allowed values for the flag field; it defaults to FLAG_SALE.
	 */
	public static final byte FLAG_SALE = 1 ;
	public static final byte FLAG_LEASE = 2 ;
	public static final String BASETYPE_TOTAL_PRICE = "total";
	public static final String BASETYPE_PRICE = "price";
	public static final String BASETYPE_AREA = "area";
	
	public String city = null ;
	public String baseType = null ;
	public byte flag = FLAG_SALE;
	public byte productType = 11 ;
	public String ha = null ;
	public String districtCode = null ;
	public float latidude = 0 ;
	public float longitude = 0;
	public short distance = 1000 ;
	public byte year = 1 ;
	public EType type = EType.Normal ;
}
