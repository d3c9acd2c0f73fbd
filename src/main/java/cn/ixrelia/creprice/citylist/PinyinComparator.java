package cn.ixrelia.creprice.citylist;

import java.util.Comparator;

/**
 * Orders city rows by their letter; "@" comes first and "#" (no letter) last.
 */
public class PinyinComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel o1, SortModel o2) {
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		} else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
			return -1;
		} else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
			return 1;
		}
		return o1.getSortLetters().compareTo(o2.getSortLetters());
	}
}
