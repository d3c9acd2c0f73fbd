package com.lib.toolkit.Graphics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

/**
 * Unit conversion for the custom widgets, and their text drawing.
 */
public class DensityUtils {

	public static int dp2px(Context context, float dp) {
		// The cast truncates: 1.5 dp at density 3 is 4.5, which gives 4 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	/**
	 * This is the same as dp2px.
	 */
	public static int dpToPx(Context context, float dp) {
		return dp2px(context, dp);
	}

	/** Pixels of a text size in sp, by the system's display metrics. */
	public static int spToPx(float sp) {
		// The system resources are used, so no context is needed. The result follows the system
		// font scale.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				Resources.getSystem().getDisplayMetrics());
	}

	/** Views that clip or shadow in onDraw draw in software. */
	public static void prepareView(View view) {
		GraphicsToolkit.autoEnableViewAcceleration(view);
	}

	/** Draws text centred on centerX with its top at top, kept within left..right. */
	public static void drawText(String text, float left, float centerX, float right, float top, Canvas canvas,
			Paint paint) {
		GraphicsToolkit.drawTextInAreaCenter(text, left, centerX, right, top, canvas, paint);
	}
}
