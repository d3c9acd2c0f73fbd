/*
 * Repeats the background drawable at its natural size from left to right along the bottom edge of
 * the view. It then stretches the image drawable over the full width, from the top down to that
 * strip.
 */
package com.lib.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HorizontalRepeatImageView extends ImageView {

	public HorizontalRepeatImageView(Context context) {
		super(context);
	}

	public HorizontalRepeatImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HorizontalRepeatImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	
	private Paint paint = new Paint();
	@Override
	public void draw(Canvas canvas) {
		final int w = getWidth();
		final int h = getHeight();

		Drawable bg = getBackground();
		Drawable fg = getDrawable();
		
		// Without a background, the foreground gets the whole height.
		int offset = h;
		if(bg != null){
			final int iw = bg.getIntrinsicWidth();
			final int ih = bg.getIntrinsicHeight();
			
			paint.setAntiAlias(true);
				
			offset = h - ih;
			
			int left = 0;
			
			// tile the background along the bottom edge; drawables without a width cannot be tiled
			while(iw > 0 && left < w){
				bg.setBounds(left, offset, left + iw, offset + ih);
				bg.draw(canvas);
				left += iw;
			}
		}

		if(fg != null){
			int iphs = fg.getIntrinsicHeight();
			// The foreground is never shorter than its intrinsic height, so it can overlap the
			// strip: with h 100, strip 40 and image 80, it gets height 80.
			if(offset < iphs)
				offset = iphs;
			fg.setBounds(0, 0, w, offset);
			
			fg.draw(canvas);
		}
	} 
	
}
