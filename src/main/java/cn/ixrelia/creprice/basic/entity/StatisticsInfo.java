/*
 * Holds four doubles, a minimum and maximum data value and a minimum and maximum count, each
 * stored as given.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

public class StatisticsInfo implements Serializable {
    /**
     * Nothing enforces that a minimum does not exceed its maximum; all four start at 0.0, so an
     * unset object reads as a range from 0.0 to 0.0.
     */
    private double maxCount;
    private double maxDataValue;
    private double minCount;
    private double minDataValue;

    public double getMaxCount() {
        return this.maxCount;
    }

    public double getMaxDataValue() {
        return this.maxDataValue;
    }

    public double getMinCount() {
        return this.minCount;
    }

    public double getMinDataValue() {
        return this.minDataValue;
    }

    public void setMaxCount(double maxCount) {
        this.maxCount = maxCount;
    }

    public void setMaxDataValue(double maxDataValue) {
        this.maxDataValue = maxDataValue;
    }

    public void setMinCount(double minCount) {
        this.minCount = minCount;
    }

    public void setMinDataValue(double minDataValue) {
        this.minDataValue = minDataValue;
    }
}
