/*
 * Image view that draws its bitmap rotated by an angle set through setImageRotation. onDraw
 * stretches the background over the whole view. It then builds a matrix that scales the bitmap
 * into the padded area, moves it to the padding corner and turns it around the centre of the
 * scaled image. Drawables that are not BitmapDrawables are not drawn.
 */
package com.lib.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewExt extends ImageView
{

	private float	mImgRotation	= 0f;
	
	public ImageViewExt(Context context) {
		super(context);
	}
	
	public ImageViewExt(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ImageViewExt(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs);
	}
	
	public void setImageRotation(float rot){
		// The angle is in degrees, as Matrix.postRotate takes it, and postInvalidate lets this be
		// called from any thread.
		mImgRotation = rot;
		postInvalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		
		final int w = getWidth();
		final int h = getHeight();
		
		// draw background
		Drawable bg = getBackground();
		if (bg != null)
		{
			bg.setBounds(0, 0, w, h);
			bg.draw(canvas);
		}

		// draw content
		Drawable fg = getDrawable();
		if (fg != null && fg instanceof BitmapDrawable){
			Matrix matrix = new Matrix();
			matrix.reset();
			
			int left = getPaddingLeft();
			int top = getPaddingTop();
			final int chW = w - getPaddingRight() - left;
			final int chH = h - getPaddingBottom() - top;
			float scaleW,scaleH;
			
			ImageView.ScaleType scale = getScaleType();
			int iw = fg.getIntrinsicWidth();
			int ih = fg.getIntrinsicHeight();
			
			// FIT_CENTER keeps the aspect ratio by using the smaller scale and then centres the
			// result: a 200x100 bitmap in a 100x100 area gets scale 0.5, size 100x50 and a top
			// offset of 25. Every other scale type stretches the bitmap over the whole area.
			if(scale == ImageView.ScaleType.FIT_CENTER){
				scaleW = chW*1f/iw;
				scaleH = chH*1f/ih;
				float scaleRatio = (scaleW > scaleH) ? scaleH : scaleW;
				iw = (int) (iw * scaleRatio);
				ih = (int) (ih * scaleRatio);
				left += (chW-iw)>>1;
				top += (chH-ih)>>1;
				int realW = left + iw;
				int realH = top + ih;
				scaleW = scaleH = scaleRatio;
			}else{
				scaleW = chW*1f/iw;
				scaleH = chH*1f/ih;
				iw = chW;
				ih = chH;
			}
			
			final Bitmap bmp = ((BitmapDrawable)fg).getBitmap();
			matrix.postScale(scaleW, scaleH);
			matrix.postTranslate(left, top);
			// Rotation is applied last so it turns about the centre of the image already in place,
			// not about the bitmap origin.
			matrix.postRotate(mImgRotation, left+(iw>>1), top+(ih>>1));
			
			canvas.drawBitmap(bmp, matrix, paint);
		}
	}
}
