/*
 * Collapses a LinearLayout to zero height and expands it back by rewriting its layout height,
 * either at once or through an Animation whose applyTransformation sets the height each frame. The
 * first onSizeChanged while maxHeight is 0 records the laid-out height as the expanded target, and
 * resetHeight clears it so the next layout measures again. expand and close flip isExpanded before
 * animating, and the running Animator reads that flag to pick its direction, starting from the
 * current height.
 */
package com.lib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class ScrollableLinearLayout extends LinearLayout {

	private int currentHeight=0;
	private Animator anim;
	private int maxHeight=0;
	private boolean isExpanded=true;
	private int duration=400;
	private ViewGroup.LayoutParams lp;
	private int beginHeight=0;
	private ViewGroup.LayoutParams srclp;
	private int srcHeight;
	
	
	public ScrollableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollableLinearLayout(Context context) {
		super(context);
	}


	/*
	 * 尺寸改变都回调
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if(srclp==null){
			srclp=getLayoutParams();
			// Saves the original params and height once, so resetHeight can restore values such as
			// MATCH_PARENT or WRAP_CONTENT after collapsing.
			if(srclp!=null)srcHeight=srclp.height;
		}
		// Only the first size after construction or resetHeight becomes the expanded height; sizes
		// reported during animation are ignored.
		if(maxHeight==0){
			stopAnimation();
			maxHeight=h;
			isExpanded=true;
			beginHeight=maxHeight;
			currentHeight=beginHeight;
		}
		
		super.onSizeChanged(w, h, oldw, oldh);
	}
	public void resetHeight(){
		stopAnimation();
		this.maxHeight=0;
		if(srclp==null){
			srclp=getLayoutParams();
			if(srclp!=null)srcHeight=srclp.height;
		}
		if(srclp!=null)srclp.height=srcHeight;
		this.setLayoutParams(srclp);
	}
	
	public boolean isExpanded(){
		return this.isExpanded;
	}
	/**
	 * 展开
	 * @param animate 是否使用动画,默认调用是：有动画
	 */
	public void expand(boolean...animate ){
		if(!this.isExpanded){
			this.isExpanded=true;
			if(animate==null||animate.length==0||animate[0]){
				startAnimation();
			}else{
				this.resetHeight();
			}
		}
	}
	/**
	 * 动画持续时间
	 * @param mseconds
	 */
	public void setDuration(int mseconds){
		this.duration=mseconds;
	}
	/**
	 * 关闭窗口
	 * @param animate 是否使用动画,默认调用是：有动画
	 */
	public void close(boolean...animate ){
		if(this.isExpanded){
			this.isExpanded=false;
			if(animate==null||animate.length==0||animate[0]){
				startAnimation();
			}else{
				stopAnimation();
				this.currentHeight=0;
				this.beginHeight=0;
				lp=this.getLayoutParams();
				if(lp==null){
					lp=new ViewGroup.LayoutParams(srclp.width,0);
				}else{
					lp.height=0;
				}
				this.setLayoutParams(lp);
			}
		}
	}
	
	public void startAnimation(){
		this.stopAnimation();
		anim=new Animator();
		anim.isRunning=true;
		anim.setDuration(this.duration);
		anim.setInterpolator(this.getContext(), android.R.anim.accelerate_interpolator);
		// Each run starts from the current height, so reversing mid-way continues from where the
		// previous run stopped.
		beginHeight=currentHeight;
		startAnimation(anim);
	}
	
	public void stopAnimation(){
		if(anim!=null){
			anim.stop();
			this.setAnimation(null);
			anim=null;
		}
	}
	
	public class Animator extends Animation{
		public boolean isRunning = false;
		
		public void stop(){
			this.isRunning=false;
		}
		
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			if(isRunning){
				if(isExpanded){
					// Expanding grows linearly in interpolated time from beginHeight to maxHeight;
					// begin 100 and max 300 at 0.5 give 200.
					currentHeight=(int)((maxHeight-beginHeight)*interpolatedTime)+beginHeight;
				}else{
					// Collapsing shrinks from beginHeight to 0.
					currentHeight=(int)(beginHeight*(1-interpolatedTime));
				}
				lp=getLayoutParams();
				if(lp==null){
					lp=new ViewGroup.LayoutParams(srclp.width,currentHeight);
				}else{
					lp.height=currentHeight;
				}
				Log.v("sl","change height: "+currentHeight +" , "+maxHeight);
				setLayoutParams(lp);
			}
		}
		@Override
		public boolean getTransformation(long currentTime, Transformation outTransformation) {
			// After stop, no further frames are produced, so a cancelled Animator stops changing
			// the height.
			if(isRunning)return super.getTransformation(currentTime, outTransformation);
			else return false;
		}
	}
}
