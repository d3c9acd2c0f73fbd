/*
 * Describes one chart legend item: a unit label, a circle flag and a float value. The one-argument
 * constructor leaves the flag false and the value 0, and the two-argument one sets only the unit
 * and the flag.
 */
package com.ixlezo.entity;

/**
 *@description : 表格注释
 */

public class MpRemarkEntity {
    private String unit;
    /**
     * Package-private, so classes in this package can read and write the field directly as well as
     * through the accessors.
     */
    boolean isCircle = false;
    float value = 0;

    public MpRemarkEntity(String unit) {
        this.unit = unit;
    }

    public MpRemarkEntity(String unit ,boolean isCircle) {
        this.unit = unit;
        this.isCircle = isCircle;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isCircle() {
        return isCircle;
    }

    public void setCircle(boolean circle) {
        isCircle = circle;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
