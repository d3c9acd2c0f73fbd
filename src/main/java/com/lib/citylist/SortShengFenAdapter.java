package com.lib.citylist;

import android.content.Context;

import java.util.List;

/**
 * The city list grouped by province (citylist_item): the sort letters hold the province's name,
 * shown above the first city of each province; the province bar jumps with getPositionForSection.
 */
public class SortShengFenAdapter extends SortPinYinAdapter {

	public SortShengFenAdapter(Context context, List<SortModel> list) {
		super(context, list);
	}

	@Override
	protected boolean showsSection(int position) {
		// Whole province names are compared, not first characters, so provinces that share a first
		// character still get their own header.
		return position == getPositionForSection(((SortModel) getItem(position)).getSortLetters());
	}

	/** First row of the province, or -1. */
	public int getPositionForSection(String section) {
		for (int i = 0; i < getCount(); i++) {
			// The match is exact and case-sensitive.
			if (((SortModel) getItem(i)).getSortLetters().equals(section)) {
				return i;
			}
		}
		return -1;
	}
}
