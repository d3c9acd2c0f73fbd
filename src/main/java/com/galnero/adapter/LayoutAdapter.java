/*
 * Binds a list of LayoutQuoteEntity rows to a ListView, one item view per row showing the room
 * count, a ratio bar and a price with its unit. getView inflates the item layout only when no
 * recycled view is passed. It caches the four child views in a ViewHolder stored as the view's
 * tag, then rebinds every field from the row at that position. The constructor keeps the list
 * reference it is given, so later changes to that list show on the next redraw.
 */
package com.galnero.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnero.R;
import com.ixlezo.entity.LayoutQuoteEntity;
import com.lib.util.Util;

import java.util.ArrayList;
import java.util.List;

public class LayoutAdapter extends BaseAdapter {

	private List<LayoutQuoteEntity> list = new ArrayList<LayoutQuoteEntity>();

	private final boolean mIsSale;

	public LayoutAdapter(List<LayoutQuoteEntity> list, boolean value) {
		this.list = list;
		mIsSale = value;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the ListView never asks getView or getItem for one.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.include_quotes_layout_item, null);
			holder.tx_quotes_layout_item_layout = (TextView) view
					.findViewById(R.id.tx_quotes_layout_item_layout);
			holder.pro_quotes_layout_item = (ProgressBar) view
					.findViewById(R.id.pro_quotes_layout_item);
			holder.tx_quotes_layout_item_price = (TextView) view
					.findViewById(R.id.tx_quotes_layout_item_price);
			holder.tx_quotes_layout_item_unit = (TextView) view
					.findViewById(R.id.tx_quotes_layout_item_unit);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		LayoutQuoteEntity layoutInfo = list.get(position);

		// The room value is shown with the literal "室" appended.
		holder.tx_quotes_layout_item_layout
				.setText(layoutInfo.getRoom() + "室");
		holder.pro_quotes_layout_item.setMax(100);
		// The int cast drops any fraction, so a ratio of 37.8 fills 37 of the bar's 100 steps.
		int progress = (int) layoutInfo.getRatio();
		holder.pro_quotes_layout_item.setProgress(progress);

		String price = Util.form(Util.pareDouble(layoutInfo.getPrice()));
		// Both visibility branches are set on every bind because a recycled view keeps the state
		// of the row it showed last; a price of zero or less hides both the figure and the unit.
		if (Util.pareDouble(layoutInfo.getPrice()) > 0) {
			holder.tx_quotes_layout_item_price.setVisibility(View.VISIBLE);
			holder.tx_quotes_layout_item_unit.setVisibility(View.VISIBLE);
			// When the formatted price carries "万", that character moves from the figure to the
			// front of the unit label, e.g. "120万" with unit "元" shows "120" and "万元".
			if (price.contains("万")) {
				String money = price.replace("万", "");
				holder.tx_quotes_layout_item_price.setText(money);
				holder.tx_quotes_layout_item_unit.setText("万"
						+ layoutInfo.getUnit());
			} else {
				holder.tx_quotes_layout_item_price.setText(price);
				holder.tx_quotes_layout_item_unit.setText(layoutInfo.getUnit());
			}
		} else {
			holder.tx_quotes_layout_item_price.setVisibility(View.INVISIBLE);
			holder.tx_quotes_layout_item_unit.setVisibility(View.INVISIBLE);
		}


		return view;
	}

	static class ViewHolder {
		TextView tx_quotes_layout_item_layout, tx_quotes_layout_item_price,
				tx_quotes_layout_item_unit;
		ProgressBar pro_quotes_layout_item;
	}

}
