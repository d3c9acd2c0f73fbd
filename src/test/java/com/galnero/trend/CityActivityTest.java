/*
 * Opens the city price trend from the home tab's resale price block and reads the MPAndroidChart
 * data the screen draws. The tests check that the supply line has twelve monthly points with
 * positive prices, that the first card's price matches the line's last point, that back closes
 * only the trend, and that the new-estates line ends on the mean of StubData's new Beijing
 * estates. chartData and supply look only among the direct children of rl_one; line searches the
 * whole view tree.
 */
package com.galnero.trend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldelix.lib.choose.fragment.HomeStart;
import com.galnero.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.ixlezo.util.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import app.activity.MainActivity;
import cn.ixrelia.fytpersonal.Tap;
import stubserver.StubData;
import stubserver.StubServer;

/** The city price trend, opened from the home tab's resale price block. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CityActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = new StubServer();
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the data of the first LineChart directly under rl_one. It returns null when there is
     * none, and the chart itself may hold no data yet.
     */
    private static LineData chartData(BaseTrendChartActivity trend) {
        ViewGroup container = trend.findViewById(R.id.rl_one);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof LineChart) {
                return ((LineChart) container.getChildAt(i)).getLineData();
            }
        }
        return null;
    }

    /** The line of listed prices (供给) on the main chart. */
    private static ILineDataSet supply(BaseTrendChartActivity trend) {
        LineData data = chartData(trend);
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                if (set.getLabel() != null && set.getLabel().endsWith("供给")) {
                    return set;
                }
            }
        }
        return null;
    }

    @Test
    public void trendShowsTheServersSeries() throws Exception {
        MainActivity home = HomeStart.toHome();
        Tap.tap(home, com.aldelix.lib.choose.R.id.ll_sale);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CityOneActivity.class.getName(), next.getComponent().getClassName());
        // opened once: the screen does not start itself again
        CityOneActivity trend = HomeStart.launch(next);
        Intent again;
        while ((again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(CityOneActivity.class.getName(), again.getComponent().getClassName());
        }

        HomeStart.await(() -> supply(trend) != null);
        ILineDataSet supply = supply(trend);
        // one point a month for the twelve months the server holds, each a price
        Set<Float> xs = new HashSet<>();
        for (int i = 0; i < supply.getEntryCount(); i++) {
            Entry e = supply.getEntryForIndex(i);
            assertTrue(e.getY() > 0);
            xs.add(e.getX());
        }
        assertEquals(12, xs.size());
        // the sale card shows the last month's price, the one the supply line ends on
        TextView price = ((ViewGroup) trend.findViewById(R.id.scaleViewPager)).getChildAt(0).findViewById(R.id.tx_price);
        // The last entry's y, formatted by Util.formatWan, must equal the text of the first card
        // in scaleViewPager.
        assertEquals(Util.formatWan(supply.getEntryForIndex(supply.getEntryCount() - 1).getY()), price.getText().toString());
        Tap.save(trend, "trend");
    }

    @Test
    public void backFromTheTrendReturnsHome() throws Exception {
        MainActivity home = HomeStart.toHome();
        Tap.tap(home, com.aldelix.lib.choose.R.id.ll_sale);
        BaseTrendChartActivity trend = HomeStart.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(trend.findViewById(R.id.img_back).isShown());
        trend.onBackPressed();
        // Back finishes only the trend; the home activity below it stays alive.
        assertTrue(trend.isFinishing());
        assertFalse(home.isFinishing());
    }

    /** The line whose label ends with name, on any chart of the screen. */
    private static ILineDataSet line(android.view.View v, String name) {
        if (v instanceof LineChart && ((LineChart) v).getLineData() != null) {
            for (ILineDataSet set : ((LineChart) v).getLineData().getDataSets()) {
                if (set.getLabel() != null && set.getLabel().endsWith(name)) {
                    return set;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ILineDataSet set = line(((ViewGroup) v).getChildAt(i), name);
                if (set != null) {
                    return set;
                }
            }
        }
        return null;
    }

    @Test
    public void newEstatesLineIsTheNewEstatesOwn() throws Exception {
        MainActivity home = HomeStart.toHome();
        Tap.tap(home, com.aldelix.lib.choose.R.id.ll_sale);
        BaseTrendChartActivity trend = HomeStart.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Starting from the decor view covers every chart on the screen, not only the one in
        // rl_one.
        android.view.View screen = trend.getWindow().getDecorView();
        HomeStart.await(() -> line(screen, "新楼盘") != null);
        ILineDataSet news = line(screen, "新楼盘");
        // the last month's average of Beijing's new estates (three of its six)
        StubData data = new StubData();
        double sum = 0;
        int n = 0;
        for (StubData.Estate e : data.estates) {
            if (e.cityCode.equals("bj") && e.isNew) {
                sum += e.salePrice();
                n++;
            }
        }
        assertEquals(3, n);
        // Compared within 1 of the mean: three sale prices summing to 300000 give an expected y of
        // 100000, and any value from 99999 to 100001 passes.
        assertEquals(sum / n, news.getEntryForIndex(news.getEntryCount() - 1).getY(), 1);
        // Exact text, including the two leading spaces and the bar, with the count of 3 from
        // above.
        assertEquals("  |  新楼盘3个", ((TextView) trend.findViewById(R.id.tv_xlp)).getText().toString());
    }
}
