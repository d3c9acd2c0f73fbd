/*
 * Search panel for the Ha family. The left slot is an empty zero-size layout, and opening it shows
 * the keyword view with the Ha id, found three parents up. The middle and right slots hold Ha
 * pickers, each given the zone's handler when it is created.
 */
package com.aldelix.fytperson.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.ixrelia.fytpersonal.R;

public class ConditionSearch_Ha extends ConditionZone {
	private PopKeyWord popKeyWord;
	private PopHa_Middle popHa_Middle;
	private PopHa_Right pophaHa_Right;

	public ConditionSearch_Ha(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ConditionSearch_Ha(Context context) {
		super(context);
	}

	@Override
	protected View onCreateLeftView() {
		LinearLayout layout = new LinearLayout(getContext());
		// Zero size keeps the left slot invisible in the layout while still returning a view.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
		layout.setLayoutParams(params);
		return layout;
	}

	@Override
	protected View onCreateMiddleView() {
		popHa_Middle = new PopHa_Middle();
		popHa_Middle.setHandler(handler);
		return popHa_Middle.popHouseType;
	}

	@Override
	protected View onCreateRightView() {
		pophaHa_Right = new PopHa_Right();
		pophaHa_Right.setHandler(handler);
		return pophaHa_Right.popmorecondition_ha;
	}

	@Override
	protected void showLeftView() {
		// Depends on a FrameLayout exactly three parents up that contains the Ha keyword view.
		// Otherwise the cast or the show call throws.
		popKeyWord = (PopKeyWord) ((FrameLayout) getParent().getParent()
				.getParent()).findViewById(R.id.popKeyWord_ha);
		popKeyWord.show(true);
	}

	/**
	 * These getters return null until the matching onCreate method has run.
	 */
	public PopHa_Middle getPopHa_Middle() {
		return popHa_Middle;
	}

	public PopHa_Right getPophaHa_Right() {
		return pophaHa_Right;
	}

}
