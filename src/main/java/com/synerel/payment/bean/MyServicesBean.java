/*
 * Wraps one page of a user's services: a page number, PageInfoBean paging data, the MyServiceBean
 * items and a separately settable list of VipInfo records.
 */
package com.synerel.payment.bean;

import com.ixlezo.entity.VipInfo;

import java.util.List;

public class MyServicesBean {

    /**
     * Kept apart from pageInfo; nothing here checks that the two agree.
     */
    private int pageNumber;
    private PageInfoBean pageInfo;
    private List<VipInfo> vipInfoList;
    private List<MyServiceBean> items;

    public MyServicesBean() {
    }

    public List<MyServiceBean> getItems() {
        return items;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public List<VipInfo> getVipInfoList() {
        return vipInfoList;
    }

    public void setItems(List<MyServiceBean> items) {
        this.items = items;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setVipInfoList(List<VipInfo> vipInfoList) {
        this.vipInfoList = vipInfoList;
    }

    /**
     * vipInfoList is not set here and stays null until setVipInfoList is called.
     */
    public MyServicesBean(int pageNumber, PageInfoBean pageInfo, List<MyServiceBean> items) {
        this.pageNumber = pageNumber;
        this.pageInfo = pageInfo;
        this.items = items;
    }
}
