package com.ixlezo.util;

import com.ixlezo.entity.AroundSummaryItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Orders the around-summary categories (周边配套汇总) for display: the categories holding the most
 * places come first; equal totals keep the server's order. The list is sorted in place.
 */
public class AroundSummaryUtils {

	public static void sortAroundSummary(List<AroundSummaryItem> items) {
		if (items == null || items.size() < 2) {
			return;
		}
		Collections.sort(items, new Comparator<AroundSummaryItem>() {
			@Override
			public int compare(AroundSummaryItem a, AroundSummaryItem b) {
				return b.getTotal() - a.getTotal();
			}
		});
	}

	public static void sort(List<AroundSummaryItem> items) {
		sortAroundSummary(items);
	}
}
