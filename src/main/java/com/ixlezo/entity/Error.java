package com.ixlezo.entity;

import java.io.Serializable;

/**
 * Error body of a non-2xx answer (top level, or the "error" object of ErrorInfo): code, message
 * (e.g. 401 "authorizationRequired") and detail.
 */
public class Error implements Serializable {
	/**
	 * Within this package the name hides java.lang.Error, so refer to the JVM class by its full
	 * name.
	 */
	private int code;

	private String message;

	private String detail;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getDetail() {
		return detail;
	}
}
