/*
 * Carries one dispatch record as plain fields with getters and setters, with no logic beyond
 * storing and returning values. It is Serializable but declares no serialVersionUID, so the JVM
 * derives one from the class's shape, and changing its fields or methods changes that value.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

/**
 * 评估派单数据
 * 
 *
 */
public class EvaldemandResult implements Serializable{
	
	/**
	 * flag and type are ints and read 0 until set, while the String fields start as null.
	 */
	private int flag; //客户接单状态
	private String priceRange; //价格区间
	private String totalRange;//总价区间
	private int type;
	/**
	 * These fields have no access modifier, so other classes in this package can read and write
	 * them directly, bypassing the setters.
	 */
	String uuid;
	String push_para;
	String suitcode;
	String ptype;
	 
	String query;
	
	public int getFlag() {
		return flag;
	}
	public String getPriceRange() {
		return priceRange;
	}
	public String getPtype() {
		return ptype;
	}
	public String getPush_para() {
		return push_para;
	}
	public String getQuery() {
		return query;
	}
	public String getSuitcode() {
		return suitcode;
	}
	public String getTotalRange() {
		return totalRange;
	}
	public int getType() {
		return type;
	}
	public String getUuid() {
		return uuid;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public void setPriceRange(String priceRange) {
		this.priceRange = priceRange;
	}
	public void setPtype(String ptype) {
		this.ptype = ptype;
	}
	public void setPush_para(String push_para) {
		this.push_para = push_para;
	}
	public void setQuery(String query) {
		this.query = query;
	}
	public void setSuitcode(String suitcode) {
		this.suitcode = suitcode;
	}
	public void setTotalRange(String totalRange) {
		this.totalRange = totalRange;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	

}
