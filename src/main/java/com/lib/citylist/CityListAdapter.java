/*
 * Feeds a list view with city rows, each showing the city's name. A catalog header is shown on the
 * first row of each section, where a section is the first character of the catalog. getView takes
 * the row's section from getSectionForPosition and shows the header only if getPositionForSection
 * maps that section back to this same row. Catalogs sharing a first letter therefore share a
 * single header.
 */
package com.lib.citylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lib.R;

import java.util.List;

public class CityListAdapter extends BaseAdapter implements SectionIndexer {
	private List<City> cities = null;
	private Context context;

	public CityListAdapter(Context context, List<City> cities) {
		this.context = context;
		this.cities = cities;
	}

	@Override
	public int getCount() {
		return this.cities.size();
	}

	@Override
	public Object getItem(int position) {
		return this.cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return (long) position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		City city = this.cities.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.citylist_item, null);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
			viewHolder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
			// The holder rides on the view's tag, so recycled rows reuse their looked-up
			// TextViews.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Example: catalogs "A", "A", "B" give sections 65, 65, 66. getPositionForSection(65) is
		// 0, so rows 0 and 2 show headers and row 1 hides its header.
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			viewHolder.catalogView.setVisibility(View.VISIBLE);
			viewHolder.catalogView.setText(city.getCatalog());
		} else {
			viewHolder.catalogView.setVisibility(View.GONE);
		}
		viewHolder.titleView.setText(this.cities.get(position).getName());
		return convertView;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int section) {
		// Linear scan, so each getView costs O(n). Returns -1 when no catalog starts with that
		// character.
		for (int i = 0; i < getCount(); i++) {
			if (this.cities.get(i).getCatalog().toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		return this.cities.get(position).getCatalog().charAt(0);
	}

	static final class ViewHolder {
		TextView catalogView;
		TextView titleView;
	}
}
