/*
 * Geographic point that can be shifted to a new origin and mapped onto view pixel coordinates.
 * translateFrom subtracts an origin from mGeoX and mGeoY. translateToSystemCoords then scales and
 * flips whatever those hold into x and y, placing the origin at the centre of a units-wide area.
 * Two static helpers compute a quadrant-adjusted angle and round a double through BigDecimal.
 */
package com.aldelix.fytperson.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class CoordsPoint implements Serializable
{

	private static final long serialVersionUID = 4086696805370071800L;

	public double mGeoX; // 横坐标（经度）
	public double mGeoY; // 纵坐标（纬度）
	
	private CoordsPoint mOriginal; // 原点
	
	public float x; // 以控件左上角为坐标原点的系统默认x
	public float y; // 以控件左上角为坐标原点的系统默认y
	
    private final static int GEO_DISTANCE_METER_UNIT = 500;
	
	public CoordsPoint(double x, double y)
	{
		this.mGeoX = x;
		this.mGeoY = y;
		this.x = 0f;
		this.y = 0f;
	}
	
	/**
	 * A null point gives (0, 0); x and y stay 0 in every case.
	 */
	public CoordsPoint(CoordsPoint point)
	{
		if(point != null)
		{
			mGeoX = point.mGeoX;
			mGeoY = point.mGeoY;
		}
	}
	
	public CoordsPoint()
	{
		mGeoX = 0d;
		mGeoY = 0d;
	}
	
	public CoordsPoint setGeo(double x, double y)
	{
		mGeoX = x;
		mGeoY = y;
		return this;
	}
	
	/**
	 * x > 0 with y < 0 gives 180 - |degrees|. x <= 0 gives 360 - |degrees| when y > 0, else 180 +
	 * |degrees|. x > 0 with y >= 0 returns degrees unchanged. Example: 30 with x = -1, y = -1
	 * gives 210.
	 */
	public static float angleInQuadrant(float degrees, double x, double y)
    {
        if (x > 0)
        {
            if (y < 0)
            {
                degrees = 180 - Math.abs(degrees);
            }
        }
        else
        {
            if (y > 0)
            {
                degrees = 360 - Math.abs(degrees);
            }
            else
            {
                degrees = 180 + Math.abs(degrees);
            }
        }
        return degrees;
    }
	
	/**
	 * 以参数point为坐标原点，生成新的坐标系
	 * @param point
	 */
	public CoordsPoint translateFrom(CoordsPoint point)
	{
		// Copying the origin keeps later changes to the argument out of mOriginal; a null origin
		// leaves the point unchanged.
		mOriginal = new CoordsPoint(point);
		mGeoX = mGeoX - mOriginal.mGeoX;
		mGeoY = mGeoY - mOriginal.mGeoY;
		return this;
	}
    
    /**
     * 根据参数转换为系统默认坐标
     * @param units
     * @return
     */
    public CoordsPoint translateToSystemCoords(int units)
    {
    	if(units == 0)return this;
		// Floating-point division: units 100 gives 30 per pixel, and units above 3000 keep their
		// fractional scale.
		double geo = 3000.0 / units;
		if(geo == 0)return this;
		// Integer division, so units 101 gives scale 50. Example with units 100: mGeoX 300 and
		// mGeoY 300 give x = 10 + 50 = 60 and y = -10 + 50 = 40. y is negated because view y grows
		// downward.
		float scale = units/2;
		
		x = (float) (mGeoX / geo);
    	y = (float) (mGeoY / geo) * -1;
    	
    	x += scale;
    	y += scale;
    	
    	return this;
    }
    
    /**
     * 将{@link double}格式化为制定的小数位及舍入模式
     * @param value 要格式化的数值
     * @param scale 小数位数
     * @param roundingMode 舍入模式
     * @return
     */
    public static double getScaleValue(double value, int scale, int roundingMode)
    {
    	// new BigDecimal(double) keeps the exact binary value, so 2.675 with ROUND_HALF_UP at
    	// scale 2 gives 2.67.
    	BigDecimal bigDecimal = new BigDecimal(value);
    	bigDecimal = bigDecimal.setScale(scale, roundingMode);
    	return bigDecimal.doubleValue();
    }
}
