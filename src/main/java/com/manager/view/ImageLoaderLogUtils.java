/*
 * Logs debug messages under the loader tag when ConstantLoader's log switch is on.
 */
package com.manager.view;

import android.util.Log;

public class ImageLoaderLogUtils {

	public static void d(String msg){
		if(ConstantLoader.ISSHOW_IMAGELOADER_LOG){
			Log.d(ConstantLoader.LOG_D_TAG, msg);
		}
	}
}
