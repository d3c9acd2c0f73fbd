/*
 * A RelativeLayout that paints evenly spaced horizontal and vertical grid lines over its children
 * after they are drawn. The two setters store non-negative line counts and may request a redraw;
 * dispatchDraw then splits the view's current width and height into count + 1 equal parts and
 * draws a line at each interior boundary.
 */
package com.lib.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RelativeLayoutByGridBg extends RelativeLayout {

	private int horiLineColor = 0xffababab;
	private int vertLineColor = 0xffdddddd;
	/**
	 * Counts of interior lines, not cells; the default 1 splits the view in half.
	 */
	private int horiLineCount = 1;
	private int vertLineCount = 1;

	public RelativeLayoutByGridBg(Context context) {
		super(context);
	}

	public RelativeLayoutByGridBg(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RelativeLayoutByGridBg(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Negative counts are clamped to 0, which draws no lines. postInvalidate may be called from
	 * any thread.
	 */
	public void setHorizontalLineCount(int lineCount, boolean refreshScreen) {
		if (lineCount >= 0) {
			horiLineCount = lineCount;
		} else {
			horiLineCount = 0;
		}

		if (refreshScreen) {
			postInvalidate();
		}
	}

	public void setVerticalLineCount(int lineCount, boolean refreshScreen) {
		if (lineCount >= 0) {
			vertLineCount = lineCount;
		} else {
			vertLineCount = 0;
		}

		if (refreshScreen) {
			postInvalidate();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The lines are drawn after the children, so they appear on top of them; dispatchDraw runs
		// even when the layout has no background and the framework skips draw().
		super.dispatchDraw(canvas);

		drawHorizontalLines(canvas);
		drawVerticalLines(canvas);
	}

	private void drawHorizontalLines(Canvas canvas) {
		if (canvas != null) {
			int gridCount = horiLineCount + 1;
			int startX = 0;
			int startY = 0;
			int endX = getWidth();
			int endY = getHeight();
			// Integer division: height 100 with 3 lines gives a gap of 25, so lines at y = 25, 50,
			// 75. Any remainder is left below the last line.
			int yGap = endY / gridCount;

			Paint p = new Paint();
			p.setColor(horiLineColor);
			p.setStrokeWidth(1);

			for (int i = 0; i < horiLineCount; i++) {
				startY += yGap;
				canvas.drawLine(startX, startY, endX, startY, p);
			}
		}
	}

	private void drawVerticalLines(Canvas canvas) {
		if (canvas != null) {
			int gridCount = vertLineCount + 1;
			int startX = 0;
			int startY = 0;
			int endX = getWidth();
			int endY = getHeight();
			// Width 101 with 1 line gives gridCount 2 and xGap 50, so a single line at x = 50.
			int xGap = endX / gridCount;

			Paint p = new Paint();
			p.setColor(vertLineColor);
			p.setStrokeWidth(1);

			for (int i = 0; i < vertLineCount; i++) {
				startX += xGap;
				canvas.drawLine(startX, startY, startX, endY, p);
			}
		}
	}
}
