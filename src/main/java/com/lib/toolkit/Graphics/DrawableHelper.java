package com.lib.toolkit.Graphics;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Loads drawables by resource id for the context's theme.
 */
public class DrawableHelper {

	public static Drawable getDrawable(Context context, int resId) {
		// ContextCompat loads the drawable with the context's theme where the platform supports
		// it.
		return ContextCompat.getDrawable(context, resId);
	}
}
