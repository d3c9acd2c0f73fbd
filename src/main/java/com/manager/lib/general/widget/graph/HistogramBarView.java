/*
 * Draws a bar chart from a FytResultBar, and can also show a fitted curve through the bar tops,
 * with the heights read from each item's y1 as a percentage of the chart height. setDataSource
 * clones the data into dataCopy, and onDataSourceChanged pads that copy with zero-height points at
 * either end. measureDataSet then lays out barRect, barWidth and the X axis scale, and starts a
 * worker thread that fits the curve. onDrawDataSource draws the axis labels, then the bars and/or
 * the curve for the current mode. The worker writes curvePoints under curveComputeLock and then
 * posts a redraw through the handler. When mode changes are enabled, a double tap inside the chart
 * cycles the mode.
 */
package com.manager.lib.general.widget.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lib.toolkit.Graphics.GraphicsToolkit;
import com.lib.util.LC;
import com.manager.lib.general.Data.graph.FytResultBar;
import com.manager.lib.general.Data.graph.FytResultBarItem;
import com.manager.lib.general.widget.GraphItemView;
import com.manager.lib.toolkit.Graphics.BackgroundDrawer;
import com.manager.lib.toolkit.Graphics.Point;
import com.manager.lib.toolkit.Graphics.ShaderFactory;
import com.manager.lib.toolkit.Math.CurveFitting;
import com.manager.lib.toolkit.Math.MathToolkit;

import java.util.Vector;

/**
 * 条形图
 */
public class HistogramBarView extends GraphItemView{
	
	/**条形图的模式*/
	public enum EGraphMode {
		/**
		 * BarOnly draws framed bars with one exact X label per bar. Graph fills the area under the
		 * curve and strokes it. BarAndGraph draws unframed bars and then the curve. onDrawBar and
		 * onDrawAxisX treat a null mode like BarOnly.
		 */
		BarOnly, Graph, BarAndGraph
	}
	
	/** 双击时间间隔限制 */
	private static final long DOUBLE_TAP_TIMEOUT = 200;
	
	/** 背景：条形图 */
	protected BackgroundDrawer background_bar;
	/** 背景：x 轴 */
	protected BackgroundDrawer background_xAsis;
	/** 背景：y轴 */
	protected BackgroundDrawer background_yAsis;
	
	
	/** 视图边框的宽度 */
	protected int frameWidth;
	/** 视图边框的颜色 */
	protected int frameColor = 0xAA78A22F;
	/** 视图边框的画刷 */
	protected Paint framePaint = new Paint();
	
	/** 刻度线的宽度 */
	private int graduWidth;
	/** 刻度线的颜色 */
	private int graduColor;
	
	
	/** X 轴文字的大小 */
	protected float textSize_Axis;
	/** 提示文字的大小 */
	protected float textSize_Notice;
	/** X轴文字的颜色 */
	protected int textColor_Axis = 0xFF95BDE5;
	/** X轴文字的阴影颜色 */
	protected int textShadowColor_Axis = 0;
	/** X轴文字的阴影半径 */
	protected int textShadowRadius_Axis = 0;
	/** X轴文字的阴影横轴偏移量 */
	protected int textShadowDx_Axis = 0;
	/** X轴文字的阴影纵轴偏移量 */
	protected int textShadowDy_Axis = 0;
	/** X轴文字旋转的角度 */
	private int xAixsTextRotation = 45;
	/** X轴文字与X轴的间距 */
	protected int axisTextDistance_X;
	/** Y轴文字与Y轴的间距 */
	protected int axisTextDistance_Y;
	/** X轴线条的宽度 */
	protected int axisLineWidth_X;
	/** Y轴线条的宽度 */
	protected int axisLineWidth_Y;
	/** 是否绘制Y轴 */
	protected boolean enableDrawYAxis = false;
	
	
	/** 条形图 所占的矩形区域 */
	private Rect barRect = new Rect();
	/** X轴开始点的坐标x */
	private int startCoordX = 0;
	/** X轴开始点的坐标y */
	private int startCoordY = 0;
	/** 每个条形图 的宽度 */
	protected int barWidth;
	/** 每个条形图之间的间距 */
	protected int barPadding;
	/** 每条数据在x轴上之间的间距 */
	private float xAixsBaseStep = 0;
	/** 针对数据xAxisBaseStep在X轴上的像素值 */
	private float xAxisBaseStepPix = 0;
	/** X轴数据的起始值 */
	private float xAixsBaseStartValue = 0;
	/** X轴基准线的开始X轴坐标值 */
	private float xAxisBastStartX = 0;
	/** Y轴顶部边距 */
	protected int yAxisMarginTop;
	/** 默认条形图的个数 */
	private int defaultBarCount = 10;								
	
	
	/** 当前图形模式 */
	private EGraphMode mode = EGraphMode.Graph;
	/** 是否允许修改图形模式 */
	private boolean enableChangeMode = false;
	
	
	/** 多边形点 */
	private CurveFitting curveFitter = new CurveFitting();
	/** 拟合曲线的点 */
	private Vector<Point> curvePoints;
	
	/**
	 * Both paths are nulled in measureDataSet whenever a new fit starts, and drawGraph rebuilds
	 * them lazily from curvePoints through rebuildCurvePath.
	 */
	private Path curvePath = new Path();
	private Path curvePathFill = new Path();
	/**
	 * Held by every GraphCurveComputThread around computeGraph, so fits started by successive
	 * measure passes never run at the same time on curveFitter and curvePoints.
	 */
	private final Object curveComputeLock = new Object();
	/** 曲线拟合线程 */
	private GraphCurveComputThread curveComputeThread;
	
	
	/** 拷贝数据源 */
	protected FytResultBar dataCopy;
	
	
	/** 标记是否首次绘制数据源 */
	private boolean isFirst = true;
	/** 在从左侧添加的坐标点数 */
	private int leftAddedPoint = 0;
	/** 在右侧添加的坐标点数 */
	private int rightAddPoint = 0;
	
	
    /**
     * Kept so measureDataSet can convert the 45dp top margin without calling getContext().
     */
    private Context ctx;
	/**
	 * Its listener only forwards to the default handlers. The double tap that changes the mode is
	 * detected by mTouchListener instead, using the two events below.
	 */
	private GestureDetector gestureDectector = null;
	/**
	 * Both events are copies made with MotionEvent.obtain, so they stay readable after the
	 * framework recycles the original event objects.
	 */
	private MotionEvent mCurrentDownEvent;
	private MotionEvent mPreviousUpEvent;

	
	/**
	 * Constructor
	 */
	public HistogramBarView(Context context) {
		// Every constructor ends in initColor, which replaces the frame color and installs the
		// touch listener.
		super(context);
		LC.i("graph.HistogramBarView:1");
        this.ctx = context;
		initColor();
	}
	
	/**
	 * Constructor
	 */
	public HistogramBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LC.i("graph.HistogramBarView:2");
        this.ctx = context;
		initColor();
	}
	
	/**
	 * Constructor
	 */
	public HistogramBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LC.i("graph.HistogramBarView:3");
        this.ctx = context;
		initColor();
	}
	
	/**
	 * Runs from each constructor. It overrides the frameColor field initializer, builds the
	 * gesture detector and attaches mTouchListener.
	 */
	private void initColor(){
		LC.i("graph.HistogramBarView:initColor");
		frameColor = 0xAAE88787;
	    gestureDectector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener(){
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				return super.onDoubleTap(e);
			}

			@Override
			public boolean onDoubleTapEvent(MotionEvent e) {
				return super.onDoubleTapEvent(e);
			}
	    });
	    // The listener returns true for every event, so View dispatch consumes events there and
	    // onTouchEvent below is not reached for them.
	    setOnTouchListener(mTouchListener);
	}
	
	/**
	 * Returning false reports the event as unhandled, so a parent view gets the chance to handle
	 * clicks.
	 */
	@Override 
	public boolean onTouchEvent(MotionEvent event){//返回false,让父viewon处理点击
		return false;
	}
	
	/**
	 * On ACTION_DOWN it checks the new down against the stored previous down and up, then replaces
	 * the stored down. On ACTION_UP it stores a copy of the up event.
	 */
	OnTouchListener mTouchListener = new OnTouchListener(){
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// A double tap needs a previous up and a previous down. The first tap after attachment
			// therefore never changes the mode.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (mPreviousUpEvent != null && mCurrentDownEvent != null &&
						isConsideredDoubleTap(mCurrentDownEvent, mPreviousUpEvent, event)) {
					float x=event.getX();
					float y=event.getY();
					
					// 确定触摸点在X轴范围内
					int right = getWidth() + getPaddingRight() - getContentMargin()[2];
					// The tap has to land right of the axis start, left of that bound and above
					// startCoordY (the bottom of the X axis line) before changeToNextMode is
					// called.
					if(x > startCoordX && x < right
							&& y < startCoordY && x >= barRect.top){
						changeToNextMode();
					}
				}
				// The down is recorded after the check, so each check compares the new down with
				// the previous tap rather than with itself.
				mCurrentDownEvent = MotionEvent.obtain(event);

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				mPreviousUpEvent = MotionEvent.obtain(event);
			}
			// Consuming ACTION_DOWN keeps the rest of the gesture coming to this listener, which
			// the ACTION_UP branch needs.
			return true;
		}
	};
	
	/**
	 * Checks the time from the first up to the second down against DOUBLE_TAP_TIMEOUT. The
	 * distance is measured between the first up and the second down, truncated to whole pixels,
	 * against a 100 px radius. Example: up at (10,10) and down at (70,90) give 60²+80² = 10000,
	 * which is not below 10000, so the result is false.
	 */
	private boolean isConsideredDoubleTap(MotionEvent firstDown, MotionEvent firstUp,MotionEvent secondDown) {
		long deltaTime = secondDown.getEventTime() - firstUp.getEventTime();
		if (deltaTime > DOUBLE_TAP_TIMEOUT) {
			return false;
		}

		int deltaX = (int) firstUp.getX() - (int) secondDown.getX();
		int deltaY = (int) firstUp.getY() - (int) secondDown.getY();
		int slopSquare = 100 * 100;
		return (deltaX * deltaX + deltaY * deltaY < slopSquare);
	}

	
	/**
	 * Sets the pixel defaults from dip and sp values: frame, axis text sizes, axis gaps, line
	 * widths, bar padding, top margin and tick width. It also sets the bar and X axis gradients.
	 * Every setter below overrides one of these.
	 */
	@Override
	protected void onInited(Context context) {
		LC.i("graph.HistogramBarView:onInited");
		
		frameWidth = GraphicsToolkit.dipToPix(context, 2);
		
		textSize_Axis = GraphicsToolkit.getSpSize(context, 15);
		textSize_Notice = GraphicsToolkit.getSpSize(context, 18);
		
		axisTextDistance_X = GraphicsToolkit.dipToPix(context, 10);
		axisTextDistance_Y = axisTextDistance_X;
		axisLineWidth_X = GraphicsToolkit.dipToPix(context, 4);
		// Starts at zero, so getStartCoordX(false) equals startCoordX until setAxisLineWidth
		// changes it for the Y axis.
		axisLineWidth_Y = 0;
		
		background_bar = new BackgroundDrawer();
		background_bar.grandientDirection = ShaderFactory.ELinearDirection.TOP_TO_BOTTOM;
		background_bar.grandientColor = new int[] {0xFFE88787, 0x88E88787, 0x44E88787 };
		// Gradient stops at 0, 0.5 and 1 over the whole bar area. drawBar recognises the
		// TOP_TO_BOTTOM direction and applies this shader once for all bars.
		background_bar.grandientPosition = new float[] {0.0f, 0.5f, 1.0f };
		
		background_xAsis =new BackgroundDrawer();
		background_xAsis.grandientDirection =ShaderFactory.ELinearDirection.LEFT_TO_RIGHT;
		background_xAsis.grandientColor =new int[] {0x94BDEA, 0xFF94BDEA, 0xFF94BDEA, 0x94BDEA};
		background_xAsis.grandientPosition =new float[] {0.02f, 0.4f, 0.8f, 0.98f};

		barPadding = GraphicsToolkit.dipToPix(context, 5);
		yAxisMarginTop = GraphicsToolkit.dipToPix(context, 70);
		graduWidth = GraphicsToolkit.dipToPix(context, 1);
		graduColor = 0x22FFFFFF;
	}

	/**
	 * 设置刻度线宽度
	 * @param graduWidth
	 */
	public void setGraduWidth(int graduWidth, boolean dip) {
		LC.i("graph.HistogramBarView:setGraduWidth");
		if (dip) {
			this.graduWidth = GraphicsToolkit.dipToPix(getContext(), graduWidth);
		} else {
			this.graduWidth = graduWidth;
		}
		refresh();
	}

	/**
	 * 设置X坐标辅助线的颜色
	 * @param graduColor
	 */
	public void setGraduColor(int graduColor) {
		LC.i("graph.HistogramBarView:setGraduColor");
		this.graduColor = graduColor;
		refresh();
	}
	
	/** 
	 * 设置默认BAR 个数
	 * @param defaultBarCount
	 */
	public void setDefaultBarCount(int defaultBarCount) {
		LC.i("graph.HistogramBarView:setDefaultBarCount");
		if (defaultBarCount < 0) {
			throw new IllegalArgumentException("can not set default bar count, param must bigger than zero!");
		}
		this.defaultBarCount = defaultBarCount;
		requestLayout();
	}
	
	/**
	 * 获得默认条形图个数.实际条形图个数决定于{@link #getDataSource()}的{@link FytResultBar#size()}与该值中较大者
	 * @return
	 */
	public int getDefaultBarCount() {
		LC.i("graph.HistogramBarView:getDefaultBarCount");
		return defaultBarCount;
	}
	
	/**
	 * 获取条形图的宽度
	 * 
	 * @return
	 */
	public int getBarWidth() {
		LC.i("graph.HistogramBarView:getBarWidth");
		return barWidth;
	}
	
	/**
	 * 设置是否允许修改图形模式
	 * @param enable
	 */
	public void enableChangeGraphicMode(boolean enable) {
		LC.i("graph.HistogramBarView:enableChangeGraphicMode");
		enableChangeMode = enable;
	}
	
	/**
	 * 设置图形模式
	 * @param mode
	 */
	public void setGraphMode(EGraphMode mode) {
		LC.i("graph.HistogramBarView:setGraphMode");
		if (mode == null) {
			this.mode = EGraphMode.BarOnly;
		} else {
			this.mode = mode;
		}
		postInvalidate();
	}
	
	/**
	 * 设置 Y轴 的顶部边距.
	 * 
	 * @param marginTop
	 * @param isDipUnit
	 *            值是否为 dip 单位
	 */
	public void setYAixsMarginTop(int marginTop, boolean isDipUnit) {
		LC.i("graph.HistogramBarView:setYAixsMarginTop");
		if (isDipUnit) {
			yAxisMarginTop = GraphicsToolkit.dipToPix(getContext(), marginTop);
		} else {
			yAxisMarginTop = marginTop;
		}
		requestLayout();
	}
	
	/**
	 * 根据X轴上的数值获取其对应的位置坐标x值
	 * @param target
	 * @return 当步进值无效时返回基准线的开始X坐标
	 */
	public float getXCoordByXVal(float target) {
		LC.i("graph.HistogramBarView:getXCoordByXVal");
		float xValStep = getXAxisBaseValuePerBlock();
		if(xValStep <= 0) {
			return (int) xAxisBastStartX;
		}
		return xAxisBastStartX + ((target - xAixsBaseStartValue ) / xValStep) * xAxisBaseStepPix;
	}
	
	/**
	 * 获得 X 轴开始点的坐标
	 * @param includeLine 是否包含线条的范围
	 */
	public int getStartCoordX(boolean includeLine) {
		LC.i("graph.HistogramBarView:getStartCoordX");
		return includeLine ? startCoordX : startCoordX + axisLineWidth_Y;
	}
	
	/**
	 * 获得 Y 轴开始点的坐标
	 * @param includeLine 是否包含线条的范围
	 */
	public int getStartCoordY(boolean includeLine) {
		LC.i("graph.HistogramBarView:getStartCoordY");
		return includeLine ? startCoordY : startCoordY - axisLineWidth_X;
	}
	
	/** 设置X轴文字的旋转角度 */
	public void setXAxisTextRotation(int degrees) {
		LC.i("graph.HistogramBarView:setXAxisTextRotation");
		if(degrees < 0 || degrees > 180) {
			throw new IllegalArgumentException("can not set rotation to x axis text, the value must between 0 and 180, but given value is " + degrees);
		}
		xAixsTextRotation = degrees;
		requestLayout();
	}
	
	/**
	 * 设置坐标的文字大小
	 */
	public void setAxisTextSize(float size, boolean sp) {
		LC.i("graph.HistogramBarView:setAxisTextSize");
		if (sp) {
			textSize_Axis = GraphicsToolkit.getFontSizeSp((int)size);
		} else {
			textSize_Axis = size;
		}
		requestLayout();
	}
	
	/** 
	 * 设置坐标文字的颜色
	 * @param color
	 */
	public void setAxisTextColor(int color) {
		LC.i("graph.HistogramBarView:setAxisTextColor");
		textColor_Axis = color;
		refresh();
	}
	
	/**
	 * 设置座标文字的阴影
	 */
	public void setAxisTextShadowLayer(int color, int radius, int xOffset, int yOffset, boolean dip) {
		LC.i("graph.HistogramBarView:setAxisTextShadowLayer");
		textShadowColor_Axis = color;
		if (dip) {
			Context context = getContext();
			textShadowRadius_Axis = GraphicsToolkit.dipToPix(context, radius);
			textShadowDx_Axis = GraphicsToolkit.dipToPix(context, xOffset);
			textShadowDy_Axis = GraphicsToolkit.dipToPix(context, yOffset);
		} else {
			textShadowRadius_Axis = radius;
			textShadowDx_Axis = xOffset;
			textShadowDy_Axis = yOffset;
		}
		refresh();
	}
	
	/**
	 * 设置坐标线的厚度
	 */
	public void setAxisLineWidth(int width, boolean isDip, boolean isForX) {
		LC.i("graph.HistogramBarView:setAxisLineWidth");
		if(isDip) {
			width = GraphicsToolkit.dipToPix(getContext(), width);
		}
		if(isForX) {
			axisLineWidth_X = width;
		} else {
			axisLineWidth_Y = width;
		}
		requestLayout();
	}
	
	/**
	 * 是否绘制Y轴，默认不绘制.
	 * <p>
	 * <b>注意：</b> 该方法如果在数据源加载完毕后调用，将引起视图重绘.
	 */
	public void enableDrawYAxis(boolean enable) {
		LC.i("graph.HistogramBarView:enableDrawYAxis");
		if (enableDrawYAxis == enable) {
			return;
		}
		
		enableDrawYAxis = enable;
		requestLayout();
	}
	
	/**
	 * 设置坐标轴上的文字距离坐标轴的距离
	 */
	public void setAxisDistanceX(int distance, boolean isDip) {
		LC.i("graph.HistogramBarView:setAxisDistanceX");
		if(isDip) {
			distance =GraphicsToolkit.dipToPix(getContext(), distance);
		}
		axisTextDistance_X =distance;
		requestLayout();
	}
	
	/**
	 * 设置坐标轴上的文字距离坐标轴的距离
	 */
	public void setAxisDistanceY(int distance, boolean isDip) {
		LC.i("graph.HistogramBarView:setAxisDistanceY");
		if(isDip) {
			distance = GraphicsToolkit.dipToPix(getContext(), distance);
		}
		axisTextDistance_Y = distance;
		requestLayout();
	}
	
	/**
	 * 设置条形图之间的左右间隔
	 * 
	 * @param barPadding
	 * @param isDpi
	 *            值是否为dip单位
	 */
	public void setBarPadding(int barPadding, boolean isDpi) {
		LC.i("graph.HistogramBarView:setBarPadding");
		if (isDpi) {
			this.barPadding = GraphicsToolkit.dipToPix(getContext(), barPadding);
		} else {
			this.barPadding = barPadding;
		}
		refresh();
	}

	/**
	 * 设置条形图的背景
	 * 
	 * @param background
	 */
	public void setBarBackground(BackgroundDrawer background) {
		LC.i("graph.HistogramBarView:setBarBackground");
		if (background == null) {
			throw new NullPointerException("can not set Bar Background ,param is null!");
		}
		background_bar = background;
		refresh();
	}
	
	/**
	 * 设置坐标轴背景的背景
	 * @param background
	 * @param isForX
	 */
	public void setAxisBackground(BackgroundDrawer background, boolean isForX) {
		LC.i("graph.HistogramBarView:setAxisBackground");
		if (background == null) {
			throw new NullPointerException("can not set Axis Background ,param is null!");
		}
		if(isForX) {
			background_xAsis = background;
		} else {
			background_yAsis = background;
		}
		refresh();
	}

	/**
	 * 设置条形图边框的宽度
	 * 
	 * @param frameWidth
	 * @param isDpi
	 *            值是否为dip单位
	 */
	public void setFrameWidth(int frameWidth, boolean isDpi) {
		LC.i("graph.HistogramBarView:setFrameWidth");
		if (isDpi) {
			this.frameWidth = GraphicsToolkit.dipToPix(getContext(), frameWidth);
		} else {
			this.frameWidth = frameWidth;
		}
		refresh();
	}

	/** 设置条形图边框的颜色 */
	public void setFrameColor(int color) {
		LC.i("graph.HistogramBarView:setFrameColor");
		frameColor = color;
		refresh();
	}

	/**
	 * Resets both pad counters and clones the data before calling super. onDataSourceChanged pads
	 * dataCopy and sets these counters, so the copy has to exist and the counters have to be zero
	 * first. The data passed in is never padded.
	 */
	@Override
	public void setDataSource(Object data) {
		LC.i("graph.HistogramBarView:setDataSource");
		leftAddedPoint = 0;
		rightAddPoint = 0;
		// Any non-null argument that is not a FytResultBar throws ClassCastException here.
		FytResultBar bar = (FytResultBar) data;
		
		// 拷贝数据结点
		if (bar != null) {
			dataCopy = bar.clone();
		} else {
			dataCopy = null;
		}

		super.setDataSource(bar);
	}
	
	/** 
	 * 获取数据源的拷贝(内部数据源).
	 * <p>
	 * <b>注意：</b> 一般情况下，由于获取的是数据源克隆(deep copy)的版本，因此外界对数据源的修改无法反映到该版本上;
	 * 也就是说，同一个数据源的{@link #setDataSource(Object)} 方法，而为传递新数据调用该方法， 其返回值是同一个对象.
	 */
	public FytResultBar getDataCopy() {
		LC.i("graph.HistogramBarView:getDataCopy");
		return dataCopy;
	}
	
	@Override
	protected void onDataSourceChanged() {
		LC.i("graph.HistogramBarView:onDataSourceChanged");
		FytResultBar data = (FytResultBar) dataSource;
		if (data == null) {
			return;
		}
		
		int size = data.items.size();
		if (size == 0) {
			return;
		}
		
		FytResultBarItem item;
		float xValStep = getXAxisValueStep();
		
		// A single item gets no padding, so every pad count stays zero.
		if (size > 1) {
			// 左侧添加零值点
			item = data.items.elementAt(0);
			if (item.y1 != 0) {
				FytResultBarItem zero = new FytResultBarItem();
				zero.tag = item.tag;
				if(xValStep != 0) {
					zero.x = item.x - xValStep;
				} else {
					// With no usable step the pad point gets x = -1. drawXAxisTextWithExactlyValue
					// prints no label for negative x.
					zero.x = -1;
				}
				zero.y1 = 0;
				leftAddedPoint = 1;
				dataCopy.items.insertElementAt(zero, 0);
			}
			
			// 右侧添加零值点
			item = data.items.lastElement();
			if (item.y1 != 0) {
				FytResultBarItem zero = new FytResultBarItem();
				zero.tag = item.tag;
				if(xValStep != 0) {
					zero.x = item.x + xValStep;
				} else {
					zero.x = -1;
				}
				zero.y1 = 0;
				rightAddPoint = 1;
				dataCopy.items.add(zero);
			}
		}
	}
	
	/**
	 * 获得 X 轴最小值的条形图元素项. 该条目位于结果集的开始位置.
	 * 
	 * @return 如果 null 表示没有数据源(结果集为NULL或无元素)
	 */
	public FytResultBarItem getMinXItem() {
		LC.i("graph.HistogramBarView:getMinXItem");
		return getItemAt(0);
	}
	
	/**
	 * 获得 X 轴最大值的条形图元素项. 该条目位于结果集的结束位置.
	 * 
	 * @return 如果 null 表示没有数据源(结果集为NULL或无元素)
	 */
	public FytResultBarItem getMaxXItem() {
		LC.i("graph.HistogramBarView:getMaxXItem");
		FytResultBar data = (FytResultBar) dataSource;
		if (data == null || data.items.isEmpty())
			return null;
		
		return data.items.lastElement();
	}
	
	/**
	 * 获得指定数据点的元素项
	 * @param index
	 * @return 数据不存在或坐标点无效, 返回null.
	 */
	public FytResultBarItem getItemAt(int index) {
		LC.i("graph.HistogramBarView:getItemAt");
		FytResultBar data = (FytResultBar) dataSource;
		if (data == null || data.items.isEmpty()) {
			return null;
		}
		if (index < 0 || index >= data.items.size()) {
			return null;
		}
		
		return data.items.elementAt(index);
	}

	/**
	 * 根据指定高亮数据的下表,获取所在位置(左下方)的坐标
	 * @param index 数据点的下标(从零开始)
	 * <p><b>注意：</b> 参数index的值应该在<br/>
	 *             <code>[0, {@link FytResultBar#items}集合的大小]</code>
	 * @param offset 位置索引
	 * 
	 * @return 2 元素数组 [x, y]; 如果数据不存在或坐标点无效, 返回 null.
	 */
	public int[] getPositionAt(int index, int offset){
		LC.i("graph.HistogramBarView:getPositionAt");
		if (dataCopy == null || dataCopy.items.isEmpty() ) {
			return null;
		}
		
		FytResultBarItem item = getItemAt(index);
		if (item == null) {
			return null;
		}
		
		int[] place = new int[] { 0, 0 };
		place[0] = barRect.left + barWidth * (leftAddedPoint + index + offset - 1);
		place[1] = (int) (barRect.bottom - item.y1 / 100 * (barRect.bottom - barRect.top));// 支持负数
		return place;
	}
	
	/**
	 * 获得图形视图数据源在X轴上的步进值。<br/>
	 * 返回值实质是下标为1的数据点X值与下标为0的数据点X值之差；如果数据源为null，该方法返回0，无数据点时返回10
	 */
	public float getXAxisValueStep() {
		LC.i("graph.HistogramBarView:getXAxisValueStep");
		FytResultBar resultBar = (FytResultBar) dataSource;		
		if (resultBar == null) {
			return 0;
		}
		int size = resultBar.items.size();
		if(size == 0) {
			return 10;
		} else if (size == 1) {
			return resultBar.items.elementAt(0).x;
		} else {
			return resultBar.items.elementAt(1).x - resultBar.items.elementAt(0).x;
		}
	}
	
	@Override
	protected void onDrawDataSource(Canvas canvas, int l, int t, int r, int b) {
		LC.i("graph.HistogramBarView:onDrawDataSource");
		if (enableDrawYAxis) {
			onDrawAxisY(canvas, l, t, r, b);
		}
		onDrawAxisX(canvas, l, startCoordY - axisLineWidth_X, r, b);
		onDrawBar(canvas, barRect.left, barRect.top, barRect.right, barRect.bottom);
		
		if (isFirst) {
			setGraphMode(EGraphMode.BarOnly);
			isFirst = false;
		}
	}

	@Override
	protected int[] measureDataSet(int widthSize,int heightSize, int paddingLeft,int paddingTop, int paddingRight, int paddingBottom) {
		LC.i("graph.HistogramBarView:measureDataSet");		
		// With fewer than eight copied points, the top content margin is set to 45dp before any
		// margin is read.
		if(dataCopy.items.size()<8){
			contentMargin[0]= GraphicsToolkit.dipToPix(ctx, 45);
		}
		
		int[] cMargin = getContentMargin();
		int[] measureDim = { widthSize - cMargin[1] - cMargin[2],0};
		FytResultBar data = (FytResultBar) dataSource;
		if (data == null || data.items.isEmpty()) {
			return measureDim;
		}

		int cMargin_top = getContentMargin()[0];
		int[] titleRect = getTitleRect(true);
		int cMargin_right = getContentMargin()[2];
		
		int barRectTop = cMargin[0] + titleRect[3];
		int barRectLeft = getPaddingLeft() + cMargin_top;
		int barRectRight = widthSize - getPaddingRight() - cMargin_right;
		
		// 加上Y轴文字宽度
		if (enableDrawYAxis) {
			barRectLeft += getYAxisTextWith() + axisTextDistance_Y + axisLineWidth_Y;
		}
		
		int w = barRectRight - barRectLeft;
		int h = onMeasureDataSourceHeight(data, w, widthSize);
		
		// 单个条形图的宽度
		barWidth = w / getBarCount();
		// 实际条形图的个数
		int barCount = dataCopy.items.size();
		int realBarWidth = barWidth * barCount;
		
		barRect.left = barRectLeft;
		barRect.right = barRectLeft + realBarWidth;
		barRect.top = barRectTop + yAxisMarginTop;
		barRect.bottom = barRect.top + h;
		
		startCoordX = barRectLeft;
		startCoordY = barRect.bottom + axisLineWidth_X;
		
		// 计算X轴文字逻辑数值与在显示器上的坐标点
		computeXAxisBastValue(barRectLeft, barRectRight);
		
		// 测量条形图的绘制区域高度
		measureDim[1] = barRect.height() + yAxisMarginTop + axisLineWidth_X + axisTextDistance_X + getXAxisTextHeight();
		
		// 拟合曲线
		if(curveComputeThread != null) {
			// cancel clears the running flag; run checks it under curveComputeLock, so computations
			// never overlap and a cancelled thread that has not started computing skips it.
			curveComputeThread.cancel();
			// The old thread is only flagged. If it is already inside computeGraph it finishes
			// under the lock before the new fit begins.
			curveComputeThread = null;
		}
		// Nulling the paths makes drawGraph rebuild them from the new curvePoints once the fit
		// finishes.
		curvePath = null;
		curvePathFill = null;
		// The thread keeps these bounds, but computeGraph reads barRect and barWidth directly.
		curveComputeThread = new GraphCurveComputThread(startCoordX, barRectTop, barRectRight, barRect.bottom);
		// While this field is non-null, drawGraph shows the waiting notice instead of the curve.
		curveComputeThread.start();
		
		return measureDim;
	}
	
	/**
	 * 根据条形图数据源，计算出它们所对应的坐标点，并通过该坐标点拟合曲线.
	 * @param left
	 * <br/> top
	 * <br/> right
	 * <br/> bottom 方法所要绘制的整个视图区域.
	 */
	private void computeGraph(int l, int t, int r, int b) {
		LC.i("graph.HistogramBarView:computeGraph");
		curveFitter.clear();
		curvePoints = null;
		
		FytResultBar data = (FytResultBar) dataSource;
		if (data == null || data.items.isEmpty()) {
			return;
		}
		
		if (background_bar == null) {
			return;
		}
		
		// multi points
		Vector<FytResultBarItem> items = dataCopy.items;
		int h = barRect.height();
		int curX = barRect.left;
		int xOffset = barWidth >> 1;// 曲线偏移条形图中间
		
		// Configures framePaint, which drawGraph uses to stroke the curve.
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(frameWidth);
		framePaint.setColor(frameColor);
		
		for (FytResultBarItem item : items) {
			// 计算当前左侧的条形图高度
			int itemHeight = (int) (h * (item.y1 / 100f));
			// The 2 px floor keeps zero values, including the pads, just above the axis instead of
			// on it.
			if(itemHeight < 2) itemHeight = 2;
			int itemTop = barRect.bottom - itemHeight;
			// 添加坐标点
			curveFitter.addPoint(curX + xOffset, itemTop);
			curX += barWidth;
		}
		
		curvePoints = curveFitter.fitBasic();
	}
	
	/**
	 * 根据拟合曲线的点构建曲线路径与填充路径
	 */
	private void rebuildCurvePath() {
		LC.i("graph.HistogramBarView:rebuildCurvePath");
		if(curvePath == null) {
			curvePath = new Path();
		} else {
			curvePath.reset();
		}
		if(curvePathFill == null) {
			curvePathFill = new Path();
		} else {
			curvePathFill.reset();
		}
		
		boolean first = true;
		for(Point p : curvePoints) {
			if (first) {
				curvePathFill.moveTo(p.x, p.y);
				curvePath.moveTo(p.x, p.y);
				first = false;
			} else {
				curvePathFill.lineTo(p.x, p.y);
				curvePath.lineTo(p.x, p.y);
			}
		}
		
		curvePathFill.lineTo(curvePoints.lastElement().x, barRect.bottom);
		curvePathFill.lineTo(curvePoints.firstElement().x, barRect.bottom);
		curvePathFill.close();
	}
	
	/**
	 * 计算X轴文字逻辑数值与在显示器上的坐标点
	 * @param barRectLeft
	 * @param barRectRight
	 */
	private void computeXAxisBastValue(int barRectLeft, int barRectRight) {
		LC.i("graph.HistogramBarView:computeXAxisBastValue");
		final int SPLIT_BLOCK = 12; // 分割的段数
		final float[] SPLIT_DOT_SET = new float[]{0.1f, 0.2f, 0.5f}; // 等分间距集
		
		// The first real item sits after any left pad point, so the scale is anchored to actual
		// data.
		FytResultBarItem item = dataCopy.items.elementAt(leftAddedPoint);
		
		// 条形与数值的步进比
		float pixPerValue = getXAxisValueStep() / barWidth;
		
		// 条形Rect的起始点
		int barRectBound = barRect.left + leftAddedPoint * barWidth;
		// 视图起始点在逻辑XAxis上的值（考虑添加左侧OX轴点）
		float viewStartInXAxis = (barRectBound - barRectLeft) * pixPerValue;
		
		// 视图宽度在逻辑XAxis上的跨度
		int realBarRectWidth = (int) ((barRectRight - barRectLeft) * pixPerValue + viewStartInXAxis - viewStartInXAxis);
		
		int tp = 0;
		float baseLevel;
		while(true) {
			baseLevel = (float) (SPLIT_DOT_SET[tp % SPLIT_DOT_SET.length] * Math.pow(10, tp / SPLIT_DOT_SET.length));
			if(realBarRectWidth / baseLevel <= SPLIT_BLOCK) {
				break;
			}
			++tp;
		}
		// 保存最优计算结果
		xAixsBaseStep = baseLevel;
		xAxisBaseStepPix = xAixsBaseStep / pixPerValue;
		
		// 找出基准线起点
		float applyValue = (int) Math.ceil(item.x);
		
		// Rounds the first real x down to a multiple of the tick and places that value in pixels.
		// Example: x 10, tick 10, barRect.left 50 and one pad of 40 give barRectBound 90, so the
		// origin is 90. It is then pulled back to 50 below.
		xAxisBastStartX = barRectBound + (((int) (applyValue - applyValue % baseLevel)) - item.x) / pixPerValue;
		
		// 数据源起始点在绘图区域左边，增加1个步进
		if(xAxisBastStartX < barRectLeft) {
			xAxisBastStartX += xAxisBaseStepPix;
			
		// 基准点距视图起始点有1个以上的步进，减少至不足1个步进
		} else {
			int moreStep = (int)((xAxisBastStartX - barRectLeft) / xAxisBaseStepPix);
			if(moreStep != 0) {
				xAxisBastStartX -= moreStep * xAxisBaseStepPix;
			}
		}
		
		// 根据起始值在条形图的位置换算出其在X坐标轴的值
		if(barRectBound > xAxisBastStartX) { 
			xAixsBaseStartValue = item.x - (barRectBound - xAxisBastStartX) * pixPerValue;
		} else {
			xAixsBaseStartValue = item.x - (barRectBound - xAxisBastStartX) * pixPerValue;
		}
		// A negative start is clamped to 0 and the origin shifted right to match. Example: -5 at
		// 0.25 per pixel moves the origin 20 px right.
		if(xAixsBaseStartValue < 0f) {
			xAxisBastStartX -= xAixsBaseStartValue /  pixPerValue;
			xAixsBaseStartValue = 0f;
		}
	}

	/**
	 * 获得条形图的个数.
	 * 
	 * @return
	 */
	protected int getBarCount() {
		LC.i("graph.HistogramBarView:getBarCount");
		if (dataCopy == null) {
			return defaultBarCount;
		}
		
		return Math.max(dataCopy.items.size(), defaultBarCount);
	}

	/**
	 * 获取X轴最小值
	 * 
	 * @return 如果 0 表示没有数据源(结果集为NULL或无元素)
	 */
	public float getMinXValue() {
		LC.i("graph.HistogramBarView:getMinXValue");
		int index = getMinXIndex();
		if (index < 0) {
			return 0;
		}
		
		return ((FytResultBar) dataSource).items.elementAt(index).x;
	}

	/**
	 * 获取X轴最大值的索引
	 * 
	 * @return 如果 -1 表示没有数据源(结果集为NULL或无元素)
	 */
	public int getMaxXindex() {
		LC.i("graph.HistogramBarView:getMaxXindex");
		FytResultBar data = (FytResultBar) dataSource;
		if (data == null || data.items.isEmpty()) {
			return -1;
		}
		
		return data.items.size() - 1;
	}

	/**
	 * 获取X轴最大值
	 * 
	 * @return 如果 0 表示没有数据源(结果集为NULL或无元素)
	 */
	public float getMaxXValue() {
		LC.i("graph.HistogramBarView:getMaxXValue");
		int index = getMaxXIndex();
		if (index < 0) {
			return 0;
		}
		
		return ((FytResultBar) dataSource).items.elementAt(index).x;
	}

	/**
	 * 获取X轴最大值的索引
	 * 
	 * @return 如果 -1 表示没有数据源(结果集为NULL或无元素)
	 */
	public int getMaxXIndex() {
		LC.i("graph.HistogramBarView:getMaxXIndex");
		FytResultBar data = (FytResultBar) dataSource;
		if (data == null || data.items.isEmpty()) {
			return -1;
		}
		
		return data.items.size() - 1;
	}

	/**
	 * 获取X轴最小值的索引
	 * 
	 * @return 如果 -1 表示没有数据源(结果集为NULL或无元素)
	 */
	public int getMinXIndex() {
		LC.i("graph.HistogramBarView:getMinXIndex");
		FytResultBar data = (FytResultBar) dataSource;
		if (data == null || data.items.isEmpty()) {
			return -1;
		}
		 
		return 0;
	}
	
	/**
	 * 通过数据源的下标获得其所对应的坐标
	 * @param index
	 * @return
	 */
	public int[] getCoordByIndex(int index) {
		LC.i("graph.HistogramBarView:getCoordByIndex");
		if (index < 0) {
			return null;
		}
		FytResultBar data = (FytResultBar) dataSource;
		if (data == null || data.items.isEmpty()) {
			return null;
		}
		if (index >= data.items.size()) {
			return null;
		}
		
		
		int[] coord = new int[]{0, barRect.bottom};
		int yHeight = barRect.height();
		
		// 获取Y值的最大值与最小值
		float minVal = 0, maxVal = 0;
		float[] xMark = data.getMinAndMaxY();
		if (xMark != null) {
			minVal = xMark[0];
			maxVal = xMark[1];
		}
		
		FytResultBarItem item = data.items.elementAt(index);
		coord[0] = barRect.left + (index + leftAddedPoint) * barWidth;
		if(maxVal - minVal != 0)
		coord[1] -= (int)((item.y1 / 100f) * yHeight);
		
		return coord;
	}
	
	/**
	 * 根据坐标点来获取其所对应数据源的下标
	 * @param x
	 * @param y
	 * @return 当无效的时候，返回-1
	 */
	public int getDataIndexAtCoord(int x, int y) {
		LC.i("graph.HistogramBarView:getDataIndexAtCoord");
		if(x < barRect.left || x > barRect.right) {
			return -1;
		}
		if(y < barRect.top + yAxisMarginTop || y > barRect.bottom) {
			return -1;
		}
		FytResultBar data = (FytResultBar) dataSource;
		if (data == null || data.items.isEmpty()) {
			return -1;
		}
		
		int result = (x - barRect.left) / barWidth;
		// 判断落点在哪个数据上
		int index = result - 1;
		int realX = barRect.left + barWidth * (index >= 0 ? index : 0);
		if(x < startCoordX) {
			return -1;
		}
		
		return result - leftAddedPoint;
	}

	/**
	 * 测量数据源的高度(不包含Y轴顶部边距).
	 * 
	 * @param data
	 * @param widthSize 指定的宽度
	 * @param heightSize 指定的高度
	 */
	protected int onMeasureDataSourceHeight(FytResultBar data, int widthSize, int heightSize) {
		LC.i("graph.HistogramBarView:onMeasureDataSourceHeight");
		return GraphicsToolkit.dipToPix(getContext(), 180);
	}
	
	/**
	 * 获得Y轴文字的宽度
	 */
	protected int getYAxisTextWith() {
		LC.i("graph.HistogramBarView:getYAxisTextWith");
		return 0;
	}
	
	/**
	 * 根据文字大小和角度获取X轴文字实际的占的高度
	 * @return
	 */
	protected int getXAxisTextHeight() {
		LC.i("graph.HistogramBarView:getXAxisTextHeight");
		TextPaint xAxisPaint = new TextPaint();
		xAxisPaint.setTextSize(textSize_Axis);
		int w = (int)GraphicsToolkit.getExactlyTextWidth(xAxisPaint, Integer.toString((int)xAixsBaseStep) + "00") + 1;
		int h = GraphicsToolkit.getTextHeight(xAxisPaint);
		
		if (xAixsTextRotation == 0 || xAixsTextRotation == 180) {
			return h;
		} else {
			return MathToolkit.getRotatedSize(w, h, xAixsTextRotation, false)[1];
		}
	}
	
	/**
	 * 获取X 逻基坐标轴上每个a块的基值
	 * @return
	 */
	public float getXAxisBaseValuePerBlock() {
		LC.i("graph.HistogramBarView:getXAxisBaseValuePerBlock");
		return xAixsBaseStep;
	}

	/**
	 * 绘制 Y 轴.
	 * @param canvas
	 * @param l
	 * @param t
	 * @param r
	 * @param b
	 */
	protected void onDrawAxisY(Canvas canvas, int l, int t, int r, int b) {
		LC.i("graph.HistogramBarView:onDrawAxisY");
		
	}

	/**
	 * 绘制 XAxis.
	 * @param canvas
	 * @param l
	 * @param t
	 * @param r
	 * @param b
	 */
	protected void onDrawAxisX(Canvas canvas, int l, int t, int r, int b) {
		LC.i("graph.HistogramBarView:onDrawAxisX");
		// X 轴底部线条
		b = t + axisLineWidth_X;
		// paint is shared across the draw methods, so it is reset to drop any shader or shadow
		// left by an earlier method.
		paint.reset();
		paint.setAntiAlias(true);
		if(background_xAsis !=null) {
			background_xAsis.applyPaintProperty(paint, 0, t, getWidth(), b);
            canvas.drawRect(0, t, getWidth(), b, paint);
        }
		paint.reset();
		
		// 调整文字顶部Y坐标
		t = b + axisTextDistance_X;
		
		if (mode == null || mode == EGraphMode.BarOnly) {
			drawXAxisTextWithExactlyValue(canvas, barRect.left, t, barRect.left);
		} else {
			drawXAxisTextWithRangeValue(canvas, l, t, r);
		}
	}
	
	/**
	 * 与数据源绑定的条显示X轴上每根条对应的精确值
	 * @param canvas
	 * @param t 文字的起始X坐标
	 * @param y 文字顶部的Y坐标
	 * @param rb 画布的有边距
	 */
	protected void drawXAxisTextWithExactlyValue(Canvas canvas, int t, int y, int rb) {
		LC.i("graph.HistogramBarView:drawXAxisTextWithExactlyValue");
		if (dataCopy == null || dataCopy.items.isEmpty()) {
			return;
		}
		
		paint.setTextSize(textSize_Axis);
		paint.setColor(textColor_Axis);
		paint.setShadowLayer(textShadowRadius_Axis, textShadowDx_Axis, textShadowDy_Axis, textShadowColor_Axis);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setStrokeWidth(graduWidth);
		
		Vector<FytResultBarItem> items = dataCopy.items;
		int xTextHeight = GraphicsToolkit.getTextHeight(paint);
		int xTextY = GraphicsToolkit.getTextYPosition(paint, y + xTextHeight);
		int offsetY = xTextY - xTextHeight;
		int xTextX = t;
		
		int index = 0;
		int end = items.size() - rightAddPoint;
		for(FytResultBarItem i : items){
			if(index < leftAddedPoint || index > end) {
				index++;
				xTextX +=barWidth;
				continue;
			}
			if(xAixsTextRotation != 0){
				canvas.rotate(xAixsTextRotation, xTextX, offsetY);
			}
			// Pad points with x = -1 get a tick but no label.
			if(i.x >= 0) {
				canvas.drawText(Integer.toString((int)i.x), xTextX, xTextY, paint);
			}
			// 在X轴上画线
			if(xAixsTextRotation != 0){
				canvas.rotate(-xAixsTextRotation, xTextX, offsetY);
			}
			// The color is switched to the tick color for the tick line, then restored for the
			// next label.
			paint.setColor(graduColor);
			canvas.drawLine(xTextX, startCoordY - axisLineWidth_X, xTextX, startCoordY, paint);
			paint.setColor(textColor_Axis);
			
			index++;
			xTextX +=barWidth;
		}
		paint.reset();
	}
	
	/**
	 * 与数据源绑定的条显示X轴上每根条对应的区间值
	 * @param canvas
	 * @param y 文字顶部的Y坐标
	 * @param rb 画布的有边距
	 */
	protected void drawXAxisTextWithRangeValue(Canvas canvas, int l, int y, int rb) {
		LC.i("graph.HistogramBarView:drawXAxisTextWithRangeValue");
		FytResultBar data = (FytResultBar) dataSource;
		if (data == null || data.items.isEmpty()) {
			return;
		}
		float xValStep = getXAxisBaseValuePerBlock();
		// A non-positive step means no scale has been computed yet, so nothing is drawn.
		if(xValStep <= 0) {
			return;
		}
		
		paint.setTextSize(textSize_Axis);
		paint.setColor(textColor_Axis);
		paint.setShadowLayer(textShadowRadius_Axis, textShadowDx_Axis, textShadowDy_Axis, textShadowColor_Axis);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setStrokeWidth(graduWidth);
		
		int xTextX = (int) xAxisBastStartX;
		int xTextY = GraphicsToolkit.getTextYPosition(paint, y + GraphicsToolkit.getTextHeight(paint));
		int offsetY = xTextY - GraphicsToolkit.getTextHeight(paint);
		float xTextVal = xAixsBaseStartValue;
		while(xTextX <= rb) {
			if(xAixsTextRotation != 0){
				canvas.rotate(xAixsTextRotation, xTextX, offsetY);
			}
			canvas.drawText(Integer.toString((int)xTextVal), xTextX, xTextY, paint);
			
			// 在X轴上画线
			if(xAixsTextRotation != 0){
				canvas.rotate(-xAixsTextRotation, xTextX, offsetY);
			}
			paint.setColor(graduColor);
			canvas.drawLine(xTextX, startCoordY - axisLineWidth_X, xTextX, startCoordY, paint);
			paint.setColor(textColor_Axis);
			
			xTextX += xAxisBaseStepPix;
			xTextVal += xValStep;
		}
		paint.reset();
	}
	
	/**
	 * 绘制 条形图 或 曲线统计图
	 * @param canvas
	 * @param l
	 * @param t
	 * @param r
	 * @param b
	 */
	protected void onDrawBar(Canvas canvas, int l, int t, int r, int b) {
		// Mode dispatch. In BarAndGraph the bars are drawn without frames first, so the curve is
		// drawn on top of them.
		LC.i("graph.HistogramBarView:onDrawBar");
		if (mode == EGraphMode.Graph) {// 只显示曲线
			drawGraph(canvas, l, t, r, b, true);
		} else if (mode == EGraphMode.BarOnly || mode == null) {// 只显示条形图
			drawBar(canvas, l, t, r, b, true);
		} else {
			// 先绘制条形图（不带有边框和端点），然后再绘制曲线图
			drawBar(canvas, l, t, r, b, false);
			drawGraph(canvas, l, t, r, b, true);
		}
	}
	
	/**
	 * 绘制 条形图.
	 * @param canvas
	 * @param l 条形图布局区域
	 * @param t
	 * @param r
	 * @param b
	 * @param drawFrame 是否绘制边框
	 */
	protected void drawBar(Canvas canvas, int l, int t, int r, int b, boolean drawFrame) {
		LC.i("graph.HistogramBarView:drawBar");
		FytResultBar data = (FytResultBar) dataSource;
		if (data == null || data.items.isEmpty()) {
			return;
		}
		
		if (background_bar == null) {
			return;
		}
		
		Vector<FytResultBarItem> items = dataCopy.items;
		int h = b - t;
		boolean bgSet;// state of background drawer color
		if (background_bar.grandientColor != null
				&& background_bar.grandientPosition != null
				&& (background_bar.grandientDirection == ShaderFactory.ELinearDirection.TOP_TO_BOTTOM || background_bar.grandientDirection == null)) {// 正常顺序垂直方向的渐变色
			background_bar.applyPaintProperty(paint, l, t, r, b);
			bgSet = false;
		} else if (background_bar.grandientColor != null
				&& background_bar.grandientPosition != null) {// 不固定位置，即每个条形图的位置（自己计算位置绘制）
			bgSet = true;
		} else {// 非渐变色
			background_bar.applyPaintProperty(paint, l, t, r, b);
			bgSet =false;
		}
		
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(frameWidth);
		framePaint.setColor(frameColor);
		
		int rNext = 0;// 条形图的右侧X轴
		int index = 0;
		int end = items.size() - rightAddPoint;
		for (FytResultBarItem item : items) {
			// 计算当前左侧的条形图高度
			int itemHeight = (int) (h * (item.y1 / 100f));
			if(itemHeight < 2) itemHeight = 2;
			
			rNext = l + barWidth - barPadding;
			
			if(index >= leftAddedPoint) {// 跳过结果集左侧插入的点
				// 已经到达必须绘制的数量
				if(index >= end) {
					return;
				}
				
				// 根据具体位置设置渐变色
				if (bgSet) {
					background_bar.applyPaintProperty(paint, l + barPadding, b - itemHeight, rNext, b);
				}
				
				// 填充矩形
				paint.setStyle(Paint.Style.FILL);// 设置填满
				// Each bar runs from its height down to barRect.bottom, inset by barPadding on
				// both sides of its slot.
				canvas.drawRect(l + barPadding, b - itemHeight, rNext, barRect.bottom, paint);
				
				// Outlines the left, top and right sides only. The right side is inset by
				// frameWidth so the stroke stays inside the bar.
				if(drawFrame) {
					// 边框线条
					canvas.drawLine(l + barPadding, b - itemHeight, l + barPadding, barRect.bottom, framePaint);
					canvas.drawLine(l + barPadding, b - itemHeight, rNext - frameWidth, b - itemHeight, framePaint);
					canvas.drawLine(rNext - frameWidth, b - itemHeight, rNext - frameWidth, barRect.bottom, framePaint);
				}
			}
			// The index and l advance for skipped pad slots too, so every bar stays aligned with
			// its slot.
			index++;
			
			// !!! 注意，变量l的坐标位置修改不能位置移动
			l += barWidth;
		}
	}
	
	/**
	 * 绘制 变化曲线图.
	 * @param canvas
	 * @param l 条形图布局区域
	 * @param t
	 * @param r
	 * @param b
	 * @param drawFrame 是否绘制边框
	 */
	protected void drawGraph(Canvas canvas, int l, int t, int r, int b, boolean drawFrame) {
		LC.i("graph.HistogramBarView:drawGraph");
		paint.reset();
		paint.setAntiAlias(true);
		
		if(curveComputeThread != null) {
			paint.setColor(textColor_Axis);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(textSize_Notice);
			paint.setStyle(Paint.Style.STROKE);
			// With a Y axis the notice is centered over barRect, otherwise over the whole view
			// width.
			int middleY = GraphicsToolkit.getTextYPosition(paint, barRect.centerY());
			if(enableDrawYAxis) {
				canvas.drawText("正在奋力计算中，请稍后...", barRect.centerX(), middleY, paint);
			} else {
				canvas.drawText("正在奋力计算中，请稍后...", getWidth() >> 1, middleY, paint);
			}
			return;
		}
		
		if (curvePoints == null || curvePoints.isEmpty()) {
			return;
		}
		if (mode == EGraphMode.BarOnly || mode == null) {
			return;
		}
		
		if(curvePath == null || curvePathFill == null) {
			// 构建曲线路径
			rebuildCurvePath();
		}
		
		// 绘制背景（使图形具有覆盖效果）
		if(mode == EGraphMode.Graph){
			// 填充颜色，进行区域过滤
			paint.setStyle(Paint.Style.FILL);
			// The fill uses the bar background shader, spread over the whole barRect.
			background_bar.applyPaintProperty(paint, barRect.left, barRect.top, barRect.right, barRect.bottom);
			canvas.drawPath(curvePathFill, paint);
		}
		
		// 绘制曲线
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(frameColor);
		paint.setStrokeWidth(frameWidth);
		canvas.drawPath(curvePath, framePaint);
	}
	
	/**
	 * 切换到下一个默认的图形模式. 默认切换模式为：条形模式 --> 曲线模式 --> 条形曲线模式 --> 条形模式. <br/>
	 * <b>该方法与{@link #setGraphMode(EGraphMode)}具有同等效果.</b>
	 */
	public void changeToNextMode() {
		LC.i("graph.HistogramBarView:changeToNextMode");
		if (!enableChangeMode) {
			return;
		}
		
		FytResultBar data = (FytResultBar) dataSource;
		if (data == null || data.items.isEmpty()) {
			mode = EGraphMode.BarOnly;
			return;
		}
		
		if (mode == null || mode == EGraphMode.BarOnly) {
			setGraphMode(EGraphMode.Graph);
		} else if (mode == EGraphMode.Graph) {
			setGraphMode(EGraphMode.BarAndGraph);
		} else {
			setGraphMode(EGraphMode.BarOnly);
		}
	}
	
	/**
	 * 是否正在显示Loadding视图，即曲线拟合线程尚未完成
	 */
	public boolean isLoaddingView() {
		LC.i("graph.HistogramBarView:isLoaddingView");
		if(curveComputeThread == null) {
			return false;
		}
		return curveComputeThread.isRunning;
	}
	
	/**
	 * Receives the empty message each worker sends when done and redraws the view, which replaces
	 * the notice with the curve. Built with the default constructor, it runs on the looper of the
	 * thread that creates the view.
	 */
	private Handler handler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);		
			LC.i("graph.HistogramBarView:handler");
			try {
				postInvalidate();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	};
	
	/**
	 * 根据图形点坐标进行曲线拟合的线程类
	 */
	private class GraphCurveComputThread extends Thread {
		/** 当前线程是否正在运行 */
		volatile boolean isRunning = false;
		
		/** 要进行绘制的图形区域，即Canvas的绘制范围 */
		public int left, top, right, bottom;
		
		/**
		 * Constructor
		 * @param left
		 * <br/> top
		 * <br/> right
		 * <br/> bottom
		 */
		public GraphCurveComputThread(int left, int top, int right, int bottom) {
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
		}
		
		/** 判断线程是否被运行  */
		@Override
		public void start() {
			// isRunning is set before the thread starts. A cancel that arrives before run() takes
			// the lock therefore makes it skip computeGraph, and a second start call does nothing.
			LC.i("graph.HistogramBarView:start");
			if(isRunning)
				return;
			
			isRunning = true;
			super.start();
		}
		
		/** 取消线程的执行 */
		public void cancel() {
			// Only clears the flag. A computeGraph already running finishes, and its output is
			// replaced by the next fit.
			isRunning = false;
		}
		
		@Override
		public void run() {
			// The flag is checked under the lock, so a cancelled thread that is still waiting for
			// the lock skips the fit entirely.
			synchronized(curveComputeLock) {
				if(isRunning)
					computeGraph(left, top, right, bottom);
			}
			// Only the current thread clears the field. A cancelled older thread leaves the newer
			// thread's reference in place, so the notice stays until the newest fit ends.
			if(this == curveComputeThread) {
				curveComputeThread = null;
			}
			// Every thread, cancelled or not, requests a redraw when it ends.
			handler.sendEmptyMessage(0);
		}
	}
}
