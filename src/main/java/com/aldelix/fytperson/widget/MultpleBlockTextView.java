/*
 * Lays out a list of strings as separate blocks, each padded, optionally backed by a drawable and
 * given a color, flowing left to right and wrapping to a new row when a block would pass the right
 * padding edge. One routine, drawTexts, does both jobs: onMeasure calls it without a canvas to get
 * the size, and onDraw calls it with the canvas and the laid-out width. Setters that change block
 * sizes request a new layout, while setters that only change colors or backgrounds just
 * invalidate.
 */
package com.aldelix.fytperson.widget;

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

import com.aldelix.fytperson.util.Util;

/**
 * 继承TextView 在一个view区域里显示多个文本，最后一个文本框超出一定距离会出现在下行第一个文本框
 *
 */
public class MultpleBlockTextView extends TextView {
	
	private Drawable[] backgrounds;
	/**
	 * Color resource ids, not color values, since drawText resolves each one through getColor.
	 * They cycle independently of backgrounds, so with three colors and two backgrounds the
	 * pairings shift each round. They must be set before any measure or draw with a nonzero width,
	 * because their length is read there.
	 */
	private int[] textColors;
	private String[] texts;
	
	private int subPaddingWidth = 0;		// 文本框内水平边距
	private int subPaddingheight = 0;	// 文本框内垂直边距
	private int horizontalDistance = 0;	// 水平 文本框的距离
	private int verticalDistance = 0; 	// 垂直距离
	/**
	 * Kept from setMinWidth and setMinHeight because a zero width makes drawTexts report exactly
	 * these values; both are -1 until set.
	 */
	private int minWidth = -1;
	private int minHeight = -1;
	
	public MultpleBlockTextView(Context context) {
		super(context);
	}
	
	public MultpleBlockTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(isInEditMode()){
			 this.setVisibility(View.GONE);
		}
	}

	public MultpleBlockTextView(Context context, AttributeSet attrs,
								int defStyle) {
		super(context, attrs, defStyle);
	}

	private void init(Context context){
	}
	
	public void setBackgrounds(int[] resIds){
		backgrounds = null;
		if(resIds!=null){
			int len = resIds.length;
			backgrounds = new Drawable[len];
			
			Resources res = getContext().getResources();
			for(int i=0; i<len; ++i){
				backgrounds[i] = res.getDrawable(resIds[i]);
			}
		}
		
		if(getVisibility()==VISIBLE){
			postInvalidate();
		}
	}
	
	@Override
	public void setMaxHeight(int maxHeight) {		
		super.setMaxHeight(maxHeight);
	}

	@Override
	public void setMaxWidth(int maxpixels) {
		super.setMaxWidth(maxpixels);
	}

	@Override
	public void setMinHeight(int minHeight) {
		this.minHeight = minHeight;
		super.setMinHeight(minHeight);
	}
	
	@Override
	public void setMinWidth(int minpixels) {
		this.minWidth = minpixels;
		super.setMinWidth(minpixels);
	}

	public void setTextColors(int[] colors){
		this.textColors = colors;
		if(getVisibility()==VISIBLE){
			postInvalidate();
		}
	}
	
	/**
	 * Both values go through Util.dipToPix before storage and are applied on each side of a block,
	 * so a block grows by twice each value.
	 */
	public void setSubTextPadding(int pw, int ph){
		Context context = getContext();
		subPaddingWidth = Util.dipToPix(context, pw);
		subPaddingheight = Util.dipToPix(context, ph);
		
		/* 改变内容长度和宽度，需重新生成 */
		requestLayout();
	}
	
	public void setSubTextDistance(int horizontal, int vertical){
		Context context = getContext();
		horizontalDistance = Util.dipToPix(context, horizontal);
		verticalDistance = Util.dipToPix(context, vertical);
		
		/* 改变内容长度和宽度，需重新生成 */
		requestLayout();
	}
	
	public void setTexts(String[] texts){
		this.texts = texts;
		
		/* 改变内容长度和宽度，需重新生成 */
		requestLayout();
	}	
	
	/**
	 * Only the size of the width spec is used; its mode and the whole height spec are ignored, and
	 * the height is whatever the rows need.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int xw = MeasureSpec.getSize(widthMeasureSpec);
		
		Rect rect = drawTexts(xw, null);
		setMeasuredDimension(rect.width(), rect.height());
	}
	
	/**
	 * Its first argument is a plain pixel width. Null or empty strings are skipped entirely: they
	 * take no space and do not advance the color or background index.
	 */
	private Rect drawTexts(int widthMeasureSpec, Canvas canvas){
		Rect rect = null;
		
		if(widthMeasureSpec==0){
			rect = new Rect(0, 0, minWidth, minHeight);
			
		}else{	
			int x0 = getPaddingLeft(), y0 = getPaddingTop();
			int x = x0, y = y0;
			int xr = widthMeasureSpec - getPaddingRight();
			int w = 0, h = 0, ww = x0+getPaddingRight(), hh = y0+getPaddingBottom();
			
			Paint paint = getPaint();
			Paint.FontMetrics fm = paint.getFontMetrics();
			int fh = (int)Math.ceil(fm.descent-fm.ascent);
			
			int i=0, k0=0, k=0, lens = (backgrounds!=null? backgrounds.length : 0), lenc = textColors.length;
			
			
			/* 初始化 */
			Drawable background = null;
			int textColor = 0;
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setAntiAlias(true);
			
			if(texts!=null){
				int len = texts.length, lenm1 = len-1;
				
				// The measured width always equals the full available width, padding included, however
				// narrow the blocks are.
				w = widthMeasureSpec - ww;
				
				for(i=0;i<len;i++) {
					String text = texts[i];
					
					int[]p = getTextSize(text, paint, fm);
					if(p!=null){
						int textW = p[0];
						
						// A block that would cross xr starts a new row. Example: width 300, no
						// padding, horizontalDistance 10 and three blocks 120 wide: the first ends
						// at x 130, the second at 260, and since 260+120 > 300 the third moves to
						// x 0, one block height plus verticalDistance lower.
						if(x+textW>xr){
							x = x0; 
							// Every block has the same height (font height plus twice
							// subPaddingheight), so p[1] is the row height and h ends as rows
							// times that height plus the gaps between rows.
							h += p[1];
							y += p[1];
							
							if(i!=lenm1 || (text!=null && text.length()!=0)){
								h += verticalDistance;
								y += verticalDistance;
							}
							
							/* 画图 */
							if(canvas!=null){
								if(backgrounds!=null){
									background = backgrounds[k0];
								}
								textColor = textColors[k]; k++; 
								if(k>=lenc){
									k = 0;
								}
								k0++; if(k0>=lens){
									k0 = 0;
								}
								drawText(text, x, y, p[0], p[1], textColor, background, paint, fm, canvas);
							}
							x += p[0]+horizontalDistance;
							
						}else{
							if(h==0){
								h = p[1];
							}
							if(canvas!=null){
								if(backgrounds!=null){
									background = backgrounds[k0];
								}
								textColor = textColors[k]; k++; 
								if(k>=lenc){
									k = 0;
								}
								k0++; if(k0>=lens){
									k0 = 0;
								}
								drawText(text, x, y, p[0], p[1], textColor, background, paint, fm, canvas);
							}				
							x += p[0]+horizontalDistance;
						}
					}
				}
				
				/* 如果text取值为空 */
				if(h==0){
					// Reserves one empty block row so the view keeps a height when no string was
					// laid out.
					h += fh+(subPaddingheight<<1);
				}
			}
			
			/* 返回 */
			rect = new Rect(0, 0, ww+w, hh+h);
		}
		
		/* 返回 */
		return rect;
	}
	
	private void drawText(String text, int x, int y, int w, int h, int textColor, Drawable background, Paint paint, Paint.FontMetrics fm, Canvas canvas) {
		/* 画背景 */
		if(background!=null){
			background.setBounds(x, y, x+w, y+h);
			background.draw(canvas);
		}
	
		/* 画文字 */
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(getContext().getResources().getColor(textColor));
		
		int fontH = (int)(fm.descent-fm.ascent);
		// Centers the font box vertically in the block, then puts the baseline at that box's top
		// plus fontH minus fm.bottom, moved 2 pixels down.
		int yo = ((h-fontH)>>1)+y+fontH-(int)fm.bottom+2;
		
		canvas.drawText(text, (w>>1)+x, yo, paint); 		
	}
	
	/**
	 * Returns null for null or empty text; otherwise {width, height}: measured text width plus
	 * twice subPaddingWidth, and font height plus twice subPaddingheight.
	 */
	private int[] getTextSize(String text, Paint paint, Paint.FontMetrics fm){
		int pw = subPaddingWidth;
		int ph = subPaddingheight;
		
		int[]r = null;
		if(text!=null && text.length()!=0){
			int w = (pw<<1)+(int)Layout.getDesiredWidth(text, (TextPaint)paint);
			int h = (ph<<1)+(int)(fm.descent-fm.ascent);
			r = new int[]{w, h};
		}
		
		return r;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		int xw = getWidth();
		drawTexts(xw, canvas);
	} 
}
