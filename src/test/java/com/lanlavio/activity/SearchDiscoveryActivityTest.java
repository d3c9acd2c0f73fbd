/*
 * Runs the estate search reached from a new estate's detail screen. Tapping the detail's name
 * field starts SearchDiscoveryActivity, whose list follows the typed text as the server answers; a
 * picked row is confirmed in a dialog and returned as the screen's result. setUp signs in and
 * waits for a located city at the same point the detail is built with. After each text change the
 * test waits on the list's visibility: visible for nearby estates and for a match, gone when
 * nothing matches.
 */
package com.lanlavio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixlezo.entity.HaInfo;
import com.ixlezo.location.LocationHelper;

import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.SignedIn;
import cn.ixrelia.fytpersonal.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Estate search from the discovery detail: a typed name lists the server's estates near the
 * device, and the one picked goes back to the detail in place of the new estate. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchDiscoveryActivityTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start();
        app = RuntimeEnvironment.getApplication();
        SignedIn.as(app, server, "13900000013");
        String[][] place = {{"lat", "39.924"}, {"lng", "116.408"}, {"province", "北京市"}, {"city", "北京市"}, {"district", "朝阳区"}};
        for (String[] p : place) {
            System.setProperty("fyt.location." + p[0], p[1]);
        }
        // Locating runs once, and setUp waits until a city code is known; a false result from
        // SignedIn.until fails setUp.
        LocationHelper.getInstance(app).startLocating();
        assertTrue(SignedIn.until(() -> !TextUtils.isEmpty(LocationHelper.locationInfo.getCityCode())));
        LocationHelper.getInstance(app).stopLocating();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void typedNameListsEstatesAndThePickedOneGoesBack() throws Exception {
        // a new estate at the map centre, as the discovery tab's add button opens the detail
        HaInfo ha = new HaInfo();
        ha.setAddress("朝阳路");
        ha.setLatitude(39.924);
        ha.setLongitude(116.408);
        Intent open = new Intent(app, DiscoveryDetailActivity.class).putExtra("uploadHa", ha).putExtra("cityCode", "bj")
                .putExtra("cityName", "北京").putExtra("distCode", "bj_cy").putExtra("distName", "朝阳区")
                .putExtra("from", "").putExtra("lat", 39.924).putExtra("lng", 116.408);
        DiscoveryDetailActivity detail = Robolectric.buildActivity(DiscoveryDetailActivity.class, open).setup().get();
        SignedIn.idle(300);
        Tap.save(detail, "discovery_detail_new");
        // Tapping the name field does not edit it in place; it must start SearchDiscoveryActivity,
        // and that intent builds the search screen below.
        Tap.tap(detail, R.id.et_input_ha);
        Intent search = shadowOf(detail).getNextStartedActivity();
        assertEquals(SearchDiscoveryActivity.class.getName(), search.getComponent().getClassName());

        // The list and the search field are looked up once and reused by every wait that follows.
        ActivityController<SearchDiscoveryActivity> c = Robolectric.buildActivity(SearchDiscoveryActivity.class, search).setup();
        SearchDiscoveryActivity screen = c.get();
        ListView rows = screen.findViewById(R.id.lv_ha);
        EditText name = screen.findViewById(R.id.et_search);
        assertTrue(SignedIn.until(() -> rows.getVisibility() == android.view.View.VISIBLE)); // the estates nearby
        // A name with no match hides the list.
        name.setText("无此楼盘");
        assertTrue(SignedIn.until(() -> rows.getVisibility() == android.view.View.GONE));
        name.setText("翠湖");
        // 翠湖 must give exactly one row; its name is checked after a short idle and a screenshot.
        assertTrue(SignedIn.until(() -> rows.getVisibility() == android.view.View.VISIBLE && rows.getAdapter().getCount() == 1));
        SignedIn.idle(100);
        Tap.save(screen, "search_discovery");
        assertEquals("朝阳翠湖苑", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_ha)).getText().toString());

        // performItemClick fires the row's item click, which opens the confirmation AlertDialog
        // read just below.
        rows.performItemClick(rows.getChildAt(0), 0, 0); // a row tap reaches the list
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button accepts the pick: once the looper drains, the screen is finishing
        // with result code 1001 and a haInfo extra whose code is BJ1003.
        Tap.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(1001, shadowOf(screen).getResultCode());
        assertEquals("BJ1003", ((HaInfo) shadowOf(screen).getResultIntent().getSerializableExtra("haInfo")).getHaCode());
    }
}
