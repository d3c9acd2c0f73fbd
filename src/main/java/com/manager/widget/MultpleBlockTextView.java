/*
 * Lays out a list of strings as separate blocks that flow left to right and wrap to new rows when
 * the width is used up, each block optionally on its own background drawable. onMeasure and onDraw
 * share one routine, drawTexts: with no canvas it only computes the size, and with a canvas it
 * also paints. Text colors and backgrounds are resource IDs, cycled in order, one per non-empty
 * block. Setters that change block size request a new layout; setters that change only appearance
 * request a redraw.
 */
package com.manager.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lib.util.Util;
import com.manager.R;

public class MultpleBlockTextView extends TextView {
	private Drawable[] backgrounds;
	private String[] texts;
	private int[] textColors;

	private int subPaddingWidth = 0;
	private int subPaddingheight = 0;

	private int horizontalDistance = 0;
	private int verticalDistance = 0;
	
	private int minWidth = -1;
	/**
	 * Kept because drawTexts returns these as the size when asked to lay out at width 0; they stay
	 * -1 until the setters run.
	 */
	private int minHeight = -1;
	
	public MultpleBlockTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void init(Context context) {
	}
	
	public MultpleBlockTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isInEditMode())
		{
			this.setVisibility(View.GONE);
		}
	}
	
	public MultpleBlockTextView(Context context) {
		super(context);
	}
	
	/**
	 * Takes drawable resource IDs and resolves them at once; null clears the backgrounds.
	 */
	public void setBackgrounds(int[] bkgres){
		backgrounds = null;
		
		if (bkgres != null) {
			int len = bkgres.length;
			backgrounds = new Drawable[len];
			
			Resources res = getContext().getResources();
			for (int i = 0; i < len; ++i) {
				backgrounds[i] = res.getDrawable(bkgres[i]);
			}
		}
		
		if (this.getVisibility() == View.VISIBLE) postInvalidate();
	}
	
	@Override
	public void setMaxHeight(int maxheight) {
		super.setMaxHeight(maxheight);
	}
	
	@Override
	public void setMaxWidth(int maxwidth) {
		super.setMaxWidth(maxwidth);
	}
	
	@Override
	public void setMinHeight(int minheight) {
		minHeight = minheight;
		super.setMinHeight(minheight);
	}
	
	@Override
	public void setMinWidth(int minwidth) {
		minWidth = minwidth;
		super.setMinWidth(minwidth);
	}
	
	/**
	 * Takes color resource IDs, not color values, since drawText resolves them through
	 * Resources.getColor.
	 */
	public void setTextColors(int[] textColors){
		this.textColors = textColors;
		
		if (this.getVisibility() == View.VISIBLE) postInvalidate();
	}
	
	public void setSubTextPadding(int widthPadding, int heightPadding) {
		Context context = getContext();
		// Converted from dip to pixels; each value is added on both sides of every block, so it
		// changes measurement.
		subPaddingWidth = Util.dipToPix(context, widthPadding);
		subPaddingheight = Util.dipToPix(context, heightPadding);
		requestLayout();
	}
	
	public void setSubTextDistance(int horizontalDis, int verticalDis) {
		Context context = getContext();
		horizontalDistance = Util.dipToPix(context, horizontalDis);
		verticalDistance = Util.dipToPix(context, verticalDis);
		requestLayout();
	}
	
	public void setTexts(String[] texts){
		this.texts = texts;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Only the size of the width spec is used; its mode is ignored and the height spec is not
		// read.
		int specsize = MeasureSpec.getSize(widthMeasureSpec);
		Rect r = drawTexts(specsize, null);
		setMeasuredDimension(r.width(), r.height());
	}
	
	/**
	 * Walks the strings once, tracking the pen position x,y and the total height. A block that
	 * would pass the right edge moves down by its own height plus the vertical distance and starts
	 * at the left padding. Example: width 200, no padding, 80-pixel blocks, distance 10: blocks
	 * land at x=0 and x=90; the third would end at 260, so it wraps to x=0 on the next row.
	 */
	private Rect drawTexts(int Width, Canvas canvas) {
		if (Width == 0) return new Rect(0, 0, minWidth, minHeight);
		
		int BorderW = getPaddingLeft();
		int BorderH = getPaddingTop();
		int EdgeW = getPaddingRight();
		int EdgeH = getPaddingBottom();
		int BestWidth = BorderW + EdgeW;
		int BestHeight = BorderH + EdgeH;

		int x = BorderW;
		int y = BorderH;
		int w = Width - EdgeW;
		
		Paint p = getPaint();
		Paint.FontMetrics fm = p.getFontMetrics();
		
		int th = (int) Math.ceil(fm.descent - fm.ascent);
		// With no backgrounds this is 0 and backRes stays null.
		int backgroundsize = backgrounds != null ? backgrounds.length : 0;

		if (textColors == null) {
			// Default used when no colors are set.
			textColors = new int[] { R.color.default_text };
		}
		
		int colorsize = textColors.length;
		
		int backgroundpos = 0;
		int colorpos = 0;

		p.setTextAlign(Paint.Align.CENTER);
		p.setAntiAlias(true);
		
		if (texts != null) {
			int size = texts.length;
			int last = size - 1;

			Drawable backRes = null;
			int textcolor = 0;

			for (int pos = 0; pos < size; ++pos) {
				String text = texts[pos];
				int[] dim = getTextSize(text, p, fm);

				// Null or empty strings return no size, so they take no space and use up no color
				// or background.
				if (dim != null) {
					if (x + dim[0] > w) {
						BestHeight += dim[1];
						y += dim[1];

						if (pos != last || (text != null && 0 != text.length())) {
							BestHeight += verticalDistance;
							y += verticalDistance;
						}

						if (canvas != null) {
							if (null != backgrounds)
								backRes = backgrounds[backgroundpos];
							textcolor = textColors[colorpos];

							colorpos += 1;
							if (colorpos >= colorsize)
								colorpos = 0;

							backgroundpos += 1;
							if (backgroundpos >= backgroundsize)
								backgroundpos = 0;

							drawText(text, BorderW, y, dim[0], dim[1],
									textcolor, backRes, p, fm, canvas);
							
							x = BorderW + dim[0] + horizontalDistance;
						} else {
							// When measuring, x advances past the wrapped block just as when
							// drawing.
							x = BorderW + dim[0] + horizontalDistance;
						}
					} else {
						// measure
						if (BestHeight == BorderH + EdgeH) {
							// Only the first row adds its height here; later rows add theirs when
							// they wrap.
							BestHeight += dim[1];
						}
						
						// draw
						if (canvas != null) {
							if (null != backgrounds)
								backRes = backgrounds[backgroundpos];
							textcolor = textColors[colorpos];

							colorpos += 1;
							if (colorpos >= colorsize)
								colorpos = 0;

							backgroundpos += 1;
							if (backgroundpos >= backgroundsize)
								backgroundpos = 0;

							drawText(text, x, y, dim[0], dim[1], textcolor,
									backRes, p, fm, canvas);
						}

						x += dim[0] + horizontalDistance;
					}
				}
			}
			
			// No block was placed, so the height is one line of font height plus block padding.
			if (BestHeight == BorderH + EdgeH) {
				BestHeight += th + (subPaddingheight << 1);
			}
		} else {
			Width = 0;
		}

		// Result is the given width, padding included, so it always fills the measured width.
		return new Rect(0, 0, Width == 0 ? BestWidth : Width, BestHeight);
	}

	/**
	 * Draws one block: the background stretched to the block rectangle, then the text centered
	 * horizontally.
	 */
	private void drawText(String text, int x, int y, int dw, int dh, int textcolor, Drawable backRes,
			Paint p, Paint.FontMetrics fm, Canvas canvas) {
		if (backRes != null) {
			backRes.setBounds(x, y, x + dw, y + dh);
			backRes.draw(canvas);
		}
		
		p.setTextAlign(Paint.Align.CENTER);
		p.setColor(getContext().getResources().getColor(textcolor));
		int th = (int) (fm.descent - fm.ascent);
		// Shift binds looser than minus, so this is (dh - th) / 2: the text box is centered
		// vertically in the block, and the baseline sits fm.bottom above its bottom, moved down 2
		// pixels.
		canvas.drawText(text, x + (dw >> 1), y + (dh - th >> 1) + th - (int) fm.bottom + 2, p);
	}

	/**
	 * Block size is the text's desired width and the font's ascent-to-descent height, each plus
	 * twice the sub-text padding; e.g. 40-pixel text with padding 6 gives width 52.
	 */
	private int[] getTextSize(String text, Paint p, Paint.FontMetrics fm) {
		if (text != null && 0 != text.length()) {
			int w = (int) Layout.getDesiredWidth(text, (TextPaint) p);
			int h = (int) (fm.descent - fm.ascent);
			
			return new int[] { (subPaddingWidth << 1) + w, (subPaddingheight << 1) + h };
		} else {
			return null;
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Runs the same layout at the current width, painting each block as it is placed.
		int w = getWidth();
		drawTexts(w, canvas);
	}
}
