package com.lib.citylist;

import java.util.Comparator;

/**
 * Orders cities by their sort letter; "@" comes before every letter and "#" (no letter) after.
 */
public class PinyinComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel o1, SortModel o2) {
		// Equal letters return 0 first, so two "@" rows or two "#" rows compare equal. Rows need
		// non-null sort letters.
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		} else if (o1.getSortLetters().equals("@")
				|| o2.getSortLetters().equals("#")) {
			return -1;
		} else if (o1.getSortLetters().equals("#")
				|| o2.getSortLetters().equals("@")) {
			return 1;
		} else {
			// Otherwise the letters keep plain string order.
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

}
