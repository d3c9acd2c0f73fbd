/*
 * Measures and paints a marker bitmap from fixed drawables and changeable text settings. The
 * setters only change the paint, the icon size or the text, and each getBitmap call builds a new
 * bitmap from their current values. getBitmap first works out all sizes, then draws the border,
 * icon, text and arrow in that order.
 */
package com.aldelix.lib.choose.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * Draws a map marker bitmap: the border drawable as the label background holding the icon
 * (if any) and the text, with the arrow drawable centred under it. Icon size is given in dp.
 */
public class fytMarkIconFactory {
	private final Context context;
	private final Drawable icon;
	private final Drawable border;
	private final Drawable arrow;
	private int iconWidth;
	private int iconHeight;
	private String text = "";
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public fytMarkIconFactory(Context context, Drawable icon, Drawable border, Drawable arrow) {
		this.context = context;
		this.icon = icon;
		this.border = border;
		this.arrow = arrow;
		// Without setIconSize the icon keeps its intrinsic pixel size; setIconSize replaces both
		// values with dp conversions.
		if (icon != null) {
			iconWidth = icon.getIntrinsicWidth();
			iconHeight = icon.getIntrinsicHeight();
		}
		paint.setColor(Color.WHITE);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				context.getResources().getDisplayMetrics()));
	}

	private int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				context.getResources().getDisplayMetrics());
	}

	public void setIconSize(int width, int height) {
		iconWidth = dp(width);
		iconHeight = dp(height);
	}

	/** Text size in sp. */
	public void setTextSize(float size) {
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
				context.getResources().getDisplayMetrics()));
	}

	public void setTextColor(int color) {
		paint.setColor(color);
	}

	public void setText(String text) {
		// Null becomes the empty string, so measureText and drawText get a string in every case.
		this.text = text == null ? "" : text;
	}

	public Bitmap getBitmap() {
		int pad = dp(4);
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		int textWidth = (int) Math.ceil(paint.measureText(text));
		int textHeight = fm.descent - fm.ascent;
		// An icon whose width or height is zero or less is left out, together with the pad that
		// would follow it.
		boolean hasIcon = icon != null && iconWidth > 0 && iconHeight > 0;
		// Example at density 2 (pad 8): text 40 wide and 28 tall with a 32x32 icon gives label
		// height max(32, 28) + 16 = 48 and width 8 + 40 + 40 + 8 = 96.
		int labelHeight = Math.max(hasIcon ? iconHeight : 0, textHeight) + 2 * pad;
		int labelWidth = pad + (hasIcon ? iconWidth + pad : 0) + textWidth + pad;
		int arrowWidth = arrow == null ? 0 : Math.max(arrow.getIntrinsicWidth(), 0);
		int arrowHeight = arrow == null ? 0 : Math.max(arrow.getIntrinsicHeight(), 0);
		int width = Math.max(labelWidth, arrowWidth);
		// Each side is at least 1, because createBitmap throws on a zero size when every part is
		// empty.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(labelHeight + arrowHeight, 1),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		if (border != null) {
			border.setBounds(0, 0, width, labelHeight);
			border.draw(canvas);
		}
		int x = pad;
		if (hasIcon) {
			int top = (labelHeight - iconHeight) / 2;
			icon.setBounds(x, top, x + iconWidth, top + iconHeight);
			icon.draw(canvas);
			x += iconWidth + pad;
		}
		// The baseline is the top of the centred text box minus the ascent, which is negative.
		// With label 48, text 28 and ascent -22 it is 10 + 22 = 32.
		canvas.drawText(text, x, (labelHeight - textHeight) / 2f - fm.ascent, paint);
		if (arrow != null && arrowHeight > 0) {
			// The arrow is centred on the full bitmap width and starts right under the label.
			int left = (width - arrowWidth) / 2;
			arrow.setBounds(left, labelHeight, left + arrowWidth, labelHeight + arrowHeight);
			arrow.draw(canvas);
		}
		return bitmap;
	}
}
