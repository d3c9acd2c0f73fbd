/*
 * Tests the home tab hosted by MainActivity under Robolectric, with a StubServer started and
 * stopped around each test. HomeStart.toHome reaches the home screen and HomeStart.await waits for
 * loads. Started intents are followed by hand through HomeStart.launch. City switching is checked
 * by handing the city list's result back with receiveResult. The letter index is checked by
 * recording where it draws "S" and touching there. The saved-search card is checked by saving two
 * searches on the server for a signed-in user first. Receiver cleanup is checked by counting the
 * LoginStateReceiver listeners that point at the fragment inside LocalBroadcastManager's private
 * receiver map.
 */
package com.aldelix.lib.choose.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.acitivity.CityListActivity;
import com.ixlezo.broadcast.BroadcastHelper;
import com.ixlezo.location.LocationHelper;
import com.lib.citylist.City;
import com.lib.citylist.MyLetterAlistView;
import com.lib.receiver.LoginStateReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.reflect.Field;
import java.util.Map;

import app.activity.MainActivity;
import app.activity.PushSetActivity;
import com.aldelix.lib.choose.acitivity.ChooseHouseListActivity;

import org.robolectric.RuntimeEnvironment;

import cn.ixrelia.fytpersonal.SignedIn;
import cn.ixrelia.fytpersonal.Tap;
import stubserver.StubServer;

/** The home tab: the prices of the chosen city, and switching the city in the city list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChooseHouseFragmentTest {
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
     * Reads a TextView's current text by id; the view must exist and be a TextView, or this
     * throws.
     */
    private static String text(MainActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void switchingTheCityReloadsTheHomeTab() throws Exception {
        MainActivity home = HomeStart.toHome();
        // A price containing "元" means the city's prices have loaded.
        HomeStart.await(() -> text(home, R.id.tv_sale_city_price).contains("元"));
        assertEquals("北京", text(home, R.id.tx_city));
        // Kept so the reload after the switch can be detected as a change of text.
        String beijing = text(home, R.id.tv_sale_city_price);

        Tap.save(home, "home");
        Tap.tap(home, R.id.tx_city);
        // The recorded request keeps its intent; the same intent is passed to receiveResult later
        // so the result matches this request.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        CityListActivity cities = HomeStart.launch(request.intent);
        Tap.save(cities, "city_list");
        ListView list = cities.findViewById(R.id.country_lvcountry);
        // The scan covers the whole adapter, and -1 remains if no city is named 上海.
        int shanghai = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("上海".equals(((City) list.getAdapter().getItem(i)).getName())) {
                shanghai = i;
            }
        }
        assertTrue(shanghai >= 0);
        list.performItemClick(list.getChildAt(shanghai), shanghai, shanghai);
        // Picking a city finishes the list and stores "sh" in the static
        // LocationHelper.locationInfo before any result reaches the home.
        assertTrue(cities.isFinishing());
        assertEquals("sh", LocationHelper.locationInfo.getSelectCityCode_choose());

        // Delivers the city list's result code and intent back to the home activity.
        shadowOf(home).receiveResult(request.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("上海", text(home, R.id.tx_city));
        // Waits until the price text differs from Beijing's, which shows the tab reloaded.
        HomeStart.await(() -> !text(home, R.id.tv_sale_city_price).equals(beijing));
        assertTrue(text(home, R.id.tv_sale_city_price).contains("元"));
    }

    @Test
    public void touchingADrawnLetterJumpsToThatLetter() throws Exception {
        MainActivity home = HomeStart.toHome();
        Tap.tap(home, R.id.tx_city);
        CityListActivity cities = HomeStart.launch(shadowOf(home).getNextStartedActivityForResult().intent);
        MyLetterAlistView index = cities.findViewById(R.id.cityLetterListView);
        // The index must be laid out, or there is nowhere to draw and touch.
        assertTrue(index.getHeight() > 0);
        // where the index bar draws "S", the lowest letter a listed city (sh) starts with
        float[] s = {-1, 0};
        // The Canvas subclass only records the call for "S" and draws nothing, since it never
        // calls super.
        index.draw(new Canvas(Bitmap.createBitmap(index.getWidth(), index.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if ("S".equals(text)) {
                    s[0] = y;
                    s[1] = paint.getTextSize();
                }
            }
        });
        assertTrue(s[0] > 0);
        // a finger on the middle of the drawn "S"
        index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, index.getWidth() / 2f, s[0] - s[1] * 0.35f, 0));
        // overlayText is a private field of the city list, read by reflection.
        TextView overlay = ReflectionHelpers.getField(cities, "overlayText");
        assertEquals("S", overlay.getText().toString());
    }

    @Test
    public void savedSearchCardOpensTheNewestSearch() throws Exception {
        // Signs in with this phone number so the searches below are saved for this user's token.
        String token = SignedIn.as(RuntimeEnvironment.getApplication(), server, "13900000022").getUserToken();
        // two searches saved as the list's 保存 dialog sends them
        for (String title : new String[]{"二手房 101", "二手房 102"}) {
            // 二手房 102 is saved last, so it is the newest and the one the card must show.
            SignedIn.call(server, "POST", "deal/order", "userToken=" + token + "&city=bj&id=0&proptype=11&deal="
                    + SignedIn.enc("出售") + "&title=" + SignedIn.enc(title));
        }
        // a device has an ANDROID_ID, which the signed-in start sends; Robolectric has none
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60722");
        MainActivity home = HomeStart.toHome();
        HomeStart.await(() -> home.findViewById(R.id.rl_xfd).isShown());
        // The card's title must be the newest search, 二手房 102.
        assertEquals("二手房 102", text(home, R.id.tv_xfd_name));
        Tap.tap(home, R.id.rl_xfd);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ChooseHouseListActivity.class.getName(), next.getComponent().getClassName());
        // The card opens the list in sale mode.
        assertTrue(next.getBooleanExtra("isSale", false));
        ChooseHouseListActivity list = HomeStart.launch(next);
        // The opened list shows the same search title in tv_xfd_pop.
        HomeStart.await(() -> "二手房 102".equals(((TextView) list.findViewById(R.id.tv_xfd_pop)).getText().toString()));

        // back on the home tab (it pauses and resumes), the search does not open again
        ReflectionHelpers.callInstanceMethod(android.app.Activity.class, home, "performPause");
        // performPause and performResume are non-public Activity methods, called by reflection to
        // put the home through a pause and a resume.
        ReflectionHelpers.callInstanceMethod(android.app.Activity.class, home, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        HomeStart.await(() -> true);
        // Drains every intent started since then; none may reopen the search list.
        for (Intent again; (again = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertNotEquals(ChooseHouseListActivity.class.getName(), again.getComponent().getClassName());
        }
    }

    /** The login receivers that the app's local broadcasts still hold for the given fragment. */
    private static int loginReceiversOf(Object fragment) throws IllegalAccessException {
        // mReceivers is LocalBroadcastManager's private map, keyed by registered receiver.
        Map<BroadcastReceiver, ?> receivers = ReflectionHelpers.getField(
                LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()), "mReceivers");
        int n = 0;
        for (BroadcastReceiver r : receivers.keySet()) {
            // Only a LoginStateReceiver's "listener" field is examined; other receivers give no
            // fields to check.
            Object listener = r instanceof LoginStateReceiver ? ReflectionHelpers.getField(r, "listener") : null;
            for (Field f : listener == null ? new Field[0] : listener.getClass().getDeclaredFields()) {
                f.setAccessible(true);
                // Identity comparison against each declared field of the listener. A listener that
                // holds the fragment in a field counts once for each such field.
                if (f.get(listener) == fragment) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void homeTabRemovedBySwitchingTheHomePageLeavesNoLoginReceiver() throws Exception {
        MainActivity home = HomeStart.toHome();
        // The current tab is the ChooseHouseFragment, which must hold exactly one login receiver
        // while it is shown.
        ChooseHouseFragment tab = (ChooseHouseFragment) home.getTabController().currentFragment;
        assertEquals(1, loginReceiversOf(tab));
        // the home page set to the manage tab first, as the push settings send it
        BroadcastHelper.sendIntent(new Intent(PushSetActivity.homePageAction).putExtra("order", 1));
        // A null activity means the fragment has been removed and detached.
        HomeStart.await(() -> tab.getActivity() == null); // removed, destroyed and detached
        // Zero means the fragment's login receiver was unregistered when the fragment was removed.
        assertEquals(0, loginReceiversOf(tab));
    }
}
