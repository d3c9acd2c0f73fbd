/*
 * Holds a room label, unit, ratio and price for one quote; the fields have package access and are
 * reached through a getter and setter each.
 */
package com.ixlezo.entity;

/**
 * <p>
 * Description: 房型报价模型
 * <p>
 */
public class LayoutQuoteEntity {
	/**
	 * 户型模式
	 */
	String room;

	/**
	 * 户型单位
	 */
	String unit;

	/**
	 * 趋势方向
	 */
	double ratio;

	/**
	 * 价格
	 */
	String price;

	public String getPrice() {
		return price;
	}

	/**
	 * The ratio is a primitive double, so an unset value reads 0.0, while the price stays
	 * preformatted text.
	 */
	public double getRatio() {
		return ratio;
	}

	public String getRoom() {
		return room;
	}

	public String getUnit() {
		return unit;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setRatio(double ratio) {
		this.ratio = ratio;
	}

	public void setRoom(String room) {
		this.room = room;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setAreaUnit(String areaUnit) {

	}

	public void setStep(String step) {

	}

}
