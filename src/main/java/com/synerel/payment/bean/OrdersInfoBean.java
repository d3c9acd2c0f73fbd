/*
 * Paged order response holding a page number, PageInfoBean paging data, orderInfoList of
 * OrderInfoBean summaries and items of full OrderItemBean records. All four fields start as 0 or
 * null and are filled through setters.
 */
package com.synerel.payment.bean;

import java.util.List;

public class OrdersInfoBean {

    private int pageNumber;
    private PageInfoBean pageInfo;
    /**
     * Nothing here requires this list and items to match in size or order.
     */
    private List<OrderInfoBean> orderInfoList;
    private List<OrderItemBean> items;

    public List<OrderItemBean> getItems() {
        return items;
    }

    public List<OrderInfoBean> getOrderInfoList() {
        return orderInfoList;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setItems(List<OrderItemBean> items) {
        this.items = items;
    }

    public void setOrderInfoList(List<OrderInfoBean> orderInfoList) {
        this.orderInfoList = orderInfoList;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
