package com.ixlezo.entity;

import java.io.Serializable;

/**
 * 小区评分项: one score of an estate (name, score; -1 when the server gives none).
 */
public class HaScoreItemEntity implements Serializable {
	private String name;

	/**
	 * A float left unset reads 0, not -1.
	 */
	private float score;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}
}
