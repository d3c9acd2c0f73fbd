package com.aldelix.fytperson.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The location panel of the older filter screens (act_tiaojian, act_tiaojian_ha): its children
 * run left to right and wrap to a new line when one does not fit, as in cn.lankton's FlowLayout.
 */
public class FlowLayout extends cn.lankton.flowlayout.FlowLayout {
	/**
	 * Both constructors only pass through to the library class.
	 */
	public FlowLayout(Context context) {
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
