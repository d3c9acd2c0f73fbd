package com.galnero.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** The button of one tab in a FixedTabsView (the root of layout fixedtab). */
public class ViewPagerTabButton extends Button {

	public ViewPagerTabButton(Context context) {
		super(context);
	}

	public ViewPagerTabButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * With these three constructors the button can be inflated from XML, with or without a style.
	 */
	public ViewPagerTabButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
