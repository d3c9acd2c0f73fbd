/*
 * Measures two text lines with separate paints and sizes a label around them and an optional icon.
 * Each getBitmap call paints the border, icon, both lines and arrow into a new bitmap. The public
 * alignment flags and the setters can change between calls, and only their values at getBitmap
 * time count.
 */
package com.belvetra.general.map.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * Draws a map marker bitmap with two lines of text (a title and a smaller second line) inside the
 * border drawable, the icon beside them, and the arrow drawable centred under the label. The icon
 * sits left of the text when isIconAlignTextLeft, else right of it; it is centred on the label's
 * height when isIconAlignVCenter, else level with the first line. Sizes: icon in dp, text in sp.
 */
public class fytMarkIconFactoryTwoLine {
	public boolean isIconAlignTextLeft = true;
	public boolean isIconAlignVCenter = true;

	private final Context context;
	private final Drawable icon;
	private final Drawable border;
	private final Drawable arrow;
	private int iconWidth;
	private int iconHeight;
	private String text = "";
	private String smallText = "";
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint smallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public fytMarkIconFactoryTwoLine(Context context, Drawable icon, Drawable border, Drawable arrow) {
		this.context = context;
		this.icon = icon;
		this.border = border;
		this.arrow = arrow;
		if (icon != null) {
			iconWidth = icon.getIntrinsicWidth();
			iconHeight = icon.getIntrinsicHeight();
		}
		paint.setColor(Color.WHITE);
		smallPaint.setColor(Color.WHITE);
		// Defaults are a 14 sp title and a 12 sp second line, both white. They go through the
		// setters, so the same sp conversion applies to them.
		setTextSize(14);
		setSmallTextSize(12);
	}

	private float sp(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics());
	}

	private int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
	}

	public void setIconSize(int width, int height) {
		iconWidth = dp(width);
		iconHeight = dp(height);
	}

	public void setTextSize(float size) {
		paint.setTextSize(sp(size));
	}

	public void setTextColor(int color) {
		paint.setColor(color);
	}

	public void setSmallTextSize(float size) {
		smallPaint.setTextSize(sp(size));
	}

	public void setSmallTextColor(int color) {
		smallPaint.setColor(color);
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
	}

	public void setSmallText(String text) {
		smallText = text == null ? "" : text;
	}

	public Bitmap getBitmap() {
		int pad = dp(4);
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		Paint.FontMetricsInt sfm = smallPaint.getFontMetricsInt();
		int lineHeight = fm.descent - fm.ascent;
		// The text column is as wide as the wider of the two lines, rounded up.
		int textWidth = (int) Math.ceil(Math.max(paint.measureText(text), smallPaint.measureText(smallText)));
		// The lines stack with no gap: a 38 px title line and a 32 px second line give textHeight
		// 70.
		int textHeight = lineHeight + (sfm.descent - sfm.ascent);
		boolean hasIcon = icon != null && iconWidth > 0 && iconHeight > 0;
		// With pad 8, a 40 px icon and textHeight 70, label height is 70 + 16 = 86. The icon sets
		// the height only when it is taller than the text block.
		int labelHeight = Math.max(hasIcon ? iconHeight : 0, textHeight) + 2 * pad;
		int labelWidth = pad + (hasIcon ? iconWidth + pad : 0) + textWidth + pad;
		int arrowWidth = arrow == null ? 0 : Math.max(arrow.getIntrinsicWidth(), 0);
		int arrowHeight = arrow == null ? 0 : Math.max(arrow.getIntrinsicHeight(), 0);
		int width = Math.max(labelWidth, arrowWidth);
		// Each side is at least 1, because createBitmap throws on a zero size.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(labelHeight + arrowHeight, 1),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		if (border != null) {
			border.setBounds(0, 0, width, labelHeight);
			border.draw(canvas);
		}
		// The text block is centred vertically; a label of 86 with text of 70 gives textTop 8.
		int textTop = (labelHeight - textHeight) / 2;
		int textLeft = pad;
		if (hasIcon) {
			// When not centred, the icon's top matches textTop, which is the top of the first
			// line.
			int top = isIconAlignVCenter ? (labelHeight - iconHeight) / 2 : textTop;
			// A right-side icon starts after the text column and one pad; labelWidth already holds
			// room for the icon and its closing pad.
			int left = isIconAlignTextLeft ? pad : pad + textWidth + pad;
			icon.setBounds(left, top, left + iconWidth, top + iconHeight);
			icon.draw(canvas);
			// Only a left icon pushes the text to the right; with a right icon, textLeft stays at
			// pad.
			if (isIconAlignTextLeft) {
				textLeft += iconWidth + pad;
			}
		}
		// Each baseline is its line's top minus that paint's ascent, and the second line starts
		// lineHeight below textTop.
		canvas.drawText(text, textLeft, textTop - fm.ascent, paint);
		canvas.drawText(smallText, textLeft, textTop + lineHeight - sfm.ascent, smallPaint);
		// The arrow is centred under the label; an arrow with no height is skipped.
		if (arrow != null && arrowHeight > 0) {
			int left = (width - arrowWidth) / 2;
			arrow.setBounds(left, labelHeight, left + arrowWidth, labelHeight + arrowHeight);
			arrow.draw(canvas);
		}
		return bitmap;
	}
}
