package cn.ixrelia.creprice.citylist;

import android.content.Context;

import java.util.List;

/**
 * The cities grouped by province (each row's section is its province name); the first city of
 * each province shows the province above it.
 */
public class SortShengFenAdapter extends SortPinYinAdapter {

	public SortShengFenAdapter(Context context, List<SortModel> list) {
		super(context, list);
	}

	/** The first row of the named province, or -1. */
	public int getPositionForSection(String section) {
		for (int i = 0; i < getCount(); i++) {
			if (section != null && section.equals(list.get(i).getSortLetters())) {
				return i;
			}
		}
		return -1;
	}
}
