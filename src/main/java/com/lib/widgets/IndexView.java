/*
 * Draws 26 letters in equal slots down the view and maps each touch's y position to the slot under
 * it. While a finger stays down, lastIndex makes the listener hear only when the slot changes. It
 * resets when the gesture ends.
 */
package com.lib.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical index bar of a long list: the letters A to Z stacked evenly; touching or dragging over
 * a letter reports the letters and the index of the one under the finger.
 */
public class IndexView extends View {

	public interface OnItemClickListener {
		void onItemClicked(String[] text, int index);
	}

	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnItemClickListener listener;
	/**
	 * -1 means no letter has been reported in the current gesture.
	 */
	private int lastIndex = -1;

	public IndexView(Context context) {
		this(context, null);
	}

	public IndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float itemHeight = (float) getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			// Subtracting half of ascent plus descent centres the glyph on the slot's middle,
			// because ascent is negative. With a height of 520, each slot is 20, so "C" is centred
			// at 50.
			float y = itemHeight * i + itemHeight / 2 - (paint.ascent() + paint.descent()) / 2;
			canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// With a height of 520, y = 105 gives 5.25, which becomes 5, so "F" is reported. y
			// equal to the height gives 26, which the range check drops. A slightly negative y
			// truncates to 0.
			int index = (int) (event.getY() / getHeight() * LETTERS.length);
			if (index >= 0 && index < LETTERS.length && index != lastIndex) {
				lastIndex = index;
				if (listener != null) {
					listener.onItemClicked(LETTERS, index);
				}
			}
			return true;
		default:
			// Up, cancel and other actions clear lastIndex, so the next touch reports its letter
			// even if it is the same one.
			lastIndex = -1;
			return true;
		}
	}
}
