/*
 * Input for a trend query: city, base type, sale or lease flag, product type, year span, and a
 * location mode. The mode chooses between a house code with a district, GPS coordinates, or a
 * house code with a radius. The defaults are flag 1, product type 11, Normal mode, distance 1000
 * and year 1.
 */
package com.belvetra.general.Data.protocol;

import java.io.Serializable;

/**
 * 请求趋势图的入参
 */
public class TrendParam implements Serializable{
	private static final long serialVersionUID = 4670514267872020096L;
	/**
	 * 定位方式
	 */
	public enum EType{
		/**
		 * 以楼盘编号为中心，拉取指定年限内的曲线
		 */
		Normal,
		/**
		 * 根据GPS所在坐标，拉取指定范围内楼盘的指定类型的函数
		 */
		GPS,
		/**
		 * HA指定中心，拉取指定范围内楼盘的指定类型的函数
		 */
		HA_AROUND
	};
	
	/**
	 * 售卖标识-售卖
	 */
	public static final byte FLAG_SALE = 1;
	/**
	 * 售卖标识-出租
	 */
	public static final byte FLAG_LEASE = 2;

	/**
	 * 楼盘价格
	 */
	public static final String BASETYPE_PRICE = "price";
	/**
	 * 楼盘总价
	 */
	public static final String BASETYPE_TOTAL_PRICE = "total";
	/**
	 * 楼盘面积
	 */
	public static final String BASETYPE_AREA = "area";
	
	public String city = null;
	public String baseType = null;
	/**
	 * flag holds FLAG_SALE or FLAG_LEASE.
	 */
	public byte flag = 1, productType = 11;
	public EType type = EType.Normal;
	/**
	 * 楼盘编号
	 */
	public String ha = null;
	/**
	 * 板块编号
	 */
	public String districtCode = null;
	/**
	 * Used only in GPS mode, where longitude is written before latitude.
	 */
	public float longitude = 0, latidude = 0;
	/**
	 * GPS mode leaves it out when negative, while HA_AROUND always sends it.
	 */
	public short distance = 1000;
	public byte year = 1;
}
