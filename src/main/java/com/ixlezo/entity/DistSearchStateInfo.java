/*
 * Wraps one DistSearchList as data, which stays null until setData is called.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class DistSearchStateInfo implements Serializable {
	private DistSearchList data;

	public DistSearchList getData() {
		return data;
	}

	public void setData(DistSearchList data) {
		this.data = data;
	}
	
}
