/*
 * Drives a grid of selectable condition items in either single-choice mode (one index, or none) or
 * multi-choice mode (a set of positions). notifyIndexClick toggles the selection for a tapped
 * position and refreshes the grid. getView then highlights selected cells using the state for the
 * current mode. resetCondition clears both kinds of state, and notifyByMultiSelect swaps in a
 * caller-supplied selection map. The item list and the selection map are both shared by reference
 * with callers, so outside edits show up on the next refresh.
 */
package com.aldelix.lib.choose.adapter;

import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.entity.SubConditionItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubConditionGridAdapter extends BaseAdapter {

	/**
	 * Means "nothing selected"; getSelectedCondition treats any negative index as no selection.
	 */
	private final static int DEFAULT_INDEX = -1;
	/**
	 * Each constructor replaces this with the caller's list itself, so later changes to that list
	 * appear after notifyDataSetChanged.
	 */
	private List<SubConditionItem> subConditions = new ArrayList<SubConditionItem>();
	private int selectIndex = DEFAULT_INDEX;
	private boolean multichoice = false;
	/**
	 * Keys are grid positions, and values are the item's getValue() taken when it was clicked.
	 * getView reads this map only in multi-choice mode.
	 */
	private Map<Integer,String> mSelectMap = new HashMap<>();

	public SubConditionGridAdapter(List<SubConditionItem> datas) {
		subConditions = datas;
	}

	public SubConditionGridAdapter(List<SubConditionItem> datas, boolean multichoice) {
		subConditions = datas;
		this.multichoice = multichoice;
		mSelectMap.clear();
	}

	/**
	 * Returns null when nothing is selected. In multi-choice mode notifyIndexClick never changes
	 * selectIndex, so this stays null there unless set otherwise.
	 */
	public SubConditionItem getSelectedCondition() {
		return selectIndex >= 0 ? subConditions.get(selectIndex) : null;
	}

	/**
	 * Returns the live map, so any edits the caller makes change which cells getView highlights.
	 */
	public Map<Integer,String> getMultiSelected(){
		return mSelectMap;
	}

	public void resetCondition() {
		selectIndex = DEFAULT_INDEX;
		mSelectMap.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return subConditions.size();
	}

	@Override
	public Object getItem(int position) {
		return subConditions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Views are recycled through the ViewHolder tag. Every branch sets both text colour and
	 * background, so a reused cell never keeps the previous item's highlight.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final SubConditionItem subCondition = subConditions.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_condition, null);
			holder.tx_condition = (TextView) convertView.findViewById(R.id.tx_top_prop);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tx_condition.setText(subCondition.getDisplayText());
		if (multichoice) {
			if (mSelectMap.containsKey(position)) {
				holder.tx_condition.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.red_bg));
				holder.tx_condition.setBackgroundResource(R.drawable.shape_sub_condition_item_slected);
			} else {
				holder.tx_condition.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.darkgray));
				holder.tx_condition.setBackgroundResource(R.drawable.shape_sub_condition_text);
			}
		} else {
			if (selectIndex >= 0 && position == selectIndex) {
				holder.tx_condition.setBackgroundResource(R.drawable.shape_sub_condition_item_slected);
				holder.tx_condition.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.red_bg));
			} else {
				holder.tx_condition.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.darkgray));
				holder.tx_condition.setBackgroundResource(R.drawable.shape_sub_condition_text);
			}
		}

		return convertView;
	}

	static class ViewHolder {
		private TextView tx_condition;
	}

	/**
	 * Adopts the caller's map by reference; later clicks add and remove keys in that same map.
	 */
	public void notifyByMultiSelect(Map<Integer, String> map) {
		mSelectMap = map;
		notifyDataSetChanged();
	}

	/**
	 * Indexes outside 0..size-1 are ignored. In multi-choice mode, clicking 2 twice first adds key
	 * 2 and then removes it. In single-choice mode, clicking 3 while 3 is selected resets the
	 * index to -1, while clicking 1 moves the selection to 1.
	 */
	public void notifyIndexClick(int index) {
		if (index < 0 || index >= subConditions.size()) {
			return;
		}
		SubConditionItem subConditionItem = subConditions.get(index);
		if (multichoice) {
			if (mSelectMap.containsKey(index)) {
				mSelectMap.remove(index);
			} else {
				mSelectMap.put(index, subConditionItem.getValue());
			}
		} else {
			if (selectIndex == index) {
				selectIndex = DEFAULT_INDEX;
			} else {
				selectIndex = index;
			}
		}
		notifyDataSetChanged();
	}

}
