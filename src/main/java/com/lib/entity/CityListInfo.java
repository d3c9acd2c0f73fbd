/*
 * Serializable holder for a list of ProvinceInfo. setItems keeps the given list reference, and
 * getItems returns null until it is set.
 */
package com.lib.entity;

import com.ixlezo.entity.ProvinceInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class CityListInfo implements Serializable {
    private ArrayList<ProvinceInfo> items;

    public ArrayList<ProvinceInfo> getItems() {
        return this.items;
    }

    public void setItems(final ArrayList<ProvinceInfo> items) {
        this.items = items;
    }


}
