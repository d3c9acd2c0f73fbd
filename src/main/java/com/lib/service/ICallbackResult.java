/*
 * Declares one callback that hands back a result as a plain Object.
 */
package com.lib.service;

public interface ICallbackResult {
	public void OnBackResult(Object result);
}
