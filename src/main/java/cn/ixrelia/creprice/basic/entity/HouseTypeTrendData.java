/*
 * Holds the HouseTypeTreadItem rows, unit and area-unit strings, and three boolean flags. The
 * flags are stored in fields named isAllow, isBuy and isTry, but the accessors follow the
 * isAllow()/setAllow() pattern, so JavaBeans introspection sees properties named allow, buy and
 * try. All three flags start false.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;
import java.util.List;

public class HouseTypeTrendData implements Serializable{
	private String areaUnit;
	private boolean isAllow;
	private boolean isBuy;
	private boolean isTry;
	private List<HouseTypeTreadItem> rows;
	private String unit;
	public String getAreaUnit() {
		return areaUnit;
	}
	public List<HouseTypeTreadItem> getRows() {
		return rows;
	}
	public String getUnit() {
		return unit;
	}
	public boolean isAllow() {
		return isAllow;
	}
	public boolean isBuy() {
		return isBuy;
	}
	public boolean isTry() {
		return isTry;
	}
	public void setAllow(boolean isAllow) {
		this.isAllow = isAllow;
	}
	public void setAreaUnit(String areaUnit) {
		this.areaUnit = areaUnit;
	}
	public void setBuy(boolean isBuy) {
		this.isBuy = isBuy;
	}
	
	public void setRows(List<HouseTypeTreadItem> rows) {
		this.rows = rows;
	}
	public void setTry(boolean isTry) {
		this.isTry = isTry;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	
	

}
