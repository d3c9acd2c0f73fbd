package com.synerel.payment.bean;

/**
 * Paging data of a list reply: how many results there are in all.
 */
public class PageInfoBean {

    /**
     * Stays 0 when the reply carries no total.
     */
    private int totalResults;

    public int getTotalResults() {
        return totalResults;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }
}
