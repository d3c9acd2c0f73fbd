package com.aldelix.lib.choose.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.acitivity.CityListActivity;
import com.ixlezo.location.LocationHelper;
import com.lib.citylist.City;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import app.activity.MainActivity;
import cn.ixrelia.fytpersonal.Tap;
import stubserver.StubServer;

/** The home tab: the prices of the chosen city, and switching the city in the city list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChooseHouseFragmentTest {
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

    private static String text(MainActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void switchingTheCityReloadsTheHomeTab() throws Exception {
        MainActivity home = HomeStart.toHome();
        HomeStart.await(() -> text(home, R.id.tv_sale_city_price).contains("元"));
        assertEquals("北京", text(home, R.id.tx_city));
        String beijing = text(home, R.id.tv_sale_city_price);

        Tap.save(home, "home");
        Tap.tap(home, R.id.tx_city);
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        CityListActivity cities = HomeStart.launch(request.intent);
        Tap.save(cities, "city_list");
        ListView list = cities.findViewById(R.id.country_lvcountry);
        int shanghai = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("上海".equals(((City) list.getAdapter().getItem(i)).getName())) {
                shanghai = i;
            }
        }
        assertTrue(shanghai >= 0);
        list.performItemClick(list.getChildAt(shanghai), shanghai, shanghai);
        assertTrue(cities.isFinishing());
        assertEquals("sh", LocationHelper.locationInfo.getSelectCityCode_choose());

        shadowOf(home).receiveResult(request.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("上海", text(home, R.id.tx_city));
        HomeStart.await(() -> !text(home, R.id.tv_sale_city_price).equals(beijing));
        assertTrue(text(home, R.id.tv_sale_city_price).contains("元"));
    }
}
