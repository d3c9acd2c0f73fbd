package com.ixlezo.entity;

import java.io.Serializable;

/**
 * Top-level error body of a non-2xx answer: code and message (e.g. 401 "authorizationRequired").
 */
public class Error implements Serializable {
	private int code;

	private String message;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
