/*
 * Abstract subtype of WebTrendActivity that adds no members of its own.
 */
package cn.ixrelia.creprice.trend.activity;

public abstract class BaseTrendActivity extends WebTrendActivity {
}
