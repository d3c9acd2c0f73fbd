/*
 * Holds one page of TradeItemEntity results plus counts: total size, page number, page size,
 * kfzSize and yqySize.
 */
package com.lib.entity;

import java.util.List;

public class TradeResultEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private int kfzSize;

    private int yqySize;
    /**
     * 总数
     */
    private int totalSize;

    private int pageSize;// 每页条数

    /**
     * Nothing here fixes whether pages count from 0 or 1; callers must agree on that.
     */
    private int page; // 第N页

    /**
     * items is null until setItems runs, and nothing ties totalSize or pageSize to the list's
     * length.
     */
    private List<TradeItemEntity> items;
    
    
    public void setItems(List<TradeItemEntity> items) {
        this.items = items;
    }

    public List<TradeItemEntity> getItems() {
        return items;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setKfzSize(int kfzSize) {
        this.kfzSize = kfzSize;
    }

    public int getKfzSize() {
        return kfzSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setYqySize(int yqySize) {
        this.yqySize = yqySize;
    }

    public int getYqySize() {
        return yqySize;
    }
}
