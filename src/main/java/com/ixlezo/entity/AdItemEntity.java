/*
 * Holds one item's id, content text, imageUrl, linkURL, three time strings and a default view
 * count, each behind its own getter and setter, and implements Serializable so a whole instance
 * can go through Java serialization. Setters store values unchanged with no checks or conversion.
 * An instance made with the implicit constructor has every String null and both ints zero until
 * set.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class AdItemEntity implements Serializable {

    /**
     * addTime, beginTime and endTime are kept as strings exactly as set; nothing in this class
     * parses or compares them.
     */
    private String addTime;
    private String beginTime;
    private String content;
    private int defaultViewCount;
    private String endTime;
    private int id;
    private String imageUrl;
    private String linkURL;

    public String getAddTime() {
        return addTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getContent() {
        return content;
    }

    public int getDefaultViewCount() {
        return defaultViewCount;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkURL() {
        return linkURL;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDefaultViewCount(int defaultViewCount) {
        this.defaultViewCount = defaultViewCount;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinkURL(String linkURL) {
        this.linkURL = linkURL;
    }
}
