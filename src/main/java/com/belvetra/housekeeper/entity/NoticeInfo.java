package com.belvetra.housekeeper.entity;

import java.io.Serializable;

/**
 * A notice of the valuation pages: id, title, text, issue time and link. The last one shown is
 * stored ("notice") so the same notice is not shown twice.
 */
public class NoticeInfo implements Serializable {

	/**
	 * The banner bytes are serialized with the rest, so a stored notice keeps its image.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String content;
	private String issuetime;
	private String noticelink;
	/** the notice banner image, as downloaded */
	private byte[] bytes;

	/**
	 * Returns the held array itself; changes through it alter this notice.
	 */
	public byte[] getBytes() {
		return bytes;
	}

	/**
	 * Stored as given, without a copy; null is allowed.
	 */
	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getIssuetime() {
		return issuetime;
	}

	public void setIssuetime(String issuetime) {
		this.issuetime = issuetime;
	}

	public String getNoticelink() {
		return noticelink;
	}

	public void setNoticelink(String noticelink) {
		this.noticelink = noticelink;
	}
}
