package com.ixlezo.util;

import com.ixlezo.entity.AroundSummaryItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Orders the nearby-facility categories for display: the category with the most facilities first.
 */
public class AroundSummaryUtils {

    public static void sortAroundSummary(List<AroundSummaryItem> items) {
        if (items == null) {
            return;
        }
        Collections.sort(items, new Comparator<AroundSummaryItem>() {
            @Override
            public int compare(AroundSummaryItem a, AroundSummaryItem b) {
                return b.getTotal() - a.getTotal();
            }
        });
    }
}
