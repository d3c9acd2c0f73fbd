/*
 * Draws one selectable row of a range list: a title, an optional count and average-price line, and
 * a background bar whose width scales the row's count against the largest count in the list.
 * initView builds the row by inflating a fresh layout, styling it as unselected and swapping it in
 * as the only child. A tap or setSelected first tells the listener, whose rebuild calls initView
 * again, and then paints the current copy as selected, so the listener must be set before either
 * is used.
 */
package com.aldelix.lib.choose.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldelix.lib.choose.R;
import com.ixlezo.entity.RectInfo;
import com.ixlezo.util.Constants;
import com.ixlezo.util.Util;

public class RectLayout extends RelativeLayout implements View.OnClickListener {
	public interface RectSelectListener {
		public void onRectSelected(int index, Constants.RectType type);
	}

	/**
	 * Position of this row in its list, passed back to the listener so the group can find the
	 * row's data.
	 */
	private int index;
	private RectInfo rectInfo;
	private Constants.RectType rectType;
	private View itemView;
	private View bottomView;
	private RelativeLayout itemLayout;
	private TextView titleView;
	private TextView countView;
	private TextView unitPriceView;
	private TextView bgView;
	/**
	 * Bar width in pixels at the largest count; maxValue is that largest count.
	 */
	private double baseValue;
	private double maxValue;
	private RectSelectListener listener;
	/**
	 * Picks the price unit: true shows 元/m², false shows 元/月/㎡.
	 */
	private boolean perArea;

	public RectLayout(Context context, RectInfo rectInfo, double baseValue,
			double maxValue, int index, Constants.RectType type,
			boolean perArea) {
		super(context);
		this.rectType = type;
		this.rectInfo = rectInfo;
		this.baseValue = baseValue;
		this.maxValue = maxValue;
		this.index = index;
		this.perArea = perArea;
		initView(context);
	}

	/**
	 * 被选中，增加样式
	 */
	public void setSelected() {
		listener.onRectSelected(index, this.rectType);
		bgView.setBackgroundColor(0x00000000);
		titleView.setTextColor(this.getResources().getColor(R.color.white));
		unitPriceView.setTextColor(this.getResources().getColor(R.color.white));
		countView.setTextColor(this.getResources().getColor(R.color.white));
		itemView.setBackgroundColor(this.getResources().getColor(
				R.color.red_bg));
	}

	/**
	 * Called again on every selection by the group. Each call replaces the row with a freshly
	 * inflated one in the unselected style.
	 */
	public void initView(Context context) {
		// Inflated without a parent, so the cast needs the layout's root to be a RelativeLayout;
		// replacing itemView and the text fields here means later styling reaches only this new
		// copy.
		itemView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.rect_tiaojian,
				null);
		itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item);
		bottomView = itemView.findViewById(R.id.ll_item_bottom);

		itemLayout.setOnClickListener(this);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.setMargins(Util.dpToPxContext(context, 10),
				Util.dpToPxContext(context, 10),
				Util.dpToPxContext(context, 10), 0);
		itemLayout.setLayoutParams(params);

		titleView = (TextView) itemView.findViewById(R.id.tv_item);
		countView = (TextView) itemView.findViewById(R.id.tv_item_count);
		unitPriceView = (TextView) itemView.findViewById(R.id.tv_item_unitprice);
		bgView = (TextView) itemView.findViewById(R.id.tv_item_bg);
		titleView.setTextColor(this.getResources().getColor(
				R.color.default_text));
		countView.setTextColor(this.getResources().getColor(R.color.gray));
		unitPriceView.setTextColor(this.getResources().getColor(
				R.color.gray));
		// A zero count hides the bottom line, so only the title shows.
		if (rectInfo.getCount() == 0) {
			titleView.setText("" + rectInfo.getTitle());
			bottomView.setVisibility(View.GONE);
		} else {
			bottomView.setVisibility(View.VISIBLE);
			titleView.setText(rectInfo.getTitle());
			countView.setText(Util.formatWanYi(rectInfo.getCount())
					+ "套");
			if (perArea) {
				unitPriceView.setText(Util.formatWan(rectInfo.getAvgprice())
						+ "元/m²");
			} else {
				unitPriceView.setText(Util.formatWan(rectInfo.getAvgprice())
						+ "元/月/㎡");
			}
		}
		// Scales linearly: count 50, baseValue 300 and maxValue 200 give 50 * 300 / 200 = 75 px.
		// When every count is 0, maxValue is 0, 0/0 is NaN and the int cast gives 0.
		bgView.getLayoutParams().width = (int) (rectInfo.getCount()
				* baseValue / maxValue);
		// Clearing first keeps exactly one inflated row inside this view after each rebuild.
		removeAllViews();
		addView(itemView);
	}

	@Override
	public void onClick(View v) {
		// The group is told first, as in setSelected: its rebuild resets every row, and the
		// highlight applied below then marks this row's new copy.
		listener.onRectSelected(index, this.rectType);
		bgView.setBackgroundColor(0x00000000);
		titleView.setTextColor(this.getResources().getColor(R.color.white));
		unitPriceView.setTextColor(this.getResources().getColor(R.color.white));
		countView.setTextColor(this.getResources().getColor(R.color.white));
		itemView.setBackgroundColor(this.getResources().getColor(
				R.color.red_bg));
	}

	public void setRectLayoutListenner(RectSelectListener rectSelectListener) {
		this.listener = rectSelectListener;
	}
}
