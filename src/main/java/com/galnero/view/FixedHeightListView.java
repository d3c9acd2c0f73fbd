/*
 * Lets a list inside a scrolling parent lay out every row instead of one screen's worth, by
 * overriding only the height measure.
 */
package com.galnero.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** ListView inside a ScrollView: measured at full height, so it shows all its rows. */
public class FixedHeightListView extends ListView {

	public FixedHeightListView(Context context) {
		super(context);
	}

	public FixedHeightListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FixedHeightListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge bound makes ListView measure all rows and report their summed
		// height; the bound is shifted right by 2 because a MeasureSpec keeps its mode in the top
		// two bits.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
