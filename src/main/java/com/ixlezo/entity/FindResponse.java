package com.ixlezo.entity;

import java.io.Serializable;

/**
 * Answer of the find (发现) requests: status, error code and message, and the parsed data.
 */
public class FindResponse<T> implements Serializable {
	private int status;

	/**
	 * errcode is a string, while status is an int.
	 */
	private String errcode;

	private String errmsg;

	/**
	 * data has the type the caller chooses for each request, and stays null until set.
	 */
	private T data;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getErrcode() {
		return errcode;
	}

	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
