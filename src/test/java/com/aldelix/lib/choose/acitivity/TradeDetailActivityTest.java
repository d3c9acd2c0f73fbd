/*
 * Signs a user in on a fresh StubServer and stores the token in UserSession. The test then creates
 * a trade for listing D10002 through the server's addTrade endpoint, opens TradeDetailActivity
 * with only the city and the returned tradeId, and waits until the screen shows the listing code.
 * The estate name it shows is checked against StubData's estate for that listing.
 */
package com.aldelix.lib.choose.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.ixlezo.entity.UserInfo;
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

/** A trade detail opened by its id (no "detail" extra) asks the server for the trade and shows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TradeDetailActivityTest {
    private StubServer server;
    /**
     * Kept from setUp so addTrade can send the same user's token.
     */
    private String token;

    @Before
    public void setUp() {
        server = new StubServer();
        server.start();
        token = server.signIn("13900000006", "secret6");
        UserInfo user = new UserInfo();
        user.setUserToken(token);
        user.setStatus("OK");
        UserSession.initInstance(RuntimeEnvironment.getApplication()).saveUserInfo(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A viewing request on a listing, as the house detail's subscribe sends it; returns its tradeId. */
    private String addTrade(String dealCode) throws Exception {
        // setDoOutput(true) makes HttpURLConnection send a POST with the body written below.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "v2/rest/cwagent/addTrade").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            // The values are not URL-encoded, so a token or deal code containing & or = would
            // break the form body.
            out.write(("userToken=" + token + "&dealCode=" + dealCode).getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request. Any status other than 200 fails here,
        // before the body is parsed.
        assertEquals(200, c.getResponseCode());
        // tradeId must be a top-level field of the JSON answer; if it is absent, get returns null
        // and getAsString throws.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().get("tradeId").getAsString();
    }

    @Test
    public void detailShowsTheServersTrade() throws Exception {
        String tradeId = addTrade("D10002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeDetailActivity.class)
                .putExtra("city", "bj").putExtra("tradeId", tradeId);
        TradeDetailActivity activity = Robolectric.buildActivity(TradeDetailActivity.class, intent).setup().get();
        TextView code = activity.findViewById(R.id.tx_trade_detail_code);
        // Polls for up to 100 rounds of 50 ms real sleep plus 50 ms of looper time until the code
        // text holds the listing.
        for (int i = 0; i < 100 && !code.getText().toString().contains("D10002"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        StubData data = new StubData();
        // The actual text is passed as the message, so a failure shows what the screen held.
        assertTrue(code.getText().toString(), code.getText().toString().contains("D10002"));
        String ha = ((TextView) activity.findViewById(R.id.tx_trade_detail_ha)).getText().toString();
        // The expected name comes from StubData by following listing D10002 to its haCode and then
        // to that estate's haName.
        assertTrue(ha, ha.contains(data.estate(data.house("D10002").haCode).haName));
        Tap.save(activity, "trade_detail");
    }
}
