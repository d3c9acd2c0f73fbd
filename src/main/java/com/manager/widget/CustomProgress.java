/*
 * Draws an animated striped progress bar: a rounded background, a gradient foreground clipped at
 * the current progress, slanted stripes that slide to the right, a highlight gradient, and a line
 * at the progress edge. A static MotionThreadStack shared by all instances drives the animation.
 * This view registers with it while its window is visible, and each tick calls onMotionEvent,
 * which posts an invalidate. Each onDraw then builds any missing shaders, advances the stripe
 * offset from the time elapsed since lastDrawTime, and paints. Progress is clamped to
 * 0..maxProgress, and shaders are dropped on size changes so they are rebuilt for the new height.
 */
package com.manager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.lib.toolkit.Graphics.GraphicsToolkit;
import com.lib.util.Constants;
import com.manager.util.MotionThreadStack;

/**
 * 自定义进度条
 */
public class CustomProgress extends View implements MotionThreadStack.MotionInterface{
	
	// 绘制的总任务
	protected static MotionThreadStack task;
	static{		
		// The task is static, so every instance shares one MotionThreadStack. It is created once
		// when the class loads, with the same 40 that init uses as SleepTime.
		if (task == null){
			task = new MotionThreadStack(40);
		}
	}
	
	/**
	 * 构造
	 * @param context
	 */
	public CustomProgress(Context context) {				
		super(context);
        init(context);
	}

	/**
	 * 构造
	 * @param context
	 * @param attrs
	 */
	public CustomProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * 构造
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public CustomProgress(Context context, AttributeSet attrs, int defStyle) {
		// The defStyle argument is ignored; the platform horizontal progress bar style attribute
		// is passed to View instead.
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
		init(context);
	}
    
	/**
	 * 设置进度值
	 * @param pos
	 */
    public void setProgress(long pos) {    	
    	// Values are clamped: -5 becomes 0, and 150 with a max of 100 becomes 100. The view's
    	// SleepTime is then pushed onto the shared task.
    	if (pos < 0){
    		progress = 0;
    	}else if (pos > maxProgress){
    		progress = maxProgress;
    	}else{
    		progress = pos;
    	}    	
    	task.setFrameTime(SleepTime);
    }
    
    /**
     * 设置进度条的最大值
     * @param max
     */
    public void setMaxProgress(long max){
    	// A max of zero or below becomes 0. paint then skips the foreground, and computeNextFrame
    	// sets right to 0. Progress is pulled down to the new max if it exceeds it.
    	if (max <= 0){
    		maxProgress = 0;
    	}else{
    		maxProgress = max;
    	}
    	
    	if (progress > maxProgress){
    		progress = maxProgress;
    	}
    }
    
    /**
     * 获取进度值
     */
    public long getProgress(){
    	return progress;
    }
    
    /**
     * 获取进度条的最大值
     */
    public long getMaxProgress(){
    	return maxProgress;
    }
    
    /**
     * 设置背景色(上端颜色/下端颜色)
     * @param left
     * @param right
     */
    public void setBackgroundColor(int left, int right){
    	bgColorBegin = left;
    	bgColorEnd = right;
    	// Clearing the shader makes createShaders rebuild it with the new colors. If the view has
    	// no size yet, the rebuild happens on the next draw instead.
    	bgShader = null;
    	
    	createShaders();
    }
    
    /**
     * 设置前景色(上端颜色/下端颜色)
     * @param left
     * @param right
     */
    public void setForeGround(int left, int right){
    	fgColorBegin = left;
    	fgColorEnd = right;
    	// Same rebuild rule as the background colors.
    	fgShader = null;
    	
    	createShaders();
    }
    
    /**
     * 设置边框颜色
     * @param clr
     */
    public void setFrameColor(int clr){
    	frameColor = clr;
    }
    
    /**
     * 设置阴影颜色
     * @param clr
     */
    public void setShadowColor(int clr){
    	shadowColor = clr;
    }
    
    /**
     * 设置阴影宽度
     * @param width
     */
    public void setShadowWidth(int width){
    	// The width is given in dp and stored in pixels. It insets the background, foreground and
    	// stripes from the view's edge.
    	shadowWidth = GraphicsToolkit.dipToPix(getContext(), width);
    }
    
    /**
     * 设置进度条条纹颜色
     * @param clr
     */
    private void setTileLineColor(int clr){
    	blockColor = clr;
    }
    
    /**
     * 设置帧率, 取值范围(1~60)
     * @param fps
     */
    public void setFps(int fps){
    	// fps is converted to milliseconds per frame: 25 gives 40, 0 or less falls back to 40, and
    	// anything above 60 is capped at 16. Restarting the stripe from the current x with a fresh
    	// lastDrawTime stops the stripes from jumping when the rate changes.
    	if (fps <= 0){
    		SleepTime = 40;
    	}else if (fps > 60){
    		SleepTime = 16;
    	}else {
    		SleepTime = (int)(1000f/ fps);
    	}
    	
     	task.setFrameTime(SleepTime);
    	startX = x;
    	lastDrawTime = System.currentTimeMillis();
    }   
    
    /**
     * 开启动画
     */
    public void startAnimation(){    	
    	task.start(this);
    }
    
    /**
     * 关闭动画
     */
    public void stopAnimation(){
    	task.stop(this);
    }
    
    @Override
    protected void finalize() throws Throwable {
    	stopAnimation();    	
    	super.finalize();
    }
    
    /**
     * 创建前景色与背景色
     */
    private void createShaders(){
    	int viewWidth = this.getWidth();
    	int viewHeight = this.getHeight();
    	
    	// Shaders depend on the view height, so nothing is built until the view has a size.
    	// Existing shaders are kept; only null ones are recreated.
    	if (viewWidth == 0 || viewHeight == 0)
    		return;
    	
        int yTop = shadowWidth; 
    	int yBottom = viewHeight - shadowWidth;
    	
    	if (bgShader == null){
    		// Gradients run vertically, with x fixed at 0, from the top color to the bottom color
    		// across the area inside the shadow.
    		bgShader = new LinearGradient(0, yTop, 0, yBottom, bgColorBegin, bgColorEnd, Shader.TileMode.CLAMP);
    	}
    	
    	// The foreground sits frameOutsideWidth further in on both top and bottom.
    	yTop += frameOutsideWidth;
    	yBottom -= frameOutsideWidth;
    	if (fgShader == null){
    		fgShader = new LinearGradient(0, yTop, 0, yBottom, fgColorBegin, fgColorEnd, Shader.TileMode.CLAMP);
    	}
    	
    	if (hightLightShader == null){    		
    		// The highlight fades over about the upper half of the foreground, starting frameWidth
    		// below its top. Because >> binds looser than -, the span is (yBottom - yTop) / 2.
    		// Example: yTop 2, yBottom 22 and frameWidth 0 give a gradient from 2 to 12.
    		hightLightShader = new LinearGradient(0, yTop + frameWidth, 0, 
    				yTop + frameWidth + (yBottom - yTop >>1) , 0x77FFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP);
    	}
    }
    
    /**
     * 撤销前景色和背景色(因为视图宽高修改, 前景色和背景色都需要重新设置)
     */
    private void destroyShaders(){
    	bgShader = null;
    	fgShader = null;
    }

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		destroyShaders();
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
     * 计算下一帧画面
     */
    private void computeNextFrame(){      
    	int viewWidth = this.getWidth();
    	int viewHeight = this.getHeight();
    	if (viewWidth == 0 || viewHeight == 0)
    		return;
    	
    	long curTime = System.currentTimeMillis();
    	long intervalTime = curTime - lastDrawTime;
    	   	
		// 计算闪光效果的起始位置 
		left = shadowWidth + frameOutsideWidth + frameWidth;
				
		// right is the pixel where the filled part ends: left plus the inner width scaled by
		// progress/max. Example: width 220, shadow 10 and no frame, at progress 50 of 100, give
		// left 10 and right 10 + 200 * 0.5 = 110.
		if (progress != 0 && maxProgress != 0){
			right = left + (int)((float)(viewWidth - (shadowWidth << 1) - (frameOutsideWidth << 1) - (frameWidth << 1)) * 
					( progress * 1f / maxProgress));
		}else{
			right = 0;
		}
						
		// The stripe offset grows by xStep for each SleepTime elapsed since lastDrawTime, so speed
		// follows wall time rather than frame count. Example: 120 ms at 40 ms per frame with xStep
		// 4 adds 12 pixels.
		x = startX + (int)(intervalTime * 1f/(SleepTime )* xStep);
        if(x > right){
			// Past the right edge, the offset wraps modulo the filled width and becomes the new
			// base, with a new start time. If right equals left, it resets to 0. Example: left 10,
			// right 110 and x 130 give (130 - 110) % 100 = 20.
			x = right != left ? (x - right) % (right - left) + 0 : 0;
			startX = x;
			lastDrawTime = curTime;
		}
        
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        
        // Stripe width, tilt, spacing and step are given in dp and converted to pixels for the
        // screen density.
        blockWidth = GraphicsToolkit.dipToPix(context, 10);
        blockTilt = GraphicsToolkit.dipToPix(context, 6);
        blockDistance = GraphicsToolkit.dipToPix(context, 10);
        xStep = GraphicsToolkit.dipToPix(context, 2);
        
        SleepTime = 40;								// 动画播放频率(帧率 25)
                
        // The bar starts full, at 100 of 100, until setProgress or setMaxProgress change it.
        progress = 100;
        maxProgress = 100;
        
        if(Constants.app_client==Constants.client.lvdi){
    		fgColorBegin = 0xFFB52326;
    		fgColorEnd =  0xFFB52326;
    		blockColor = 0xFFFEA1A3; 
    		bgColorBegin = 0xFFFEA1A3;
    		bgColorEnd = 0xFFFEA1A3;
    		
    	}else if(Constants.app_client==Constants.client.jinzheng){
    		fgColorBegin = 0xFFB52326;
    		fgColorEnd =  0xFFB52326;
    		blockColor = 0xFFFEA1A3; 
    		bgColorBegin = 0xFFFEA1A3;
    		bgColorEnd = 0xFFFEA1A3;
    	}else{
            fgColorBegin = 0xFFB52326;
            fgColorEnd =  0xFFB52326;
            blockColor = 0xFFFEA1A3; 
            bgColorBegin = 0xFFFEA1A3;
            bgColorEnd = 0xFFFEA1A3;    		
    	}
        
        frameColor = 0xFFFF9900;       
        shadowColor = 0x22FFFFFF;
        
        GraphicsToolkit.autoEnableViewAcceleration(this);
    }
 
	/**
	 * 绘制
	 * @param canvas
	 */
	private void paint(Canvas canvas){
		int viewWidth = this.getWidth();
		int viewHeight = this.getHeight();
		if (viewWidth == 0  || viewHeight == 0)
			return;
		
		// This save pairs with the final restore, which removes the foreground clip before the
		// next frame.
		canvas.save();
		
		// Shaders are built lazily here because the size is only known after layout.
		// computeNextFrame must run before drawing, since it sets left, right and x.
		createShaders();
		
		// 计算下一帧画面
		computeNextFrame();
		
		int radius = this.radius;
		RectF rect = new RectF(0, 0, viewWidth, viewHeight);
		
		// 绘制背景阴影
		if (shadowWidth > 0){
			paint.setColor(shadowColor);
			canvas.drawRoundRect(rect, radius, radius, paint);
		}
		paint.setAlpha(0xFF);
		
		Path clipPath = new Path();
		int l = 0 + shadowWidth;
    	int t = 0 + shadowWidth;
    	int r = viewWidth - shadowWidth;
    	int b = viewHeight - shadowWidth;
    	
		clipPath.reset();		
		rect.set(l, t, r, b);
		
		// 绘制背景
		paint.setShader(bgShader);
		// The background fills the rect inside the shadow inset with the vertical gradient.
		canvas.drawRoundRect(rect, radius, radius, paint);
		
		paint.setAlpha(0xFF);
		paint.setShader(null);
		
		// While maxProgress is 0, nothing beyond the background is drawn.
		if (progress >= 0 && maxProgress > 0){	 
			
			// 绘制前景
			clipPath.reset();
			
			l += frameOutsideWidth;
			t += frameOutsideWidth;
			b -= frameOutsideWidth;
			// The right edge is also inset by frameWidth, and the corner radius shrinks by the
			// same insets.
			r -= frameOutsideWidth + frameWidth;
			radius = this.radius - frameOutsideWidth - shadowWidth;
						
			// Below full progress, the canvas is clipped at right, so the full-width rounded
			// foreground appears cut off at the progress edge. At full progress no clip is
			// applied.
			if (progress < maxProgress){   				
				canvas.clipRect(l, t, right, b);
			}
			 			
			rect.set(left, (t) + frameWidth, r, b - frameWidth);			
			clipPath.addRoundRect(rect, radius, radius, android.graphics.Path.Direction.CW);
			paint.setShader(fgShader);
			canvas.drawPath(clipPath, paint);
			
			paint.setAlpha(0xFF);
			paint.setShader(null);
							
			// 绘制条纹
			paint.setAlpha(0xFF);
			// Stripes are drawn inside the foreground path and within the current clip.
			drawBlock(t, b, canvas, paint, clipPath);
			
			paint.setShader(null);
			paint.setAlpha(0xFF);
			
			// 绘制边框
			if (progress < maxProgress){
				// The partial clip is rebuilt before the highlight.
				canvas.restore();
				canvas.save();
				canvas.clipRect(l, t, right, b);				
			}
			
			paint.setColor(frameColor);			
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(frameWidth);	
			paint.setStyle(Paint.Style.FILL);
			
			paint.setShader(hightLightShader);
			// The highlight reuses the foreground path, so it follows the same rounded shape and
			// clip.
			canvas.drawPath(clipPath, paint);
			paint.setShader(null);
			
			if (progress < maxProgress){
				paint.setAlpha(0xFF);
				paint.setColor(frameColor);
				// A vertical line in frameColor marks the progress edge, drawn only while the bar
				// is not full.
				canvas.drawLine(right, t + frameWidth, right, b - frameWidth, paint);
			}
		
			paint.setStyle(Paint.Style.FILL);			
		}
			
		canvas.restore();
	}

	/**
	 * 绘制进度条内部的条纹
	 * @param top
	 * @param bottom
	 * @param canvas
	 * @param paint
	 * @param clipPath
	 */
	private void drawBlock(int top, int bottom, Canvas canvas, Paint paint, Path clipPath){
        int x = this.x;
        final int allWidth = right;
        final int allWidth_left = left; 
        final int begin = blockWidth + blockDistance;
        // x steps back by whole stripe periods until it is at or left of the fill start, so the
        // pattern covers the fill from its first pixel. Example: x 35, left 10 and a period of 20
        // step to 15, then to -5.
        while (x > allWidth_left){
        	x -= begin;
        }
        
        canvas.save();
        // clipPath keeps the stripes inside the rounded foreground.
        canvas.clipPath(clipPath);
        Path path = new Path();
		// Each stripe is a parallelogram whose top edge is shifted right by blockTilt. All stripes
		// go into one path, added until x reaches right, and are filled in a single draw.
		while (x < allWidth){
			path.moveTo(x, bottom);
			path.lineTo(x + blockWidth, bottom);
			path.lineTo(x + blockWidth + blockTilt, top);
			path.lineTo(x + blockTilt, top);
			path.lineTo(x, bottom);
			x += begin; 
		}
		paint.setColor(blockColor);
		canvas.drawPath(path, paint);
		
		// Restoring drops the bar path clip.
		canvas.restore();
    }
	
	@Override
	public void onDraw(Canvas canvas) {
		paint(canvas);		
	}	
			
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Animation runs only while the window is visible, so hidden views stop taking ticks from
		// the shared task.
		if (visibility == View.VISIBLE){
			startAnimation();
		}else{
			stopAnimation();
		}
	}

	@Override
	public void onMotionEvent() {
		// postInvalidate queues a redraw and may be called from any thread. The resulting onDraw
		// then advances the frame.
		postInvalidate();
	}

	
	private long progress;  	 							// 当前的进度
    private long maxProgress;								// 进度条的最大值
	/**
	 * Stripe offset in pixels, recomputed each frame from startX and the elapsed time.
	 */
	private int x;  										// 当前条纹的位置
	private int left;  										// 可绘制的左边框
	/**
	 * Set to 0 when progress or max is 0.
	 */
	private int right;  									// 可绘制的右边框
			
	private int blockWidth;									// 条纹的宽度
	private int blockColor; 								// 条纹的颜色
	private int blockTilt;									// 条纹倾斜的幅度
	private int blockDistance;								// 条纹之间的间距
	private int xStep; 										// 条纹在x轴上的步长
	
	private int bgColorBegin;								// 背景色的上端颜色
	private int bgColorEnd; 								// 背景色的下端颜色
	private LinearGradient bgShader;						// 背景色渲染器
	
	private int fgColorBegin;								// 前景色的上端颜色
	private int fgColorEnd; 								// 前景色的下端颜色
	private LinearGradient fgShader;						// 前景色渲染器
	
	private int shadowWidth;								// 背景阴影的宽度
	private int shadowColor;								// 阴影颜色

	private int frameColor;									// 外边框的颜色
	private int frameWidth;									// 外边框宽度	
	private int frameOutsideWidth; 							// 边框之间的距离
		
	/**
	 * Corner radius for the background; the foreground radius is derived from it by subtracting
	 * the insets.
	 */
	private int radius;
	private long lastDrawTime;								// 上次的绘制时间
	/**
	 * Milliseconds per frame: 40 by default, between 16 and 1000 after setFps.
	 */
	private int SleepTime;									// 动画播放频率
	private int startX;  									// 上次条纹的位置
	
	private LinearGradient hightLightShader;				// 高亮渲染器
	private Paint paint;
	
	
}
