/*
 * Serializable holder for one operation's outcome: success flag, one or many results, error code,
 * message and exception.
 */
package com.belvetra.housekeeper.lib.Data;

import java.io.Serializable;

public class ExcuteResultData implements Serializable {
	public boolean success = true;

	public Object[] results = null;
	public Object result = null;

	public long errCode = 0;
	public String errMsg = null;

	public Exception exception = null;
}
