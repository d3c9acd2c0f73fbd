/*
 * Holds two string values, mValue and mVal, both null until set; toString prints them under the
 * label PriceEntity.
 */
package cn.ixrelia.creprice.basic.entity;

public class CityPriceEntity {
	private String mValue = null;
	private String mVal = null;

	public String getmVal() {
		return mVal;
	}

	public String getmValue() {
		return mValue;
	}

	public void setmVal(String mVal) {
		this.mVal = mVal;
	}

	public void setmValue(String mValue) {
		this.mValue = mValue;
	}

	@Override
	public String toString() {
		return "PriceEntity [mValue=" + mValue + ", mVal=" + mVal + "]";
	}
}
