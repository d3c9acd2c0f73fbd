package com.aldelix.fytperson.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * The centre layer of FromMenu: holds the content view and slides it to the right to uncover the
 * menu behind it. Scroll x runs from 0 (menu covered) to minus the menu width (menu open);
 * showLeftView toggles between the two, and a horizontal drag moves it when touch handling is
 * enabled and the ScrollerJudge (if any) allows it.
 */
public class SlidingView extends ViewGroup {

	/** Asked before a drag starts; a page with a map answers false while the map is shown. */
	public interface ScrollerJudge {
		boolean scrollEnable();
	}

	private FrameLayout mContainer;
	private View mMenuView;
	private Scroller mScroller;
	private ScrollerJudge mScrollJudger;
	private boolean enableDispitchEvent = true;
	private int mTouchSlop;
	private float mLastX, mDownX, mDownY;
	private boolean mDragging;

	public SlidingView(Context context) {
		this(context, null);
	}

	public SlidingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mContainer = new FrameLayout(context);
		addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setView(View view) {
		mContainer.removeAllViews();
		mContainer.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenuView(View menuView) {
		mMenuView = menuView;
	}

	public void setScrollJudger(ScrollerJudge judger) {
		mScrollJudger = judger;
	}

	public void enableDispitchTouchEvent(boolean enable) {
		enableDispitchEvent = enable;
	}

	private int getMenuWidth() {
		// Before the menu is laid out its width is 0, so the width in its layout params is used.
		// With no menu the width is 0 and the content never moves.
		return mMenuView == null ? 0 : mMenuView.getWidth() > 0 ? mMenuView.getWidth() : mMenuView.getLayoutParams().width;
	}

	/** Opens the menu when it is covered, otherwise covers it again. */
	public void showLeftView() {
		// Only a scroll x of exactly 0 counts as covered, so any other position, including one
		// left mid-slide, closes the menu.
		int target = getScrollX() == 0 ? -getMenuWidth() : 0;
		smoothScrollTo(target);
	}

	private void smoothScrollTo(int x) {
		int dx = x - getScrollX();
		// The duration is twice the distance in ms, capped at 500. A 200 px slide takes 400 ms; a
		// 300 px slide takes 500 ms.
		mScroller.startScroll(getScrollX(), 0, dx, 0, Math.min(Math.abs(dx) * 2, 500));
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			// Frames keep being requested until the scroller reports the slide finished.
			postInvalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The container gets the parent's own specs so it fills the whole view.
		mContainer.measure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		mContainer.layout(0, 0, r - l, b - t);
	}

	private boolean canDrag() {
		return enableDispitchEvent && (mScrollJudger == null || mScrollJudger.scrollEnable());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = mLastX = ev.getX();
				mDownY = ev.getY();
				mDragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = ev.getX() - mDownX;
				// A drag starts only past the touch slop and when the finger moved more sideways
				// than up or down, so children keep their vertical gestures.
				if (canDrag() && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
					mDragging = true;
					// mLastX restarts here so the first drag step does not jump by the slop
					// distance.
					mLastX = ev.getX();
					return true;
				}
				break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastX = ev.getX();
				return true;
			case MotionEvent.ACTION_MOVE:
				// When no child took the down event, moves skip onInterceptTouchEvent, so the same
				// start test runs here.
				if (!mDragging && !onInterceptTouchEvent(ev)) return true;
				int x = getScrollX() + (int) (mLastX - ev.getX());
				// The scroll is clamped to the range from minus the menu width to 0.
				scrollTo(Math.max(-getMenuWidth(), Math.min(0, x)), 0);
				mLastX = ev.getX();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// With a 300 px menu the threshold is -150: a scroll of -160 opens and -140
				// closes.
				if (mDragging) {
					// settles on the nearer end
					smoothScrollTo(getScrollX() < -getMenuWidth() / 2 ? -getMenuWidth() : 0);
				}
				mDragging = false;
				return true;
		}
		return super.onTouchEvent(ev);
	}
}
