package com.lib.entity;

import java.io.Serializable;

/**
 * The result code and message of a plain server reply, filled by Gson.
 */
public class Result_MsgInfo implements Serializable {
	/**
	 * There are no setters; Gson fills both fields by reflection.
	 */
	private String result;
	private String msg;

	public String getResult() {
		return result;
	}

	public String getMsg() {
		return msg;
	}
}
