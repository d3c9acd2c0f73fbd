/*
 * A ViewFlipper that swaps in a given view with a push-up or push-down slide, keeping only the
 * outgoing and incoming views as children. While a slide runs, further requests only record the
 * newest view in lastView; when the in-animation ends that view replaces all children without
 * animation and the changer accepts requests again. Page changes and window visibility changes
 * hide the soft keyboard first, and animation resources are looked up by name through ResourceId.
 */
package com.lib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.lib.Data.ResourceId;
import com.lib.toolkit.InputMethodToolkit;

public class ViewChanger extends ViewFlipper {
	
	private View current;
	private Animation animIn,animOut;
	private int duration=150;
	private boolean animEnded=true;
	private View lastView;
	public ViewChanger(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ViewChanger(Context context) {
		super(context);
	}
	
	/**
	 * 制定加载动画
	 * @param toLoadView 要加载的项
	 * @param upOrDownAnim true 向上动画， false 向下动画
	 */
	public synchronized void showNext(View toLoadView, boolean upOrDownAnim){
		
		
		// Only the latest view requested during a slide is kept; earlier ones are dropped.
		if(!animEnded){
			lastView=toLoadView;
		}else{
			if(toLoadView!=null){
				// The first view is added without animation, and animEnded stays true.
				if(current==null){
					//当前控件为空，默认加入没动画
					this.removeAllViews();
					current=toLoadView;
					this.addView(toLoadView);
					toLoadView.setVisibility(View.VISIBLE);
				}else{
					//当前控件不为空(动画模式)
					/**
					 * 逻辑：
					 * 1、设置新加入控件
					 * 2、重新载入肯定要销毁原来的动画
					 */
					this.removeAllViews();
					// Re-adding current and then the new view puts them at indexes 0 and 1, so the
					// showNext below slides from the old view to the new one.
					this.addView(current);
					this.addView(toLoadView);
					current.setVisibility(View.VISIBLE);
					toLoadView.setVisibility(View.VISIBLE);
					current=toLoadView;
					
					// Previous animations are reset and replaced by freshly loaded ones on every
					// animated swap.
					if(animIn!=null){
						animIn.reset();
						animOut.reset();
						animIn=null;
						animOut=null;
					}
					Context context = this.getContext();
					ResourceId res = new ResourceId();
					res.setContext(context);
					if(upOrDownAnim){
						animIn = AnimationUtils.loadAnimation(context, res.getId("R.anim.push_up_in"));
						animOut = AnimationUtils.loadAnimation(context, res.getId("R.anim.push_up_out"));
						animIn.setDuration(this.duration);
						animOut.setDuration(this.duration);
						super.setInAnimation(animIn);
						super.setOutAnimation(animOut);
					}else{
						animIn = AnimationUtils.loadAnimation(context, res.getId("R.anim.push_down_in"));
						animOut = AnimationUtils.loadAnimation(context, res.getId("R.anim.push_down_out"));
						animIn.setDuration(this.duration);
						animOut.setDuration(this.duration);
						super.setInAnimation(animIn);
						super.setOutAnimation(animOut);
					}
					
					animIn.setAnimationListener(new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							// Locked on the changer so the hand-off of lastView cannot interleave
							// with a concurrent showNext(View, boolean) call.
							synchronized (ViewChanger.this) {
								if(lastView!=null){
									// The queued view replaces every child with no animation.
									removeAllViews();
									addView(lastView);
									current=lastView;
									lastView=null;
								}
								animEnded=true;
							}

						}
					});
					animEnded=false;
					this.showNext();
				}
			}
		}
	}
	@Override
	public void addView(View child) {
		
		// Detaches the child from its current parent first, since a view can have only one parent
		// and swaps re-add current.
		ViewParent vp = child.getParent();
		if(vp!=null&&vp instanceof ViewGroup){
			((ViewGroup) vp).removeView(child); 
		}
		super.addView(child);
	}
	
	public void setDuration(int duration){
		// Negative durations are ignored.
		if(duration>=0)this.duration=duration;
	}
	public void showNextItem(){
		if(this.getChildCount()>=1){
			Context context = this.getContext();
			ResourceId res = new ResourceId();
			// These animations keep their resource durations; the duration field is applied only
			// by showNext(View, boolean).
			super.setInAnimation(AnimationUtils.loadAnimation(context, res.getId(context, "R.anim.push_down_in")));
			super.setOutAnimation(AnimationUtils.loadAnimation(context, res.getId(context, "R.anim.push_down_out")));
			this.showNext();
		}
	}
	
	public void showPreviousItem(){
		if(this.getChildCount()>=1){
			Context context = this.getContext();
			ResourceId res = new ResourceId();
			res.setContext(this.getContext());
			super.setInAnimation(AnimationUtils.loadAnimation(context, res.getId("R.anim.push_up_in")));
			super.setOutAnimation(AnimationUtils.loadAnimation(context, res.getId("R.anim.push_up_out")));
			this.showPrevious();
		}
	}
	@Override
	public void showNext() {
		InputMethodToolkit.hideInputKeyboard(this);
		super.showNext();
	}
	@Override
	public void showPrevious() {
		InputMethodToolkit.hideInputKeyboard(this);
		super.showPrevious();
	}
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		InputMethodToolkit.hideInputKeyboard(this);
		super.onWindowVisibilityChanged(visibility);
	}
	@Override
	protected void onDetachedFromWindow() {
		// An IllegalArgumentException during detach is swallowed and flipping is stopped instead.
		try {
			super.onDetachedFromWindow();
		} catch (IllegalArgumentException e) {
			stopFlipping();
		}
	}
}
