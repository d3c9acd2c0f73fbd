/*
 * Before each test, a fresh StubServer holds two trades, D10001 for the signed-in user and D10002
 * for a second user, and the city is set to "bj". The test builds TradeListActivity, waits until
 * the list has at least one row besides its footers, and checks there is exactly one, showing the
 * estate of D10001.
 */
package com.aldelix.lib.choose.acitivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlezo.entity.UserInfo;
import com.ixlezo.location.LocationHelper;
import com.seltarel.UserSession;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.Tap;
import stubserver.StubData;
import stubserver.StubServer;

/** "My trades" lists the trades the server holds for the signed-in user, and only those. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TradeListActivityTest {
    private StubServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start();
        token = server.signIn("13900000004", "secret4");
        UserInfo user = new UserInfo();
        user.setUserToken(token);
        user.setStatus("OK");
        UserSession.initInstance(RuntimeEnvironment.getApplication()).saveUserInfo(user);
        // Called before the next line, which writes the chosen city "bj" into the static
        // LocationHelper.locationInfo.
        LocationHelper.getInstance(RuntimeEnvironment.getApplication());
        LocationHelper.locationInfo.setSelectCityCode_choose("bj");
        addTrade(token, "D10001");
        // A trade made by a different signed-in user, which must not appear in this user's list.
        addTrade(server.signIn("13900000005", "secret5"), "D10002");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A viewing request on a listing, as the house detail's subscribe sends it. */
    private void addTrade(String userToken, String dealCode) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "v2/rest/cwagent/addTrade").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("userToken=" + userToken + "&dealCode=" + dealCode).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void listShowsTheUsersTrades() throws Exception {
        TradeListActivity activity = Robolectric.buildActivity(TradeListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.rcl_trade);
        // getCount includes footer views, so footers are subtracted before testing for "no trades
        // yet".
        for (int i = 0; i < 100 && list.getCount() - list.getFooterViewsCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(1, list.getCount() - list.getFooterViewsCount()); // the load-more footer is not a trade
        // Builds row 0 through the adapter to read the estate name bound to it.
        View row = list.getAdapter().getView(0, null, list);
        StubData data = new StubData();
        // The expected name follows D10001's haCode to its estate in StubData.
        assertEquals(data.estate(data.house("D10001").haCode).haName, ((TextView) row.findViewById(R.id.tx_haname)).getText().toString());
        Tap.save(activity, "trades");
    }
}
