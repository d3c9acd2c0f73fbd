/*
 * A ViewPager that only passes its two constructors to the base class.
 */
package com.manager.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 广告轮播用的 ViewPager
 */
public class AdViewPager extends ViewPager {

	public AdViewPager(Context context) {
		super(context);
	}

	public AdViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
