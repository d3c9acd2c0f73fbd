/*
 * Drives a house detail screen to its agent icon and checks that the tap starts
 * AgentSpaceActivity. It then builds that screen from the recorded intent, checks its for-sale
 * list against StubData, and follows the shop link to AgentShopActivity. A StubServer is started
 * before and stopped after each test. Each screen is waited on through waitFor, which runs the
 * main looper while real time passes.
 */
package com.aldelix.lib.choose.acitivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlezo.entity.HouseInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.Tap;
import stubserver.StubData;
import stubserver.StubServer;

/** Tapping the agent on a house detail opens the agent's space, which lists the agent's houses for sale from the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AgentSpaceActivityTest {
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

    /**
     * Polls the condition up to 100 times. Each round sleeps 50 ms of real time so other threads
     * can progress, and advances the main looper by 50 ms so posted callbacks run, giving roughly
     * 5 s in all. It returns without failing when the condition never holds, so the assertion
     * after it is what reports a timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void agentSpaceListsTheAgentsHouses() throws Exception {
        StubData data = new StubData();
        StubData.House h = data.house("D10001");
        HouseInfo house = new HouseInfo();
        house.setDealCode(h.dealCode);
        house.setHaCode(h.haCode);
        house.setCityCode("bj");
        house.setSaleOrLease(h.saleOrLease);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class).putExtra("houseInfo", house);
        ActivityController<HouseDetailActivity> controller = Robolectric.buildActivity(HouseDetailActivity.class, intent).setup();
        HouseDetailActivity detail = controller.get();
        View offer = detail.findViewById(R.id.inclue_community_offer);
        // The community offer block turning visible marks the detail as loaded; the agent icon is
        // tapped only after that.
        waitFor(() -> offer.getVisibility() == View.VISIBLE);
        Tap.tap(detail, R.id.iv_icon);
        // Robolectric only records the started intent, so the agent space is built from it by hand
        // below.
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(AgentSpaceActivity.class.getName(), opened.getComponent().getClassName());
        controller.pause().stop().destroy(); // its login receiver goes with it

        AgentSpaceActivity space = Robolectric.buildActivity(AgentSpaceActivity.class, opened).setup().get();
        RecyclerView sale = space.findViewById(R.id.fl_2).findViewById(R.id.rcl_agent_fragment);
        waitFor(() -> sale.getAdapter() != null && sale.getAdapter().getItemCount() > 0);
        int forSale = 0;
        for (StubData.House x : data.houses) {
            // Counts the StubData houses held by this house's agent that are for sale. The list
            // shows at most five, so an agent with 3 such houses expects 3 rows and one with 8
            // expects 5.
            forSale += h.agentUid.equals(x.agentUid) && x.forSale() ? 1 : 0;
        }
        assertEquals(Math.min(5, forSale), sale.getAdapter().getItemCount());
        Tap.save(space, "agent_space");

        // the agent's shop, from 进入店铺
        Tap.tap(space, R.id.tv_com_enter);
        Intent shop = shadowOf(space).getNextStartedActivity();
        assertEquals(AgentShopActivity.class.getName(), shop.getComponent().getClassName());
        AgentShopActivity agentShop = Robolectric.buildActivity(AgentShopActivity.class, shop).setup().get();
        waitFor(() -> ((android.widget.TextView) agentShop.findViewById(R.id.tv_comName)).length() > 0);
        Tap.save(agentShop, "agent_shop");
    }
}
