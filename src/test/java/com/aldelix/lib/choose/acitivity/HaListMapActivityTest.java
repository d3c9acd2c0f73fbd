package com.aldelix.lib.choose.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.aldelix.lib.choose.R;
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

import java.lang.reflect.Field;
import java.util.List;

import stubserver.StubServer;

/** The estates map of a city opens on its districts, one bubble each. */
@RunWith(RobolectricTestRunner.class)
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
    public void mapShowsOneMarkerPerDistrict() throws Exception {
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
    }
}
