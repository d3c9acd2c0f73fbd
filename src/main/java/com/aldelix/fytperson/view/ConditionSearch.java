/*
 * Search panel whose left slot holds no picker. A zero-size layout fills the slot, and opening it
 * shows a keyword view found by id higher up the window's view tree. The middle and right slots
 * hold a price picker and a more-conditions picker, both wired to the zone's handler.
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
public class ConditionSearch extends ConditionZone {
	private PopKeyWord popKeyWord;
	private PopPrice price;
	private PopMoreCondition moreCondition;

	public ConditionSearch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ConditionSearch(Context context) {
		super(context);
	}

	@Override
	protected View onCreateLeftView() {
		LinearLayout layout = new LinearLayout(getContext());
		// With zero width and height, the left slot takes no space but still has a non-null view
		// to return.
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
		moreCondition = new PopMoreCondition();
		View vRight = moreCondition.popMoreCondition;
		moreCondition.sethandler(handler);
		return vRight;
	}

	@Override
	protected void showLeftView() {
		// Climbs three parents, casts that ancestor to FrameLayout and looks up the keyword view
		// by id. A different nesting makes the cast throw ClassCastException, and a missing id
		// leaves null before show is called.
		popKeyWord = (PopKeyWord) ((FrameLayout) getParent().getParent()
				.getParent()).findViewById(R.id.popKeyWord_sale);
		popKeyWord.show(true);
	}

	/**
	 * Returns null until showLeftView has run at least once.
	 */
	public PopKeyWord getKeyWord() {
		return popKeyWord;
	}

	public PopPrice getPrice() {
		return price;
	}

	public PopMoreCondition getMoreCondition() {
		return moreCondition;
	}

}
