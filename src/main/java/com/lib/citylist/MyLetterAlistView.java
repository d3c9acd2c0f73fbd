/*
 * Vertical strip of letters. A touch maps the finger's y position to one of several evenly sized
 * rows, reports that row's letter to a listener whenever the row changes, and highlights it until
 * the finger lifts. touchedIndex and pressed are shared by the touch handler and onDraw, which
 * tints the background while the strip is pressed and draws the touched letter in bold blue.
 * setArr swaps the letter list and setColor sets the normal text colour.
 */
package com.lib.citylist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.ixrelia.creprice.basic.toolkit.Graphics.DisplayUtil;

public class MyLetterAlistView extends View {

	OnTouchingLetterChangedListener listener;
	String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
			"T", "U", "V", "W", "X", "Y", "Z" };

	/**
	 * −1 means no letter is highlighted; ACTION_UP resets it to this.
	 */
	int touchedIndex =-1; 
	Paint paint = new Paint(); 

	boolean pressed=false;
	
	int textColor = 0xFFFFFFFF;
	
	Context context;

	public interface OnTouchingLetterChangedListener {

		void onTouchingLetterChanged(String s);

	}

	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.listener = onTouchingLetterChangedListener;
	}

	public MyLetterAlistView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public MyLetterAlistView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public MyLetterAlistView(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		final int action = event.getAction();
		final float y = event.getY();
		final int oldChoose = touchedIndex;
		final OnTouchingLetterChangedListener listener = this.listener;
		// The row index is the fraction of the height, truncated; e.g. height 520 and y 130 give
		// 130/520 × 26 = 6.5, which becomes 6, "G". A slightly negative y also truncates to 0.
		int c =(int)( (y / this.getHeight()) * letters.length );

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			pressed=true;
			// A letter is reported and touchedIndex updated only when the row differs from the
			// last one and a listener is set; an out-of-range row is ignored and the previous
			// highlight stays.
			if (oldChoose != c && listener != null) {
				if (c >= 0 && c < letters.length ) {
					listener.onTouchingLetterChanged(letters[c]);
					touchedIndex = c;
					
					invalidate();
				}
			}
			break;

		case MotionEvent.ACTION_MOVE:
			if (oldChoose!=c && listener != null) {
				if (c >= 0 && c <letters.length) {
					listener.onTouchingLetterChanged(letters[c]);
					touchedIndex = c;
					invalidate();
				}
				
			}

			break;

		case MotionEvent.ACTION_UP:
			pressed=false;
			touchedIndex = -1;
			invalidate();
			break;
		}

		// Returning true claims the whole gesture, so MOVE and UP keep arriving here;
		// super.dispatchTouchEvent is not called.
		return true;

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		

		if(pressed)
			canvas.drawColor(Color.parseColor("#401580c9"));

		
		final int height = getHeight();
		final int width = getWidth();
		
		if(letters==null) letters = new String[] { "A", "B", "C", "D","E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O","P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
		
		// Each row is an even split of the height, so rows line up with the touch slots.
		final float singleHeight = (float) height / letters.length;
		
		for (int i = 0; i < letters.length; i++) {

			paint.setColor(textColor);
			paint.setTextSize(DisplayUtil.dipToPx(context, 12f));
			paint.setAntiAlias(true);

			if(i==touchedIndex) {
				paint.setColor(Color.parseColor("#ff1580c9"));
				paint.setFakeBoldText(true);
			}

			final float xPos = width / 2 - paint.measureText(letters[i]) / 2;
			// yPos is the text baseline at the bottom edge of row i; e.g. row 0 of a 520 px strip
			// with 26 letters has its baseline at 20.
			final float yPos = singleHeight * i + singleHeight;
			canvas.drawText(letters[i], xPos, yPos, paint);
			
			// Clears the colour, size and bold setting after each row so the highlight does not
			// carry into the next letter, which is why the paint is set up again at the top of the
			// loop.
			paint.reset();
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	public void setArr(String[] arr){
		this.letters = arr;
	}
	
	public void setColor(int color){
		this.textColor = color;
		invalidate();
	}

}
