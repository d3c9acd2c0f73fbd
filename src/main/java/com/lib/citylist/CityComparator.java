/*
 * Orders cities by catalog string alone, with "@" and "#" forced to the ends. Cities that share a
 * catalog compare equal, so a stable sort keeps their input order.
 */
package com.lib.citylist;

import java.util.Comparator;

public class CityComparator implements Comparator<City> {
	// "@" sorts before every other catalog, "#" after every other catalog
	@Override
	public int compare(City o1, City o2) {
		if (o1.getCatalog().equals(o2.getCatalog())) {
			return 0;
		} else if (o1.getCatalog().equals("@")
				|| o2.getCatalog().equals("#")) {
			return -1;
		} else if (o1.getCatalog().equals("#")
				|| o2.getCatalog().equals("@")) {
			return 1;
		} else {
			return o1.getCatalog().compareTo(o2.getCatalog());
		}
	}

}
