/*
 * Carries an operation's outcome: a success flag, one result or many, and error details.
 */
package com.manager.lib.Data;

import java.io.Serializable;

public class ExcuteResultData implements Serializable
{
	public boolean success = true;
	public Object[] results = null;
	public Object result = null;
	public long errCode = 0;
	public String errMsg = null;
	public Exception exception = null;
}
