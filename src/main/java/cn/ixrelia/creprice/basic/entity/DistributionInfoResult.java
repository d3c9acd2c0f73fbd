/*
 * Bundles two DistributionResult sets, follow and supply, with three boolean flags that default to
 * false, as a serializable result object.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

public class DistributionInfoResult implements Serializable {
	
	private DistributionResult follow; 
	private DistributionResult supply;
	private boolean isBuy;
	private boolean isAllow;
	private boolean isTry;
	public DistributionResult getFollow() {
		return follow;
	}
	public DistributionResult getSupply() {
		return supply;
	}
	/**
	 * The accessors drop the is prefix, so JavaBeans introspection sees properties named allow,
	 * buy and try rather than isAllow, isBuy and isTry.
	 */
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
