/*
 * Header view for pull-to-refresh that wraps a subclass-built content view and moves it through
 * four states. Construction asks the subclass for its content, centres it, moves the content's
 * background and padding onto this layout and shows the pull-down prompt. Callers then switch
 * states with showPulling, showProgress and resetStatus; each switch updates the prompt text and
 * calls the matching subclass hook. On entering the release state, a RotateProgressAnimator turns
 * the pull image towards 180 degrees unless the subclass plays its own animation, and its listener
 * keeps the last angle reached so the next turn starts from there.
 */
package com.lib.widgets.pullToRefresh.v2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 刷新时顶部的视图抽象类，建议实现类实现接口完善功能
 * 
 */
@SuppressLint("NewApi")
public abstract class AbsPullRefreshHeaderView extends RelativeLayout {
	/**
	 * 未显示任何拉动提示
	 */
	public final static byte STATUS_NOTHING = 0;
	/**
	 * Set only by showProgress.
	 */
	public final static byte STATUS_SHOW_PROGRESS = 1;
	/**
	 * 头部正在被向下拉
	 */
	public final static byte STATUS_PULLING_DOWN = 2;
	/**
	 * 头部已经被拉到最大范围，且尚未释放
	 */
	public final static byte STATUS_PULLING_RELEASE = 3;

	/**
	 * @param context
	 *            上下文句柄
	 */
	public AbsPullRefreshHeaderView(Context context) {
		super(context);
		init(context);
	}

	public AbsPullRefreshHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AbsPullRefreshHeaderView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private View mContentView;
	private String mTextPullingDown;
	private String mTextRelease;
	/**
	 * Keeps mCurrentDegree in step with each frame of this header's animator, and passes animator
	 * stops on to the subclass hook.
	 */
	private RotateProgressAnimator.AnimationListener mAnimListener = new RotateProgressAnimator.AnimationListener() {

		@Override
		public void onAnimationStop(RotateProgressAnimator animation) {
			onStopPullingAnimation();

		}

		@Override
		public void onAnimationStart(RotateProgressAnimator animation) {

		}

		@Override
		public void onAnimationProgress(RotateProgressAnimator animation,
				float currentDegree, float currentPercent) {
			if (animation == mAnimator) {
				mCurrentDegree = currentDegree;
			}
		}
	};
	/**
	 * Last angle of the pull image in degrees; the next default rotation starts from it, and
	 * resetStatus sets it back to 0.
	 */
	private float mCurrentDegree;
	private RotateProgressAnimator mAnimator;
	/**
	 * 当前状态，默认为{@linkplain #STATUS_NOTHING}
	 */
	private byte mStatus;

	/**
	 * 获取当前状态{@linkplain #STATUS_NOTHING}、{@linkplain #STATUS_SHOW_PROGRESS}、
	 * {@linkplain #STATUS_PULLING_DOWN}、{@linkplain #STATUS_PULLING_RELEASE}
	 * 
	 * @return
	 */
	public byte getStatus() {
		return mStatus;
	}

	/**
	 * 获取实际包含的视图
	 * 
	 * @return
	 */
	public View getContentView() {
		return mContentView;
	}

	/**
	 * 创建包装实际内容的视图，建议包含一个进度条
	 * 
	 * @param ctx
	 *            上下文句柄
	 * @return
	 */
	protected abstract View onCreateInflatedView(Context ctx);

	/**
	 * 获取进度条视图
	 * 
	 * @return
	 */
	public abstract View getProgressView();

	/**
	 * 获取拉动时播放动画视图
	 * 
	 * @return
	 */
	public abstract View getPullImageView();

	/**
	 * 获取文本显示视图
	 * 
	 * @return
	 */
	public abstract TextView getTextView();

	/**
	 * 设置文本颜色
	 * 
	 * @param color
	 *            文本颜色值
	 */
	public abstract void setTextColor(int color);

	/**
	 * 设置文本大小
	 * 
	 * @param fontSize
	 *            文本大小
	 * @param units
	 *            文本大小单位如：{@linkplain android.util.TypedValue#COMPLEX_UNIT_PX}、
	 *            {@linkplain android.util.TypedValue#COMPLEX_UNIT_PT}等
	 */
	public abstract void setTextSize(float fontSize, int units);

	/**
	 * 设置文本内容
	 * 
	 * @param text
	 *            文本内容
	 */
	public abstract void setText(CharSequence text);

	/**
	 * Runs from every constructor, so onCreateInflatedView and setText are called before any
	 * subclass constructor body runs; subclass hooks must work with only what onCreateInflatedView
	 * has set up.
	 */
	private void init(Context context) {
		mContentView = onCreateInflatedView(context);
		// Layout params the subclass may have given the content view; they are copied below so its
		// size and margins survive being added here.
		ViewGroup.LayoutParams rlp = mContentView.getLayoutParams();

		mAnimator = new RotateProgressAnimator();
		mAnimator.setAnimationListener(mAnimListener);
		mCurrentDegree = 0;

		RelativeLayout.LayoutParams alp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		// With no params, the content fills the width and wraps its height.
		if (rlp != null) {
			alp.width = rlp.width;
			alp.height = rlp.height;
			if (rlp instanceof MarginLayoutParams) {
				MarginLayoutParams mlp = (MarginLayoutParams) rlp;
				alp.topMargin = mlp.topMargin;
				alp.leftMargin = mlp.leftMargin;
				alp.rightMargin = mlp.rightMargin;
				alp.bottomMargin = mlp.bottomMargin;
				alp.width = mlp.width;
			}
		}
		alp.addRule(RelativeLayout.CENTER_IN_PARENT);

		addView(mContentView, alp);

		// 将内容视图的背景和内边距转移到本视图上
		Drawable content = mContentView.getBackground();
		// An existing content background moves to this view; otherwise this view gets a
		// transparent one. The content itself is made transparent in both cases, so the background
		// is drawn only once.
		if (content != null)
			setBackgroundDrawable(content);
		else
			setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
		mContentView.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
		// The content padding becomes this view's padding, and onLayout uses it to inset the
		// content; if the content kept it as well, the inset would be applied twice.
		int pt = mContentView.getPaddingTop();
		int pb = mContentView.getPaddingBottom();
		int pl = mContentView.getPaddingLeft();
		int pr = mContentView.getPaddingRight();
		mContentView.setPadding(0, 0, 0, 0);
		setPadding(pl, pt, pr, pb);
		mStatus = STATUS_NOTHING;
		mTextPullingDown = "下拉以刷新";
		mTextRelease = "释放以刷新";
		// Calls the subclass setText, which relies on the text view that onCreateInflatedView has
		// already created.
		setText(mTextPullingDown);
	}

	/**
	 * 立即将状态重置为{@linkplain #STATUS_NOTHING}
	 * 
	 */
	public void resetStatus() {
		// Stopping first means no further rotation frame can write an angle after mCurrentDegree
		// is set to 0.
		stopPullingAnimation();
		mCurrentDegree = 0;
		mStatus = STATUS_NOTHING;
		setText(mTextPullingDown);
		onReseted();
	}

	/**
	 * 将状态重置时回调
	 */
	protected abstract void onReseted();

	/**
	 * 使状态切换到{@linkplain #STATUS_SHOW_PROGRESS},并显示进度条
	 */
	public void showProgress() {
		{
			// The stop hook fires before onShowProgress, and mStatus changes only after the
			// subclass has switched its views.
			stopPullingAnimation();
			onShowProgress();
			mStatus = STATUS_SHOW_PROGRESS;
		}
	}

	/**
	 * 显示状态时回调
	 */
	protected abstract void onShowProgress();

	/**
	 * 设置拉动中状态
	 * 
	 * @param pullRelease
	 *            若为true表示释放以刷新，否则表示下拉以刷新
	 */
	public void showPulling(boolean pullRelease) {
		// Calling this again with the same flag changes nothing.
		byte status = pullRelease ? STATUS_PULLING_RELEASE : STATUS_PULLING_DOWN;
		if (status != mStatus) {
			{
				if (pullRelease) {
					setText(mTextRelease);
					// A subclass that returns true has played its own animation, and the default
					// rotation is skipped.
					if (!onStartPullingAnimation()) {
						View iv = getPullImageView();
						// Turns from the last recorded angle to 180 over 500 ms; for example, a
						// rotation stopped at 90 resumes from 90. The int cast means 179.6 still
						// differs from 180 and animates, while 180.4 counts as 180 and is skipped.
						if (iv != null && (int) mCurrentDegree != 180)
							mAnimator.startAnimation(iv, mCurrentDegree, 180,
									500);
					}
				} else {
					// Returning to pull-down swaps only the text; no rotation back towards 0 is
					// started.
					setText(mTextPullingDown);
				}
				mStatus = status;
				onShowPulling(mStatus);
			}
		}
	}

	/**
	 * 显示拉动相关状态时回调
	 * 
	 * @param status
	 *            {@linkplain #STATUS_PULLING_DOWN}
	 *            或者{@linkplain #STATUS_PULLING_RELEASE}
	 */
	protected abstract void onShowPulling(byte status);

	/**
	 * 播放拉动过程中的动画
	 * 
	 * @return 若返回false则使用默认的旋转动画
	 */
	protected abstract boolean onStartPullingAnimation();

	/**
	 * 停止当前拉动动画
	 * 
	 */
	public void stopPullingAnimation() {
		// The true argument delays the running animation's start by its duration; the listener's
		// stop callback fires only if an animation was active.
		mAnimator.stopAnimation(true);
		{
			View iv = getPullImageView();
			if (iv != null)
				iv.clearAnimation();
		}
		// Subclasses get this call every time, whether or not an animation was running.
		onStopPullingAnimation();
	}

	/**
	 * 当停止拉动动画时由于满足取消动画条件{@linkplain RotateProgressAnimator#stopAnimation(boolean)}
	 * 时回调
	 */
	protected abstract void onStopPullingAnimation();

	/**
	 * 设置下拉过程提示文本
	 * 
	 * @param text
	 */
	public void setPullingText(String text) {
		// The new text shows at once only in the pull-down state; otherwise it is used on the next
		// switch to that state or on a reset.
		mTextPullingDown = text;
		if (mStatus == STATUS_PULLING_DOWN)
			setText(mTextPullingDown);
	}

	/**
	 * 设置释放提示文本
	 * 
	 * @param text
	 */
	public void setReleaseText(String text) {
		mTextRelease = text;
		// Same rule as setPullingText, but for the release state.
		if (mStatus == STATUS_PULLING_RELEASE)
			setText(mTextRelease);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		int pt = getPaddingTop();
		int pb = getPaddingBottom();
		int pl = getPaddingLeft();
		int pr = getPaddingRight();
		if (mContentView != null) {
			// Replaces the centred RelativeLayout placement so the content fills this view minus
			// its padding. For example, a width of 480 with 16 px left and right padding gives the
			// content 16 to 464.
			mContentView.layout(pl, pt, r - l - pr, b - t - pb);
		}
	}
}
