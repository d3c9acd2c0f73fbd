package cn.ixrelia.creprice.trend.tmp;

/**
 * Helper the trend list pages create while they set up; the house list makes one and keeps no
 * use of it, so it holds nothing.
 */
public class TrendTempHelper {
}
