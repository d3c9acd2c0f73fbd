/*
 * Turns a geographic point into screen coordinates: translateFrom shifts the geo values relative
 * to an origin, then translateToSystemCoords scales and centres them into x and y. Both methods
 * change this object and return it, so they chain. translateFrom must come first because the
 * screen step reads the shifted geo values.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class CoordsPoint implements Serializable {

    private static final long serialVersionUID = 4086696805370071800L;

    public double mGeoX;
    public double mGeoY;

    private CoordsPoint mOriginal;

    public float x;
    public float y;

    private static final int GEO_DISTANCE_METER_UNIT = 500; // meter

    public CoordsPoint(double x, double y) {
        this.mGeoX = x;
        this.mGeoY = y;
        this.x = 0f;
        this.y = 0f;
    }

    /**
     * For deltaX > 0 and deltaY < 0 the result is 180 - |angle|. For deltaX <= 0 it is 360 -
     * |angle| when deltaY > 0, else 180 + |angle|. Any other case returns the angle unchanged.
     * Example: 30 with deltaX -1 and deltaY -1 gives 210.
     */
    public static float angleInQuadrant(float jiaodu, double deltaX,
                                        double deltaY) {
        if (deltaX > 0) {
            if (deltaY < 0) {
                jiaodu = 180f - Math.abs(jiaodu);
            }
        } else {
            if (deltaY > 0) {
                jiaodu = 360f - Math.abs(jiaodu);
            } else {
                jiaodu = 180f + Math.abs(jiaodu);
            }
        }
        return jiaodu;
    }

    /**
     * new BigDecimal(double) keeps the exact binary value before rounding; for example, 1.25 with
     * scale 1 and HALF_UP gives 1.3.
     */
    public static double getScaleValue(double value, int scale, int roundingMode) {
        BigDecimal b = new BigDecimal(value);
        return b.setScale(scale, roundingMode).doubleValue();
    }

    public CoordsPoint() {
        this.mGeoX = 0;
        this.mGeoY = 0;
    }

    public CoordsPoint setGeo(double newX, double newY) {
        this.mGeoX = newX;
        this.mGeoY = newY;
        return this;
    }

    public CoordsPoint translateFrom(CoordsPoint Original) {
        // A null origin copies as (0, 0), so the geo values stay put; calling this twice subtracts
        // twice.
        this.mOriginal = new CoordsPoint(Original);
        mGeoX -= this.mOriginal.mGeoX;
        mGeoY -= this.mOriginal.mGeoY;
        return this;
    }

    public CoordsPoint translateToSystemCoords(int SystemMapWidth) {
        if (SystemMapWidth == 0)
            return this;
        // geo units per screen unit, floating-point division
        double deltaGeoX = 3000.0 / SystemMapWidth;
        if (deltaGeoX == 0f)
            return this;
        // Example: width 600 gives 5 geo units per pixel, so geo (100, 50) lands at (320, 290). y
        // is negated, so a larger geo Y gives a smaller screen y. Width / 2 is integer division,
        // so a width of 601 centres at 300.
        float centerXY = (float) (SystemMapWidth / 2);
        this.x = (float) (mGeoX / deltaGeoX);
        this.y = (float) (mGeoY / deltaGeoX) * -1f;
        this.x += centerXY;
        this.y += centerXY;
        return this;
    }

    public CoordsPoint(CoordsPoint chainPoint) {
        if (chainPoint != null) {
            this.mGeoX = chainPoint.mGeoX;
            this.mGeoY = chainPoint.mGeoY;
        }
    }
}
