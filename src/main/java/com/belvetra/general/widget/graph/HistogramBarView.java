/*
 * Draws a percentage histogram from a FytResultBar: each item's y1 is read as a percentage of the
 * bar area height, and the x values label an X axis strip under the bars. setDataSource keeps a
 * clone of the data, and onDataSourceChanged pads that clone with a zero-height item at each end
 * whose y1 is not already zero; leftAddedPoint and rightAddPoint record this padding and shift
 * every index mapping. measureDataSet lays out barRect, the bar width and the axis tick scale. It
 * then starts a GraphCurveComputThread, which fits a curve through the bar tops off the UI thread
 * and asks the handler for a redraw. onDrawDataSource draws the axis and, according to EGraphMode,
 * bars, the fitted curve or both, and a tap on the chart can cycle the mode.
 */
package com.belvetra.general.widget.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.belvetra.general.Data.graph.FytResultBar;
import com.belvetra.general.Data.graph.FytResultBarItem;
import com.belvetra.general.widget.GraphItemView;
import com.lib.toolkit.Graphics.BackgroundDrawer;
import com.lib.toolkit.Graphics.GraphicsToolkit;
import com.lib.toolkit.Graphics.Point;
import com.lib.toolkit.Graphics.ShaderFactory;
import com.lib.toolkit.Math.CurveFitting;
import com.lib.toolkit.Math.MathToolkit;

import java.util.Vector;

public class HistogramBarView extends GraphItemView{

	/**
	 * BarOnly draws framed bars and labels each item's own x value. Graph fills the area under the
	 * fitted curve and strokes it, with evenly spaced tick labels. BarAndGraph draws unframed bars
	 * with only the curve line on top, and uses the same tick labels.
	 */
	public enum EGraphMode{BarOnly,Graph,BarAndGraph}
	
	protected int frameWidth;
	protected int frameColor = 0xab000000;
	/**
	 * Shared by the bar frame lines and the curve stroke. computeGraph on the worker thread and
	 * drawBar on the UI thread both set its style, width and color to the frame values.
	 */
	protected Paint framePaint = new Paint();
	private CurveFitting curveFitter = new CurveFitting();
	/**
	 * Fitted curve points in view pixels. computeGraph replaces them while holding
	 * curveComputeLock, and rebuildCurvePath turns them into paths on the UI thread. Null before
	 * the first fit and when there is no data.
	 */
	private Vector<Point> curvePoints;
	/**
	 * Held for the whole of computeGraph, so a newly started thread waits until an older one has
	 * finished with curveFitter and curvePoints.
	 */
	private final Object curveComputeLock = new Object();
	private GraphCurveComputThread curveComputeThread;//图形运算线程//为防止阻塞主线程，图形的绘制放在这个线程里处理
	
	protected float textSize_Axis;//坐标轴标尺部分文字大小
	protected int textColor_Axis = 0xff95bde5;
	protected int textShadowColor_Axis = 0;
	protected int textShadowRadius_Axis = 0;
	protected int textShadowDx_Axis = 0;
	protected int textShadowDy_Axis = 0;
	protected float textSize_Notice;
	
	protected int axisLineWidth_X;//对应于X但实际在竖直方向    y轴则实际在水平方向--左右两个角柱（无论在Y轴上侧还是下侧）
	protected int axisLineWidth_Y;//对应于Y轴但实际在水平方向    --与X轴垂直
	
	protected int axisTextDistance_X;//X轴上文字与坐标线的距离
	protected int axisTextDistance_Y;//Y轴上文字与坐标线的距离
	
	/**
	 * Inset applied on both sides of each bar inside its slot, so neighbouring bars are separated
	 * by twice this value.
	 */
	protected int barPadding;
	/**
	 * Gap between the top of the content area and barRect.top; measureDataSet also adds it to the
	 * measured height.
	 */
	protected int yAxisMarginTop;
	protected BackgroundDrawer background_bar;
	protected BackgroundDrawer background_xAsis;
	protected BackgroundDrawer background_yAsis;
	
	/**
	 * Stroke width of the tick lines drawn across the X axis strip at each label position.
	 */
	private int graduWidth;
	private int graduColor;
	
	/**
	 * 构造函数
	 */
	public HistogramBarView(Context context) {
		super(context);
	}

	/**
	 * 构造函数
	 */
	public HistogramBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 构造函数
	 */
	public HistogramBarView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onInited(Context context) {
		frameWidth = GraphicsToolkit.dipToPix(context, 2);
		
		//文字大小设置
		textSize_Axis = GraphicsToolkit.getSpSize(context, 15f);//15
		textSize_Notice = GraphicsToolkit.getSpSize(context, 18f);//18
		
		//间隔设置
		axisTextDistance_X = GraphicsToolkit.dipToPix(context, 10);
		axisTextDistance_Y = axisTextDistance_X;
		
		//坐标轴宽度设置
		axisLineWidth_X = GraphicsToolkit.dipToPix(context, 4);//4
		axisLineWidth_Y  = 0;//暂时不使用Y轴
		
		//背景设置
		background_bar = new BackgroundDrawer();		
		// A top-to-bottom gradient lets drawBar apply one shader over the whole bar area, so each
		// bar shows the slice of the gradient at its own height.
		background_bar.grandientDirection = ShaderFactory.ELinearDirection.TOP_TO_BOTTOM;
		background_bar.grandientColor = new int[]{0xffffff00,0x89000000,0x45000000};
		background_bar.grandientPosition = new float[]{0,0.5f,1};
		background_xAsis = new BackgroundDrawer();
		background_xAsis.grandientDirection = ShaderFactory.ELinearDirection.LEFT_TO_RIGHT;
		// The first and last colours have a zero alpha byte, so the axis strip fades out at both
		// ends.
		background_xAsis.grandientColor = new int[]{0x94bdea,0xff94bdea,0xff94bdea,0x94bdea};
		background_xAsis.grandientPosition = new float[]{0.02f,0.4f,0.8f,0.98f};
		
		//间隔值设置
		barPadding = GraphicsToolkit.dipToPix(context, 5);//5
		
		//距离设置
		yAxisMarginTop = GraphicsToolkit.dipToPix(context, 70);
		
		graduWidth = GraphicsToolkit.dipToPix(context, 1);
		graduColor = 0x22ffffff;
	}

	
	public void setGraduWidth(int width,boolean isDp){
		if(isDp)
			graduWidth = GraphicsToolkit.dipToPix(getContext(), width);
		else
			graduWidth = width;
		
		// Only redraws, because tick width does not enter any measurement.
		refresh();
	}
	
	public void setGraduColor(int color){
		graduColor = color;
		
		refresh();
	}
	
	private int defaultBarCount = 10;
	/**
	 * 设置最少要显示的条数，如果实际数据的项数比这个值小，则填上空白，以占空间
	 * 因此应尽量将这个值调大以适应空间——之后调用 getBarWidth可以得到条条的平均宽度（包括条条之间的空隙）以供设置标签时使用
	 */
	public void setDefaultBarCount(int count){
		// Zero passes the check; getBarCount then takes the bar count from the data alone.
		if(count<0)
			throw new IllegalArgumentException("can not set default bar count, param must bigger than zero!");
		
		defaultBarCount = count;
		
		// A relayout is needed because measureDataSet divides the available width by getBarCount
		// to get barWidth.
		requestLayout();
	}
	
	public int getDefaultBarCount(){
		return defaultBarCount;
	}
	
	public int getBarWidth(){
		return barWidth;
	}
	/**
	 * Width of one bar slot, including both paddings, set by measureDataSet; it stays zero until
	 * the first measurement with data.
	 */
	protected int barWidth;
	
	//是否允许更改显示模式
	private boolean enableChangeMode =false;
	/**
	 * Only gates changeToNextMode, and so tap handling; setGraphMode works regardless of this
	 * flag.
	 */
	public void enableChangeGraphicMode(boolean enable){
		enableChangeMode = enable;
	}
	
	private EGraphMode mode = EGraphMode.Graph;
	public void setGraphMode(EGraphMode mode){
		// A null mode is stored as BarOnly; postInvalidate lets this be called from a non-UI
		// thread.
		if(mode==null)
			this.mode = EGraphMode.BarOnly;//默认为只显示柱形
		else
			this.mode = mode;
		
		postInvalidate();//重新绘制，把图形或者柱条显示出来/隐藏
	}
	
	public void setYAixsMarginTop(int margin,boolean isDp){
		if(isDp)
			yAxisMarginTop = GraphicsToolkit.dipToPix(getContext(), margin);
		else
			yAxisMarginTop = margin;
		
		requestLayout();
	}
	
	//#################################################################
	//	给子类提供的数据访问接口--主要由子类自己调用，有时也作为自定义功能给外界调用
	//#################################################################
	/**
	 * 由X轴的值，获取整体相对于自己的v坐标（反过来，如果得到一个事件发生在自己身上的e坐标，则首先得到其相对自己的v坐标，然后通过逆变换，得到其对应的X轴值）
	 */
	public float getXCoordByXVal(float val){
		// Maps an X value to a view x by scaling its distance from the first tick value. Example:
		// start value 10 at x 100 and a step of 5 worth 60 px: value 20 gives 100 + (20-10)/5*60 =
		// 220. While no step exists (zero), the first tick x is returned.
		float perBlock = getXAxisBaseValuePerBlock();
		if(perBlock<=0)//maybe, 0
			return (int)xAxisBastStartX;
		
		return xAxisBastStartX
			+ (val-xAixsBaseStartValue)/perBlock*xAxisBaseStepPix;
	}
	
	public int getStartCoordX(boolean contentAreaOrLineArea){
		// True returns the content-area left edge as laid out; false moves right past the vertical
		// axis line width.
		return contentAreaOrLineArea?startCoordX:startCoordX+axisLineWidth_Y;
	}
	public int getStartCoordY(boolean contentAreaOrLineArea){
		// startCoordY is the bottom of the X axis strip; false returns its top, which equals
		// barRect.bottom.
		return contentAreaOrLineArea?startCoordY:startCoordY-axisLineWidth_X;
	}
	
	private int startCoordX = 0;
	private int startCoordY = 0;
	
	//x轴文字旋转角度
	private int xAixsTextRotation = 45;
	public void setXAxisTextRotation(int rotation){
		// Both ends are accepted; 0 and 180 also skip the rotated-size adjustment in
		// getXAxisTextHeight.
		if(rotation<0||rotation>180){
			throw new IllegalArgumentException("can not set rotation to x axis text, the value must between 0 and 180, but given value is "+rotation);
		}
		xAixsTextRotation = rotation;
		
		requestLayout();
	}
	/**
	 * 设置坐标轴标尺上文字的大小
	 */
	public void setAxisTextSize(float size,boolean isSP){
		// With isSP the size is truncated to int and converted through getFontSizeSp; otherwise
		// the value is taken as pixels.
		if(isSP)
			textSize_Axis = GraphicsToolkit.getFontSizeSp((int)size);
		else
			textSize_Axis = size;		
		
		requestLayout();//会影响宽度计算，因此需要重新布局
	}
	public void setAxisTextColor(int color){
		textColor_Axis = color;
		
		refresh();//不影响布局
	}
	/**
	 * 设置坐标轴标尺上文字的阴影参数。大多情况下是单位为DP
	 */
	public void setAxisTextShadowLayer(int color,int radius,int dx,int dy,boolean isDP){
		textShadowColor_Axis = color;
		if(isDP){
			Context ctx = this.getContext();
			textShadowRadius_Axis = GraphicsToolkit.dipToPix(ctx, radius);
			textShadowDx_Axis = GraphicsToolkit.dipToPix(ctx, dx);
			textShadowDy_Axis = GraphicsToolkit.dipToPix(ctx, dy);
		}else{
			textShadowRadius_Axis = radius;
			textShadowDx_Axis = dx;
			textShadowDy_Axis = dy;
		}
		
		refresh();
	}
	
	/**
	 * 设置坐标线宽度。DP单位
	 * @param width 宽度
	 * @param isDP 宽度是否使用DP作单位
	 * @param isXAxisWidth 是否是X轴的宽度--对应于Y轴，实际是指X轴下方的细长条的宽度，水平方向，细长条的高度与这个宽度一样
	 */
	public void setAxisLineWidth(int width,boolean isDP,boolean isXAxisWidth){
		int result = isDP?GraphicsToolkit.dipToPix(getContext(), width):width;
		
		if(isXAxisWidth)
			axisLineWidth_X = result;
		else
			axisLineWidth_Y = result;
		
		requestLayout();
	}
	protected boolean enableDrawYAxis = false;
	/**
	 * 是否绘制Y轴--默认不绘制Y轴
	 */
	public void enableDrawYAxis(boolean enable){
		// Relayouts only on an actual change, since enabling the axis widens the left inset in
		// measureDataSet.
		if(enableDrawYAxis!=enable){
			enableDrawYAxis = enable;
			
			requestLayout();
		}
	}

	/**
	 * 设置X轴上文字与坐标线的距离
	 * @param distance 距离
	 * @param isDP 单位是否是DP
	 */
	public void setAxisDistanceX(int distance, boolean isDP) {
		if(isDP)
			axisTextDistance_X = GraphicsToolkit.dipToPix(getContext(), distance);
		else
			axisTextDistance_X = distance;
		
		requestLayout();
	}

	/**
	 * 设置Y轴上文字与坐标线的距离
	 */
	public void setAxisDistanceY(int distance, boolean isDP) {
		if(isDP)
			axisTextDistance_Y = GraphicsToolkit.dipToPix(getContext(), distance);
		else
			axisTextDistance_Y = distance;
		
		requestLayout();
	}
	
	/**
	 * 设置柱条间的空隙
	 */
	public void setBarPadding(int padding,boolean isDP){
		if(isDP)
			barPadding = GraphicsToolkit.dipToPix(getContext(), padding);
		else
			barPadding = padding;
		
		refresh();
	}
	
	/**
	 * 设置柱条背景
	 */
	public void setBarBackground(BackgroundDrawer background){
		if(background==null)
			throw new NullPointerException("can not set Bar Background ,param is null!");
		
		background_bar = background;
		
		refresh();
	}
	
	/**
	 * 设置坐标轴背景
	 * @param background 细长条背景
	 * @param isXAxisBg 指定的是否是X轴的背景--对应于Y轴，实际是指X轴下方细长条的背景（水平方向）
	 */
	public void setAxisBackground(BackgroundDrawer background,boolean isXAxisBg){
		if(background==null)
			throw new NullPointerException("can not set Axis Background ,param is null!");
		
		if(isXAxisBg)
			background_xAsis = background;
		else
			background_yAsis = background;
		
		refresh();
	}
	/**
	 * 设置线条宽度
	 */
	public void setFrameWidth(int width,boolean isDP){
		if(isDP)
			frameWidth = GraphicsToolkit.dipToPix(getContext(), width);
		else
			frameWidth = width;
		
		refresh();
	}
	
	/**
	 * 设置线条颜色
	 */
	public void setFrameColor(int color){
		frameColor = color;
		refresh();
	}
	
	
	//#################################################################
	//	重写基类的实现
	//#################################################################
	/**
	 * 首尾补充的零值点数
	 */
	private int leftAddedPoint = 0,rightAddPoint = 0;
	@Override
	public void setDataSource(Object dataSource) {
		// The counts are cleared before the clone so that an earlier dataset's padding does not
		// leak into index mapping; onDataSourceChanged sets each back to 1 only where it pads.
		leftAddedPoint = 0;
		rightAddPoint = 0;
		
		FytResultBar data = (FytResultBar)dataSource;
		if(data!=null){
			// Padding goes into this clone, leaving dataSource as given; an index into dataSource
			// maps to dataCopy by adding leftAddedPoint.
			dataCopy = data.clone();
		}else{
			dataCopy = null;
		}
		
		super.setDataSource(data);
	}
	
	protected FytResultBar dataCopy;
	public FytResultBar getDataCopy(){
		return dataCopy;
	}
	
	@Override
	protected void onDataSourceChanged(){
		FytResultBar data = (FytResultBar)dataSource;
		
		if(data==null)
			return;
		
		int count = data.items.size();
		if(count==0)
			return;
		
		//处理首尾两点没有归零的数据Graph
		FytResultBarItem startPoint = data.items.elementAt(0);
		FytResultBarItem endPoint;
		FytResultBarItem fakePoint;
		float pointDist = getXAxisValueStep();
		
		// With a single item nothing is padded, so both counts stay 0.
		if(count>1){
			if(startPoint.y1!=0){//如果第一点没有回到底部（即0位置），则添加一个；如果已经回到底部，则不用添加多的
				fakePoint = new FytResultBarItem();
				fakePoint.tag = startPoint.tag;
				// pointDist is the gap between the first two x values. When it is zero the padding
				// item gets x = -1, which keeps its label from being drawn in
				// drawXAxisTextWithExactlyValue.
				if(pointDist!=0)
					fakePoint.x = startPoint.x-pointDist;
				else
					fakePoint.x = -1;
				fakePoint.y1 = 0;
				
				leftAddedPoint = 1;
				// Example: x values 10, 15, 20 with a first y1 of 40 insert an item at x 5 with y1
				// 0 before index 0 of the copy.
				dataCopy.items.insertElementAt(fakePoint, 0);
			}
			
			// Read from dataSource, so the insertion into the copy above does not change which
			// item counts as the last real one.
			endPoint = data.items.lastElement();
			if(endPoint.y1!=0){//如果最后一点没有回到底部（即0位置），则添加一个；如果已经回到底部，则不用添加多的
				fakePoint = new FytResultBarItem();
				fakePoint.tag = endPoint.tag;
				if(pointDist!=0)
					fakePoint.x = endPoint.x+pointDist;
				else
					fakePoint.x = -1;
				fakePoint.y1 = 0;
				
				rightAddPoint = 1;
				dataCopy.items.add(fakePoint);
			}
		}
	}
	
	
	
	//#################################################################
	//	给外界提供的功能---修改其属性，以得到个性化效果
	//#################################################################
	/**
	 * 欲获取要观察的变量可能是最小值X的图表条
	 */
	public FytResultBarItem getMinXItem(){
		return getItemAt(0);
	}
	/**
	 * 欲获取要观察的变量可能是最大值X的图表条
	 */
	public FytResultBarItem getMaxXItem() {
		FytResultBar data = (FytResultBar)dataSource;
		if(data==null||data.items.isEmpty())
			return null;
		
		return data.items.lastElement();
	}
	/**
	 * 获取指定的某个条；如果没有则返回null
	 */
	public FytResultBarItem getItemAt(int index){
		FytResultBar data = (FytResultBar)dataSource;
		if(data==null||data.items.isEmpty()||index<0||index>=data.items.size())
			return null;
		
		return data.items.elementAt(index);
	}
	
	/**
	 * 找到第几个条的顶部左侧的坐标，这常用于放置放大镜，或者是其他显示的位置确定;
	 * 由于直接使用了copy的，因此返回的是相对此控件的坐标
	 * @return null，如果没找到；或者坐标数组，[0]：x；[1]：y
	 */
	public int[] getPositionAt(int index){
		// The index addresses dataSource, and the bar slot is shifted by leftAddedPoint in the
		// padded copy. Example: barRect.left 90, barWidth 60, one leading pad, index 2, y1 50 and
		// a 200 px bar area give x = 90 + 60*3 = 270 and y = barRect.bottom - 100.
		if(dataCopy==null||dataCopy.items.isEmpty())
			return null;
		
		FytResultBarItem item = getItemAt(index);
		if(item==null)
			return null;
		
		return new int[]{barRect.left+barWidth*(leftAddedPoint+index),
			(int)(barRect.bottom-(item.y1)/100.0f*(barRect.bottom-barRect.top))};
	}

	/**
	 * 获取刻度尺上间隔值
	 */
	public float getXAxisBaseValuePerBlock() {
		return xAixsBaseStep;
	}

	/**
	 * 获得X轴上值的间距
	 */
	public float getXAxisValueStep(){
		// Returns the X spacing from dataSource: 0 with no data source, 10 for an empty list, the
		// lone x value for one item, and otherwise the second x minus the first; later gaps are
		// not checked.
		float pointDist = 0;//no data
		FytResultBar values = (FytResultBar)dataSource;
		
		if(values==null)
			return pointDist;
		
		int count = values.items.size();
		if(count==0)
			pointDist = 10;//default
		else if(count==1)
			pointDist = values.items.elementAt(0).x;
		else
			pointDist = values.items.elementAt(1).x-values.items.elementAt(0).x;
		
		return pointDist;
	}
	
	
	//#################################################################
	//	子类再进一步自定义的接口
	//################################################################# 
	/**
	 * measure Data Source 时返回实际的高度--xml中这个高度刚好和分配的空间匹配，但不好预估，所以返回一个固定值
	 */
	@SuppressWarnings("unused")
	protected int onMeasureDataSourceHeight(FytResultBar dataSource,int allocatedWidth,int screenWidth){
		// A fixed bar area height of 180 dp; the arguments let subclasses size it from the data or
		// the width.
		return GraphicsToolkit.dipToPix(getContext(), 180);
	}
	
	/**
	 * 获取Y轴上的文字宽度，default：0
	 */
	protected int getYAxisTextWith(){
		// Added to the left inset only when enableDrawYAxis is set; zero here.
		return 0;
	}
	/**
	 * 图表右下角X轴坐标刻度的高度,有可能是靠文字的高度定的
	 */
	protected int getXAxisTextHeight(){
		// Estimates label height from a sample string of the integer step followed by "00" (a step
		// of 5 gives "500"). When labels are rotated, the vertical extent of the rotated
		// width-by-height box is used instead of the plain text height.
		TextPaint temp = new TextPaint();
		temp.setTextSize(textSize_Axis);
		String maxText = Integer.toString((int)xAixsBaseStep)+"00";
		int maxTextWith = (int)GraphicsToolkit.getExactlyTextWidth(temp, maxText)+1;//+1,由于精确度问题
		int height ;
		height = GraphicsToolkit.getTextHeight(temp);
		
		//文字可能会旋转－－textRotation不为0时需要考虑文字旋转后的长度
		if(xAixsTextRotation!=0&&xAixsTextRotation!=180){
			height = MathToolkit.getRotatedSize(maxTextWith, height, xAixsTextRotation,false)[1];
		}
		
		return height;
	}
	
	@Override
	protected int[] measureDataSet(int measureSpecWidth,int measureSpecHeight,int measureMode_W,int measureMode_H,int allocatedWidth,int allocatedHeight){
		int[] contentMargins = getContentMargin();		
		int[] result = new int[2];//[0]:实际使用的内容宽度；[1]：实际使用的内容高度
		// Width is the full spec width minus two content margins; only the height is computed.
		result[0] = measureSpecWidth-contentMargins[1]-contentMargins[2];//宽度不用计算，就是对应给的宽度
		
		//########## 计算完成后，再计算内容高度 --可以用到实际宽度值，因此高度计算需要安排到计算宽度后
		FytResultBar data = (FytResultBar)dataSource;
		// With no data, result[1] stays 0, barRect and barWidth keep their previous values, and no
		// curve thread starts.
		if(data==null||data.items.isEmpty()){//没有数据，不用再继续计算了
			return result;
		}
		//#################################################
		int[] margins = getContentMargin();
		int[] titleRect = getTitleRect(true);
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();

		// This local shadows the field. It is the top of the content below the title, while the
		// field is set further down to the axis bottom.
		int startCoordY = titleRect[3]+contentMargins[0];
		int draggingWithLeft = paddingLeft+margins[0];
		int draggingWithRight = measureSpecWidth-paddingRight-margins[2]; 
		//计算出来的坐标值，有一些是相对与容器的，有一些是相对于自己（有直线代表）
		if(enableDrawYAxis){//需求Y轴
			// Enabling the Y axis moves the bar area right by the label width, the gap and the
			// line width.
			draggingWithLeft += getYAxisTextWith()+axisTextDistance_Y+axisLineWidth_Y;//还需要竖直方向的线条		
		}
		int draggingWith = draggingWithRight-draggingWithLeft;

		int graphHeight = onMeasureDataSourceHeight(data,draggingWith,measureSpecWidth);
		
		
		int dataCount = getBarCount();
		// Example: 600 px of width with 7 copied items and defaultBarCount 10 gives barWidth 60
		// and actualWith 420, leaving 90 px on each side after centring. Integer division leaves
		// any remainder unused.
		barWidth = (draggingWith)/dataCount;
		int actualWith = barWidth*dataCopy.items.size();


		// left is centred in the free space, and right keeps the same offset.
		barRect.left = ((draggingWithRight-draggingWithLeft-actualWith)>>1)+draggingWithLeft;
		barRect.right = barRect.left+actualWith;
		barRect.top = yAxisMarginTop + startCoordY;
		barRect.bottom = barRect.top + graphHeight;
		
		
		this.startCoordX = draggingWithLeft;
		// The field startCoordY is the bottom of the axis strip, one axis width below
		// barRect.bottom, where onDrawDataSource places the strip.
		this.startCoordY = barRect.bottom+axisLineWidth_X;
		// Must follow the barRect and barWidth assignments, because the scale computation reads
		// them.
		computeXAxisBastValue(draggingWithLeft,draggingWithRight);
		
		//计算图形高度
		int graphRealHeight = barRect.height()+yAxisMarginTop+axisLineWidth_X+axisTextDistance_X+getXAxisTextHeight();

		
		//返回高度
		result[1] = graphRealHeight;
		
		//启动线程等待运算
		if(curveComputeThread!=null){//刷新操作才会到这里，因此也有可能在异步运算的过程中会调用此块运算，因此应该up-to-date
			// cancel clears isRunning; run checks that flag under curveComputeLock, so computations
			// never overlap on curveFitter and curvePoints, and a cancelled thread that has not
			// started computing skips computeGraph.
			curveComputeThread.cancel();
			curveComputeThread = null;
		}
		// Nulling both paths makes drawGraph rebuild them from the new curve points once fitting
		// is done.
		curvePath = null;
		curvePathFill = null;
		// Each measurement starts a fresh fit, and drawGraph shows a notice while this field is
		// non-null.
		curveComputeThread = new GraphCurveComputThread(this.startCoordX,startCoordY,draggingWithRight,barRect.bottom);	//对应的绘制是:把最小的left作为开始点，最顶端作为最高点；除非启用Y轴，否则Y轴不占空间，线与线之间没有空隙	
		curveComputeThread.start();
		
		return result;
	}
	
	

	//********************************************************************************************
	//纯数据计算  图表		异步运算--涉及到Graphics Canvas相关操作的，不能异步执行
	//********************************************************************************************
	private void computeGraph(int left,int top,int right,int bottom){
		// Clearing before the early returns drops points from earlier data, so drawGraph draws no
		// stale curve.
		curveFitter.clear();
		curvePoints = null;

		FytResultBar data = (FytResultBar)dataSource;
		if(data==null||data.items.isEmpty())
			return;
		if(background_bar==null)
			return;
		
		Vector<FytResultBarItem> pointsForDraw = dataCopy.items;
		int graphHeight = barRect.height();
		
		int barLeft = barRect.left;

		int barCenterxOffset = barWidth>>1;
		//绘图笔
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(frameWidth);
		framePaint.setColor(frameColor);
		
		for(FytResultBarItem item:pointsForDraw){
			// y1 is read as a percentage of the bar area: 35 on a 200 px area gives 70 px. Heights
			// below 2 px, including padding items at 0, are raised to 2.
			int rectHeight = (int)((graphHeight)*(item.y1/100f));
			if(rectHeight<2)//由于有时候数据很小，而直接绘个小线段不好看，因此这里强制到2的高度
				rectHeight = 2;
			int barTop = barRect.bottom-rectHeight;
			
			int xBarVal = barLeft+barCenterxOffset;
			// There is one fit point per item, padding items included, at the slot centre and the
			// bar top, so the curve comes down near the baseline at both ends.
			curveFitter.addPoint(xBarVal, barTop);
			
			barLeft += barWidth;
		}
		
		//拟合成曲线
		curvePoints = curveFitter.fitBasic();
	}
	
	/**
	 * 由拟合得到的曲线点重建曲线路径和填充路径
	 */
	private void rebuildCurvePath(){
		// Called only with non-empty curvePoints, because drawGraph checks this first.
		if(curvePath==null){
			curvePath = new Path();
		}else
			curvePath.reset();
		
		if(curvePathFill==null)
			curvePathFill = new Path();
		else
			curvePathFill.reset();

		boolean isBegin = true;
		
		for(Point p:curvePoints){
			if(isBegin){
				curvePathFill.moveTo(p.x,p.y);
				curvePath.moveTo(p.x, p.y);
			}else{
				curvePathFill.lineTo(p.x, p.y);
				curvePath.lineTo(p.x, p.y);
			}		
			isBegin = false;
		}
		//fill path结束处理
		curvePathFill.lineTo(curvePoints.lastElement().x, barRect.bottom);
		curvePathFill.lineTo(curvePoints.firstElement().x, barRect.bottom);
		curvePathFill.close();
	}
	/** fit曲线  */
	private Path curvePath = new Path();
	/** fill路径 */
	private Path curvePathFill = new Path();
	
	
	//********************************************************************************************
	//数据计算
	//********************************************************************************************
	/**
	 * x坐标轴起始值
	 */
	private float xAixsBaseStep ,xAxisBaseStepPix ,xAxisBastStartX,xAixsBaseStartValue;
	/** 计算X轴上坐标值的间隔，以及起始的值（第一个值）,这个值是相对控件的，*/
	private void computeXAxisBastValue(int left,int right){
		// Chooses a tick step and a first tick so that labels fit across left to right. It reads
		// dataCopy, barRect, barWidth and leftAddedPoint, so it runs after measureDataSet has set
		// these.
		FytResultBar resultBars = dataCopy;
		FytResultBarItem startPoint = resultBars.items.elementAt(leftAddedPoint);
		
		float pointDist = getXAxisValueStep();
		// Example: an X step of 5 and a barWidth of 60 give about 0.083 per pixel. The first real
		// item sits one slot past barRect.left when a leading pad was added.
		float valPerPix = pointDist/barWidth;//每个像素对应的x值
		int pixStartX = barRect.left+leftAddedPoint*barWidth;//第一个真实数据点所在位置
		float min = (pixStartX-left)*valPerPix;
		float max = min+(right-left)*valPerPix;
		// max-min reduces to (right-left)*valPerPix, the value span across the full width: 600 px
		// at 0.083 gives 50.
		int valueRange = (int)(max-min);
		
		//建立坐标轴：间隔按0.1,0.2,0.5,1,2,5...递增，直到刻度数不超过12个
		float[] markBase = new float[]{0.1f,0.2f,0.5f};
		// Candidate steps run 0.1, 0.2, 0.5, 1, 2, 5, 10 and so on (i%3 picks the mantissa, i/3
		// the power of ten), and the first giving at most 12 ticks wins. For a span of 50 that is
		// 5, at 60 px per tick.
		for(int i=0;true;i++){
			int pow = i/3;
			float seg2 = (float) (markBase[i%3]*Math.pow(10, pow));
			if(valueRange/seg2<=12){
				xAixsBaseStep = seg2;
				xAxisBaseStepPix = seg2/valPerPix;
				
				//第一个点的x值向上取整后对齐到刻度间隔，得到起始刻度的位置
				int gap1 = (int)Math.ceil(startPoint.x);
				// Rounds the first real x up to an integer, then down to a multiple of the step.
				// An x of 12 gives 10, so the candidate tick lies (10-12)/0.083 = 24 px left of
				// that item's slot.
				gap1 = (int)(gap1 - gap1 % seg2);
				xAxisBastStartX = pixStartX+(gap1-startPoint.x)/valPerPix;
				
				//确定起始的像素位置
				if(xAxisBastStartX<left){//如果小于最左边，则加一个间距
					xAxisBastStartX = xAxisBastStartX+xAxisBaseStepPix;
				}
				else{//否则向左移到最靠近最左边的刻度位置
					int removeCount = (int)((xAxisBastStartX-left)/xAxisBaseStepPix);
					if(removeCount!=0){
						xAxisBastStartX = xAxisBastStartX-removeCount*xAxisBaseStepPix;
					}
				}
				
				//重新计算x轴初始值--这样绘图的时候就可以直接从此值开始，根据间隔值画坐标线
				if(pixStartX>xAxisBastStartX){
					// The first tick's value is read back from its pixel distance to the first
					// real item.
					xAixsBaseStartValue = startPoint.x-(pixStartX-xAxisBastStartX)*valPerPix;
				}else{
					xAixsBaseStartValue = startPoint.x-(pixStartX-xAxisBastStartX)*valPerPix;
				}
				//x轴起始值不小于0，小于0时需要同时调整起始位置
				if(xAixsBaseStartValue<0){
					xAxisBastStartX -= (xAixsBaseStartValue /valPerPix );
					xAixsBaseStartValue = 0;
				}
				return;
			}
		}
	}
	
	protected int getBarCount(){
		// Returns at least defaultBarCount slots, and more when the padded copy has more items, so
		// a few items leave empty space instead of widening the bars.
		return dataCopy==null?defaultBarCount:Math.max(dataCopy.items.size(), defaultBarCount);
	}
	
	/**
	 * 获取X轴值的最小值
	 */
	public float getMinXValue(){	
		int index = getMinXIndex();
		if(index<0)
			return 0;//default
		
		FytResultBar resultBar = (FytResultBar)dataSource;
		return resultBar.items.elementAt(index).x;
	}
	/**
	 * 获取X轴最大位置的index
	 */
	public int getMaxXindex(){		
		FytResultBar resultBar = (FytResultBar)dataSource;
		if(resultBar==null||resultBar.items.isEmpty())
			return -1;
		
		return resultBar.items.size()-1;
	}
	/**
	 * 获取X轴最大值
	 */
	public float getMaxXValue(){
		// Both this and getMaxXIndex read dataSource, so padding items are not included.
		int index = getMaxXIndex();
		if(index<0)
			return 0;
		FytResultBar resultBar = (FytResultBar)dataSource;
		return resultBar.items.elementAt(index).x;
	}
	/**
	 * 获取X轴最大位置的index
	 */
	public int getMaxXIndex(){		
		FytResultBar resultBar = (FytResultBar)dataSource;
		if(resultBar==null||resultBar.items.isEmpty())
			return -1;
		
		return resultBar.items.size()-1;
	}
	/**
	 * 获取X轴最小位置的index--一般为0；没有数据的时候返回-1
	 */
	public int getMinXIndex(){		
		FytResultBar resultBar = (FytResultBar)dataSource;
		if(resultBar==null||resultBar.items.isEmpty())
			return -1;
		
		return 0;
	}
	/**
	 * 获取index指定的数据项对应的坐标
	 * @return int[]{x,y},null，i.e index指定的是无效的值
	 */
	public int[] getCoordByIndex(int index){
		//index越界
		if(index<0)
			return null;
		
		FytResultBar data = (FytResultBar)dataSource;
		if(data==null||data.items.isEmpty())
			return null;
		
		int count = data.items.size();
		if(index >= count)
			return null;
		
		int[] result = null;
		
		// This uses the bar area height and the percent scale used for drawing, measured up from
		// the bottom.
		int graphHeight = barRect.height();
		int screenBottom = barRect.bottom;

		// Used only to tell whether the Y values differ. When min equals max, or no range is
		// reported, the returned y stays at the baseline.
		float[] exchangeVal = data.getMinAndMaxY();
		float exchangeLength = 0;
		if(exchangeVal!=null){
			exchangeLength = exchangeVal[1]-exchangeVal[0];
		}		
		
		//得到的值x:y
		FytResultBarItem destItem;
		destItem = data.items.elementAt(index);
		
		//竖坐标值也只确定到相对View底部上去
		result = new int[2];
		// x is the slot's left edge in the padded copy, matching getPositionAt; y starts at
		// barRect.bottom.
		int x = barRect.left+(leftAddedPoint+index)*barWidth;
		int y = screenBottom;

		result[0] = x;
		result[1] = y;

		//如果能画出点，再计算其实际坐标
		if(exchangeLength!=0){
			result[1] = result[1]-(int)((graphHeight)*((destItem.y1)/100f));
		}
		
		return result;
	}
	
	public int getDataIndexAtCoord(int coordX,int coordY){
		// Rejects points outside barRect horizontally, or not between barRect.top + yAxisMarginTop
		// and barRect.bottom.
		if(coordX<barRect.left||coordX>barRect.right||coordY<barRect.top+yAxisMarginTop||coordY>barRect.bottom)
			return -1;
		
		FytResultBar data = (FytResultBar)dataSource;
		if(data==null||data.items.isEmpty())
			return -1;
		
		//这里离最左侧的距离先定位到对应的index上去
		int index = (coordX-barRect.left)/barWidth;//相对于图表的左侧
		int l = index-1;
		int left = barRect.left;
		if(l>=0){
			left += barWidth*l;
		}
		// coordX becomes the offset from the left edge of the previous slot (from barRect.left for
		// slot 0) and is compared with startCoordX.
		coordX -= left;
		if(coordX<startCoordX)
			return -1;
		
		return index-leftAddedPoint;
	}
	
	
	//#################################################################
	//	最终要使用的一些功能:UI相关操作--主要在主线程运行
	//#################################################################
	/**
	 * 柱条绘制区域
	 */
	private Rect barRect = new Rect();

	//*****************************************************
	//  绘制
	//*****************************************************

	@Override
	protected void onDrawDataSource(Canvas canvas,int left,int top,int right,int bottom){
		// Draws in order: the optional Y axis, the X axis strip with its top at barRect.bottom,
		// then the bars and/or the curve inside barRect.
		if(enableDrawYAxis)
			onDrawAxisY(canvas,left,top,right,bottom);
		//X轴
		onDrawAxisX(canvas, left, startCoordY-axisLineWidth_X, right, bottom);

		//绘制Bar
		onDrawBar(canvas,barRect.left,barRect.top,barRect.right,barRect.bottom);
	}

	/**
	 * 绘制Y轴
	 */
	protected void onDrawAxisY(Canvas canvas,int left,int top,int right,int bottom){
	}
	
	
	
	/**
	 * 绘制X轴
	 */
	protected void onDrawAxisX(Canvas canvas,int left,int top,int right,int bottom){
		int lineTop = top;
		int lineBottom = lineTop+axisLineWidth_X;

		paint.reset();
		paint.setAntiAlias(true);
		
		//绘制x轴细长条背景
		if(background_xAsis!=null){
			// The strip spans the whole view width, not only barRect, and the shader is fitted to
			// the same rectangle.
			background_xAsis.applyPaintProperty(paint, 0, lineTop, getWidth(), lineBottom);
			canvas.drawRect(0, lineTop, getWidth(), lineBottom,paint);
		}
		paint.reset();

		
		//绘制文字/刻度--处理文字旋转
		lineTop = lineBottom+axisTextDistance_X;//利用lineTop当刻度坐标系的顶部
		// BarOnly and null label every item at its slot; the other modes label evenly spaced
		// values from computeXAxisBastValue.
		if(mode==null||mode==EGraphMode.BarOnly){
			drawXAxisTextWithExactlyValue(canvas, barRect.left, lineTop, barRect.left);
		}else{
			drawXAxisTextWithRangeValue(canvas,left,lineTop,right);
		}
	}
	
	protected void drawXAxisTextWithExactlyValue(Canvas canvas,int left,int top,int right){
		if(dataCopy==null||dataCopy.items.isEmpty())
			return;
		//处理坐标
		paint.setTextSize(textSize_Axis);
		paint.setColor(textColor_Axis);
		paint.setShadowLayer(textShadowRadius_Axis, textShadowDx_Axis, textShadowDy_Axis, textShadowColor_Axis);//背景阴影
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setStrokeWidth(graduWidth);//刻度宽度
		//绘制刻度--由最左侧起点开始
		Vector<FytResultBarItem> destVector = dataCopy.items;
		int drawX = left;//bar的左边开始
		
		//这里的文字假设时竖排递减的，算出第一个字的中间点，然后得到drawY
		int drawY = GraphicsToolkit.getTextYPosition(paint, top+GraphicsToolkit.getTextHeight(paint));
		
		// Rotation pivot height: one text height above the baseline computed for the first label.
		int onceDrawY = drawY-GraphicsToolkit.getTextHeight(paint);//第一个字中点往上的一个中点
		int rotationPointX = drawX;
		
		boolean needRotation = xAixsTextRotation!=0;
		// dataEndIndex is the copy size less any trailing pad.
		int dataEndIndex = destVector.size()-rightAddPoint;
		int index=0;
		//从左到右画，跳过开头补充的点，在终点限定集合结束的index
		for(FytResultBarItem item :destVector){
			// Leading pads draw nothing but still advance drawX by one slot, so labels stay
			// aligned with the bars.
			if(index<leftAddedPoint)
				{index++;drawX+=barWidth;rotationPointX = drawX;continue;}
			if(index>dataEndIndex)
				break;
			
			// Each label is drawn on a canvas rotated about its own pivot, and the rotation is
			// undone right after, so tick lines stay vertical.
			if(needRotation)
				canvas.rotate(xAixsTextRotation, rotationPointX, onceDrawY);
			// Labels are skipped for negative x, which covers padding items that were given x =
			// -1.
			if(item.x>=0)
				canvas.drawText(Integer.toString(((int)(item.x))), drawX, drawY, paint);
			if(needRotation)
				canvas.rotate(-xAixsTextRotation, rotationPointX, onceDrawY);
			
			//画竖线 --用线条大小做刻度线
			paint.setColor(graduColor);
			// The tick runs from the top of the axis strip down to its bottom at startCoordY.
			canvas.drawLine(drawX, startCoordY-axisLineWidth_X, drawX, startCoordY, paint);
			paint.setColor(textColor_Axis);
			
			index++;
			drawX = drawX+barWidth;
			rotationPointX = drawX;
		}
		//重置叠加的样式--重置画笔
		paint.reset();
	}
	
	protected void drawXAxisTextWithRangeValue(Canvas canvas,int left,int top,int right){
		FytResultBar resultBar = (FytResultBar)dataSource;
		if(resultBar==null||resultBar.items.isEmpty())
			return;
		// Returns until measureDataSet has computed a positive step.
		float xBaseValueGap = getXAxisBaseValuePerBlock();//两条刻度线之间的值的间隔
		if(xBaseValueGap<=0)
			return;
	
		paint.setTextSize(textSize_Axis);
		paint.setColor(textColor_Axis);
		paint.setShadowLayer(textShadowRadius_Axis, textShadowDx_Axis, textShadowDy_Axis, textShadowColor_Axis);//背景阴影
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setStrokeWidth(graduWidth);//刻度宽度
				
		int drawX, drawY,rotationPointX;//rotationPointX--记录旋转中心位置的X坐标
		// Starts at the first tick chosen by computeXAxisBastValue and keeps drawing while the
		// tick x is at most right.
		drawX =(int)xAxisBastStartX;
		//这里的文字假设时竖排递减的，算出第一个字的中间点，然后得到drawY
		drawY = GraphicsToolkit.getTextYPosition(paint, top+GraphicsToolkit.getTextHeight(paint));
		int onceDrawY = drawY-GraphicsToolkit.getTextHeight(paint);//第一个字中点往上的一个中点
		rotationPointX = drawX;
		//文字从左边开始递增
		float xVal = xAixsBaseStartValue;
		boolean needRotation = xAixsTextRotation!=0;
		//如果目录位置在屏幕内则绘制
		while(drawX<=right){
			if(needRotation)
				canvas.rotate(xAixsTextRotation, rotationPointX, onceDrawY);
			canvas.drawText(Integer.toString((int)xVal), drawX, drawY, paint);
			if(needRotation)
				canvas.rotate(-xAixsTextRotation, rotationPointX, onceDrawY);
			//画竖线 --用线条大小做刻度线
			paint.setColor(graduColor);
			canvas.drawLine(drawX, startCoordY-axisLineWidth_X, drawX, startCoordY, paint);
			// drawX then advances by xAxisBaseStepPix through int compound assignment, which
			// truncates each sum, while xVal advances by the exact value step.
			paint.setColor(textColor_Axis);
			//更新值
			drawX += xAxisBaseStepPix;
			xVal += xBaseValueGap;
			//进行下一个计算--根据文字间隔
			rotationPointX = drawX;
		}
		
		//重置叠加的样式--重置画笔
		paint.reset();
	}
	
	/**
	 * 图表绘制，按显示模式绘制柱条和/或曲线
	 */
	protected void onDrawBar(Canvas canvas,int left,int top,int right,int bottom){
		// Graph draws the filled curve; BarOnly or null draws framed bars; BarAndGraph draws bars
		// without frames, then the curve stroke on top.
		if(mode==EGraphMode.Graph){
			drawGraph(canvas,left,top,right,bottom,true);
		}else if(mode==EGraphMode.BarOnly||mode==null){
			drawBar(canvas,left,top,right,bottom,true);
		}else{
			drawBar(canvas,left,top,right,bottom,false);
			drawGraph(canvas,left,top,right,bottom,true);
		}
	}
	
	protected void drawBar(Canvas canvas,int left,int top,int right,int bottom,boolean drawFrame){
		FytResultBar data = (FytResultBar)dataSource;
		if(data==null||data.items.isEmpty())
			return;
		if(background_bar==null)
			return;
		
		//绘图--背景渐变
		Vector<FytResultBarItem> pointsForDraw = dataCopy.items;
		// top and bottom are barRect's, passed in by onDrawDataSource.
		int graphHeight = bottom-top;
		int screenBottom = bottom;
		int barLeft = left;
		
		int barRight,barTop,barBottom = screenBottom;
		//从上到下（或未指定方向）的渐变整体设置一次；其他方向的渐变需要每个柱条单独设置
		boolean colorPerBar = false;
		// With a gradient defined, a top-to-bottom or unset direction gets one shader over the
		// whole area. Any other direction is reapplied per bar so that it spans each bar's own
		// rectangle. Without gradient arrays, the background is applied once.
		if(background_bar.grandientColor!=null&&background_bar.grandientPosition!=null&&(background_bar.grandientDirection==ShaderFactory.ELinearDirection.TOP_TO_BOTTOM||background_bar.grandientDirection==null))
			background_bar.applyPaintProperty(paint,left, top, right, bottom);
		else if(background_bar.grandientColor!=null&&background_bar.grandientPosition!=null)
			colorPerBar = true;
		else
			background_bar.applyPaintProperty(paint,left, top, right, bottom);
		
		//绘图笔
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(frameWidth);
		framePaint.setColor(frameColor);
		
		
		
		int index=0;
		int dataEndIndex = pointsForDraw.size()-rightAddPoint;
		
		for(FytResultBarItem item:pointsForDraw){
			int rectHeight = (int)((graphHeight)*(item.y1/100f));
			if(rectHeight<2)//由于有时候数据很小，而直接绘个小线段不好看，因此这里强制到2的高度
				rectHeight = 2;
			barTop = screenBottom-rectHeight;
			// Example: a barWidth of 60 and a barPadding of 5 draw the bar from slot x 5 to x 55.
			barRight = barLeft+barWidth-barPadding;
			
			// Leading pads are skipped but advance barLeft, so real bars keep their slots; the
			// loop stops at the first trailing pad.
			if(index<leftAddedPoint)
				{barLeft += barWidth;index++;continue;}//补充的点没有真实的数据，不画
			if(index>=dataEndIndex)
				break;
			
			//由于要用到bar的高度作为Gradient Offset，因此在绘制之前才applyPaintProperty
			if(colorPerBar){
				background_bar.applyPaintProperty(paint,barLeft+barPadding, barTop, barRight, barBottom);
			}
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(barLeft+barPadding, barTop, barRight, barRect.bottom,paint);
			
			// The frame draws the left, top and right edges only, since the bottom edge sits on
			// the X axis strip. The right edge is inset by frameWidth.
			if(drawFrame){
				//画边线
				canvas.drawLine(barLeft+barPadding, barTop, barLeft+barPadding, barRect.bottom, framePaint);//左线
				canvas.drawLine(barLeft+barPadding, barTop, barRight-frameWidth, barTop, framePaint);//顶线
				canvas.drawLine(barRight-frameWidth, barTop, barRight-frameWidth, barRect.bottom, framePaint);//右线
			}
			//准备下一个位置
			barLeft += barWidth;
			
			index++;
		}

	}
	
	/**
	 * 画曲线
	 */
	protected void drawGraph(Canvas canvas,int left,int top,int right,int bottom,boolean fillRange){
		paint.reset();
		paint.setAntiAlias(true);
		
		// A non-null thread means fitting is pending. A notice replaces the curve until run clears
		// the field and the handler redraws.
		if(curveComputeThread!=null){//正在运算中，显示提示文字
			paint.setColor(textColor_Axis);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(textSize_Notice);
			paint.setStyle(Paint.Style.STROKE);
			
			String hinkText = "正在奋力计算中，请稍后...";
			int y = GraphicsToolkit.getTextYPosition(paint, barRect.centerY());
			
			if(enableDrawYAxis)//有Y轴时以图表区域居中，否则以控件居中
				canvas.drawText(hinkText, barRect.centerX(), y, paint);
			else
				canvas.drawText(hinkText,getWidth()>>1,y,paint);
			return;
		}
		
		// Nothing is drawn without fitted points, or in BarOnly mode.
		if(curvePoints==null||curvePoints.isEmpty()||mode==EGraphMode.BarOnly||mode==null)
			return;
		
		//路径尚未建立时由曲线点重建
		if(curvePath==null||curvePathFill==null)
			rebuildCurvePath();
		
		// Only Graph mode fills under the curve, using the bar background fitted to barRect.
		if(mode==EGraphMode.Graph){
			paint.setStyle(Paint.Style.FILL);
			background_bar.applyPaintProperty(paint,barRect.left, barRect.top, barRect.right, barRect.bottom);
			canvas.drawPath(curvePathFill, paint);
		}
		//绘制曲线
		paint.setStyle(Paint.Style.STROKE);//stroke-空心，fill-实心
		paint.setColor(frameColor);
		paint.setStrokeWidth(frameWidth);
		// The stroke uses framePaint, which computeGraph and drawBar configure with frameColor and
		// frameWidth.
		canvas.drawPath(curvePath, framePaint);
	}
	
	
	//#################################################################
	//	简单交互实现：触摸控制显示模式
	//#################################################################
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A press counts when it falls right of startCoordX, left of the computed right edge, and
		// between barRect.top and startCoordY.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			float x = event.getX();
			float y = event.getY();
			int[] margins = this.getContentMargin();
			int width = getWidth()+getPaddingRight()-margins[2];

			if(x>startCoordX&&x<width
					&&y<startCoordY){
				if(y>=barRect.top){
					changeToNextMode();
				}
			}
		}			
	
		// The event is always passed on to the base class, and its result is returned.
		return super.onTouchEvent(event);
	}
	public void changeToNextMode(){
		if(!enableChangeMode)
			return;
		
		FytResultBar result = (FytResultBar)dataSource;
		// Without data, the mode is set to BarOnly directly, without the redraw that setGraphMode
		// posts.
		if(result==null||result.items.isEmpty()){
			mode = EGraphMode.BarOnly;
		}else{
			// Otherwise the mode cycles from BarOnly to Graph, to BarAndGraph, and back to
			// BarOnly.
			if(mode==null||mode==EGraphMode.BarOnly)
				setGraphMode(EGraphMode.Graph);
			else if(mode==EGraphMode.Graph)
				setGraphMode(EGraphMode.BarAndGraph);
			else{
				setGraphMode(EGraphMode.BarOnly);
			}		
		}
	}
	
	//#################################################################
	//	异步计算--只进行数据计算
	//#################################################################
	/**
	 * 是不是正在运算数据
	 */
	public boolean isLoaddingView(){
		// Reports false once run has cleared curveComputeThread, because isRunning alone stays
		// true after a completed run.
		return curveComputeThread==null?false:curveComputeThread.isRunning;
	}
	
	/**
	 * Built with the no-argument Handler constructor, so messages run on the looper of the thread
	 * that created the view. The worker only sends an empty message here to trigger a redraw.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			try {
				postInvalidate();
			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	};	
	/**
	 * 曲线运算涉及几何运算，耗时较大，因此将其放在线程上运算，运算完毕后再更新主窗口
	 */
	private class GraphCurveComputThread extends Thread{

		/**
		 * Set by start and cleared by cancel; run computes only if the flag is still set when
		 * curveComputeLock is acquired.
		 */
		boolean isRunning = false;
		//内容区域的坐标-即内容绘制的范围
	    public int left;
	    public int top;
	    public int right;
	    public int bottom;
	    
		public GraphCurveComputThread(int left,int top,int right,int bottom){
			this.left = left;
			this.top= top;
			this.right = right;
			this.bottom = bottom;
		}
				
		@Override
		public void start(){
			// A second start on the same object is ignored instead of reaching Thread.start.
			if(isRunning)
				return;
			
			isRunning = true;
			super.start();
		}
		
		public void cancel(){
			this.isRunning = false;			
		}
		
		//运算在这里
		@Override
		public void run(){
			synchronized(curveComputeLock){
				if(isRunning)
					computeGraph(left,top,right,bottom);
			}
			// Clears the field only if no newer thread has replaced it, then asks for a redraw on
			// the handler's thread whether or not computeGraph ran.
			if(this==curveComputeThread)
				curveComputeThread = null;
			//这里面不能有UI操作，要在主线程执行掉
			
			handler.sendEmptyMessage(0);
		}
		

	};	
	
}
