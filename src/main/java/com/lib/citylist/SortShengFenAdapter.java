package com.lib.citylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lib.R;

import java.util.List;

/**
 * The city list grouped by province (citylist_item): the sort letters hold the province's name,
 * shown above the first city of each province; the province bar jumps with getPositionForSection.
 */
public class SortShengFenAdapter extends BaseAdapter {
	private List<SortModel> list;
	private Context context;

	public SortShengFenAdapter(Context context, List<SortModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SortPinYinAdapter.ViewHolder viewHolder;
		SortModel model = this.list.get(position);
		if (convertView == null) {
			viewHolder = new SortPinYinAdapter.ViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.citylist_item, null);
			viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.title);
			viewHolder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SortPinYinAdapter.ViewHolder) convertView.getTag();
		}
		if (position == getPositionForSection(model.getSortLetters())) {
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(model.getSortLetters());
		} else {
			viewHolder.tvLetter.setVisibility(View.GONE);
		}
		viewHolder.tvTitle.setText(model.getName());
		return convertView;
	}

	/** First row of the province, or -1. */
	public int getPositionForSection(String section) {
		for (int i = 0; i < getCount(); i++) {
			if (this.list.get(i).getSortLetters().equals(section)) {
				return i;
			}
		}
		return -1;
	}
}
