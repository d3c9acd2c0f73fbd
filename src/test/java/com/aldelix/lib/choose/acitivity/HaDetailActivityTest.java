/*
 * Checks the estate detail screen under Robolectric against a StubServer that is started before
 * each test and stopped after it. Each test builds an HaInfo with an estate code and a city code,
 * passes it as the "haInfo" extra, and sets up the activity. It then polls the main looper until
 * the asynchronously loaded view fills in, and only then asserts. Expected names, prices and
 * counts come from StubData, so the assertions are derived from data rather than fixed. One test
 * follows the chain from estate detail to the estate's houses for sale to a single house. The
 * chart tests inspect the LineChart's data set labels, the tapped highlight and the marker text.
 */
package com.aldelix.lib.choose.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldelix.lib.choose.view.MPLineMarkerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.tabs.TabLayout;

import com.ixlezo.entity.HaInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.Tap;
import stubserver.StubData;
import stubserver.StubServer;

/** An estate opened from a list shows its name and the price the server computes for it; its houses for sale open from it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HaDetailActivityTest {
    /**
     * Replaced in every setUp, so no test sees another test's server.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = new StubServer();
        // Started before any activity is built, so the loads the activities begin during setup()
        // have a server to answer them.
        server.start();
    }

    @After
    public void tearDown() {
        // Runs after each test whether it passed or failed, since @After always runs, so no server
        // outlives its test.
        server.stop();
    }

    @Test
    public void detailShowsNameAndServerPrice() throws Exception {
        // The estate's haCode, haName and cityCode are copied into the HaInfo, so the screen loads
        // the same record the assertions read.
        StubData.Estate estate = new StubData().estate("BJ1001");
        HaInfo ha = new HaInfo();
        ha.setHaCode(estate.haCode);
        ha.setHaName(estate.haName);
        ha.setCityCode(estate.cityCode);
        // The HaInfo travels as the "haInfo" extra; this test and every other one in the document
        // uses that key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HaDetailActivity.class).putExtra("haInfo", ha);
        // setup() takes the activity through create, start and resume, but the estate data arrives
        // later, so the price text is still empty here.
        HaDetailActivity activity = Robolectric.buildActivity(HaDetailActivity.class, intent).setup().get();
        TextView price = activity.findViewById(R.id.tv_new_price_value); // a new estate (2021) shows its new-home price
        // Each round sleeps 50 ms so background work can answer, then idles the main looper 50 ms
        // so posted callbacks run; up to 100 rounds. It stops once the text is non-empty, and on
        // timeout it falls through to the assertions, which then fail.
        for (int i = 0; i < 100 && price.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        assertEquals(estate.haName, ((TextView) activity.findViewById(R.id.top_title)).getText().toString());
        // The expected text is formatPrice of the computed sale price with every "万" removed, so
        // the view must show the number without that unit.
        assertEquals(com.ixlezo.util.Util.formatPrice(estate.salePrice()).replace("万", ""), price.getText().toString());
        Tap.save(activity, "estate_detail");
    }

    @Test
    public void olderEstateHidesTheEmptyPromotionBlock() throws Exception {
        StubData.Estate estate = new StubData().estate("BJ1002"); // built 2003: not new, no promotions
        HaInfo ha = new HaInfo();
        ha.setHaCode(estate.haCode);
        ha.setHaName(estate.haName);
        ha.setCityCode(estate.cityCode);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HaDetailActivity.class).putExtra("haInfo", ha);
        HaDetailActivity activity = Robolectric.buildActivity(HaDetailActivity.class, intent).setup().get();
        android.view.View promotion = activity.findViewById(R.id.ll_promotion);
        // Waits for the promotion block to become GONE instead of waiting for text, and exits at
        // once if it is already GONE.
        for (int i = 0; i < 100 && promotion.getVisibility() != android.view.View.GONE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(android.view.View.GONE, promotion.getVisibility());
        // Math.round turns the sale price into a whole number before it becomes a string, for
        // example 51234.6 gives "51235". No "万" is stripped here, unlike the first test.
        assertEquals(String.valueOf(Math.round(estate.salePrice())),
                ((TextView) activity.findViewById(R.id.tv_sale_price_value)).getText().toString());
    }

    @Test
    public void saleHousesOfTheEstateOpenAndAHouseShowsItsDetail() throws Exception {
        StubData data = new StubData();
        HaInfo ha = new HaInfo();
        // Only the code and the city are set, with no name. The estate name that later shows on
        // the house detail must therefore come from the server.
        ha.setHaCode("BJ1002");
        ha.setCityCode("bj");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HaDetailActivity.class).putExtra("haInfo", ha);
        // The controller is kept so the detail screen can be paused, stopped and destroyed before
        // the next screen is built.
        ActivityController<HaDetailActivity> controller = Robolectric.buildActivity(HaDetailActivity.class, intent).setup();
        HaDetailActivity activity = controller.get();
        // A filled sale price shows the estate has loaded, so tv_sale_num can be tapped.
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_sale_price_value)).length() > 0);

        Tap.tap(activity, R.id.tv_sale_num);
        // Robolectric records the started intent without launching it, so the test builds that
        // activity itself from the intent.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(HaOneDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail's lifecycle ends here, so only the houses screen is live from this point.
        controller.pause().stop().destroy();
        HaOneDetailActivity houses = Robolectric.buildActivity(HaOneDetailActivity.class, opened).setup().get();
        RecyclerView list = houses.findViewById(R.id.rcl);
        // getChildCount counts the row views that are laid out, so a value above zero means at
        // least one row exists to tap.
        waitFor(() -> list.getChildCount() > 0);
        // The expected count is the StubData houses whose haCode is BJ1002 and whose forSale() is
        // true. The adapter must hold exactly that many, so houses of other estates or not for
        // sale are left out.
        long forSale = data.houses.stream().filter(h -> h.haCode.equals("BJ1002") && h.forSale()).count();
        assertEquals(forSale, list.getAdapter().getItemCount());
        Tap.save(houses, "estate_houses");

        // the row's container is its root, which the adapter tags
        Tap.tap(list.getChildAt(0).findViewById(R.id.item_collect_list_container));
        // The intent variable is reused for the intent started by tapping the first row.
        opened = shadowOf(houses).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<HouseDetailActivity> house = Robolectric.buildActivity(HouseDetailActivity.class, opened).setup();
        TextView estateName = house.get().findViewById(R.id.tx_haname);
        // Waits for the house's estate name to load before comparing it with the StubData name.
        waitFor(() -> estateName.length() > 0);
        assertEquals(data.estate("BJ1002").haName, estateName.getText().toString());
        Tap.save(house.get(), "house_detail");
        TabLayout sections = house.get().findViewById(R.id.tablayout);
        // The TabLayout's first child holds the tab views, and child 3 is the fourth tab, so
        // inserting a tab ahead of it changes which section is tapped.
        Tap.tap(((ViewGroup) sections.getChildAt(0)).getChildAt(3)); // 附近环境
        // Idles one simulated second so the work posted by the tab selection runs before
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // isShown is true only if the view and all its ancestors are visible and attached, so the
        // surroundings block must really be on screen.
        assertTrue(house.get().findViewById(R.id.ll_location_bottom).isShown());
        Tap.save(house.get(), "house_detail_surroundings");
        house.pause().stop().destroy();
    }

    @Test
    public void trendDrawsSecondHandPricesAndNoNewHomeLineWithoutNewHomeData() throws Exception {
        HaInfo ha = new HaInfo();
        ha.setHaCode("BJ1002"); // the server has no new-home trend for it
        ha.setCityCode("bj");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HaDetailActivity.class).putExtra("haInfo", ha);
        HaDetailActivity activity = Robolectric.buildActivity(HaDetailActivity.class, intent).setup().get();
        // The chart has no id of its own: it is taken as child 0 of ll_trend_parent. If any other
        // view came first, this cast would throw ClassCastException.
        LineChart chart = (LineChart) ((ViewGroup) activity.findViewById(R.id.ll_trend_parent)).getChildAt(0);
        waitFor(() -> chart.getLineData() != null && chart.getLineData().getDataSetCount() > 0);
        List<String> labels = new ArrayList<>();
        for (ILineDataSet set : chart.getLineData().getDataSets()) {
            labels.add(set.getLabel());
        }
        // labels.toString() is the failure message, so a failure shows the labels the chart
        // actually has.
        assertTrue(labels.toString(), labels.contains("二手房") && !labels.contains("新楼盘"));
    }

    @Test
    public void tapOnTheTrendsFirstMonthShowsItsValue() throws Exception {
        HaInfo ha = new HaInfo();
        ha.setHaCode("BJ1002");
        ha.setCityCode("bj");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HaDetailActivity.class).putExtra("haInfo", ha);
        HaDetailActivity activity = Robolectric.buildActivity(HaDetailActivity.class, intent).setup().get();
        LineChart chart = (LineChart) ((ViewGroup) activity.findViewById(R.id.ll_trend_parent)).getChildAt(0);
        waitFor(() -> chart.getLineData() != null && chart.getLineData().getDataSetCount() > 0);
        // a user scrolls to the chart
        chart.requestRectangleOnScreen(new android.graphics.Rect(0, 0, chart.getWidth(), chart.getHeight()), true);
        Tap.save(activity, "estate_trend");
        // a tap at the chart's left edge selects the first month's value
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, 1, chart.getHeight() / 2f, 0);
            chart.dispatchTouchEvent(e);
            // dispatchTouchEvent runs synchronously, so the event can be recycled right after it.
            e.recycle();
        }
        // The data set is the one the tap highlighted, so the expected marker label belongs to the
        // touched line.
        ILineDataSet set = chart.getLineData().getDataSetByIndex(chart.getHighlight().getDataSetIndex());
        Entry first = set.getEntryForIndex(0);
        // The first entry sits at x 0, the left edge the tap aimed at, so its value is the one the
        // marker should show.
        assertEquals(0f, first.getX(), 0f);
        Tap.save(activity, "estate_trend_marker"); // drawing the chart draws its marker
        // The marker's string is the failure message, so a failure shows which marker was set
        // instead.
        assertTrue(String.valueOf(chart.getMarker()), chart.getMarker() instanceof MPLineMarkerView);
        TextView text = ((MPLineMarkerView) chart.getMarker()).findViewById(R.id.tvContent);
        // The expected text is "[label]:rounded y(元/㎡)"; for example, label 二手房 with y 51234.6
        // gives "[二手房]:51235(元/㎡)".
        assertEquals("[" + set.getLabel() + "]:" + Math.round(first.getY()) + "(元/㎡)", text.getText().toString());
    }

    /**
     * Checks the condition before each round, so a condition that is already true costs nothing.
     * After 100 rounds (about 5 s of sleep plus 5 s of looper time) it returns without failing,
     * and the caller's next assertion reports the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
