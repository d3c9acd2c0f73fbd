/*
 * Holds a quote for one room type: a double price and ratio, plus step, unit and area-unit
 * strings. The doubles read 0.0 and the strings null when unset, and the package-private fields
 * accept any value without checks.
 */
package cn.ixrelia.creprice.basic.entity;

public class LayoutQuoteEntity {
	String areaUnit;
	double price;
	double ratio;
	String room;
	String step;
	String unit;

	public String getAreaUnit() {
		return areaUnit;
	}

	public double getPrice() {
		return price;
	}

	public double getRatio() {
		return ratio;
	}

	public String getRoom() {
		return room;
	}

	public String getStep() {
		return step;
	}

	public String getUnit() {
		return unit;
	}

	public void setAreaUnit(String areaUnit) {
		this.areaUnit = areaUnit;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setRatio(double ratio) {
		this.ratio = ratio;
	}

	public void setRoom(String room) {
		this.room = room;
	}

	public void setStep(String step) {
		this.step = step;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

}
