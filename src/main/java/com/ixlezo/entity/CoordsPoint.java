package com.ixlezo.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 定义直角坐标点，在 GEO 的经纬度坐标点类基础上，定义并存储坐标点对应的地理坐标。
 */
public class CoordsPoint implements Serializable {
	private static final long serialVersionUID = 4086696805370071800L;
	// 地理坐标单位距离精度级别，即多少米为一个坐标，默认 500 米
	private static final int GEO_DISTANCE_METER_UNIT = 500;
	// 直角坐标（X）轴
	public float x;
	// 直角坐标（Y）轴
	public float y;
	// 本类所存储的点坐标对应的经度
	public double mGeoX;
	// 本类所存储的点坐标对应的纬度
	public double mGeoY;
	// 差值运算时参考的原点坐标
	private CoordsPoint mOriginal;

	public CoordsPoint() {
		this.mGeoX = 0;
		this.mGeoY = 0;
	}

	public CoordsPoint(double geoX, double geoY) {
		this.mGeoX = geoX;
		this.mGeoY = geoY;
		this.x = 0;
		this.y = 0;
	}
	
	/**
	 * Copies only the geographic values. x and y stay 0 and mOriginal stays null. A null argument
	 * leaves both geographic values at 0.
	 */
	public CoordsPoint(CoordsPoint coordsPoint){
		if(coordsPoint != null){
			this.mGeoX = coordsPoint.mGeoX;
			this.mGeoY = coordsPoint.mGeoY;
		}
	}

	/**
	 * 根据横纵轴的距离是以 X 或是 Y 轴计算夹角
	 *
	 * @param angle
	 *            计算出的弧度角度值(修正后)
	 * @param x
	 *            横轴距离长度
	 * @param y
	 *            纵轴距离长度
	 */
	public static float angleInQuadrant(float angle, double x, double y) {
		if (x > 0) {
			if (y < 0) {
				return 180 - Math.abs(angle);
			} else {
				return angle;
			}
		} else {
			if (y > 0) {
				return 360 - Math.abs(angle);
			} else {
				return 180 + Math.abs(angle);
			}
		}
	}

	/**
	 * 获得精度修正后的浮点数
	 *
	 * @param value
	 *            修正前的浮点数
	 * @param scale
	 *            保留的小数位
	 * @param roundingMode
	 *            舍入模式
	 */
	public static double getScaleValue(double value, int scale, int roundingMode) {
		// new BigDecimal(double) keeps the exact binary value, so a case such as 2.675 may round
		// down. roundingMode takes a BigDecimal ROUND_* constant.
		BigDecimal bd = new BigDecimal(value);
		bd = bd.setScale(scale, roundingMode);
		return bd.doubleValue();
	}

	/**
	 * 设置经纬度
	 *
	 * @param geoX
	 *            经度值
	 * @param geoY
	 *            纬度值
	 */
	public CoordsPoint setGeo(double geoX, double geoY) {
		this.mGeoX = geoX;
		this.mGeoY = geoY;
		return this;
	}

	/**
	 * 根据传入的经纬度对当前对象的存储经纬度进行差值运算
	 *
	 * @param source
	 *            经纬度参考对象
	 */
	public CoordsPoint translateFrom(CoordsPoint source) {
		// A null source is copied as (0,0), so the subtraction leaves the stored values unchanged.
		this.mOriginal = new CoordsPoint(source);
		this.mGeoX -= this.mOriginal.mGeoX;
		this.mGeoY -= this.mOriginal.mGeoY;

		return this;
	}

	/**
	 * 根据经纬度返回对应的直角坐标点
	 *
	 * @param imgScale
	 *            图片缩放倍数
	 */
	public CoordsPoint translateToSystemCoords(int imgScale) {
		if (imgScale == 0)
			return this;
		// 比例尺
		double rule = GEO_DISTANCE_METER_UNIT * 6 / imgScale;
		if (rule == 0)
			return this;

		this.x = (float) (this.mGeoX / rule);
		// Negated so that a larger latitude moves up the screen, where screen y grows downward.
		this.y = (float) (this.mGeoY / rule) * -1;

		// Integer division again, so imgScale 5 gives an offset of 2. The offset shifts the origin
		// to the centre of the image.
		float offset = imgScale / 2;

		this.x = this.x + offset;
		this.y = this.y + offset;

		return this;
	}

}
