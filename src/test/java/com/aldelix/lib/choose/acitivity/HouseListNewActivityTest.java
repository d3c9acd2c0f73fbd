/*
 * Checks the newest-houses list for Beijing sales under Robolectric, with a StubServer started and
 * stopped around each test. openBeijingSales opens the list with a sale Condition for city "bj"
 * and blocks until the first page is in. Each test then works the order bar, the price panel or
 * the sale/lease panel by tap. houses() both waits and reads: it returns a copy of the activity's
 * private houseInfos list, fetched by reflection, as soon as that list is non-empty. Tests
 * therefore call it after a tap to get the list they assert on.
 */
package com.aldelix.lib.choose.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.aldelix.lib.choose.R;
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
import java.util.ArrayList;
import java.util.List;

import cn.ixrelia.fytpersonal.Tap;
import stubserver.StubServer;

/** The newest houses for sale in a city, sorted by the order bar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseListNewActivityTest {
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
    private static List<HouseInfo> houses(HouseListNewActivity activity) throws Exception {
        // Reflection on the private field houseInfos: renaming that field makes every test fail
        // with NoSuchFieldException.
        Field f = HouseListNewActivity.class.getDeclaredField("houseInfos");
        f.setAccessible(true);
        for (int i = 0; i < 100; i++) {
            // Idling before each read lets results that have already been posted reach the list
            // first.
            shadowOf(Looper.getMainLooper()).idle();
            List<HouseInfo> list = (List<HouseInfo>) f.get(activity);
            if (!list.isEmpty()) {
                // A copy, so later reloads by the activity cannot change the list the caller
                // holds.
                return new ArrayList<>(list);
            }
            Thread.sleep(50);
        }
        // Reached after 100 empty rounds, about 5 s of sleeping.
        throw new AssertionError("no houses");
    }

    /** Opens the newest second-hand houses of Beijing and waits for the first page. */
    private static HouseListNewActivity openBeijingSales() throws Exception {
        Condition condition = new Condition();
        condition.setSale(true);
        condition.setCityCode("bj");
        // The Condition goes in as the "condition" extra; only sale and city are set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseListNewActivity.class).putExtra("condition", condition);
        HouseListNewActivity activity = Robolectric.buildActivity(HouseListNewActivity.class, intent).setup().get();
        // The result is discarded; the call only blocks until the first page is in.
        houses(activity);
        return activity;
    }

    @Test
    public void sortingByTotalPriceOrdersTheList() throws Exception {
        HouseListNewActivity activity = openBeijingSales();

        Tap.tap(activity, R.id.tv_total_price_order);
        List<HouseInfo> sorted = houses(activity);
        Tap.save(activity, "newest_houses");
        assertTrue(sorted.size() > 1);
        for (int i = 1; i < sorted.size(); i++) {
            // Neighbouring prices must not rise, so the list is in descending total price.
            assertTrue(sorted.get(i - 1).getPrice() >= sorted.get(i).getPrice());
        }
        // First strictly dearer than last, so a list of equal prices cannot pass the descending
        // check by itself.
        assertTrue(sorted.get(0).getPrice() > sorted.get(sorted.size() - 1).getPrice());
    }

    @Test
    public void aPresetPriceRangeFiltersTheList() throws Exception {
        HouseListNewActivity activity = openBeijingSales();

        TextView priceTab = activity.findViewById(R.id.tv_price);
        ((View) priceTab.getParent().getParent()).scrollTo(priceTab.getRight(), 0); // a user swipes the filter bar
        Tap.tap(priceTab);
        ArrayList<View> preset = new ArrayList<>();
        // findViewsWithText collects every view inside tlg_price whose text contains the preset
        // label; the last match is tapped.
        activity.findViewById(R.id.tlg_price).findViewsWithText(preset, "280-810万元", View.FIND_VIEWS_WITH_TEXT);
        assertTrue("the sale price presets", preset.size() > 0);
        Tap.tap((View) preset.get(preset.size() - 1).getParent()); // the option's top layer
        // After the pick, the tab shows the chosen range as its label.
        assertEquals("280-810万元", priceTab.getText().toString());
        for (HouseInfo house : houses(activity)) {
            // Both bounds are inclusive and in 万; the message shows the offending price.
            assertTrue(house.getPrice() + "万", house.getPrice() >= 280 && house.getPrice() <= 810);
        }
    }

    @Test
    public void thePriceOptionsShowOnceAfterAPick() throws Exception {
        HouseListNewActivity activity = openBeijingSales();

        TextView priceTab = activity.findViewById(R.id.tv_price);
        ((View) priceTab.getParent().getParent()).scrollTo(priceTab.getRight(), 0);
        Tap.tap(priceTab);
        ArrayList<View> preset = new ArrayList<>();
        activity.findViewById(R.id.tlg_price).findViewsWithText(preset, "280-810万元", View.FIND_VIEWS_WITH_TEXT);
        Tap.tap((View) preset.get(preset.size() - 1).getParent());
        // A second tap reopens the panel after the pick, so the options may be laid out again.
        Tap.tap(priceTab); // opens the price panel again
        preset.clear();
        activity.findViewById(R.id.tlg_price).findViewsWithText(preset, "280-810万元", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match means reopening the panel did not add the preset options a second
        // time.
        assertEquals(1, preset.size());
    }

    @Test
    public void theSaleLeasePanelSwitchesToWholeRent() throws Exception {
        HouseListNewActivity activity = openBeijingSales();

        // Opens the sale/lease panel, whose options sit in tlg_sale.
        Tap.tap(activity, R.id.tv_sale_lease);
        ArrayList<View> option = new ArrayList<>();
        activity.findViewById(R.id.tlg_sale).findViewsWithText(option, "整租", View.FIND_VIEWS_WITH_TEXT);
        Tap.tap((View) option.get(option.size() - 1).getParent()); // the option's top layer
        for (HouseInfo house : houses(activity)) {
            // Every listed house must be a lease after the 整租 pick.
            assertEquals("lease", house.getSaleOrLease());
        }
    }

    @Test
    public void aTypedPriceListsEachHouseOnce() throws Exception {
        HouseListNewActivity activity = openBeijingSales();

        TextView priceTab = activity.findViewById(R.id.tv_price);
        ((View) priceTab.getParent().getParent()).scrollTo(priceTab.getRight(), 0);
        Tap.tap(priceTab);
        View panel = activity.findViewById(R.id.tlg_price);
        ((TextView) panel.findViewById(R.id.et_low)).setText("500"); // 400-600万
        // Submitting the typed low price starts the filtered load.
        Tap.tap(panel.findViewById(R.id.tv_submit));
        houses(activity);
        Thread.sleep(500); // a second answer, if one was asked for, comes in meanwhile
        List<HouseInfo> list = houses(activity);
        java.util.Set<String> codes = new java.util.HashSet<>();
        for (HouseInfo house : list) {
            // dealCode is the identity here: equal set and list sizes mean no house was listed
            // twice.
            codes.add(house.getDealCode());
        }
        assertEquals(list.size(), codes.size());
    }
}
