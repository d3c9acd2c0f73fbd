/*
 * Drives the discovery tab of MainActivity under Robolectric against a local stub server, with a
 * signed-in account and a device position supplied through system properties. setUp starts a fresh
 * server, clears LocationHelper's static location and sets the fyt.location.* properties before
 * any activity is built, so every test sees the same place. discoveryTab opens the tab and polls
 * until an overlay carrying estate data appears. The tests then tap that marker, the estate name,
 * the photo button or read the counter and price views, and check what the tab or the detail
 * screen it starts shows. marked reads the estate names back out of the overlays' extras.
 */
package com.lanlavio.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.location.CoordTransform;
import com.ixlezo.location.LocationHelper;
import com.lanlavio.activity.DiscoveryDetailActivity;

import java.io.File;
import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.List;

import app.activity.MainActivity;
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
import org.robolectric.shadows.ShadowActivity;

import android.widget.TextView;

import com.ixlezo.util.Util;

import stubserver.StubData;
import stubserver.StubServer;

/** The discovery tab (logged in): the map marks the estates the server holds near the device. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryMapTest {
    /**
     * Built and started in setUp and stopped in tearDown, so each test talks to its own stub
     * server.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = new StubServer();
        server.start();
        // a fresh process: no location left from an earlier test
        LocationHelper.instance = null;
        LocationHelper.locationInfo = null;
        // the device stands at the estate BJ1003 (朝阳翠湖苑, kept in BD-09 as the map draws it); BJ1004 is about
        // 2 km away. The location client answers GCJ-02 (as LocationHelper asks it); the tab pins the BD-09 point
        // and sends the server the WGS-84 one, which the server takes back to BD-09.
        CoordTransform.LatLngPoint gcj = CoordTransform.bd09ToGcj02(39.924, 116.408);
        // Each pair becomes one system property named fyt.location.<key>: the GCJ-02 latitude and
        // longitude converted from the BD-09 point, plus the place names. They are set here,
        // before any test builds an activity, so nothing started later can see an earlier test's
        // values.
        String[][] place = {{"lat", String.valueOf(gcj.getLatitude())}, {"lng", String.valueOf(gcj.getLongitude())},
                {"province", "北京市"}, {"city", "北京市"}, {"district", "朝阳区"}};
        for (String[] p : place) {
            System.setProperty("fyt.location." + p[0], p[1]);
        }
    }

    @After
    public void tearDown() {
        // Stopping the server after each test keeps the next test's fresh server from meeting a
        // leftover one.
        server.stop();
    }

    /** The names of the estates marked on the map. */
    static List<String> marked(BaiduMap map) {
        // Collects names in the order getOverlays returns the overlays; an empty list means
        // nothing is marked yet.
        List<String> names = new ArrayList<>();
        for (Overlay o : map.getOverlays()) {
            // Only overlays whose extras hold a "data" entry count as estates, so overlays without
            // extras, or without that key, are skipped.
            if (o.getExtraInfo() != null && o.getExtraInfo().getSerializable("data") != null) {
                // The entry is cast to HaInfo, so any other serializable stored under "data" would
                // throw ClassCastException here.
                names.add(((HaInfo) o.getExtraInfo().getSerializable("data")).getHaName());
            }
        }
        return names;
    }

    /** The discovery tab of a signed-in user who allowed location, storage and the camera, once the estate BJ1003 is marked. */
    private MainActivity discoveryTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Signs the app in with this phone against the stub server before MainActivity is built,
        // so the tab starts in the logged-in state.
        SignedIn.as(app, server, "13900000010");
        // Location, storage and camera are granted up front, so neither the map nor the photo flow
        // stops at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // Runs the work MainActivity posted during setup before the tab is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        Tap.tap(activity, R.id.ll_discovery);
        shadowOf(Looper.getMainLooper()).idle();
        BaiduMap map = ((TextureMapView) activity.findViewById(R.id.mapview)).getMap();
        // Polls until at least one estate overlay exists; the assertion fails if none shows up
        // within SignedIn.until's limit.
        assertTrue(SignedIn.until(() -> !marked(map).isEmpty()));
        // Gives the map more time after the first marker, so tests begin from a settled state.
        SignedIn.idle(300);
        return activity;
    }

    /** Taps the estate's marker; the map recentres on it. */
    private static void tapMarker(MainActivity activity) throws Exception {
        // Reads the map again from the activity's view, because the caller holds only the
        // activity.
        BaiduMap map = ((TextureMapView) activity.findViewById(R.id.mapview)).getMap();
        for (Overlay o : map.getOverlays()) {
            // Clicks every Marker carrying estate data, not just the first; with the stub data
            // around this position that is the single BJ1003 marker.
            if (o instanceof Marker && o.getExtraInfo() != null && o.getExtraInfo().getSerializable("data") != null) {
                map.performMarkerClick((Marker) o);
            }
        }
        // Lets the recentring and the card update finish before the caller taps the card's views.
        SignedIn.idle(300);
    }

    @Test
    public void estateNameAfterAMarkerTapOpensItsPage() throws Exception {
        MainActivity activity = discoveryTab();
        tapMarker(activity);
        Tap.tap(activity, R.id.tv_btm_haname);
        // The tab starts the detail screen for a result, so the intent is taken from the
        // for-result queue, which also removes it.
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Building the detail screen from that very intent hands it the estate the tab passed in
        // its extras.
        DiscoveryDetailActivity detail = Robolectric.buildActivity(DiscoveryDetailActivity.class, open).setup().get();
        assertEquals("朝阳翠湖苑", ((TextView) detail.findViewById(R.id.et_input_ha)).getText().toString());
    }

    @Test
    public void eachPhotoSessionAfterAMarkerTapHoldsItsOnePhoto() throws Exception {
        MainActivity activity = discoveryTab();
        // Two rounds: the second checks that the photo from the first, cancelled session is not
        // carried into the next one, so the count must still be 1.
        for (int i = 0; i < 2; i++) {
            tapMarker(activity);
            Tap.tap(activity, R.id.img_btm_photo2);
            ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
            // The camera intent's EXTRA_OUTPUT Uri tells where the app expects the picture; the
            // test writes a real 40×30 JPEG there in place of a camera.
            File shot = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
            // The folder under the output path may not exist yet in the test file system, so
            // FileOutputStream would fail without it.
            shot.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(shot)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Returning RESULT_OK for the camera request makes the app go on to start the detail
            // screen, read on the next line.
            shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
            Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
            DiscoveryDetailActivity detail = Robolectric.buildActivity(DiscoveryDetailActivity.class, open).setup().get();
            SignedIn.idle(300);
            // The label is read after idling, since the detail screen may fill it in after setup.
            assertEquals("照片(1)：", ((TextView) detail.findViewById(R.id.tv_imagecount)).getText().toString());
            // the user leaves the page without saving
            shadowOf(activity).receiveResult(open, Activity.RESULT_CANCELED, null);
        }
    }

    @Test
    public void propertyMenuCountsTheEstatesAroundTheCentre() throws Exception {
        MainActivity activity = discoveryTab();
        // 住宅 ("pa"): the one estate (BJ1003) within 500 m of the settled map centre
        TextView count = activity.findViewById(R.id.tv_prop_count);
        // The label's current text is the failure message, so a timeout shows what was displayed
        // instead of "(1)".
        assertTrue(count.getText().toString(), SignedIn.until(() -> "(1)".equals(count.getText().toString())));
        // The menu row itself must be visible, not just carry the right text.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.ll_prop_menu).getVisibility());
    }

    @Test
    public void mapMarksTheEstatesNearTheDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A second phone with its own flow instead of discoveryTab: no permissions are granted
        // here, and the fragment type is checked along the way.
        SignedIn.as(app, server, "13900000009");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Tap.tap(activity, R.id.ll_discovery);
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms the tap actually switched the tab controller to DiscoveryFragment before
        // reading the map.
        assertTrue(activity.getTabController().currentFragment instanceof DiscoveryFragment);
        BaiduMap map = ((TextureMapView) activity.findViewById(R.id.mapview)).getMap();
        assertTrue(SignedIn.until(() -> !marked(map).isEmpty()));
        SignedIn.idle(300);
        // Exactly one name: BJ1003, where the device stands; BJ1004 must not be marked.
        assertEquals(List.of("朝阳翠湖苑"), marked(map));
    }

    @Test
    public void cardShowsTheEstatesOwnPrice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.as(app, server, "13900000010");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Uses the overload that takes the view itself rather than the activity and an id.
        Tap.tap(activity.findViewById(R.id.ll_discovery));
        shadowOf(Looper.getMainLooper()).idle();
        // the estate the device stands at, not the city's average
        String own = Util.formatWan(new StubData().estate("BJ1003").salePrice());
        TextView price = activity.findViewById(R.id.tv_sale_price);
        // Polls because the price arrives from the server after the tab opens; on timeout the
        // message is the text shown at that moment.
        assertTrue(price.getText().toString(), SignedIn.until(() -> own.equals(price.getText().toString())));
    }
}
