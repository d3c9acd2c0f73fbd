package com.aldelix.lib.choose.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.aldelix.lib.choose.R;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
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
        map.performMarkerClick(firstMarker(map));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(HaDetailActivity.class.getName(), opened.getComponent().getClassName());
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
        LocationHelper.getInstance(RuntimeEnvironment.getApplication());
        LocationHelper.locationInfo.setSelectCityCode_choose("bj");
        RealEstateActivity activity = Robolectric.buildActivity(RealEstateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RealEstateActivity.class)).setup().get();
        HaListFragment list = (HaListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        List<stubserver.StubData.Estate> news = new java.util.ArrayList<>();
        for (stubserver.StubData.Estate e : new stubserver.StubData().estates) {
            if (e.cityCode.equals("bj") && e.isNew) {
                news.add(e);
            }
        }
        news.sort(java.util.Comparator.comparingDouble(e -> -e.salePrice()));
        List<String> dearestFirst = new java.util.ArrayList<>();
        for (stubserver.StubData.Estate e : news) {
            dearestFirst.add(e.haCode);
        }
        SignedIn.until(() -> estates(list).size() >= 3);
        assertEquals(new java.util.HashSet<>(dearestFirst), new java.util.HashSet<>(estates(list)));

        Tap.tap(activity, R.id.tv_score_order); // 均价↓
        SignedIn.until(() -> dearestFirst.equals(estates(list)));
        assertEquals(dearestFirst, estates(list));
    }
}
