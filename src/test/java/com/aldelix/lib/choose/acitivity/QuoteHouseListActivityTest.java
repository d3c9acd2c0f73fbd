/*
 * Builds QuoteHouseListActivity as a district quote card would: for sale in bj, district bj_cy,
 * propType 11, with isQuote set. It then waits for the hosted HouseListFragment's houseList to
 * fill. Finally it checks that rows reach the RecyclerView and that each ordinary row names the
 * district 朝阳区.
 */
package com.aldelix.lib.choose.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.fragment.HouseListFragment;
import com.ixlezo.entity.HouseInfo;
import com.lib.entity.Condition;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import cn.ixrelia.fytpersonal.Tap;
import stubserver.StubServer;

/** The quote cards' "on sale" count opens the list of the houses of its district (MainActivity's open.houselist). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuoteHouseListActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void quoteListShowsTheEstatesOfTheDistrict() throws Exception {
        // as QuotesDetailView builds it for a district page
        Condition condition = new Condition();
        condition.setSale(true);
        condition.setCityCode("bj");
        condition.setDistCode("bj_cy");
        condition.setPropType("11");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuoteHouseListActivity.class)
                .putExtra("condition", condition).putExtra("isQuote", true);
        // setup() drives the activity through create, start and resume, so the fragment can be
        // found in frag_content right after.
        QuoteHouseListActivity activity = Robolectric.buildActivity(QuoteHouseListActivity.class, intent).setup().get();
        HouseListFragment list = (HouseListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frag_content);
        Field f = HouseListFragment.class.getDeclaredField("houseList");
        f.setAccessible(true);
        // The fragment's list is captured once and polled in place, up to 100 rounds of a 50 ms
        // sleep and a main-looper idle. A fragment that assigned a new list would leave this one
        // empty.
        List<HouseInfo> rows = (List<HouseInfo>) f.get(list);
        for (int i = 0; i < 100 && rows.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(rows.isEmpty());
        // the rows are on screen, not only in the list
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Tap.save(activity, "quote_houses");
        RecyclerView shown = activity.findViewById(R.id.rcl);
        // Child views show that rows were bound and laid out, not only loaded.
        assertTrue(shown.getChildCount() > 0);
        for (HouseInfo row : rows) {
            // Rows whose type is 1 are exempt; every other row must carry the district name that
            // goes with code bj_cy.
            if (row.getType() != 1) {
                assertEquals("朝阳区", row.getDistName());
            }
        }
    }
}
