/*
 * Rotates a view between two angles with a linear view animation, and reports the start, each
 * frame's angle and the stop to one listener. Only one run is live at a time: startAnimation stops
 * the previous run before it builds a new Animator. Each Animator keeps producing frames only
 * while it is still the owner's mAnimator and has not reached its end. fillAfter keeps the final
 * angle after the run, and getCurrentDegree returns the angle of the latest frame.
 */
package com.lib.widgets.pullToRefresh.v2;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

/**
 * 图片旋转工具类
 * 
 */
public class RotateProgressAnimator {
	private View mView;
	private Animator mAnimator;
	private float mStartDegree;
	private float mEndDegree;
	private float mCurrentDegree;
	private AnimationListener mListener;

	/**
	 * 设置动画监听器
	 * 
	 * @param l
	 */
	public void setAnimationListener(AnimationListener l) {
		mListener = l;
	}

	/**
	 * 启动旋转动画
	 * 
	 * @param view
	 *            要执行动画的视图
	 * @param startDegree
	 *            开始角度
	 * @param endDegree
	 *            结束角度
	 * @param duration
	 *            动画时间，单位毫秒
	 * 
	 */
	public void startAnimation(View view, float startDegree, float endDegree,
			long duration) {
		// Ends any previous run and fires its stop callback, so the old Animator's
		// getTransformation sees it was replaced and returns false.
		stopAnimation(false);
		mView = view;
		mStartDegree = startDegree;
		mEndDegree = endDegree;
		mView.clearAnimation();
		mAnimator = new Animator(startDegree, endDegree);
		mAnimator.setInterpolator(view.getContext(),
				android.R.anim.linear_interpolator);
		mAnimator.setDuration(duration);
		mAnimator.setFillAfter(true);// true,end state;
		if (mListener != null)
			mListener.onAnimationStart(this);
		mView.startAnimation(mAnimator);
	}

	/**
	 * 停止动画
	 * 
	 * @param stopImmediately
	 *            若为true则同时将动画的开始偏移设为动画时长
	 */
	public void stopAnimation(boolean stopImmediately) {
		if (mAnimator != null) {
			// Pushes the start later by one duration; clearing mAnimator below already makes the
			// next frame return false.
			if (stopImmediately)
				mAnimator.setStartOffset(mAnimator.getDuration());
			if (mListener != null)
				mListener.onAnimationStop(this);
			mAnimator = null;
		}
	}

	public float getStartDegree() {
		return mStartDegree;
	}

	public float getEndDegree() {
		return mEndDegree;
	}

	/**
	 * 获取动画当前旋转的角度值
	 * 
	 * @return
	 */
	public float getCurrentDegree() {
		return mCurrentDegree;
	}

	/**
	 * Rotates around the view centre, at half of its own width and height.
	 */
	private class Animator extends RotateAnimation {
		float mDegreeDistance;
		boolean finished = false;

		public Animator(float startDegree, float endDegree) {
			super(startDegree, endDegree, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			// Writes the owner's start and end angles, which applyTransformation reads on every
			// frame.
			mStartDegree = startDegree;
			mEndDegree = endDegree;
			mDegreeDistance = endDegree - startDegree;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			super.applyTransformation(interpolatedTime, t);

			// mCurrentDegree is set on every frame, so progress callbacks carry the angle of the
			// current run.
			if (interpolatedTime > 1.0f)
				mCurrentDegree = mEndDegree;
			else
				mCurrentDegree = interpolatedTime * mDegreeDistance
						+ mStartDegree;
			// Example: from 0 to 180, an interpolatedTime of 0.25 gives 45 degrees, and a time of
			// 1 gives 180 and marks the run finished.
			if (interpolatedTime >= 1.0f)
				finished = true;
			if (mListener != null)
				mListener.onAnimationProgress(RotateProgressAnimator.this,
						mCurrentDegree, interpolatedTime);
		}

		@Override
		public boolean getTransformation(long currentTime, Transformation outTransformation) {
			// 已被替换或停止的动画不再继续
			boolean more = false;
			// Once the run is finished, replaced or stopped, this returns false, so the view ends
			// this animation.
			if (mAnimator == this) {
				more = super.getTransformation(currentTime, outTransformation);
				more = more && !finished;
			}
			return more;
		}
	}

	/**
	 * 动画监听器
	 * 
	 */
	public interface AnimationListener {
		/**
		 * 动画开始时回调
		 * 
		 * @param animation
		 */
		public void onAnimationStart(RotateProgressAnimator animation);

		/**
		 * 动画播放时回调
		 * 
		 * @param animation
		 * @param currentDegree
		 *            当前旋转角度
		 * @param currentPercent
		 *            当前播放进度，取值范围(0~1)
		 */
		public void onAnimationProgress(RotateProgressAnimator animation,
				float currentDegree, float currentPercent);

		/**
		 * 动画停止时回调
		 * 
		 * @param animation
		 */
		public void onAnimationStop(RotateProgressAnimator animation);
	}
}
