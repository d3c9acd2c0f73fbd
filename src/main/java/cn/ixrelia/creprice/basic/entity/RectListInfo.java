/*
 * Holds a list of RectInfo buckets with a total count and an average price, both stored as given
 * and never recomputed from the items.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RectListInfo implements Serializable {
    private double avgPrice;
    private ArrayList<RectInfo> items;
    private double totalCount;

    public double getAvgPrice() {
        return this.avgPrice;
    }

    /**
     * Returns the stored list itself, which is null until setItems runs.
     */
    public ArrayList<RectInfo> getItems() {
        return this.items;
    }

    public double getTotalCount() {
        return this.totalCount;
    }

    public void setAvgPrice(double avgPrice) {
        this.avgPrice = avgPrice;
    }

    public void setItems(ArrayList<RectInfo> items) {
        this.items = items;
    }

    public void setTotalCount(double totalCount) {
        this.totalCount = totalCount;
    }
}
