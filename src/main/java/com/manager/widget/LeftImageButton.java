/*
 * Draws a button whose background and android:drawableLeft image are painted by this class instead
 * of by the platform. The constructors read the left drawable from XML, then give the platform a
 * transparent background and no compound drawables, while the overridden background setters keep
 * their drawable in a field. onMeasure widens the left padding so the text clears the image.
 * onDraw paints the background, the text and the image scaled to the content height, using the
 * pressed state kept by onTouchEvent.
 */
package com.manager.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class LeftImageButton extends Button {
	private Drawable drawableLeft;
	/**
	 * Has no initializer, so a drawable assigned through an overridden setter while the superclass
	 * constructor runs is not reset afterwards.
	 */
	private Drawable background;

	private int drawablePadding;
	/**
	 * The caller's left padding; onMeasure may enlarge the real padding but restores it from this
	 * value.
	 */
	private int paddintLeft;
	
	public LeftImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}
	
	public LeftImageButton(Context context) {
		super(context);
		init(context, null);
	}
	
	private void init(Context context, AttributeSet attrs) {
		Resources res = context.getResources();
		
		if (attrs != null)
		{
			int drawableLftID = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "drawableLeft", -1);
			
			if (drawableLftID != -1) drawableLeft = res.getDrawable(drawableLftID);
		}
		
		drawablePadding = getCompoundDrawablePadding();
		// Calls the super methods so the overrides do not store the transparent drawable; the
		// platform background stays invisible and the left drawable is painted only in onDraw.
		super.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
		super.setCompoundDrawables(null, null, null, null);
		paddintLeft = this.getPaddingLeft();
	}
	
	public LeftImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (this.isInEditMode())
		{
			this.setVisibility(View.GONE);
		}
		
		init(context, attrs);
	}
	
	@Override
	public void setBackgroundColor(int color) {
		background = new ColorDrawable(color);
		postInvalidate();
	}
	
	@Override
	public void setBackgroundDrawable(Drawable d) {
		background = d;
		postInvalidate();
	}
	
	@Override
	public void setBackgroundResource(int resId) {
		background = getContext().getResources().getDrawable(resId);
		postInvalidate();
	}

	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		// Records left before applying it; onMeasure calls super.setPadding directly, so its
		// enlarged value never overwrites this record.
		paddintLeft = left;	super.setPadding(left, top, right, bottom);	
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Pressed state is set explicitly on down and cleared on up, and a redraw is queued on
		// every event so both drawables pick up the new state set.
		boolean ret = super.onTouchEvent(event);
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			setPressed(true);
			break;

		case MotionEvent.ACTION_UP:
			setPressed(false);
			break;
		}
		
		postInvalidate();
		return ret;
	}

	@Override
	public void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		int top = getPaddingTop();
		int bottom = getPaddingBottom();
		getDrawableState();
		// Only two state sets are used: pressed-enabled or empty.
		int[] sta = isPressed() ? PRESSED_ENABLED_STATE_SET : EMPTY_STATE_SET;
		Log.v("leftBtn" ,"onDraw: "+ isPressed());
		if (background != null) {
			background.setState(sta);
			background.setBounds(0, 0, w, h);
			background.draw(canvas);
		}
		
		super.onDraw(canvas);
		
		if (drawableLeft != null) {
			int lw = drawableLeft.getIntrinsicWidth();
			int lh = drawableLeft.getIntrinsicHeight();
			int dsth = h- top - bottom;
			// Scales the width by the same factor that fits the image height to the content
			// height, keeping its aspect ratio.
			lw = (int) (lw * (1.0f*dsth/lh));
			
			drawableLeft.setState(sta);
			drawableLeft.setBounds(paddintLeft, top, paddintLeft+lw, top + dsth);
			drawableLeft.draw(canvas);			
		}		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int h = getMeasuredHeight();
		
		if (h > 0 && drawableLeft != null)
		{
			int lw = drawableLeft.getIntrinsicWidth();
			int lh = drawableLeft.getIntrinsicHeight();
			int top = this.getPaddingTop();
			int bottom = this.getPaddingBottom();
			// Example: measured height 48 with top and bottom padding 4 gives 40; a 20×20 image
			// scales to 40 wide; adding a recorded left padding of 8 and compound padding 4 gives
			// 52, which replaces the left padding if that is smaller.
			int dw = h - top - bottom ;
			lw = (int) (lw * (1.0f * dw / lh));
			
			lw += paddintLeft;
			lw += drawablePadding;
			if (this.getPaddingLeft() < lw)
			{
				super.setPadding(lw, top, this.getPaddingRight(), bottom);
			}
		}
		else if (this.getPaddingLeft() != paddintLeft)
		{
			// Without a drawable or a measured height, the left padding returns to the recorded
			// value.
			super.setPadding(paddintLeft, this.getPaddingTop(), this.getPaddingRight(), this.getPaddingBottom());
		}
	}
	
}
