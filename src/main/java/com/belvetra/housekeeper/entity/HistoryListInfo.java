package com.belvetra.housekeeper.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's valuation history as the server lists it: the count, the success text or error text
 * of the reply, and the valuations.
 */
public class HistoryListInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private int count;
	private String success;
	private String error;
	/**
	 * Starts empty, not null, and has no setter, so callers fill the returned list in place.
	 */
	private ArrayList<EstateInfo> historylist = new ArrayList<EstateInfo>();

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public ArrayList<EstateInfo> getHistorylist() {
		// Returns the held list itself, not a copy.
		return historylist;
	}
}
