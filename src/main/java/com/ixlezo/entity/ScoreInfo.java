package com.ixlezo.entity;

import java.io.Serializable;

/**
 * 小区评分: the estate score a house carries (hascore).
 */
public class ScoreInfo implements Serializable {
	/**
	 * score is public, so it can be set without calling setScore.
	 */
	public float score;

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}
}
