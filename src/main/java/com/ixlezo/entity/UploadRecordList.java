package com.ixlezo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 上传记录列表: one page of the user's uploaded photo records (totalSize, items).
 */
public class UploadRecordList implements Serializable {
	/**
	 * page and pageSize have no getters; only totalSize and items are read.
	 */
	private int page;

	private int pageSize;

	private int totalSize;

	private List<UploadRecord> items;

	public int getTotalSize() {
		return totalSize;
	}

	public List<UploadRecord> getItems() {
		return items;
	}
}
