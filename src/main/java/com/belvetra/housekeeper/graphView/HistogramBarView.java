/*
 * Draws a bar chart of price items with callouts on top of the base histogram. The base class
 * draws the bars first; onDrawDataSource then adds a boxed label, a vertical marker line and a dot
 * on the axis for the lowest and highest bars, and a coloured callout for the assist single price.
 * setAssistPriceInfo stores the prices the callouts show, and the data source's unit string
 * decides how each number is formatted. onInited builds the drawers, colours and dp-based sizes;
 * the public setters can replace them, and each setter calls refresh. All drawing steps share the
 * one paint field, so each step resets or reconfigures it before use.
 */
package com.belvetra.housekeeper.graphView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.util.Constants;
import com.aldelix.fytperson.util.Util;
import com.belvetra.housekeeper.lib.general.Data.graph.FytResultBar;
import com.belvetra.housekeeper.lib.general.Data.graph.FytResultBarItem;
import com.lib.toolkit.Graphics.ArrowRoundRectDrawer;
import com.lib.toolkit.Graphics.GraphicsToolkit;
import com.lib.toolkit.Graphics.TextDrawer;
import com.lib.toolkit.StringToolkit;
import com.lib.util.LC;

public class HistogramBarView extends com.belvetra.housekeeper.lib.general.widget.graph.HistogramBarView {

	/**
	 * Both start at zero, and drwaAssistPoint draws nothing while assistSinglePrice is not
	 * positive, so the assist callout appears only after a positive single price is set.
	 */
	private float assistTotalPrice=0f, assistSinglePrice=0f;// 总价和单价
	/**
	 * The lowest and highest callouts show these values, not the bar item values.
	 */
	private float unitprice_max,unitprice_min; 
	/**
	 * Inset in pixels of the lower filled panel inside each extreme-value box.
	 */
	private int limitShadowPadding;
	private int axistextcolor=0xff999999;
	// --------极值的一些显示参数
	/** 极值背景 */
	private ArrowRoundRectDrawer minArrowDrawer;
	private ArrowRoundRectDrawer maxArrowDrawer;
	/** 极值标题 */
	private TextDrawer limitTitleDrawerMax;
	private TextDrawer limitTitleDrawerMin;
	/** 极值文字 */
	private TextDrawer limitTextDrawer;
	/**
	 * Four entries in the order left, top, right, bottom: the width uses indexes 0 and 2, and the
	 * height uses 1 and 3.
	 */
	private int[] limitTitlePadding;
	private int[] limitTextPadding;

	/** 极值的框框最小标准 */
	private int[] minLimitSize;
	
	
	// --------代表数值显示信息
	/** 显示背景 */
	private ArrowRoundRectDrawer assistArrowDrawer;
	
	
	/** 显示文字 */
	private TextDrawer assistTextDrawer;
	/** 间距配置 */
	private int[] assisTextPadding;
	/** 两个文字的间距 文字到线的间距 */
	private int assistLinePadding,assisLineWidth,assistTextDistance;
	/** 均值的框框最小标准 */
	private int[] minAssisSize;

	// -----------指示线的显示信息
	/** 指示线宽度 */
	private int noticeLineWidth;
	/** 点的半径 */
	private int noticePointRadius;
	/** 指示线颜色 */
	private int[] noticeLineColor;

	/**
	 * All three constructors apply the same grey axis text colour and hide the Y axis.
	 */
	public HistogramBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LC.i("HistogramBarView:3");

		setAxisTextColor(axistextcolor);
		enableDrawYAxis(false);
	}

	public HistogramBarView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LC.i("HistogramBarView:2");
		setAxisTextColor(axistextcolor);
		enableDrawYAxis(false);
	}

	public HistogramBarView(Context context) {
		super(context);
		LC.i("HistogramBarView:1");

		setAxisTextColor(axistextcolor);
		enableDrawYAxis(false);
	}

	@Override
	protected void onInited(Context context) {
		super.onInited(context);
		LC.i("HistogramBarView:onInited");

		// Every size here goes through dipToPix, so the layout scales with screen density.
		int frameSize = GraphicsToolkit.dipToPix(context, 2);// 边框尺寸
		int corner = GraphicsToolkit.dipToPix(context, 8);// 弧度半径

		// Gradient stops shared by the drawers below; each one is given two equal colours, which
		// gives a solid fill.
		float[] percent = { 0f, 1f };
		limitShadowPadding=GraphicsToolkit.dipToPix(context, 3);
		
		getContentMargin()[1]=GraphicsToolkit.dipToPix(context, 20);
		// The four colours pair with the four positions, so the x-axis line fades from transparent
		// at both ends to solid grey between 40% and 80%.
		background_xAsis.grandientColor=new int[]{0x00999999,0xff999999,0xff999999,0x00999999};		
		background_xAsis.grandientPosition=new float[]{0.02f,0.40f,0.8f,0.98f};
		
		minArrowDrawer = new ArrowRoundRectDrawer(context);
		minArrowDrawer.cornerRadius = corner;
		minArrowDrawer.brightColors=null;
		// Zero arrow size gives the extreme-value boxes no pointer, unlike the assist drawer's 26
		// by 18 dp arrow.
		minArrowDrawer.arrowHeight = 0;
		minArrowDrawer.arrowWidth =0;
		minArrowDrawer.frameSize = frameSize;
		minArrowDrawer.frameColor = 0xff999999;
		minArrowDrawer.background=0;
		minArrowDrawer.shadowColor=0;//不启用阴影
		minArrowDrawer.shadowRadius=0;
		minArrowDrawer.setLinearColor(new int[]{0xffe3e3e8,0xffe3e3e8}, percent);
		maxArrowDrawer = new ArrowRoundRectDrawer(context);
		maxArrowDrawer.cornerRadius = corner;
		maxArrowDrawer.brightColors = null;
		maxArrowDrawer.arrowHeight = 0;
		maxArrowDrawer.arrowWidth = 0;
		maxArrowDrawer.frameSize = frameSize;
		maxArrowDrawer.frameColor =0xff999999;
		maxArrowDrawer.shadowColor=0;//不启用阴影
		maxArrowDrawer.background=0;
		maxArrowDrawer.shadowRadius=0;
		maxArrowDrawer.setLinearColor(new int[]{0xffe3e3e8,0xffe3e3e8}, percent);
		
		assistArrowDrawer = new ArrowRoundRectDrawer(context);
		assistArrowDrawer.arrowWidth=GraphicsToolkit.dipToPix(context, 26);
		assistArrowDrawer.arrowHeight=GraphicsToolkit.dipToPix(context, 18);
		assistArrowDrawer.frameSize = frameSize;
		assistArrowDrawer.frameColor =0x00441e01;
		
		if(Constants.app_client==Constants.client.jinzheng){
			assistArrowDrawer.setLinearColor(new int[]{0xffb52326,0xffb52326}, percent);
		}else{
			assistArrowDrawer.setLinearColor(new int[]{0xfff98816,0xfff98816}, percent);
		}

		limitTitleDrawerMin = new TextDrawer();
		limitTitleDrawerMin.textSize = GraphicsToolkit.dipToPix(context, 17);
		limitTitleDrawerMin.color = 0xff999999;
		limitTitleDrawerMin.shadowDy=GraphicsToolkit.dipToPix(context, 1);
		limitTitleDrawerMin.shadowRadius=1;
		
		
		limitTitleDrawerMax = new TextDrawer();
		limitTitleDrawerMax.textSize = GraphicsToolkit.dipToPix(context, 17);
		limitTitleDrawerMax.color = 0xff999999;
		limitTitleDrawerMax.shadowDy=GraphicsToolkit.dipToPix(context, 1);
		limitTitleDrawerMax.shadowRadius=1;
		
		
		limitTextDrawer = new TextDrawer();
		limitTextDrawer.textSize = GraphicsToolkit.dipToPix(context,15);
		limitTextDrawer.color = 0xff333333;
		limitTextDrawer.shadowDy=GraphicsToolkit.dipToPix(context, 1);
		limitTextDrawer.shadowRadius=1;

		assistTextDrawer = new TextDrawer();
		assistTextDrawer.textSize = GraphicsToolkit.dipToPix(context,18);
		assistTextDrawer.color = 0xffffffff;
		// A negative offset puts the shadow above the white assist text.
		assistTextDrawer.shadowDy=-GraphicsToolkit.dipToPix(context, 1);
		assistTextDrawer.shadowRadius=1;

		noticeLineWidth=GraphicsToolkit.dipToPix(context, 4);
		noticePointRadius=GraphicsToolkit.dipToPix(context, 4);
		
		if(Constants.app_client==Constants.client.jinzheng){
			noticeLineColor=new int[]{0xff999999,0xff999999,0xffb52326};
		}else{
			noticeLineColor=new int[]{0xff999999,0xff999999,0xffea7603};
		}
		int pl=GraphicsToolkit.dipToPix(context, 5);
		limitTitlePadding=new int[]{pl,GraphicsToolkit.dipToPix(context, 5),pl,GraphicsToolkit.dipToPix(context, 5)};
		limitTextPadding=new int[]{pl,GraphicsToolkit.dipToPix(context, 5),pl,GraphicsToolkit.dipToPix(context, 5)};
		
		// Only two entries: index 0 is the horizontal padding on each side and index 1 is the
		// vertical padding.
		assisTextPadding=new int[]{GraphicsToolkit.dipToPix(context, 10), GraphicsToolkit.dipToPix(context, 10)};
		
		assistLinePadding=GraphicsToolkit.dipToPix(context, 6);
		assisLineWidth=GraphicsToolkit.dipToPix(context, 1);
		assistTextDistance=GraphicsToolkit.dipToPix(context, 10);
		
		
		// Floors for callout box sizes as {width, height}; a measured size below these is raised
		// to them.
		minLimitSize=new int[]{GraphicsToolkit.dipToPix(context, 100),GraphicsToolkit.dipToPix(context, 50)};
		minAssisSize=new int[]{GraphicsToolkit.dipToPix(context, 180),GraphicsToolkit.dipToPix(context, 60)};
		
	}
	
	/**
	 * 设置用于显示的数据源
	 * @param assistTotalPrice 总价
	 * @param assistSinglePrice 单价
	 * @param unitprice_max 最高单价
	 * @param unitprice_min 最低单价
	 */
	public void setAssistPriceInfo(float assistTotalPrice,float assistSinglePrice,float unitprice_max,float unitprice_min){
		LC.i("HistogramBarView:setAssistPriceInfo");

		this.assistTotalPrice=assistTotalPrice;
		this.assistSinglePrice=assistSinglePrice;
		this.unitprice_max=unitprice_max;
		this.unitprice_min=unitprice_min;
		
		// The prices are read only while drawing, so refresh is needed for them to appear.
		refresh();
	}

	@Override
	protected void onDrawDataSource(Canvas canvas, int contentX, int contentY, int contentWidth, int contentHeight) {
		LC.i("HistogramBarView:onDrawDataSource");

		// The base bars are drawn first so the callouts paint over them.
		super.onDrawDataSource(canvas, contentX, contentY, contentWidth, contentHeight);
		
		FytResultBar data = (FytResultBar) getDataSource();
		// With no data or no items there is no lowest or highest index, so no callouts are drawn.
		if (data == null || data.items.isEmpty()) {
			return;
		}
		paint.reset();
		paint.setAntiAlias(true);

		Context context = getContext();

		int minIndex = getMinXIndex();
		int maxIndex = getMaxXindex();

		// When both indexes point to one bar, for example with a single item, only the
		// lowest-price box is drawn, so two boxes are not stacked at the same x.
		if (minIndex == maxIndex) {// 最高和最低价钱是一致的。
			// 显示最高最低只有一个点
			drawLimitPoint(1, canvas, minIndex, context.getString(R.string.lowestPrice), minArrowDrawer, limitTitleDrawerMin, limitTextDrawer,
					noticeLineColor[0]);
		} else {
			// 绘制最低价格
			drawLimitPoint(1, canvas, minIndex, context.getString(R.string.lowestPrice), minArrowDrawer, limitTitleDrawerMin, limitTextDrawer,
					noticeLineColor[0]);
			// 绘制最高价格
			drawLimitPoint(2, canvas, maxIndex, context.getString(R.string.hightestPrice), maxArrowDrawer, limitTitleDrawerMax, limitTextDrawer,
					noticeLineColor[1]);
		}
		// 绘制中间值
		drwaAssistPoint(canvas);
	}
	
	/**
	 * Writes into the array created in onInited, so this needs onInited to have run first.
	 */
	public void setVerticalNoticeLineColor(int low,int high,int mid){
		LC.i("HistogramBarView:setVerticalNoticeLineColor");
		noticeLineColor[0] = low;
		noticeLineColor[1] = high;
		noticeLineColor[2] = mid;
		
		refresh();
	}
	/**
	 * 绘制最高和最低点
	 * 
	 * @param type
	 *            1--最低;2--最高
	 * @param canvas
	 * @param dataIndex
	 *            数据下标
	 */
	private void drawLimitPoint(int type, Canvas canvas, int dataIndex, String drawTitle, ArrowRoundRectDrawer backgroundDrawer, TextDrawer titleDrawer,
			TextDrawer contentDrawer, int verticalLineColor) {
		// 框框里面包括两行，一行是标题，第二行显示数据
		LC.i("HistogramBarView:drawLimitPoint");

		FytResultBar data = (FytResultBar) getDataSource();
		FytResultBarItem item = data.items.elementAt(dataIndex);
		// Only index 0, the bar's x, is used; the dot's y comes from the axis start plus half the
		// axis line width, which centres the dot on the axis line.
		int[] xyPoint = getPositionAt(dataIndex, type);
		int circleY=getStartCoordY(false)+(axisLineWidth_X>>1);
		int circlex=xyPoint[0];
		// 要显示的内容
		String drawContent;

		String unitString = getFormatedUnit();
		// For a per-square-metre unit the value is rounded to the nearest hundred: 12349 gives
		// 123.49, which rounds to 123 and is shown as 12300, while 12351 becomes 12400.
		if(unitString.indexOf("元/㎡")!=-1){
			//拿单价
			int unitPrice=0;
			if (type ==1) {
				unitPrice = Math.round(unitprice_min/100f)*100;
			} else if (type == 2) {
				unitPrice =  Math.round(unitprice_max/100f)*100;
			}

			drawContent = StringToolkit.getFormatedNumber(
					unitPrice, false)
					+ unitString;
			
		}else{
			double contentNumber=0;
			//拿数字
			if (type == 1) {
				// The value keeps its fraction for the two-decimal formatting below, so a value
				// such as 3.46 is shown as 3.46. Any type other than 1 or 2 leaves the value at 0.
				contentNumber = unitprice_min;
			} else if (type == 2) {
				contentNumber = unitprice_max;
			}

			drawContent = StringToolkit.getFormatedDouble(contentNumber, false, 2) + unitString;
		}
		
		
		// Index 0 holds the width and index 1 the height; textSize_max covers the title row and
		// textSize_min the second row.
		int[] textSize_max=new int[2];
		int[] textSize_min=new int[2];
		paint.setTextSize(titleDrawer.textSize);
		int textHeight=GraphicsToolkit.getTextHeight(paint);
		textSize_max[0]=(int) GraphicsToolkit.getExactlyTextWidth(paint, drawTitle)+limitTitlePadding[0]+limitTitlePadding[2];
		textSize_max[1]=limitTitlePadding[1]+textHeight+limitTitlePadding[3];
				
		paint.setTextSize(contentDrawer.textSize);
		int contentHeight=GraphicsToolkit.getTextHeight(paint);
		textSize_min[0]=(int) GraphicsToolkit.getExactlyTextWidth(paint, drawTitle)+limitTextPadding[0]+limitTextPadding[2];
		textSize_min[1]=GraphicsToolkit.getTextHeight(paint)+limitTextPadding[1]+limitTextPadding[3];
		
		int originalWidth=getWidth();
		int paddingLeft=getPaddingLeft();
		int paddingRight=getPaddingRight();
		int[] contentRect=getContentRect();
		// The box takes the wider of the two rows and the sum of their heights, then is raised to
		// the floor. For example, rows 80 wide and 42 high in total become 100 by 50 at density 1.
		int minWidth=textSize_max[0]>textSize_min[0]?textSize_max[0]:textSize_min[0];
		int minHeight=textSize_max[1]+textSize_min[1];
		
		if(minWidth<minLimitSize[0]){
			minWidth=minLimitSize[0];
		}
		if(minHeight<minLimitSize[1]){
			minHeight=minLimitSize[1];
		}
		Rect limitRect=new Rect();
		// The bounds span the view width inside its padding and the content area's height.
		limitRect.set(paddingLeft, contentRect[1], originalWidth-paddingRight, contentRect[3]);
		// The anchor is the bar's x and a y half a box height below the content centre;
		// positions[0] is the rectangle the text layout uses below.
		Rect[] positions=backgroundDrawer.draw(canvas, minWidth, minHeight, limitRect, circlex, 
				contentRect[1]+((contentRect[3]-contentRect[1])>>1)+(minHeight>>1));
		paint.reset();
		paint.setShader(null);
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(titleDrawer.textSize);
		int drawcenterX=positions[0].centerX();
		// If the returned rectangle is taller than minHeight, half the extra is taken off before
		// the top padding is added, and the text height turns this top into a base line.
		int drawleftY=positions[0].top-((positions[0].height()-minHeight)>>1)+limitTitlePadding[1];
		int drawY=GraphicsToolkit.getTextYPosition(paint, drawleftY+textHeight);
		titleDrawer.drawText(drawTitle, drawcenterX,drawY, paint, canvas);
		
		// The second row starts below the full title row height.
		drawleftY=positions[0].top+textSize_max[1]+limitTextPadding[1]+contentHeight;
		Path path=new Path();
		path.reset();
		// The lower panel starts at the bottom of the title row and is inset on its sides and
		// bottom by limitShadowPadding.
		int top=positions[0].top+textSize_max[1];
		int bottom=positions[0].bottom-limitShadowPadding;
		int left=positions[0].left+limitShadowPadding;
		int right=positions[0].right-limitShadowPadding;
		RectF rectF=new RectF();
		path.reset();
		// Flat top edge, straight sides and rounded bottom corners: the arc from 0 to 90 degrees
		// is the bottom-right corner and the arc from 90 to 180 is the bottom-left, both using the
		// drawer's corner radius.
		path.moveTo(left, top);
		path.lineTo(right, top);
		path.lineTo(right, bottom-backgroundDrawer.cornerRadius);
		rectF.set(right-(backgroundDrawer.cornerRadius<<1), bottom-(backgroundDrawer.cornerRadius<<1), right, bottom);
		path.arcTo(rectF, 0, 90, false);
		path.lineTo(backgroundDrawer.cornerRadius+left, bottom);
		rectF.set(left, bottom-(backgroundDrawer.cornerRadius<<1), (backgroundDrawer.cornerRadius<<1)+left, bottom);
		path.arcTo(rectF, 90, 90, false);
		path.lineTo(left, top);
		path.close();
		paint.setShader(null);
		paint.setStyle(Paint.Style.FILL);
		// Solid pass in the same colour as the box fill.
		paint.setColor(0xffe3e3e8);
		canvas.drawPath(path, paint);
		int[] shadowLinearColor=new int[2];
		float[] shadowPosition=new float[2];
		shadowPosition[0] = 0f;
		shadowPosition[1] = 1f;
		// Second pass over the same path with a 3 dp vertical gradient from the panel top; CLAMP
		// keeps the end colour below it.
		LinearGradient lg=new LinearGradient(left, top, left, top+GraphicsToolkit.dipToPix(getContext(), 3), shadowLinearColor,shadowPosition,Shader.TileMode.CLAMP);
		paint.setShader(lg);
		canvas.drawPath(path, paint);
		paint.setShader(null);
		paint.setTextSize(contentDrawer.textSize);
		drawY=GraphicsToolkit.getTextYPosition(paint, drawleftY);
		contentDrawer.drawText(drawContent, drawcenterX, drawY, paint, canvas);
		
		
		// drawCirclePoint sets only shader, style, colour and shadow, so the text settings are
		// cleared here first.
		paint.reset();
		paint.setAntiAlias(true);
		// The marker runs from just below the box, including its frame, down to the dot on the
		// axis.
		drawCirclePoint(canvas,circlex, circleY,positions[0].bottom+backgroundDrawer.frameSize,
				verticalLineColor);
		
	}

	/**
	 * 画均值线
	 * 
	 * @param canvas
	 */
	private void drwaAssistPoint(Canvas canvas) {
		LC.i("HistogramBarView:drwaAssistPoint");

		// A zero or negative single price skips the whole assist callout.
		if(assistSinglePrice<=0f){
			return;
		}
		Context context=getContext();
		int[] contextRect=getContentRect();
		// 均值
		int circleY=getStartCoordY(false)+(axisLineWidth_X>>1);
		// The marker is placed from the price value on the x scale, not at a bar index.
		int circlex=(int)getXCoordByXVal(assistSinglePrice);

		String[] texts=getAssistValueTexts();
		String[] desctexts=new String[2];
		desctexts[0]=context.getString(R.string.assistTotalPrice);
		desctexts[1]=context.getString(R.string.assistSinglePrice);
		desctexts[1]="单价";
		int[] totalSizes=new int[4];
		int[] singleSizes=new int[4];
		// Fills singleSizes as label width and height, then value width and height.
		getAssistTextSize(desctexts[1], texts[1],singleSizes);		
		// The height is the value height plus the vertical padding and the line width, then raised
		// to the 180 by 60 dp floor.
		int setHeight=singleSizes[3]+assisTextPadding[1]+assisLineWidth;
		int setWidth=totalSizes[0]+assistTextDistance+totalSizes[2];
		int tempVal=singleSizes[0]+assistTextDistance+singleSizes[2];
		if(setWidth<tempVal){
			setWidth=tempVal;
		}
		// Padding is added on both sides, for example 40 + 10 + 100 = 150 plus 2 × 10 gives 170,
		// which is then raised to the 180 floor at density 1.
		setWidth+=assisTextPadding[0]<<1;
		if(setWidth<minAssisSize[0]){
			setWidth=minAssisSize[0];
		}
		if(setHeight<minAssisSize[1]){
			setHeight=minAssisSize[1];
		}
		Rect limitRect=new Rect();
		limitRect.set(contextRect[0], contextRect[1], contextRect[2], contextRect[3]);
		// The anchor sits one box height, one arrow height and 10 px below the content top.
		Rect[] positions=assistArrowDrawer.draw(canvas, setWidth, setHeight, limitRect, circlex, 
				contextRect[1]+setHeight+assistArrowDrawer.arrowHeight+10);
		//计算文字位置
		int drawleftX=positions[0].left+assisTextPadding[0];
		int drawrightX=positions[0].right-assisTextPadding[0];
		int drawtopY=positions[0].centerY()-assisLineWidth-assisTextPadding[1];
		// The base line sits below the box centre by the line width and the vertical padding.
		int drawY=positions[0].centerY()+assisLineWidth+assisTextPadding[1]+totalSizes[3];// 单价文字的基准线
		drawAssistText(canvas,desctexts[1], texts[1], drawleftX, drawrightX, drawY,singleSizes[2]);
		
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setStyle(Paint.Style.FILL);
		paint.setShadowLayer(0, 0, 0, 0);
		limitRect.left=positions[0].left+assistLinePadding;
		limitRect.right=positions[0].right-assistLinePadding;
		limitRect.top=positions[0].centerY()-assisLineWidth;
		limitRect.bottom=limitRect.top+assisLineWidth;
		limitRect.top=limitRect.bottom;//分割水平线
		limitRect.bottom+=assisLineWidth;

		// The assist marker starts below the drawer's second returned rectangle plus its frame.
		drawCirclePoint(canvas, circlex, circleY, positions[1].bottom+assistArrowDrawer.frameSize, 
				noticeLineColor[2]);
	}

	/**
	 * 绘制均值文字
	 * 
	 * @param canvas
	 * @param titleText
	 * @param valueText
	 * @param leftX
	 * @param rightX
	 * @param baseY
	 *            文字的基准线
	 * @param contentTextWidth
	 *            数值文字的宽度
	 */
	private void drawAssistText(Canvas canvas, String titleText, String valueText, int leftX, int rightX, int baseY,int contentTextWidth) {
		LC.i("HistogramBarView:drawAssistText");
		getAssistDescTextSize();
		float textSize = assistTextDrawer.textSize;
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setTextSize(textSize);
		int aimY=GraphicsToolkit.getTextYPosition(paint, baseY);
		assistTextDrawer.drawText(titleText,leftX, aimY, paint, canvas);
		
		//写数字
		paint.setTextSize(textSize);
		aimY=GraphicsToolkit.getTextYPosition(paint, baseY);
		assistTextDrawer.textSize=textSize;
		assistTextDrawer.drawText(valueText, rightX-contentTextWidth, aimY, paint, canvas);
	}

	/**
	 * 计算辅助点的文字大小
	 * @param descText 说明文字
	 * @param valueText 数值文字
	 * @param size int[4]，依次为说明文字宽、高，数值文字宽、高
	 */
	private void getAssistTextSize(String descText,String valueText, int[] size) {
		LC.i("HistogramBarView:getAssistTextSize");
		getAssistDescTextSize();
		paint.setTextSize(assistTextDrawer.textSize);
		//取宽度
		size[0]=(int) GraphicsToolkit.getExactlyTextWidth(paint, descText);
		size[1]=GraphicsToolkit.getTextHeight(paint);
		paint.setTextSize(assistTextDrawer.textSize);
		size[2]=(int) GraphicsToolkit.getExactlyTextWidth(paint, valueText);
		size[3]=GraphicsToolkit.getTextHeight(paint);
	}
	
	/**取个性化的字体大小**/
	private float getAssistDescTextSize(){
		LC.i("HistogramBarView:getAssistDescTextSize");
		// Returns 80% of the assist text size, for example 54 px gives 43.2 px.
		return assistTextDrawer.textSize*0.8f;
	}
	
	/**
	 * 获得均值显示文字
	 * @return
	 */
	private String[] getAssistValueTexts(){
		LC.i("HistogramBarView:getAssistValueTexts");
		String unit;
		String unitString = getFormatedUnit();
		String[] result=new String[2];
		// Rent units show both values to two decimals. Otherwise the total is shown in units of
		// ten thousand: 1234567 / 10000 rounds to 123, giving "123 万元".
		if(unitString.indexOf("元/月/㎡")!=-1){
			result[0]=StringToolkit.getFormatedDouble(assistTotalPrice, true, 2);
			result[1]=StringToolkit.getFormatedDouble(assistSinglePrice, true, 2);
			unit="元/月";			
			
		}else{
			result[0]=""+Math.round(assistTotalPrice/10000);
			unit="万元";			
			result[1]=Util.quzhengqianwei(assistSinglePrice);
		}
		// A null formatted value is shown as "--" followed by the unit.
		if (result[0] == null) {
			result[0] = "-- " + unit;
		} else {
			result[0] = result[0] + " " + unit;
		}
		
		if (result[1] == null) {
			result[1] = "-- " + unitString;
		} else {
			// The total uses a short unit, while the single value uses the full formatted unit.
			result[1] = result[1] + " " + unitString;
		}
		return result;		
	}
	
	/** 取通用的单位 **/
	private String getFormatedUnit() {
		LC.i("HistogramBarView:getFormatedUnit");

		// With no data or no unit the result is the empty string, so neither unit check in the
		// formatting matches and the plain-number branches run.
		FytResultBar data = (FytResultBar) this.dataSource;
		String result = "";
		if (data != null && data.unit != null) {
			result = StringToolkit.replaceSizeUnitToEng(data.unit);

			// The parts are reordered so "元/㎡/月" becomes "元/月/㎡", the form that
			// getAssistValueTexts looks for.
			if (result.indexOf("/㎡/月") != -1) {
				result = result.replace("/㎡/月", "/月/㎡");
			}
		}
		return result;
	}
	
	/**
	 * Draws a bar noticeLineWidth wide, centred on centerX, from topY down to centerY, then a dot
	 * at centerY in the same colour.
	 */
	private void drawCirclePoint(Canvas canvas,int centerX,int centerY,int topY,int squareColor){
		LC.i("HistogramBarView:drawCirclePoint");

		paint.setShader(null);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(squareColor);
		// Clears any shadow left on the paint from the text drawing.
		paint.setShadowLayer(0, 0, 0, 0);
		//绘制竖线
		canvas.drawRect(centerX-(noticeLineWidth>>1),topY, centerX+(noticeLineWidth>>1),centerY, paint);
		//画圆
		canvas.drawCircle(centerX, centerY, noticePointRadius, paint);
	}

	/********* 下面是定制函数*********/
	/**
	 * 设置用于显示的极值的背景
	 * 
	 * @param backgroundDrawer
	 * @param isMaxVal
	 */
	public void setLimitNoticeBackground(ArrowRoundRectDrawer backgroundDrawer, boolean isMaxVal) {
		// true replaces the highest-value box and false the lowest; the passed object is kept and
		// used on each later draw.
		LC.i("HistogramBarView:setLimitNoticeBackground");

		if (isMaxVal) {
			maxArrowDrawer = backgroundDrawer;
		} else {
			minArrowDrawer = backgroundDrawer;
		}
		refresh();
	}

	/**
	 * 设置用于显示极值的标题
	 * 
	 * @param titleDrawer
	 * @param isMaxVal
	 */
	public void setLimitTitleDrawer(TextDrawer titleDrawer, boolean isMaxVal) {
		LC.i("HistogramBarView:setLimitTitleDrawer");

		if (isMaxVal) {
			limitTitleDrawerMax = titleDrawer;
		} else {
			limitTitleDrawerMin = titleDrawer;
		}
		refresh();
	}

	/**
	 * 设置用于显示极值的内容
	 * 
	 * @param textDrawer
	 */
	public void setLimitTextDrawer(TextDrawer textDrawer) {
		// One content drawer serves both the lowest and the highest callouts.
		LC.i("HistogramBarView:setLimitTextDrawer");

		limitTextDrawer = textDrawer;
		refresh();
	}

	/**
	 * 设置用于显示均值的背景
	 * 
	 * @param backgroundDrawer
	 */
	public void setAssistBackgroundDrawer(ArrowRoundRectDrawer backgroundDrawer) {
		LC.i("HistogramBarView:setAssistBackgroundDrawer");

		this.assistArrowDrawer = backgroundDrawer;
		refresh();
	}

	/**
	 * 设置用于显示均值说明文字的Drawer
	 * 
	 * @param contentDrawer
	 */

	public void setAssistTextDrawer(TextDrawer contentDrawer) {
		// This drawer sets the text size used both to measure and to draw the assist label and
		// value.
		LC.i("HistogramBarView:setAssistTextDrawer");

		this.assistTextDrawer = contentDrawer;
		refresh();
	}
}
