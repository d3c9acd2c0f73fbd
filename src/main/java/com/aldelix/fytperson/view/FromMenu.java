/*
 * Composes a menu view with a SlidingView placed over it to carry the center content. setLeftView
 * must run before setCenterView: it sets pix, the menu width in pixels, which becomes the sliding
 * view's starting offset, and it sets the menu reference passed on to that view. The
 * touch-dispatch flag is stored, so a SlidingView created later receives it as well.
 */
package com.aldelix.fytperson.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.aldelix.fytperson.toolkit.SystemToolkit;

/**
 * 
 * 包含SlidingView的复合型控件
 * 
 */
public class FromMenu extends RelativeLayout {
	public SlidingView mSlidingView;
	private View mMenuView;
	private int pix;
	private boolean enableDispitchEvent=false;
	public FromMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FromMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FromMenu(Context context) {
		super(context);
	}

	/**
	 * set the left menu, width is max
	 * 
	 * @param view
	 * @param maxdip
	 */
	public void setLeftView(View view, int maxdip) {
		pix=SystemToolkit.gettextpix(maxdip);
		LayoutParams p = new LayoutParams(pix,
				ViewGroup.LayoutParams.MATCH_PARENT);
		addView(view, p);
		mMenuView = view;
	}
	
	public void enableDispitchTouchEvent(boolean enable)
	{
		enableDispitchEvent=enable;
		if(mSlidingView!=null)
			mSlidingView.enableDispitchTouchEvent(enableDispitchEvent);
	}

	/**
	 * set the center view
	 * 
	 * @param view
	 */
	public void setCenterView(View view) {
		LayoutParams p = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mSlidingView = new SlidingView(getContext());
		mSlidingView.enableDispitchTouchEvent(enableDispitchEvent);
		addView(mSlidingView, p);
		// With standard View scrolling, a negative x draws the content shifted right by pix, which
		// leaves the menu's width uncovered at first.
		mSlidingView.scrollTo(-pix, 0);
		mSlidingView.setView(view);
		mSlidingView.invalidate();
		mSlidingView.setMenuView(mMenuView);
	}

	/**
	 * Throws if setCenterView has not run yet, because mSlidingView is still null.
	 */
	public void showLeftView() {
		mSlidingView.showLeftView();
	}
}
