package com.lib.toolkit.Graphics;

import java.util.ArrayList;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

/**
 * Drawing helpers of the chart and list views: unit conversion, text measuring and placing,
 * tiled backgrounds and regular-polygon geometry.
 */
public class GraphicsToolkit {

	/**
	 * Truncates toward zero: 10 dp at density 1.33 gives 13, not 14.
	 */
	public static int dipToPix(Context context, float dip) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
				context.getResources().getDisplayMetrics());
	}

	/** Pixels of a text size given in sp. */
	public static int getSpSize(Context context, float sp) {
		// Applies the display's font scale as well as its density, so the result changes with the
		// user's text size setting.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				context.getResources().getDisplayMetrics());
	}

	/** Pixels of a text size given in sp, by the system's display metrics. */
	public static int getFontSizeSp(int sp) {
		// Uses the system's display metrics, so no Context is needed. The font scale still
		// applies.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				Resources.getSystem().getDisplayMetrics());
	}

	/** Hardware-accelerated views can't draw shadow layers: such views draw in software. */
	public static void autoEnableViewAcceleration(View view) {
		view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	/**
	 * Arguments come as r, g, b, a but are packed as ARGB, each masked to 0..255: getColor(255, 0,
	 * 0, 128) is 0x80FF0000.
	 */
	public static int getColor(int r, int g, int b, int a) {
		return ((a & 0xFF) << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
	}

	/** Height of a line of text of the paint's size. */
	public static int getTextHeight(Paint paint) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Ascent is negative, so this is the full height without leading. Ascent -11.1 and descent
		// 2.9 give 14.
		return (int) Math.ceil(fm.descent - fm.ascent);
	}

	public static int getTextWidth(Paint paint, String text) {
		// A null text measures as "" (0). Rounding up keeps the width at least the drawn width.
		return (int) Math.ceil(paint.measureText(text == null ? "" : text));
	}

	public static float getExactlyTextWidth(Paint paint, String text) {
		return paint.measureText(text == null ? "" : text);
	}

	/** The baseline of a line of text whose bottom is at bottom. */
	public static int getTextYPosition(Paint paint, float bottom) {
		// Descent lies below the baseline, so the baseline sits that far above bottom.
		return (int) (bottom - paint.getFontMetrics().descent);
	}

	/** The baseline that centres a line of text between top and bottom. */
	public static int getTextYCenterDrawPosition(Paint paint, float top, float bottom) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Half-way point minus half of (ascent + descent). With top 0, bottom 20, ascent -10 and
		// descent 2, this is (20 + 10 - 2) / 2 = 14.
		return (int) ((top + bottom - fm.ascent - fm.descent) / 2);
	}

	/** Draws text from left with its top at top, cut with "..." where it passes right. */
	public static void drawTextInArea(String text, float left, float right, float top, Canvas canvas, Paint paint) {
		if (text == null)
			return;
		// The baseline sits |ascent| below top, so the glyph tops meet top.
		canvas.drawText(fitText(text, right - left, paint), left, top - paint.getFontMetrics().ascent, paint);
	}

	/** Draws text centred on centerX with its top at top, kept and cut within left..right. */
	public static void drawTextInAreaCenter(String text, float left, float centerX, float right, float top,
			Canvas canvas, Paint paint) {
		if (text == null)
			return;
		String s = fitText(text, right - left, paint);
		float w = paint.measureText(s);
		// Applying min before max means left wins when the text is wider than the area. Left 0,
		// right 100, centre 90 and w 40 give min(70, 60) = 60.
		float x = Math.max(left, Math.min(centerX - w / 2, right - w));
		canvas.drawText(s, x, top - paint.getFontMetrics().ascent, paint);
	}

	private static String fitText(String text, float width, Paint paint) {
		if (paint.measureText(text) <= width)
			return text;
		// Leaves room for "..." first. When even "..." is wider than width, the count is 0 and
		// "..." alone is drawn, passing right.
		int n = paint.breakText(text, true, Math.max(0, width - paint.measureText("...")), null);
		return text.substring(0, n) + "...";
	}

	/** Fills x, y, w, h with copies of the drawable at its own size, row by row. */
	public static void drawImageLoop(Canvas canvas, Drawable d, int x, int y, int w, int h) {
		if (d == null)
			return;
		// A drawable with no intrinsic size (-1) is stretched as one tile over the whole area.
		int dw = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : w;
		int dh = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : h;
		// The clip keeps the last column and row of tiles from spilling past x + w and y + h.
		// Restore removes the clip again.
		canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
		for (int top = y; top < y + h; top += dh) {
			for (int left = x; left < x + w; left += dw) {
				d.setBounds(left, top, left + dw, top + dh);
				d.draw(canvas);
			}
		}
		canvas.restore();
	}

	/** Draws text wrapped to the rect's width, each line centred when centerH, the block centred when centerV. */
	public static void DrawTextMultyLine(String text, Canvas canvas, Paint paint, Rect rect, boolean centerH,
			boolean centerV) {
		if (text == null)
			return;
		ArrayList<String> lines = new ArrayList<String>();
		// Empty paragraphs give no line, so blank lines between paragraphs are dropped.
		for (String para : text.split("\n")) {
			while (para.length() > 0) {
				// At least one character per line, so a glyph wider than the rect cannot stall the
				// loop.
				int n = Math.max(1, paint.breakText(para, true, rect.width(), null));
				lines.add(para.substring(0, n));
				para = para.substring(n);
			}
		}
		int lh = getTextHeight(paint);
		// A block taller than the rect starts above rect.top. Height 100 with 3 lines of 20 starts
		// 20 below rect.top.
		float top = centerV ? rect.top + (rect.height() - lh * lines.size()) / 2f : rect.top;
		for (String line : lines) {
			float x = centerH ? rect.left + (rect.width() - paint.measureText(line)) / 2f : rect.left;
			canvas.drawText(line, x, top - paint.getFontMetrics().ascent, paint);
			top += lh;
		}
	}

	/** The n vertices of a regular polygon of radius r about cx, cy, the first straight up (or rotated half a step). */
	public static int[][] getRegularPolygonVertext(int cx, int cy, float r, int n, boolean halfStep) {
		int[][] coords = new int[n][2];
		double step = 2 * Math.PI / n;
		for (int i = 0; i < n; i++) {
			// Screen y grows downward, so -π/2 is straight up. For n = 4 and r = 10 about 0,0 the
			// vertices are (0,-10), (10,0), (0,10), (-10,0). halfStep turns a square so that its
			// top edge is flat.
			double a = -Math.PI / 2 + step * i + (halfStep ? step / 2 : 0);
			coords[i][0] = (int) Math.round(cx + r * Math.cos(a));
			coords[i][1] = (int) Math.round(cy + r * Math.sin(a));
		}
		return coords;
	}

	/** Makes path the closed polygon through coords. */
	public static void getClosedPath(int[][] coords, Path path) {
		// Drops any earlier contour. Empty coords leave the path empty.
		path.reset();
		for (int i = 0; i < coords.length; i++) {
			if (i == 0)
				path.moveTo(coords[i][0], coords[i][1]);
			else
				path.lineTo(coords[i][0], coords[i][1]);
		}
		path.close();
	}

	/** Puts into out the point percent of the way from cx, cy to x, y. */
	public static void getAimVector(int cx, int cy, int x, int y, float percent, int[] out) {
		// percent 0 gives the centre and 1 gives x, y. cx 0, x 100 and 0.25 give 25, truncated
		// toward zero.
		out[0] = (int) (cx + (x - cx) * percent);
		out[1] = (int) (cy + (y - cy) * percent);
	}

	/** getAimVector for each point of coords, into out. */
	public static void getAimVectors(int cx, int cy, int[][] coords, float percent, int[][] out) {
		// out needs at least coords.length rows of two ints.
		for (int i = 0; i < coords.length; i++) {
			getAimVector(cx, cy, coords[i][0], coords[i][1], percent, out[i]);
		}
	}
}
