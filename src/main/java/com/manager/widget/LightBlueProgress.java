/*
 * Draws a horizontal progress bar itself instead of calling the superclass drawing. With a layered
 * progress drawable, layer 0 fills the whole view and layer 1 is stretched to the progress width;
 * any other drawable is stretched to that width.
 */
package com.manager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class LightBlueProgress extends ProgressBar {

	public LightBlueProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LightBlueProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LightBlueProgress(Context context) {
		super(context);
	}
	
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		Drawable d = getProgressDrawable();
		// Example: progress 30 of max 100 on a 200-pixel view gives 60.
		int pw = (int) (getProgress() * w * 1.0f / getMax());

		if (d instanceof LayerDrawable)
		{
			LayerDrawable ld = (LayerDrawable) d;
			Drawable bg = ld.getDrawable(0);
			bg.setBounds(0, 0, w, h);
			bg.draw(canvas);
			
			// With a single layer only the background is drawn; layers past the second are never
			// drawn.
			if (ld.getNumberOfLayers() < 2) return;
			
			Drawable fg = ld.getDrawable(1);
			fg.setBounds(0, 0, pw, h);
			fg.draw(canvas);
		}
		else
		{
			d.setBounds(0, 0, pw, h);
			d.draw(canvas);
		}
	}
}
