/*
 * Serializable container for surrounding-area information: a list of AroundItem entries plus
 * purchase and trial flags, with accessors only.
 */
package com.ixlezo.entity;

import java.io.Serializable;
import java.util.ArrayList;

/*
* 周边信息
* */
public class AroundInfo implements Serializable {
    /**
     * The fixed serialVersionUID keeps previously serialized instances readable after compatible
     * changes to this class.
     */
    private static final long serialVersionUID = 6020593151086171831L;
    private boolean isBuy;			//是否购买过权限
    private boolean isTry;			//是否在试用权限
    /**
     * Serializing this object also serializes every AroundItem in the list.
     */
    private ArrayList<AroundItem> aroundItems;

    public ArrayList<AroundItem> getAroundItems() {
        return aroundItems;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public boolean isTry() {
        return isTry;
    }

    public void setAroundItems(ArrayList<AroundItem> aroundItems) {
        this.aroundItems = aroundItems;
    }

    public void setBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }

    public void setTry(boolean isTry) {
        this.isTry = isTry;
    }
}
