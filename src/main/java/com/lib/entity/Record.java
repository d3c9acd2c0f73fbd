/*
 * Holds one record of six strings: get time, get type, reward type, totalcs, validcs and valid
 * time. Every field is a String, so counts and times stay exactly as received, without parsing or
 * checking; callers must convert them before comparing or adding.
 */
package com.lib.entity;

import java.io.Serializable;

public class Record implements Serializable{
	private String gettime;
	private String gettype;
	private String rewardtype;
	private String totalcs;
	private String validcs;
	private String validtime;
	
	public String getGettime() {
		return gettime;
	}
	public String getGettype() {
		return gettype;
	}
	public String getRewardtype() {
		return rewardtype;
	}
	public String getTotalcs() {
		return totalcs;
	}
	public String getValidcs() {
		return validcs;
	}
	public String getValidtime() {
		return validtime;
	}
	public void setGettime(String gettime) {
		this.gettime = gettime;
	}
	public void setGettype(String gettype) {
		this.gettype = gettype;
	}
	public void setRewardtype(String rewardtype) {
		this.rewardtype = rewardtype;
	}
	public void setTotalcs(String totalcs) {
		this.totalcs = totalcs;
	}
	public void setValidcs(String validcs) {
		this.validcs = validcs;
	}
	public void setValidtime(String validtime) {
		this.validtime = validtime;
	}
	

	
	
}
