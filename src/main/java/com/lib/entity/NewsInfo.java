/*
 * Carries one article or video item of the article list, with every field as a string. Several
 * fields have only a setter, so their values leave the object through reflection or serialization,
 * not getters. Being Serializable, it can be placed in an Intent extra or written with
 * ObjectOutputStream.
 */
package com.lib.entity;

import java.io.Serializable;

/**
 * 一条资讯（文章/视频）: the fields of one item of the article list reply, all kept as text.
 */
public class NewsInfo implements Serializable, Cloneable {
	/**
	 * An item can carry an article id, a video id or both; nothing here requires either to be set.
	 */
	private String article_id;
	private String video_id;
	/**
	 * title and article_title are separate fields; setting one leaves the other unchanged.
	 */
	private String title;
	private String article_title;
	private String client;
	private String author;
	private String content;
	private String expert;
	private String show;
	private String article_img;
	private String city_name;
	private String typeA;
	private String typeB;
	private String source;
	private String comment_ago;
	/**
	 * A count kept as text, so a reader must parse it before doing arithmetic; null or non-numeric
	 * values are stored unchecked.
	 */
	private String comment_cnt;
	private String uid;
	/**
	 * The time fields are stored exactly as given; no date format is checked or parsed here.
	 */
	private String booking_time;
	private String update_time;
	private String flag;
	private String confirm_time;

	public String getArticle_id() {
		return article_id;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public String getVideo_id() {
		return video_id;
	}

	public void setVideo_id(String video_id) {
		this.video_id = video_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getArticle_title() {
		return article_title;
	}

	public void setArticle_title(String article_title) {
		this.article_title = article_title;
	}

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setExpert(String expert) {
		this.expert = expert;
	}

	public void setShow(String show) {
		this.show = show;
	}

	public String getArticle_img() {
		return article_img;
	}

	public void setArticle_img(String article_img) {
		this.article_img = article_img;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public void setTypeA(String typeA) {
		this.typeA = typeA;
	}

	public void setTypeB(String typeB) {
		this.typeB = typeB;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setComment_ago(String comment_ago) {
		this.comment_ago = comment_ago;
	}

	public String getComment_cnt() {
		return comment_cnt;
	}

	public void setComment_cnt(String comment_cnt) {
		this.comment_cnt = comment_cnt;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getBooking_time() {
		return booking_time;
	}

	public void setBooking_time(String booking_time) {
		this.booking_time = booking_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setConfirm_time(String confirm_time) {
		this.confirm_time = confirm_time;
	}

	/**
	 * Widens clone to public; super.clone copies each field reference, which is enough because
	 * Strings are immutable, so changing a field through a setter on the copy leaves the original
	 * untouched.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
