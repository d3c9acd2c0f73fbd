package com.lib.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 资讯列表: one page of the article list (count from the resultlist tag, page, pagesize) and its items; newsList starts empty.
 */
public class NewsListInfo implements Serializable {
	/**
	 * count is the total of the reply, while newsList holds only this page's items.
	 */
	private int count;
	private int page;
	private int pagesize;
	/**
	 * The list is never null: it is created here, and no setter replaces it. Fill it through
	 * getNewsList.
	 */
	private ArrayList<NewsInfo> newsList = new ArrayList<NewsInfo>();

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}

	public ArrayList<NewsInfo> getNewsList() {
		return newsList;
	}
}
