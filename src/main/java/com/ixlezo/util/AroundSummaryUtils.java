package com.ixlezo.util;

import com.ixlezo.entity.AroundSummaryItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Helpers for the around-summary categories (周边配套) of an estate.
 */
public class AroundSummaryUtils {

    /**
     * Sorts the categories in place for the location tabs: the one holding the most places
     * first; categories with equal counts keep their order.
     */
    public static void sortAroundSummary(List<AroundSummaryItem> items) {
        Collections.sort(items, new Comparator<AroundSummaryItem>() {
            @Override
            public int compare(AroundSummaryItem a, AroundSummaryItem b) {
                // Subtracting gives descending order: totals 3 and 7 return 4, so 7 comes first.
                // Collections.sort is stable, which keeps ties in place.
                return b.getTotal() - a.getTotal();
            }
        });
    }
}
