package com.aldelix.fytperson.evaluate.citylist;

import android.content.Context;

import com.lib.citylist.SortModel;

import java.util.List;

/**
 * The city list grouped by province: the sort letters hold the province's name, shown above the
 * first city of each province; the province bar jumps with getPositionForSection.
 */
public class SortShengFenAdapter extends SortPinYinAdapter {

	public SortShengFenAdapter(Context context, List<SortModel> list) {
		super(context, list);
	}

	/**
	 * Same as getGroup.
	 */
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	protected boolean isFirstOfSection(int groupPosition) {
		// The whole sort string, the province name, marks the section, so the first city of each
		// province shows the name.
		return groupPosition == getPositionForSection(list.get(groupPosition).getSortLetters());
	}

	/** First city of the province, or -1. */
	public int getPositionForSection(String section) {
		for (int i = 0; i < getGroupCount(); i++) {
			// An exact, case-sensitive match of the whole string, unlike the first-letter check of
			// the parent.
			if (list.get(i).getSortLetters().equals(section)) {
				return i;
			}
		}
		return -1;
	}
}
