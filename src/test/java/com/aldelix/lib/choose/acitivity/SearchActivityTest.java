/*
 * Opens the estate search from the home tab of an app started on a fresh StubServer, types a query
 * and waits for the list to fill from the server. One test checks that a matching row opens
 * ChooseHouseListActivity with a condition holding that estate's name and the city "bj". The other
 * checks that a query with no match shows the empty view and hides the list.
 */
package com.aldelix.lib.choose.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.fragment.HomeStart;
import com.lib.entity.Condition;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.activity.MainActivity;
import cn.ixrelia.fytpersonal.Tap;
import stubserver.StubServer;

/** The estate search of the home tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchActivityTest {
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

    private static SearchActivity openSearch() throws Exception {
        MainActivity home = HomeStart.toHome();
        Tap.tap(home, R.id.ll_search);
        // The home tab starts the search for a result, so the intent is read from the for-result
        // record and then launched by hand.
        Intent next = shadowOf(home).getNextStartedActivityForResult().intent;
        return HomeStart.launch(next);
    }

    @Test
    public void searchListsTheMatchingEstatesAndOpensTheirHouses() throws Exception {
        SearchActivity search = openSearch();
        ListView list = search.findViewById(R.id.lv_ha);
        ((EditText) search.findViewById(R.id.et_input)).setText("花园");
        // The count stays 0 until the server's answer reaches the adapter, so the test waits
        // instead of asserting at once.
        HomeStart.await(() -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds each row once through the adapter, with no recycled view, before the screen
            // is saved.
            list.getAdapter().getView(i, null, list);
        }
        Tap.save(search, "estate_search");
        // A fresh view of row 0 is built to read the estate name the adapter binds to it.
        android.widget.TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_ha);
        assertTrue(name.getText().toString().contains("花园"));

        // Only the position is passed, with a null view, so the click handler must work from
        // position 0 alone.
        list.performItemClick(null, 0, 0);
        Intent houses = shadowOf(search).getNextStartedActivity();
        assertEquals(ChooseHouseListActivity.class.getName(), houses.getComponent().getClassName());
        Condition condition = (Condition) houses.getSerializableExtra("condition");
        assertEquals(name.getText().toString(), condition.getHaName());
        // The city code is "bj" because HomeStart places the device in Beijing.
        assertEquals("bj", condition.getCityCode());
    }

    @Test
    public void searchWithNoMatchShowsTheEmptyState() throws Exception {
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.et_input)).setText("不存在的小区");
        View empty = search.findViewById(R.id.linear_no_result);
        HomeStart.await(() -> empty.getVisibility() == View.VISIBLE);
        // The list is GONE, not merely empty, while the no-result view is shown.
        assertEquals(View.GONE, search.findViewById(R.id.lv_ha).getVisibility());
    }
}
