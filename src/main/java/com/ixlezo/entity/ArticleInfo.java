/*
 * Serializable, cloneable record of one article, exposed through getters and setters with no
 * logic. It carries identifiers, titles, content, classification, times, cover image, comment
 * data, author and city. Times are held as strings and not parsed here, and clone produces a
 * field-by-field copy through Object.clone.
 */
package com.ixlezo.entity;

import java.io.Serializable;

/**
 * 文章实体类
 */
public class ArticleInfo implements Serializable,Cloneable{

    private String articleId;// 文章Id
    private String title; // 标题
    private String content;// 内容
    /**
     * A separate field from title; nothing here copies one into the other, so each must be set on
     * its own.
     */
    private String articleTitle;
    private String source;// 来源
    private String typeA;// A类型描述
    private String typeB;// B类型描述
    private String typeACode;// A类型代码
    private String typeBCode;// B类型代码
    private String expert;// 专家类别
    /**
     * bookingTime, confirmTime and updateTime are raw strings that keep whatever format the setter
     * receives.
     */
    private String bookingTime;// 预约时间
    private String confirmTime;//确认时间
    private String updateTime;// 更新时间
    private String articleImg;// 封面图
    private String commentAgo; // 评论
    private String videoId; // 视频Id
    private String keywords;// 关键字
    /**
     * Defaults to 0 when never set.
     */
    private int commentCnt;// 评论数
    private String cityName;// 城市名称
    private String author;// 作者名称
    private String confirmUid;//确认人的标识
    /**
     * uid and confirmUid are independent fields; setting one does not change the other.
     */
    private String uid;
    /**
     * Primitive boolean, false by default. Its accessors are isHeadline and setHeadline, so
     * bean-style tools see a property named headline rather than isHeadline.
     */
    private boolean isHeadline;
    /**
     * A String, unlike isHeadline; this class does not interpret its value.
     */
    private String show;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTypeA() {
        return typeA;
    }

    public void setTypeA(String typeA) {
        this.typeA = typeA;
    }

    public String getTypeB() {
        return typeB;
    }

    public void setTypeB(String typeB) {
        this.typeB = typeB;
    }

    public String getExpert() {
        return expert;
    }

    public void setExpert(String expert) {
        this.expert = expert;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getArticleImg() {
        return articleImg;
    }

    public void setArticleImg(String articleImg) {
        this.articleImg = articleImg;
    }

    public String getCommentAgo() {
        return commentAgo;
    }

    public void setCommentAgo(String commentAgo) {
        this.commentAgo = commentAgo;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }
    public boolean isHeadline() {
        return isHeadline;
    }

    public void setHeadline(boolean headline) {
        isHeadline = headline;
    }

    public String getTypeACode() {
        return typeACode;
    }

    public void setTypeACode(String typeACode) {
        this.typeACode = typeACode;
    }

    public String getTypeBCode() {
        return typeBCode;
    }

    public void setTypeBCode(String typeBCode) {
        this.typeBCode = typeBCode;
    }
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getConfirmUid() {
        return confirmUid;
    }

    public void setConfirmUid(String confirmUid) {
        this.confirmUid = confirmUid;
    }
    /**
     * Object.clone copies every field by value. All fields are Strings, an int or a boolean, and
     * Strings are immutable, so changing a field on the copy never affects the original. The class
     * implements Cloneable, so super.clone does not throw here, but the declared
     * CloneNotSupportedException still forces callers to catch or declare it.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
