/*
 * Each test uses its own StubServer. The first test reads the estate's summary directly over HTTP,
 * builds the expected tab labels from it, and compares them with the tabs HaDetailActivity builds.
 * It then taps the last tab into EnvironmentActivity and switches to its bus tab. The second test
 * builds EnvironmentActivity directly, finds a titled marker on the map of the fragment tagged
 * "route", and checks that a map click followed by a marker click leaves the bus title in place.
 * The third checks that recreating the screen leaves exactly one fragment.
 */
package com.aldelix.lib.choose.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixlezo.entity.AroundSummaryItem;
import com.ixlezo.entity.HaInfo;
import com.pririlin.activity.EnvironmentActivity;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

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
import stubserver.StubServer;

/** The estate detail's surroundings tabs show the server's category counts, and a tab opens the surroundings screen on its category, whose bus tab shows the bus lines. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SurroundingsTest {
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

    @Test
    public void surroundingsShowTheServersCounts() throws Exception {
        Set<String> expected = new HashSet<>();
        // Reads the summary for estate BJ1001 in city bj within distance 1000, the same estate and
        // city the detail screen is opened on below.
        String answer = new String(new URL(server.baseUrl() + "public/csfc/ha/summary?cityCode=bj&haCode=BJ1001&distance=1000")
                .openStream().readAllBytes(), StandardCharsets.UTF_8);
        for (JsonElement e : JsonParser.parseString(answer).getAsJsonObject().getAsJsonArray("data")) {
            int total = e.getAsJsonObject().get("total").getAsInt();
            assertTrue(total > 0);
            // Each label has the form name(total): a category named x with total 12 becomes
            // "x(12)".
            expected.add(e.getAsJsonObject().get("name").getAsString() + "(" + total + ")");
        }

        HaInfo ha = new HaInfo();
        ha.setHaCode("BJ1001");
        ha.setCityCode("bj");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HaDetailActivity.class).putExtra("haInfo", ha);
        ActivityController<HaDetailActivity> controller = Robolectric.buildActivity(HaDetailActivity.class, intent).setup();
        HaDetailActivity activity = controller.get();
        LinearLayout tabs = activity.findViewById(R.id.ll_location_bottom);
        // Waits until the tab row has children and is on screen, for at most 100 rounds of 50 ms
        // real sleep plus 50 ms of looper time.
        for (int i = 0; i < 100 && (tabs.getChildCount() == 0 || !tabs.isShown()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            shown.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        // Compared as sets, so tab order does not matter, but every category must appear and no
        // extra tab may.
        assertEquals(expected, shown);

        Tap.save(activity, "estate_detail");
        View last = tabs.getChildAt(tabs.getChildCount() - 1); // the row scrolls sideways to it
        Tap.tap(last);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnvironmentActivity.class.getName(), opened.getComponent().getClassName());
        String label = ((TextView) last).getText().toString();
        // The label "x(12)" must start with "x(" for the summary item the tab passed on, which
        // ties the tapped tab to the category it opened.
        assertTrue(label.startsWith(((AroundSummaryItem) opened.getSerializableExtra("summaryItem")).getName() + "("));
        // The detail activity is torn down before the next screen is built from the recorded
        // intent.
        controller.pause().stop().destroy();

        EnvironmentActivity env = Robolectric.buildActivity(EnvironmentActivity.class, opened).setup().get();
        // Waits until the title has taken its "附近环境-" form, which happens after the screen has
        // loaded.
        for (int i = 0; i < 100 && !((TextView) env.findViewById(R.id.top_title)).getText().toString().startsWith("附近环境-"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        Tap.save(env, "surroundings");
        Tap.tap(env, R.id.textBus);
        // Checked right after the tap with no idling, so the title changes as part of handling the
        // tap itself.
        assertEquals("周边公交", ((TextView) env.findViewById(R.id.top_title)).getText().toString());
        // A fixed wait of 40 rounds, about 2 s real and 2 s of looper time, lets the bus lines
        // load before the save. Nothing here asserts on them.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        Tap.save(env, "surroundings_bus");
    }

    @Test
    public void busStopTapAfterAMapTapKeepsTheBusTab() throws Exception {
        HaInfo ha = new HaInfo();
        ha.setHaCode("BJ1001");
        ha.setCityCode("bj");
        // The location string is longitude first, then latitude, matching the LatLng(39.90,
        // 116.40) clicked below, which takes latitude first.
        ha.setLocation("116.40,39.90");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnvironmentActivity.class).putExtra("haInfo", ha)
                .putExtra("summaryItem", new AroundSummaryItem("jt", "交通")).putExtra("from", "hadetail");
        EnvironmentActivity env = Robolectric.buildActivity(EnvironmentActivity.class, intent).setup().get();
        // The map is reached through the fragment tagged "route" and the TextureMapView in its
        // view.
        BaiduMap map = ((TextureMapView) env.getSupportFragmentManager().findFragmentByTag("route").getView()
                .findViewById(R.id.mapView)).getMap();
        Marker stop = null;
        for (int i = 0; i < 100 && stop == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Scans every overlay each round and keeps the last titled marker it finds; the outer
            // loop stops after the first round that found one.
            for (Overlay o : map.getOverlays()) {
                if (o instanceof Marker && ((Marker) o).getTitle() != null) {
                    stop = (Marker) o;
                }
            }
        }
        assertNotNull(stop);
        // The map click comes first and the marker click second; the assertion holds for that
        // order.
        map.performMapClick(new LatLng(39.90, 116.40));
        map.performMarkerClick(stop);
        // Runs what the two clicks posted before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("周边公交", ((TextView) env.findViewById(R.id.top_title)).getText().toString());
    }

    @Test
    public void rotationKeepsOneSurroundingsMap() {
        HaInfo ha = new HaInfo();
        ha.setHaCode("BJ1001");
        ha.setCityCode("bj");
        ha.setLocation("116.40,39.90");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnvironmentActivity.class).putExtra("haInfo", ha)
                .putExtra("summaryItem", new AroundSummaryItem("pa", "楼盘小区")).putExtra("from", "hadetail");
        ActivityController<EnvironmentActivity> controller = Robolectric.buildActivity(EnvironmentActivity.class, intent).setup();
        controller.recreate();
        // recreate destroys and rebuilds the activity, and the fragment manager must then hold one
        // fragment, not one per creation.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }
}
