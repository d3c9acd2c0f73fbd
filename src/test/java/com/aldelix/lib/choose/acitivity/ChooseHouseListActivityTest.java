/*
 * Exercises the for-sale house list, grouped by estate, against a stub server with city code bj
 * chosen as the home tab would choose it. open builds the activity with an optional Condition
 * extra. rows reads the inner HouseListFragment's private houseList by reflection, and loaded
 * polls the main looper until the first estate holds its child houses; the checks wait on loaded
 * first. houses sums the counts of type-0 rows so filtered and unfiltered totals can be compared.
 * Later tests sign in, start MainService and save named searches, or enter from the home screen
 * and filter by a typed price.
 */
package com.aldelix.lib.choose.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.fragment.HouseListFragment;
import com.ixlezo.config.AppConfig;
import com.ixlezo.entity.HouseInfo;
import com.ixlezo.entity.LocationInfo;
import com.ixlezo.location.LocationHelper;
import com.lib.entity.Condition;
import com.lib.user.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import android.widget.PopupWindow;

import com.lib.service.MainService;

import cn.ixrelia.fytpersonal.SignedIn;
import cn.ixrelia.fytpersonal.Tap;
import app.activity.MainActivity;
import com.aldelix.lib.choose.fragment.HomeStart;
import stubserver.StubServer;

/** The list of houses for sale, by estate, as the home tab opens it for the chosen city. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChooseHouseListActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start();
        // the city the home tab has chosen
        LocationHelper.locationInfo = new LocationInfo();
        LocationHelper.locationInfo.setSelectCityCode_choose("bj");
        // AppConfig.settings is pointed at the same LocationInfo, so both read the chosen city.
        AppConfig.settings = LocationHelper.locationInfo;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ChooseHouseListActivity open(Condition condition) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseHouseListActivity.class);
        if (condition != null) {
            intent.putExtra("condition", condition);
        }
        return Robolectric.buildActivity(ChooseHouseListActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static List<HouseInfo> rows(ChooseHouseListActivity activity) throws Exception {
        // The list sits two fragments deep: the outer fragment in choose_house_list hosts
        // HouseListFragment in its child manager at frag_content.
        Fragment outer = activity.getSupportFragmentManager().findFragmentById(R.id.choose_house_list);
        HouseListFragment list = (HouseListFragment) outer.getChildFragmentManager().findFragmentById(R.id.frag_content);
        // houseList is private, so it is read by reflection; the fragment's own list object is
        // returned, so later reads see newer loads.
        Field f = HouseListFragment.class.getDeclaredField("houseList");
        f.setAccessible(true);
        return (List<HouseInfo>) f.get(list);
    }

    /** Waits until the estates have come and the first one holds its houses. */
    private static List<HouseInfo> loaded(ChooseHouseListActivity activity) throws Exception {
        // Up to 100 rounds of idling and 50 ms sleeps, about 5 s, before the test fails.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<HouseInfo> rows = rows(activity);
            // A list whose first estate has no child houses yet still counts as loading.
            if (!rows.isEmpty() && rows.get(0).getChildBean() != null) {
                return rows;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("list not loaded");
    }

    private static int houses(List<HouseInfo> rows) {
        int n = 0;
        for (HouseInfo row : rows) {
            // Only type-0 rows add their count, so rows of type 0 with counts 3 and 5 give 8.
            if (row.getType() == 0) {
                n += row.getCnt();
            }
        }
        return n;
    }

    @Test
    public void roomFilterNarrowsTheList() throws Exception {
        // The unfiltered total is the baseline; the two-bedroom sale filter must give a smaller,
        // non-zero total, and each house under the first estate must have br 2.
        int all = houses(loaded(open(null)));
        Condition twoRooms = new Condition();
        twoRooms.setSale(true);
        twoRooms.setBr("2");
        List<HouseInfo> rows = loaded(open(twoRooms));
        int matching = houses(rows);
        assertTrue(matching > 0 && matching < all);
        for (HouseInfo house : rows.get(0).getChildBean()) {
            assertEquals(2, house.getBr());
        }
    }

    @Test
    public void priceFilterShowsTheServersBands() throws Exception {
        ChooseHouseListActivity activity = open(null);
        int all = houses(loaded(activity));
        // Opening the total-price filter fills rlg_totalprice with bands once the server answers;
        // the loop waits up to about 5 s for the first child.
        Tap.tap(activity, R.id.tv_zongjia);
        ViewGroup group = activity.findViewById(R.id.rlg_totalprice);
        for (int i = 0; i < 100 && group.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, group.getVisibility());
        // one band per price range of the city's listings, the counts adding up to the list's houses
        int counted = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView count = group.getChildAt(i).findViewById(R.id.tv_item_count);
            // Children without a count view are skipped; each counted band's label must read like
            // 200-300万, and its count ends in 套, which is stripped before parsing.
            if (count != null) {
                assertTrue(((TextView) group.getChildAt(i).findViewById(R.id.tv_item)).getText().toString().matches("\\d+-\\d+万"));
                counted += Integer.parseInt(count.getText().toString().replace("套", ""));
            }
        }
        // The band counts together must equal the unfiltered list's total.
        assertEquals(all, counted);
    }

    /** A tapped price band shows as picked: its row holds one copy, drawn in the picked style (white text). */
    @Test
    public void aTappedPriceBandShowsSelected() throws Exception {
        ChooseHouseListActivity activity = open(null);
        loaded(activity);
        Tap.tap(activity, R.id.tv_zongjia);
        ViewGroup group = activity.findViewById(R.id.rlg_totalprice);
        for (int i = 0; i < 100 && group.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ViewGroup band = (ViewGroup) group.getChildAt(0);
        Tap.tap(band.findViewById(R.id.rl_item));
        // A tapped band must stay a single child of its row, not a row holding an extra copy.
        assertEquals(1, band.getChildCount());
        assertEquals(activity.getResources().getColor(R.color.white),
                ((TextView) band.findViewById(R.id.tv_item)).getCurrentTextColor());
    }

    @Test
    public void savingASearchLoggedOutLeadsToLogin() throws Exception {
        ChooseHouseListActivity activity = open(null);
        loaded(activity);
        // With no one signed in, saving the search must start LoginActivity.
        Tap.tap(activity, R.id.tv_order_save);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Names the search in the open 保存 dialog, confirms, and waits until the server holds saved searches. */
    private void nameAndSave(ChooseHouseListActivity activity, String name, int saved) throws Exception {
        Fragment outer = activity.getSupportFragmentManager().findFragmentById(R.id.choose_house_list);
        // The naming dialog is a private field of the outer fragment, read by reflection so its
        // text field can be filled.
        Field f = outer.getClass().getDeclaredField("addDialog");
        f.setAccessible(true);
        Dialog add = (Dialog) f.get(outer);
        ((EditText) add.findViewById(R.id.et_xfd)).setText(name);
        Tap.tap(add.findViewById(R.id.tv_confirm_add));
        String token = com.seltarel.UserSession.getInstance().getUserToken2();
        // Polls the server's saved searches for this user and city until their count equals saved;
        // call failures are rethrown as AssertionError, which is unchecked.
        assertTrue(SignedIn.until(() -> {
            try {
                return SignedIn.call(server, "GET", "deal/order", "userToken=" + token + "&city=bj")
                        .getAsJsonObject("data").get("count").getAsInt() == saved;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        // A further half second lets the service's fetch after the save complete before the menu
        // is opened.
        SignedIn.idle(500);
    }

    @Test
    public void savedSearchesComeBackInTheSearchMenuAndOpen() throws Exception {
        SignedIn.as(RuntimeEnvironment.getApplication(), server, "13900000021");
        // the splash starts the main service, which fetches the saved searches after each save
        Robolectric.buildService(MainService.class).create().startCommand(0, 1);
        ChooseHouseListActivity activity = open(null);
        loaded(activity);
        Tap.tap(activity, R.id.tv_order_save); // 保存: the list's search
        nameAndSave(activity, "朝阳两居", 1);
        Tap.tap(activity, R.id.tv_xfd_pop); // 选房单, then 新建选房单
        Tap.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_add));
        nameAndSave(activity, "海淀三居", 2);

        Tap.tap(activity, R.id.tv_xfd_pop);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView saved = menu.getContentView().findViewById(R.id.lv_select);
        // Both saved searches must come back in the menu.
        assertEquals(2, saved.getAdapter().getCount());
        // newest first
        assertEquals("海淀三居", ((TextView) saved.getAdapter().getView(0, null, saved).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("朝阳两居", ((TextView) saved.getAdapter().getView(1, null, saved).findViewById(R.id.tv_title)).getText().toString());
        // Picks the second entry, the first search saved; the title must then name it and the list
        // must reload with houses.
        saved.performItemClick(null, 1, 1);
        assertEquals("朝阳两居", ((TextView) activity.findViewById(R.id.tv_xfd_pop)).getText().toString());
        assertTrue(houses(loaded(activity)) > 0);
    }

    @Test
    public void customPriceFromHomeNarrowsTheSaleList() throws Exception {
        // HomeStart brings up the main screen; tapping the sale entry starts the list, which
        // HomeStart.launch builds from the started intent.
        MainActivity home = HomeStart.toHome();
        Tap.tap(home, R.id.rl_house_list_sale);
        ChooseHouseListActivity sale = HomeStart.launch(shadowOf(home).getNextStartedActivity());
        int all = houses(loaded(sale));
        Tap.tap(sale, R.id.tv_zongjia);
        ViewGroup group = sale.findViewById(R.id.rlg_totalprice);
        HomeStart.await(() -> group.findViewById(R.id.et_low) != null);
        EditText low = group.findViewById(R.id.et_low);
        Tap.tap(low);
        // the tap focuses the field; Robolectric reports as focus only what a test sets
        shadowOf(sale).setCurrentFocus(low);
        low.setText("700");
        Tap.save(sale, "sale_custom_price");
        Tap.tap(group.findViewById(R.id.tv_submit));
        // the typed price and 20% either side: 560 to 840万 (each estate's room groups), once the estates have reloaded
        HomeStart.await(() -> {
            try {
                List<HouseInfo> rows = rows(sale);
                // Still loading, or a total not below the unfiltered one, means the filtered
                // reload has not landed yet.
                if (rows.isEmpty() || rows.get(0).getChildBean() == null || houses(rows) >= all) {
                    return false;
                }
                for (HouseInfo house : rows.get(0).getChildBean()) {
                    // Every room group under the first estate must have its price span inside 560
                    // to 840.
                    if (house.getMinPrice() < 560 || house.getMaxPrice() > 840) {
                        return false;
                    }
                }
                return true;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        Tap.save(sale, "sale_custom_price_list");
    }
}
