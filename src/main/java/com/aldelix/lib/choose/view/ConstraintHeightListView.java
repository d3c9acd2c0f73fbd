/*
 * Provides a ListView whose height is capped by a maxHeight value read from its styled attributes.
 * The cap is applied in onMeasure by changing the height spec the list is measured with.
 */
package com.aldelix.lib.choose.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import com.aldelix.lib.choose.R;

public class ConstraintHeightListView extends ListView {
	public ConstraintHeightListView(Context context) {
		this(context, null);
	}

	public ConstraintHeightListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ConstraintHeightListView(Context context, AttributeSet attrs,
                                    int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Field initializers run right after super returns, so a maxHeight attribute read here
		// replaces the default of 100.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ConstraintHeightListView, 0, defStyleAttr);
		int n = a.getIndexCount();
		for (int i = 0; i < n; i++) {
			int attr = a.getIndex(i);
			if (attr == R.styleable.ConstraintHeightListView_maxHeight) {
				maxHeight = a.getDimension(attr, -1);
			}
		}
		a.recycle();
	}

	/**
	 * The cap is in pixels, because getDimension converts the attribute to pixels. Any value of -1
	 * or below turns the cap off.
	 */
	private float maxHeight = 100;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int newHeightMeasureSpec = heightMeasureSpec;
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// The cap applies only when it fits inside the offered size. For example, with 800 offered
		// and a cap of 300, the list is measured at most 300; with a cap of 1000 the original spec
		// is kept.
		if (maxHeight <= height && maxHeight > -1) {
			newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
					Float.valueOf(maxHeight).intValue(),
					MeasureSpec.AT_MOST);
		}

		super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
	}
}
