/*
 * Holds one page of favourites as a plain serializable bean: each setter stores its value as given
 * and each getter returns it unchanged, and nothing checks page or pageSize against totalSize.
 */
package com.aldelix.fytperson.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the user's favourites: the items and the paging numbers of the reply.
 */
public class MyCollectionListInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private int page;
	private int pageSize;
	private int totalSize;
	/**
	 * Null until setItems is called; the getter returns the very list that was set, not a copy.
	 */
	private ArrayList<MyCollectionInfo> items;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	public ArrayList<MyCollectionInfo> getItems() {
		return items;
	}

	public void setItems(ArrayList<MyCollectionInfo> items) {
		this.items = items;
	}
}
