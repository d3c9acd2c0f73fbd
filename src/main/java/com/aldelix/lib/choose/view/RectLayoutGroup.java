/*
 * Builds a vertical list of RectLayout rows from a RectInfo list, optionally followed by a bottom
 * bar holding either low and high input fields or custom-choice links, and reports choices through
 * a RangeListener. setRectDataFull does the building, and the setData and setRectData forms fill
 * in defaults and route to it. When a row is picked, onRectSelected rebuilds every row, copies
 * that row's bounds into the input fields and forwards the index; the row then highlights itself.
 * An older listener interface is adapted onto RangeListener, with the binding flag muting calls
 * raised while setData preselects a row.
 */
package com.aldelix.lib.choose.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldelix.lib.choose.R;
import com.ixlezo.entity.RectInfo;
import com.ixlezo.util.Constants;
import com.ixlezo.util.Util;
import com.lib.helper.ToastUtils;

import java.util.ArrayList;

/**
 * 价格范围选择Group 使用说明：
 * 
 * 设置监听器 setRectLayoutListenner(RangeListener listener)
 */

public class RectLayoutGroup extends LinearLayout implements RectLayout.RectSelectListener {
	private EditText lowEdit;
	private EditText highEdit;
	private TextView unitView;
	private TextView submitView;
	private TextView customView;
	private LinearLayout bottomLayout;
	private ArrayList<RectLayout> rectLayouts;
	private Context context;
	private RangeListener listener;
	private ArrayList<RectInfo> rectInfos;

	public interface RangeListener {
		public void onRangeSelected(int index, Constants.RectType rectType,
				double min, double max);
	}

	public RectLayoutGroup(Context context) {
		super(context);
		init(context);
	}

	public RectLayoutGroup(Context context, AttributeSet paramAttributeSet) {
		super(context, paramAttributeSet);
		init(context);
	}

	/**
	 * Full-width value shared by every row; an empty list, or one with no positive count, gives 0.
	 */
	private double maxCount(ArrayList<RectInfo> rectInfos) {
		double max = 0;
		for (int i = 0; i < rectInfos.size(); i++) {
			max = Math.max(max, rectInfos.get(i).getCount());
		}
		return max;
	}

	private void init(Context context) {
		this.context = context;
		this.setOrientation(VERTICAL);
		rectLayouts = new ArrayList<RectLayout>();
	}

	/**
	 * Runs for a tap or a preselection. The input fields exist only after an input bar was built,
	 * hence the null checks; a zero bound leaves its field empty, and a row titled with 以上 has its
	 * high field cleared after being set. Min and max of -1 mark a listed row rather than a typed
	 * range.
	 */
	@Override
	public void onRectSelected(int index, Constants.RectType flag) {
		// 重新构建各条目，恢复未选中样式
		for (int i = 0; i < rectLayouts.size(); i++) {
			rectLayouts.get(i).initView(context);
		}

		if (lowEdit != null) {
			if (rectInfos.get(index).getStart() != 0) {
				lowEdit.setText(Util.formatPriceString(""
						+ rectInfos.get(index).getStart()));
			} else {
				lowEdit.setText("");
			}
		}
		if (highEdit != null) {
			if (rectInfos.get(index).getEnd() != 0) {
				highEdit.setText(Util.formatPriceString(""
						+ rectInfos.get(index).getEnd()));
				String title = rectInfos.get(index).getTitle();
				if (title != null && title.contains("以上")) {
					highEdit.setText("");
				}
			} else {
				highEdit.setText("");
			}
		}
		listener.onRangeSelected(index, flag, -1, -1);
	}

	public void setRectData(ArrayList<RectInfo> rectInfos, double baseValue,
			Constants.RectType rectType, Constants.RectBottom showBottom,
			int flag, boolean isCostumTitleMonth) {
		setRectDataWithFlag(rectInfos, baseValue, rectType, showBottom, flag,
				isCostumTitleMonth, false);
	}

	/** The older screens' names of setRectData; without isSale the list is a sale list. */
	public void setData(ArrayList<RectInfo> rectInfos, double baseValue, Constants.RectType rectType,
			Constants.RectBottom showBottom, int flag, boolean isSale) {
		setRectData(rectInfos, baseValue, rectType, showBottom, flag, isSale);
	}

	public void setData(ArrayList<RectInfo> rectInfos, double baseValue, Constants.RectType rectType,
			Constants.RectBottom showBottom, int flag) {
		// Defaults the unit choice to true, which shows 万元 for total prices.
		setRectData(rectInfos, baseValue, rectType, showBottom, flag, true);
	}

	public void setRectDataWithFlag(ArrayList<RectInfo> rectInfos,
			double baseValue, Constants.RectType rectType,
			Constants.RectBottom showBottom, int flag, boolean isCostumTitleMonth, boolean flag2) {
		setRectDataFull(rectInfos, baseValue, rectType, showBottom, flag,
				isCostumTitleMonth, flag2, "", "");
	}

	/**
	 * A null list leaves the current views as they are. flag is the row to preselect or -1; sMin
	 * and sMax prefill the inputs when neither blank nor zero.
	 */
	public void setRectDataFull(ArrayList<RectInfo> rectInfos,
			double baseValue, Constants.RectType rectType,
			Constants.RectBottom showBottom, int flag, boolean isCostumTitleMonth, boolean flag2, String sMin, String sMax) {
		if(rectInfos==null)return;
		this.removeAllViews();
		this.rectInfos = rectInfos;
		double maxValue = maxCount(rectInfos);
		// Old rows were removed above; clearing the list too keeps onRectSelected from rebuilding
		// rows no longer shown.
		rectLayouts.clear();
		for (int i = 0; i < rectInfos.size(); i++) {
			RectLayout layout = new RectLayout(this.context, rectInfos.get(i), baseValue,
					maxValue, i, rectType, isCostumTitleMonth);
			layout.setRectLayoutListenner(this);
			rectLayouts.add(layout);
			addView(layout, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		// The child count check skips the bottom bar when the list is empty.
		if (showBottom == Constants.RectBottom.input
				&& this.getChildCount() > 0) {
			bottomLayout = (LinearLayout) LayoutInflater.from(context).inflate(
					R.layout.rect_tiaojian_bottom, null);
			bottomLayout.findViewById(R.id.ll_input).setVisibility(VISIBLE);
			bottomLayout.findViewById(R.id.tv_custom).setVisibility(GONE);

			lowEdit = (EditText) bottomLayout.findViewById(R.id.et_low);
			highEdit = (EditText) bottomLayout.findViewById(R.id.et_high);
			unitView = (TextView) bottomLayout.findViewById(R.id.tv_unit);
			submitView = (TextView) bottomLayout.findViewById(R.id.tv_submit);
			highEdit.clearFocus();
			lowEdit.clearFocus();

			if (rectType == Constants.RectType.totalprice) {
				if (isCostumTitleMonth) {
					unitView.setText("万元");
				} else {
					unitView.setText("元/月");
				}
			} else if (rectType == Constants.RectType.area) {
				unitView.setText("㎡");
			}
			// 填入已选条件
			if (Util.isNotBlankOrZero(sMin)) {
				lowEdit.setText(Util.formatPriceString(sMin));
			}
			if (Util.isNotBlankOrZero(sMax)) {
				highEdit.setText(Util.formatPriceString(sMax));
			}

			submitView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					double targetPrice = 0;
					try {
						if (Util.isNotBlankOrZero(lowEdit.getText().toString()))
							targetPrice = Double.parseDouble(lowEdit.getText()
									.toString());
						else {
							targetPrice = 0;
						}
					} catch (Exception e) {
						e.printStackTrace();
						ToastUtils.showToastText("请输入正确的数值");
						return;
					}
					// An empty or zero entry leaves 0 and fails here along with negatives;
					// unparsable text was already rejected by the catch. An entry of 100 reports
					// index -1 with 80 to 120.
					if (targetPrice <= 0) {
						ToastUtils.showToastText("请输入正确的数值");
						return;
					}
					// 以输入值上下浮动20%作为范围
					listener.onRangeSelected(-1, rectType, targetPrice * 0.8,
							targetPrice * 1.2);
				}
			});
			addView(bottomLayout);
		} else if (showBottom == Constants.RectBottom.custom
				&& this.getChildCount() > 0) {
			bottomLayout = (LinearLayout) LayoutInflater.from(context).inflate(
					R.layout.rect_tiaojian_bottom, null);
			bottomLayout.findViewById(R.id.ll_input).setVisibility(GONE);
			customView = (TextView) bottomLayout.findViewById(R.id.tv_custom);
			customView.setVisibility(VISIBLE);
			customView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Index -1 marks the custom link; for location lists -2 and -3 mark the two
					// extra links, so listeners tell them apart by index.
					listener.onRangeSelected(-1, rectType, -1, -1);
				}
			});

			if (rectType == Constants.RectType.location) {
				TextView customView = (TextView) bottomLayout
						.findViewById(R.id.tv_custom_nearby);
				customView.setVisibility(VISIBLE);
				customView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onRangeSelected(-2, rectType, -1, -1);
					}
				});

				customView = (TextView) bottomLayout
						.findViewById(R.id.tv_custom_ha);
				customView.setVisibility(VISIBLE);
				customView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onRangeSelected(-3, rectType, -1, -1);
					}
				});
				// 默认
				setCustom_dist("行政区");
			}
			addView(bottomLayout);
		}

		// flag=-1 说明不需要选中第几个条件
		if (flag == -1)
			return;

		// Rows are added before any bottom bar, so a flag below the row count reaches a
		// RectLayout, and setSelected runs the same path as a tap.
		if (flag < this.getChildCount()) {
			RectLayout rectLayout = (RectLayout) this.getChildAt(flag);
			rectLayout.setSelected();
		}
	}

	/**
	 * With no custom bar built yet, it inflates one only to hold customView; this method does not
	 * add it to the group.
	 */
	public void setCustom_dist(String text) {
		if (customView == null) {
			bottomLayout = (LinearLayout) LayoutInflater.from(context).inflate(
					R.layout.rect_tiaojian_bottom, null);
			customView = (TextView) bottomLayout.findViewById(R.id.tv_custom);
		}
		customView.setText(text);
	}

	public void setRectLayoutListenner(RangeListener listener) {
		this.listener = listener;
	}

	/** Listener of the older filter screens: the picked row, or -1 with the typed low and high. */
	public interface onRectLayoutGroupClickListenner {
		void onRectLayoutGroupClick(int position,
				com.aldelix.fytperson.util.Constants.RectType rectType, String low, String high);
	}

	/**
	 * clickType holds the older RectType so it can be echoed back, since the RangeListener only
	 * sees the converted type.
	 */
	private onRectLayoutGroupClickListenner clickListener;
	private com.aldelix.fytperson.util.Constants.RectType clickType;
	/**
	 * True only while setData builds the rows.
	 */
	private boolean binding;

	/** Taps on a row reach clickListener; a preselection made by setData does not. */
	public void setRectLayoutListenner(onRectLayoutGroupClickListenner listener) {
		this.clickListener = listener;
		this.listener = new RangeListener() {
			@Override
			public void onRangeSelected(int index, Constants.RectType rectType, double min, double max) {
				// Min and max are dropped; the older listener gets the row index and empty low and
				// high strings.
				if (!binding)
					clickListener.onRectLayoutGroupClick(index, clickType, "", "");
			}
		};
	}

	public void setData(ArrayList<RectInfo> rectInfos, double baseValue,
			com.aldelix.fytperson.util.Constants.RectType rectType, boolean showBottom, int flag) {
		setData(rectInfos, baseValue, rectType, showBottom, flag, true);
	}

	/** isSale false shows rents (元/月) instead of sale prices (万元). */
	public void setData(ArrayList<RectInfo> rectInfos, double baseValue,
			com.aldelix.fytperson.util.Constants.RectType rectType, boolean showBottom, int flag,
			boolean isSale) {
		clickType = rectType;
		// Set before setRectDataFull and cleared after it, because a preselection calls the
		// listener synchronously inside that call.
		binding = true;
		// A true showBottom becomes an input bar, false no bar.
		setRectDataFull(rectInfos, baseValue, TextViewLayoutGroup.rectType(rectType),
				showBottom ? Constants.RectBottom.input : Constants.RectBottom.nobottom, flag,
				isSale, false, "", "");
		binding = false;
		// Replaces the submit handler set by setRectDataFull: the older listener gets -1 with the
		// trimmed low and high text, without the numeric check or the range.
		if (showBottom && submitView != null) {
			submitView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					clickListener.onRectLayoutGroupClick(-1, clickType,
							lowEdit.getText().toString().trim(), highEdit.getText().toString().trim());
				}
			});
		}
	}
}
