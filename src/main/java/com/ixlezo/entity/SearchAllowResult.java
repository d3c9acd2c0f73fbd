/*
 * Three boolean flags, allow, buy and try, each false until set. The setters drop the is prefix,
 * so setAllow writes isAllow and isAllow() reads it back.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class SearchAllowResult implements Serializable
{

	private boolean isAllow;
	private boolean isBuy;
	private boolean isTry;

	public boolean isAllow()
	{
		return isAllow;
	}

	public boolean isBuy()
	{
		return isBuy;
	}

	public boolean isTry()
	{
		return isTry;
	}

	public void setAllow(boolean isAllow)
	{
		this.isAllow = isAllow;
	}

	public void setBuy(boolean isBuy)
	{
		this.isBuy = isBuy;
	}

	public void setTry(boolean isTry)
	{
		this.isTry = isTry;
	}

}
