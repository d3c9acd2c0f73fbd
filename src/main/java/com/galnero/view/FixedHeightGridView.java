/*
 * Grid view that measures to its full content height instead of scrolling, by replacing the height
 * spec with a large AT_MOST size.
 */
package com.galnero.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class FixedHeightGridView extends GridView {

	public FixedHeightGridView(Context context) {
		super(context);
	}

	public FixedHeightGridView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public FixedHeightGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 按最大可用高度测量，显示全部行
		int heightSpec=View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, View.MeasureSpec.AT_MOST);
		// The size is shifted right by two because MeasureSpec stores the mode in the top two
		// bits.
		super.onMeasure(widthMeasureSpec, heightSpec);
	}


}
