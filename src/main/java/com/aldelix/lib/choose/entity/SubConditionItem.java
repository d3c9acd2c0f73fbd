package com.aldelix.lib.choose.entity;

/**
 * One choice of a search condition grid: the text shown and the value sent, with a second
 * value for a range (lower and upper bound of a price, area or floor choice).
 */
public class SubConditionItem {

	private String displayText;
	private String value;
	/**
	 * value2 stays null unless set; the two-argument constructor fills only displayText and value,
	 * so a plain choice has no upper bound.
	 */
	private String value2;

	public SubConditionItem() {
	}

	public SubConditionItem(String displayText, String value) {
		this.displayText = displayText;
		this.value = value;
	}

	public String getDisplayText() {
		return displayText;
	}

	public void setDisplayText(String displayText) {
		this.displayText = displayText;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue2() {
		return value2;
	}

	public void setValue2(String value2) {
		this.value2 = value2;
	}
}
