/*
 * Generic callback that gets typed data on success or an ErrorInfo on failure.
 */
package com.lorvovia.lib.util;

import com.ixlezo.entity.ErrorInfo;

public interface DataCallback<T> {
	public void onSuccess(T data);
	public void onError(ErrorInfo error);
}
