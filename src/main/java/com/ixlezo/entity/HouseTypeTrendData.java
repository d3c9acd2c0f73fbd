/*
 * Top of the room-type trend payload: three boolean access flags, price and area unit labels, and
 * a list of HouseTypeTreadItem rows, each set and read through plain accessors.
 */
package com.ixlezo.entity;

import java.io.Serializable;
import java.util.List;

public class HouseTypeTrendData implements Serializable {

    private boolean isAllow;
    private boolean isBuy;
    private boolean isTry;
    private String areaUnit;
    private List<HouseTypeTreadItem> rows;
    private String unit;

    /**
     * The field keeps its "is" prefix while the accessor pair is isAllow and setAllow, so
     * bean-style tools see a property named allow; the same holds for buy and try.
     */
    public boolean isAllow() {
        return isAllow;
    }

    public boolean isBuy() {
        return isBuy;
    }


    public boolean isTry() {
        return isTry;
    }

    public String getAreaUnit() {
        return areaUnit;
    }

    public List<HouseTypeTreadItem> getRows() {
        return rows;
    }

    public String getUnit() {
        return unit;
    }

    public void setAllow(boolean allow) {
        isAllow = allow;
    }

    public void setAreaUnit(String areaUnit) {
        this.areaUnit = areaUnit;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public void setRows(List<HouseTypeTreadItem> rows) {
        this.rows = rows;
    }

    public void setTry(boolean aTry) {
        isTry = aTry;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
