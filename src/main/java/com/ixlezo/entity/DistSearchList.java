package com.ixlezo.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 区域搜索结果: the districts (or estates) found on the map, with their statistics.
 */
public class DistSearchList implements Serializable {
	/**
	 * Neither field has a setter, and either may be null.
	 */
	private StatisticsInfo statistics;

	private ArrayList<DistSearchInfo> items;

	public StatisticsInfo getStatistics() {
		return statistics;
	}

	public ArrayList<DistSearchInfo> getItems() {
		return items;
	}
}
