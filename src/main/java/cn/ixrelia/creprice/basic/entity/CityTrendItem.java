/*
 * Bundles three TrendInfoItem values, for sale, lease and newHa, with an int distance. Each
 * reference starts null and distance starts at 0, so callers must check for null before reading a
 * section that was never set. Unlike several neighbouring entities, it does not implement
 * Serializable.
 */
package cn.ixrelia.creprice.basic.entity;

import com.ixlezo.entity.TrendInfoItem;

public class CityTrendItem {

    public int getDistance() {
        return distance;
    }

    private TrendInfoItem saleInfo = null;

    public TrendInfoItem getLeaseInfo() {
        return leaseInfo;
    }

    public TrendInfoItem getNewHaInfo() {
        return newHaInfo;
    }

    public TrendInfoItem getSaleInfo() {
        return saleInfo;
    }

    private TrendInfoItem newHaInfo = null;
    private TrendInfoItem leaseInfo = null;
    private int distance = 0;

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setLeaseInfo(TrendInfoItem leaseInfo) {
        this.leaseInfo = leaseInfo;
    }

    public void setNewHaInfo(TrendInfoItem newHaInfo) {
        this.newHaInfo = newHaInfo;
    }

    public void setSaleInfo(TrendInfoItem saleInfo) {
        this.saleInfo = saleInfo;
    }

}
