/*
 * Draws its background drawable repeated at intrinsic size, row by row from the top-left, instead
 * of stretched to the view. Tiles in the last row and column may run past the view edge.
 */
package com.lib.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class RepeatImageView extends View {

	public RepeatImageView(Context context) {
		super(context);
	}

	public RepeatImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RepeatImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();

		Drawable bg = getBackground();
		if (bg != null) {
			int iw = bg.getIntrinsicWidth();
			int ih = bg.getIntrinsicHeight();
			// Drawables without an intrinsic size report -1; skipping them also keeps the step
			// sizes positive so the loops end.
			if (iw > 0 && ih > 0) {
				// tile the background drawable over the whole view
				for (int y = 0; y < h; y += ih) {
					for (int x = 0; x < w; x += iw) {
						bg.setBounds(x, y, x + iw, y + ih);
						bg.draw(canvas);
					}
				}
			}
		}
	}
}
