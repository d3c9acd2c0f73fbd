package com.ixlezo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 通用分页返回: status, error code and message, and one page of items in data.
 */
public class ResResult<T> implements Serializable {
	private int status;

	private String errcode;

	private String errmsg;

	/**
	 * data is one page: its totalSize counts all items, while items holds only this page.
	 */
	private Page<T> data;

	public int getStatus() {
		return status;
	}

	public String getErrcode() {
		return errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public Page<T> getData() {
		return data;
	}

	/** One page: page, pageSize, totalSize and its items. */
	public static class Page<T> implements Serializable {
		/**
		 * Page has no setters, so its fields keep their defaults of 0 or null until filled.
		 */
		private int page;

		private int pageSize;

		private int totalSize;

		private List<T> items;

		public int getPage() {
			return page;
		}

		public int getPageSize() {
			return pageSize;
		}

		public int getTotalSize() {
			return totalSize;
		}

		public List<T> getItems() {
			return items;
		}
	}
}
