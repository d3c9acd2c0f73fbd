/*
 * An abstract Android view that stacks an optional rounded title box above a content area,
 * measures both and draws them in that order. Subclasses supply the content through onInited,
 * onDataSourceChanged, measureDataSet and onDrawDataSource. onMeasure writes titleFrameSize,
 * titleSizeRect and contentSize, and getTitleRect, getContentRect and onDrawTitle read them. Until
 * the view has been measured, those methods see zeros. Setters that change a size call
 * requestLayout, while the colour and radius setters only take effect on the next draw.
 */
package com.manager.lib.general.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.lib.toolkit.Graphics.GraphicsToolkit;
import com.lib.util.LC;

public abstract class GraphItemView extends View {

	/**
	 * onDrawBackground stretches the background over the whole view for Strech, and passes any
	 * other value to GraphicsToolkit.drawImageLoop over the full view area.
	 */
	public enum EBgScelType {
		Repeat,  // default
		Strech
	}

	/*** non-private data ***/
	protected Object dataSource;
	/**
	 * One paint is shared by measuring and drawing. measureTitle and setTitleSize change its text
	 * size, and draw resets its style on every pass.
	 */
	protected TextPaint paint;
	/**
	 * Margins around the content area, in pixels, ordered left, top, right, bottom. The field is
	 * public, so outside code can change it without triggering a relayout.
	 */
	public int[] contentMargin;
	/**
	 * These two rects are reused on every draw, so no new rect is allocated per frame.
	 */
	protected Rect drawRect = new Rect();
	protected RectF drawRectF = new RectF();
	
	/*** private data ***/
	private EBgScelType bgFillType = EBgScelType.Repeat;
	private String title;
	private float titleSizeSp;  /** sp unit */
	private float titleSize;    /** pix unit */
	private int titleColor=0xff999999;
	private int titleBgRandius;  /** pix unit */
	/**
	 * Filled by onMeasure with the measured title text size. onDrawTitle uses the width to centre
	 * the text.
	 */
	private int[] titleSizeRect = new int[] {0, 0};  /** [0]width [1]height */
	private int[] titleMargin;  /** left, top, right, bottom */
	private int[] titlePadding; /** left, top, right, bottom */
	/**
	 * Set to the text size plus padding in onMeasure. After that, the width is widened to the
	 * final view width minus the horizontal title margins. A height of zero means no title is
	 * shown.
	 */
	private int[] titleFrameSize = new int[] {0, 0}; /** [0]width [1]height */
	/**
	 * Copied from measureDataSet in onMeasure. It is zeroed when either measured dimension is
	 * zero.
	 */
	private int[] contentSize = new int[] {0, 0}; /** [0]width [1]height */
	private int titleBgColor = 0xffffffff;
	private boolean drawTitleInCenter = false;
	
	
	/*** constructor ***/
	public GraphItemView(Context context) {
		super(context);
		LC.i("GraphItemView:1");
		// Each constructor ends in init, so every path gets the same defaults.
		init(context);
	}
	
	public GraphItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LC.i("GraphItemView:2");
		
		init(context);
	}
	
	public GraphItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LC.i("GraphItemView:3");
		init(context);
	}

	

	public void refresh() {
		LC.i("GraphItemView:refresh");
		
		if(getVisibility() == View.VISIBLE) {
			// postInvalidate queues the redraw and can be called off the UI thread. A view that is
			// not visible is skipped.
			postInvalidate();
		}
	}
	
	
	/*** init ***/
	private  void init(Context context) {
		LC.i("GraphItemView:init");
		
		// Default pixel values come from dip conversions. The content area gets 33dp on the left,
		// 10dp on the top and bottom, and 25dp on the right. Title padding is 12dp horizontally
		// and 4dp vertically. The title margins are 12dp on the left and right, 8dp on top and
		// none at the bottom.
		GraphicsToolkit.autoEnableViewAcceleration(this);
		this.paint = new TextPaint();
		this.paint.setAntiAlias(true);

		/* content margin */
		GraphicsToolkit.dipToPix(context, 12.0F);
		GraphicsToolkit.dipToPix(context, 8.0F);
		int horizontal = GraphicsToolkit.dipToPix(context, 25.0F);
		int vertical = GraphicsToolkit.dipToPix(context, 10.0F);
		int left = GraphicsToolkit.dipToPix(context, 33.0F);
		this.contentMargin = new int[]{ left, vertical, horizontal, vertical };

		/* title */
		this.titleSizeSp = 15.0F;
		// The paint's text size is not set here. measureTitle applies titleSize before each
		// measurement.
		this.titleSize = GraphicsToolkit.getSpSize(context, this.titleSizeSp);
		this.titleBgRandius = GraphicsToolkit.dipToPix(context, 6.0F);
		horizontal = GraphicsToolkit.dipToPix(context, 12.0F);
		vertical = GraphicsToolkit.dipToPix(context, 4.0F);
		this.titlePadding = new int[]{horizontal, vertical, horizontal, vertical};
		horizontal = GraphicsToolkit.dipToPix(context, 12.0F);
		vertical = GraphicsToolkit.dipToPix(context, 8.0F);
		this.titleMargin = new int[]{horizontal, vertical, horizontal, 0};

		// This runs from the superclass constructor, so the subclass's own field initializers have
		// not run yet when onInited is called.
		this.onInited(context);
	}
	
	protected abstract void onInited(Context context);
	
	
	/*** set interface ***/
	public void setBackgroundType(EBgScelType bgFillType) {
		LC.i("GraphItemView:setBackgroundType");
		
		this.bgFillType = bgFillType;
		if(this.getVisibility() == View.VISIBLE) {
			postInvalidate();
		}
	}

	public void setTitleInCenter(boolean drawTitleInCenter) {
		LC.i("GraphItemView:setTitleInCenter");
		
		this.drawTitleInCenter = drawTitleInCenter;
		// Centring changes only where the text is drawn, but a layout pass is requested anyway,
		// which also leads to a redraw.
		this.requestLayout();
	}

	/**
	 * Returns left, top, right, bottom. The outer rect starts at 0,0 and adds all four title
	 * margins; the inner rect is offset by the left and top margins. Both are all zeros when no
	 * title was measured.
	 */
	public int[] getTitleRect(boolean outer) {
		LC.i("GraphItemView:getTitleRect");
		
		int[] rect = new int[]{0, 0, 0, 0};
		// A width left over from onMeasure does not count here, because the height must also be
		// non-zero.
		if(this.titleFrameSize[0] != 0 && this.titleFrameSize[1] != 0) {
			if(outer) {
				rect[2] = rect[0] + this.titleMargin[0] + this.titleFrameSize[0] + this.titleMargin[2];
				rect[3] = rect[1] + this.titleMargin[1] + this.titleFrameSize[1] + this.titleMargin[3];
			} else {
				rect[0] += this.titleMargin[0];
				rect[1] += this.titleMargin[1];
				rect[2] = rect[0] + this.titleFrameSize[0];
				rect[3] = rect[1] + this.titleFrameSize[1];
			}

			return rect;
		} else {
			rect[2] = 0;
			rect[3] = 0;
			return rect;
		}
	}

	public int[] getContentSize() {
		LC.i("GraphItemView:getContentSize");
		
		// The internal array itself is returned, so a caller writing into it changes the view's
		// stored size. The same holds for the margin and padding getters.
		return this.contentSize;
	}
	

	public void setTitle(String title) {
		LC.i("GraphItemView:setTitle");
		
		this.title = title;
		this.requestLayout();
	}

	public void setTitleSize(int size) {
		LC.i("GraphItemView:setTitleSize");
		
		this.titleSizeSp = (float)size;
		// The sp value is kept so getTitleSize(true) can return it. The pixel value is used for
		// measuring and drawing.
		this.titleSize = (float)GraphicsToolkit.getSpSize(this.getContext(), this.titleSizeSp);
		this.paint.setTextSize(this.titleSize);
		this.requestLayout();
	}

	public float getTitleSize(boolean inSp) {
		LC.i("GraphItemView:getTitleSize");
		
		return inSp?this.titleSizeSp:this.titleSize;
	}

	public void setTitleColor(int titleColor) {
		LC.i("GraphItemView:setTitleColor");
		
		// No invalidate is issued, so the new colour appears on the next draw.
		this.titleColor = titleColor;
	}

	public void setContentMargin(int left, int top, int right, int bottom, boolean inDip) {
		LC.i("GraphItemView:setContentMargin");
		
		Context context = this.getContext();
		if(inDip) {
			// When inDip is true, each side is converted to pixels on its own. Otherwise the
			// values are stored as pixels.
			this.contentMargin[0] = GraphicsToolkit.dipToPix(context, left);
			this.contentMargin[1] = GraphicsToolkit.dipToPix(context, top);
			this.contentMargin[2] = GraphicsToolkit.dipToPix(context, right);
			this.contentMargin[3] = GraphicsToolkit.dipToPix(context, bottom);
		} else {
			this.contentMargin[0] = left;
			this.contentMargin[1] = top;
			this.contentMargin[2] = right;
			this.contentMargin[3] = bottom;
		}

		this.requestLayout();
	}

	public int[] getContentMargin() {
		LC.i("GraphItemView:getContentMargin");
		
		return this.contentMargin;
	}

	public int[] getContentRect() {
		LC.i("GraphItemView:getContentRect");
		
		// The bottom of the outer title rect becomes the top base. For example, with a 28px title
		// frame and margins of 8 and 0, a 10px top margin and content of 200x100, the content
		// spans from y 46 to y 146. The left edge adds the view's left padding to the content
		// margin.
		int[] rect = this.getTitleRect(true);
		rect[0] = this.getPaddingLeft() + this.contentMargin[0];
		rect[1] = rect[3] + this.contentMargin[1];
		rect[2] = rect[0] + this.contentSize[0];
		rect[3] = rect[1] + this.contentSize[1];
		return rect;
	}

	public void setTitlePadding(int left, int top, int right, int bottom, boolean inDip) {
		LC.i("GraphItemView:setTitlePadding");
		
		Context context = this.getContext();
		if(inDip) {
			this.titlePadding[0] = GraphicsToolkit.dipToPix(context, left);
			this.titlePadding[1] = GraphicsToolkit.dipToPix(context, top);
			this.titlePadding[2] = GraphicsToolkit.dipToPix(context, right);
			this.titlePadding[3] = GraphicsToolkit.dipToPix(context, bottom);
		} else {
			this.titlePadding[0] = left;
			this.titlePadding[1] = top;
			this.titlePadding[2] = right;
			this.titlePadding[3] = bottom;
		}

		this.requestLayout();
	}

	public int[] getTitlePadding() {
		LC.i("GraphItemView:getTitlePadding");
		
		return this.titlePadding;
	}

	public void setTitleMargin(int left, int top, int right, int bottom, boolean inDip) {
		LC.i("GraphItemView:setTitleMargin");
		
		Context context = this.getContext();
		if(inDip) {
			this.titleMargin[0] = GraphicsToolkit.dipToPix(context, left);
			this.titleMargin[1] = GraphicsToolkit.dipToPix(context, top);
			this.titleMargin[2] = GraphicsToolkit.dipToPix(context, right);
			this.titleMargin[3] = GraphicsToolkit.dipToPix(context, bottom);
		} else {
			this.titleMargin[0] = left;
			this.titleMargin[1] = top;
			this.titleMargin[2] = right;
			this.titleMargin[3] = bottom;
		}

		this.requestLayout();
	}

	public int[] getTitleMargin() {
		LC.i("GraphItemView:getTitleMargin");
		
		return this.titleMargin;
	}

	public String getTitle() {
		LC.i("GraphItemView:getTitle");
		
		return this.title;
	}

	public void setDataSource(Object obj) {
		LC.i("GraphItemView:setDataSource");
		
		this.dataSource = obj;
		// The subclass is notified before requestLayout, so its state is already updated when
		// measureDataSet runs.
		this.onDataSourceChanged();
		this.requestLayout();
	}

	protected abstract void onDataSourceChanged();

	public Object getDataSource() {
		LC.i("GraphItemView:getDataSource");
		
		return this.dataSource;
	}

	public void setTitleBackgroundColor(int titleBgColor) {
		LC.i("GraphItemView:setTitleBackgroundColor");
		
		this.titleBgColor = titleBgColor;
	}

	public void setTitleBackgroundRadius(int radius, boolean inPixels) {
		LC.i("GraphItemView:setTitleBackgroundRadius");
		
		// When inPixels is false, the radius is treated as dip and converted.
		if(inPixels) {
			this.titleBgRandius = radius;
		} else {
			this.titleBgRandius = GraphicsToolkit.dipToPix(this.getContext(), radius);
		}

	}
	

	/*** view action ***/
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		LC.i("GraphItemView:onMeasure");
		
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int total = 0;
		int span = 0;
		int width = 0;
		
		int[] titleMeasure = this.measureTitle(widthSize, heightSize, widthMode, heightMode, widthMeasureSpec, heightMeasureSpec);
		// Title frame example: text 100x20 with padding 12/4/12/4 gives a frame of 124x28. Adding
		// the margins 12/8/12/0 gives a desired width of 148 and a height of 36.
		this.titleFrameSize[0] = titleMeasure[0] + this.titlePadding[0] + this.titlePadding[2];
		// A zero text width from measureTitle means there is no title, so the frame is zeroed and
		// adds nothing to the size.
		if(titleMeasure != null && titleMeasure[0] != 0) {
			this.titleSizeRect[0] = titleMeasure[0];
			this.titleSizeRect[1] = titleMeasure[1];
			this.titleFrameSize[1] = this.titleSizeRect[1] + this.titlePadding[1] + this.titlePadding[3];
		} else {
			this.titleFrameSize[0] = 0;
			this.titleFrameSize[1] = 0;
		}

		total = total + this.titleFrameSize[0];
		total += this.titleMargin[0] + this.titleMargin[2];
		span = span + this.titleFrameSize[1];
		span += this.titleMargin[1] + this.titleMargin[3];
		if(total > 0) {
			width = total;
		}

		// from here on total holds the height
		if(span > 0) {
			total = span;
		} else {
			total = 0;
		}

		int[] dataMeasure = this.measureDataSet(widthSize, heightSize, widthMode, heightMode, widthMeasureSpec, heightMeasureSpec);
		// Content counts only when both dimensions are non-zero. Its width plus horizontal margins
		// competes with the title width, while its height plus vertical margins is added below the
		// title. For example, 200x100 with margins 33/10/25/10 gives a width of max(148, 258) =
		// 258 and a height of 36 + 120 = 156.
		if(dataMeasure[0] != 0 && dataMeasure[1] != 0) {
			this.contentSize[0] = dataMeasure[0];
			this.contentSize[1] = dataMeasure[1];
			span = dataMeasure[0] + this.contentMargin[0] + this.contentMargin[2];
			total += dataMeasure[1] + this.contentMargin[1] + this.contentMargin[3];
			width = width < span?span:width;
		} else {
			this.contentSize[0] = 0;
			this.contentSize[1] = 0;
		}

		width = this.getFinalSize(width, widthSize, widthMode);
		total = this.getFinalSize(total, heightSize, heightMode);
		// The title box is stretched across the final width minus its horizontal margins. When
		// there is no title, the height stays zero, so the title remains hidden.
		this.titleFrameSize[0] = width - this.titleMargin[0] - this.titleMargin[2];
		this.setMeasuredDimension(width, total);
	}

	protected abstract int[] measureDataSet(int widthSize, int heightSize, int widthMode, int heightMode, int widthMeasureSpec, int heightMeasureSpec);

	protected int getFinalSize(int desired, int specSize, int specMode) {
		LC.i("GraphItemView:getFinalSize");
		
		// AT_MOST caps the desired size, so 500 against 300 gives 300. EXACTLY always returns the
		// spec size. Any other mode, such as UNSPECIFIED, returns the desired size.
		return specMode == MeasureSpec.AT_MOST?(desired > specSize?specSize:desired):(specMode == MeasureSpec.EXACTLY?specSize:desired);
	}

	
	@Override
	public void draw(Canvas canvas) {
		LC.i("GraphItemView:draw");
		
		super.draw(canvas);
		canvas.getClipBounds(new Rect());
		// The shared paint is reset to a plain opaque fill, because measuring or the subclass may
		// have left other settings on it.
		this.paint.setAntiAlias(true);
		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setStrokeWidth(0.0F);
		this.paint.setAlpha(255);
		int width = this.getWidth();
		int height = this.getHeight();
		
		this.onDrawBackground(canvas);
		int[] titleArea = this.onDrawTitle(canvas);
		// The content box runs from the left content margin and from below the title block to the
		// view edges minus the right and bottom margins. The left view padding used in
		// getContentRect is not added here.
		this.onDrawDataSource(canvas, this.contentMargin[0], titleArea[1] + this.contentMargin[1], width - this.contentMargin[2], height - this.contentMargin[3]);
	}
	
	/*** view action utility function ***/
	protected void onDrawBackground(Canvas canvas) {
		LC.i("GraphItemView:onDrawBackground");
		
		int width = this.getWidth();
		int height = this.getHeight();
		Drawable background = this.getBackground();
		if(background != null) {
			if(this.bgFillType == GraphItemView.EBgScelType.Strech) {
				background.setBounds(0, 0, width, height);
				background.draw(canvas);
			} else {
				GraphicsToolkit.drawImageLoop(canvas, background, 0, 0, width, height);
			}
		}

	}

	protected int[] onDrawTitle(Canvas canvas) {
		LC.i("GraphItemView:onDrawTitle");
		
		this.paint.reset();
		this.paint.setAntiAlias(true);
		int left = this.titleMargin[0];
		int top = this.titleMargin[1];
		if(this.titleFrameSize[0] != 0 && this.titleFrameSize[1] != 0) {
			this.paint.setColor(this.titleBgColor);
			// The rounded background spans the frame width and reaches from 25px above the top
			// margin down to the bottom of the frame.
			this.drawRectF.set(left, top-25, left + this.titleFrameSize[0], top + this.titleFrameSize[1]);
			canvas.drawRoundRect(this.drawRectF, (float)this.titleBgRandius, (float)this.titleBgRandius, this.paint);
			this.paint.setTextSize(this.titleSize);
			this.paint.setColor(this.titleColor);
			this.paint.setStyle(Paint.Style.FILL);
			this.paint.setStrokeWidth(0.0F);
			int titleDrawTextYStartPosition = GraphicsToolkit.getTextYCenterDrawPosition(paint, top, top + titleFrameSize[1]);
			canvas.save();
			this.drawRect.set(left, top, left + this.titleFrameSize[0], top + this.titleFrameSize[1]);
			// The clip keeps the title text inside the frame. The save and restore pair removes
			// the clip before content drawing.
			canvas.clipRect(this.drawRect);
			if(this.drawTitleInCenter) {
				int textLeft = left + this.titlePadding[0];
				int textRight = left + this.titleFrameSize[0] - this.titlePadding[2];
				// The shift binds as (frame - text) >> 1, which halves the free space. For
				// example, a 234px frame and a 100px text move the text 67px right. The result is
				// then clamped to the left padding.
				left += this.titleFrameSize[0] - this.titleSizeRect[0] >> 1;
				if(left < textLeft) {
					left = textLeft;
				}

				this.paint.setTextAlign(Paint.Align.LEFT);
				// Text that would pass the right padding edge is handed to drawTextInArea, bounded
				// by both padding edges, instead of being drawn at one point.
				if(this.titleSizeRect[0] + left > textRight) {
					GraphicsToolkit.drawTextInArea(this.title, textLeft, textRight, titleDrawTextYStartPosition, canvas, this.paint);
				} else {
					canvas.drawText(this.title, (float)left, (float)titleDrawTextYStartPosition, this.paint);
				}
			} else {
				this.paint.setTextAlign(Paint.Align.LEFT);
				// The text is centred on the whole view width and drawn 10px below the computed
				// baseline.
				left = (int) ((getWidth()/2)-(paint.measureText(title)/2));
				// text is drawn a little lower, below the divider line
				canvas.drawText(this.title, (float)left, (float)(titleDrawTextYStartPosition + 10), this.paint);
				this.paint.setColor(0xFFCCCCCC); 		
				// A grey line is drawn across the full width, one text height (descent minus
				// ascent) above the unshifted baseline.
				canvas.drawLine(0, titleDrawTextYStartPosition - ((int)(this.paint.descent() + (-this.paint.ascent()))), getWidth(), titleDrawTextYStartPosition - ((int)(this.paint.descent() + (-this.paint.ascent()))), this.paint);
			}
				
			canvas.restore();
			// The returned height covers the frame plus the top and bottom title margins. draw
			// uses it to place the content area below the title.
			return new int[]{0, this.titleFrameSize[1] + this.titleMargin[1] + this.titleMargin[3]};
		} else {
			return new int[]{0, 0};
		}
	}

	protected abstract void onDrawDataSource(Canvas canvas, int left, int top, int right, int bottom);

	protected int[] measureTitle(int widthSize, int heightSize, int widthMode, int heightMode, int widthMeasureSpec, int heightMeasureSpec) {
		LC.i("GraphItemView:measureTitle");
		
		int[] size = new int[]{0, 0};
		this.paint.setTextSize(this.titleSize);
		int textWidth;
		// A title that measures zero pixels wide returns {0, 0}, which onMeasure treats as no
		// title.
		if((textWidth = (int)GraphicsToolkit.getExactlyTextWidth(this.paint, this.title)) == 0) {
			return size;
		} else {
			size[0] = textWidth;
			size[1] = GraphicsToolkit.getTextHeight(this.paint);
			return size;
		}
	}

}
