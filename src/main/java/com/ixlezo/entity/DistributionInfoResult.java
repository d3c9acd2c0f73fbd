/*
 * Groups two DistributionResult objects and three boolean flags into one Serializable result;
 * follow and supply are null until set.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class DistributionInfoResult implements Serializable{
	
	/**
	 * Accessors are named isBuy/setBuy and so on, so bean tools see the properties buy, allow and
	 * try; all three flags default to false.
	 */
	private boolean isBuy;
	private boolean isAllow;
	private boolean isTry;
	private DistributionResult follow; //求购
	private DistributionResult supply; //出售
	
	public DistributionResult getFollow() {
		return follow;
	}
	public DistributionResult getSupply() {
		return supply;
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
	public void setBuy(boolean isBuy) {
		this.isBuy = isBuy;
	}
	public void setFollow(DistributionResult follow) {
		this.follow = follow;
	}
	public void setSupply(DistributionResult supply) {
		this.supply = supply;
	}
	public void setTry(boolean isTry) {
		this.isTry = isTry;
	}
	
}
