/*
 * Serializable holder for a list of ProvinceInfo items, which is read and replaced through its
 * getter and setter.
 */
package com.ixlezo.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CityListInfo implements Serializable {
    private ArrayList<ProvinceInfo> items;

    public ArrayList<ProvinceInfo> getItems() {
        return items;
    }

    public void setItems(ArrayList<ProvinceInfo> items) {
        this.items = items;
    }
}
