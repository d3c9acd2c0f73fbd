package cn.ixrelia.creprice.basic.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's followed places (userCollect list): the items, the page number and the
 * total count. The screen keeps one of these and appends each page's items to it.
 */
public class FocusListEntity {

    /**
     * Starts empty rather than null, so a page's items can be appended straight away.
     */
    private List<FocusItemEntity> items = new ArrayList<FocusItemEntity>();
    private int pageNo;
    private int total;

    public List<FocusItemEntity> getItems() {
        return items;
    }

    public void setItems(List<FocusItemEntity> items) {
        // Replaces the list the screen appends to; passing null makes getItems return null.
        this.items = items;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
