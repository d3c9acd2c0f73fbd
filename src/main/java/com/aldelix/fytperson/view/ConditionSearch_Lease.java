/*
 * Rental search panel. Its left slot is an empty zero-size layout, and opening that slot shows the
 * rental keyword view found in an ancestor. The middle slot holds a price picker and the right a
 * rental more-conditions picker, and both receive the zone's handler.
 */
package com.aldelix.fytperson.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.ixrelia.fytpersonal.R;

/**
 * 查询面板，关键字框是空的，
 */
public class ConditionSearch_Lease extends ConditionZone {
	private PopKeyWord popKeyWord;
	private PopPrice price;
	private PopLease_Right popLease_Right;

	public ConditionSearch_Lease(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ConditionSearch_Lease(Context context) {
		super(context);
	}

	@Override
	protected View onCreateLeftView() {
		LinearLayout layout = new LinearLayout(getContext());
		// A layout with zero width and height fills the left slot without taking any space.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
		layout.setLayoutParams(params);
		return layout;
	}

	@Override
	protected View onCreateMiddleView() {
		price = new PopPrice();
		price.setHandler(handler);

		View vMiddle = price.popPrice;
		return vMiddle;
	}

	@Override
	protected View onCreateRightView() {
		popLease_Right = new PopLease_Right();
		View vRight = popLease_Right.popMoreCondition_Lease;
		popLease_Right.sethandler(handler);
		return vRight;
	}

	@Override
	protected void showLeftView() {
		// Climbs three parents to a FrameLayout and looks up the rental keyword view by id. It is
		// looked up again on every open, and a different nesting breaks the cast.
		popKeyWord = (PopKeyWord) ((FrameLayout) getParent().getParent()
				.getParent()).findViewById(R.id.popKeyWord_lease);
		popKeyWord.show(true);
	}

	public PopPrice getPrice() {
		return price;
	}

	public PopLease_Right getPopLease_Right() {
		return popLease_Right;
	}

	/**
	 * Stays null until the left slot has been opened once, because the keyword view is only looked
	 * up in showLeftView.
	 */
	public PopKeyWord getPopKeyWord() {
		return popKeyWord;
	}

}
