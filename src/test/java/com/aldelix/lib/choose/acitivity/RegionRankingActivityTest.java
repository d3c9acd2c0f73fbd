/*
 * Starts at a fresh StubServer for each test, drives the app to the home tab with
 * HomeStart.toHome, taps a district price block and launches the intent it recorded, since
 * Robolectric records started activities but does not start them. The sale test checks that the
 * ranking list holds rows in non-increasing price order and that tapping its first row opens
 * ChooseHouseListActivity on that district. The rent test recomputes the top district's rent from
 * StubData and checks every other row ranks at or below it.
 */
package com.aldelix.lib.choose.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.fragment.HomeStart;
import com.lib.entity.Condition;
import com.lib.entity.RankingInfoData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.activity.MainActivity;
import cn.ixrelia.fytpersonal.Tap;
import android.widget.TextView;
import stubserver.StubData;
import stubserver.StubServer;

/** The district ranking of the home tab's city, opened from its district price block. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegionRankingActivityTest {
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

    @Test
    public void rankingOrdersDistrictsByPrice() throws Exception {
        MainActivity home = HomeStart.toHome();
        // Waits until the sale block is shown before tapping inside it, so the tap lands on
        // content that has loaded.
        HomeStart.await(() -> home.findViewById(R.id.verticalSale).isShown());
        Tap.tap(home, R.id.fl_dist_sale);
        // Pops the recorded intent, so a later call in this test sees only intents started after
        // this point.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RegionRankingActivity.class.getName(), next.getComponent().getClassName());
        RegionRankingActivity ranking = HomeStart.launch(next);
        ListView list = ranking.findViewById(R.id.main_content_ranking_id_listview);
        // The adapter is checked for null first because the count is only readable once the list
        // has been given its data.
        HomeStart.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        // Beijing's three districts, dearest first
        assertEquals(3, list.getAdapter().getCount());
        // Starting from Double.MAX_VALUE lets the first row pass whatever its price. Each later
        // row must be at or below the one before it, so ties pass: prices 80000, 65000, 65000
        // pass, while 60000 then 70000 fails at index 1.
        double previous = Double.MAX_VALUE;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The price is held as a string, so a value that is not numeric throws
            // NumberFormatException and fails the test.
            double price = Double.parseDouble(((RankingInfoData) list.getAdapter().getItem(i)).getmPrice());
            assertTrue(price <= previous);
            previous = price;
        }

        Tap.save(ranking, "ranking");
        android.view.View row = list.getChildAt(0);
        // Checks that the list has laid out its first row, so the click below goes through a real
        // row view.
        assertTrue("the first row is shown", row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
        list.performItemClick(row, 0, 0);
        Intent houses = shadowOf(ranking).getNextStartedActivity();
        assertEquals(ChooseHouseListActivity.class.getName(), houses.getComponent().getClassName());
        Condition condition = (Condition) houses.getSerializableExtra("condition");
        // The house list's condition must carry the district code of the row that was clicked, not
        // just any district.
        assertEquals(((RankingInfoData) list.getAdapter().getItem(0)).getmCode(), condition.getDistCode());
        assertTrue(houses.getBooleanExtra("isSale", false));
    }

    @Test
    public void rentRankingRanksByRent() throws Exception {
        MainActivity home = HomeStart.toHome();
        HomeStart.await(() -> home.findViewById(R.id.verticalLease).isShown());
        Tap.tap(home, R.id.fl_dist_lease);
        RegionRankingActivity ranking = HomeStart.launch(shadowOf(home).getNextStartedActivity());
        // The title shows that the lease block opened the rent ranking rather than the sale
        // ranking.
        assertEquals("北京各区县市住宅租金", ((TextView) ranking.findViewById(R.id.tv_title)).getText().toString());
        ListView list = ranking.findViewById(R.id.main_content_ranking_id_listview);
        HomeStart.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        // the dearest district by rent: the average last-month rent of its estates
        StubData data = new StubData();
        RankingInfoData first = (RankingInfoData) list.getAdapter().getItem(0);
        double sum = 0;
        int n = 0;
        for (StubData.Estate e : data.estates) {
            if (e.distCode.equals(first.getmCode())) {
                sum += e.rentPrice();
                n++;
            }
        }
        // Expected rent is the mean rounded to one decimal: rents 60.0, 63.4 and 65.0 give 188.4 /
        // 3 = 62.8, times 10 is 628, rounded 628, divided by 10.0 is 62.8. The 0.05 tolerance
        // covers the screen's own rounding. If no estate matched, 0.0 / 0 is NaN and Math.round
        // turns it into 0.
        assertEquals(Math.round(sum / n * 10) / 10.0, Double.parseDouble(first.getmPrice()), 0.05);
        // Starts at 1 because row 0 is the reference every other row is compared against.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            assertTrue(Double.parseDouble(((RankingInfoData) list.getAdapter().getItem(i)).getmPrice()) <= Double.parseDouble(first.getmPrice()));
        }
    }
}
