/*
 * Holds the saved-search list with its counters. getItems/setItems and getOrderlist/setOrderlist
 * are two names for the same orderlist field, so each pair sees the other's changes.
 */
package com.ixlezo.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订阅列表: the user's saved searches (orders) with their counters (count, maxnum, success).
 */
public class OrderListInfo implements Serializable {
	private int count;

	private int maxnum;

	private ArrayList<OrderInfo> orderlist;

	private int success;

	public int getCount() {
		return count;
	}

	public int getMaxnum() {
		return maxnum;
	}

	public int getSuccess() {
		return success;
	}

	public ArrayList<OrderInfo> getItems() {
		return orderlist;
	}

	public void setItems(ArrayList<OrderInfo> items) {
		this.orderlist = items;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setMaxnum(int maxnum) {
		this.maxnum = maxnum;
	}

	public void setSuccess(int success) {
		this.success = success;
	}

	public ArrayList<OrderInfo> getOrderlist() {
		return orderlist;
	}

	public void setOrderlist(ArrayList<OrderInfo> orderlist) {
		this.orderlist = orderlist;
	}
}
