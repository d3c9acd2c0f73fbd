/*
 * A serializable trend lookup result: a HashMap of TrendInfoItem keyed by string, plus three flags
 * read through isAllow, isBuy and isTry. The map is stored and returned by reference, so edits
 * made through getInfos() change this object. It is null until setInfos runs, and all flags start
 * false.
 */
package com.ixlezo.entity;

import java.io.Serializable;
import java.util.HashMap;

public class TrendResult implements Serializable {
	private HashMap<String, TrendInfoItem> infos;
	private boolean isAllow;
	private boolean isBuy;
	private String haCode = null;
	private boolean isTry;

	public HashMap<String, TrendInfoItem> getInfos() {
		return infos;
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

	public void setAllow(final boolean isAllow) {
		this.isAllow = isAllow;
	}

	public void setBuy(final boolean isBuy) {
		this.isBuy = isBuy;
	}

	public void setInfos(final HashMap<String, TrendInfoItem> infos) {
		this.infos = infos;
	}
	
	public void setTry(final boolean isTry) {
		this.isTry = isTry;
	}

}
