/*
 * Draws a radar chart: a regular polygon with one vertex per corner, a label beside each vertex,
 * banded background rings, and a filled polygon whose corners sit at each data value's fraction of
 * the way out from the center. Subclasses supply the corner count, the value scaling, and each
 * corner's label and data key, while the values come from the FytBeta data source. measureDataSet
 * fixes the radius and the needed height, onDrawDataSource centers the drawing in the content
 * area, and drawRegularPolygon paints the labels, then the rings, then the data.
 */
package com.belvetra.housekeeper.lib.general.widget.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.aldelix.fytperson.util.Constants;
import com.belvetra.housekeeper.lib.general.Data.graph.FytBeta;
import com.lib.toolkit.Graphics.GraphicsToolkit;
import com.lib.util.LC;

public abstract class BetaGraphView extends GraphItemView
{
	private int radius;
	private float descriptionTextSize;
	private int descriptionTextColor;
	private int descriptTextDistance;
	private int validLineWidth;
	private int validPointRadius;
	
	/**
	 * All three constructors replace these defaults through initColor; line and point colors use
	 * alpha 0xEF and the region uses 0x80, so the rings show through the data area.
	 */
	private int validLineColor = 0xEF78A22F;
	private int validPointColor = 0xEF78A22F;
	private int validRegionColor = 0x8078A22F;
	
	private int exactRadius;
	private int[][] coordsOutside;	//外边最大的坐标
	private int layerCount = 5;
	/**
	 * Fraction of the radius each background band spans; 0.2 with five layers.
	 */
	private float percentStep = 1f/layerCount;
	/**
	 * Set by measureDataSet; while it is true, drawRegularPolygon recomputes the outer vertices.
	 */
	private boolean isSizeChanged = true;
	
	public BetaGraphView(Context context) 
	{
		super(context);
		LC.i("lib.BetaGraphView:1");
		initColor();
	}

	public BetaGraphView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		LC.i("lib.BetaGraphView:2");
		initColor();
	}

	public BetaGraphView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		LC.i("lib.BetaGraphView:3");
		initColor();
	}
	
	/**
	 * Picks one of three color sets by the configured client; any client other than the first two
	 * gets the third set.
	 */
	private void initColor()
	{
		LC.i("lib.BetaGraphView:initColor");
		if ( Constants.app_client == Constants.client.lvdi )
		{
			this.validLineColor = 0xEF78A22F;
			this.validPointColor = 0xEF78A22F;
			this.validRegionColor = 0x8078A22F;
		}
		else if ( Constants.app_client == Constants.client.jinzheng)
		{
			this.validLineColor = 0xEFD59C4B;
			this.validPointColor = 0xEFD59C4B;
			this.validRegionColor = 0x80D59C4B;
		}
		else 
		{
			this.validLineColor = 0xEF269CDB;
			this.validPointColor = 0xEF269CDB;
			this.validRegionColor = 0x80269CDB;
		}
	}
	
	@Override
	protected void onInited(Context context) 
	{
		LC.i("lib.BetaGraphView:onInited");
		// Default sizes converted to pixels for this display: 120dp radius, 14sp label text, a
		// 10dp gap between a vertex and its label, and a 1dp data line width and point radius.
		radius = GraphicsToolkit.dipToPix(context, 120);
		descriptionTextSize = GraphicsToolkit.getSpSize(context, 14);
		
		descriptionTextColor = Color.WHITE;
		descriptTextDistance = GraphicsToolkit.dipToPix(context, 10);
		validLineWidth = GraphicsToolkit.dipToPix(context, 1);
		validPointRadius = GraphicsToolkit.dipToPix(context, 1);
	}
	
	public void setValidRegionColors(int line,int point,int region)
	{
		LC.i("lib.BetaGraphView:setValidRegionColors");
		this.validLineColor = line;
		this.validPointColor = point;
		this.validRegionColor = region;
		// Repaints only when visible; a hidden view picks up the new colors on its next draw.
		if ( this.getVisibility() == View.VISIBLE )
			postInvalidate();
	}
	public void setValidLineAndPointParam(int lineWidth,int pointRadius ,boolean isDip)
	{
		LC.i("lib.BetaGraphView:setValidLineAndPointParam");
		if ( isDip )
		{
			Context context = this.getContext();
			this.validLineWidth = GraphicsToolkit.dipToPix(context, lineWidth);
			this.validPointRadius = GraphicsToolkit.dipToPix(context, pointRadius);
		}
		else
		{
			this.validLineWidth = lineWidth;
			this.validPointRadius = pointRadius;
		}
		if ( this.getVisibility() == View.VISIBLE )
			postInvalidate();
	}
	
	public void setRadius(int radiusDip)
	{
		LC.i("lib.BetaGraphView:setRadius");
		radius = GraphicsToolkit.dipToPix(this.getContext(), radiusDip);
		requestLayout();
	}
	public int getRadius()
	{
		LC.i("lib.BetaGraphView:getRadius");
		return radius;
	}
	
	public void setDiscrptionTextSize(int sp)
	{
		LC.i("lib.BetaGraphView:setDiscrptionTextSize");
		// Needs a new layout rather than a repaint, because measureDataSet adds two label heights
		// to the measured height.
		descriptionTextSize = GraphicsToolkit.getSpSize(this.getContext(), sp);
		requestLayout();
	}
	
	public float getDiscrptionTextSize()
	{
		LC.i("lib.BetaGraphView:getDiscrptionTextSize");
		return descriptionTextSize;
	}
	
	public void setDescriptionTextColor(int color)
	{
		LC.i("lib.BetaGraphView:setDescriptionTextColor");
		descriptionTextColor = color;
		postInvalidate();
	}
	
	public int getDescrptionTextColor()
	{
		LC.i("lib.BetaGraphView:getDescrptionTextColor");
		return descriptionTextColor;
	}
	
	/**
	 * Subclasses supply the corner count, the offset added to each value, the value that maps to a
	 * full radius, and each corner's label and data key.
	 */
	public abstract int getVertexCount();
	public abstract float getBaseValue();
	public abstract float getMaxValue();
	public abstract String getCornerText(int index);
	public abstract String getCornerDataName(int index);
	
	@Override
	protected void onDataSourceChanged() 
	{
		
	}

	@Override
	protected int[] measureDataSet(int sizeSpecWidth ,int sizeSpecHeight ,int measureWidthPolicy,
				int measureHeightPolicy,int currentWidth,int currentHeight) 
	{
		LC.i("lib.BetaGraphView:measureDataSet");
		// Flags the outer vertices for recomputation, since the radius may change here.
		isSizeChanged = true;
		// Width is returned as given; height stays 0 when there is no data source.
		int[] p = new int[]{sizeSpecWidth , 0};
		
		FytBeta data = (FytBeta)this.getDataSource();
		if ( data != null )
		{
			paint.setTextSize(descriptionTextSize);
			int h1 = GraphicsToolkit.getTextHeight(paint);

			exactRadius = computeExactlyRadius(sizeSpecWidth);
			//计算Y轴向上和向下的剩余高度，如果不足则需重新调整半径
			Context context = this.getContext();
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			// In landscape, when the width-based diameter would not fit the screen height, the
			// radius comes from the screen height left after the title, the vertical margins, two
			// label heights and two gaps, halved and then cut by 10dp; a 720px screen with a 60px
			// title, 40px of margins, 20px labels and 10px gaps leaves 560, so the radius is 280
			// less 10dp.
			if ( dm.widthPixels > dm.heightPixels && exactRadius<<1 >= dm.heightPixels)
			{
				int[] titleRect = this.getTitleRect(true);
				int[] margins = this.getContentMargin();
				try
				{
					margins[0] += GraphicsToolkit.dipToPix(context, 10);
					margins[2] += GraphicsToolkit.dipToPix(context, 10);
				}
				catch ( Exception e)
				{
					e.printStackTrace();
					LC.e(e);
				}
				
				int tmpRadius = dm.heightPixels - (titleRect[3] - titleRect[1]) - (margins[3] + margins[1])
						- (h1 <<1) - (descriptTextDistance<<1);
				exactRadius = tmpRadius >> 1;
				exactRadius -= GraphicsToolkit.dipToPix(context, 10);
			}
			// Height is the diameter plus a label and a gap above and below; radius 100, gap 10
			// and label height 20 give 260.
			p[1] = (exactRadius <<1) + (descriptTextDistance<<1) + (h1 << 1);
		}
		return p;
	}
	
	private int computeExactlyRadius(int w)
	{
		LC.i("lib.BetaGraphView:computeExactlyRadius");
		final String desc = "面积";
		// Width of the fixed desc label, reserved on both sides for the corner text.
		int dw = (int)GraphicsToolkit.getExactlyTextWidth(paint, desc);
		//计算X轴左右两边的剩余空间
		int[] margins = this.getContentMargin();
		
		try
		{
			Context context = this.getContext();
			margins[0] += GraphicsToolkit.dipToPix(context, 10);
			margins[2] += GraphicsToolkit.dipToPix(context, 10);
		}
		catch ( Exception e)
		{
			e.printStackTrace();
			LC.e(e);
		}
		
		// The radius is half of what is left of the width after the widened side margins, two
		// label widths and two gaps; w 1080, margins 40 and 40, label width 60 and gap 30 give
		// (1080 - 80 - 120 - 60) / 2 = 410.
		return (w - margins[0] - margins[2] - (dw<<1) - (descriptTextDistance<<1))>>1;
	}

	@Override
	protected void onDrawDataSource(Canvas canvas, int beginX, int beginY,
			int endX, int endY) 
	{
		LC.i("lib.BetaGraphView:onDrawDataSource");
		paint.setTextSize(descriptionTextSize);
		//重心，一定要取 beginX ,beginY ,endX ,endY 中心
		int w = endX - beginX;
		int h = endY - beginY;
		//在的原始坐标系下,求目标块中心点坐标
		int beginHalfX = (w) >> 1;
		int beginHalfY = (h) >> 1;
		//回到实际带坐标系
		int centerX = beginX + beginHalfX;
		int centerY = beginY + beginHalfY;
		drawRegularPolygon(canvas, centerX, centerY, exactRadius);
	}
	
	private void drawRegularPolygon(Canvas canvas,int centerX ,int centerY ,int radius)
	{
		LC.i("lib.BetaGraphView:drawRegularPolygon");
		paint.setAntiAlias(true);
		paint.setStyle(Style.FILL_AND_STROKE);
	
		int vertexCount = getVertexCount();
		if ( vertexCount <= 0 )
			return;
		if ( isSizeChanged )
			coordsOutside = GraphicsToolkit.getRegularPolygonVertext(centerX, centerY, radius, vertexCount, false);
		int maxX = 0,maxY = 0,minX = 0,minY = 0,midX;
		int h ;
		// Bounding box of the vertices, used to decide on which side of each vertex its label
		// goes.
		for ( int[] p : coordsOutside)
		{
			if ( minX == 0 )
				minX = p[0];
			else if ( minX > p[0])
				minX = p[0];
			if ( maxX == 0 )
				maxX = p[0];
			else if ( maxX < p[0])
				maxX = p[0];
			if ( minY == 0 )
				minY = p[1];
			else if ( minY > p[1])
				minY = p[1];
			if ( maxY == 0 )
				maxY = p[1];
			else if ( maxY < p[1])
				maxY = p[1];
		}
		midX = minX + Math.round((maxX - minX)/2f);
		FontMetrics fm = paint.getFontMetrics();
		// Label height from the font metrics, used to shift labels below or beside a vertex, since
		// drawText places text by its baseline.
		h = (int)(fm.bottom - fm.top - fm.descent);
		//绘制顶点描述文字
		paint.setColor(this.descriptionTextColor);
		paint.setTextSize(descriptionTextSize);
		paint.setStyle(Style.FILL);
		paint.setStrokeWidth(0);		
		int w;
		String s;
		for ( int i = 0; i< vertexCount; i++)
		{
			s = getCornerText(i);
			w = GraphicsToolkit.getTextWidth(paint, s);
			int x = coordsOutside[i][0];
			int y = coordsOutside[i][1];
			int positionY;
			int positionX;
			// Topmost vertices get their label a gap above, bottommost ones a gap plus a label
			// height below, and the rest are centered vertically; across, a label is centered on a
			// vertex at midX, starts a gap to the right of a vertex right of midX, and otherwise
			// ends a gap to its left.
			if ( y == minY )
				positionY = (y - descriptTextDistance);
			else if ( y == maxY)
				positionY = (y + descriptTextDistance + h);
			else
				positionY = (y + (h>>1));
			if ( x == midX )
				positionX = x - (w >> 1);
			else if ( x > midX)
				positionX = x + descriptTextDistance;
			else
				positionX = x - descriptTextDistance - w;
			canvas.drawText(s, positionX, positionY, paint);
		}

		int[][] coordsInside1 = new int[coordsOutside.length][2];
		int[][] coordsInside2 = new int[coordsOutside.length][2];
		
		Path p  = new Path();
		Path beta = new Path();
		GraphicsToolkit.getClosedPath(coordsOutside, p);
		//绘制内圈
		int r = 32,g = 90,b = 154;
		int ra = 7,ga = 7,ba = 7;

		//绘制外圈
		paint.setStyle(Style.FILL);
		float percent = 1;
		int pixSize = GraphicsToolkit.dipToPix(getContext(), 4);
		paint.setAlpha(0xFF);
		paint.setColor(Color.BLACK);
		
		//在绘制最后的背景之前需要重新绘制数据外沿
		GraphicsToolkit.getClosedPath(coordsOutside, p);
		// Fills the whole outer polygon in black before the bands are painted over it.
		canvas.drawPath( p , paint);
		pixSize = GraphicsToolkit.dipToPix(getContext(), 3);
		paint.setAlpha(0xFF);
		
		// Each pass strokes the outline at percent in gray, clips to it, lowers percent by one
		// step, clips out that smaller polygon and fills the band between the two; with five
		// layers the bands run 1 to 0.8, 0.8 to 0.6, 0.6 to 0.4 and 0.4 to 0.2.
		for ( int i = 1,end = layerCount - 1;i< layerCount;i++)
		{
			canvas.save();
			
			//先裁切大圆
			GraphicsToolkit.getAimVectors(centerX, centerY, coordsOutside, percent, coordsInside1);
			GraphicsToolkit.getClosedPath(coordsInside1, p);
			
			paint.setStrokeWidth(validLineWidth);
			paint.setColor(0xFF999999);
			paint.setStyle(Style.STROKE);
			canvas.drawPath(p, paint);	
			
			canvas.clipPath(p);
			
			percent -= percentStep;
			if ( percent < 0 )
				percent = 0;
			GraphicsToolkit.getAimVectors(centerX, centerY, coordsOutside, percent, coordsInside2);
			GraphicsToolkit.getClosedPath(coordsInside2, beta);
			canvas.clipPath(beta,Region.Op.DIFFERENCE);
			paint.setStrokeWidth(0);
			paint.setColor(Color.BLACK);
			paint.setStyle(Style.FILL);
			r -= ra;
			g -= ga;
			b -= ba;
			if ( r < 0 )
				r = 0;
			if ( g < 0 )
				g = 0;
			if ( b < 0 )
				b = 0;
			GraphicsToolkit.getColor(r, g, b, 0xFF);
			canvas.drawColor(0xFFEFEFF4);
			canvas.restore();
			
			// After the last band the innermost polygon, still held in beta, is filled as well, so
			// the center is not left black.
			if (i == end)
			{
				canvas.save();
				//恢复底部背景
				canvas.clipPath(beta);
				canvas.drawColor(0xFFEFEFF4);
				canvas.restore();
			}
		}
		int[][] c = new int[vertexCount][2];
		float maxValue = getMaxValue();
		float baseValue = getBaseValue();
		float value;
		String dataKey;
		FytBeta src = (FytBeta)this.dataSource;
		if ( src != null && !src.isEmpty() )
		{
			//绘制数据
			beta.reset();
			for ( int i =0,m1 = c.length - 1; i< c.length; i++)
			{
				dataKey = getCornerDataName(i);
				value = src.getItemValue(dataKey,0);
				// The value plus the base, divided by the max, is the fraction of the way from the
				// center to this corner's vertex; value 30, base 10 and max 80 put the point
				// halfway.
				value += baseValue;
				value /= maxValue;
				GraphicsToolkit.getAimVector(centerX, centerY, coordsOutside[i][0], coordsOutside[i][1], value, c[i]);
				if ( i == 0 )
					beta.moveTo(c[i][0],c[i][1]);
				else
				{
					beta.lineTo(c[i][0],c[i][1]);
					if ( i == m1)
						beta.close();
				}
			}
			// The paint style is still FILL from the ring loop, so this fills the data area.
			paint.setColor( validRegionColor);
			canvas.drawPath(beta, paint);
			// A zero width skips the outline, and a zero point radius below skips the dots.
			if ( validLineWidth > 0 )
			{
				paint.setStrokeWidth(validLineWidth);
				paint.setColor(validLineColor);
				paint.setStyle(Style.STROKE);
				canvas.drawPath(beta, paint);
			}
			//绘制数据点
			RectF r2 = new RectF();
			if ( validPointRadius > 0 )
			{
				paint.setColor( validPointColor);
				paint.setStyle(Style.FILL_AND_STROKE);
				for ( int i = 0,m2 = c.length;i< m2;i++)
				{
					r2.set(c[i][0] - validPointRadius, c[i][1] - validPointRadius, c[i][0] + validPointRadius, c[i][1] + validPointRadius);
					canvas.drawOval(r2, paint);
				}
			}
		}
	}
}
