/*
 * Abstract base view that draws a framed title bar above a content area that a subclass fills.
 * Layout happens in onMeasure: measureTitle sizes the title text, the padding and margin arrays
 * turn that into titleFrameSize, the subclass's measureDataSet sizes the content into contentSize,
 * and getFinalSize clamps the totals against the measure spec. draw then paints the background,
 * paints the title through onDrawTitle, and hands the region below the title to onDrawDataSource.
 * Setters that change geometry call requestLayout so the cached sizes are recomputed before the
 * next draw; the color and radius setters request nothing.
 */
package com.belvetra.general.widget;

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

public abstract class GraphItemView extends View {
	/** 显示的标题 */
	private String			title;
	/** 标题的背景颜色 */
	private int				titleBgColor	= 0xffadcfe4;
	/** 标题的文字颜色 */
	private int				titleColor		= 0xff183152;
	/** 文字大小 */
	private float			titleSize;
	/** 标题大小 */
	private float			titleSizeSp;
	/** 标题的大小 */
	private int[]			titleSizeRect	= new int[2];
	/** 背景的圖片內邊距 */
	private int[]			titlePadding;
	/** 背景的圖片外邊距：即離除了自己所在的方塊邊缘位置 */
	private int[]			titleMargin;
	/** 标题的结果尺寸 */
	private int[]			titleFrameSize	= new int[2];
	/** 繪製內容的四周的間距 */
	private int[]			contentMargin;
	/**
	 * Corner radius of the title background's rounded rectangle, starting at 6 dip from init.
	 */
	private int				titleBgRandius;
	/**
	 * Width and height from the last measureDataSet call, or 0,0 when either came back 0;
	 * getContentSize hands out this same array.
	 */
	private int[]			contentSize		= new int[2];
	/**
	 * When true, onDrawTitle centers the text in the frame; otherwise the text starts at the left
	 * title padding.
	 */
	private boolean			drawTitleInCenter	= false;
	/**
	 * Strech makes onDrawBackground stretch getBackground() over the view; any other value goes
	 * through drawImageLoop.
	 */
	private EBgScelType		bgFillType		= EBgScelType.Repeat;
	/**
	 * Only setDataSource writes this, and it then calls onDataSourceChanged and requests a
	 * relayout.
	 */
	protected Object		dataSource;
	/**
	 * Shared by measuring, title drawing and subclass drawing, so each user sets the size, style
	 * and color it needs before using it.
	 */
	protected TextPaint		paint;
	/**
	 * Scratch rects reused on every draw by onDrawTitle; subclasses can reuse them too.
	 */
	protected Rect			drawRect		= new Rect();
	protected RectF			drawRectF		= new RectF();

	public GraphItemView(Context context) {
		super(context);
		init(context);
	}

	public GraphItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public GraphItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Invalidates only when visible; postInvalidate can be called from a non-UI thread.
	 */
	public void refresh() {
		if (getVisibility() == View.VISIBLE) {
			this.postInvalidate();
		}
	}

	private void init(Context context) {
		GraphicsToolkit.autoEnableViewAcceleration(this);
		paint = new TextPaint();
		paint.setAntiAlias(true);
		int contentPadding = GraphicsToolkit.dipToPix(context, 12);

		int titlePadding = GraphicsToolkit.dipToPix(context, 8);
		int contentMargin = GraphicsToolkit.dipToPix(context, 20);
		int contentMarginV = GraphicsToolkit.dipToPix(context, 10);
		// Stored as [left, top, right, bottom]: 20 dip horizontally and 10 dip vertically.
		this.contentMargin = new int[] { contentMargin, contentMarginV, contentMargin, contentMarginV };

		titleSizeSp = 16;
		// titleSizeSp keeps the sp value for getTitleSize(true), and titleSize holds the converted
		// size used for measuring and drawing.
		titleSize = GraphicsToolkit.getSpSize(context, titleSizeSp);
		titleBgRandius = GraphicsToolkit.dipToPix(context, 6);
		int leftPadding = GraphicsToolkit.dipToPix(context, 12);
		int tp = GraphicsToolkit.dipToPix(context, 4);
		// Title padding is 12 dip left and right and 4 dip top and bottom.
		this.titlePadding = new int[] { leftPadding, tp, leftPadding, tp };
		leftPadding = GraphicsToolkit.dipToPix(context, 12);
		// Title margin is 12 dip left and right, 8 dip on top and 0 at the bottom.
		titleMargin = new int[] { leftPadding, GraphicsToolkit.dipToPix(context, 8), leftPadding, 0 };
		// This runs inside the superclass constructor, so subclass field initializers run after it
		// and overwrite anything onInited assigns to those fields.
		onInited(context);
	}

	public void setBackgroundType(EBgScelType type) {
		this.bgFillType = type;
		if (getVisibility() == View.VISIBLE) {
			this.postInvalidate();
		}
	}

	/**
	 * 初始化完成時調用，子類在此進行自己的初始化
	 * 
	 * @param context
	 */
	protected abstract void onInited(Context context);

	protected abstract void onDataSourceChanged();

	/**
	 * 標題是否顯示在中心位置
	 * 
	 * @param center
	 */
	public void setTitleInCenter(boolean center) {
		this.drawTitleInCenter = center;
		this.requestLayout();
	}

	/**
	 * 獲取繪製標題的區域，作為容器等應對的時候，一般會考慮有padding
	 * 
	 * @return [left,top,right,bottom]
	 */
	public int[] getTitleRect(boolean margin) {
		// Returns a new [left, top, right, bottom] array measured from 0,0. It is all zeros until
		// a title frame has been measured. With margin, the rect reaches through both margins;
		// without margin, it is the frame alone, offset by the left and top margins. For example,
		// a frame of 200x30 with margins 12,8,12,0 gives [0,0,224,38] with margin and
		// [12,8,212,38] without.
		int startX = 0;
		int startY = 0;
		int[] result = new int[4];
		result[0] = startX;
		result[1] = startY;
		if (titleFrameSize[0] == 0 || titleFrameSize[1] == 0) {
			result[2] = startX;
			result[3] = startY;
		} else if (margin) {
			result[2] = startX + titleFrameSize[0] + titleMargin[0] + titleMargin[2];
			result[3] = startY + titleFrameSize[1] + titleMargin[1] + titleMargin[3];
		} else {
			result[0] += titleMargin[0];
			result[1] += titleMargin[1];
			result[2] = result[0] + titleFrameSize[0];
			result[3] = result[1] + titleFrameSize[1];
		}
		return result;
	}

	/**
	 * 表格區的大小
	 * 
	 * @return
	 */
	public int[] getContentSize() {
		// This is the live array, so callers see the next measure pass's values.
		return contentSize;
	}

	/**
	 * 标题
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		this.title = title;
		this.requestLayout();
	}

	/**
	 * 设置文字的大小：单位SP
	 * 
	 * @param size
	 */
	public void setTitleSize(int size) {
		titleSizeSp = size;
		titleSize = GraphicsToolkit.getSpSize(getContext(), size);
		// The paint is updated here too, but measureTitle sets the size again before each
		// measurement.
		paint.setTextSize(titleSize);
		this.requestLayout();
	}

	/**
	 * true returns the sp value and false returns the converted size.
	 */
	public float getTitleSize(boolean size) {
		return size ? titleSizeSp : titleSize;
	}

	/**
	 * 标题的颜色值
	 * 
	 * @param color
	 */
	public void setTitleColor(int color) {
		// Takes effect on the next draw; no invalidate is posted.
		titleColor = color;
	}

	/**
	 * 繪製內容的四周的間距
	 * 
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public void setContentMargin(int left, int top, int right, int bottom, boolean dip) {
		// Writes into the existing array, so arrays already taken from getContentMargin see the
		// new values; when dip is true each value goes through dipToPix first.
		Context context = getContext();
		if (dip) {
			contentMargin[0] = GraphicsToolkit.dipToPix(context, left);
			contentMargin[1] = GraphicsToolkit.dipToPix(context, top);
			contentMargin[2] = GraphicsToolkit.dipToPix(context, right);
			contentMargin[3] = GraphicsToolkit.dipToPix(context, bottom);
		} else {
			contentMargin[0] = left;
			contentMargin[1] = top;
			contentMargin[2] = right;
			contentMargin[3] = bottom;
		}
		this.requestLayout();
	}

	public int[] getContentMargin() {
		return contentMargin;
	}

	/**
	 * 繪製內容的實際位置
	 * 
	 * @return
	 */
	public int[] getContentRect() {
		// Content starts below the title rect's bottom plus the top content margin. For example, a
		// frame height of 30, top and bottom title margins of 0 and a top content margin of 10 give a
		// content top of 40.
		int[] result = getTitleRect(true);
		result[0] = this.getPaddingLeft() + contentMargin[0];
		result[1] = result[3] + contentMargin[1];
		// Width and height come from the last measure pass's contentSize.
		result[2] = result[0] + contentSize[0];
		result[3] = result[1] + contentSize[1];
		return result;
	}

	/**
	 * 標題的Padding值
	 * 
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public void setTitlePadding(int left, int top, int right, int bottom, boolean dip) {
		// Same dip handling as setContentMargin; the padding sits between the frame edge and the
		// title text.
		Context context = getContext();
		if (dip) {
			titlePadding[0] = GraphicsToolkit.dipToPix(context, left);
			titlePadding[1] = GraphicsToolkit.dipToPix(context, top);
			titlePadding[2] = GraphicsToolkit.dipToPix(context, right);
			titlePadding[3] = GraphicsToolkit.dipToPix(context, bottom);
		} else {
			titlePadding[0] = left;
			titlePadding[1] = top;
			titlePadding[2] = right;
			titlePadding[3] = bottom;
		}
		this.requestLayout();
	}

	public int[] getTitlePadding() {
		return titlePadding;
	}

	/**
	 * The title margin places the frame within the view and adds to the title block's height.
	 */
	public void setTitleMargin(int left, int top, int right, int bottom, boolean dip) {
		Context context = getContext();
		if (dip) {
			titleMargin[0] = GraphicsToolkit.dipToPix(context, left);
			titleMargin[1] = GraphicsToolkit.dipToPix(context, top);
			titleMargin[2] = GraphicsToolkit.dipToPix(context, right);
			titleMargin[3] = GraphicsToolkit.dipToPix(context, bottom);
		} else {
			titleMargin[0] = left;
			titleMargin[1] = top;
			titleMargin[2] = right;
			titleMargin[3] = bottom;
		}
		this.requestLayout();
	}

	public int[] getTitleMargin() {
		return titleMargin;
	}

	public String getTitle() {
		return title;
	}

	public void setDataSource(Object source) {
		this.dataSource = source;
		// onDataSourceChanged runs before requestLayout so the subclass can update whatever
		// measureDataSet reads in the coming pass.
		onDataSourceChanged();
		this.requestLayout();
	}

	public Object getDataSource() {
		return dataSource;
	}

	public void setTitleBackgroundColor(int argb) {
		this.titleBgColor = argb;
	}

	public void setTitleBackgroundRadius(int radius, boolean pix) {
		// pix true stores the radius as given and false converts it with dipToPix; no redraw is
		// requested.
		if (pix) {
			this.titleBgRandius = radius;
		} else {
			this.titleBgRandius = GraphicsToolkit.dipToPix(getContext(), radius);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int[] size = measureTitle(width, height, widthMode, heightMode, widthMeasureSpec, heightMeasureSpec);
		int finalWidth = 0;
		int finalHeight = 0;
		// The frame width is the text width plus the left and right padding; it is replaced by the
		// full width at the end.
		titleFrameSize[0] = size[0] + titlePadding[0] + titlePadding[2];
		// An empty title measures 0 wide, which zeroes the frame so getTitleRect and onDrawTitle
		// skip the title.
		if (size == null || size[0] == 0) {
			titleFrameSize[0] = 0;
			titleFrameSize[1] = 0;
		} else {
			titleSizeRect[0] = size[0];
			titleSizeRect[1] = size[1];
			titleFrameSize[1] = titleSizeRect[1] + titlePadding[1] + titlePadding[3];
		}
		// The title block counts with its margins, and finalHeight starts from that block.
		int w = titleFrameSize[0] + titleMargin[0] + titleMargin[2];
		int h = titleFrameSize[1] + titleMargin[1] + titleMargin[3];
		if (finalWidth < w) {
			finalWidth = w;
		}
		if (finalHeight < h) {
			finalHeight = h;
		}
		size = measureDataSet(width, height, widthMode, heightMode, widthMeasureSpec, heightMeasureSpec);
		// A zero dimension from the subclass adds neither width nor height for the content.
		if (size[0] == 0 || size[1] == 0) {
			contentSize[0] = 0;
			contentSize[1] = 0;
		} else {
			contentSize[0] = size[0];
			contentSize[1] = size[1];
			w = contentSize[0] + contentMargin[0] + contentMargin[2];
			h = contentSize[1] + contentMargin[1] + contentMargin[3];
			if (finalWidth < w) {
				finalWidth = w;
			}
			// Heights stack while widths take the larger value. For example, a title block of
			// 224x38 and content of 300x200 with margins 20,10,20,10 give a width of 340 and a
			// height of 38+220=258 before clamping.
			finalHeight += h;
		}
		finalWidth = getFinalSize(finalWidth, width, widthMode);
		finalHeight = getFinalSize(finalHeight, height, heightMode);
		// 按照最終寬進行計算
		titleFrameSize[0] = finalWidth - titleMargin[0] - titleMargin[2];
		// From here the frame spans the measured width minus the title margins, and titleSizeRect
		// still holds the text width used for centering. With no title the frame height stays 0,
		// so nothing is drawn.
		setMeasuredDimension(finalWidth, finalHeight);
	}

	protected int getFinalSize(int computeSize, int measureSize, int mode) {
		// AT_MOST caps the value at the spec size, EXACTLY takes the spec size outright, and
		// UNSPECIFIED keeps the computed value. For example, 400 under AT_MOST 320 gives 320,
		// while 200 gives 200.
		int result = computeSize;
		if (mode == MeasureSpec.AT_MOST) {
			if (computeSize > measureSize) {
				result = measureSize;
			}
		} else if (mode == MeasureSpec.EXACTLY) {
			result = measureSize;
		}
		return result;
	}

	/**
	 * 閉合繪製表格，未指定自身的大小的，使用內容自身計算而來
	 * 
	 * @param width
	 *            最大可能寬度
	 * @param height
	 *            最大可能高度
	 * @return 說明背景圖的出現尺寸，如果沒有，需要返回0,0
	 */
	protected abstract int[] measureDataSet(int width, int height, int widthMode, int heightMode, int widthMeasureSpec,
			int heightMeasureSpec);

	protected int[] measureTitle(int width, int height, int widthMode, int heightMode, int widthMeasureSpec,
			int heightMeasureSpec) {
		int[] result = new int[2];
		// The text size is set before measuring because the shared paint may still hold a
		// subclass's settings.
		paint.setTextSize(titleSize);
		int tw = (int) GraphicsToolkit.getExactlyTextWidth(paint, title);
		// A zero width returns 0,0, which onMeasure treats as no title.
		if (tw == 0) {
			return result;
		}
		result[0] = tw;
		result[1] = GraphicsToolkit.getTextHeight(paint);
		return result;
	}

	@Override
	public void draw(Canvas canvas) {
		Rect rect = new Rect();
		canvas.getClipBounds(rect);
		// Restores an opaque fill on the shared paint before any drawing step.
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		paint.setAlpha(255);
		int w = this.getWidth();
		int h = this.getHeight();
		onDrawBackground(canvas);
		// pos[1] is the title block's height, or 0 with no title, so the content starts below it
		// plus the top content margin and ends at the view size minus the right and bottom
		// margins.
		int[] pos = onDrawTitle(canvas);
		onDrawDataSource(canvas, contentMargin[0], pos[1] + contentMargin[1], w - contentMargin[2], h
				- contentMargin[3]);
	}

	/**
	 * 繪製背景
	 */
	protected void onDrawBackground(Canvas canvas) {
		int w = this.getWidth();
		int h = this.getHeight();
		Drawable bg = getBackground();
		// Without a background drawable nothing is painted.
		if (bg == null) {
			return;
		}
		if (bgFillType == EBgScelType.Strech) {
			bg.setBounds(0, 0, w, h);
			bg.draw(canvas);
		} else {
			GraphicsToolkit.drawImageLoop(canvas, bg, 0, 0, w, h);
		}
	}

	/**
	 * 绘制标题
	 */
	protected int[] onDrawTitle(Canvas canvas) {
		// reset clears whatever earlier drawing left on the shared paint.
		paint.reset();
		paint.setAntiAlias(true);
		int[] result;
		if (titleFrameSize[0] == 0 || titleFrameSize[1] == 0) {
			result = new int[2];
		} else {
			int x = titleMargin[0];
			int y = titleMargin[1];
			paint.setColor(titleBgColor);
			drawRectF.set(x, y, x + titleFrameSize[0], y + titleFrameSize[1]);
			canvas.drawRoundRect(drawRectF, titleBgRandius, titleBgRandius, paint);
			paint.setTextSize(titleSize);
			paint.setColor(titleColor);
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(0);
			int posY = GraphicsToolkit.getTextYCenterDrawPosition(paint, y, y + titleFrameSize[1]);
			// The clip keeps long text inside the frame, and restore removes it before the content
			// is drawn.
			canvas.save();
			drawRect.set(x, y, x + titleFrameSize[0], y + titleFrameSize[1]);
			canvas.clipRect(drawRect);
			int posX;
			if (drawTitleInCenter) {
				// Centers the text by halving the free width; a frame of 200 with text of 120
				// gives x+40. A position left of the padding snaps to the padding, and text that
				// would still cross the right padding is drawn through drawTextInArea between the
				// padding edges.
				posX = x + ((titleFrameSize[0] - titleSizeRect[0]) >> 1);
				int left = x + titlePadding[0];
				int right = x + titleFrameSize[0] - titlePadding[2];
				if (posX < left) {
					posX = left;
				}
				paint.setTextAlign(Paint.Align.LEFT);
				if ((posX + titleSizeRect[0]) > right) {
					GraphicsToolkit.drawTextInArea(title, left, right, posY, canvas, paint);
				} else {
					canvas.drawText(title, posX, posY, paint);
				}
			} else {
				paint.setTextAlign(Paint.Align.LEFT);
				posX = x + titlePadding[0];
				canvas.drawText(title, posX, posY, paint);
			}
			canvas.restore();
			result = new int[2];
			// Only index 1 is set, to the frame height plus the vertical margins; index 0 stays 0.
			result[1] = titleFrameSize[1] + titleMargin[1] + titleMargin[3];
		}
		return result;
	}

	/**
	 * 繪製表格內容
	 * 
	 * @param canvas
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	protected abstract void onDrawDataSource(Canvas canvas, int left, int top, int right, int bottom);

	public static enum EBgScelType {
		Repeat, Strech
	}
}
