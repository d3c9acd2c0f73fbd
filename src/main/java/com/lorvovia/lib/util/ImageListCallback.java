/*
 * Delivers a list of ImageInfo in one callback call.
 */
package com.lorvovia.lib.util;

import com.ixlezo.entity.ImageInfo;

import java.util.ArrayList;

public interface ImageListCallback {
	public void onResult(ArrayList<ImageInfo> images);
}
