/*
 * Fills a ConditionZone with three pickers of the Ha family, one per slot, and wires each one to
 * the zone's handler. The pickers are kept in fields so callers can read their state through the
 * getters. Each getter returns null until the matching onCreate method has run.
 */
package com.aldelix.fytperson.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 小区列表的区域条件面板
 */
public class ConditionDistrict_ha extends ConditionZone {
	private PopHa_Left popHa_Left;
	private PopHa_Middle popHa_Middle;
	private PopHa_Right popHa_Right;

	public ConditionDistrict_ha(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ConditionDistrict_ha(Context context) {
		super(context);
	}

	@Override
	protected View onCreateLeftView() {
		popHa_Left = new PopHa_Left();
		popHa_Left.setHandler(handler);

		return popHa_Left.popDist_ha;
	}

	@Override
	protected View onCreateMiddleView() {
		popHa_Middle = new PopHa_Middle();
		popHa_Middle.setHandler(handler);
		return popHa_Middle.popHouseType;
	}

	@Override
	protected View onCreateRightView() {
		popHa_Right = new PopHa_Right();
		popHa_Right.setHandler(handler);
		return popHa_Right.popmorecondition_ha;
	}

	public PopHa_Left getPopHa_Left() {
		return popHa_Left;
	}

	public PopHa_Middle getPopHa_Middle() {
		return popHa_Middle;
	}

	public PopHa_Right getPopHa_Right() {
		return popHa_Right;
	}

	@Override
	protected void showLeftView() {
		popHa_Left.show();
	}

}
