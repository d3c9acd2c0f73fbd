package com.aldelix.lib.choose.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.aldelix.lib.choose.R;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.ixlezo.entity.DistSearchInfo;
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
import java.util.List;

import com.aldelix.lib.choose.fragment.HaListFragment;
import com.ixlezo.entity.HaInfo;

import cn.ixrelia.fytpersonal.SignedIn;
import cn.ixrelia.fytpersonal.Tap;
import stubserver.StubServer;

/** The estates map of a city opens on its districts, one bubble each; a district bubble opens its estates, an estate its detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HaListMapActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start();
        LocationHelper.locationInfo = new LocationInfo();
        LocationHelper.locationInfo.setSelectCityCode_choose("bj");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void mapShowsOneMarkerPerDistrictAndOpensAnEstate() throws Exception {
        Condition condition = new Condition();
        condition.setSale(true);
        condition.setCityCode("bj");
        condition.setPropType("11");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HaListMapActivity.class).putExtra("condition", condition);
        HaListMapActivity activity = Robolectric.buildActivity(HaListMapActivity.class, intent).setup().get();
        Field f = HaListMapActivity.class.getDeclaredField("distList");
        f.setAccessible(true);
        List<DistSearchInfo> districts = null;
        for (int i = 0; i < 100 && districts == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            districts = (List<DistSearchInfo>) f.get(activity);
            Thread.sleep(50);
        }
        assertTrue(districts != null && !districts.isEmpty());
        int markers = 0;
        for (Overlay o : ((MapView) activity.findViewById(R.id.mMapView)).getMap().getOverlays()) {
            if (o instanceof Marker) {
                markers++;
            }
        }
        assertEquals(districts.size(), markers);
        Tap.save(activity, "ha_list_map");

        BaiduMap map = ((MapView) activity.findViewById(R.id.mMapView)).getMap();
        map.performMarkerClick(firstMarker(map));
        Field estates = HaListMapActivity.class.getDeclaredField("haList");
        estates.setAccessible(true);
        for (int i = 0; i < 100 && (((List<?>) estates.get(activity)).isEmpty() || firstMarker(map) == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Tap.save(activity, "ha_list_map_estates");
        // the district tap zooms to 17 on the district's point: an estate lies within the map view, and a tap on it there opens it
        MapView mapView = activity.findViewById(R.id.mMapView);
        Marker shown = markerInView(mapView, map);
        assertNotNull("no marker within the map view after the district tap", shown);
        tapMarker(mapView, map, shown);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(HaDetailActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** Where the map draws a point, in its view's pixels, as the map stand-in projects it (Web Mercator, 256-pixel
     * tiles at the map's zoom, its target at the view's centre). */
    static PointF onScreen(View mapView, BaiduMap map, LatLng p) {
        MapStatus status = map.getMapStatus();
        double world = 256 * Math.pow(2, status.zoom);
        return new PointF((float) ((mercX(p.longitude) - mercX(status.target.longitude)) * world + mapView.getWidth() / 2.0),
                (float) ((mercY(p.latitude) - mercY(status.target.latitude)) * world + mapView.getHeight() / 2.0));
    }

    private static double mercX(double lng) {
        return (lng + 180) / 360;
    }

    private static double mercY(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    /** The first marker whose point lies within the map view's bounds; null when none does. */
    static Marker markerInView(View mapView, BaiduMap map) {
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker) {
                PointF p = onScreen(mapView, map, ((Marker) o).getPosition());
                if (p.x >= 0 && p.x < mapView.getWidth() && p.y >= 0 && p.y < mapView.getHeight()) {
                    return (Marker) o;
                }
            }
        }
        return null;
    }

    /** A user's tap on the map view where it draws the marker (its icon stands on its point). */
    static void tapMarker(View mapView, BaiduMap map, Marker marker) {
        assertTrue("the map is not shown", mapView.isShown());
        PointF p = onScreen(mapView, map, marker.getPosition());
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, p.x, p.y - 2, 0);
            mapView.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Marker firstMarker(BaiduMap map) {
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker) {
                return (Marker) o;
            }
        }
        return null;
    }

    /** The estates the list shows, in its order (an expanded estate's promotion rows carry its code too). */
    @SuppressWarnings("unchecked")
    private static List<String> estates(HaListFragment list) {
        try {
            Field f = HaListFragment.class.getDeclaredField("haInfos");
            f.setAccessible(true);
            java.util.LinkedHashSet<String> codes = new java.util.LinkedHashSet<>();
            for (HaInfo ha : (List<HaInfo>) f.get(list)) {
                assertEquals("true", ha.getIsnew());
                codes.add(ha.getHaCode());
            }
            return new java.util.ArrayList<>(codes);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The estates list as the home tab's 新盘 block opens it: new estates only, then 均价↓ puts the dearest first. */
    @Test
    public void newEstatesListSortsByPrice() throws Exception {
        RealEstateActivity activity = openNewEstatesList();
        HaListFragment list = (HaListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        List<String> dearestFirst = bjNewEstatesByPrice(-1);
        SignedIn.until(() -> estates(list).size() >= 3);
        assertEquals(new java.util.HashSet<>(dearestFirst), new java.util.HashSet<>(estates(list)));

        Tap.tap(activity, R.id.tv_score_order); // 均价↓
        SignedIn.until(() -> dearestFirst.equals(estates(list)));
        assertEquals(dearestFirst, estates(list));
    }

    /** The same list sorted from its 排序 menu: 单价由低到高 puts the cheapest first. */
    @Test
    public void newEstatesListSortsByTheRankMenu() throws Exception {
        RealEstateActivity activity = openNewEstatesList();
        HaListFragment list = (HaListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        List<String> cheapestFirst = bjNewEstatesByPrice(1);
        SignedIn.until(() -> estates(list).size() >= 3);

        Tap.tap(activity, R.id.tx_range); // 排序
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_select);
        menu.performItemClick(null, 3, 3); // 单价由低到高
        SignedIn.until(() -> cheapestFirst.equals(estates(list)));
        assertEquals(cheapestFirst, estates(list));
    }

    /** A keyword search on the estates map sends no location, so it is not limited to the estates around the set point. */
    @Test
    public void keywordSearchIsNotLimitedByTheLocation() throws Exception {
        Condition condition = new Condition();
        condition.setCityCode("bj");
        condition.setPropType("11");
        condition.setHaName("朝阳");
        condition.setLatitude(39.91);
        condition.setLongitude(116.41);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HaListMapActivity.class).putExtra("condition", condition);
        HaListMapActivity activity = Robolectric.buildActivity(HaListMapActivity.class, intent).setup().get();
        java.util.Map<String, Object> params = activity.buildQueryParams(100);
        assertEquals("朝阳", params.get("keyword"));
        assertFalse(params.containsKey("location"));
    }

    private static RealEstateActivity openNewEstatesList() {
        LocationHelper.getInstance(RuntimeEnvironment.getApplication());
        LocationHelper.locationInfo.setSelectCityCode_choose("bj");
        return Robolectric.buildActivity(RealEstateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RealEstateActivity.class)).setup().get();
    }

    /** The stand-in's new estates in Beijing by sale price: sign 1 cheapest first, -1 dearest first. */
    private static List<String> bjNewEstatesByPrice(int sign) {
        List<stubserver.StubData.Estate> news = new java.util.ArrayList<>();
        for (stubserver.StubData.Estate e : new stubserver.StubData().estates) {
            if (e.cityCode.equals("bj") && e.isNew) {
                news.add(e);
            }
        }
        news.sort(java.util.Comparator.comparingDouble(e -> sign * e.salePrice()));
        List<String> codes = new java.util.ArrayList<>();
        for (stubserver.StubData.Estate e : news) {
            codes.add(e.haCode);
        }
        return codes;
    }
}
