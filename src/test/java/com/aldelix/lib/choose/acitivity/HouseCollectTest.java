/*
 * Opens the detail of StubData house D10001 as a signed-in user and favourites it. It then checks
 * that CollectHouseListActivity shows exactly that house with its title and price. A second test
 * checks the valuation and quote texts on the detail. Screens are polled through waitFor, and the
 * detail is destroyed before the list is built.
 */
package com.aldelix.lib.choose.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixlezo.entity.HouseInfo;
import com.ixlezo.entity.UserInfo;
import com.ixlezo.location.LocationHelper;
import com.seltarel.UserSession;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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

/** A house added to favourites on its detail appears in the saved-houses list (CollectHouseListActivity). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseCollectTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = new StubServer();
        server.start();
        UserInfo user = new UserInfo();
        user.setUserToken(server.signIn("13900000002", "secret2"));
        user.setStatus("OK");
        // The signed-in user carries the token from StubServer.signIn and is stored before any
        // activity is built; the selected city is then set to bj.
        UserSession.initInstance(RuntimeEnvironment.getApplication()).saveUserInfo(user);
        LocationHelper.getInstance(RuntimeEnvironment.getApplication());
        LocationHelper.locationInfo.setSelectCityCode_choose("bj");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Up to 100 rounds of a 50 ms real sleep plus 50 ms of main-looper time. It returns silently
     * on timeout, leaving failure to the next assertion.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Walks the view tree depth first and appends the text of each TextView in child order; views
     * that are neither TextViews nor ViewGroups add nothing.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void favouriteAppearsInSavedHouses() throws Exception {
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
        // The estate name text filling in marks the detail as loaded before the favourite button
        // is tapped.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tx_haname)).length() > 0);
        View collect = detail.findViewById(R.id.btn_detail_photo_collect);
        Tap.tap(collect);
        // The button's background switching to the collect_click drawable is the sign that the
        // favourite took effect; a null background keeps the wait going.
        waitFor(() -> collect.getBackground() != null
                && shadowOf(collect.getBackground()).getCreatedFromResId() == R.drawable.collect_click);
        controller.pause().stop().destroy(); // its login receiver goes with it

        CollectHouseListActivity list = Robolectric.buildActivity(CollectHouseListActivity.class).setup().get();
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipe);
        waitFor(() -> !swipe.isRefreshing());
        RecyclerView rv = list.findViewById(R.id.rcl);
        // Exactly one row is expected, because the user signed in at setUp has favourited only
        // this house.
        assertEquals(1, rv.getAdapter().getItemCount());
        List<String> shown = new ArrayList<>();
        texts(rv, shown);
        assertTrue(shown.toString(), shown.contains(h.title));
        // The price is formatted through Util.getDoubleText with the 万元 suffix, so a change to
        // that formatting must change this check with it.
        assertTrue(shown.toString(), shown.contains(com.lib.util.Util.getDoubleText(h.totalPrice) + "万元"));
        Tap.save(list, "favourites");
    }

    @Test
    public void detailShowsTheHousesValuation() throws Exception {
        StubData.House h = new StubData().house("D10001");
        HouseInfo house = new HouseInfo();
        house.setDealCode(h.dealCode);
        house.setHaCode(h.haCode);
        house.setCityCode("bj");
        house.setSaleOrLease(h.saleOrLease);
        house.setTotalPrice(h.totalPrice); // as the list row that opens it carries it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class).putExtra("houseInfo", house);
        HouseDetailActivity detail = Robolectric.buildActivity(HouseDetailActivity.class, intent).setup().get();
        TextView valuation = detail.findViewById(R.id.tv_evaluate);
        // Matches text such as 估价：512.5万元, with digits and dots between the label and the unit.
        // The same pattern is asserted again after the wait because waitFor does not fail on
        // timeout.
        waitFor(() -> valuation.getText().toString().matches("估价：[\\d.]+万元"));
        assertTrue(valuation.getText().toString(), valuation.getText().toString().matches("估价：[\\d.]+万元"));
        // the asking price against the valuation, in percent
        assertTrue(((TextView) detail.findViewById(R.id.tv_quote_value)).getText().toString().matches("[↑↓][\\d.]+%"));
    }
}
