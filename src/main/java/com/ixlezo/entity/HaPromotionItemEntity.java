package com.ixlezo.entity;

import java.io.Serializable;

/**
 * 小区优惠信息: one promotion of an estate (its text and when it was updated).
 */
public class HaPromotionItemEntity implements Serializable {
	private String content;

	/**
	 * The update time is kept as an unparsed string.
	 */
	private String updateTime;

	public String getContent() {
		return content;
	}

	public String getUpdateTime() {
		return updateTime;
	}
}
