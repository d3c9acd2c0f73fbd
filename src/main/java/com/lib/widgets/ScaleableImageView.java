/*
 * Shows a bitmap drawable that the user can drag with one finger, pinch to zoom with two, and
 * fling so it keeps gliding on TransLateAnimator frames. computeScaleParams is the hub: measuring,
 * drawing, reset and each setter call it to recompute the allowed scale range from the bitmap and
 * view sizes, clamp the current scale and keep the offset inside bounds. A reset flag, raised by
 * reset, onMeasure and every image setter, makes the next successful computation fit and centre
 * the image; otherwise scale and offset persist between calls. draw paints the background and then
 * the bitmap through a matrix built from the scale and offset.
 */
package com.lib.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.lib.anim.TransLateAnimator;

/**
 * 可伸缩图像视图，可根据图像大小进行缩放
 */
public class ScaleableImageView extends ImageView{
	
	//----------------画图同位置矩阵缩放数据变量-----------------------
	TransLateAnimator animator;//动画连接线
	/**伸缩比例类型*/
	public enum EScaleType{
		/**
		 * Min and max scale come from the view size times the relative multiples, taking the
		 * smaller of the width and height ratios.
		 */
		Relatively,//相对于视图大小(若视图大于图片则可能放大，如果视图为0，则等于透明)
		/**
		 * Min and max scale fit the image into the configured pixel sizes; a -1 size falls back to
		 * the view dimension for that axis.
		 */
		Absolute//按绝对数值缩放
	}
	//-----------------缩放系列变量----------------------
	
	/**绝对缩放值宽度，-1：默认适合为图片大小*/	private int minScaleW=-1;	private int minScaleH=-1;
	
	/**绝对缩放值宽度，-1：默认适合为图片大小*/	private int maxScaleW=-1;	private int maxScaleH=-1;
	
	/**最大伸缩上限*/	private float maxScale=3;
	/**最小伸缩下限*/	private float minScale=0.5f;
	//图象缩放参数
	/**当前缩放值*/   	private float scale=1;
	/**横坐标位移*/	private float translateX=0;
	/**纵坐标位移*/	private float translateY=0;
	
	/**视图触摸旧的横坐标*/	private float lastX=0;
	/**视图触摸旧的纵坐标*/	private float lastY=0;
	
	/**触发动画上一次移动的间距*/	private float  xdistance = 0;    
	/**
	 * Last single-finger move step in pixels, kept so ACTION_UP can decide whether to start a
	 * fling from it.
	 */
	private float ydistance = 0;
	
	/**触摸双点距离*/ private float touchDistance=0;
	
	/**最后一次手指数*/ private int pointerCount=0;
	private Paint paint = new Paint();//画笔
	
	/**
	 * Cleared in each successful computeScaleParams; draw then post-multiplies scale and offset,
	 * so the bitmap is scaled about its origin before being shifted.
	 */
	private Matrix matrix = new Matrix();//矩阵类，用于处理画图时的位置
	/**是否重置，重置后将会完整显示图片*/
	private boolean isReset=true;
	
	/**
	 * Displayed image size, bitmap size times scale truncated to int; drags and flings clamp the
	 * offset against it.
	 */
	private int currentW=0;
	
	private int currentH=0;
	/**相对于视图的最小缩放倍数，默认：0.6，可缩小*/
	private float minRelativeScaleMutiple=0.6f;
	/**相对于视图的最大缩放倍数，默认:4.倍，长宽取较小的倍数*/
	private float maxRelativeScaleMultiple=4f;
	/**默认相对于视图进行缩放*/
	private EScaleType scaleType=EScaleType.Relatively;
	public ScaleableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public ScaleableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ScaleableImageView(Context context) {
		super(context);
	}
	/**
	 * Report the bitmap's drawing offset, not the view's own translation.
	 */
	public float getTranslationX(){
		return this.translateX;
	}
	public float getTranslationY(){
		return this.translateY;
	}
	/**
	 * 设置缩放比例,缩放值在更新后仍然有效
	 * @param scale 要设置的缩放比例
	 * @param refreshNow 是否立即刷新
	 */
	public void setScale(float scale, boolean refreshNow){
		// computeScaleParams clamps the value into [minScale, maxScale] and re-clamps the offset;
		// with no size or bitmap yet, the raw value is kept until the next computation.
		this.scale=scale;
		computeScaleParams(getWidth(), getHeight());
		if(refreshNow)this.postInvalidate();
	}
	/**
	 * 设置伸缩类型
	 * @param type 伸缩类型
	 */
	public void setScaleType(EScaleType type){
		if(type==null)scaleType=EScaleType.Relatively;
		else scaleType=type;
		// The reset refits and recentres the image under the new limits.
		reset();
	}
	/**
	 * 获取当前缩放比例
	 */
	public float getScale(){
		return scale;
	}
	/**
	 * 设置绝对伸缩值，每次绝对值修改后将会重新计算要显示的图片缩放值，<br>
	 * 如果为-1，则自适应视图大小, 注意：此属性只在ScaleType为Absolute时有效
	 * @param isMax 如果为true是最大伸缩值，如果为false，则是最小伸缩值
	 */
	public void setAbsoluteScaleSize(int w,int h, boolean isMax){
		if(isMax){
			this.maxScaleW=w;
			this.maxScaleH=h;
		}else{
			this.minScaleW=w;
			this.minScaleH=h;
		}
		// In Relatively mode the sizes are only stored and take effect once the type is switched
		// to Absolute.
		if(scaleType==EScaleType.Absolute){
			computeScaleParams(getWidth(), getHeight());
			postInvalidate();
		}
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//---------------视图尺寸测定方法主入口------------------------
		this.isReset=true;
		// The spec sizes may differ from the final layout; with the flag just raised, the image is
		// fitted to them, and if they are zero the flag stays up for the next call.
		computeScaleParams(MeasureSpec.getSize(widthMeasureSpec),MeasureSpec.getSize(heightMeasureSpec));
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	/**
	 * 主动设置图像文件的位移,将计算是否超出边界，需等图片展示后才能算作位移有效
	 * 此属性将重新计算图片相对显示视图的实际缩放、位置、和大小
	 */
	public synchronized void setTranslate(int transx, int transy, boolean refreshNow){
		// Offsets are clamped at once only when a size and bitmap exist; if the reset flag is
		// still up, the next computation replaces them with the centred position.
		this.translateX=transx;
		this.translateY=transy;
		computeScaleParams(getWidth(),getHeight());
		if(refreshNow)this.postInvalidate();
	}
	
	/**
	 * 设置新图像将重置
	 */
	@Override
	public void setImageBitmap(Bitmap bm) {
		// reset runs while getDrawable still returns the previous image, so its fit is computed
		// against the old bitmap.
		reset();
		super.setImageBitmap(bm);
	}
	/**
	 * 设置新图像将重置
	 */
	@Override
	public void setImageDrawable(Drawable drawable) {
		reset();
		super.setImageDrawable(drawable);
	}
	/**
	 * 设置新图像将重置
	 */
	@Override
	public void setImageResource(int resId) {
		reset();
		super.setImageResource(resId);
	}
	/**
	 * 设置新图像将重置
	 */
	@Override
	public void setImageURI(Uri uri) {
		reset();
		super.setImageURI(uri);
	}
	@Override
	public void draw(Canvas canvas) {
	        // super.draw is not called, so the background is painted here; drawables that are not
	        // BitmapDrawable leave only the background.
	        Drawable bg = getBackground();
	        if (bg != null) {
	            bg.draw(canvas);
	        }
		int w = getWidth(),h=getHeight();
		
		BitmapDrawable fg=getDrawable() instanceof BitmapDrawable?(BitmapDrawable) getDrawable():null;
		if(fg!=null){
			Bitmap bm=fg.getBitmap();
			if(bm!=null){
				//下面是位置与尺寸计算方法
				computeScaleParams(w,h);	
				//缩放
				matrix.postScale(scale, scale);
				//移动坐标系
				matrix.postTranslate(translateX, translateY);
				//画图
				canvas.drawBitmap(bm, matrix, paint);
			}
		}
	}
	
	/**
	 * 重置图片显示位置参数，到正常比例
	 */
	public synchronized void reset() {
		// Cancels any fling first so animator frames cannot move the freshly centred image.
		destroyAnimator();
		this.isReset=true;
		// With no size or no bitmap this returns early, leaving isReset true so the next
		// computation performs the fit.
		computeScaleParams(getWidth(), getHeight());
	}
	/**
	 * 计算显示图像的位置、缩放、尺寸参数
	 */
	private void computeScaleParams(int w,int h){
		BitmapDrawable fg=getDrawable() instanceof BitmapDrawable?(BitmapDrawable)getDrawable():null;
		// On this early return the matrix, scale and offset all keep their previous values.
		if(fg==null||w==0||h==0)return;//如果没有图片或者宽高为0，退出，等待此视图有宽高或有图片之后再调用测量、和显示！
		
		//冲重置缩放矩阵
		matrix.reset();
		//从图片资源对像取得图片，m图片宽度，n图片高度
		Bitmap bm=fg.getBitmap();
		if(bm!=null){
			//不为空
			int m=bm.getWidth(),n=bm.getHeight();
			
			//以下是根据视图是否为0时进行处理
			if(scaleType==EScaleType.Absolute){//按绝对数值缩放
				// Here a -1 size means fit to the view on that axis, so the default limits both
				// equal the fit-inside scale.
				minScale=computeScaleValueBySize(minScaleW,minScaleH,m,n);
				maxScale=computeScaleValueBySize(maxScaleW,maxScaleH,m,n);
			}else{//按比例缩放
				// Example: a 1000x500 view, a 2000x500 bitmap and multiple 0.6 give 600/2000=0.3
				// and 300/500=0.6, so minScale is 0.3.
				this.minScale = getToImageRelativeScaleValue(w,h, m, n, this.minRelativeScaleMutiple);
				maxScale= getToImageRelativeScaleValue(w, h, m, n, maxRelativeScaleMultiple);
			}
				if(this.isReset){
					//如果是重置操作，将按图片实际尺寸显示，坐标居中
					this.scale=this.computeScaleValueBySize(w, h, m, n);
					this.scale = this.correctScaleValue(minScale, maxScale, scale);
					//按原图片比例大小取中
					this.translateX=w-(int)(m*scale)>>1;
					this.translateY=h-(int)(n*scale)>>1;
					this.isReset=false;
				}else{	
					//校正缩放前后在拉伸和缩小到最小之间
					this.scale=this.correctScaleValue(minScale, maxScale, scale);
				}
			// Truncation can make these a pixel smaller than m*scale.
			this.currentW=(int)(m*scale);
			this.currentH=(int)(n*scale);

			//计算后要检测位置是否溢出
			float[] arr=this.correctPosition(w,h,this.currentW,this.currentH,translateX, translateY,null);
			this.translateX=arr[0];
			this.translateY=arr[1];
		}
	}
	
	/**
	 * 校正缩放
	 */
	private float correctScaleValue(float minScale,float maxScale,float toTestScale){
		float correctScale=toTestScale;
		if(toTestScale<minScale){
			correctScale=minScale;
		}else if(toTestScale>maxScale){
			correctScale=maxScale;
		}
		
		return correctScale;
	}
	
	/**
	 * 根据当前视图尺寸、当前图像尺寸、图像偏移值，校正视图位置
	 * @return true 水平和垂直方向都越界并经过修正
	 */
	private boolean correctPosition(){
		boolean[] flags=new boolean[2];
		// Clamps the live offset against the current view and image size; returns true only when
		// both axes were pulled back, which the fling listener uses to stop.
		float[] arr=this.correctPosition(getWidth(),getHeight(),currentW,currentH,translateX, translateY,flags);
		this.translateX=arr[0];
		this.translateY=arr[1];
		//true:表示两个方向都溢出
		return flags[0]&&flags[1];
	}
	
	
	/**
	 * 修正位置
	 * @param w	本控件宽
	 * @param h 本控件高
	 * @param imgW 图片实际宽
	 * @param imgH 图片实际高
	 * @param x	需要校对的X坐标参数
	 * @param y	需要校对的Y坐标参数
	 * @param overIntervalFlag 每个边界越界标识，长度为2：第一个为水平方向是否越界，第二个为垂直方向是否越界 ,无用时可传入null
	 * @return	float[0]: offsetx,float[1]：offsety,如果输入参数有误答回x，y
	 */
	private float[] correctPosition(int w,int h,int imgW,int imgH,float x,float y,boolean[] overIntervalFlag){
		final float[] out = new float[2];
		boolean xoverflag=true;
		boolean yoverflag=true;
		// With a non-positive view or image size, x and y pass through unchanged and the flag
		// array is not written.
		if(w<=0||h<=0){
			out[0]=x;
			out[1]=y;
		}else{
			
			
			if(imgW<=0||imgH<=0){
				out[0]=x;
				out[1]=y;
			}else{
				//计算允许有效范围
				int minX=0,maxX=0,minY=0,maxY=0;
				
				// A wider image may slide until its right edge meets the view's, range [w-imgW,
				// 0]; a narrower one stays fully inside, range [0, w-imgW]. For w=1080, imgW=1500
				// that is [-420, 0].
				if(imgW>=w){
					//如果缩放后图片宽度比视图宽（或相等）
					minX=w-imgW;
					maxX=0;//坐标原点
				}else{
					minX=0;
					maxX=w-imgW;
				}
				
				// Same rule vertically: a taller image ranges over [h-imgH, 0], a shorter one over
				// [0, h-imgH].
				if(imgH>=h){
					//如果缩放后图片高度比视图高（或相等）
					minY=h-imgH;
					maxY=0;//坐标原点
				}else{
					//缩放后图片高度比视图低（缩放后）
					minY=0;
					maxY=h-imgH;
				}
				
				//检验且校正坐标参数
				//ckeck horizantal position
				if(x<minX){
					out[0]=minX;
				}else if(x>maxX){
					out[0]=maxX;
				}else{
					xoverflag=false;
					out[0]=x;
				}
				//check vertical position
				if(y<minY){
					out[1]=minY;
				}else if(y>maxY){
					out[1]=maxY;
				}else{
					yoverflag=false;
					out[1]=y;
				}
				
				//如果有边界越界标志存在，给予其标志
				if(overIntervalFlag!=null){
					overIntervalFlag[0]=xoverflag;
					//如果长度为2，为垂直方向赋值
					if(overIntervalFlag.length==2){
						overIntervalFlag[1]=yoverflag;
					}
				}
			}
			
		}

		return out;
	}
	
	/**
	 * 根据绝对尺寸算出相应缩放倍数的数值
	 * @param w 目标宽度
	 * @param h 目标高度
	 * @param m 图片宽度
	 * @param n 图片高度
	 * @return 缩放值，1为标准，大于1时放大，小于1时缩小，其它情况返回-1，(表示出错)
	 */
	private float computeScaleValueBySize(int w,int h,int m,int n){
		float ratioValue=-1;
		// A zero or negative image dimension returns -1.
		if(m<=0||n<=0){//当图片尺寸为0时
			//nothing is done
		}else{
			// A negative target size falls back to the view size for that axis.
			if(w>=0)ratioValue=w*1.0f/m;
			else ratioValue=getWidth()*1.0f/m;//默认适合宽度(宽度填充整屏或至少不会再缩小)
			float ratioValueWidth=ratioValue;
			
			//补充缩放比例值，高度预留补充的数值
			float ratioValueHeight=0;
			if(h>=0)ratioValueHeight=h*1.0f/n;
			else ratioValueHeight=getHeight()*1.0f/n;//默认高度填充整屏或至少高度不会再缩小
			
			if(ratioValueWidth<0)ratioValueWidth=1;
			if(ratioValueHeight<0)ratioValueHeight=1;
			
			// The smaller ratio wins so the whole image fits the target box; target 800x600 and
			// image 400x400 give 2.0 and 1.5, so 1.5.
			if(ratioValueWidth<ratioValueHeight){
				//即选择取小倍数(最大限控制到能能方向方向显示完整，其它方向能填充整屏最合适比率）
				ratioValue=ratioValueWidth;
			}else{
				ratioValue=ratioValueHeight;
			}
		}
		return ratioValue;
	}
	
	/**
	 * 取得相对于视图的缩放值，以长宽中较小项为准
	 * @param viewWidth 视图宽度
	 * @param viewHeight 视图高度
	 * @param m 图像宽度
	 * @param n 图像高度
	 * @param scaleMutiple 相对于视图的缩放倍数
	 * @return -1为参数有问题，其它为图片缩放倍数
	 */
	private float getToImageRelativeScaleValue(int viewWidth,int viewHeight,int m,int n,float scaleMutiple){
		float ratioValue=-1;
		// Negative view sizes return -1, while a non-positive image dimension returns 0.
		if(viewWidth<0||viewHeight<0){
			//nothing is done
		}else{
			if(m<=0){//当图片尺寸为0时
				ratioValue=0;
			}else if(n<=0){//当图片尺寸为0时
				ratioValue=0;
			}else{
				//有效输入对比：
				if(scaleMutiple<0)scaleMutiple=0;
				//以下是根据视图是否为0时进行处理
				int w=(int)(viewWidth*scaleMutiple);
				int h=(int)(viewHeight*scaleMutiple);
				
				ratioValue=w*1.0f/m;
				float ratioValueHeight=h*1.0f/n;
				if(ratioValue<ratioValueHeight){
					//即选择取小倍数(最大限控制到能能方向方向显示完整，其它方向能填充整屏最合适比率）
				}else{
					ratioValue=ratioValueHeight;
				}
			}
			
		}
		return ratioValue;
	}
	
	/**
	 * 返回当前图片大小
	 * @return intArray[0]:当前width, intArray[1]：当前height
	 */
	public int[] getCurrentImgSize(){
		// A new array each call, so callers cannot alter the stored size through it.
		int arr[] = new int[2];
		arr[0]=this.currentW;
		arr[1]=this.currentH;
		return arr;
	}
	/**
	 * 设置相对视图的缩放值,宽值与高值相比后，选择倍数小的
	 * @param minValue 不能小于0的缩放倍数
	 * @param maxRelativeValue 不能小于0的缩放倍数,必须大于等于minRelativeValue
	 */
	public void setRelativeScaleValue(float minValue,float maxRelativeValue){
		this.minRelativeScaleMutiple=minValue;
		this.maxRelativeScaleMultiple=maxRelativeValue;
		// If min exceeds max, max is raised to min, pinning the relative scale range to one value.
		if(this.minRelativeScaleMutiple>this.maxRelativeScaleMultiple)this.maxRelativeScaleMultiple=this.minRelativeScaleMutiple;
		// In Absolute mode the multiples are only stored until the type switches.
		if(this.scaleType==EScaleType.Relatively){
			this.computeScaleParams(getWidth(), getHeight());
			this.postInvalidate();
		}
	}
	/**
	 * 取得相对值，*注意此属性是相对于IMAGE，scaletype 不作用
	 * @return float[0]：minRelativeMultiple , float[1]:maxRelativeMultiple
	 */
	public float[] getRelativeScaleValue(){
		float[] arr={this.minRelativeScaleMutiple, this.maxRelativeScaleMultiple};
		return arr;
	}
	/**
	 * 取得绝对值
	 * @param isMax true:取得maxvalue, false:取得min value
	 * @return result[0]: 宽度, result[1]:高度,*此值带标识，负数是不带表示的。
	 */
	public int[] getAbsoluteScaleValue(boolean isMax){
		int result[]=new int[2];
		if(isMax){
			result[0]=this.maxScaleW;
			result[1]=this.maxScaleH;
		}else{
			result[0]=this.minScaleW;
			result[1]=this.minScaleH;
		}
		return result;
	}


	/**
	 * 处理多点触摸的手势
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    // Masking strips the pointer index, so ACTION_POINTER_DOWN and ACTION_POINTER_UP arrive as
	    // their own codes and match no branch here.
	    int action = event.getAction() & MotionEvent.ACTION_MASK;
	    if(action==MotionEvent.ACTION_DOWN){
	    	//单点触摸按下
	    	destroyAnimator();
	    	lastX=event.getX();
	    	lastY=event.getY();
	    	pointerCount=1;
	    	touchDistance=0;
	    	xdistance=0;
	    	ydistance=0;
	    }else if(action==MotionEvent.ACTION_MOVE){
	    	int currentCount=event.getPointerCount();

	    	
	    	//记录两指距离，之后每两次的距离作为放大视图标识
	    	if(currentCount==1){
	    		//单手移动时，视图进行相应移动
	    		float x=event.getX();
	    		float y=event.getY();
	    		// Coming from a multi-finger gesture, the first single-finger move only re-anchors
	    		// lastX and lastY, so the image does not jump by the gap between fingers.
	    		if(pointerCount!=currentCount){
	    			//单点且上一次滑动不为单点的点位，赋值
	    			lastX=x;
	        		lastY=y;
	    		}else{
	    			this.translateX=translateX+(x-lastX);
	    			this.translateY=translateY+(y-lastY);
	    			
	    			//动画与跟踪始终辅助项
	    			this.xdistance=x-lastX;
	    			this.ydistance=y-lastY;
	    			
	    			lastX=x;
	    			lastY=y;
	        		//边界检测并修正
	    			this.correctPosition();
	        		this.postInvalidate();
	    		}
		    	touchDistance=0;
	    	}else{
	    		// Finger count changed: record the new baseline spacing without scaling.
	    		if(currentCount!=pointerCount){
	    			pointerCount=currentCount;
	    			//多指切换（或多指从单指切换）时重置touchDistance
			    	touchDistance=this.getNearestDistance(event);
	    		}else{
			    	float d=this.getNearestDistance(event);
			    	float increase=d-touchDistance;
			    	// Each pixel of spacing change adds 0.0035 to the scale; steps under 0.008
			    	// (about 2.3 px) are ignored and keep the old baseline so small moves
			    	// accumulate, and steps of 0.5 or more (about 143 px) are dropped.
			    	increase=increase*0.0035f;
			    	if(Math.abs(increase)>=0.008f&&Math.abs(increase)<0.5f){
			    		//变化量在有效范围内时响应缩放
				    	setScale(scale+increase,true);
				    	touchDistance=d;
			    	}
	    		}
	    	}
	    	pointerCount=currentCount;
	    }else if(action==MotionEvent.ACTION_UP){
	    	//当手指全部都离开屏幕时，将不会出现下面的等式
	    	int currentCount=event.getPointerCount();
	    	// In ACTION_UP the lifting finger is still counted, so this is normally 1.
	    	if(currentCount<=1){
	    		
	    		// A fling starts only when the last step exceeded 5 px on both axes; it travels
	    		// 1.6 times that step, so a 20 by -10 step calls start(32, -16, 18).
	    		if(Math.abs(this.xdistance)>5&&Math.abs(this.ydistance)>5&&animator==null){
	    			//开始滑动动画
	    			animator=new TransLateAnimator();
	    			animator.setActionListener(animListener);
	    			animator.start((int)(xdistance*1.6f), (int)(ydistance*1.6f), 18);
	    		}
	    		pointerCount=0;
	    	}
	    	pointerCount=currentCount;
	    	// With a single pointer this yields 0.
	    	touchDistance=this.getNearestDistance(event);
	    }
	    return true;
		
	}
	
	/**
	 * Each fling frame adds its offset, re-clamps, and cancels the fling once both axes have hit a
	 * bound.
	 */
	public TransLateAnimator.OnAnimActionListener animListener = new TransLateAnimator.OnAnimActionListener() {

		@Override
		public void onPlayNextFrame(TransLateAnimator anim, int xoffset, int yoffset) {
			//偏移量
			translateX=translateX+xoffset;
			translateY=translateY+yoffset;
			
			boolean correct = correctPosition();
			
			if(correct)destroyAnimator();
			ScaleableImageView.this.postInvalidate();
		}

		@Override
		public void onAnimEnd(TransLateAnimator anim) {
			destroyAnimator();
		}
	};
	/**
	 * 找出最近的两个点距离，returnfloat:最小的距离，最小为0.0
	 */
	private float getNearestDistance(MotionEvent e){
		// Measures from pointer 0 to each other pointer only, not between every pair; fewer than
		// two pointers give 0, and 9999 caps the result.
		float distance=0;
		int count=e.getPointerCount();
		if(count>1){
			float nearestDis = 9999;
			float x1=0,y1=0;
			x1=e.getX(0);
			y1=e.getY(0);
			for (int i = 1; i < count; i++) {
				float tmpx,tmpy,tmpDistance;
				tmpx=e.getX(i);
				tmpy=e.getY(i);
				tmpDistance=(float) Math.sqrt(Math.pow(tmpx-x1, 2)+Math.pow(tmpy-y1, 2));
				if(tmpDistance<nearestDis){
					nearestDis=tmpDistance;
				}
				
			}
			distance=nearestDis;
		}
		return distance;
		
	}
	
	private void destroyAnimator(){
		// Nulling the field lets ACTION_UP start a new fling, since that requires animator to be
		// null.
		if(animator!=null){
			animator.cancel();
			animator=null;
		}
	}
}
