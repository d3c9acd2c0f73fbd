/*
 * Serializable set of trend-query parameters: city, area or district, basis (one of the BASETYPE
 * constants), sale or lease flag, product type, a GPS point with a search radius in metres, a span
 * in years and the query mode.
 */
package com.belvetra.housekeeper.lib.Data;

import java.io.Serializable;

/**
 * 走势参数
 * 
 */
public class TrendParam implements Serializable {
	private static final long serialVersionUID = 4670514267872020096L;

	public static final String BASETYPE_PRICE = "price";
	public static final String BASETYPE_AREA = "area";
	public static final String BASETYPE_TOTAL_PRICE = "total";

	/**
	 * Allowed values of flag.
	 */
	public static final byte FLAG_SALE = 1;
	public static final byte FLAG_LEASE = 2;

	public static enum EType
	{
		Normal,
		GPS,
		HA_AROUND
	}
	
	public String city = null; // 城市
	/** 走势基于：price,area,total */
	public String baseType = null;
	/** 1=出售，2＝出租 */
	public byte flag = FLAG_SALE;
	/** 产品类型，默认11 */
	public byte productType = 11;
	public String ha = null; // 片区
	public String districtCode = null; // 行政区

	public float latidude = 0;
	public float longitude = 0;
	/** 搜索范围:默认1公里：1000m */
	public short distance = 1000;

	/** 年份，默认1年 */
	public byte year = 1;
	
	/**
	 * Query mode; it stays Normal unless set to GPS or HA_AROUND.
	 */
	public EType type = EType.Normal;

}
