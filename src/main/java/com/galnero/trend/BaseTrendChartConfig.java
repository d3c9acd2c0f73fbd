/*
 * Constants shared by the trend screens: distance range labels, a worker pool size, and the page
 * types that pick each screen's behaviour.
 */
package com.galnero.trend;

/**
 * 公用配置
 */
public interface BaseTrendChartConfig {
    public static final String[] RANGE_LABELS = {"本小区", "500m","1km"};
    public static final String[] DISTANCE_RANGES = { "500m","1km"};

    /** CPU参数 */
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 8 cores: min(7,4)=4; with 2 cores: max(2,1)=2.
     */
    public static final int THREAD_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));

    public enum PageType {
        CITY, CITY_ONE, DISTRICT, HA, NEAR, TOWN, SEARCH;
    };
}
