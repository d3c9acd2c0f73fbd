package com.ixlezo.entity;

import java.io.Serializable;

/**
 * 评估结果: the valuation of a house; summary holds the assessed total price.
 */
public class AssessResult implements Serializable {
	/**
	 * Null until filled, so getSummary may return null.
	 */
	private Summary summary;

	public Summary getSummary() {
		return summary;
	}

	/** 评估汇总 */
	public static class Summary implements Serializable {
		/**
		 * Defaults to 0 when not set.
		 */
		private double totalPrice;

		public double getTotalPrice() {
			return totalPrice;
		}
	}
}
