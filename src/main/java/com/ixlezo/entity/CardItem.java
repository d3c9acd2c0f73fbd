/*
 * Mutable card data whose housing flag must be given at construction, since the only constructor
 * takes it, plus distance, price, address and product type. Strings start empty rather than null,
 * distance starts at 0 and product type at 11.
 */
package com.ixlezo.entity;

public class CardItem {
	
	int housingFlag = 0;
	
	int distance = 0;
	String price = "";
	String addr = "";
	private int producttype= 11;
	
	public CardItem(int housingFlag) {
		this.housingFlag = housingFlag;
	}

	public String getAddr() {
		return addr;
	}

	public int getDistance() {
		return distance;
	}

	public int getHousingFlag() {
		return housingFlag;
	}

	public String getPrice() {
		return price;
	}

	public int getProducttype() {
		return producttype;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setHousingFlag(int housingFlag) {
		this.housingFlag = housingFlag;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProducttype(int producttype) {
		this.producttype = producttype;
	}
	
}
