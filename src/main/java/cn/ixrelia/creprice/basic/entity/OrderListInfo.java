/*
 * Wraps a list of OrderInfo records together with three int counters, count, maxnum and success,
 * each of which reads 0 until it is set.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderListInfo implements Serializable {

	public OrderListInfo() {
	}

	private int count;

	private int maxnum;

	/**
	 * Stays null until setOrderlist is called, and the getter returns this same list object. The
	 * count field is never derived from the list's size.
	 */
	private ArrayList<OrderInfo> orderlist;

	private int success;

	public int getCount() {
		return count;
	}

	public int getMaxnum() {
		return maxnum;
	}

	public ArrayList<OrderInfo> getOrderlist() {
		return orderlist;
	}

	public int getSuccess() {
		return success;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setMaxnum(int maxnum) {
		this.maxnum = maxnum;
	}

	public void setOrderlist(ArrayList<OrderInfo> orderlist) {
		this.orderlist = orderlist;
	}

	public void setSuccess(int success) {
		this.success = success;
	}

}
