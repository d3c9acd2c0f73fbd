/*
 * Feeds a list view with city rows, each showing the city's name. The first row of each catalog
 * also shows that catalog as a header. getView decides the header by asking getPositionOf for the
 * first row whose catalog matches the current one, ignoring case. The list must already be grouped
 * by catalog, as CityComparator arranges, or a run after the first would lose its header. The
 * SectionIndexer methods use the catalog's first character as the section number.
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

public class CityIndexAdapter extends BaseAdapter implements SectionIndexer {
	private List<City> cities = null;
	private Context context;

	public CityIndexAdapter(Context context, List<City> cities) {
		this.context = context;
		this.cities = cities;
	}

	/**
	 * Linear scan. Example: for catalogs A, A, B, both "b" and "B" return 2, and an unknown
	 * catalog returns -1.
	 */
	public int getPositionOf(String section) {
		for (int i = 0; i < getCount(); i++) {
			if (this.cities.get(i).getCatalog().equalsIgnoreCase(section)) {
				return i;
			}
		}
		return -1;
	}

	public String getCatalogAt(int position) {
		return this.cities.get(position).getCatalog();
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
			// The holder is stored as the view's tag so that recycled rows skip the findViewById
			// lookups.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Example: for catalogs A, A, B, headers show at rows 0 and 2. Row 1 maps back to 0 and is
		// hidden. Every row pays one linear scan.
		if (position == getPositionOf(getCatalogAt(position))) {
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
		for (int i = 0; i < getCount(); i++) {
			// The section number is compared as a char code with the uppercased first character.
			// An empty catalog throws here.
			if (this.cities.get(i).getCatalog().toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the raw first character as an int, e.g. catalog "B" gives 66.
		return this.cities.get(position).getCatalog().charAt(0);
	}

	static final class ViewHolder {
		TextView catalogView;
		TextView titleView;
	}
}
