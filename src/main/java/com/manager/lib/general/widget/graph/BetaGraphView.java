/*
 * Lays out and draws a radar chart. A subclass supplies the vertex count, labels, value names and
 * scale through abstract methods, and the values come from a FytBeta data source. measureDataSet
 * derives exactRadius from the available width, shrinks it on wide landscape screens, and sets
 * isSizeChanged. The draw pass reuses exactRadius and rebuilds the cached vertices in
 * coordsOutside while isSizeChanged is set, then paints labels, a backdrop, concentric rings and
 * the value polygon. Measurement must run before drawing, because exactRadius stays 0 until then.
 * The setters store colors and sizes, then request a redraw or a relayout.
 */
package com.manager.lib.general.widget.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.lib.toolkit.Graphics.GraphicsToolkit;
import com.lib.util.LC;
import com.manager.lib.general.Data.graph.FytBeta;
import com.manager.lib.general.widget.GraphItemView;

/**
 * 雷达图
 */
/*
 * 实现了雷达图布局和绘制。
 */
public abstract class BetaGraphView extends GraphItemView {
	
	private int validLineColor = 0xEF78A22F;
	private int validPointColor = 0xEF78A22F;
	private int validRegionColor = 0x8078A22F;
	private int layerCount = 5;
	/**
	 * Ring thickness as a fraction of the radius: with 5 layers each step is 0.2.
	 */
	private float percentStep = 1f / layerCount;
	
	private int radius;
	private float descriptionTextSize;
	private int descriptionTextColor;
	private int descriptTextDistance;
	private int validLineWidth;
	private int validPointRadius;

	/**
	 * Pixel radius the drawing actually uses, written by measureDataSet.
	 */
	private int exactRadius;
	/**
	 * Outer polygon vertices as {x, y} pairs, kept between draws and rebuilt while isSizeChanged
	 * is true.
	 */
	private int[][] coordsOutside;
	private boolean isSizeChanged = true;
	
	public BetaGraphView(Context context) {
		super(context);

		LC.i("lib.BetaGraphView:1");
		initColor();
	}

	public BetaGraphView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		LC.i("lib.BetaGraphView:3");
		initColor();
	}

	public BetaGraphView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LC.i("lib.BetaGraphView:2");
		initColor();
	}

	/**
	 * Runs from every constructor, after the field initializers, so these colors replace the
	 * initial values above.
	 */
	private void initColor(){
		LC.i("lib.BetaGraphView:initColor");
		validLineColor = 0xEFE88787;
		validPointColor = 0xEFE88787;
		validRegionColor = 0x80E88787;
	}

	@Override
	protected void onInited(Context context) {
		LC.i("lib.BetaGraphView:onInited");
		radius = GraphicsToolkit.dipToPix(context, 120);
		descriptionTextSize = GraphicsToolkit.getSpSize(context, 14);
		descriptionTextColor = 0xFFFFFFFF;
		descriptTextDistance = GraphicsToolkit.dipToPix(context, 10);
		validLineWidth = GraphicsToolkit.dipToPix(context, 1f);
		validPointRadius = GraphicsToolkit.dipToPix(context, 1f);
	}
	
	/**
	 * 设置雷达多边形的区域、线和点颜色
	 * @param lineColor
	 * @param pointColor
	 * @param regionColor
	 */
	public void setValidRegionColors(int lineColor, int pointColor, int regionColor){
		LC.i("lib.BetaGraphView:setValidRegionColors");
		validLineColor = lineColor;
		validPointColor = pointColor;
		validRegionColor = regionColor;
		
		// A redraw is requested only while the view is visible; otherwise the new colors show up
		// on the next normal draw.
		if( getVisibility() == View.VISIBLE ){
			postInvalidate();
		}
	}
	
	/**
	 * With isDipSrc the arguments are read as dp and converted, otherwise as pixels; a zero width
	 * or radius makes the draw pass skip the outline or the vertex dots.
	 */
	public void setValidLineAndPointParam(int lineWidth, int pointRadius, boolean isDipSrc){
		LC.i("lib.BetaGraphView:setValidLineAndPointParam");
		if(isDipSrc){
			Context context = getContext();
			validLineWidth = GraphicsToolkit.dipToPix(context, lineWidth);
			validPointRadius = GraphicsToolkit.dipToPix(context, pointRadius);
		} else{
			validLineWidth = lineWidth;
			validPointRadius = pointRadius;
		}
		
		if( getVisibility() == View.VISIBLE ){
			postInvalidate();
		}
	}
	
	/**
	 * 设置半径，单位: dp
	 * @param dp
	 */
	public void setRadius(int dp){
		LC.i("lib.BetaGraphView:setRadius");
		radius = GraphicsToolkit.dipToPix(getContext(), dp);
		
		requestLayout();
	}
	
	/**
	 * 获取半径，单位: px
	 * @return
	 */
	public int getRadius(){
		LC.i("lib.BetaGraphView:getRadius");
		return radius;
	}
	
	/**
	 * 设置绘制文字的大小，单位: sp
	 * @param dp
	 */
	public void setDiscrptionTextSize(int dp){
		LC.i("lib.BetaGraphView:setDiscrptionTextSize");
		descriptionTextSize = GraphicsToolkit.getSpSize(getContext(), dp);
		
		requestLayout();
	}
	
	/**
	 * 获取绘制文字的大小，单位: px
	 * @return
	 */
	public float getDiscrptionTextSize(){
		LC.i("lib.BetaGraphView:getDiscrptionTextSize");
		return descriptionTextSize;
	}
	
	/**
	 * 设置顶点描述文字的颜色
	 * @param color ARGB
	 */
	public void setDescriptionTextColor(int color){
		LC.i("lib.BetaGraphView:setDescriptionTextColor");
		descriptionTextColor = color;
		postInvalidate();
	}
	
	/**
	 * 获取顶点描述文字的颜色
	 * @return
	 */
	public int getDescrptionTextColor(){
		LC.i("lib.BetaGraphView:getDescrptionTextColor");
		return descriptionTextColor;
	}
	
	@Override
	protected void onDataSourceChanged() {	
	}
	
	/**
	 * 最多的顶点的数量
	 * @return
	 */
	public abstract int getVertexCount();
	/**
	 * 获取数据数组指定位置的标记，比如time，id
	 * @param pos
	 * @return
	 */
	public abstract String getCornerDataName(int pos);
	/**
	 * 获取数据数组指定位置文字的显示，比如：星期一
	 * @param pos
	 * @return
	 */
	public abstract String getCornerText(int pos);
	/**
	 * 获取多边形边长的最大基数。表示从起点达到终点，所需要的值数变化
	 * @return
	 */
	public abstract float getMaxValue();
	/**
	 * 获取多边形边长的一个基数，以此为底逐步递增
	 * @return
	 */
	public abstract float getBaseValue();
	
	@Override
	protected int[] measureDataSet(int widthSpecSize, int heightSpecSize,
			int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
		LC.i("lib.BetaGraphView:measureDataSet");
		// Marks the vertex cache stale so the next draw recomputes coordsOutside for the new
		// radius.
		isSizeChanged = true;
		int wantW = widthSpecSize;
		int wantH = 0;
		int[] wantSize = new int[]{wantW, wantH};
		
		FytBeta dataSource = (FytBeta)getDataSource();
		// With no data source the view keeps the given width and asks for zero height.
		if( dataSource == null ){
			return wantSize;
		}
		
		// 按顶点描述文字的大小测量
		Paint paint = this.paint;
		paint.setTextSize(descriptionTextSize);
		
		int fontW = GraphicsToolkit.getTextHeight(paint);
		// Measures the text with descriptionTextSize already set on the shared paint, so the
		// radius accounts for the label size.
		exactRadius = computeExactlyRadius(widthSpecSize);
		
		Context context = getContext();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Landscape case where the diameter would not fit the screen height, so the radius is
		// rederived from the height instead.
		if(dm.widthPixels > dm.heightPixels && exactRadius*2 >= dm.heightPixels){// 横屏，且直径不小于屏幕高度
			final int handleDelta = GraphicsToolkit.dipToPix(context, 10);
			int[] titleRect = getTitleRect(true);
			int[] contentMargin = getContentMargin();
			try{
				contentMargin[0] += GraphicsToolkit.dipToPix(context, 10);
				contentMargin[2] += GraphicsToolkit.dipToPix(context, 10);
			} catch( Exception ex ){
				ex.printStackTrace();
				LC.e(ex);
			}
			
			// Example: height 1080, title 100, vertical margins 40, fontW 40, gap 20 gives
			// (1080-100-40-80-40)>>1 = 410, then minus 10dp (20px at density 2) = 390.
			exactRadius = (dm.heightPixels - (titleRect[3]-titleRect[1])
					- (contentMargin[3]+contentMargin[1])
					- (fontW<<1)
					- (descriptTextDistance<<1)
					) >> 1;
			
			exactRadius -= handleDelta;
		}
		
		// Height is the diameter plus a gap and a text row above and below, e.g. radius 300, gap
		// 20, fontW 40 gives 600+40+80 = 720.
		wantH = (exactRadius<<1) + (descriptTextDistance<<1) + (fontW<<1);
		wantSize[1] = wantH;
		
		return wantSize;
	}
	
	private int computeExactlyRadius(int maxW){
		LC.i("lib.BetaGraphView:computeExactlyRadius");
		int textWidth = (int) GraphicsToolkit.getExactlyTextWidth(paint, "面积");
		// Example: width 1080, side margins each grown to 40, textWidth 60, gap 20 gives
		// (1080-40-40-120-40)>>1 = 420.
		int[] ltrb = getContentMargin();
		try{
			Context context = getContext();
			ltrb[0] += GraphicsToolkit.dipToPix(context, 10);
			ltrb[2] += GraphicsToolkit.dipToPix(context, 10);
		} catch( Exception ex ){
			ex.printStackTrace();
			LC.e(ex);
		}
		// Horizontal radius: width minus ltrb[0] and ltrb[2], room for a two-character label on
		// each side and a text gap on each side, halved.
		return (maxW - ltrb[0] - ltrb[2] - (textWidth<<1) - (descriptTextDistance<<1)) >> 1;
	}
	
	@Override
	protected void onDrawDataSource(Canvas canvas, int left, int top, int right, int bottom) {
		LC.i("lib.BetaGraphView:onDrawDataSource");
		paint.setTextSize(descriptionTextSize);
		
		// Centers the chart in the content rectangle passed by the caller; shifting right by 1
		// halves the width.
		int centerX = left + ((right - left) >> 1); // 中心点坐标
		int centerY = top + ((bottom - top) >> 1);
		
		final int r = exactRadius;// 计算半径
		
		drawRegularPolygon( canvas, centerX, centerY, r);
	}
	
	// 正多边形
	private void drawRegularPolygon(Canvas canvas, int centerX, int centerY,
			int r/*半径*/) {
		LC.i("lib.BetaGraphView:drawRegularPolygon");
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		
		final int N = getVertexCount();
		// With no vertices nothing is drawn, not even the labels.
		if( N <= 0 ) return;
		
		if( isSizeChanged ){
			coordsOutside = 
				GraphicsToolkit.getRegularPolygonVertext(centerX, centerY, r, N, false);
		}
		int[][] _coords_ = coordsOutside;
		
		int left = 0;
		int right = 0;
		int top = 0;
		int bottom = 0;
		
		// Finds the bounding box of the vertices; the box sorts labels into top, bottom, center
		// and side cases.
		for (int[] is : _coords_) {
			
			if(left==0){
				left = is[0];
			}else if(left>is[0]){
				left = is[0];
			}
			
			if(right==0){
				right = is[0];
			}else if(right<is[0]){
				right = is[0];
			}
			
			if(top==0){
				top = is[1];
			}else if(top > is[1]){
				top = is[1];
			}
			
			if(bottom==0){
				bottom = is[1];
			}else if(bottom < is[1]){
				bottom = is[1];
			}
			
		}
		
		// Horizontal middle of the polygon, e.g. left 100 and right 401 give 100 + round(150.5) =
		// 251; labels of vertices exactly on it are centered.
		int centX_PlyLine = left + Math.round((right-left)/2f);
		
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		// Text height used to offset the baseline, since drawText places text by its baseline
		// rather than its top.
		int fontH = (int) 
		(fontMetrics.bottom-fontMetrics.top-fontMetrics.descent);
		
		paint.setColor(descriptionTextColor);
		paint.setTextSize(descriptionTextSize);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0f);
		
		for (int i = 0; i < N; i++) {
			String details = getCornerText(i);//线性标记的文字说明
			int l = GraphicsToolkit.getTextWidth(paint, details);
			int txtX = 0;
			int txtY = 0;
			int x = _coords_[i][0];
			int y = _coords_[i][1];
			// Top-row labels sit a gap above the vertex; bottom-row labels drop a gap plus a text
			// height so the glyphs clear the vertex; other rows are vertically centered on it.
			if(y==top){
				txtY = y - descriptTextDistance;
			}else if(y==bottom){
				txtY = y + descriptTextDistance + fontH;
				//描述文字在下方
			}else{
				txtY = y+(fontH>>1);
			}
			
			// Right-side labels start one gap past the vertex, and left-side labels end one gap
			// before it, by subtracting their width.
			if(x==centX_PlyLine){
				txtX = x - (l>>1);
			}else if(x>centX_PlyLine){
				txtX = x + descriptTextDistance;
			}else{
				txtX = x - descriptTextDistance - l;
			}
			
			canvas.drawText(details, txtX, txtY, paint);
		}
		
		final int layers = layerCount;
		final float step = percentStep;
		
		final int[][] borderCoords = new int[_coords_.length][2];
		final int[][] sourceCoords = new int[_coords_.length][2];
		final Path borderPath = new Path();
		final Path sourcePath = new Path();
		
		GraphicsToolkit.getClosedPath(_coords_, borderPath);
		
		/***************绘制最外层，画布底色***********************************************/
		paint.setStyle(Paint.Style.FILL);
		GraphicsToolkit.dipToPix(getContext(), 4);
		paint.setAlpha(0xFF);
		paint.setColor(0xFF000000);
		GraphicsToolkit.getClosedPath(_coords_, borderPath);
		// Fills the whole outer polygon with 0xFF000000 as the backdrop the rings are painted
		// over.
		canvas.drawPath(borderPath, paint);
		
		/***************绘制多边形五层背景色以及边框**************************************/
		GraphicsToolkit.dipToPix(getContext(), 3);
		paint.setAlpha(0xFF);
		
		int r0 = 32;
		int g0 = 90;
		int b0 = 154;
		float p = 1f;
		final int last = layers - 1;
		
		// Layers 1 to 4 each draw the border at scale p, then fill the ring between p and p-0.2: 1
		// to 0.8, 0.8 to 0.6, 0.6 to 0.4, 0.4 to 0.2.
		for (int i = 1; i < layers; i++) {
			//每次都必须保存
			canvas.save();
			
			//拿到大图层
			GraphicsToolkit.getAimVectors(centerX, centerY, _coords_, p, borderCoords);
			//形成两个图形，裁剪大图层，形成新的画布和一个小图层
			GraphicsToolkit.getClosedPath(borderCoords, borderPath);
			
			paint.setStrokeWidth(validLineWidth);
			paint.setColor(0xFF999999);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(borderPath, paint);
			
			// Clipping to the outer polygon and then cutting out the inner one leaves a ring, so
			// drawColor paints only that band.
			canvas.clipPath(borderPath);
			p -= step;
			if(p<0f){
				p = 0f;
			}
			
			GraphicsToolkit.getAimVectors(centerX, centerY, _coords_, p, sourceCoords);
			GraphicsToolkit.getClosedPath(sourceCoords, sourcePath);
			canvas.clipPath(sourcePath, Region.Op.DIFFERENCE);
			
			paint.setStrokeWidth(0f);
			paint.setColor(0xFF000000);
			paint.setStyle(Paint.Style.FILL);
			
			r0-=7;
			g0-=7;
			b0-=7;
			
			if(r0<0)
				r0 = 0;
			if(g0<0)
				g0 = 0;
			if(b0<0)
				b0 = 0;
			
			GraphicsToolkit.getColor(r0, g0, b0, 0xFF);
			
			//在新图层中填充颜色，放弃画布底部原有的颜色
			canvas.drawColor(0xFFFFFFFF);
			//每次都必须恢复
			canvas.restore();
			
			//最后一层绘制白色
			if(i==last){
				// After the last ring, fills the inner polygon at scale 0.2 as well, so the center
				// is not left with the backdrop.
				canvas.save();
				canvas.clipPath(sourcePath);

				canvas.drawColor(0xFFFFFFFF);
				
				canvas.restore();
				
				}
		}
		
		/***************************标记有效的区域，在原有区域基础上******************************************/
		int[][] clippedCoords = new int[N][2];
		float _val0_ = getMaxValue();
		float _vBase0_ = getBaseValue();
		
		FytBeta datSrc = (FytBeta) this.dataSource;
		// With a null or empty data source, only the grid and labels are drawn.
		if( datSrc != null && !datSrc.isEmpty() ){
			sourcePath.reset();
			
			final int _LAST_ = N - 1;
			float _val_ = 0;
			float _delta_ = 0;
			for (int i = 0; i < N; i++) {
				String name = getCornerDataName(i);
				_val_ = datSrc.getItemValue(name, 0f);
				
				_val_ += _vBase0_;
				
				// The ratio of (value + base) to the max value goes to getAimVector with the
				// center and vertex i; e.g. value 30, base 10, max 80 gives 0.5.
				_delta_ = _val_/_val0_;
				
				GraphicsToolkit.getAimVector(centerX, centerY, 
					_coords_[i][0], _coords_[i][1], _delta_, clippedCoords[i]);
				// The first point starts the path, and the last point closes it back to the first.
				if( i == 0 ){
					sourcePath.moveTo(clippedCoords[i][0], clippedCoords[i][1]);
				} else{
					sourcePath.lineTo(clippedCoords[i][0], clippedCoords[i][1]);
					
					if( i == _LAST_ ){
						sourcePath.close();
					}
				}
			}
			
			// The paint is still in FILL style from the layer loop, so this fills the value area
			// in the region color.
			paint.setColor(validRegionColor);
			canvas.drawPath(sourcePath, paint);
			
			// The outline is drawn over the fill, so it stays visible at the polygon edge.
			if( validLineWidth > 0 ){
				paint.setStrokeWidth(validLineWidth);
				paint.setColor(validLineColor);
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawPath(sourcePath, paint);
			}
				
			RectF rectF = new RectF();
			if( validPointRadius > 0 ){
				paint.setColor(validPointColor);
				paint.setStyle(Paint.Style.FILL_AND_STROKE);
			
				for (int i = 0; i < N; i++) {
					// A square of side 2*validPointRadius around each value point, which drawOval
					// turns into a circular dot.
					rectF.set(clippedCoords[i][0]-validPointRadius, 
							clippedCoords[i][1]-validPointRadius, 
							clippedCoords[i][0]+validPointRadius, 
							clippedCoords[i][1]+validPointRadius);
					
					canvas.drawOval(rectF, paint);
				}
			}
		}
	}
}
