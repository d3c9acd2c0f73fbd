/*
 * Plain holder for a quantity and a type, both kept as strings and null until set.
 */
package com.ixlezo.entity;

public class CarItem {
	private String qnt;
	private String type;
	public String getQnt() {
		return qnt;
	}
	public String getType() {
		return type;
	}
	public void setQnt(String qnt) {
		this.qnt = qnt;
	}
	public void setType(String type) {
		this.type = type;
	}
}
