/*
 * Wraps a list of ProvinceInfo items that stays null until setItems; getItems returns that same
 * list reference.
 */
package cn.ixrelia.creprice.basic.entity;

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
