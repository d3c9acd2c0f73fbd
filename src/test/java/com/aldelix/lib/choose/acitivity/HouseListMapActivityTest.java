/*
 * Opens the sale map for bj, taps the first district marker and checks one marker per estate. It
 * then taps an estate where the map draws it and checks that its houses fill the bottom panel.
 * Private lists of HouseListMapActivity are read by reflection through field, and each wait goes
 * through await, which fails the test on timeout. The pixel projection and the tap come from
 * HaListMapActivityTest's markerInView and tapMarker.
 */
package com.aldelix.lib.choose.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.aldelix.lib.choose.R;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.ixlezo.entity.HouseInfo;
import com.ixlezo.entity.LocationInfo;
import com.ixlezo.location.LocationHelper;
import com.lib.entity.Condition;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import cn.ixrelia.fytpersonal.Tap;
import stubserver.StubServer;

/** Houses for sale on the map: a district bubble opens its estates, one marker each, and an estate's houses by room count, which open the estate's houses and the estate. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseListMapActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start();
        // A new LocationInfo is assigned, so both the city and the selected city start as bj in
        // every test.
        LocationHelper.locationInfo = new LocationInfo();
        LocationHelper.locationInfo.setCityCode("bj");
        LocationHelper.locationInfo.setSelectCityCode_choose("bj");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads a private field declared on HouseListMapActivity itself; a missing name throws
     * NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = HouseListMapActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Runs the main looper's due tasks and sleeps 50 ms, up to 100 times, then idles once more and
     * asserts the condition. Unlike a silent poll, a timeout fails the test here.
     */
    private static void await(Supplier<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.get());
    }

    private static List<Marker> markers(BaiduMap map) {
        List<Marker> out = new ArrayList<>();
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker) {
                out.add((Marker) o);
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void districtTapShowsOneMarkerPerEstateAndEstateTapListsItsHouses() throws Exception {
        Condition condition = new Condition();
        condition.setSale(true);
        condition.setCityCode("bj");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseListMapActivity.class).putExtra("condition", condition);
        HouseListMapActivity activity = Robolectric.buildActivity(HouseListMapActivity.class, intent).setup().get();
        BaiduMap map = ((TextureMapView) activity.findViewById(R.id.mMapView)).getMap();
        // Supplier cannot throw checked exceptions, so reflection errors are rethrown unchecked.
        await(() -> {
            try {
                return field(activity, "distItems") != null && !markers(map).isEmpty();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        map.performMarkerClick(markers(map).get(0));
        await(() -> {
            try {
                return !((List<HouseInfo>) field(activity, "houseList")).isEmpty();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // After the district tap the overlays hold only estate markers, so their count must equal
        // the number of estates in houseList.
        List<HouseInfo> estates = (List<HouseInfo>) field(activity, "houseList");
        List<Marker> estateMarkers = markers(map);
        assertEquals(estates.size(), estateMarkers.size());
        // the district tap zooms to 17 on the district's point: an estate lies within the map view, and a tap on it there opens it
        View mapView = activity.findViewById(R.id.mMapView);
        Marker shown = HaListMapActivityTest.markerInView(mapView, map);
        assertNotNull("no marker within the map view after the district tap", shown);
        Tap.save(activity, "house_list_map_estates");

        HaListMapActivityTest.tapMarker(mapView, map, shown);
        // The list object is read once and watched in place, so the check depends on the activity
        // filling this same list rather than assigning a new one to houseItems.
        List<HouseInfo> houses = (List<HouseInfo>) field(activity, "houseItems");
        await(() -> !houses.isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom).getVisibility());
        String name = ((TextView) activity.findViewById(R.id.tv_haName)).getText().toString();
        assertFalse(name.isEmpty());
        // The name in the bottom panel must belong to one of the district's estates.
        boolean found = false;
        for (HouseInfo estate : estates) {
            found |= name.equals(estate.getHaName());
        }
        assertTrue(found);
        Tap.save(activity, "house_list_map");

        // houses for sale are listed by room count; a row's 查看楼栋 opens the estate's houses with that count
        Tap.tap(((android.widget.ListView) activity.findViewById(R.id.lv_list)).getChildAt(0).findViewById(R.id.tv_br_enter));
        assertEquals(HaOneDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Each started intent is consumed by getNextStartedActivity, so the second check sees only
        // the estate header's intent.
        Tap.tap(activity, R.id.rl_ha);
        assertEquals(HaDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
