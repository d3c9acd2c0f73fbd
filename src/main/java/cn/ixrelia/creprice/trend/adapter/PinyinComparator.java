package cn.ixrelia.creprice.trend.adapter;

import cn.ixrelia.creprice.trend.tmp.CitySortItem;

import java.util.Comparator;

/**
 * Orders city rows by their letter; "@" (hot cities) comes first and "#" (no letter) last.
 */
public class PinyinComparator implements Comparator<CitySortItem> {

    @Override
    public int compare(CitySortItem o1, CitySortItem o2) {
        // Sort keys must not be null, or this throws NullPointerException.
        if (o1.getSortKey().equals(o2.getSortKey())) {
            return 0;
        } else if (o1.getSortKey().equals("@") || o2.getSortKey().equals("#")) {
            return -1;
        } else if (o1.getSortKey().equals("#") || o2.getSortKey().equals("@")) {
            return 1;
        }
        // Without the checks above, '#' (35) would sort before 'A' (65).
        return o1.getSortKey().compareTo(o2.getSortKey());
    }
}
