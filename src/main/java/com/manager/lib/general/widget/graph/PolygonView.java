/*
 * Draws a line chart of a point series inside a GraphItemView and shows a value bubble for a
 * tapped point. measureDataSet picks the y-axis increment, tick count and tick height.
 * computeCoord derives the origin and the point spacing before each draw. onDrawDataSource then
 * draws the y labels, the sampled x labels and vertical lines, the polyline and the point dots. A
 * tap below the title area selects the nearest point, and drawInfo draws a bubble with its value
 * and two percentage comparisons against earlier points. When a point is already selected, a new
 * tap starts a 500 ms Animator that slides the bubble's x toward the new point while
 * computeDrawInfoY interpolates its y.
 */
package com.manager.lib.general.widget.graph;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.lib.Logger;
import com.lib.toolkit.Graphics.GraphicsToolkit;
import com.lib.util.Util;
import com.manager.lib.general.Data.graph.FytDrawPoly;
import com.manager.lib.general.Data.graph.PointValue;
import com.manager.lib.general.widget.GraphItemView;
import com.manager.lib.toolkit.Graphics.ArrowRoundRectDrawer;

public class PolygonView extends GraphItemView {

	/**
	 * When true, computeDrawInfoY interpolates the bubble's y between the two points that bracket
	 * the bubble's current x. When false, it interpolates between the previously and the newly
	 * selected point.
	 */
	protected boolean computeCurrentYExactly = false;
	/**
	 * When false, points whose y1 is not above zero get no dot, and the line runs straight from
	 * the preceding positive point to the next positive one.
	 */
	private boolean drawWhenYZero = true;

	public void enableDrawWhenYZero(boolean draw) {
		// Returns early when nothing changes, so refresh runs only on a real change.
		if (drawWhenYZero == draw)
			return;

		drawWhenYZero = draw;
		refresh();
	}

	{
		// Instance initializer. It runs after the superclass constructor and before each
		// constructor body, so the values that initColor sets replace the lineColor and pointColor
		// given here.
		textColor_vertical = 0xff999999;
		textColor_horizontal = 0xff999999;
		baseLineColor = 0xff999999;

		lineColor = 0xff78a22f;
		pointColor = 0xff78a22f;
	}

	public PolygonView(Context context) {
		super(context);
		initColor();
	}

	public PolygonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initColor();
	}

	public PolygonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initColor();
	}

	/**
	 * Called by all three constructors, so every instance starts with these line and point
	 * colours.
	 */
	private void initColor() {
		lineColor = 0xffe88787;
		pointColor = 0xffe88787;
	}

	private int textColor_vertical;// 纵向文字颜色
	private int textColor_horizontal;// 横向文字颜色
	private int baseLineColor;// 基准线颜色

	private int lineColor;// 点线颜色
	private int pointColor;// 点颜色

	private int baseLineWidth_horizontal;// 基准线线宽(px)
	private int baseLineWidth_Vertical;// 基准线线宽(px)
	private int lineWidth;// 点线线宽(px)
	private int pointRadius;// 点半径(px)
	private int infoTextSize_Compare_Value;// 信息文字大小
	private int infoTextColor_Compare_Title = 0xeeffffff;// 信息文字颜色
	private int infoTextColor_Compare_Positive = -1548019;
	private int infoTextColor_Compare_Nagative = -7012608;
	private int compareTextDistance;// 比较文本间距
	private int[] infoTitlePadding;// 信息标题Padding [left,top,right,bottom]单位px
	private int[] infoValuePadding;// 信息内容Padding
	private int verticalMarginTop;// 纵向顶部空余宽度(px)
	private int verticalTextDistance;// 纵向文字间距(px)
	private int horizontalTextDistance;// 横向文字间距(px)
	/**
	 * Recomputed by computeCoord on every draw, so any value set earlier is overwritten.
	 */
	private int distance_horizontal;// 横向第一个点的距离(横向间距) px,最终值(变动值)
	/**
	 * Set only in measureDataSet. It is the pixel step between y-axis labels.
	 */
	private int distance_vertical;// 一个刻度所占的高度 px,最终值(变动值)
	private int distance_vertical_min;
	private int infoTextSize_Price;// 信息-价格文字大小
	private int infotTextColor_Price = 0xeeffffff;// 信息-价格文字颜色
	private int infotText_Shadow_Radius;
	private int infotText_Shadow_Dx;
	private int infotText_Shadow_Dy;
	private int infoTextColor_Shadow = 0xee000000;

	private int textSizeSp;// 字体大小(sp)
	private int textSize;// 字体大小px
	private int messageTextSize;
	private int messageTextColor = 0xffb8cdea;// 消息文字颜色

	private int lineHeight;// 信息框分隔线高度(px)
	private int[] infoTextMargin;// 用于框内文本的, 即text内容上下左右的margin(px)
	private ArrowRoundRectDrawer arrowDrawer;
	/**
	 * Overwritten in measureDataSet by getVerticalIncreatementValue. An explicitUnit above zero
	 * takes priority there.
	 */
	private int unit = -1;// 纵向坐标每个刻度的单位值最大单位值, -1表示自适应
	private int explicitUnit = -1;
	/**
	 * Number of y ticks. Labels run from 0 up to unit * yUnitNumber, so yUnitNumber + 1 labels are
	 * drawn.
	 */
	private int yUnitNumber = 0;// 纵向坐标刻度个数, 最大刻度数

	/**
	 * Pixel origin of the plot (x of the first shown point, y of the zero baseline), computed by
	 * computeCoord.
	 */
	private int startCoordX = 0;// 坐标原点 x ,最终值(变动值)
	private int startCoordY = 0;// 坐标原点 y ,最终值(变动值)

	/**
	 * The counter k in onDrawDataSource wraps at this value, so a vertical line and an x label are
	 * drawn at every n-th shown point, starting with the first one.
	 */
	private int horizontalSampleCount = 2;// 横坐标取样距离,每隔n个点取为标识
	private int xStringClipStart = 0;// 横向标识紧的开始位置
	private int xStringClipEnd = 0;// 横向标识紧的结束位置(0表示不用)

	/**
	 * Only the last n points are shown. A value below 1 shows the whole series.
	 */
	private int fromLastPointCount = 13;// 点的个数/最后n个点, 最终值(变动值)

	/**
	 * Index of the selected point, or -1 when no point is selected.
	 */
	private int lastPressedPointIndex = -1;
	/**
	 * Previous selection. On the first tap it is set equal to the new selection, which makes the
	 * interpolation width zero.
	 */
	private int beforeLastPressedPointIndex = -1;
	/**
	 * Current pixel x of the bubble. The Animator moves it, and other code snaps it to a point's
	 * x.
	 */
	private int currentInfoX = -1;
	private boolean enbleShowNotice = false;
	private Animator animator;

	/**
	 * Bubble x at the moment the slide animation starts.
	 */
	private int animationStartX = -1;

	@Override
	protected void onInited(Context context) {
		textSizeSp = 15;
		textSize = GraphicsToolkit.getFontSizeSp(textSizeSp);
		messageTextSize = GraphicsToolkit.getFontSizeSp(17);
		baseLineWidth_horizontal = GraphicsToolkit.dipToPix(context, 1);
		baseLineWidth_Vertical = baseLineWidth_horizontal;
		lineWidth = GraphicsToolkit.dipToPix(context, 2);
		pointRadius = GraphicsToolkit.dipToPix(context, 4);
		verticalMarginTop = GraphicsToolkit.dipToPix(context, 80);
		distance_vertical_min = GraphicsToolkit.dipToPix(context, 15);
		distance_horizontal = GraphicsToolkit.dipToPix(context, 100);
		verticalTextDistance = GraphicsToolkit.dipToPix(context, 15);
		horizontalTextDistance = GraphicsToolkit.dipToPix(context, 3);
		infoTextSize_Price = GraphicsToolkit.dipToPix(context, 17);
		infotText_Shadow_Radius = GraphicsToolkit.dipToPix(context, 1);
		infotText_Shadow_Dx = 0;
		infotText_Shadow_Dy = GraphicsToolkit.dipToPix(context, -1);
		infoTextSize_Compare_Value = GraphicsToolkit.getFontSizeSp(15);
		compareTextDistance = GraphicsToolkit.getFontSizeSp(15);
		lineHeight = GraphicsToolkit.dipToPix(context, 1);
		infoTextMargin = new int[] { GraphicsToolkit.getFontSizeSp(15), GraphicsToolkit.getFontSizeSp(15) };
		infoTitlePadding = new int[] { GraphicsToolkit.getFontSizeSp(6), 0,
				GraphicsToolkit.getFontSizeSp(6), GraphicsToolkit.getFontSizeSp(10) };
		infoValuePadding = new int[] { GraphicsToolkit.getFontSizeSp(3),
				GraphicsToolkit.getFontSizeSp(10), GraphicsToolkit.getFontSizeSp(3), 0 };

		int[] margin = getContentMargin();
		// Sets the left and top entries of the content margin to 10dp.
		margin[0] = margin[1] = GraphicsToolkit.dipToPix(context, 10);

		this.arrowDrawer = new ArrowRoundRectDrawer(context);
		arrowDrawer.setLinearColor(new int[] { 0xdd5681a6, 0xdd2d5d85 },
				new float[] { 0, 1 });
		arrowDrawer.frameColor = 0xff183356;

		// Keeps the arrow offset at twice the point radius. setPointRadius recomputes it the same
		// way.
		this.arrowDrawer.arrowDistance = this.pointRadius << 1;
	}

	public void enableMoveBubbleExactly(boolean enable) {
		// Does not invalidate, so the setting takes effect at the next draw.
		this.computeCurrentYExactly = enable;
	}

	/**
	 * 显示动画的主时间类, 动画暂时没有设计暂停机制.
	 */
	@SuppressLint("NewApi")
	class Animator extends Animation {

		/**
		 * Uses the Animation(Context, AttributeSet) constructor with no attributes.
		 */
		public Animator() {
			super(getContext(), null);
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			// Ignores frames from an Animator that is no longer current, for example one replaced
			// by a newer tap or cancelled by stopInfoAnimation.
			if (animator != this)
				return;

			// Moves the bubble x from animationStartX toward the selected point's x by the
			// interpolated fraction. For a start of 100, a target of 300 and a fraction of 0.25,
			// currentInfoX becomes 150.
			int xDiff = getPointXCoord(lastPressedPointIndex) - animationStartX;
			int diffX = (int) (xDiff * interpolatedTime);
			currentInfoX = animationStartX + diffX;
			postInvalidate();

			super.applyTransformation(interpolatedTime, t);
		}

		@Override
		public boolean getTransformation(long currentTime, Transformation outTransformation) {
			// Returning false for a stale Animator ends that animation on this view.
			if (animator != this)
				return false;

			return super.getTransformation(currentTime, outTransformation);
		}
	}

	public void setLastValidPointCount(int count) {
		// Does not request layout, so the tick values stay as they are. Point spacing is
		// recomputed by computeCoord on the next draw.
		this.fromLastPointCount = count;
		if (getVisibility() == VISIBLE)
			postInvalidate();
	}

	public void setInfoTitleTextSize(int textSize) {
		this.infoTextSize_Price = GraphicsToolkit.getFontSizeSp(textSize);
		if (getVisibility() == VISIBLE)
			postInvalidate();
	}

	/**
	 * 启用显示指定点的细节, 默认为false
	 * 
	 * @param enable
	 */
	public void enableShowInfo(boolean enable) {
		// Does not invalidate. The bubble appears or disappears at the next draw.
		this.enbleShowNotice = enable;
	}

	public boolean isInfoEnabled() {
		return this.enbleShowNotice;
	}

	public void setCompareValueTextSize(int textSize) {
		this.infoTextSize_Compare_Value = GraphicsToolkit.getFontSizeSp(textSize);
		if (getVisibility() == VISIBLE)
			postInvalidate();
	}

	public void setCompareValueTileColor(int color) {
		this.infoTextColor_Compare_Title = color;
		if (getVisibility() == VISIBLE)
			postInvalidate();
	}

	public void setInfoShadowLayer(int color, int radius, int dx, int dy, boolean isDip) {
		this.infoTextColor_Shadow = color;
		// When isDip is true, the radius and both offsets are converted from dp to pixels. The
		// colour is used as given.
		if (isDip) {
			Context ctx = getContext();
			radius = GraphicsToolkit.dipToPix(ctx, radius);
			dx = GraphicsToolkit.dipToPix(ctx, dx);
			dy = GraphicsToolkit.dipToPix(ctx, dy);
		}
		this.infotText_Shadow_Radius = radius;
		this.infotText_Shadow_Dx = dx;
		this.infotText_Shadow_Dy = dy;

		if (getVisibility() == VISIBLE)
			postInvalidate();
	}

	public void setCompareValueTextColor(int color, boolean isComparePositive) {
		if (isComparePositive) {
			this.infoTextColor_Compare_Positive = color;
		} else {
			this.infoTextColor_Compare_Nagative = color;
		}
		if (getVisibility() == VISIBLE)
			postInvalidate();
	}

	/**
	 * 设置字体大小(尺寸使用指定密度像素)
	 * 
	 * @param sp
	 *            字体大小,sp为密度像素
	 */
	public void setTextSize(int sp) {
		this.textSizeSp = sp;
		this.textSize = GraphicsToolkit.getFontSizeSp(sp);
		// Requests layout because the text size feeds the height calculation in measureDataSet and
		// the origin in computeCoord.
		requestLayout();
	}

	public void setUnit(int unit) {
		this.unit = unit;
		// A positive value fixes the y increment. A value of zero or below makes
		// getVerticalIncreatementValue choose one automatically at the next measure.
		this.explicitUnit = unit;
		requestLayout();
	}

	/**
	 * 设置横坐标文字的剪切截止范围
	 * 
	 * @param start
	 *            开始位置, 若小于0则设置为0
	 * @param end
	 *            结束位置, 若设置为大于start 则表示横坐标文字将显示到end; 若设置为0表示不用此参数,，不截止;
	 *            若设置大于0且小于start则报错
	 */
	public void setXTextClipIndex(int start, int end) {
		// The check uses the raw arguments before clamping. (3, 0) is accepted with no end clip,
		// (3, 2) throws, and (-2, -5) also throws because -5 < -2 and is not 0.
		if (end < start && end != 0) {
			throw new IllegalArgumentException("can not setXTextClipIndex, param end must bigger than start");
		}

		if (start < 0) {
			this.xStringClipStart = 0;
		} else {
			this.xStringClipStart = start;
		}

		if (end < 0) {
			this.xStringClipEnd = 0;
		} else {
			this.xStringClipEnd = end;
		}

		if (getVisibility() == VISIBLE)
			postInvalidate();
	}

	/**
	 * 获取指定类型的AxisLabel 字体大小
	 * 
	 * @param inSP
	 *            指定sp or px
	 * @return 字体大小,当inSP=true,sp为密度像素;false,px
	 */
	public int getTextSize(boolean inSP) {
		// Returns the sp value when inSP is true, otherwise the pixel value.
		return inSP ? this.textSizeSp : this.textSize;
	}

	/**
	 * 设置横向每隔几个点显示一个文字
	 * 
	 * @param distance
	 */
	public void setHorizontalSampleDistance(int distance) {
		// Values of zero or below are ignored, but the view is still invalidated.
		if (distance > 0) {
			this.horizontalSampleCount = distance;
		}
		if (getVisibility() == VISIBLE) {
			postInvalidate();
		}
	}

	/**
	 * 设置消息文本尺寸
	 * 
	 * @param px
	 */
	public void setMessageTextSize(int px) {
		this.messageTextSize = px;
		if (getVisibility() == VISIBLE)
			postInvalidate();
	}

	/**
	 * 设置消息文本颜色
	 * 
	 * @param color
	 */
	public void setMessageTextColor(int color) {
		this.messageTextColor = color;
		if (getVisibility() == VISIBLE)
			postInvalidate();
	}

	/**
	 * 设置基准线线宽
	 * 
	 * @param x
	 *            轴线宽度
	 * @param y
	 *            轴线宽度
	 * @param scaledDensity
	 *            参数是否采用密度无关像素
	 */
	public void setBaseLineWidth(int x, int y, boolean scaledDensity) {
		if (scaledDensity) {
			Context ctx = getContext();
			this.baseLineWidth_horizontal = GraphicsToolkit.dipToPix(ctx, x);
			this.baseLineWidth_Vertical = GraphicsToolkit.dipToPix(ctx, y);
		} else {
			this.baseLineWidth_horizontal = x;
			this.baseLineWidth_Vertical = y;
		}
		if (getVisibility() == VISIBLE)
			postInvalidate();
	}

	/**
	 * 获取基准线线宽
	 * 
	 * @return [垂直宽度,水平宽度]
	 */
	public int[] getBaseLineWidth() {
		// The vertical width comes first, then the horizontal width.
		return new int[] { this.baseLineWidth_Vertical, this.baseLineWidth_horizontal };
	}

	/**
	 * 设置点线线宽
	 * 
	 * @param width
	 *            线宽
	 * @param scaledDensity
	 *            参数是否采用密度无关像素
	 */
	public void setLineWidth(int width, boolean scaledDensity) {
		if (scaledDensity) {
			this.lineWidth = GraphicsToolkit.dipToPix(getContext(), width);
		} else {
			this.lineWidth = width;
		}
		if (getVisibility() == VISIBLE)
			postInvalidate();
	}

	public int getLineWidth() {
		return this.lineWidth;
	}

	/**
	 * 设置点半径 <br>
	 * 
	 * @param radius
	 *            点半径
	 * @param scaledDensity
	 *            参数是否采用密度无关像素
	 */
	public void setPointRadius(int radius, boolean scaledDensity) {
		if (scaledDensity) {
			this.pointRadius = GraphicsToolkit.dipToPix(getContext(), radius);
		} else {
			this.pointRadius = radius;
		}
		// Keeps the bubble arrow offset tied to the new radius.
		this.arrowDrawer.arrowDistance = this.pointRadius << 1;

		if (getVisibility() == VISIBLE)
			postInvalidate();
	}

	/**
	 * 获取点半径
	 * 
	 * @return
	 */
	public int getPointRadius() {
		return this.pointRadius;
	}

	/**
	 * 设置默认文字颜色
	 * 
	 * @param color_horizontal
	 *            横向文字颜色
	 * @param color_vertical
	 *            纵向文字颜色
	 */
	public void setTextColor(int color_horizontal, int color_vertical) {
		this.textColor_horizontal = color_horizontal;
		this.textColor_vertical = color_vertical;

		if (getVisibility() == VISIBLE)
			postInvalidate();
	}

	/**
	 * 设置基准线颜色
	 * 
	 * @param color
	 *            颜色
	 */
	public void setBaseLineColor(int color) {
		this.baseLineColor = color;

		if (getVisibility() == VISIBLE)
			postInvalidate();
	}

	/**
	 * 设置数据点相关的颜色
	 * 
	 * @param lineColor
	 *            线颜色
	 * @param pointColor
	 *            点颜色
	 */
	public void setLineAndPointColor(int lineColor, int pointColor) {
		this.lineColor = lineColor;
		this.pointColor = pointColor;

		if (getVisibility() == VISIBLE)
			postInvalidate();
	}

	@Override
	protected void onDrawDataSource(Canvas canvas, int contentLeft, int contentTop, int contentRight,
			int contentBottom) {
		// Without a data source nothing is drawn.
		FytDrawPoly dps = (FytDrawPoly) this.dataSource;
		if (dps == null) {
			return;
		}

		Rect draw_Rect = new Rect();
		draw_Rect.set(contentLeft, contentTop, contentRight, contentBottom);
		if (dps.isEmpty()) {
			// For an empty series, only the optional message is drawn, wrapped across lines and
			// centred in the content rectangle.
			if (dps.message != null && dps.message.length() > 0) {
				if (dps.isEmpty()) {
					if (dps.message != null && dps.message.length() > 0) {
						this.paint.setTextSize(this.messageTextSize);
						this.paint.setColor(this.messageTextColor);
						GraphicsToolkit.DrawTextMultyLine(dps.message, canvas, paint, draw_Rect, true, true);
					}
				}
			}
		} else {
			// Non-empty path: y labels, sampled x labels and vertical lines, the polyline, the
			// dots and finally the bubble.
			int maxV = dps.count();
			int startX = startCoordX;
			int startY = startCoordY;

			Paint p = paint;
			p.setColor(textColor_vertical);
			p.setTextSize(textSize);

			// Labels are drawn at the content's left edge, starting at the baseline and rising by
			// distance_vertical per tick. With unit 20 and yUnitNumber 5 they read 0, 20, 40, 60,
			// 80, 100.
			for (int i = 0, labelY = startY; i <= yUnitNumber; i++, labelY -= distance_vertical) {
				canvas.drawText(Long.toString(unit * i), contentLeft, labelY, p);
			}

			int k = 0;
			Path drawPath = new Path();
			Path hotPointsPath = new Path();
			hotPointsPath.reset();
			RectF hotPoint = new RectF();

			// Only the window from getStartPointIndex is drawn, at most fromLastPointCount points.
			// A count below 1 means the whole series.
			int startIndex = getStartPointIndex();
			int displayCount = fromLastPointCount;
			if (displayCount < 1)
				displayCount = maxV;
			PointValue tempPtV, lastPtV = null, lastAddPtV = null;
			boolean pathStarted = false;
			for (int i = startIndex, showCount = 0; i < maxV && showCount < displayCount; i++, showCount++) {
				tempPtV = dps.getPointAt(i);
				// k is 0 on the first shown point and then on every horizontalSampleCount-th
				// point. Only those points get a vertical line from contentTop to the baseline and
				// an x label.
				if (k == 0) {
					// 绘制竖线
					p.setStyle(Paint.Style.FILL);
					p.setColor(baseLineColor);
					p.setStrokeWidth(this.baseLineWidth_Vertical);
					int temp = startX;
					canvas.drawLine(temp, contentTop, temp, startCoordY, p);

					p.setTextAlign(Paint.Align.CENTER);
					p.setTextSize(textSize);
					p.setColor(textColor_horizontal);
					String str = tempPtV.x;
					if (str != null) {
						int strlen = str.length();
						if (strlen > 0) {
							// The end clip is applied first and the start clip second. "ABCDEFG"
							// with start 2 and end 5 becomes "ABCDE" and then "CDE". Each clip is
							// skipped when its index is not inside the current string.
							if ((this.xStringClipEnd != 0) && (this.xStringClipEnd < strlen)) {
								str = str.substring(0, this.xStringClipEnd);
								strlen = str.length();
							}

							if ((this.xStringClipStart != 0) && (this.xStringClipStart < strlen)) {
								str = str.substring(this.xStringClipStart);
								strlen = str.length();
							}

							if (strlen > 0) {
								// The label is centred vertically between just below the baseline
								// and contentBottom.
								int drawY = GraphicsToolkit.getTextYCenterDrawPosition(p, startY
										+ horizontalTextDistance, contentBottom);
								canvas.drawText(str, temp, drawY, p);
							}
						}
					}

				}

				int drawY;
				drawY = getPointYCoord(tempPtV.y1);
				// The first shown point only begins the path and never gets a dot. When
				// drawWhenYZero is off, a value of zero or below does not start the path there.
				if (i == startIndex) {
					if (tempPtV.y1 > 0 || this.drawWhenYZero) {
						drawPath.moveTo(startX, drawY);
						pathStarted = true;
					}
				} else {
					if (this.drawWhenYZero) {
						// Here every later point is joined and gets a dot, whatever its value.
						drawPath.lineTo(startX, drawY);
						hotPoint
								.set(startX - pointRadius, drawY - pointRadius, startX + pointRadius, drawY
										+ pointRadius);
						hotPointsPath.addOval(hotPoint, Path.Direction.CW);
					} else {
						if (tempPtV.y1 > 0) {
							// When the first shown value was zero or below, the first positive
							// point starts the path.
							if (!pathStarted) {
								drawPath.moveTo(startX, drawY);
								pathStarted = true;
							}
							// A positive point joins the line if the previous point was positive
							// or a gap was just skipped. lastAddPtV records that a gap happened
							// and is cleared once the line bridges it.
							if (lastPtV != null && lastPtV.y1 > 0) {
								drawPath.lineTo(startX, drawY);
							} else if (lastAddPtV != null) {
								drawPath.lineTo(startX, drawY);
								lastAddPtV = null;
							} else {
								drawPath.moveTo(startX, drawY);
							}
							hotPoint.set(startX - pointRadius, drawY - pointRadius, startX + pointRadius, drawY
									+ pointRadius);
							hotPointsPath.addOval(hotPoint, Path.Direction.CW);
						} else {
							// A non-positive point adds nothing to the path. It only marks the
							// start of a gap once.
							if (lastAddPtV == null) {
								lastAddPtV = lastPtV;
							}
						}
					}
				}

				// Each shown point moves one spacing to the right, and k wraps so labels repeat
				// every horizontalSampleCount points.
				startX = startX + distance_horizontal;
				k++;
				if (k == horizontalSampleCount) {
					k = 0;
				}
				lastPtV = tempPtV;
			}

			// The line is stroked first and the dots are filled afterwards, so the dots sit on top
			// of the line.
			p.setStyle(Paint.Style.STROKE);
			p.setStrokeWidth(lineWidth);
			p.setColor(lineColor);
			canvas.drawPath(drawPath, p);

			p.setStyle(Paint.Style.FILL);
			p.setColor(pointColor);
			canvas.drawPath(hotPointsPath, p);

			// The bubble is drawn last, so it covers the chart.
			drawInfo(canvas);
		}
	}

	/**
	 * 返回当前TrendData的起始点index
	 * 
	 * @return 起始点index, 当给定dataset为null或空或{@link #fromLastPointCount}无效时返回0
	 */
	private int getStartPointIndex() {
		// Start of the shown window. For 20 points and fromLastPointCount 13 it returns 7; for 5
		// points it returns 0.
		if (this.fromLastPointCount <= 0)
			return 0;

		FytDrawPoly dps = (FytDrawPoly) this.dataSource;
		if (dps == null)
			return 0;

		final int dataSetSize = dps.count();
		if (dataSetSize < 1)
			return 0;

		final int biggerSize = dataSetSize - this.fromLastPointCount;
		return biggerSize > 0 ? biggerSize : 0;
	}

	private int getPointYCoord(float y1) {
		int[] titleRect = getTitleRect(true);
		// The plot height runs from the baseline up to verticalMarginTop below the title's bottom
		// edge. The maximum tick value, unit * yUnitNumber, maps to that top.
		int maxHeight = (startCoordY - titleRect[3]) - verticalMarginTop;
		// Float division. With baseline 500, title bottom 50 and margin 80 the plot is 370 px
		// tall, so y1 = 40 against a maximum of 100 gives 500 - 0.4 * 370 = 352.
		return (int) (startCoordY - y1 / getMaxYValue() * maxHeight);
	}

	/**
	 * Returns -1 when there is no data, the index is out of range, or the point is null.
	 */
	private int getPointYCoord(int index) {
		FytDrawPoly dps = (FytDrawPoly) this.dataSource;
		if ((dps == null) || dps.isEmpty()) {
			return -1;
		}

		if ((index < 0) || (index >= dps.count())) {
			return -1;
		}

		PointValue ptv = dps.getPointAt(index);
		if (ptv == null)
			return -1;

		return getPointYCoord(ptv.y1);
	}

	private long getMaxYValue() {
		return (yUnitNumber * unit);
	}

	/**
	 * The x position is measured from the start of the shown window. With startCoordX 60, spacing
	 * 40 and startIndex 7, index 9 gives 140 and index 5 gives -20, left of the origin. A negative
	 * index returns the origin.
	 */
	private int getPointXCoord(int index) {
		if (index < 0) {
			return startCoordX;
		}

		FytDrawPoly dps = (FytDrawPoly) this.dataSource;
		if ((dps == null) || dps.isEmpty()) {
			return startCoordX;
		}

		if (fromLastPointCount <= 0) {
			return startCoordX + this.distance_horizontal * index;
		} else {
			int startIndex = getStartPointIndex();
			if (index >= startIndex) {
				return startCoordX + this.distance_horizontal * (index - startIndex);
			} else {
				return startCoordX - this.distance_horizontal * (startIndex - index);
			}
		}
	}

	@Override
	protected int[] measureDataSet(int suggestedWidth, int widthSpecSize, int suggestedHeight, int heightSpecSize,
			int widthSpecMode, int heightSpecMode) {
		// A new measure clears the selection, because tick values and spacing may change.
		lastPressedPointIndex = beforeLastPressedPointIndex = -1;
		int[] margin = getContentMargin();
		// 以view的全部宽度减去marginLeft和marginRight作为图表显示区域的宽度
		int suggestViewWidth = suggestedWidth - margin[0] - margin[2];

		DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
		int suggestViewHeight = 0;
		// In landscape the height is 0.6 of the width minus the title height, capped at the screen
		// height. In portrait it is 0.75 of the width plus the top and bottom margins.
		if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
			// 横屏,屏幕高度固定
			int[] titleRect = getTitleRect(true);
			int sugHeight = (int) (suggestedWidth * 0.6f);
			sugHeight -= (titleRect[3] - titleRect[1]);
			suggestViewHeight = sugHeight > displayMetrics.heightPixels ? displayMetrics.heightPixels : sugHeight;
		} else {
			// 竖屏, 高度为宽度的3/4加上下边界
			suggestViewHeight = (int) (suggestedWidth * 0.75f) + margin[1] + margin[3];
		}

		FytDrawPoly dps = (FytDrawPoly) this.dataSource;
		if ((dps != null) && (!dps.isEmpty())) {
			// 计算纵向坐标刻度
			unit = this.getVerticalIncreatementValue();
			int maxv = (int) dps.getMaxY();
			// Integer division plus one always leaves headroom above the maximum. maxv 95 with
			// unit 20 gives 5 ticks, up to 100.
			yUnitNumber = maxv / unit + 1;
			if (yUnitNumber >= 4) {
				if ((maxv - yUnitNumber * unit) > 0) {
					yUnitNumber++;
				}
			}
			paint.setTextSize(textSize);
			// Minimum height needed: text height, the minimum tick height for every tick, the gap
			// below the baseline and the top margin.
			int h = GraphicsToolkit.getTextHeight(paint) + distance_vertical_min * yUnitNumber;
			h += horizontalTextDistance;// 底部横坐标文字已经占据了此距离
			int height = h + verticalMarginTop;
			// If that fits, the suggested height is shared out evenly between the ticks. 600 px
			// with an 80 px top margin and 5 ticks gives 104 px per tick. Otherwise the minimum
			// tick height is used and the view grows to the needed height.
			if (height < suggestViewHeight) {
				// 刻度*最小刻度+字高+底边距+顶边距 < 建议高度, 以建议高度均匀划分刻度为一个刻度的高度
				distance_vertical = (suggestViewHeight - verticalMarginTop) / yUnitNumber;
			} else {
				// 刻度*最小刻度+字高+底边距+顶边距 > 建议高度, 以最小刻度为一个刻度的高度
				distance_vertical = distance_vertical_min;
				// 以刻度*最小刻度+字高+底边距+顶边距计算高度
				suggestViewHeight = height;
			}
			// Only runs when there is data. computeCoord takes startCoordY from the view's current
			// height, not from the height passed here.
			computeCoord(suggestedWidth, suggestViewHeight);
		}

		return new int[] { suggestViewWidth, suggestViewHeight };
	}

	@Override
	public void draw(Canvas canvas) {
		Paint p = paint;
		// Resets the shared paint every frame, so alignment and shadows left over from the last
		// frame don't carry into this one.
		p.reset();
		p.setAntiAlias(true);

		int w = getWidth();
		int h = getHeight();

		int alpha = 10;
		p.setStyle(Paint.Style.FILL);
		int color = 0;
		// 依次设置透明度递增的黑色
		for (int i = 0; i < 0x6; i++) {
			p.setColor(color);
			alpha += 0x21;
			if (alpha > 0xff) {
				alpha = 0xff;
			}
			color = alpha << 24;
		}
		// Recomputes the origin and spacing from the real size before the superclass draws the
		// content.
		computeCoord(w, h);
		super.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		FytDrawPoly data = (FytDrawPoly) this.dataSource;
		// 无数据, 不处理触摸事件
		if (data == null || data.isEmpty()) {
			return super.onTouchEvent(ev);
		}
		int action = ev.getAction();
		// Only ACTION_DOWN selects a point, and the event is always passed on to the superclass,
		// whose result is returned.
		if (action == MotionEvent.ACTION_DOWN) {
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			int[] titleRect = getTitleRect(true);
			// 当触摸点在标题区,放弃处理点击事件
			if (y < titleRect[3]) {
				return super.onTouchEvent(ev);
			}

			Logger.v(this, "on pointer action: " + action + " --> " + x + " , " + y);
			startShowInfo(x);
		}

		return super.onTouchEvent(ev);
	}

	/**
	 * 获取可点击坐标的范围
	 * 
	 * @return 可点击区间, [左x, 上y, 右x, 下y]
	 */
	private int[] getCoordRange() {
		// Result is [x of the first shown point, bottom of the title, x of the last shown point,
		// baseline]. With 20 points, startIndex 7, startCoordX 60 and spacing 40, the right edge
		// is 60 + 12 * 40 = 540.
		int[] range = new int[] { startCoordX, 0, 0, startCoordY };
		int[] titleRect = getTitleRect(true);
		range[1] = titleRect[3];
		FytDrawPoly dps = (FytDrawPoly) this.dataSource;
		if (dps != null && !dps.isEmpty()) {
			int startIndex = getStartPointIndex();
			int dataCount = dps.count() - startIndex;
			range[2] = startCoordX + (dataCount - 1) * distance_horizontal;
		} else {
			range[2] = startCoordX;
		}
		return range;
	}

	private void startShowInfo(int x) {
		// Any running slide is cancelled before the tap is handled.
		stopInfoAnimation();
		FytDrawPoly data = (FytDrawPoly) this.dataSource;
		int[] coordRange = getCoordRange();
		// Taps left of the first point or right of the last point are ignored.
		if (x < coordRange[0]) {
			return;
		} else if (x > coordRange[2]) {
			return;
		}

		boolean enableAnimation = false;
		// 查找距点击位置最近的点
		int pressIndex = getPointIndex(x, startCoordY - 1);
		if (pressIndex == -1) {
			Logger.v(this, "on press point index: " + pressIndex + " , " + 0);
			return;
		} else {
			Logger.v(this, "on press point index: " + pressIndex + " , " + data.count());
		}

		// With an earlier selection the bubble slides from where it is now. The Animator sets
		// currentInfoX again on its first frame. On a first tap the bubble jumps straight to the
		// point.
		if (lastPressedPointIndex != -1) {
			animationStartX = currentInfoX;
			currentInfoX = x;
			enableAnimation = true;
		} else {
			currentInfoX = getPointXCoord(pressIndex);
		}

		beforeLastPressedPointIndex = lastPressedPointIndex;
		lastPressedPointIndex = pressIndex;
		// Setting both indices equal makes computeDrawInfoY see zero width and use the point's own
		// y, so the bubble does not jump on the first tap.
		if (beforeLastPressedPointIndex == -1) {
			// 避免首次点击时的跳动
			beforeLastPressedPointIndex = lastPressedPointIndex;
		}

		postInvalidate();

		if (enableAnimation) {
			animator = new Animator();
			// 500 ms slide with accelerate-decelerate easing. startAnimation runs it on this view.
			animator.setDuration(500);
			animator.setInterpolator(getContext(), android.R.anim.accelerate_decelerate_interpolator);
			startAnimation(animator);
		}
	}

	/**
	 * 计算x周边点的序数
	 * 
	 * @param x
	 * @return [left index, right index], [index], 未支持点击区返回null
	 */
	private int[] getNeighborPoints(int x) {
		// Returns the indices of the two points that bracket x, one index when x reaches the last
		// point, or null when there is no data or an exception occurs.
		FytDrawPoly dataSource = (FytDrawPoly) this.dataSource;
		if (dataSource == null || dataSource.isEmpty()) {
			return null;
		}

		int[] coordRange = getCoordRange();
		int clampedX = x < coordRange[0] ? coordRange[0] : x;
		if (clampedX > coordRange[2]) {
			clampedX = coordRange[2];
		}

		try {
			int dataCount = dataSource.count();
			int startIndex = getStartPointIndex();
			int endIndex = startIndex + fromLastPointCount;

			// Integer division picks the point at or left of x. With startCoordX 60, spacing 40,
			// startIndex 7 and x 150, leftIndex is 9 and rightIndex is 10.
			int leftIndex = startIndex + (x - startCoordX) / distance_horizontal;
			if (leftIndex >= dataCount) {
				leftIndex = dataCount - 1;
			}
			int rightIndex = leftIndex + 1;
			if (rightIndex >= dataCount) {
				rightIndex = dataCount - 1;
			}

			if (leftIndex == rightIndex) {
				return new int[] { leftIndex };
			}

			return new int[] { leftIndex, rightIndex };
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private void stopInfoAnimation() {
		// Setting animator to null makes any Animator still running ignore its remaining frames.
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		stopInfoAnimation();
		// When visibility changes, the bubble snaps to the selected point, because the slide was
		// cancelled.
		if (lastPressedPointIndex != -1) {
			// 设置当前所指Point位置为动画初始位置
			currentInfoX = getPointXCoord(lastPressedPointIndex);
		}
		super.onVisibilityChanged(changedView, visibility);
	}

	private void drawInfo(Canvas canvas) {
		// Draws nothing unless enableShowInfo(true) was called.
		if (!enbleShowNotice)
			return;

		FytDrawPoly fytDrawPoly = (FytDrawPoly) this.dataSource;
		if (fytDrawPoly == null || fytDrawPoly.isEmpty() || lastPressedPointIndex >= fytDrawPoly.count()) {
			lastPressedPointIndex = fytDrawPoly.count() - 1;
			currentInfoX = getPointYCoord(lastPressedPointIndex);
			stopInfoAnimation();
		}
		// No bubble without a selection.
		if (lastPressedPointIndex == -1)
			return;

		PointValue ptV = fytDrawPoly.getPointAt(lastPressedPointIndex);
		if (ptV == null) {
			return;
		}

		Rect drawRect = new Rect();
		int width = getWidth();
		drawRect.left = 0;
		drawRect.top = 0;
		drawRect.right = width;
		// The arrow box is placed between the top of the view and the baseline.
		drawRect.bottom = startCoordY;

		// The comparison values come from the point 12 places earlier and from the point just
		// before. Where no such point exists the value is 0, which later turns into a 0% and a
		// "--".
		int yearIndex = lastPressedPointIndex - 12;
		float yearPoint = yearIndex >= 0 ? fytDrawPoly.getPointAt(yearIndex).y1 : 0;
		yearIndex = lastPressedPointIndex - 1;
		float monthPoint = yearIndex >= 0 ? fytDrawPoly.getPointAt(yearIndex).y1 : 0;
		float currentPoint = ptV.y1;

		boolean needDivTen = false;
		if (fytDrawPoly.unit != null && (fytDrawPoly.unit.indexOf("元/月/平") == -1)) {
			needDivTen = true;
		}
		// The value text is "--" when the value is zero or below. The data's unit string is
		// appended when present.
		String pricString = (currentPoint <= 0 ? "--" : (needDivTen ? Util.form(ptV.y1) : Util.form(ptV.y1)))
				+ (fytDrawPoly.unit != null ? fytDrawPoly.unit : "");
		// Replaces two spelled-out area-unit words with the ㎡ sign.
		pricString = pricString.replaceAll("平方米", "㎡").replaceAll("平米", "㎡");
		// Percent change from the earlier value, for example 50 to 60 gives 20.
		float yoyPercent = getComparePercent(yearPoint, ptV.y1);
		float momPercent = getComparePercent(monthPoint, ptV.y1);

		String compareYearString = getComparetText("同比：", yoyPercent);
		String compareMonthString = getComparetText("环比：", momPercent);

		Rect priceTextRect = new Rect(), yearTextRect = new Rect(), monthTextRect = new Rect(), subInfoRect = new Rect();
		resetRect(priceTextRect);
		resetRect(yearTextRect);
		resetRect(monthTextRect);
		resetRect(subInfoRect);

		paint.setTextSize(infoTextSize_Price);
		paint.getTextBounds(pricString, 0, pricString.length(), priceTextRect);
		// The value row's size is its text bounds plus the title padding on each side.
		priceTextRect.right = priceTextRect.right + infoTitlePadding[0] + infoTitlePadding[2];
		priceTextRect.bottom = priceTextRect.bottom + infoTitlePadding[1] + infoTitlePadding[3];

		paint.setTextSize(infoTextSize_Compare_Value);
		monthTextRect.right = (int) GraphicsToolkit.getExactlyTextWidth(paint, compareMonthString);
		yearTextRect.right = (int) GraphicsToolkit.getExactlyTextWidth(paint, compareYearString);
		monthTextRect.bottom = GraphicsToolkit.getTextHeight(paint);
		yearTextRect.bottom = monthTextRect.bottom;

		// The comparison row is both texts side by side with compareTextDistance between them, and
		// its height includes the value padding.
		subInfoRect.right = monthTextRect.right + yearTextRect.right + this.compareTextDistance;
		subInfoRect.bottom = monthTextRect.height() + infoValuePadding[1] + infoValuePadding[3];

		// The box width is the wider row plus twice infoTextMargin[0]; the line after adds twice
		// more, so four margins in total. The height adds two divider heights and the top and
		// bottom margins.
		int rectWidth = priceTextRect.width() > subInfoRect.width()
				? priceTextRect.width() + (infoTextMargin[0] << 1) : subInfoRect.width() + (infoTextMargin[0] << 1);

		rectWidth += (infoTextMargin[0] << 1);
		int rectHeight = priceTextRect.height() + (lineHeight << 1) + subInfoRect.height()
				+ (infoTextMargin[1] << 1);

		// The arrow tip goes to (currentInfoX, interpolated y). The first rectangle returned by
		// the drawer is used as the box the text is laid out in.
		int drawInfoY = this.computeDrawInfoY();
		Rect arrowRect = arrowDrawer.draw(canvas, rectWidth, rectHeight, drawRect,
				currentInfoX, drawInfoY)[0];

		paint.setStyle(Paint.Style.FILL);
		// 绘制价格文字
		paint.setTextSize(infoTextSize_Price);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(infotTextColor_Price);
		int textHeight = GraphicsToolkit.getTextHeight(paint);
		// The value text is centred across the box. The shadow is switched on only for this text
		// and then cleared.
		int drawCenterX = arrowRect.left + (arrowRect.width() >> 1);
		int drawBottom = arrowRect.top + infoTextMargin[1] + textHeight + infoTitlePadding[1];
		paint.setShadowLayer(infotText_Shadow_Radius, infotText_Shadow_Dx, infotText_Shadow_Dy, infoTextColor_Shadow);
		canvas.drawText(pricString, drawCenterX,
				GraphicsToolkit.getTextYPosition(paint, drawBottom), paint);
		paint.setShadowLayer(0, 0, 0, 0);
		paint.setAlpha(255);

		// A two-tone divider: a dark line under the value row, then a lighter line lineHeight - 1
		// below it. A stroke width of 0 draws a hairline.
		int drawY = drawBottom + infoTitlePadding[3];
		paint.setStrokeWidth(lineHeight);
		paint.setColor(0xee183152);
		canvas.drawLine(arrowRect.left + infoTextMargin[0], drawY, arrowRect.right - infoTextMargin[0], drawY,
				paint);

		paint.setStrokeWidth(lineHeight - 1);
		paint.setColor(0x55ffffff);
		drawY += (lineHeight - 1);
		canvas.drawLine(arrowRect.left + infoTextMargin[0], drawY, arrowRect.right - infoTextMargin[0], drawY,
				paint);

		paint.setTextAlign(Paint.Align.LEFT);
		paint.setTextSize(infoTextSize_Compare_Value);
		paint.setShadowLayer(infotText_Shadow_Radius, infotText_Shadow_Dx, infotText_Shadow_Dy, infoTextColor_Shadow);
		textHeight = GraphicsToolkit.getTextHeight(paint);
		drawBottom = drawY + infoValuePadding[1] + textHeight;
		drawY = GraphicsToolkit.getTextYPosition(paint, drawBottom);
		// The comparison row is centred in the box, with the one-step comparison first and the
		// 12-step comparison after it.
		int drawSubInfoStartX = arrowRect.left + ((arrowRect.width() - subInfoRect.width()) >> 1);

		drawSubInfoText(canvas, compareMonthString, momPercent, drawSubInfoStartX, drawY);
		drawSubInfoStartX += (monthTextRect.width() + compareTextDistance);
		drawSubInfoText(canvas, compareYearString, yoyPercent, drawSubInfoStartX, drawY);
		paint.setShadowLayer(0, 0, 0, 0);
		paint.setAlpha(255);
	}

	private void drawSubInfoText(Canvas canvas, String compareInfo, float percent, int drawX, int drawY) {
		// Splits at the full-width colon. The title part uses the title colour, and the rest is
		// coloured by the sign of the percent. Without a colon, index is 0 and the whole string
		// takes the sign colour.
		int index = compareInfo.indexOf("：") + 1;
		paint.setColor(infoTextColor_Compare_Title);
		canvas.drawText(compareInfo.substring(0, index), drawX, drawY, paint);
		drawX += (int) GraphicsToolkit.getExactlyTextWidth(paint, compareInfo.substring(0, index));
		if (percent < 0) {
			paint.setColor(infoTextColor_Compare_Nagative);
		} else if (percent > 0) {
			paint.setColor(infoTextColor_Compare_Positive);
		} else {
			paint.setColor(infoTextColor_Compare_Title);
		}
		canvas.drawText(compareInfo.substring(index), drawX, drawY, paint);
	}

	private int computeDrawInfoY() {

		int drawInfoY = -1;
		int[] indexs = this.getNeighborPoints(currentInfoX);
		// A single index means the bubble is at the last point. If that is the selected point, the
		// slide is stopped, and the y is the selected point's own y.
		if (indexs == null || indexs.length == 1) {
			if (lastPressedPointIndex == indexs[0]) {
				// 如果两点Index一样, 则说明在界限外或最后一个, 取消动画
				stopInfoAnimation();
			}
			// 说明在界限外或最后一个, 直接取点
			drawInfoY = this.getPointYCoord(lastPressedPointIndex);
		} else {
			// 在两点之间按x线性插值计算y
			int index1, index2;
			// Exact mode uses the points around the bubble's current x; otherwise it uses the
			// previous and new selection.
			if (computeCurrentYExactly) {
				index1 = indexs[0];
				index2 = indexs[1];
			} else {
				index1 = beforeLastPressedPointIndex;
				index2 = lastPressedPointIndex;
			}

			int xIndex1 = getPointXCoord(index1);
			int yIndex1 = getPointYCoord(index1);
			int xIndex2 = getPointXCoord(index2);
			int yIndex2 = getPointYCoord(index2);

			int hDiff = yIndex2 - yIndex1;
			int wDiff = xIndex2 - xIndex1;
			if (wDiff == 0) {
				stopInfoAnimation();
				drawInfoY = yIndex2;
			} else {
				// Linear interpolation. With (100, 300) and (140, 260) and the bubble at x 120,
				// perX is 0.5 and y is 280.
				float perX = (currentInfoX - xIndex1) * 1.0f / wDiff;
				drawInfoY = (int) (yIndex1 + hDiff * perX);
			}
		}

		return drawInfoY;
	}

	private void resetRect(Rect rect) {
		rect.left = 0;
		rect.top = 0;
		rect.right = 0;
		rect.bottom = 0;
	}

	/**
	 * Builds the symbol, two spaces, then the formatted percent followed by "%". A percent of
	 * exactly 0 shows "--", which also covers a missing earlier value.
	 */
	private String getComparetText(String symbol, float point) {
		StringBuffer priceTip = new StringBuffer();
		if (symbol != null && symbol.length() != 0) {
			priceTip.append(symbol);
			priceTip.append("  ");
		}
		if (point == 0) {
			priceTip.append("--");
		} else {
			priceTip.append(Util.form(point) + "%");
		}
		return priceTip.toString();
	}

	/**
	 * Returns 0 when the earlier value is 0, instead of dividing by it.
	 */
	private float getComparePercent(float formerPoint, float laterPoint) {
		if (formerPoint != 0) {
			return (laterPoint - formerPoint) * 100 / formerPoint;
		} else {
			return 0;
		}
	}

	/**
	 * Returns the shown point nearest to touchX, or -1 when the touch is left of the origin, below
	 * the baseline, without data, or on an exception.
	 */
	private int getPointIndex(int touchX, int touchY) {
		if (touchX < startCoordX) {
			return -1;
		}
		if (touchY > startCoordY) {
			return -1;
		}

		FytDrawPoly data = (FytDrawPoly) this.dataSource;
		if (data == null || data.isEmpty()) {
			return -1;
		}

		try {
			int dataCount = data.count();
			int startIndex = getStartPointIndex();
			int endIndex = startIndex + fromLastPointCount;

			int leftIndex = startIndex + (touchX - startCoordX) / distance_horizontal;
			if (leftIndex >= dataCount) {
				leftIndex = dataCount - 1;
			}
			int rightIndex = leftIndex + 1;
			if (rightIndex >= dataCount) {
				rightIndex = dataCount - 1;
			}
			// 获取左右节点的相应坐标值
			int leftIndexXCoord = startCoordX + distance_horizontal * (leftIndex - startIndex);
			int rightIndexXCoord = startCoordX + distance_horizontal * (rightIndex - startIndex);
			// 比较点击坐标与左右坐标差的绝对值, 返回距离较近的点序号
			int leftDis = Math.abs(touchX - leftIndexXCoord);
			int rightDis = Math.abs(rightIndexXCoord - touchX);
			// Ties go to the right point. With startCoordX 60, spacing 40, startIndex 7 and x 150,
			// the distances are 10 and 30, so index 9 is returned.
			if (leftDis < rightDis) {
				return leftIndex;
			} else {
				return rightIndex;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * 计算坐标原点的具体值.例:startCoordX,startCoordY<br>
	 * 需在 trenddata = 某属性被修改 ,或者 view.w=某值,view.h =某值,之后调用 (注意一定是在w和h之后)
	 */
	private void computeCoord(int drawWidth, int drawHeight) {
		FytDrawPoly dps = (FytDrawPoly) this.dataSource;
		if (dps == null || dps.isEmpty()) {
			return;
		}

		// 计算表格原点
		int viewHeight = getHeight();
		int[] contentMargin = getContentMargin();

		// The origin leaves room for the widest y label (the top value) plus verticalTextDistance.
		// The baseline sits above the bottom margin, one text height and horizontalTextDistance.
		String maxString = Long.toString(yUnitNumber * unit);
		paint.setTextSize(textSize);
		int h = GraphicsToolkit.getTextHeight(paint);
		int maxWidth = (int) GraphicsToolkit.getExactlyTextWidth(paint, maxString);

		startCoordX = contentMargin[0] + maxWidth + verticalTextDistance;
		startCoordY = viewHeight - contentMargin[3] - h - horizontalTextDistance;

		// 计算横向间距
		int dataCount = dps.getPoints().size();
		// Spacing is based on the number of shown points, not the whole series.
		if (fromLastPointCount > 0 && fromLastPointCount < dataCount) {
			dataCount = fromLastPointCount;
		}

		PointValue pv_ = dps.getPointAt(0);
		maxWidth = (int) GraphicsToolkit.getExactlyTextWidth(paint, pv_.x);
		// 横向图表显示区宽度/数据个数
		int showAreaWidth = drawWidth - startCoordX - contentMargin[2];
		int defaultItemDistance = GraphicsToolkit.dipToPix(getContext(), 60);
		// The default step is 60dp. It is widened when a label every horizontalSampleCount points
		// would be narrower than the first point's x text.
		if (horizontalSampleCount * defaultItemDistance < maxWidth) {
			defaultItemDistance = maxWidth / horizontalSampleCount;
		}

		// Shrinks the step so the points fit. At 120 px per step, 13 points need 1560 px; with 600
		// px available the step becomes 600 / 13 = 46. It is kept at least 1 so index division
		// never divides by zero.
		this.distance_horizontal = defaultItemDistance * dataCount > showAreaWidth ? showAreaWidth / dataCount
				: defaultItemDistance;
		if (this.distance_horizontal < 1) {
			this.distance_horizontal = 1;
		}
	}

	/**
	 * 获取最精简的使图表合理化的 垂直坐标的增量 1,10
	 * 
	 * @return 垂直坐标的增量值
	 */
	private int getVerticalIncreatementValue() {
		// An explicit unit wins. Without a data source the explicit value is returned even when it
		// is -1.
		if (explicitUnit > 0) {
			return explicitUnit;
		}

		if (this.dataSource == null) {
			return explicitUnit;
		}

		FytDrawPoly trendData = (FytDrawPoly) this.dataSource;
		int maxv = (int) trendData.getMaxY();
		// Some unit strings map to fixed increments, checked in this order: exact matches first,
		// then substring matches.
		if (trendData.unit != null) {
			if (trendData.unit.equals("万元")) {
				return 50;
			}
			if (trendData.unit.equals("元")) {
				return 4000;
			}
			if (trendData.unit.equals("平") || trendData.unit.equals("平米") || trendData.unit.equals("平方米")) {
				return 20;
			}
			if ((trendData.unit.indexOf("元/月/平") != -1)) {
				return 20;
			}
			if ((trendData.unit.indexOf("元/平") != -1)) {
				return 4000;
			}
		}
		// Otherwise the increment scales with the maximum: 95 gives 10, 950 gives 100, 9500 gives
		// 1000, and anything larger gives 10000.
		if (maxv < 100)
			return 10;
		if (maxv < 1000) {
			return 100;
		}
		if (maxv < 10000) {
			return 1000;
		}
		return 10000;
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Hiding the window cancels the slide animation.
		if (visibility != VISIBLE) {
			stopInfoAnimation();
		}
	}

	@Override
	protected void finalize() throws Throwable {
		stopInfoAnimation();
		super.finalize();
	}

	@Override
	protected void onDataSourceChanged() {
		// A new data source clears the selection and bubble positions, so old indices are not
		// applied to the new series.
		stopInfoAnimation();
		lastPressedPointIndex = beforeLastPressedPointIndex = -1;
		currentInfoX = animationStartX = -1;
	}
}
