/*
 * Holds one saved-item record as seven fields with getters and setters and no other behavior. It
 * does not implement Serializable, so Java object serialization rejects it as it stands.
 */
package cn.ixrelia.creprice.basic.entity;

public class FocusItemEntity {
	/**
	 * These fields are package-private, so same-package code can change them without going through
	 * the setters.
	 */
	String collectCode;
	String collectTime;
	String collectType;
	/**
	 * Kept as an int with no check, so any value is stored as given, and it reads 0 until set.
	 */
	int deleted;// 是否已经取消关注 1或者0
	/**
	 * Stored as raw text and never parsed here.
	 */
	String queryJson;
	String title;
	String unionUid;

	public String getCollectCode() {
		return collectCode;
	}

	public String getCollectTime() {
		return collectTime;
	}

	public String getCollectType() {
		return collectType;
	}

	public int getDeleted() {
		return deleted;
	}

	public String getQueryJson() {
		return queryJson;
	}

	public String getTitle() {
		return title;
	}

	public String getUnionUid() {
		return unionUid;
	}

	public void setCollectCode(String collectCode) {
		this.collectCode = collectCode;
	}

	public void setCollectTime(String collectTime) {
		this.collectTime = collectTime;
	}

	public void setCollectType(String collectType) {
		this.collectType = collectType;
	}

	public void setDeleted(int deleted) {
		this.deleted = deleted;
	}

	public void setQueryJson(String queryJson) {
		this.queryJson = queryJson;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUnionUid(String unionUid) {
		this.unionUid = unionUid;
	}

}
