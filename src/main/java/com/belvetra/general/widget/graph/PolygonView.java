/*
 * Draws a line chart of a point series with stepped value labels up the left edge, spaced labels
 * and vertical guide lines along the bottom, and a tappable info bubble for one point. During
 * measuring, measureDataSet picks the value step, the number of steps and the vertical spacing.
 * computeCoord, run from both measuring and draw, sets the pixel origin (startCoordX, startCoordY)
 * and the horizontal spacing. onDrawDataSource then plots points with those shared values. A
 * touch-down picks the nearest point through getPointIndex, and the nested Animator slides
 * currentInfoX toward it. computeDrawInfoY and drawInfo place and fill the bubble, which shows the
 * point's value and its percent change against the point one index back and twelve indices back.
 */
package com.belvetra.general.widget.graph;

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

import com.belvetra.housekeeper.lib.general.Data.graph.FytDrawPoly;
import com.belvetra.housekeeper.lib.general.Data.graph.PointValue;
import com.belvetra.general.widget.GraphItemView;
import com.lib.Logger;
import com.lib.toolkit.Graphics.ArrowRoundRectDrawer;
import com.lib.toolkit.Graphics.GraphicsToolkit;
import com.lib.toolkit.StringToolkit;

/**
 * Only the last fromLastPointCount points are plotted and hit-tested, so every x coordinate is an
 * offset from getStartPointIndex rather than from index 0.
 */
@SuppressLint("NewApi")
public class PolygonView extends GraphItemView 
{
	private int textSize;
	private int textSizeSp;
	private int textColor_vertical=0xFFB8CDEA;
	private int textColor_horizontal=0xFFB8CDEA;
	
	private int baseLineWidth_Vertical,baseLineWidth_horizontal;
	private int baseLineColor=0xFFB8CDEA,lineColor=0xffffff00,pointColor=0xffffff00;
	private int lineWidth;
	private int pointRadius;
	
	private int verticalMarginTop;
	private int distance_vertical;
	private int distance_vertical_min;
	private int distance_horizontal;
	private int verticalTextDistance;
	private int horizontalTextDistance;
	
	private int infoTextSize_Price;
	private int infotTextColor_Price=0xeeffffff;
	
	private int infotText_Shadow_Radius;
	private int infotText_Shadow_Dx;
	private int infotText_Shadow_Dy;
	
	private int infoTextColor_Compare_Positive=0xffe8610d;
	private int infoTextColor_Compare_Nagative=0xff94ff00;
	private int infoTextColor_Compare_Title=0xeeffffff;
	private int infoTextSize_Compare_Value;
	
	private int infoTextColor_Shadow=0xee000000;
	private int messageTextSize=0,messageTextColor=0xFFB8CDEA;
	
	/**
	 * Value per y step; measureDataSet overwrites it with getVerticalIncreatementValue, so a value
	 * set here only lasts until the next measure unless explicitUnit is positive.
	 */
	private int unit=-1;
	/**
	 * A positive value fixes the step size; zero or negative lets the step be derived from the
	 * data's unit string and maximum.
	 */
	private int explicitUnit=-1;
	/**
	 * Number of y steps; getMaxYValue is unit*yUnitNumber, and yUnitNumber+1 labels are drawn from
	 * 0 upward.
	 */
	private int yUnitNumber=0;
	
	/**
	 * Pixel x of the first plotted point; it sits just right of the widest y label.
	 */
	private int startCoordX=0;
	/**
	 * Pixel y of the zero baseline; points are plotted above it and the x labels below it.
	 */
	private int startCoordY=0;
	/**
	 * An x label and a vertical guide line are drawn for every this-many points, starting with the
	 * first plotted point.
	 */
	private int horizontalSampleCount=2;
	
	private int xStringClipStart=0,xStringClipEnd=0;
	private ArrowRoundRectDrawer arrowDrawer;
	private int[] infoTextMargin;
	private int compareTextDistance;
	private int lineHeight;
	
	/**
	 * Number of trailing points to show; onDrawDataSource treats values below 1 as "all points",
	 * getStartPointIndex only offsets when it is above 0.
	 */
	private int fromLastPointCount=13;
	
	/**
	 * Indices of the selected point and the previously selected one; -1 means nothing is selected.
	 */
	private int lastPressedPointIndex=-1,beforeLastPressedPointIndex=-1;
	/**
	 * Current pixel x of the bubble's arrow, moved frame by frame while an Animator runs.
	 */
	private int currentInfoX=-1;
	private Animator animator;
	private int[] infoTitlePadding,infoValuePadding;
	private boolean enbleShowNotice=true;
	private int animationStartX =-1;
	protected boolean computeCurrentYExactly=false;
	
	/**
	 * When false, non-positive values get no dot and are skipped by the line.
	 */
	private boolean drawWhenYZero=true;
	
	public PolygonView(Context context) {
		super(context);
	
	}
	public PolygonView(Context context, AttributeSet attrs) {
		super(context, attrs);
	
	}
	public PolygonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}
	
	public void enableDrawWhenYZero(boolean enable){
		if(drawWhenYZero!=enable){
			drawWhenYZero=enable;
			refresh();
		}
	}
	
	/**
	 * Converts all default sizes from dp or sp to pixels against the current display, so every
	 * pixel field holds a usable value before the first measure.
	 */
	protected void onInited(Context context)
	{
		textSizeSp=15;
		textSize=GraphicsToolkit.getFontSizeSp(textSizeSp);
		messageTextSize=GraphicsToolkit.getFontSizeSp(17);
		baseLineWidth_Vertical=baseLineWidth_horizontal=GraphicsToolkit.dipToPix(context, 1);
		lineWidth=GraphicsToolkit.dipToPix(context, 2);
		pointRadius=GraphicsToolkit.dipToPix(context, 4);
		verticalMarginTop=GraphicsToolkit.dipToPix(context, 80);
		distance_vertical_min=GraphicsToolkit.dipToPix(context, 15);
		distance_horizontal=GraphicsToolkit.dipToPix(context, 100);
		verticalTextDistance=GraphicsToolkit.dipToPix(context, 15);
		horizontalTextDistance=GraphicsToolkit.dipToPix(context, 3);
		infoTextSize_Price=GraphicsToolkit.dipToPix(context, 17);
		infotText_Shadow_Radius=GraphicsToolkit.dipToPix(context, 1);
		infotText_Shadow_Dx=0;
		infotText_Shadow_Dy=GraphicsToolkit.dipToPix(context, -1);
		infoTextSize_Compare_Value=GraphicsToolkit.getFontSizeSp(15);
		compareTextDistance=GraphicsToolkit.getFontSizeSp(15);
		lineHeight=GraphicsToolkit.dipToPix(context, 1);
		
		infoTextMargin=new int[]{GraphicsToolkit.getFontSizeSp(15),GraphicsToolkit.getFontSizeSp(15)};
		int marginW=GraphicsToolkit.getFontSizeSp(6);
		int marginH=GraphicsToolkit.getFontSizeSp(10);
		infoTitlePadding=new int[]{marginW,0,marginW,marginH};
		marginW=GraphicsToolkit.getFontSizeSp(3);
		infoValuePadding=new int[]{marginW,marginH,marginW,0};
		
		int[] margin=getContentMargin();
		int contentMarginW=GraphicsToolkit.dipToPix(context, 10);
		margin[0]=contentMarginW;
		margin[1]=contentMarginW;
		
		arrowDrawer=new ArrowRoundRectDrawer(context);
		arrowDrawer.setLinearColor(new int[]{0xdd5681a6,0xdd2d5d85}, new float[]{0,1});
		arrowDrawer.frameColor=0xff183356;
		// The arrow gap is kept at twice the point radius so the bubble arrow clears the dot;
		// setPointRadius repeats this.
		arrowDrawer.arrowDistance=pointRadius<<1;
	}
	
	public void enableMoveBubbleExactly(boolean enable){
		computeCurrentYExactly=enable;
	}
	
	public void setLastValidPointCount(int count){
		fromLastPointCount=count;
		
		if(getVisibility()==View.VISIBLE)
			postInvalidate();
	}
	
	public void setInfoTitleTextSize(int sizeSp){
		infoTextSize_Price=GraphicsToolkit.getFontSizeSp(sizeSp);
		
		if(getVisibility()==View.VISIBLE)
			postInvalidate();
	}
	
	public void enableShowInfo(boolean enable){
		this.enbleShowNotice=enable;
	}
	
	public boolean isInfoEnabled(){
		return this.enbleShowNotice;
	}
	
	public void setCompareValueTextSize(int sizeSp){
		infoTextSize_Compare_Value=GraphicsToolkit.getFontSizeSp(sizeSp);
		
		if(getVisibility()==View.VISIBLE)
			postInvalidate();
	}
	
	public void setCompareValueTileColor(int color){
		this.infoTextColor_Compare_Title=color;
	
		if(getVisibility()==View.VISIBLE)
			postInvalidate();
	}
	
	public void setInfoShadowLayer(int color,int radiu,int shadowDx,int shadowDy,boolean isDP){
		this.infoTextColor_Shadow=color;
		
		if(isDP){
			Context context=getContext();
			infotText_Shadow_Radius = GraphicsToolkit.dipToPix(context, radiu);
			infotText_Shadow_Dx=GraphicsToolkit.dipToPix(context, shadowDx);
			infotText_Shadow_Dy=GraphicsToolkit.dipToPix(context, shadowDy);
		}else{
			infotText_Shadow_Radius =radiu;
			infotText_Shadow_Dx=shadowDx;
			infotText_Shadow_Dy=shadowDy;
		}
		
		if(getVisibility()==View.VISIBLE)
			postInvalidate();
	}
	
	public void setCompareValueTextColor(int color,boolean isPositive){
		if(isPositive)
			infoTextColor_Compare_Positive=color;
		else
			infoTextColor_Compare_Nagative=color;
		
		if(getVisibility()==View.VISIBLE)
			postInvalidate();
	}
	
	public void setTextSize(int dpSizeSp)
	{
		this.textSizeSp=dpSizeSp;
		textSize=GraphicsToolkit.getFontSizeSp(dpSizeSp);
		requestLayout();
	}
	
	/**
	 * Setting both fields makes the step survive measureDataSet, which recomputes unit from
	 * explicitUnit when it is positive.
	 */
	public void setUnit(int unit)
	{
		this.unit=unit;
		this.explicitUnit=unit;
		requestLayout();
	}
	
	/**
	 * 
	 * @param start 以0为起始
	 */
	public void setXTextClipIndex(int start,int end){
		if(end<start&&end!=0)
			throw new IllegalArgumentException("can not setXTextClipIndex, param end must bigger than start");
		
		if(start<0)
			xStringClipStart=0;
		else 
			xStringClipStart=start;
		if(end<0)
			xStringClipEnd=0;
		else 
			xStringClipEnd=end;
		
		if(getVisibility()==View.VISIBLE)
			postInvalidate();
	}
	
	public int getTextSize(boolean getSpSize){
		return getSpSize?this.textSizeSp:this.textSize;
	}
	
	public void setHorizontalSampleDistance(int distance)
	{
		// A non-positive distance is ignored, but the view still redraws.
		if(distance>0)
			horizontalSampleCount=distance;
		
		if(getVisibility()==View.VISIBLE)
			postInvalidate();
	}
	
	public void setMessageTextSize(int sizePix)
	{
		this.messageTextSize=sizePix;
		if(getVisibility()==View.VISIBLE)
			postInvalidate();
	}
	
	public void setMessageTextColor(int textColor){
		this.messageTextColor=textColor;
		if(getVisibility()==View.VISIBLE)
			postInvalidate();
	}
	
	public void setBaseLineWidth(int horizontal,int vertical,boolean dpToPix)
	{
		if(dpToPix){
			Context context=getContext();
			baseLineWidth_horizontal=GraphicsToolkit.dipToPix(context, horizontal);
			this.baseLineWidth_Vertical=GraphicsToolkit.dipToPix(context, vertical);
		}else{
			this.baseLineWidth_horizontal=horizontal;
			this.baseLineWidth_Vertical=vertical;
		}
		
		if(getVisibility()==View.VISIBLE)
			postInvalidate();
	}
	
	public int[] getBaseLineWidth()
	{
		// Returned order is {vertical, horizontal}, the reverse of setBaseLineWidth's parameters.
		return new int[]{baseLineWidth_Vertical,baseLineWidth_horizontal};
	}
	
	public void setLineWidth(int width,boolean dipToPixNeeded)
	{
		if(dipToPixNeeded)
			this.lineWidth=GraphicsToolkit.dipToPix(getContext(), width);
		else
			this.lineWidth=width;
		
		if(getVisibility()==View.VISIBLE)
			postInvalidate();
	}
	
	public int getLineWidth()
	{
		return this.lineWidth;
	}
	
	public void setPointRadius(int radius,boolean dipToPixNeeded)
	{
		if(dipToPixNeeded)
			this.pointRadius=GraphicsToolkit.dipToPix(getContext(), radius);
		else
			this.pointRadius=radius;
		this.arrowDrawer.arrowDistance=pointRadius<<1;
		if(getVisibility()==View.VISIBLE)
			postInvalidate();
	}
	
	public int getPointRadius()
	{
		return this.pointRadius;
	}
	
	public void setTextColor(int horizontal,int vertical)
	{
		this.textColor_horizontal=horizontal;
		this.textColor_vertical=vertical;
		if(getVisibility()==View.VISIBLE)
			postInvalidate();
	}
	
	public void setBaseLineColor(int color)
	{
		this.baseLineColor=color;
		if(getVisibility()==View.VISIBLE)
			postInvalidate();
	}
	
	public void setLineAndPointColor(int lineColor,int pointColor)
	{
		this.lineColor=lineColor;
		this.pointColor=pointColor;
		if(getVisibility()==View.VISIBLE)
			postInvalidate();
	}
	
	@Override
	protected void onDrawDataSource(Canvas canvas, int dataRectLeft,int tilteRectBottom,int dataRectRight,int dataRectBottom) {
		
		// Nothing is drawn without a data source. With an empty source, only its message is drawn,
		// wrapped inside the data rectangle.
		FytDrawPoly polyGon=(FytDrawPoly)dataSource;
		if(polyGon==null)
			return;
		
		Rect DataRect=new Rect();
		DataRect.set(dataRectLeft,tilteRectBottom,dataRectRight, dataRectBottom);
		if(!polyGon.isEmpty())
		{
			//draw y value
			paint.setColor(textColor_vertical);
			paint.setTextSize(textSize);
			int startX=dataRectLeft;
			int startY=startCoordY;
			
			PointValue lastPoint=null;
					
			String unitStr;
			long unitValue;
			PointValue lastNoneZeroPoint=null;
			int i=0;
			// Labels run upward from the baseline by distance_vertical each. With unit 20 and
			// yUnitNumber 4, they read 0, 20, 40, 60, 80.
			for(i=0;i<=yUnitNumber;i++)
			{
				unitValue=unit*i;
				unitStr=Long.toString(unitValue);
				canvas.drawText(unitStr, startX, startY, paint);
				startY-=distance_vertical;
			}
			
			int pointCount=polyGon.count();
			startX=startCoordX;
			int yValueCoord=startCoordY;
			
			int drawedCount=0;
			
			int after3=0;
			
			Path linePath=new Path();
			linePath.reset();
			int mCurrentY;
			Path pointPath=new Path();
			pointPath.reset();
			//draw point and x sample String
			RectF tempRecF=new RectF();
			int startPointIndex=getStartPointIndex();
			
			// Limits the loop to the trailing window; with fromLastPointCount below 1, every point
			// from startPointIndex on is drawn.
			int drawPointCount=fromLastPointCount<1?pointCount:fromLastPointCount;
			
			for(i=startPointIndex,drawedCount=0;i<pointCount&&drawedCount<drawPointCount;i++,drawedCount++)
			{
				PointValue tempPoint=polyGon.getPointAt(i);
		
				// after3 counts points modulo horizontalSampleCount. With a count of 2, plotted
				// points 0, 2, 4 and so on get a guide line and an x label.
				if(after3==0)
				{
					paint.setStyle(Paint.Style.FILL);
					//base line and x axis String
					
					//draw base line
					paint.setColor(this.baseLineColor);
					paint.setStrokeWidth(this.baseLineWidth_Vertical);
					canvas.drawLine(startX, tilteRectBottom, startX, startCoordY, paint);
					paint.setTextAlign(Paint.Align.CENTER);
					paint.setTextSize(textSize);
					paint.setColor(this.textColor_horizontal);
					String tempStr=tempPoint.x;
					if(tempStr!=null)
					{
						int tempStrLength=tempStr.length();
						if(tempStrLength>0)
						{
							if(xStringClipEnd!=0&&xStringClipEnd<tempStrLength)
							{
								tempStr=tempStr.substring(0,xStringClipEnd);
								tempStrLength=tempStr.length();
							}
							
							if(xStringClipStart!=0&&xStringClipStart<tempStrLength)
							{
								tempStr=tempStr.substring(xStringClipStart);
								tempStrLength=tempStr.length();
							}
							
							if(tempStrLength>0)
							{
								int textY=startCoordY+horizontalTextDistance;
								// Centres the label vertically between just below the baseline and
								// the bottom of the data rectangle.
								textY=GraphicsToolkit.getTextYCenterDrawPosition(paint, textY, dataRectBottom);
								canvas.drawText(tempStr, startX, textY, paint);
							}
						}
					}
				}
				
				mCurrentY=getPointYCoord(tempPoint.y1);
				// The first plotted point only starts the path and gets no dot. When zero values
				// are hidden and the first point is not positive, the path is not started here.
				if(i==startPointIndex){
					if(tempPoint.y1>0||this.drawWhenYZero)
						linePath.moveTo(startX, mCurrentY);
				}else
				{
					if(this.drawWhenYZero){
						linePath.lineTo(startX, mCurrentY);
						tempRecF.set(startX-pointRadius, mCurrentY-pointRadius, startX+pointRadius, mCurrentY+pointRadius);
						pointPath.addOval(tempRecF, Path.Direction.CW);
					}else{
						// Hidden non-positive runs are bridged: lastNoneZeroPoint records the
						// point before the first zero. For the values 5, 0, 0, 7, the segment goes
						// straight from 5 to 7, and zeros get no dots.
						if(tempPoint.y1>0)
						{
							if(lastPoint!=null&&lastPoint.y1>0){
								linePath.lineTo(startX, mCurrentY);
							}else if(lastNoneZeroPoint!=null){
								linePath.lineTo(startX, mCurrentY);
								lastNoneZeroPoint=null;
							}else
								linePath.moveTo(startX, mCurrentY);
							
							tempRecF.set(startX-pointRadius, mCurrentY-pointRadius, startX+pointRadius, mCurrentY+pointRadius);
							pointPath.addOval(tempRecF, Path.Direction.CW);
						}else if(lastNoneZeroPoint==null){
							lastNoneZeroPoint=lastPoint;
						}
					}
				}
				
				lastPoint=tempPoint;
				startX+=distance_horizontal;
					
				after3++;
				if(after3==horizontalSampleCount)
					after3=0;
			}
			
			// The line is stroked first and the dots are filled over it. The bubble is drawn last,
			// so it sits on top of both.
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(this.lineWidth);
			paint.setColor(lineColor);
			canvas.drawPath(linePath, paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(pointColor);
			canvas.drawPath(pointPath,paint);
			drawInfo(canvas);
		}else if(polyGon.message!=null&&polyGon.message.length()>0){
			//draw message
			if(polyGon.message!=null&&polyGon.message.length()>0)
			{
				if(polyGon.isEmpty())
				{
					paint.setTextSize(this.messageTextSize);
					paint.setColor(this.messageTextColor);
					GraphicsToolkit.DrawTextMultyLine(polyGon.message, canvas, paint, DataRect,true,true);
				}
			}
		}
	}
		
	/**
	 * Returns count minus fromLastPointCount, clamped at 0. With 20 points and a window of 13,
	 * plotting starts at index 7; with 10 points, it starts at 0.
	 */
	private int getStartPointIndex(){
		int startPointIndex=0;
		if(this.fromLastPointCount>0)
		{
			FytDrawPoly polyGon=(FytDrawPoly)dataSource;
			if(polyGon==null)
				startPointIndex=0;
			else
			{
				int pointCount=polyGon.count();
				if(pointCount<1)
					startPointIndex=0;
				else
				{
					startPointIndex=pointCount-this.fromLastPointCount;
					if(startPointIndex<=0)
						startPointIndex=0;
				}
			}
		}
		
		return startPointIndex;
	}
	
	/**
	 * Maps a value linearly onto the height between the baseline and verticalMarginTop below the
	 * title. With baseline 900, title bottom 100, margin 200 and max 80, a value of 20 lands at
	 * 900 - 20/80*600 = 750.
	 */
	private int getPointYCoord(float valY1)
	{
		int[] titleRect=getTitleRect(true);
		int yValueCoord=this.startCoordY-titleRect[3]-verticalMarginTop;
		return (int)(startCoordY-(valY1/getMaxYValue())*yValueCoord);
	}

	/**
	 * Returns -1 when there is no data or the index is out of range, so callers get a sentinel
	 * rather than an exception.
	 */
	private int getPointYCoord(int pointIndex)
	{
		FytDrawPoly drawPolyGon=(FytDrawPoly)this.dataSource;
		if(drawPolyGon==null||drawPolyGon.isEmpty()||pointIndex<0||pointIndex>=drawPolyGon.count())
			return -1;
		
		PointValue tempPoint=drawPolyGon.getPointAt(pointIndex);
		return tempPoint==null?-1:getPointYCoord(tempPoint.y1);
	}
	
	private long getMaxYValue()
	{
		return this.yUnitNumber*this.unit;
	}
	
	/**
	 * X positions are relative to the window start and spaced distance_horizontal apart. With
	 * start index 7, spacing 50 and origin 80, index 10 maps to 230 and index 5 maps to -20, left
	 * of the origin.
	 */
	private int getPointXCoord(int pointIndex){
		if(pointIndex<0)
			return startCoordX;
		FytDrawPoly drawPolyGon=(FytDrawPoly)this.dataSource;
		if(drawPolyGon==null||drawPolyGon.isEmpty())
		 return startCoordX;
		else
		{
			if(fromLastPointCount<=0)
				return startCoordX+distance_horizontal*pointIndex;
			else{
				int startPointIndex=getStartPointIndex();
				if(pointIndex>=startPointIndex)
					return startCoordX+(pointIndex-startPointIndex)*distance_horizontal;
				else
					return startCoordX-(startPointIndex-pointIndex)*distance_horizontal;
			}
		}
	}
	
	@Override
	protected int[] measureDataSet(int wSizeSpec, int hSizeSpec, int wModeSpec, int hModeSpec, 
			int widthSize, int heightSize) 
	{
		// Clears the selection because re-measuring can change the point spacing and the window.
		lastPressedPointIndex=-1;
		beforeLastPressedPointIndex=-1;
		int finalW=0;
		int[] margin=this.getContentMargin();
		finalW=wSizeSpec-margin[0]-margin[2];
		
		int finalH=0;
		DisplayMetrics dm=getContext().getResources().getDisplayMetrics();
		// In landscape, the height is 0.6 of the width minus the title height, capped at the
		// screen height. In portrait, it is 0.75 of the width plus the top and bottom margins.
		if(dm.widthPixels>dm.heightPixels) //横屏
		{
			int[] titleRectData=getTitleRect(true);
			int titleSuggestHeight=(int)(wSizeSpec*0.6f);
			finalH=titleSuggestHeight-(titleRectData[3]-titleRectData[1]);
			if(finalH>dm.heightPixels)
				finalH=dm.heightPixels;
		}else //竖屏
		{
			finalH=(int)(wSizeSpec*0.75f)+margin[1]+margin[3];
		}
		
		FytDrawPoly polyGon=(FytDrawPoly)dataSource;
		if(polyGon!=null&&!polyGon.isEmpty()){
			//data rect
			// y value need sample
			
			unit=getVerticalIncreatementValue();
			int maxVal=(int)polyGon.getMaxY();
			// Uses one step more than the maximum needs, and at least 4 steps. With max 130 and
			// unit 20, that gives 7 steps up to 140; with max 30, it is raised to 4 steps up to
			// 80.
			yUnitNumber=maxVal/unit+1;
			if(yUnitNumber<4)
				yUnitNumber=4;
			else if(maxVal-yUnitNumber*unit>0)
				yUnitNumber++;
			
			paint.setTextSize(textSize);
			int textHeight=GraphicsToolkit.getTextHeight(paint);
		
			//check
			int needHeight=textHeight+horizontalTextDistance+(distance_vertical_min*yUnitNumber)+verticalMarginTop;
			// If the minimum layout fits the suggested height, the steps are stretched to fill it;
			// for example, (800 - 200) / 4 = 150 px each. Otherwise, the minimum step is kept and
			// the view grows to needHeight.
			if(needHeight<finalH)
			{
				needHeight=finalH;
				distance_vertical=(needHeight-verticalMarginTop)/yUnitNumber;
			}else
			{
				distance_vertical=distance_vertical_min;
			}
			
			computeCoord(wSizeSpec,needHeight);
			finalH=needHeight;
		}
		
		return new int[]{finalW,finalH};
	}
	
	@Override
	public void draw(Canvas canvas)
	{
		//paint background
		paint.reset();
		paint.setAntiAlias(true);
		// Paints six horizontal bands of black whose alpha rises from fully transparent to 43, 76,
		// 109, 142 and 175, darkening toward the bottom.
		int w=getWidth();
		int h=getHeight();
		short alpha=10, alphaStep=33;
		int color=0;
		int blockCount=6;
		float every= h*1.0f/blockCount;
		float top=0,bottom=every;
		paint.setStyle(Paint.Style.FILL);
		//每一个块都是半透明的
		for(int i=0;i<blockCount;i++){
			paint.setColor(color);
			canvas.drawRect(0, top,w, bottom, paint);
			alpha+=alphaStep;
			if(alpha>255)
				alpha=255;
			color=(alpha<<24);
			top=bottom;
			
			bottom+=every;
		}
		
		// Coordinates are recomputed from the real size before the base class draws, so
		// onDrawDataSource uses values that match the current bounds.
		computeCoord(w, h);
		
		
		super.draw(canvas);
	}
	
	public boolean onTouchEvent(MotionEvent ev) 
	{
		FytDrawPoly polyGon=(FytDrawPoly)dataSource;
		if(polyGon!=null&&!polyGon.isEmpty())
		{
			int action=ev.getAction();
			// Only a touch-down below the title selects a point. The return value always comes
			// from the base class, so selection does not consume the event.
			if(action==MotionEvent.ACTION_DOWN){
				int x=(int)ev.getX();
				int y=(int)ev.getY();
				int[] titleRect=getTitleRect(true);
				if(y<titleRect[3])
					return super.onTouchEvent(ev);
				
				Logger.v(this, "on pointer action: "+action+" --> "+(x)+" , "+y);
				startShowInfo(x);
			}
			
			return super.onTouchEvent(ev);
		}
		return super.onTouchEvent(ev);
	}
	
	
	/**
	 * Returns {origin x, title bottom, x of the last point, baseline y}, the rectangle that
	 * touches and the bubble are limited to.
	 */
	private int[] getCoordRange(){
		int[] val=new int[4];
		val[0]=this.startCoordX;
		val[3]=startCoordY;
		
		FytDrawPoly polyGon=(FytDrawPoly)dataSource;
		int[] titleRect=this.getTitleRect(true);
		val[1]=titleRect[3];
		if(polyGon!=null&&!polyGon.isEmpty()){
			val[2]=this.startCoordX+(polyGon.count()-getStartPointIndex()-1)*distance_horizontal;
		}else val[2]=startCoordX;
		
		return val;
	}
	
	private void startShowInfo(int x){
		stopInfoAnimation();
		FytDrawPoly polyGon=(FytDrawPoly)dataSource;
		int[] coordRange=this.getCoordRange();
		int mCurrentX=x;
		// Touches left of the first point or right of the last are ignored.
		if (mCurrentX < coordRange[0] || mCurrentX > coordRange[2])
			return;

		// The y passed sits one pixel above the baseline, so getPointIndex's vertical check always
		// passes and only x decides the point.
		int index = getPointIndex(mCurrentX, startCoordY-1);
		if (index == -1){
			Logger.v(this, "on press point index: " + index + " , 0");
		}else{
			Logger.v(this, "on press point index: " + index + " , " + polyGon.count());
			boolean enableAnimaton=false;
			// On the first selection the bubble jumps to the point. Later, the animator slides it
			// from its current x toward the new point, with the target x recomputed each frame.
			if(this.lastPressedPointIndex!=-1){
				enableAnimaton=true;
				this.animationStartX=this.currentInfoX;
				this.currentInfoX=mCurrentX;
			}else{
				this.currentInfoX=getPointXCoord(index);
			}
			this.beforeLastPressedPointIndex=this.lastPressedPointIndex;
			this.lastPressedPointIndex=index;
			
			// On the first press, both indices are the same, which gives computeDrawInfoY a
			// zero-width span to fall back on.
			if(this.beforeLastPressedPointIndex==-1)
				this.beforeLastPressedPointIndex=this.lastPressedPointIndex;
			
			postInvalidate();
			if(enableAnimaton){
				this.animator=new Animator();
				animator.setDuration(500);
				animator.setInterpolator(getContext(), android.R.anim.accelerate_decelerate_interpolator);
				this.startAnimation(animator);
			}
		}
	}
	
	/**
	 * Returns the point indices just left and right of a pixel x, or one index when the left one
	 * is the last point. With origin 80 and spacing 50, x 230 gives offsets 3 and 4 from the
	 * window start. Returns null without data.
	 */
	private int[] getNeighborPoints(int currentX){
		int[] val=null;
		FytDrawPoly polyGon=(FytDrawPoly)dataSource;
		if(polyGon!=null&&!polyGon.isEmpty()){
			int[] rect=getCoordRange();
			int finalX=currentX<rect[0]?rect[0]:currentX;
			finalX=finalX>rect[2]?rect[2]:finalX;
			try
			{
				int count=polyGon.count();
				int startIndex=getStartPointIndex();
				int endIndex=startIndex+fromLastPointCount;
				endIndex=endIndex>=count?count-1:endIndex;
				int offsetCount=(currentX-this.startCoordX)/distance_horizontal;
				int leftIndex=startIndex+offsetCount;
				leftIndex=leftIndex>=count?count-1:leftIndex;
				int rightIndex=leftIndex+1;
				rightIndex=rightIndex>=count?count-1:rightIndex;
				if(leftIndex==rightIndex)
					val=new int[]{leftIndex};
				else
					val=new int[]{leftIndex,rightIndex};
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}else{
			val=null;
		}
		
		return val;
	}
	
	private void stopInfoAnimation(){
		if(this.animator!=null){
			animator.cancel();
			animator=null;
		}
	}
	
	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		// The animation is cancelled and the bubble snaps to the selected point's x, so it does
		// not stay at a position between points.
		stopInfoAnimation();
		
		if(this.lastPressedPointIndex!=-1){
			currentInfoX=this.getPointXCoord(lastPressedPointIndex);
		}
		
		super.onVisibilityChanged(changedView, visibility);
	}
	
	private void drawInfo(Canvas canvas) {
		if(!enbleShowNotice)
			return;
		
		FytDrawPoly polyGon=(FytDrawPoly)dataSource;
		if(polyGon==null||polyGon.isEmpty()||lastPressedPointIndex>=polyGon.count())
		{
			lastPressedPointIndex=polyGon.count()-1;
			currentInfoX=getPointYCoord(lastPressedPointIndex);
			stopInfoAnimation();
		}
		
		if(lastPressedPointIndex==-1)
			return;
		
		PointValue currentPoint=polyGon.getPointAt(this.lastPressedPointIndex);
		if(currentPoint==null)
			return;
		
		Rect limitRect=new Rect();
		int w=getWidth();
		limitRect.left=0;
		limitRect.top=0;
		limitRect.right=w;
		limitRect.bottom=startCoordY;
		
		// The two comparison bases are the point 12 indices earlier and the previous point. A base
		// left at 0 yields a 0 percent, shown as "--".
		float huanbiVal=0;
		float tongbiVal=0;
		int temIndex=lastPressedPointIndex-12;
		if(temIndex>=0){
			PointValue tpoint=polyGon.getPointAt(temIndex);
			tongbiVal=tpoint.y1;
		}
		
		temIndex=lastPressedPointIndex-1;
		if(temIndex>=0){
			PointValue tpoint=polyGon.getPointAt(temIndex);
			huanbiVal=tpoint.y1;
		}
		String text=null;
		float titleValue=currentPoint.y1;
		boolean isSale = false;
		// A unit containing "元/月/平" is formatted as a decimal, any other non-null unit as a whole
		// number, and a null unit as a decimal.
		if(polyGon.unit!=null){
			if(polyGon.unit.indexOf("元/月/平")!=-1){
				isSale=false;
			}else{
				isSale=true;
			}
		}
		if(titleValue<=0)
			text="--";
		else if(isSale){
			text=StringToolkit.getFormatedNumber((int)currentPoint.y1, false);
		}else{
			text=StringToolkit.getFormatedDouble(currentPoint.y1, false);
		}
		text+=polyGon.unit;
		// Both spellings of square metres are shortened to the single ㎡ symbol, so the bubble text
		// stays narrow.
		text=text.replaceAll("平方米", "㎡");
		text=text.replaceAll("平米", "㎡");
		float tongbiPercent=getComparePercent(tongbiVal, currentPoint.y1);
		float huanbiPercent=getComparePercent(huanbiVal, currentPoint.y1);
		String tongbiText=getComparetText("同比：", tongbiPercent);
		String huanbiText=getComparetText("环比：", huanbiPercent);
		
		Rect titleBound=new Rect();
		Rect subTitleBound=new Rect();
		Rect subTitleBound2=new Rect();
		Rect subValueBound=new Rect();
		resetRect(titleBound);
		resetRect(subTitleBound);
		resetRect(subTitleBound2);
		resetRect(subValueBound);
		
		paint.setTextSize(infoTextSize_Price);
		paint.getTextBounds(text, 0, text.length(), titleBound);
		titleBound.right+=infoTitlePadding[0]+infoTitlePadding[2];
		titleBound.bottom+=infoTitlePadding[1]+infoTitlePadding[3];
		
		paint.setTextSize(this.infoTextSize_Compare_Value);
		subTitleBound.right=(int)GraphicsToolkit.getExactlyTextWidth(paint, huanbiText);
		subTitleBound2.right=(int)GraphicsToolkit.getExactlyTextWidth(paint, tongbiText);
		subTitleBound.bottom=GraphicsToolkit.getTextHeight(paint);
		subTitleBound2.bottom=subTitleBound.bottom;
		
		subValueBound.right=subTitleBound.right+subTitleBound2.right+compareTextDistance;
		subValueBound.bottom=subTitleBound.height()+infoValuePadding[1]+infoValuePadding[3];
		
		// The bubble width is the wider of the title row and the comparison row, plus four times
		// infoTextMargin[0], since margins are added twice. The height stacks the title, two
		// divider thicknesses, the comparison row and top and bottom margins.
		int finalWidth=titleBound.width()>subValueBound.width()?(titleBound.width()+(infoTextMargin[0]<<1)):(subValueBound.width()+(infoTextMargin[0]<<1));
		finalWidth+=infoTextMargin[0]<<1;
		int finalHeight=titleBound.height()+(lineHeight<<1)+subValueBound.height()+(infoTextMargin[1]<<1);
		
		int value=computeDrawInfoY();
	
		// The bubble is limited to the full width and to the area above the baseline. The first
		// returned rectangle is taken as the box that the text is laid out in.
		Rect[] rects=arrowDrawer.draw(canvas, finalWidth, finalHeight, limitRect, currentInfoX, value);
		Rect roundRect=rects[0];
		
		//draw values
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(this.infoTextSize_Price);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(this.infotTextColor_Price);
		int textHeight=GraphicsToolkit.getTextHeight(paint);
		int textX=roundRect.left+(roundRect.width()>>1);
		int textY=roundRect.top+infoTextMargin[1]+textHeight+infoTitlePadding[1];
		
		paint.setShadowLayer(infotText_Shadow_Radius, infotText_Shadow_Dx, infotText_Shadow_Dy, infoTextColor_Shadow);
		canvas.drawText(text, textX,GraphicsToolkit.getTextYPosition(paint, textY), paint);
		// The paint is shared, so the shadow is cleared before the divider lines to keep them
		// crisp.
		paint.setShadowLayer(0, 0, 0, 0);
		paint.setAlpha(255);
		paint.setStrokeWidth(lineHeight);
		
		//draw line
		//top dark
		paint.setColor(0xee183152);
		textY+=infoTitlePadding[3];
		textX=roundRect.left+infoTextMargin[0];
		canvas.drawLine(textX, textY, roundRect.right-infoTextMargin[0], textY, paint);
		paint.setStrokeWidth(lineHeight-1);
		
		//bottom white
		paint.setColor(0x55ffffff);
		textY+=lineHeight-1;
		canvas.drawLine(textX, textY, roundRect.right-infoTextMargin[0], textY, paint);
		
		

		//draw value
		
		
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setTextSize(infoTextSize_Compare_Value);
		paint.setShadowLayer(infotText_Shadow_Radius, infotText_Shadow_Dx, infotText_Shadow_Dy, infoTextColor_Shadow);
		
		textHeight=GraphicsToolkit.getTextHeight(paint);
		textY+=infoValuePadding[1]+textHeight;
		textY=GraphicsToolkit.getTextYPosition(paint, textY);
		// Centres the comparison row. The row is built with the previous-point comparison on the
		// left and the 12-back comparison after it, separated by compareTextDistance.
		textX=roundRect.left+ ((roundRect.width()-subValueBound.width())>>1);
		
		drawSubInfoText(canvas, huanbiText, huanbiPercent, textX, textY);
		
		textX+=subTitleBound.width()+compareTextDistance;
		drawSubInfoText(canvas, tongbiText, tongbiPercent, textX, textY);
		
		paint.setShadowLayer(0, 0, 0, 0);
		paint.setAlpha(255);
	}
	
	/**
	 * Splits the text after the full-width colon: the label keeps the title colour and the number
	 * is coloured by sign, with zero also in the title colour.
	 */
	private void drawSubInfoText(Canvas canvas,String subvalueText,float percent,int x,int y){
		int maohaoIndex=subvalueText.indexOf("：")+1;
		
		paint.setColor(infoTextColor_Compare_Title);
		canvas.drawText(subvalueText.substring(0,maohaoIndex), x, y, paint);
		
		//draw value
		x+=(int)GraphicsToolkit.getExactlyTextWidth(paint, subvalueText.substring(0,maohaoIndex));
		if (percent < 0)
			paint.setColor(this.infoTextColor_Compare_Nagative);
		else if(percent>0)
			paint.setColor(this.infoTextColor_Compare_Positive);
		else
			paint.setColor(this.infoTextColor_Compare_Title);
		
		canvas.drawText(subvalueText.substring(maohaoIndex), x, y, paint);
	}
	
	private int computeDrawInfoY(){
		int[] neighbour=this.getNeighborPoints(currentInfoX);
		int currentY=0;
		// At the last point, there is only one neighbour, so the bubble sits on the selected
		// point's y, and reaching it ends the animation.
		if(neighbour==null||neighbour.length==1){
			if(lastPressedPointIndex==neighbour[0])
			{
				stopInfoAnimation();
			}
			
			currentY=this.getPointYCoord(lastPressedPointIndex);
		}else{
			//计算斜率
			int leftPointX=0,leftPointY=0,rightPointX=0,rightPointY=0;
			// In exact mode, the bubble follows the chart line between the two points around it.
			// Otherwise, it moves in a straight line from the previously selected point to the
			// current one.
			if(this.computeCurrentYExactly){
				leftPointX=this.getPointXCoord(neighbour[0]);
				leftPointY=this.getPointYCoord(neighbour[0]);
				rightPointX=getPointXCoord(neighbour[1]);
				rightPointY=this.getPointYCoord(neighbour[1]);
			}else{
				leftPointX=this.getPointXCoord(beforeLastPressedPointIndex);
				leftPointY=this.getPointYCoord(beforeLastPressedPointIndex);
				rightPointX=getPointXCoord(lastPressedPointIndex);
				rightPointY=this.getPointYCoord(lastPressedPointIndex);
			}
			
			int deltaY=rightPointY-leftPointY;
			int deltaX=rightPointX-leftPointX;
			// A zero span happens when both endpoints share an x, such as the first press outside
			// exact mode. Interpolation is skipped and the animation stops.
			if(deltaX==0){
				stopInfoAnimation();
				currentY=rightPointY;
			}else{
				float speedX=currentInfoX-leftPointX;
				// For example, between (100, 500) and (150, 400) with currentInfoX 120, y = 500 -
				// 100 * 20/50 = 460.
				currentY=(int)(leftPointY+deltaY*(speedX/deltaX));
			}
		}
		
		return currentY;
	}
	
	private void resetRect(Rect rect){
		rect.left=0;
		rect.top=0;
		rect.right=0;
		rect.bottom=0;
	}
	
	/**
	 * Percent change from src to dest; 50 to 60 gives 20. A zero base returns 0 to avoid dividing
	 * by zero.
	 */
	private float getComparePercent(float srcValue,float destValue){
		if(srcValue!=0)
			return (destValue-srcValue)*100/srcValue;
		else
			return 0f;
	}
	
	private String getComparetText(String fixText,float percent){
		StringBuffer buffer=new StringBuffer();
		if(fixText!=null&&fixText.length()!=0){
			buffer.append(fixText);
			buffer.append("  ");
		}
		
		// An exact 0 percent, including a missing base, is shown as "--". Other values get one
		// decimal and a "%".
		if(percent==0){
			buffer.append("--");
		}else{
			buffer.append(StringToolkit.getFormatedDouble(percent, false, 1)+"%");
		}
		
		return buffer.toString();
	}
	
	
	
	/**
	 * Picks whichever of the two neighbouring points is closer in x, with ties going to the right
	 * one. With origin 80 and spacing 50, x 110 is 30 from the left point and 20 from the right,
	 * so the right index wins.
	 */
	private int getPointIndex(int x,int y){
		if(x<startCoordX)
			return -1;
		
		if(y>this.startCoordY)
			return -1;
		
		FytDrawPoly polyGon=(FytDrawPoly)dataSource;
		if(polyGon!=null&&!polyGon.isEmpty())
		{
			try
			{
				int count=polyGon.count();
				int startIndex=getStartPointIndex();
				int endIndex=startIndex+fromLastPointCount;
				endIndex=endIndex>=count?count-1:endIndex;
				int offsetCount=(x-this.startCoordX)/distance_horizontal;
				int leftIndex=startIndex+offsetCount;
				leftIndex=leftIndex>=count?count-1:leftIndex;
				int rightIndex=leftIndex+1;
				rightIndex=rightIndex>=count?count-1:rightIndex;
				//计算左右点的坐标
				int leftX=startCoordX+(leftIndex-startIndex)*distance_horizontal;
				int rightX=startCoordX+(rightIndex-startIndex)*distance_horizontal;
				leftX=Math.abs(x-leftX);
				rightX=Math.abs(rightX-x);
				int usedIndex=leftX<rightX?leftIndex:rightIndex;
				return usedIndex;
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
		return -1;
	}
	
	private void computeCoord(int w,int h){
		FytDrawPoly polyGon=(FytDrawPoly)dataSource;
		if(polyGon==null||polyGon.isEmpty())
			return;
		
		// Vertical placement uses the view's current height rather than h, so the baseline tracks
		// the laid-out size.
		int tempH=getHeight();
		int[] margin=getContentMargin();
		int tempMargin=margin[0];
		String unitStr=Long.toString((unit*yUnitNumber));
		paint.setTextSize(textSize);
		int textHeight=GraphicsToolkit.getTextHeight(paint);
		// The origin sits right of the top label, unit*yUnitNumber, which is the longest value
		// label.
		startCoordX=tempMargin
					+(int)GraphicsToolkit.getExactlyTextWidth(paint, unitStr)
					+verticalTextDistance;
		startCoordY=tempH-margin[3]-textHeight-horizontalTextDistance;
		
		int pointCount=polyGon.getPoints().size();
		if(fromLastPointCount!=0)
		{
			if(fromLastPointCount<pointCount)
				pointCount=fromLastPointCount;
		}
		
		// The spacing is widened so that every horizontalSampleCount points span at least the
		// first point's label width.
		int realTextWidth=(int)GraphicsToolkit.getExactlyTextWidth(paint, polyGon.getPointAt(0).x);
		int tempDistance=w-startCoordX-margin[2];
		int distance_horizontal_default=GraphicsToolkit.dipToPix(getContext(), 60);
		if(horizontalSampleCount*distance_horizontal_default<realTextWidth)
			distance_horizontal_default=realTextWidth/horizontalSampleCount;
		
		// Spacing shrinks to fit the window into the available width. For example, 13 points at
		// 180 px would need 2340 px, so 600 px of room gives 46 px each, never less than 1.
		if(distance_horizontal_default*pointCount>tempDistance)
			distance_horizontal=tempDistance/pointCount;
		else distance_horizontal=distance_horizontal_default;
		
		if(distance_horizontal<1)
			distance_horizontal=1;
	}
	
	/**
	 * An explicit step wins. Without one, known unit strings map to fixed steps, and other units
	 * step by magnitude: a maximum of 350 gives 100. With no data source, the non-positive
	 * explicitUnit is returned unchanged.
	 */
	private int getVerticalIncreatementValue(){
		int val=4000;
		if(explicitUnit>0)
			val= explicitUnit;
		else{
			if(dataSource==null)
				return explicitUnit;
			
			FytDrawPoly poly=(FytDrawPoly)dataSource;
			int max=(int)poly.getMaxY();
			if(poly.unit!=null){
				if(poly.unit.equals("万元")){
					val=50;
				}else if(poly.unit.equals("元")){
					val=4000;
				}else if(poly.unit.equals("平") || poly.unit.equals("平米") || poly.unit.equals("平方米")){
					val=20;
				}else if (poly.unit.indexOf("元/月/平")!=-1) {
					val=20;
				}else if (poly.unit.indexOf("元/平")!=-1){
					val=4000;
				}else{
					if(max<100)
						val=10;
					else if(max<1000)
						val=100;
					else if(max<10000)
						val=1000;
					else val=10000;
				}
			}else{
				if(max<100)
					val=10;
				else if(max<1000)
					val=100;
				else if(max<10000)
					val=1000;
				else val=10000;
			}
		}
		return val;
	}
	
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		
		// Leaving the screen cancels the animation; no frames would be seen anyway.
		if(visibility!=View.VISIBLE){
			this.stopInfoAnimation();
		}
	}
	
	protected void finalize() throws Throwable {
		this.stopInfoAnimation();
		super.finalize();
	};
	
	/**
	 * Animates the bubble's x from animationStartX to the selected point. A cancelled instance
	 * goes inert because the view's animator field no longer refers to it.
	 */
	class Animator extends Animation{

		public Animator() {
			super(getContext(),null);
		}
		
		@SuppressLint("NewApi")
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			if(PolygonView.this.animator!=this)
				return;
			
			// The target is re-read every frame, so a relayout during the animation still lands on
			// the point.
			int deltaX=PolygonView.this.getPointXCoord(lastPressedPointIndex)-animationStartX;
			currentInfoX=PolygonView.this.animationStartX+ (int)(deltaX*interpolatedTime);
			PolygonView.this.postInvalidate();
			super.applyTransformation(interpolatedTime, t);
		}
		
		public boolean getTransformation(long currentTime, Transformation outTransformation) {
			// Returning false makes the framework stop driving an instance that has been replaced
			// or cancelled.
			if(PolygonView.this.animator!=this)
				return false;
			else
				return super.getTransformation(currentTime, outTransformation);
		}
	}
	
	@Override
	protected void onDataSourceChanged() {
		this.stopInfoAnimation();
		// The selection and bubble state are cleared because their indices and pixels refer to the
		// old data.
		lastPressedPointIndex=-1;
		beforeLastPressedPointIndex=-1;
		currentInfoX=-1;
		animationStartX=-1;
	}
}
