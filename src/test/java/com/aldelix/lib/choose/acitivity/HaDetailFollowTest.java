/*
 * Signs a user in, opens an estate detail, and counts the followed estates three times: before
 * following, after following and after unfollowing through the same collect button. Each count
 * builds a fresh SheQuActivity. The detail's isCollected field is polled after each tap, so the
 * count is read only once the toggle has landed.
 */
package com.aldelix.lib.choose.acitivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.UserInfo;
import com.seltarel.UserSession;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.Tap;
import stubserver.StubServer;

/** Following an estate on its detail puts it in the followed list (SheQuActivity); unfollowing takes it out. */
@RunWith(RobolectricTestRunner.class)
public class HaDetailFollowTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = new StubServer();
        server.start();
        UserInfo user = new UserInfo();
        // Stores the token returned by StubServer.signIn, with status OK, in UserSession before
        // any screen is built.
        user.setUserToken(server.signIn("13900000001", "secret1"));
        user.setStatus("OK");
        UserSession.initInstance(RuntimeEnvironment.getApplication()).saveUserInfo(user);
        // the located city, as the main screen's locating leaves it
        com.ixlezo.location.LocationHelper.getInstance(RuntimeEnvironment.getApplication());
        com.ixlezo.location.LocationHelper.locationInfo.setCityCode("bj");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Builds a new SheQuActivity on each call, so every count comes from a fresh load rather than
     * an earlier list. It waits until the swipe layout stops refreshing, then returns the
     * adapter's data size.
     */
    private static int followed() throws InterruptedException {
        SheQuActivity list = Robolectric.buildActivity(SheQuActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        waitFor(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) list.findViewById(R.id.swipeLayout)).isRefreshing());
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    @Test
    public void followThenUnfollowChangesTheFollowedList() throws Exception {
        HaInfo ha = new HaInfo();
        ha.setHaCode("BJ1001");
        ha.setHaName("东城阳光花园");
        ha.setCityCode("bj");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HaDetailActivity.class).putExtra("haInfo", ha);
        HaDetailActivity detail = Robolectric.buildActivity(HaDetailActivity.class, intent).setup().get();
        // Non-empty sale price text marks the estate detail as loaded before the first count.
        waitFor(() -> ((android.widget.TextView) detail.findViewById(R.id.tv_sale_price_value)).length() > 0);
        assertEquals(0, followed());

        // The first tap follows and the second tap on the same button below unfollows, so the
        // counts must move 0, 1, 0.
        Tap.tap(detail, R.id.btn_detail_photo_collect);
        waitFor(() -> detail.isCollected);
        assertEquals(1, followed());

        Tap.tap(detail, R.id.btn_detail_photo_collect);
        waitFor(() -> !detail.isCollected);
        assertEquals(0, followed());
    }
}
