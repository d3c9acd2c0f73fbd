/*
 * Robolectric tests that drive the estate info screen against a local stub server, signed in as
 * one phone number and with a fixed located city. setUp has to run in order: start the server,
 * sign in against it, locate the device, then grant the camera. Each test builds the screen from a
 * HaInfo extra and adds a photo through takePhoto. It then taps upload, waits for the outcome, and
 * reads back what the server recorded.
 */
package com.lanlavio.activity;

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
import android.text.TextUtils;
import android.widget.EditText;

import com.ixlezo.entity.HaInfo;
import com.ixlezo.location.LocationHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Adding an estate's info: a photo from the camera, a contact number and a note go to ha/addHaInfo;
 * without a contact number nothing is sent. A new location is created first and its photos then added. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddHaInfoActivityTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A new server per test, stopped in tearDown, so the record counts checked later hold only
        // what the current test sent.
        server = new StubServer();
        server.start();
        app = RuntimeEnvironment.getApplication();
        SignedIn.as(app, server, "13900000014");
        // Coordinates and region names for a Beijing district, stored as fyt.location.* system
        // properties before locating starts.
        String[][] place = {{"lat", "39.924"}, {"lng", "116.408"}, {"province", "北京市"}, {"city", "北京市"}, {"district", "朝阳区"}};
        for (String[] p : place) {
            System.setProperty("fyt.location." + p[0], p[1]);
        }
        LocationHelper.getInstance(app).startLocating();
        // Locating is asynchronous, so setUp blocks until a city code is set; screens built
        // afterwards then start with a located city.
        assertTrue(SignedIn.until(() -> !TextUtils.isEmpty(LocationHelper.locationInfo.getCityCode())));
        LocationHelper.getInstance(app).stopLocating();
        // Granted before any screen exists, because takePhoto expects the tap on the empty photo
        // row to start the capture intent at once.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void photoPhoneAndNoteAreAddedToTheEstate() throws Exception {
        // the intent the estate page's "补充信息" button builds
        HaInfo info = new HaInfo();
        info.setHaCode("BJ1003");
        info.setHaName("朝阳翠湖苑");
        info.setDistCode("bj_cy");
        info.setDistName("朝阳区");
        info.setCityCode("bj");
        AddHaInfoActivity screen = Robolectric.buildActivity(AddHaInfoActivity.class,
                new Intent(app, AddHaInfoActivity.class).putExtra("haInfo", info)).setup().get();
        SignedIn.idle(300);

        takePhoto(screen);
        Tap.save(screen, "add_ha_info");

        // With no phone number typed, the tap is refused on the screen with a toast; the later
        // count of exactly one record shows it sent nothing.
        Tap.tap(screen, R.id.tv_upload);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_phone)).setText("13900000014");
        ((EditText) screen.findViewById(R.id.et_supplyment)).setText("南门在朝阳路");
        Tap.tap(screen, R.id.tv_upload);
        // The upload finishes asynchronously, so the test waits for the dialog titled 上传完毕 rather
        // than checking the server right away.
        assertTrue(SignedIn.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "上传完毕".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()))));
        assertEquals(1, server.addedHaInfo().size());
        Map<String, Object> added = server.addedHaInfo().get(0);
        // The stub's ha/addHaInfo handler stores each request's parameters with uid and id added,
        // so these keys are the parameter names the screen sends.
        assertEquals("BJ1003", added.get("ha"));
        assertEquals("13900000014", added.get("tel"));
        assertEquals("南门在朝阳路", added.get("note"));
        // The photo taken earlier must be referred to in the record, not left out.
        assertTrue(!TextUtils.isEmpty((String) added.get("pic")));
    }

    @Test
    public void photosOfANewLocationCreateItAndAreAdded() throws Exception {
        // No district is given here, unlike the first test; the place chosen in the search below
        // supplies it.
        HaInfo info = new HaInfo();
        info.setHaCode("BJ1003");
        info.setHaName("朝阳翠湖苑");
        info.setCityCode("bj");
        AddHaInfoActivity screen = Robolectric.buildActivity(AddHaInfoActivity.class,
                new Intent(app, AddHaInfoActivity.class).putExtra("haInfo", info)).setup().get();
        SignedIn.idle(300);
        // the name row's search answers with a place that has no estate code yet (新建地点)
        Tap.tap(screen, R.id.et_input_ha);
        ShadowActivity.IntentForResult search = shadowOf(screen).getNextStartedActivityForResult();
        HaInfo place = new HaInfo();
        place.setHaName("朝阳路口小花园");
        place.setCityCode("bj");
        place.setDistCode("bj_cy");
        place.setLongitude(116.41);
        place.setLatitude(39.92);
        // The search result is a place with no estate code, so uploading must create the place
        // first.
        shadowOf(screen).receiveResult(search.intent, 1001, new Intent().putExtra("haInfo", place));
        SignedIn.idle(300);
        takePhoto(screen);

        ((EditText) screen.findViewById(R.id.et_phone)).setText("13900000014");
        Tap.tap(screen, R.id.tv_upload);
        assertTrue(SignedIn.until(() -> server.addedHaInfo().size() == 1));
        // The stub's photo/ha handler gives each newly created place a code of "N" followed by a
        // counter, so this shows the record names the created place.
        assertTrue(((String) server.addedHaInfo().get(0).get("ha")).startsWith("N"));
        assertEquals("13900000014", server.addedHaInfo().get(0).get("tel"));
    }

    /** Takes one photo with the camera, as the empty photo row starts it. */
    private void takePhoto(AddHaInfoActivity screen) throws Exception {
        Tap.tap(screen, R.id.iv_photo_empty);
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The screen chooses where the photo goes (EXTRA_OUTPUT); no camera app runs under
        // Robolectric, so the test writes a small JPEG at that path itself.
        File shot = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The output folder may not exist yet, and FileOutputStream fails without it.
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with an empty intent is enough, since the picture is read from the output path
        // rather than from the result data.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // Runs the result handling queued on the main looper before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
