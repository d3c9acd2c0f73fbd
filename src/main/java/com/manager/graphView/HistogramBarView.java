/*
 * Draws a bar chart on top of the base histogram view, adding a callout box for the lowest-value
 * bar, one for the highest-value bar, and an arrow-tipped marker at the assist single price's X
 * position. Each marker is joined to the axis by a vertical bar and a dot. onInited builds the
 * drawers and converts dp sizes to pixels once. onDrawDataSource then runs the base drawing and
 * calls drawLimitPoint and drwaAssistPoint, which share the inherited paint and reset it between
 * steps. The public setters swap a drawer, colour or price and call refresh to redraw.
 */
package com.manager.graphView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.lib.toolkit.Graphics.GraphicsToolkit;
import com.lib.toolkit.StringToolkit;
import com.lib.util.LC;
import com.lib.util.Util;
import com.manager.R;
import com.manager.lib.general.Data.graph.FytResultBar;
import com.manager.lib.general.Data.graph.FytResultBarItem;
import com.manager.lib.toolkit.Graphics.ArrowRoundRectDrawer;
import com.manager.lib.toolkit.Graphics.TextDrawer;

public class HistogramBarView extends
		com.manager.lib.general.widget.graph.HistogramBarView {

	/**
	 * Both assist prices start at 0. drwaAssistPoint skips the marker while the single price is
	 * not positive, so no marker appears until setAssistPriceInfo supplies one above 0.
	 */
	private float assistTotalPrice = 0;
	private float assistSinglePrice = 0;
	/**
	 * These are the numbers printed in the lowest and highest callouts. They come from
	 * setAssistPriceInfo, not from the bar items.
	 */
	private float unitprice_min;
	private float unitprice_max;

	private ArrowRoundRectDrawer assistArrowDrawer;
	/**
	 * [0] is horizontal padding applied on both sides of the assist text; [1] is added once to the
	 * marker height.
	 */
	private int assisTextPadding[];
	private int assistLinePadding;
	private int assisLineWidth;
	private int assistTextDistance;

	private ArrowRoundRectDrawer minArrowDrawer;
	private ArrowRoundRectDrawer maxArrowDrawer;
	private TextDrawer limitTitleDrawerMin;
	private TextDrawer limitTitleDrawerMax;
	private TextDrawer limitTextDrawer;
	private TextDrawer assistTextDrawer;

	private int noticePointRadius;
	private int noticeLineWidth;
	/**
	 * Slot 0 colours the lowest-point connector, 1 the highest, 2 the assist marker;
	 * setVerticalNoticeLineColor writes them in that order.
	 */
	private int noticeLineColor[];
	/**
	 * Four entries, read by drawLimitPoint as left, top, right, bottom padding around the callout
	 * title.
	 */
	private int limitTitlePadding[];
	private int limitTextPadding[];
	private int axistextcolor = 0xFF999999;
	private int limitShadowPadding;

	/**
	 * Minimum callout [width, height] in pixels; smaller measured boxes are grown to it.
	 */
	private int minLimitSize[];

	private int minAssisSize[];

	/**
	 * Every constructor applies the grey axis text colour and turns off Y-axis drawing, so the
	 * view looks the same however it is created.
	 */
	public HistogramBarView(Context context) {
		super(context);
		LC.i("HistogramBarView:1");
		setAxisTextColor(axistextcolor);
		enableDrawYAxis(false);
	}

	public HistogramBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LC.i("HistogramBarView:2");
		setAxisTextColor(axistextcolor);
		enableDrawYAxis(false);
	}

	public HistogramBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LC.i("HistogramBarView:3");
		setAxisTextColor(axistextcolor);
		enableDrawYAxis(false);
	}

	@Override
	protected void onInited(Context context) {
		super.onInited(context);

		LC.i("HistogramBarView:onInited");

		final int FrameSize = GraphicsToolkit.dipToPix(context, 2);
		final int Radius = GraphicsToolkit.dipToPix(context, 8);

		final float grandientPosition[] = { 0, 1 };

		limitShadowPadding = GraphicsToolkit.dipToPix(context, 3);

		// 下方文字区域高度
		this.getContentMargin()[1] = GraphicsToolkit.dipToPix(context, 20);

		// 下方文字背景
		{
			// The four stops are fully transparent at 2% and 98% and opaque from 40% to 80%, so
			// the axis text strip fades out at both ends.
			background_xAsis.grandientColor = new int[] { 0x00999999, 0xFF999999,
					0xFF999999, 0x00999999 };
			background_xAsis.grandientPosition = new float[] { 0.02f, 0.4f,
					0.8f, 0.98f };
		}

		// 最低值背景
		{
			// Arrow width and height of 0 make the lowest and highest callouts plain rounded boxes
			// with a 2dp frame and no shadow.
			minArrowDrawer = new ArrowRoundRectDrawer(context);
			minArrowDrawer.cornerRadius = Radius;
			minArrowDrawer.brightColors = null;
			minArrowDrawer.arrowHeight = 0;
			minArrowDrawer.arrowWidth = 0;
			minArrowDrawer.frameSize = FrameSize;
			minArrowDrawer.frameColor = 0xFF999999;
			minArrowDrawer.background = 0;
			minArrowDrawer.shadowColor = 0;
			minArrowDrawer.shadowRadius = 0;
			minArrowDrawer.setLinearColor(new int[] { 0xFFE3E3E8, 0xFFE3E3E8 },
					grandientPosition);
		}
		// 最高值背景
		{
			maxArrowDrawer = new ArrowRoundRectDrawer(context);
			maxArrowDrawer.cornerRadius = Radius;
			maxArrowDrawer.brightColors = null;
			maxArrowDrawer.arrowHeight = 0;
			maxArrowDrawer.arrowWidth = 0;
			maxArrowDrawer.frameSize = FrameSize;
			maxArrowDrawer.frameColor = 0xFF999999;
			maxArrowDrawer.shadowColor = 0;
			maxArrowDrawer.background = 0;
			maxArrowDrawer.shadowRadius = 0;
			maxArrowDrawer.setLinearColor(new int[] { 0xFFE3E3E8, 0xFFE3E3E8 },
					grandientPosition);
		}

		// 标准价格背景
		{
			// Unlike the limit callouts, the assist background keeps a 26dp by 18dp arrow;
			// drwaAssistPoint passes it the assist X coordinate when drawing.
			assistArrowDrawer = new ArrowRoundRectDrawer(context);
			assistArrowDrawer.arrowWidth = GraphicsToolkit.dipToPix(context, 26);
			assistArrowDrawer.arrowHeight = GraphicsToolkit
					.dipToPix(context, 18);
			assistArrowDrawer.frameSize = FrameSize;
			assistArrowDrawer.frameColor = 0x00441E01;
			assistArrowDrawer.setLinearColor(
                    new int[] { 0xFFB52326, 0xFFB52326 }, grandientPosition);
		}

		// 最低值标题
		{
			limitTitleDrawerMin = new TextDrawer();
			limitTitleDrawerMin.textSize = GraphicsToolkit.dipToPix(context,
					17);
			limitTitleDrawerMin.color = 0xFF999999;
			limitTitleDrawerMin.shadowDy = GraphicsToolkit
					.dipToPix(context, 1);
			limitTitleDrawerMin.shadowRadius = 1;
		}
		// 最高值标题
		{
			limitTitleDrawerMax = new TextDrawer();
			limitTitleDrawerMax.textSize = GraphicsToolkit.dipToPix(context,
					17);
			limitTitleDrawerMax.color = 0xFF999999;
			limitTitleDrawerMax.shadowDy = GraphicsToolkit
					.dipToPix(context, 1);
			limitTitleDrawerMax.shadowRadius = 1;
		}
		// 最高/低点数值
		{
			limitTextDrawer = new TextDrawer();
			limitTextDrawer.textSize = GraphicsToolkit.dipToPix(context, 15);
			limitTextDrawer.color = 0xFF333333;
			limitTextDrawer.shadowDy = GraphicsToolkit.dipToPix(context,
					1);
			limitTextDrawer.shadowRadius = 1;
		}
		// 标准
		{
			assistTextDrawer = new TextDrawer();
			assistTextDrawer.textSize = GraphicsToolkit.dipToPix(context, 18);
			assistTextDrawer.color = 0xFFFFFFFF;
			assistTextDrawer.shadowDy = -GraphicsToolkit.dipToPix(context,
					1);
			assistTextDrawer.shadowRadius = 1;
		}

		/* 其它位置及尺寸数据 */
		noticeLineWidth = GraphicsToolkit.dipToPix(context, 4);
		noticePointRadius = GraphicsToolkit.dipToPix(context, 4);

		noticeLineColor = new int[] { 0xFF999999, 0xFF999999, 0xFFB52326 };
		// Despite its name, this 5dp value is used as the left and right padding of the callout
		// title and value text.
		final int ArrowHeight = GraphicsToolkit.dipToPix(context, 5);

		limitTitlePadding = new int[] { ArrowHeight,
				GraphicsToolkit.dipToPix(context, 5), ArrowHeight,
				GraphicsToolkit.dipToPix(context, 5) };
		limitTextPadding = new int[] { ArrowHeight,
				GraphicsToolkit.dipToPix(context, 5), ArrowHeight,
				GraphicsToolkit.dipToPix(context, 5) };

		assisTextPadding = new int[] { GraphicsToolkit.dipToPix(context, 10),
				GraphicsToolkit.dipToPix(context, 10) };
		assistLinePadding = GraphicsToolkit.dipToPix(context, 6);
		assisLineWidth = GraphicsToolkit.dipToPix(context, 1);
		assistTextDistance = GraphicsToolkit.dipToPix(context, 10);

		// At density 2 these give a 200x100 px minimum limit callout and a 360x120 px minimum
		// assist marker.
		minLimitSize = new int[] { GraphicsToolkit.dipToPix(context, 100),
				GraphicsToolkit.dipToPix(context, 50) };
		minAssisSize = new int[] { GraphicsToolkit.dipToPix(context, 180),
				GraphicsToolkit.dipToPix(context, 60) };
	}

	/**
	 * Parameter order is max before min. Storing the values triggers refresh, so one call updates
	 * the assist marker and both callout numbers.
	 */
	public void setAssistPriceInfo(float assistTotalPrice,
                                   float assistSinglePrice, float unitprice_max, float unitprice_min) {
		this.assistTotalPrice = assistTotalPrice;
		this.assistSinglePrice = assistSinglePrice;
		this.unitprice_max = unitprice_max;
		this.unitprice_min = unitprice_min;

		refresh();
	}

	@Override
	protected void onDrawDataSource(Canvas canvas, int drawLeft, int drawTop,
                                    int drawRight, int drawBottom) {

		LC.i("HistogramBarView:onDrawDataSource");

		// The base bars are drawn first so the callouts and connectors paint over them.
		super.onDrawDataSource(canvas, drawLeft, drawTop, drawRight, drawBottom);

		FytResultBar data = (FytResultBar) getDataSource();
		if (data == null || data.items.isEmpty())
			return;

		paint.reset();
		paint.setAntiAlias(true);

		final Context context = getContext();

		final int minValueIndex = getMinXIndex();
		final int maxValueIndex = getMaxXindex();

		// When one bar is both lowest and highest, only the lowest callout is drawn, avoiding two
		// callouts stacked on the same X.
		if (minValueIndex == maxValueIndex) {
			// 最低值
			drawLimitPoint(1, canvas, minValueIndex,
					context.getString(R.string.lowestPrice), minArrowDrawer,
					limitTitleDrawerMin, limitTextDrawer, noticeLineColor[0]);
		} else {
			// 最低值
			drawLimitPoint(1, canvas, minValueIndex,
					context.getString(R.string.lowestPrice), minArrowDrawer,
					limitTitleDrawerMin, limitTextDrawer, noticeLineColor[0]);
			// 最高值
			drawLimitPoint(2, canvas, maxValueIndex,
					context.getString(R.string.hightestPrice), maxArrowDrawer,
					limitTitleDrawerMax, limitTextDrawer, noticeLineColor[1]);
		}

		// The assist marker is drawn last, so it overlays the limit callouts where they overlap.
		drwaAssistPoint(canvas);
	}

	public void setVerticalNoticeLineColor(int minLineColor,
			int maxLineColor, int assistLineColor) {
		noticeLineColor[0] = minLineColor;
		noticeLineColor[1] = maxLineColor;
		noticeLineColor[2] = assistLineColor;
		refresh();
	}

	/**
	 * Measures the title and value text, clamps the callout to minLimitSize, and draws the framed
	 * box through arrowDrawer. It then fills a lower panel with rounded bottom corners, prints the
	 * title and value, and joins the box to the axis with drawCirclePoint. pointType 1 means
	 * lowest, 2 highest.
	 */
	private void drawLimitPoint(int pointType, Canvas canvas, int pointIndex,
			String title, ArrowRoundRectDrawer arrowDrawer,
			TextDrawer titleDrawer, TextDrawer valueDrawer, int lineColor) {

		LC.i("HistogramBarView:drawLimitPoint");

		Path path;
		int[] colors = {0, 0};
		LinearGradient shader;
		float[] posit;

		FytResultBarItem item = ((FytResultBar) getDataSource()).items
				.elementAt(pointIndex);

		// pos[0] is the X used both to place the callout and for the connector line.
		int[] pos = getPositionAt(pointIndex, pointType);
		// vl is the axis start Y plus half the X-axis line width; the connector dot is centred
		// there.
		int vl = getStartCoordY(false) + (axisLineWidth_X >> 1);
		int hl = pos[0];

		int value;
		String unit = getFormatedUnit();

		String sz;
		// Per-area units round to the nearest hundred: 12345.6 / 100 = 123.456, rounded to 123,
		// times 100 gives 12300. Monthly units reordered to "元/月/㎡" do not contain "元/㎡", so they
		// round to a whole number only.
		if ((unit.indexOf("元/㎡")) != -1) {
			value = pointType == 1 ? (Math.round(unitprice_min / 100) * 100)
					: pointType == 2 ? (Math.round(unitprice_max / 100) * 100)
					: 0;
			sz = Util.form(value) + unit;
		} else {
			value = pointType == 1 ? Math.round(unitprice_min)
					: pointType == 2 ? Math.round(unitprice_max) : 0;
			sz = Util.form(value) + unit;
		}

		// 标题框计算参数及范围
		int[] titlebox = new int[] { 0, 0 };
		// 价格框计算参数及范围
		int[] valuebox = new int[] { 0, 0 };

		int textHeight;
		int valueTextHeight;

		// 根据标题计算矩形框范围的长宽
		paint.setTextSize(titleDrawer.textSize);
		textHeight = GraphicsToolkit.getTextHeight(paint);
		titlebox[0] = (int) GraphicsToolkit.getExactlyTextWidth(paint, title)
				+ limitTitlePadding[0] + limitTitlePadding[2];
		titlebox[1] = textHeight + limitTitlePadding[1]
				+ limitTitlePadding[3];

		// 按数值字号计算矩形框范围的长宽
		paint.setTextSize(valueDrawer.textSize);
		valueTextHeight = GraphicsToolkit.getTextHeight(paint);

		valuebox[0] = (int) GraphicsToolkit.getExactlyTextWidth(paint, title)
				+ limitTextPadding[0] + limitTextPadding[2];
		valuebox[1] = GraphicsToolkit.getTextHeight(paint)
				+ limitTextPadding[1] + limitTextPadding[3];

		// 限制矩形的活动范围为控件大小
		final int viewWidth = getWidth();
		final int padding_left = getPaddingLeft();
		final int padding_right = getPaddingRight();

		final int[] rect = getContentRect();

		int limitRoundRectRight = viewWidth - padding_right;

		// The callout height stacks the title and value boxes, and the width is the wider of the
		// two. With density 2, a measured 150x70 box is grown to 200x100.
		int height = (titlebox[1] + valuebox[1]);
		int width = titlebox[0] > valuebox[0] ? titlebox[0] : valuebox[0];
		width = width < minLimitSize[0] ? minLimitSize[0] : width;
		height = height < minLimitSize[1] ? minLimitSize[1] : height;

		Rect box = new Rect();
		Rect[] boxes = null;
		{
			// The allowed area spans the view minus its horizontal padding and the content rect
			// vertically. With a content top of 40, bottom of 240 and height of 100, top = 40 +
			// 100 + 50 = 190.
			box.set(padding_left, rect[1], limitRoundRectRight, rect[3]);
			int bh = rect[3] - rect[1];
			int top = rect[1] + (bh >> 1) + (height >> 1);
			boxes = arrowDrawer.draw(canvas, width, height, box, hl, top);
		}

		paint.reset();
		paint.setShader(null);
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);

		paint.setTextSize(titleDrawer.textSize);
		int centerX = boxes[0].centerX();
		// If the drawer returned a box taller than the requested height, the title moves up by
		// half the difference. For example, 110 vs 100 shifts it 5 px before adding the top
		// padding.
		int top = boxes[0].top - ((boxes[0].height() - height) >> 1)
				+ limitTitlePadding[1];
		int y = top + textHeight;
		int baseline = GraphicsToolkit.getTextYPosition(paint, y);

		titleDrawer.drawText(title, centerX, baseline, paint, canvas);

		// The value line sits below the title band: box top plus the title box height, the top
		// padding and the value text height.
		y = boxes[0].top + titlebox[1] + limitTextPadding[1] + valueTextHeight;

		// The lower panel starts under the title band. It is inset by limitShadowPadding on the
		// left, right and bottom so the drawer's frame stays visible around it.
		top = boxes[0].top + titlebox[1];
		int bottom = boxes[0].bottom - limitShadowPadding;
		int left = boxes[0].left + limitShadowPadding;
		int right = boxes[0].right - limitShadowPadding;

		int radius = arrowDrawer.cornerRadius;

		path = new Path();
		RectF arc = new RectF();

		path.reset();
		path.moveTo(left, top);
		path.lineTo(right, top);
		path.lineTo(right, bottom - radius);

		// The 0-to-90 degree arc sweeps the bottom-right corner and the 90-to-180 arc the
		// bottom-left. The top corners stay square where the panel meets the title band.
		arc.set(right - (radius << 1), bottom - (radius << 1), right, bottom);
		path.arcTo(arc, 0, 90, false);
		path.lineTo(left + radius, bottom);

		arc.set(left, bottom - (radius << 1), left + (radius << 1), bottom);
		path.arcTo(arc, 90, 90, false);
		path.lineTo(left, top);
		path.close();

		paint.setShader(null);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFFE3E3E8);
		canvas.drawPath(path, paint);

		posit = new float[] { 0, 1 };
		shader = new LinearGradient(left, top, left, top
				+ GraphicsToolkit.dipToPix(getContext(), 3), colors,
				posit, Shader.TileMode.CLAMP);
		paint.setShader(shader);
		canvas.drawPath(path, paint);
		paint.setShader(null);

		paint.setTextSize(valueDrawer.textSize);
		baseline = GraphicsToolkit.getTextYPosition(paint, y);

		valueDrawer.drawText(sz, centerX, baseline, paint, canvas);

		paint.reset();
		paint.setAntiAlias(true);

		// The connector starts below the callout's bottom edge plus the frame thickness, so it
		// does not cover the frame.
		drawCirclePoint(canvas, hl, vl, boxes[0].bottom
				+ arrowDrawer.frameSize, lineColor);
	}

	private void drwaAssistPoint(Canvas canvas) {
		LC.i("HistogramBarView:drwaAssistPoint");

		if (assistSinglePrice <= 0) {
			return;
		}

		Context context = getContext();

		final int[] rect = getContentRect();

		final int vl = getStartCoordY(false) + (axisLineWidth_X >> 1);
		// The marker X is the chart coordinate of the single price value, not of a bar index.
		final int hl = (int) getXCoordByXVal(assistSinglePrice);

		final String[] assistPriceText = getAssistValueTexts();
		String[] assistDescs = new String[2];

		assistDescs[0] = context.getString(R.string.assistTotalPrice);
		assistDescs[1] = context.getString(R.string.assistSinglePrice);

		assistDescs[1] = "单价";

		int width, height;

		// 总价文字尺寸（不测量，保持为 0）
		final int[] ss = { 0, 0, 0, 0 };
		// ss stays all zeros, so w2 reduces to assistTextDistance; only ds (label width, label
		// height, value width, value height) is measured.
		final int[] ds = { 0, 0, 0, 0 };

		getAssistTextSize(assistDescs[1], assistPriceText[1], ds);

		// 获取字符尺寸
		height = ds[3] + assisTextPadding[1] + assisLineWidth;

		// 计算矩形尺寸
		int w2 = ss[0] + assistTextDistance + ss[2];
		int w3 = ds[0] + assistTextDistance + ds[2];
		// At density 2, a label width of 80 and value width of 120 give w3 = 80 + 20 + 120 = 220.
		// Adding 2 × 20 padding gives 260, which is then grown to the 360 px minimum.
		width = w2 > w3 ? w2 : w3;
		width += (assisTextPadding[0] << 1);

		width = width < minAssisSize[0] ? minAssisSize[0] : width;
		height = height < minAssisSize[1] ? minAssisSize[1] : height;

		Rect box = new Rect();
		box.set(rect[0], rect[1], rect[2], rect[3]);

		// The requested top is the content top plus the marker height, the arrow height and 10 raw
		// pixels, not dp.
		int top = rect[1] + height + assistArrowDrawer.arrowHeight + 10;
		Rect[] boxes = assistArrowDrawer.draw(canvas, width, height, box, hl,
				top);

		int left = boxes[0].left + assisTextPadding[0];
		int right = boxes[0].right - assisTextPadding[0];
		// The text line sits below the box's vertical centre by the line width and the vertical
		// padding; ss[3] adds 0.
		int center = boxes[0].centerY() + assisLineWidth
		+ assisTextPadding[1] + ss[3];

		drawAssistText(canvas, assistDescs[1], assistPriceText[1], left, right,
				center, ds[2]);

		paint.setTextAlign(Paint.Align.LEFT);
		paint.setStyle(Paint.Style.FILL);
		paint.setShadowLayer(0, 0, 0, 0);

		box.left = boxes[0].left + assistLinePadding;
		box.right = boxes[0].right - assistLinePadding;
		box.top = boxes[0].centerY() - assisLineWidth;
		box.bottom = box.top + assisLineWidth;

		box.top = box.bottom;
		box.bottom = box.top + assisLineWidth;

		// The connector runs from the bottom of the second returned rectangle plus the frame
		// thickness down to the axis dot.
		drawCirclePoint(canvas, hl, vl, boxes[1].bottom
				+ assistArrowDrawer.frameSize, noticeLineColor[2]);
	}

	private void drawAssistText(Canvas canvas, String desc, String value,
			int left, int right, int baseline, int pricew) {

		LC.i("HistogramBarView:drawAssistText");

		// Both strings are drawn at assistTextDrawer.textSize with left alignment. The value
		// starts at right minus pricew, so a measured value width makes it end flush at the right
		// edge.
		getAssistDescTextSize();
		float txtsize = assistTextDrawer.textSize;
		paint.setTextAlign(Paint.Align.LEFT);
		int basLine;

		paint.setTextSize(txtsize);
		basLine = GraphicsToolkit.getTextYPosition(paint, baseline);
		assistTextDrawer.drawText(desc, left, basLine, paint, canvas);

		paint.setTextSize(txtsize);
		basLine = GraphicsToolkit.getTextYPosition(paint, baseline);
		assistTextDrawer.textSize = txtsize;
		assistTextDrawer.drawText(value, right - pricew, basLine, paint, canvas);
	}

	/**
	 * Fills arr4 with the label width, label height, value width and value height, all measured at
	 * assistTextDrawer.textSize.
	 */
	private void getAssistTextSize(String desc, String value, int[] arr4) {
		LC.i("HistogramBarView:getAssistTextSize");

		getAssistDescTextSize();
		float txtsize = assistTextDrawer.textSize;
		paint.setTextSize(txtsize);
		arr4[0] = (int) GraphicsToolkit.getExactlyTextWidth(paint, desc);
		arr4[1] = GraphicsToolkit.getTextHeight(paint);

		txtsize = assistTextDrawer.textSize;
		paint.setTextSize(txtsize);
		arr4[2] = (int) GraphicsToolkit.getExactlyTextWidth(paint, value);
		arr4[3] = GraphicsToolkit.getTextHeight(paint);
	}

	/**
	 * Returns 80% of the assist text size, for example 36 px gives 28.8 px.
	 */
	private float getAssistDescTextSize() {
		LC.i("HistogramBarView:getAssistDescTextSize");

		return assistTextDrawer.textSize * 0.8f;
	}

	/**
	 * Returns [total text, single text]. The total uses "元/月" or "元" depending on whether the unit
	 * is monthly per area, and the single price uses the full formatted unit.
	 */
	private String[] getAssistValueTexts() {
		LC.i("HistogramBarView:getAssistValueTexts");

		String unit = getFormatedUnit();
		String[] texts = new String[2];
		String unit2;
		if ((unit.indexOf("元/月/㎡")) != -1) {
			unit2 = "元/月";
			texts[0] = Util.form(assistTotalPrice);// totalprice
			texts[1] = Util.form(assistSinglePrice);
		} else {
			unit2 = "元";
			texts[0] = Util.form(assistTotalPrice);// totalprice
			texts[1] = Util.form(assistSinglePrice);
		}

		// A null from Util.form becomes a "--" placeholder, so the marker still shows its unit.
		if (texts[0] == null)
			texts[0] = "-- " + unit2;
		else
			texts[0] = texts[0] + " " + unit2;

		if (texts[1] == null)
			texts[1] = "-- " + unit;
		else
			texts[1] = texts[1] + " " + unit;

		return texts;
	}

	/**
	 * Returns an empty string with no data source or unit; the callers call indexOf on the result
	 * and expect a non-null unit.
	 */
	private String getFormatedUnit() {
		LC.i("HistogramBarView:getFormatedUnit");

		FytResultBar b = (FytResultBar) dataSource;
		if (b == null || b.unit == null)
			return "";

		String unit = StringToolkit.replaceSizeUnitToEng(b.unit);

		// Moving "/㎡/月" to "/月/㎡" lets getAssistValueTexts match "元/月/㎡". For example, "元/㎡/月"
		// becomes "元/月/㎡".
		return unit.indexOf("/㎡/月") != -1 ? unit.replace("/㎡/月", "/月/㎡")
				: unit;
	}

	/**
	 * Draws a vertical bar noticeLineWidth wide from vl2 to vl, centred on hl, then a dot of
	 * noticePointRadius at (hl, vl) in the same colour, with shader and shadow cleared first.
	 */
	private void drawCirclePoint(Canvas canvas, int hl, int vl, int vl2,
			int color) {
		LC.i("HistogramBarView:drawCirclePoint");

		paint.setShader(null);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		paint.setShadowLayer(0, 0, 0, 0);
		canvas.drawRect(hl - (noticeLineWidth >> 1), vl2, hl
				+ (noticeLineWidth >> 1), vl, paint);
		canvas.drawCircle(hl, vl, noticePointRadius, paint);
	}

	/**
	 * isMax chooses which callout drawer is replaced. drawLimitPoint reads the new drawer's
	 * cornerRadius and frameSize directly, so those fields shape the lower panel and connector.
	 */
	public void setLimitNoticeBackground(ArrowRoundRectDrawer drawer,
			boolean isMax) {
		if (isMax) {
			maxArrowDrawer = drawer;
		} else {
			minArrowDrawer = drawer;
		}
		refresh();
	}

	public void setLimitTitleDrawer(TextDrawer drawer, boolean isMax) {
		if (isMax) {
			limitTitleDrawerMax = drawer;
		} else {
			limitTitleDrawerMin = drawer;
		}
		refresh();
	}

	public void setLimitTextDrawer(TextDrawer drawer) {
		limitTextDrawer = drawer;
		refresh();
	}

	public void setAssistBackgroundDrawer(ArrowRoundRectDrawer drawer) {
		assistArrowDrawer = drawer;
		refresh();
	}

	public void setAssistTextDrawer(TextDrawer drawer) {
		assistTextDrawer = drawer;
		refresh();
	}
}
