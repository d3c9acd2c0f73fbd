/*
 * Three int tallies (passed, refused and waiting), each read and set on its own. They start at 0,
 * and nothing here sums them or checks that they are non-negative.
 */
package com.ixlezo.entity;

public class UploadStatistics {
	int passed;
	int refused;
	int waiting;

	public int getPassed() {
		return passed;
	}

	public int getRefused() {
		return refused;
	}

	public int getWaiting() {
		return waiting;
	}

	public void setPassed(final int passed) {
		this.passed = passed;
	}

	public void setRefused(final int refused) {
		this.refused = refused;
	}

	public void setWaiting(final int waiting) {
		this.waiting = waiting;
	}
}
