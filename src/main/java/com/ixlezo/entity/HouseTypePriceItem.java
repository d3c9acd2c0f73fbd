/*
 * Serializable row of a price series: a unit price for a room label in a given month, set and read
 * through plain accessors.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class HouseTypePriceItem implements Serializable {
    /**
     * Primitive double, so an unset price reads 0.0 rather than null.
     */
    private double unitPrice;
    private String room;
    private String month;

    public String getMonth() {
        return month;
    }

    public String getRoom() {
        return room;
    }

    public double getUnitPrice() {
        return unitPrice;
    }
    public void setMonth(String month) {
        this.month = month;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }
}
