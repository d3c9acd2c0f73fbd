/*
 * Popup window with a translucent backdrop that fills the screen by default and animates in from
 * the top or the bottom. The animation is chosen only by show, which sets it through the
 * superclass, while the public setAnimationStyle is ignored.
 */
package com.lib.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fytlib.R;

public class AnimationPopupWindow extends PopupWindow {

	public AnimationPopupWindow(Context context) {
		super(context);
	}

	public AnimationPopupWindow(Context context, int contentViewId) {
		this(context, contentViewId, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public AnimationPopupWindow(Context context, int contentViewId, int w,
			int h) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the layout's root parameters are dropped and the popup size
		// comes from w and h alone.
		View contentView = inflater.inflate(contentViewId, null);
		init(context, contentView, w, h);
	}

	public AnimationPopupWindow(Context context, View contentView) {
		super(context);
		init(context, contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public AnimationPopupWindow(Context context, View contentView, int w, int h) {
		super(context);
		init(context, contentView, w, h);
	}

	private void init(Context context, View contentView, int w, int h) {
		ColorDrawable drawable = new ColorDrawable(0x66000000);
		setBackgroundDrawable(drawable);
		setContentView(contentView);
		setWidth(w);
		setHeight(h);
		// Focusable so the popup receives key input, such as the back key, while it is shown.
		setFocusable(true);
	}

	/**
	 * Left empty so callers cannot replace the animation that show picks.
	 */
	@Override
	public void setAnimationStyle(int animationStyle) {
	}

	public void show(View view, boolean openFromUp) {
		if (openFromUp) {
			super.setAnimationStyle(R.style.style_popupwindow_up);
			showAtLocation(view, Gravity.TOP, 0, 0);
			update();
		} else {
			super.setAnimationStyle(R.style.style_popupwindow_down);
			showAtLocation(view, Gravity.BOTTOM, 0, 0);
			update();
		}

	}

	public void show(Activity parent, boolean openFromUp) {
		// The decor view only supplies the window to attach to; placement comes from the gravity.
		show(parent.getWindow().getDecorView(), openFromUp);
	}
}
