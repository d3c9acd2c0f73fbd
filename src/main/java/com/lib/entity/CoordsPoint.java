/*
 * Holds a geographic position in mGeoX and mGeoY along with a derived screen position in x and y.
 * translateFrom shifts the point relative to an origin, and translateToSystemCoords then scales it
 * into a square view and flips y.
 */
package com.lib.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class CoordsPoint implements Serializable
{
	private static final long serialVersionUID      = 4086696805370071800L;
	private static final int  GEO_DISTANCE_METER_UNIT = 500;
	public float              x;
	public float              y;
	public double             mGeoX;
	public double             mGeoY;

	private CoordsPoint       mOriginal;

	public CoordsPoint()
	{
		this.mGeoX = 0.0;
		this.mGeoY = 0.0;
	}

	public CoordsPoint(double x, double y)
	{
		this.mGeoX = x;
		this.mGeoY = y;
		this.x = 0.0f;
		this.y = 0.0f;
	}

	/**
	 * A null source leaves both geo values at 0, so translateFrom(null) leaves the point
	 * unchanged.
	 */
	public CoordsPoint(CoordsPoint p)
	{
		if (p != null)
		{
			this.mGeoX = p.mGeoX;
			this.mGeoY = p.mGeoY;
		}
	}

	public CoordsPoint setGeo(double geoX, double geoY)
	{
		this.mGeoX = geoX;
		this.mGeoY = geoY;
		return this;
	}

	public CoordsPoint translateFrom(CoordsPoint original)
	{
		this.mOriginal = new CoordsPoint(original);
		mGeoX -= mOriginal.mGeoX;
		mGeoY -= mOriginal.mGeoY;
		return this;
	}

	public CoordsPoint translateToSystemCoords(int viewGlSize)
	{
		if (viewGlSize == 0)
			return this;

		// Floating-point division keeps the fractional scale for any view size, including views
		// larger than 3000.
		double meterPerPixel = 3000.0 / viewGlSize;
		if (meterPerPixel == 0.0)
			return this;

		// With viewGlSize 600 the scale is 5 per pixel, so geo (100, 50) becomes (20, -10); the
		// half size 300 then shifts it to (320, 290).
		x = (float) (mGeoX / meterPerPixel);
		y = (float) (mGeoY / meterPerPixel) * -1.0f;

		// Integer division, so an odd size such as 601 also centres on 300.
		float hs = (float) (viewGlSize / 2);

		x += hs;
		y += hs;
		return this;
	}

	/**
	 * 按给定的小数位数和舍入方式取值
	 */
	public static double getScaleValue(double geo, int scale, int roundingMode)
	{
		// new BigDecimal(double) keeps the exact binary value, so 2.675 at scale 2 with
		// ROUND_HALF_UP gives 2.67.
		BigDecimal bdvalue = new BigDecimal(geo);
		bdvalue = bdvalue.setScale(scale, roundingMode);
		return bdvalue.doubleValue();
	}

	/**
	 * 根据象限，求出真实的角度
	 */
	public static float angleInQuadrant(float angle, double x, double y)
	{
		// x equal to 0 takes the else branch. With angle -30 the result is 150 for x>0 and y<0,
		// 330 for x<=0 and y>0, and 210 for x<=0 and y<=0.
		if (x > 0)
		{
			if (y < 0)
			{
				return 180 - Math.abs(angle);
			}
			return angle;
		} else
		{
			if (y > 0)
			{
				return 360 - Math.abs(angle);
			}
			return 180 + Math.abs(angle);
		}
	}
}
