package com.galnero.trend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.galnero.R;
import com.ixlezo.entity.BasicInfo;
import com.ixlezo.location.LocationHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ixrelia.fytpersonal.SignedIn;
import stubserver.StubServer;

/** The nearby trend page (price/survey-gps): the sale summary of the estates around the point. */
@RunWith(RobolectricTestRunner.class)
public class NearTrendActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start();
        // the device is located (the page's requests carry the located city), as after the splash
        String[][] place = {{"lat", "39.924"}, {"lng", "116.408"}, {"province", "北京市"}, {"city", "北京市"}, {"district", "朝阳区"}};
        for (String[] p : place) {
            System.setProperty("fyt.location." + p[0], p[1]);
        }
        LocationHelper.getInstance(RuntimeEnvironment.getApplication()).startLocating();
        assertTrue(SignedIn.until(() -> LocationHelper.locationInfo != null && !TextUtils.isEmpty(LocationHelper.locationInfo.getCityCode())));
        LocationHelper.getInstance(RuntimeEnvironment.getApplication()).stopLocating();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void nearbySummaryShowsTheServersListings() throws Exception {
        BasicInfo info = new BasicInfo();
        info.setCityCode("bj");
        info.setProducttype(11);
        info.setHousingflag(0);
        info.setLongitude(116.408); // at 朝阳翠湖苑: the 朝阳区 estates hold four listings for sale
        info.setLatitude(39.924);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrendActivity.class).putExtra("info", info);
        TrendActivity page = Robolectric.buildActivity(TrendActivity.class, intent).setup().get();
        TextView listed = page.findViewById(R.id.tx_gp_value);
        assertTrue(SignedIn.until(() -> "4".equals(listed.getText().toString())));
        assertEquals("总价区间", ((TextView) page.findViewById(R.id.tx_av_total_price_tip)).getText().toString());
    }
}
