/*
 * Draws a histogram whose bars can be shown alone, replaced by a fitted curve, or shown under that
 * curve, and maps between data values, item indices and screen pixels for callers. setDataSource
 * keeps a cloned dataCopy, onDataSourceChanged pads that copy with zero-height items at the ends,
 * and measureDataSet sizes barRect and barWidth from it, derives the X-axis tick scale and starts
 * a GraphCurveComputThread that fits a curve through the bar tops. When the worker finishes it
 * messages handler, which redraws; until then drawGraph shows a waiting notice, and afterwards it
 * rebuilds the curve paths that measureDataSet cleared. Drawing runs through onDrawDataSource: an
 * optional Y axis, the X-axis strip with labels, then bars and/or the curve depending on mode,
 * which a tap can cycle when enabled. Most drawing code treats an item's y1 as a percentage of the
 * bar area height.
 */
package com.belvetra.housekeeper.lib.general.widget.graph;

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

import com.aldelix.fytperson.util.Constants;
import com.belvetra.housekeeper.lib.general.Data.graph.FytResultBar;
import com.belvetra.housekeeper.lib.general.Data.graph.FytResultBarItem;
import com.belvetra.housekeeper.lib.toolkit.Math.CurveFitting;
import com.belvetra.housekeeper.lib.toolkit.Math.MathToolkit;
import com.lib.toolkit.Graphics.BackgroundDrawer;
import com.lib.toolkit.Graphics.GraphicsToolkit;
import com.lib.toolkit.Graphics.Point;
import com.lib.toolkit.Graphics.ShaderFactory;
import com.lib.util.LC;

import java.util.Vector;

/**
 * 类功能描述：柱状图，可以转换为曲线图，或者包含曲线图
 */
public class HistogramBarView extends GraphItemView{

    /**图形模式，分别表示纯柱状图/曲线图/柱状和曲线*/
    public static enum EGraphMode {
        /**
         * BarOnly draws framed bars labelled with each item's exact x. Graph fills and outlines
         * the fitted curve. BarAndGraph draws unframed bars with only the curve outline on top.
         * Both curve modes label evenly spaced ticks.
         */
        BarOnly,
        Graph,
        BarAndGraph
    }

    /**计算图形变换的线程*/
    private class GraphCurveComputThread extends Thread{
        /**
         * Area bounds captured when measureDataSet creates the thread, and handed to computeGraph
         * when the thread runs.
         */
        public int left;
        public int top;
        public int right;
        public int bottom;
        /**
         * Set by start and cleared by cancel on the UI thread; volatile so the worker sees a
         * cancel made before it takes the fitter lock.
         */
        volatile boolean isRunning = false;

        public GraphCurveComputThread(int left, int top, int right, int bottom) {
            this.left=left;
            this.top=top;
            this.right=right;
            this.bottom=bottom;
        }

        /**
         * A second start call is ignored while the flag is set, so Thread.start is not reached
         * twice in that case.
         */
        @Override
        public void start() {
            LC.i("graph.HistogramBarView:start");
            if (!isRunning) {
                isRunning = true;
                super.start();
            }
        }

        /**
         * Only clears the flag: a fit already inside computeGraph runs to the end, and
         * isLoaddingView reports false from now on.
         */
        public void cancel() {
            isRunning = false;
        }
        /**
         * Locking curveFitter serializes fits, since each one clears and refills the shared fitter
         * and curvePoints; a cancelled thread still takes the lock but skips the fit.
         */
        @Override
        public void run() {
            synchronized (curveFitter) {
                if (isRunning) {
                    computeGraph(left, top, right, bottom);
                }
            }
            // Only the current thread clears the field, so a stale thread finishing late does not
            // hide the notice while a newer fit is still pending.
            if (this == curveComputeThread) {
                curveComputeThread = null;
            }

            // Sent even after a cancel; the handler redraws, and drawGraph then paints either the
            // curve or, if a newer thread is set, the notice.
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Context kept from the constructor; measureDataSet uses it for the dp conversion of the fixed
     * 45 dp margin.
     */
    private Context ctx;
    /**框线色*/
    protected int frameColor = -1434934737;
    /**框线宽度*/
    protected int frameWidth;
    /**X,Y轴坐标抬头文字大小(scale-pixel)*/
    protected float textSize_Axis;
    /**提示文字大小(scale-pixel)*/
    protected float textSize_Notice;
    /**X,Y轴向抬头文字和X轴的距离*/
    protected int axisTextDistance_X, axisTextDistance_Y;
    /**X,Y轴线宽*/
    protected int axisLineWidth_X,  axisLineWidth_Y;

    /**X轴线绘制背景*/
    protected BackgroundDrawer background_xAsis;
    /**Y轴线绘制背景*/
    protected BackgroundDrawer background_yAsis;
    /**柱状图背景*/
    protected BackgroundDrawer background_bar;
    /**柱状图间距*/
    protected int barPadding;
    /**Y轴与内容1区域的距离*/
    protected int yAxisMarginTop;

    /**框线画笔*/
    protected Paint framePaint = new Paint();
    /**曲线拟合器*/
    private CurveFitting curveFitter = new CurveFitting();
    /**文本色*/
    protected int textColor_Axis = -6963739;
    /**字符阴影色*/
    protected int textShadowColor_Axis =0;
    /**文字阴影半径*/
    protected int textShadowRadius_Axis = 0;
    /**文字阴影偏移*/
    protected int textShadowDx_Axis = 0;
    /**文字阴影偏移*/
    protected int textShadowDy_Axis = 0;

    /**曲线拟合的计算线程*/
    private GraphCurveComputThread curveComputeThread;
    /**绘制曲线的拟合点坐标*/
    private Vector<com.lib.toolkit.Graphics.Point> curvePoints;
    /**拟合曲线的路径（框线）*/
    private Path curvePath = new Path();
    /**拟合曲线的路径（填充）*/
    private Path curvePathFill = new Path();
    /**是否要双Y轴*/
    protected boolean enableDrawYAxis = false;
    /**绘图开始节点左侧X*/
    private int startCoordX = 0;
    /**绘图开始节点下方Y*/
    private int startCoordY = 0;

    /**X轴下方文字旋转角度*/
    private int xAixsTextRotation = 45;
    /**从DataSet中获取数据对应的所有柱范围*/
    private Rect barRect = new Rect();
    /**刻度线颜色*/
    private int graduColor;
    /**是否允许改变模式*/
    private boolean enableChangeMode = false;

    /**数据拷贝*/
    protected FytResultBar dataCopy;
    /**默认bar的数量，如果字典数量小于default Bar Count，将按照default Bar Count计算*/
    private int defaultBarCount = 10;
    /**左侧和右侧补充点的数量*/
    private int leftAddedPoint = 0, rightAddPoint = 0;
    /**刻度尺每格代表的大小*/
    private float xAixsBaseStep = 0;
    /**刻度尺每小格代表的像素宽度*/
    private float xAxisBaseStepPix = 0;
    /**X轴第一个刻度开始的像素位置*/
    private float xAxisBastStartX = 0;
    /**刻度尺开始值的大小*/
    private float xAixsBaseStartValue = 0;
    /**单柱宽度*/
    private int barWidth;
    /**刻度线宽度*/
    private int graduWidth;

    /**
     * Starts in Graph mode; setGraphMode turns null into BarOnly, and the draw and tap code also
     * treat a null mode as BarOnly.
     */
    private EGraphMode mode = EGraphMode.Graph;

    public HistogramBarView(Context context) {
        super(context);
        LC.i("graph.HistogramBarView:1");
        ctx=context;
        initColor();
    }

    public HistogramBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LC.i("graph.HistogramBarView:2");
        ctx=context;
        initColor();
    }

    public HistogramBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LC.i("graph.HistogramBarView:3");
        ctx=context;
        initColor();
    }

    /**
     * Picks frameColor from Constants.app_client: one value for each of two known clients and a
     * fallback for any other. The field initializer matches the first branch.
     */
    private void initColor(){
        LC.i("graph.HistogramBarView:initColor");
        if (Constants.app_client == Constants.client.lvdi) {
            frameColor = -1434934737;
        } else if (Constants.app_client == Constants.client.jinzheng) {
            frameColor= -1428841397;
        }else {
            frameColor= -1441431351;
        }
    }

    /**
     * Sets the dp- and sp-based defaults: frame width, text sizes, axis gaps, a three-stop
     * top-to-bottom bar gradient chosen by client, and a four-stop left-to-right X-axis gradient.
     * The Y-axis line width starts at 0, so getStartCoordX returns the same value for both
     * arguments until setAxisLineWidth changes it.
     */
    protected void onInited(Context context) {
        LC.i("graph.HistogramBarView:onInited");
        frameWidth = GraphicsToolkit.dipToPix(context, 2);
        textSize_Axis = GraphicsToolkit.getSpSize(context, 15);
        textSize_Notice = GraphicsToolkit.getSpSize(context, 18);
        axisTextDistance_X = axisTextDistance_Y = GraphicsToolkit.dipToPix(context, 10);
        axisLineWidth_X = GraphicsToolkit.dipToPix(context, 4);
        axisLineWidth_Y = 0;

        background_bar = new BackgroundDrawer();
        background_bar.grandientDirection = ShaderFactory.ELinearDirection.TOP_TO_BOTTOM;
        if (Constants.app_client == Constants.client.lvdi) {
            background_bar.grandientColor = new int[] {-8871377, -2005360081, 1148756527};
        } else if (Constants.app_client == Constants.client.jinzheng) {
            background_bar.grandientColor = new int[] {-2778037, -1999266741, 1154849867};
         }else{
            background_bar.grandientColor = new int[] {-14246693, -2010735397, 1143381211};
        }

        // One stop position for each of the three gradient colors: top, middle and bottom of the
        // area.
        background_bar.grandientPosition = new float[]{0F, 0.5F, 1F};

        background_xAsis = new BackgroundDrawer();
        background_xAsis.grandientDirection = ShaderFactory.ELinearDirection.LEFT_TO_RIGHT;
        background_xAsis.grandientColor= new int[] {9747946, -7029270, -7029270, 9747946};
        // Stops at 2%, 40%, 80% and 98% of the width, one for each of the four colors.
        background_xAsis.grandientPosition = new float[]{0.02F, 0.4F, 0.8F, 0.98F};

        barPadding = GraphicsToolkit.dipToPix(context, 5);
        // Gap between the top of the measured area and barRect.top. measureDataSet adds it, and
        // hit testing and getCoordByIndex exclude it again.
        yAxisMarginTop = GraphicsToolkit.dipToPix(context, 70);
        graduWidth = GraphicsToolkit.dipToPix(context, 1);
        graduColor = 0x22FFFFFF;
    }

    /**
     * 设置刻度尺网格大小
     * @param width 网格宽度
     * @param isDp 是否是dp
     */
    public void setGraduWidth(int width,boolean isDp){
        LC.i("graph.HistogramBarView:setGraduWidth");
        // The tick line width only affects painting, so this refreshes instead of re-measuring;
        // with isDp the value is converted from dp first.
        if (isDp) {
            this.graduWidth=GraphicsToolkit.dipToPix(getContext(),width);
        }else{
            this.graduWidth = width;
        }
        refresh();
    }

    public void setGraduColor(int color){
        LC.i("graph.HistogramBarView:setGraduColor");
        // Tick lines and label colors are read at draw time, so a refresh is enough.
        this.graduColor = color;
        refresh();
    }

    /**
     * 设置默认Bar数量
     * @param count
     */
    public void setDefaultBarCount(int count) {
        LC.i("graph.HistogramBarView:setDefaultBarCount");
        // Negative counts are rejected; zero is accepted. The count feeds getBarCount and so
        // barWidth, hence requestLayout rather than a plain refresh.
        if (count < 0) {
            throw new IllegalArgumentException("can not set default bar count, param must bigger than zero!");
        }
        this.defaultBarCount = count;
        requestLayout();
    }

    /**
     * 获取默认Bar数量
     * @return
     */
    public int getDefaultBarCount() {
        LC.i("graph.HistogramBarView:getDefaultBarCount");
        return defaultBarCount;
    }

    /**
     * 获取柱状图柱子的宽度
     * @return
     */
    public int getBarWidth() {
        LC.i("graph.HistogramBarView:getBarWidth");
        // Set by measureDataSet; stays 0 until a measure pass with data has run.
        return barWidth;
    }

    /**
     * 设置是否能够改变显示模式<br>
     * 点击柱的位置，可切换模式
     * @param enable
     */

    public void enableChangeGraphicMode(boolean enable) {
        LC.i("graph.HistogramBarView:enableChangeGraphicMode");
        // Only sets the flag; changeToNextMode checks it before cycling.
        this.enableChangeMode = enable;
    }

    /**
     * 设置图形显示模式
     * @param mode
     */
    public void setGraphMode(EGraphMode mode) {
        LC.i("graph.HistogramBarView:setGraphMode");
        // A null mode becomes BarOnly. postInvalidate only redraws: curvePoints survive mode
        // changes, so no new fit or measure is needed.
        if (mode == null) {
            this.mode = EGraphMode.BarOnly;
        }else {
            this.mode = mode;
        }
        postInvalidate();
    }

    /**
     * 设置Y轴开始的距离Top
     * @param yAxisMarginTop
     * @param isDp
     */
    public void setYAixsMarginTop(int yAxisMarginTop,boolean isDp){
        LC.i("graph.HistogramBarView:setYAixsMarginTop");
        // Moves barRect.top and enters the measured height, so layout is requested.
        if (isDp) {
            this.yAxisMarginTop=GraphicsToolkit.dipToPix(getContext(),yAxisMarginTop);
        }else{
            this.yAxisMarginTop=yAxisMarginTop;
        }
        requestLayout();
    }

    /**
     * 输入X轴值获得对应的X轴坐标位置
     *
     * @param _xVal
     * @return
     */
    public float getXCoordByXVal(float _xVal) {
        LC.i("graph.HistogramBarView:getXCoordByXVal");
        // Linear map from value to pixel using the scale from computeXAxisBastValue. Example: with
        // start pixel 138.5, start value 20, step 10 and 50 px per step, value 30 maps to 138.5 +
        // (30 - 20) / 10 * 50 = 188.5.
        float _prePixVal = getXAxisBaseValuePerBlock();
        // Before any measure with data the step is 0, so every value maps to the start pixel
        // truncated to int.
        if (_prePixVal <= 0) {
            return (int) xAxisBastStartX;
        }

        return xAxisBastStartX + (_xVal - xAixsBaseStartValue) / _prePixVal * xAxisBaseStepPix;
    }


    /**
     * 获取绘图开始节点左侧X
     * @param exceptYAxisWidth
     * @return
     */
    public int getStartCoordX(boolean exceptYAxisWidth) {
        LC.i("graph.HistogramBarView:getStartCoordX");
        // With false, the Y-axis line width is added, giving the first pixel right of that line.
        return exceptYAxisWidth?startCoordX:(startCoordX + axisLineWidth_Y);
    }

    /**
     * 获取绘图开始节点下方Y
     * @param exceptXAxisWidth
     * @return
     */
    public int getStartCoordY(boolean exceptXAxisWidth) {
        LC.i("graph.HistogramBarView:getStartCoordY");
        // With false, the X-axis line width is subtracted; startCoordY is barRect.bottom plus that
        // width, so the result equals barRect.bottom, the top of the axis strip.
        return exceptXAxisWidth?startCoordY:(startCoordY - axisLineWidth_X);
    }

    /**
     * 设置X轴文字的旋转角度（0到180）
     * @param rotation
     */
    public void setXAxisTextRotation(int rotation) {
        LC.i("graph.HistogramBarView:setXAxisTextRotation");
        // The range is inclusive; at 0 and 180, getXAxisTextHeight skips the rotated-box
        // computation.
        if (rotation < 0 || rotation > 180) {
            throw new IllegalArgumentException("can not set rotation to x axis text, the value must between 0 and 180, but given value is "+rotation);
        }
        this.xAixsTextRotation = rotation;
        requestLayout();
    }

    /**
     * 设置坐标轴字号设置
     * @param textSize
     */
    public void setAxisTextSize(float textSize,boolean isSP){
        LC.i("graph.HistogramBarView:setAxisTextSize");
        if (isSP) {
            // getFontSizeSp takes an int, so any fraction of an sp size is dropped.
            this.textSize_Axis=GraphicsToolkit.getFontSizeSp((int)textSize);
        }else{
            this.textSize_Axis=textSize;
        }
        requestLayout();
    }

    /**
     * 设置坐标轴字色设置
     * @param color
     */
    public void setAxisTextColor(int color){
        LC.i("graph.HistogramBarView:setAxisTextColor");
        this.textColor_Axis=color;
        refresh();
    }

    /**
     * 设置坐标轴字体阴影
     * @param color
     * @param radius
     * @param dx
     * @param dy
     */
    public void setAxisTextShadowLayer(int color,int radius,int dx,int dy, boolean isDP){
        LC.i("graph.HistogramBarView:setAxisTextShadowLayer");
        textShadowColor_Axis	= 	color;
        // Radius and offsets are converted from dp when isDP is set; the color is used as given.
        // The X-axis label drawers apply all four values through setShadowLayer.
        if (isDP) {
            Context context=getContext();
            textShadowRadius_Axis	= 	GraphicsToolkit.dipToPix(context, radius);
            textShadowDx_Axis			= 	GraphicsToolkit.dipToPix(context, dx);
            textShadowDy_Axis			= 	GraphicsToolkit.dipToPix(context, dy);
        }else{
            textShadowRadius_Axis	= 	radius;
            textShadowDx_Axis			= 	dx;
            textShadowDy_Axis			= 	dy;
        }
        refresh();
    }

    /**
     * 设置轴线宽度
     * @param axlieLineWidth
     * @param isDP
     */
    public void setAxisLineWidth(int axlieLineWidth, boolean isDP, boolean isXaxis) {
        LC.i("graph.HistogramBarView:setAxisLineWidth");
        int lineWidth;
        if (isDP) {
            lineWidth = GraphicsToolkit.dipToPix(getContext(), axlieLineWidth);
        }else {
            lineWidth = axlieLineWidth;
        }
        // The X width sets startCoordY and the measured height, and the Y width shifts the left
        // edge when a Y axis is enabled, so both need a new layout.
        if (isXaxis) {
            this.axisLineWidth_X = lineWidth;
        }else {
            this.axisLineWidth_Y = lineWidth;
        }

        requestLayout();
    }

    /**
     * 设置是否支持双Y轴
     *
     * @param enable
     */
    public void enableDrawYAxis(boolean enable) {
        LC.i("graph.HistogramBarView:enableDrawYAxis");
        // Only a real change re-measures. Enabling the axis moves barRect.left right by the Y text
        // width, text gap and line width.
        if (enableDrawYAxis != enable) {
            enableDrawYAxis = enable;
            requestLayout();
        }

    }

    /**
     * 设置X轴与X轴文字的间距
     * @param distanceX
     * @param isDP
     */
    public void setAxisDistanceX(int distanceX, boolean isDP) {
        LC.i("graph.HistogramBarView:setAxisDistanceX");
        // Gap between the axis strip and its labels; it is part of the measured height.
        if (isDP) {
            this.axisTextDistance_X = GraphicsToolkit.dipToPix(getContext(), distanceX);
        }else {
            this.axisTextDistance_X = distanceX;
        }
        requestLayout();
    }

    public void setAxisDistanceY(int distanceY, boolean isDP) {
        LC.i("graph.HistogramBarView:setAxisDistanceY");
        // Read by layout only when enableDrawYAxis is on.
        if (isDP) {
            this.axisTextDistance_Y = GraphicsToolkit.dipToPix(getContext(), distanceY);
        }else {
            this.axisTextDistance_Y = distanceY;
        }
        requestLayout();
    }

    /**
     * 设置柱与柱之间的空间
     * @param padding
     */
    public void setBarPadding(int padding, boolean isDP) {
        LC.i("graph.HistogramBarView:setBarPadding");
        // Padding is cut from both sides of each bar's slot in drawBar and does not change
        // barWidth, so a refresh is enough.
        if (isDP) {
            this.barPadding = GraphicsToolkit.dipToPix(getContext(), padding);
        }else {
            this.barPadding = padding;
        }
        refresh();
    }

    /**
     * 设置图背景
     * @param drawer
     */
    public void setBarBackground(BackgroundDrawer drawer) {
        LC.i("graph.HistogramBarView:setBarBackground");
        // Null is rejected because computeGraph, drawBar and drawGraph read this drawer; drawBar
        // applies a non-vertical gradient bar by bar.
        if (drawer == null) {
            throw new NullPointerException("can not set Bar Background ,param is null!");
        }
        background_bar = drawer;
        refresh();
    }

    /**
     * 设置轴背景
     * @param drawer
     * @param isXAxis
     */
    public void setAxisBackground(BackgroundDrawer drawer, boolean isXAxis) {
        LC.i("graph.HistogramBarView:setAxisBackground");
        // Null is rejected; the X drawer paints the axis strip in onDrawAxisX.
        if (drawer == null) {
            throw new NullPointerException("can not set Axis Background ,param is null!");
        }
        if (isXAxis) {
            background_xAsis = drawer;
        }else {
            background_yAsis = drawer;
        }

        refresh();
    }

    /**
     * 设置绘图框宽
     * @param axlieLineWidth
     * @param isDP
     */
    public void setFrameWidth(int axlieLineWidth,boolean isDP){
        LC.i("graph.HistogramBarView:setFrameWidth");
        if (isDP) {
            this.frameWidth=GraphicsToolkit.dipToPix(getContext(),axlieLineWidth);
        }else{
            this.frameWidth=axlieLineWidth;
        }
        refresh();
    }

    /**
     * 设置绘图框颜色
     * @param color
     */
    public void setFrameColor(int color){
        LC.i("graph.HistogramBarView:setFrameColor");
        this.frameColor=color;
        refresh();
    }

    protected void onDrawDataSource(Canvas canvas, int left, int top,
                                    int right, int bottom) {
        LC.i("graph.HistogramBarView:onDrawDataSource");
        if (enableDrawYAxis) {
            onDrawAxisY(canvas, left, top, right, bottom);
        }
        // The X axis receives top = startCoordY - axisLineWidth_X, which is barRect.bottom, and
        // bars are drawn within barRect, so axis, bars and curve share the geometry from
        // measureDataSet.
        onDrawAxisX(canvas, left, startCoordY - axisLineWidth_X, right, bottom);
        onDrawBar(canvas, barRect.left, barRect.top, barRect.right, barRect.bottom);
    }

    @Override
    public void setDataSource(Object dataSource) {
        LC.i("graph.HistogramBarView:setDataSource");
        // Padding counters are reset before the new data reaches the superclass, so padding for
        // this data starts from zero.
        leftAddedPoint = 0;
        rightAddPoint = 0;
        FytResultBar fytResultBar = (FytResultBar) dataSource;
        if (fytResultBar != null) {
            // Padding items from onDataSourceChanged go into dataCopy.items. Getters such as
            // getItemAt read dataSource, and leftAddedPoint shifts their indices onto dataCopy
            // slots.
            dataCopy = fytResultBar.clone();
        }else {
            dataCopy = null;
        }
        super.setDataSource(fytResultBar);
    }

    /**
     * 获取数据的拷贝副本
     * @return
     */
    public FytResultBar getDataCopy() {
        LC.i("graph.HistogramBarView:getDataCopy");
        // Returns the padded copy held by the view, not a new copy.
        return dataCopy;
    }

    protected void onDataSourceChanged() {
        LC.i("graph.HistogramBarView:onDataSourceChanged");
        FytResultBar bars = (FytResultBar) dataSource;
        // Pads only when there are at least two items. An end item with y1 not 0 gets a y1 = 0
        // neighbour one step further out. Example: x 10, 20, 30 with y1 40, 60, 0 gives step 10,
        // an item at x 0 is inserted first and leftAddedPoint becomes 1; the last y1 is 0, so
        // nothing is appended.
        if (bars != null) {
            int size = bars.items.size();

            if (size != 0) {
                FytResultBarItem firstItem = bars.items.elementAt(0);
                float step = getXAxisValueStep();
                if (size > 1) {
                    if (firstItem.y1 != 0) {
                        FytResultBarItem e = new FytResultBarItem();
                        e.tag = firstItem.tag;
                        // With a zero step the padding x is -1, and drawXAxisTextWithExactlyValue
                        // draws no label for a negative x.
                        if (step != 0) {
                            e.x = firstItem.x - step;
                        }else {
                            e.x = -1;
                        }
                        e.y1 = 0;
                        leftAddedPoint = 1;
                        dataCopy.items.insertElementAt(e, 0);
                    }
                    FytResultBarItem lastItem = bars.items.lastElement();
                    if (lastItem.y1 != 0) {
                        FytResultBarItem e = new FytResultBarItem();
                        e.tag = lastItem.tag;
                        if (step != 0) {
                            e.x = lastItem.x + step;
                        }else {
                            e.x = -1;
                        }
                        e.y1 = 0;
                        rightAddPoint = 1;
                        dataCopy.items.add(e);
                    }
                }
            }
        }
    }

    /**
     * 获取最小X值的Item
     * @return
     */
    public FytResultBarItem getMinXItem() {
        LC.i("graph.HistogramBarView:getMinXItem");
        // Position 0 of dataSource is taken as the minimum; no search over x values is made.
        return getItemAt(0);
    }

    /**
     * 获取最大X值的Item
     * @return
     */
    public FytResultBarItem getMaxXItem() {
        LC.i("graph.HistogramBarView:getMaxXItem");
        // Last item of dataSource; null when there is no data.
        FytResultBar dataSet = (FytResultBar) dataSource;
        if (dataSet != null && !dataSet.items.isEmpty()) {
            return dataSet.items.lastElement();
        }

        return null;
    }

    /**
     * 获取指定Index的item
     * @param index
     * @return
     */
    public FytResultBarItem getItemAt(int index) {
        LC.i("graph.HistogramBarView:getItemAt");
        FytResultBar dataSet = (FytResultBar) dataSource;
        if (dataSet != null && !dataSet.items.isEmpty() && index >= 0 && index < dataSet.items.size()) {
            return dataSet.items.elementAt(index);
        }

        return null;
    }

    /**
     * 获取指定index位置的坐标值<br>
     * @param index
     * @param adjustCenter
     * @return index对应的节点坐标，如果为空时，返回null
     */
    public int[] getPositionAt(int index, int adjustCenter) {
        LC.i("graph.HistogramBarView:getPositionAt");
        // dataCopy must be non-empty, and index must be valid in dataSource.
        if (dataCopy == null || dataCopy.items.isEmpty()) {
            return null;
        }

        FytResultBarItem node = getItemAt(index);
        if (node == null) {
            return null;
        }

        int[] position_x_y = new int[2];
        // x is the slot's left edge, shifted by the left padding and by adjustCenter - 1 slots.
        // Example: leftAddedPoint 1, index 0, adjustCenter 1 gives barRect.left + barWidth. y
        // treats y1 as a percent: y1 50 on a 180 px area gives barRect.bottom - 90.
        position_x_y[0] = barRect.left + barWidth * (leftAddedPoint + index + adjustCenter - 1);
        position_x_y[1] =(int) ( barRect.bottom - node.y1 / 100F * (barRect.bottom - barRect.top) );

        return position_x_y;
    }

    /**
     * 获取两点的间距大小，按第0与第1点的差距计算，没有数据点时返回10
     * @return
     */
    public float getXAxisValueStep() {
        LC.i("graph.HistogramBarView:getXAxisValueStep");
        FytResultBar bars = (FytResultBar) dataSource;
        float step = 0;
        if (bars == null) {
            step = 0;
        }else{
            int size = bars.items.size();
            // A null source gives 0, no items give 10, and two or more items give the gap between
            // the first two x values, e.g. 10 and 25 give 15. Later gaps are not read.
            if (size == 0) {
                step = 10;
            }else if (size == 1) {
                // With a single item, that item's own x is used as the step.
                step = bars.items.elementAt(0).x;
            }else {
                step = bars.items.elementAt(1).x - bars.items.elementAt(0).x;
            }
        }

        return step;
    }

    protected int[] measureDataSet(int viewWidth, int viewHeight, int widthTypeSize, int heightTypeSize, int widthMeasureSpec, int heightMeasureSpec) {
        LC.i("graph.HistogramBarView:measureDataSet");
    	//因为控件太长，导致间距也就很大，此处固定左边间距大小
    	if(dataCopy.items.size() < 8){
            	this.contentMargin[0] = GraphicsToolkit.dipToPix(ctx, 45);
    	}
        int[] inset = getContentMargin();
        int[] size = new int[2];
        // Width is the view width minus inset entries 1 and 2; the height stays 0 when there is no
        // data.
        size[0] = viewWidth - inset[1] - inset[2];

        FytResultBar dataSet = (FytResultBar) dataSource;
        if (dataSet != null && !dataSet.items.isEmpty()) {
            int[] DataSetInset = getContentMargin();
            int[] title1Rect = getTitleRect(true);
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int top = title1Rect[3] + inset[0];
            int left = paddingLeft + DataSetInset[0];
            int right = viewWidth - paddingRight - DataSetInset[2];
            if (enableDrawYAxis) {
                // A Y axis reserves its label width, text gap and line width on the left;
                // getYAxisTextWith returns 0 in this class.
                left += getYAxisTextWith() + axisTextDistance_Y + axisLineWidth_Y;
            }

            int width = right - left;
            int height = onMeasureDataSourceHeight(dataSet, width, viewWidth);

            // barWidth divides by max(item count, defaultBarCount), then the drawn width uses the
            // padded count. Example: width 600 with 4 items and default 10 gives barWidth 60 and a
            // 240 px barRect; with 12 items it gives 50 and 600 px.
            int barCount = getBarCount();
            barWidth = width / barCount;
            barCount = dataCopy.items.size();

            width = barWidth * barCount;
            barRect.left = left;
            barRect.right = left + width;
            // barRect.top sits yAxisMarginTop below the title and inset; the height comes from
            // onMeasureDataSourceHeight, 180 dp here.
            barRect.top = yAxisMarginTop + top;
            barRect.bottom = barRect.top + height;

            startCoordX = left;
            // startCoordY is the bottom of the X-axis strip, which spans barRect.bottom to
            // barRect.bottom + axisLineWidth_X.
            startCoordY = barRect.bottom + axisLineWidth_X;

            // The tick scale spans the full usable width up to right, not just barRect.right.
            computeXAxisBastValue(left, right);
            // Measured height adds the bar area, top margin, axis line, text gap and label height.
            // The label height depends on the tick step, so computeXAxisBastValue must run first.
            size[1] = barRect.height() + yAxisMarginTop + axisLineWidth_X + axisTextDistance_X + getXAxisTextHeight();

            // Each measure pass cancels any pending fit and drops both paths, so drawGraph
            // rebuilds them from the new curvePoints. cancel clears a flag, so an older thread
            // that has not begun fitting skips it; fits run one at a time.
            if (curveComputeThread != null) {
                curveComputeThread.cancel();
                curveComputeThread = null;
            }
            curvePath = null;
            curvePathFill = null;
            // drawGraph shows the waiting notice for as long as this field is non-null.
            curveComputeThread = new GraphCurveComputThread(startCoordX, top, right, barRect.bottom);
            curveComputeThread.start();
        }

        return size;
    }

    /**
     * 计算拟合曲线的点坐标
     */
    private void computeGraph(int left, int top, int right, int bottom) {
        LC.i("graph.HistogramBarView:computeGraph");
        // Runs on the worker thread. Clearing the fitter and curvePoints first means a fit that
        // exits early leaves no stale curve.
        curveFitter.clear();
        curvePoints = null;
        FytResultBar dataSet = (FytResultBar) dataSource;
        if (dataSet == null || dataSet.items.isEmpty()) {
            return;
        }

        if (background_bar == null) {
            return;
        }

        // Iterates dataCopy, so padding items add 2 px points at both ends.
        Vector<FytResultBarItem> items = dataCopy.items;

        int allHeight = barRect.height();
        int h, sx;
        int sy = barRect.left;
        // Half a slot centers each point in its slot: a barWidth of 50 gives an offset of 25.
        int halfBarWidth = barWidth >> 1;

        framePaint.setStyle(Paint.Style.STROKE);

        framePaint.setStrokeWidth(frameWidth);
        framePaint.setColor(frameColor);

        for (FytResultBarItem node : items) {
            // y1 is a percent of the bar area height, raised to at least 2 px as in drawBar, so
            // the curve passes through the bar tops. Example: height 180 and y1 60 give 108, so
            // the point lies at bottom - 108.
            h = (int) (allHeight * (node.y1 / 100F));
            if (h < 2) {
                h = 2;
            }

            sx = sy + halfBarWidth;
            curveFitter.addPoint(sx, barRect.bottom - h);
            sy += barWidth;
        }
        // fitBasic turns the added bar-top points into the point list that rebuildCurvePath
        // traces.
        curvePoints = curveFitter.fitBasic();

    }

    private void rebuildCurvePath() {
        LC.i("graph.HistogramBarView:rebuildCurvePath");
        // Paths are recreated after measureDataSet nulled them, and reset otherwise. curvePoints
        // must be non-empty, since lastElement and firstElement throw NoSuchElementException on an
        // empty Vector.
        if (curvePath == null) {
            curvePath = new Path();
        }else {
            curvePath.reset();
        }

        if (curvePathFill == null) {
            curvePathFill = new Path();
        }else {
            curvePathFill.reset();
        }

        boolean first = true;

        for (Point p : curvePoints) {

            if (first) {
                curvePathFill.moveTo(p.x, p.y);
                curvePath.moveTo(p.x, p.y);
            } else {
                curvePathFill.lineTo(p.x, p.y);
                curvePath.lineTo(p.x, p.y);
            }
            first = false;
        }

        // The fill drops from the last point to barRect.bottom, runs back along the bottom to the
        // first x, and close joins it to the start, enclosing the area under the curve.
        curvePathFill.lineTo(curvePoints.lastElement().x, barRect.bottom);
        curvePathFill.lineTo(curvePoints.firstElement().x, barRect.bottom);

        curvePathFill.close();
    }

    /**
     * 计算刻度尺拾取值
     * @param startX
     * @param endX
     */
    private void computeXAxisBastValue(int startX, int endX) {
        LC.i("graph.HistogramBarView:computeXAxisBastValue");
        /**index修正，添加了左侧点*/
        FytResultBar dataSet = dataCopy;

        // First real data item, past any left padding.
        FytResultBarItem item = dataSet.items.elementAt(leftAddedPoint);

        float xStepBetweenTwoPoint = getXAxisValueStep();
        // Value per pixel: a step of 10 over 50 px bars gives 0.2.
        float xValPerPix = xStepBetweenTwoPoint / barWidth;
        int xBegin = barRect.left + leftAddedPoint * barWidth;

        // startX equals barRect.left, so minVal is leftAddedPoint * step; only the span is used,
        // truncated into w. Example: 600 px at 0.2 gives w = 120.
        float minVal = (xBegin - startX) * xValPerPix;
        float maxVal = minVal + (endX - startX) * xValPerPix;

        int w = (int) (maxVal - minVal);

        float gap;
        float[] gaps = {0.1F, 0.2F, 0.5F};

        // 依次尝试 0.1, 0.2, 0.5, 1, 2, 5 ... 直到刻度数不超过12
        for (int index = 0; ; index++) {
            // With w = 120, index 6 gives 0.1 * 10^2 = 10, the first gap with 120 / 10 <= 12. A w
            // of 0 stops at 0.1.
            gap = (float) (gaps[index % 3] * Math.pow(10, index / 3));
            if (w / gap <= 12) {
                break;
            }
        }

        xAixsBaseStep = gap;
        // Pixel width of one tick step: 10 / 0.2 = 50.
        xAxisBaseStepPix = gap / xValPerPix;

        int v = (int) Math.ceil(item.x);
        // v is ceil(item.x) rounded down to a multiple of gap: item.x 12.3 with gap 10 gives 13,
        // then 10, so diff is -2.3.
        v -= v % gap;

        float diff = v - item.x;

        // Pixel of value v: xBegin + (-2.3 / 0.2), i.e. xBegin - 11.5.
        xAxisBastStartX = xBegin + diff / xValPerPix;

        // A start left of startX moves one step right (xBegin 100 gives 88.5, then 138.5).
        // Otherwise it moves left by whole steps, to the leftmost tick still at or right of
        // startX.
        if (xAxisBastStartX < startX) {
            xAxisBastStartX += xAxisBaseStepPix;
        } else {
            final int s = (int) ((xAxisBastStartX - startX) / xAxisBaseStepPix);
            if (s != 0) {
                xAxisBastStartX -= s * xAxisBaseStepPix;
            }
        }

        if (xBegin > xAxisBastStartX) {
            // Start value: item.x minus the pixel gap back to xBegin in value units, i.e. 12.3 -
            // (100 - 138.5) * 0.2 = 20.
            xAixsBaseStartValue = item.x - (xBegin - xAxisBastStartX) * xValPerPix;
        }else {
            xAixsBaseStartValue = item.x - (xBegin - xAxisBastStartX) * xValPerPix;
        }

        // Tick values are clamped so they never go below zero. The start pixel moves to where
        // zero lies.
        if (xAixsBaseStartValue < 0) {
            // Example: a start value of -4 at 0.2 per pixel moves the start 20 px right.
            xAxisBastStartX -= xAixsBaseStartValue / xValPerPix;
            xAixsBaseStartValue = 0;
        }
    }

    /**
     * 获取width,height未知的情况下可显示的柱子个数
     * @return
     */
    protected int getBarCount() {
        LC.i("graph.HistogramBarView:getBarCount");
        // Never below defaultBarCount, so a few items give bars on the left part of the width;
        // without a copy the default alone counts.
        return (dataCopy == null) ? defaultBarCount : Math.max(dataCopy.items.size(), defaultBarCount);
    }

    /**
     * 获取最小X值
     * @return
     */
    public float getMinXValue() {
        LC.i("graph.HistogramBarView:getMinXValue");
        // Reads dataSource, not dataCopy; returns 0 when there is no data.
        int index = getMinXIndex();
        if (index < 0) {
            return 0;
        }

        FytResultBar dataSet = (FytResultBar) dataSource;
        return dataSet.items.elementAt(index).x;
    }

    /**
     * 获取当前数据集中X值最大对应的Index
     * @return
     */
    public int getMaxXindex() {
        LC.i("graph.HistogramBarView:getMaxXindex");
        // Position of the last dataSource item, or -1 with no data, the same as getMaxXIndex.
        FytResultBar data = (FytResultBar) dataSource;
        if (data == null || data.items.isEmpty()) {
            return -1;
        }

        return data.items.size() - 1;
    }

    /**
     * 获取最大X值
     * @return
     */
    public float getMaxXValue() {
        LC.i("graph.HistogramBarView:getMaxXValue");
        int index = getMaxXIndex();
        if (index < 0) {
            return 0;
        }

        FytResultBar dataSet = (FytResultBar) dataSource;
        return dataSet.items.elementAt(index).x;
    }

    /**
     * 获取最大X值的index<br>
     * index从最小X值开始，从0开始递增
     * @return
     */
    public int getMaxXIndex() {
        LC.i("graph.HistogramBarView:getMaxXIndex");
        FytResultBar fytResultBar = (FytResultBar) dataSource;
        if (fytResultBar == null || fytResultBar.items.isEmpty()) {
            return -1;
        }

        return fytResultBar.items.size() - 1;
    }

    /**
     * 获取最小X值的index<br>
     * index从最小X值开始，从0递增
     * @return
     */
    public int getMinXIndex() {
        LC.i("graph.HistogramBarView:getMinXIndex");
        FytResultBar fytResultBar = (FytResultBar) dataSource;
        if (fytResultBar == null || fytResultBar.items.isEmpty()) {
            return -1;
        }

        return 0;
    }

    /**
     * 获取node的坐标XY
     * @param index
     * @return 索引越界、没有数据返回null
     */
    public int[] getCoordByIndex(int index) {
        LC.i("graph.HistogramBarView:getCoordByIndex");
        if (index < 0) {
            return null;
        }

        FytResultBar fytResultBar = (FytResultBar) dataSource;
        if (fytResultBar == null || fytResultBar.items.isEmpty() || index >= fytResultBar.items.size()) {
            return null;
        }

        int[] XY = new int[2];
        XY[1] = barRect.bottom;
        int h = barRect.height() - yAxisMarginTop;
        // Values are scaled as y1 over (max - min) from getMinAndMaxY, times the bar height minus
        // yAxisMarginTop. A null or zero range leaves y at barRect.bottom. Example: range 0 to 50,
        // y1 25 and h 100 give 50 px up.
        float[] minAndMaxY = fytResultBar.getMinAndMaxY();
        float valH = 0;
        if (minAndMaxY != null) {
            valH = minAndMaxY[1] - minAndMaxY[0];
        }
        FytResultBarItem item = fytResultBar.items.elementAt(index);
        // x is the left edge of the item's slot after the left padding.
        XY[0] = barRect.left + (leftAddedPoint + index) * barWidth;
        // This offset is subtracted from the bottom, so it moves upward. The height used excludes
        // yAxisMarginTop.
        XY[1] -= (valH != 0 ? (int) (item.y1 / valH * h) : 0);
        return XY;
    }

    /**
     * 根据屏幕位置，获取该位置上bar对应的index<br>
     * @param pointX
     * @param pointY
     * @return
     */
    public int getDataIndexAtCoord(int pointX, int pointY) {
        LC.i("graph.HistogramBarView:getDataIndexAtCoord");
        // Points outside barRect horizontally, above barRect.top + yAxisMarginTop, or below
        // barRect.bottom give -1.
        if (pointX < barRect.left || pointX > barRect.right) {
            return -1;
        }

        if (pointY < barRect.top + yAxisMarginTop || pointY > barRect.bottom) {
            return -1;
        }

        FytResultBar dataSet = (FytResultBar) dataSource;
        if (dataSet == null || dataSet.items.isEmpty()) {
            return -1;
        }

        // Slot by integer division, then shifted by the left padding: left 100, barWidth 50 and
        // pointX 260 give slot 3, which with leftAddedPoint 1 is index 2. A left padding slot
        // gives -1 and a right one gives the item count.
        int currentBarIndex = (pointX - barRect.left) / barWidth;
        int valLeftX = currentBarIndex - 1;
        int tempLeft = barRect.left;
        if (valLeftX >= 0) {
            tempLeft += valLeftX * barWidth;
        }

        if (pointX < startCoordX) {
            return -1;
        }

        return currentBarIndex - leftAddedPoint;
    }

    /**
     * 设置数据源后（不一定有数据），测量高度等.返回的高度值为Bar高度<br>
     * @param dataSet 可能为null，需做判断
     * @param dataSetWidth
     * @param width
     * @return dataSet的高度
     */
    protected int onMeasureDataSourceHeight(FytResultBar dataSet,
                                            int dataSetWidth, int width) {
        LC.i("graph.HistogramBarView:onMeasureDataSourceHeight");
        // Fixed at 180 dp whatever the data or width; it is protected, so subclasses can return
        // another height.
        return GraphicsToolkit.dipToPix(getContext(), 180);
    }

    /**
     * 获取Y轴轴字的宽度<br>
     * @return Y轴文字所占的宽度
     */
    protected int getYAxisTextWith() {
        LC.i("graph.HistogramBarView:getYAxisTextWith");
        // 0 reserves no room for Y labels.
        return 0;
    }

    /**
     * 获取X轴下方文字的高度<br>
     * @return X轴下方文字所占的高度
     */
    protected int getXAxisTextHeight() {
        LC.i("graph.HistogramBarView:getXAxisTextHeight");
        // Measures a sample label: the integer tick step with "00" appended, e.g. step 10 gives
        // "1000". For rotations other than 0 and 180, the height of the rotated box is returned.
        TextPaint paint = new TextPaint();
        paint.setTextSize(textSize_Axis);

        String acc = Integer.toString((int) xAixsBaseStep) + "00";

        int width = (int) GraphicsToolkit.getExactlyTextWidth(paint, acc) + 1;
        int height = GraphicsToolkit.getTextHeight(paint);

        if (xAixsTextRotation != 0 && xAixsTextRotation != 180) {
            int[] size = MathToolkit.getRotatedSize(width, height, xAixsTextRotation, false);
            height = size[1];
        }

        return height;
    }

    /**
     * 获取刻度尺上间隔值
     * @return
     */
    public float getXAxisBaseValuePerBlock() {
        // Tick step in value units from computeXAxisBastValue; 0 before the first measure with
        // data.
        LC.i("graph.HistogramBarView:getXAxisBaseValuePerBlock");
        return xAixsBaseStep;
    }

    /**
     * 绘制Y轴<br>
     *
     * @param canvas
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    protected void onDrawAxisY(Canvas canvas, int left, int top, int right, int bottom) {
        // Empty hook, called only when enableDrawYAxis is set.
        LC.i("graph.HistogramBarView:onDrawAxisY");
    }

    /**
     * 绘制X轴,默认支持文字旋转功能<br>
     * @param canvas
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    protected void onDrawAxisX(Canvas canvas, int left, int top, int right, int bottom) {
        LC.i("graph.HistogramBarView:onDrawAxisX");
        // Callers pass the top of the axis strip; after this shift top is its bottom, and the
        // strip is painted across the whole view width.
        top += axisLineWidth_X;


        paint.reset();
        paint.setAntiAlias(true);

        if (background_xAsis != null ) {
            background_xAsis.applyPaintProperty(paint, 0, top - axisLineWidth_X, getWidth(), top);
            canvas.drawRect(0, top - axisLineWidth_X, getWidth(), top, paint);
        }

        paint.reset();

        // Labels start axisTextDistance_X below the strip. BarOnly labels each bar with its own x,
        // and the curve modes label evenly spaced ticks.
        top += axisTextDistance_X;
        if (mode == null || mode == EGraphMode.BarOnly) {
            drawXAxisTextWithExactlyValue(canvas, barRect.left, top, barRect.left);
        }else {
            drawXAxisTextWithRangeValue(canvas, left, top, right);
        }
    }

    /**
     * 绘制X轴文字用准确值
     * @param canvas
     * @param left
     * @param top
     * @param right
     */
    protected void drawXAxisTextWithExactlyValue(Canvas canvas, int left, int top, int right){
        LC.i("graph.HistogramBarView:drawXAxisTextWithExactlyValue");
        if (dataCopy == null || dataCopy.items.isEmpty()) {
            return;
        }
        int textH;

        paint.setTextSize(textSize_Axis);

        paint.setColor(textColor_Axis);
        paint.setShadowLayer(textShadowRadius_Axis, textShadowDx_Axis, textShadowDy_Axis, textShadowColor_Axis);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStrokeWidth(graduWidth);

        // The baseline is top plus the text height, passed through getTextYPosition; rotation
        // pivots at each label's left x and the top of the text line.
        top += textH = GraphicsToolkit.getTextHeight(paint);
        top = GraphicsToolkit.getTextYPosition(paint, top);

        int rotateX 	= left;

        int rotateY 	= top - textH;

        int index = 0;
        int indexEndBottom = dataCopy.items.size() - rightAddPoint;
        Vector<FytResultBarItem> items = dataCopy.items;

        // Left padding items get no label or tick line but still move the x position on by a slot.
        for (FytResultBarItem node : items) {
            if (index < leftAddedPoint || index > indexEndBottom) {
                ;
            }else {
                if (xAixsTextRotation != 0) {
                    // Rotating, drawing and rotating back around the same pivot turns only the
                    // label, so the tick line below stays vertical.
                    canvas.rotate(xAixsTextRotation, rotateX, rotateY);
                }

                //此处如果是负点则不会绘制
                if (node.x >= 0) {
                    canvas.drawText(Integer.toString((int) node.x), left, top, paint);
                }

                if (xAixsTextRotation != 0) {
                    canvas.rotate(-xAixsTextRotation, rotateX, rotateY);
                }


                paint.setColor(graduColor);
                // The tick crosses the axis strip from barRect.bottom to startCoordY in
                // graduColor, and the text color is restored afterwards.
                canvas.drawLine(left, startCoordY - axisLineWidth_X , left, startCoordY , paint);
                paint.setColor(textColor_Axis);
            }

            index++;
            // Label x and pivot advance together by one slot, so each label starts at its slot's
            // left edge.
            rotateX = left += barWidth;
        }

        paint.reset();
    }

    /**
     * 绘制X轴文字用范围值
     * @param canvas
     * @param left
     * @param top
     * @param right
     */
    protected void drawXAxisTextWithRangeValue(Canvas canvas, int left,int top, int right) {
        LC.i("graph.HistogramBarView:drawXAxisTextWithRangeValue");
        // Nothing is drawn without data or before a tick step exists.
        FytResultBar dataSet = (FytResultBar) dataSource;
        if (dataSet == null || dataSet.items.isEmpty()) {
            return;
        }

        float value = getXAxisBaseValuePerBlock();
        if (value <= 0) {
            return;
        }

        int textH;
        // Starts at the first tick pixel truncated to int and repeats until past right. Example:
        // start 138.5, 50 px steps and value step 10 give labels 20, 30, 40 at 138, 188, 238.
        int curAxisVal = (int) xAxisBastStartX;
        paint.setTextSize(textSize_Axis);

        paint.setColor(textColor_Axis);
        paint.setShadowLayer(textShadowRadius_Axis, textShadowDx_Axis, textShadowDy_Axis, textShadowColor_Axis);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStrokeWidth(graduWidth);

        textH = GraphicsToolkit.getTextHeight(paint);
        top += textH;
        top = GraphicsToolkit.getTextYPosition(paint, top);

        textH = GraphicsToolkit.getTextHeight(paint);

        int rotateX 	= curAxisVal;

        int rotateY 	= top - textH;

        float axisStartValue = this.xAixsBaseStartValue;
        while (curAxisVal <= right) {
            if (xAixsTextRotation != 0) {
                canvas.rotate(xAixsTextRotation, rotateX, rotateY);
            }

            canvas.drawText(Integer.toString((int)axisStartValue), curAxisVal, top, paint);
            if (xAixsTextRotation != 0) {
                canvas.rotate(-xAixsTextRotation, rotateX, rotateY);
            }

            paint.setColor(graduColor);
            canvas.drawLine(curAxisVal, startCoordY - axisLineWidth_X , curAxisVal, startCoordY , paint);
            paint.setColor(textColor_Axis);

            // Adding the float step to an int and truncating drops the fraction at each tick;
            // label values advance by the float step and are shown as ints.
            curAxisVal = (int) (curAxisVal + xAxisBaseStepPix);

            axisStartValue += value;
            rotateX = curAxisVal;
        }

        paint.reset();
    }

    protected void onDrawBar(Canvas canvas, int left, int top, int right, int bottom) {
        LC.i("graph.HistogramBarView:onDrawBar");
        // Bars are drawn before the curve, so in BarAndGraph the outline lies on top.
        if (mode == EGraphMode.Graph) {
            drawGraph(canvas, left, top, right, bottom, true);
        }else if (mode == EGraphMode.BarOnly || mode == null) {
            drawBar(canvas, left, top, right, bottom, true);
        }else {
            drawBar(canvas, left, top, right, bottom, false);
            drawGraph(canvas, left, top, right, bottom, true);
        }
    }
    protected void drawBar(Canvas canvas, int left, int top, int right, int bottom, boolean drawFrame) {
        LC.i("graph.HistogramBarView:drawBar");
        FytResultBar dataSet = (FytResultBar) dataSource;
        if (dataSet == null || dataSet.items.isEmpty()) {
            return;
        }

        if (background_bar == null) {
            return;
        }

        Vector<FytResultBarItem> items = dataCopy.items;

        // allHeight comes from the caller's bounds, while each rect ends at barRect.bottom;
        // onDrawDataSource passes barRect, so both agree.
        int allHeight = bottom - top;
        int h;
        int sy;

        boolean useLocalGradient = false;

        // 纵向渐变整体应用一次，其他方向的渐变需逐柱应用
        if (background_bar.grandientColor != null
                && background_bar.grandientPosition != null
                && (background_bar.grandientDirection == ShaderFactory.ELinearDirection.TOP_TO_BOTTOM
                || background_bar.grandientDirection == null) ) {
            background_bar.applyPaintProperty(paint, left, top, right, bottom);
        }else if (background_bar.grandientColor != null
                && background_bar.grandientPosition != null) {
            // A gradient in another direction is applied per bar, so each bar spans the whole
            // color range across its own width.
            useLocalGradient = true;
        }else {
            background_bar.applyPaintProperty(paint, left, top, right, bottom);
        }

        framePaint.setStyle(Paint.Style.STROKE);

        framePaint.setStrokeWidth(frameWidth);
        framePaint.setColor(frameColor);

        int index = 0;
        int indexEndBottom = dataCopy.items.size() - rightAddPoint;
        for (FytResultBarItem node : items) {
            // Same height rule as computeGraph: a percent of allHeight, at least 2 px.
            h = (int) (allHeight * (node.y1 / 100F));
            if (h < 2) {
                h = 2;
            }

            // sy and ey are the bar's left and right inside its slot, each moved in by barPadding,
            // and sx is its top. Example: slot 100 to 150 with padding 5 draws 105 to 145.
            sy = left + barPadding;
            int sx = bottom - h;
            int ey = left + barWidth - barPadding;

            if (index < leftAddedPoint) {
                ;
            }else {
                // The loop stops at the first right padding item, so that item is never drawn.
                if (index < indexEndBottom) {
                    if (useLocalGradient) {
                        background_bar.applyPaintProperty(paint, sy, sx, ey, bottom);
                    }
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(sy, sx, ey, barRect.bottom, paint);
                    //画框
                    if (drawFrame) {
                        // The frame has left, top and right edges and no bottom; the right edge
                        // sits frameWidth left of ey.
                        canvas.drawLine(sy, sx, sy, barRect.bottom, framePaint);
                        canvas.drawLine(sy, sx, ey - frameWidth, sx, framePaint);
                        canvas.drawLine(ey - frameWidth, sx, ey - frameWidth, barRect.bottom, framePaint);
                    }
                }else {
                    break;
                }
            }

            index++;
            left += barWidth;
        }
    }

    protected void drawGraph(Canvas canvas,int left, int top, int right, int bottom, boolean intelligent) {
        LC.i("graph.HistogramBarView:drawGraph");
        paint.reset();
        paint.setAntiAlias(true);

        //绘制曲线拟合视图，如果拟合线程没有返回结果，显示计算中

        if (curveComputeThread != null) {
            paint.setColor(textColor_Axis);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(textSize_Notice);
            paint.setStyle(Paint.Style.STROKE);
            String s = "正在奋力计算中，请稍后...";

            int y = GraphicsToolkit.getTextYPosition(paint, barRect.centerY());

            if (enableDrawYAxis) {
                canvas.drawText(s, barRect.centerX(), y, paint);
            }else {
                canvas.drawText(s, getWidth() >> 1, y, paint);
            }

        }else {
            if (!(curvePoints == null || curvePoints.isEmpty())) {

                if (mode == EGraphMode.Graph || mode == EGraphMode.BarAndGraph) {
                    // measureDataSet nulls both paths on every measure, so the first draw after a
                    // fit rebuilds them from curvePoints.
                    if (curvePath == null || curvePathFill == null) {
                        rebuildCurvePath();
                    }

                    // Only Graph fills the area under the curve with the bar background;
                    // BarAndGraph shows bars there instead.
                    if (mode == EGraphMode.Graph) {
                        paint.setStyle(Paint.Style.FILL);
                        background_bar.applyPaintProperty(paint, barRect.left, barRect.top, barRect.right, barRect.bottom);
                        canvas.drawPath(curvePathFill, paint);
                    }

                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(frameColor);
                    paint.setStrokeWidth(frameWidth);
                    // The outline uses framePaint, whose stroke style, width and frameColor are
                    // set in computeGraph and drawBar.
                    canvas.drawPath(curvePath, framePaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LC.i("graph.HistogramBarView:onTouchEvent");
        // ACTION_DOWN inside the plot region cycles the mode; the event still goes to the
        // superclass, whose return value decides whether later events of the gesture arrive.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();

            int rx = getWidth() + getPaddingRight() - getContentMargin()[2];
            if (x > startCoordX && x < rx && y < startCoordY && x >= barRect.top) {
                changeToNextMode();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 改变到下一个模式
     */
    public void changeToNextMode() {
        LC.i("graph.HistogramBarView:changeToNextMode");
        // Does nothing unless enableChangeGraphicMode(true) was called. The cycle is BarOnly or
        // null to Graph, Graph to BarAndGraph, and BarAndGraph to BarOnly. With no data, mode is
        // set to BarOnly directly, without the postInvalidate that setGraphMode does.
        if (enableChangeMode) {
            FytResultBar dataSet = (FytResultBar) dataSource;
            if (dataSet == null || dataSet.items.isEmpty()) {
                mode = EGraphMode.BarOnly;
            }else {
                if (mode == null || mode == EGraphMode.BarOnly) {
                    setGraphMode(EGraphMode.Graph);
                }else {
                    if (mode == EGraphMode.Graph) {
                        setGraphMode(EGraphMode.BarAndGraph);
                    }else {
                        setGraphMode(EGraphMode.BarOnly);
                    }
                }
            }

        }
    }


    /**
     * 返回View的状态-是否正在后台计算、加载
     * @return
     */
    public boolean isLoaddingView() {
        LC.i("graph.HistogramBarView:isLoaddingView");
        // True only while a thread is set and not cancelled; the thread clears the field itself
        // when it finishes.
        return curveComputeThread == null ? false : curveComputeThread.isRunning;
    }

    /**
     * 处理耗时操作结束
     */
    private Handler handler = new Handler() {
        // Built with the no-argument Handler constructor, so messages run on the looper of the
        // thread that created the view; the worker's message 0 lands here and triggers a redraw.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LC.i("graph.HistogramBarView:handler");
            try {

                postInvalidate();
            }catch(Exception e) {
                e.printStackTrace();
            }
        }
    };

}
