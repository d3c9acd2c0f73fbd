/*
 * Delivers a list of HaInfo in one call, with separate sale and rent ErrorInfo values.
 */
package com.lorvovia.lib.util;

import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.HaInfo;

import java.util.ArrayList;

public interface HaListCallback {
	public void onResult(ArrayList<HaInfo> houses, ErrorInfo saleError, ErrorInfo rentError);
}
