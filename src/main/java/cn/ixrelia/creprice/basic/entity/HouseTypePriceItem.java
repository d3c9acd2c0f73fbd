/*
 * Holds one price point: a month string, a room string and a double unit price that reads 0.0
 * until set. Nothing validates the month format.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

public class HouseTypePriceItem implements Serializable{
	private String month;
	private String room;
	private double unitPrice;
	public String getMonth() {
		return month;
	}
	public String getRoom() {
		return room;
	}
	public double getUnitPrice() {
		return unitPrice;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public void setRoom(String room) {
		this.room = room;
	}
	public void setUnitPrice(double unitPrice) {
		this.unitPrice = unitPrice;
	}
	
	
	

}
