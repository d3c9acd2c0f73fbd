/*
 * Drives the discovery detail screen under Robolectric against a StubServer. Each test builds the
 * detail activity from an intent shaped like the discovery map's, taps its buttons, and checks the
 * outcome in three places: the dialogs shown, the drafts HaInfoDao returns for the signed-in user,
 * and the server's waiting count read by waitingRecords. setUp must run first, because it starts
 * the server, signs a user in and fixes the device location. Drafts saved with upload-later are
 * reopened through NotUploadedActivity, and the intent that screen starts is fed into a new detail
 * activity, so the save path and the reload path are exercised together.
 */
package com.lanlavio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixlezo.database.HaInfoDao;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.UserInfo;
import com.ixlezo.location.LocationHelper;
import com.lanlavio.view.PhotosListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Photos of an estate from the discovery map: kept as a draft, listed as not uploaded, uploaded
 * later; an upload without a photo is refused. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryDetailActivityTest {
    /**
     * Started in setUp and stopped in tearDown; both the sign-in and the photo/statis query go
     * through it.
     */
    private StubServer server;
    private Application app;
    /**
     * The user signed in against server; its id keys the local drafts, and its token authorises
     * the photo/statis query.
     */
    private UserInfo user;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start();
        app = RuntimeEnvironment.getApplication();
        user = SignedIn.as(app, server, "13900000011");
        // the device stands at the estate, located as the discovery tab locates it
        String[][] place = {{"lat", "39.924"}, {"lng", "116.408"}, {"province", "北京市"}, {"city", "北京市"}, {"district", "朝阳区"}};
        // Each pair becomes a fyt.location.<key> system property, and all of them are set before
        // locating starts below.
        for (String[] p : place) {
            System.setProperty("fyt.location." + p[0], p[1]);
        }
        // Locating is started, awaited until LocationHelper.locationInfo has a non-empty city
        // code, then stopped; a false result from SignedIn.until fails setUp, so no test runs
        // without a located city.
        LocationHelper.getInstance(app).startLocating();
        assertTrue(SignedIn.until(() -> !TextUtils.isEmpty(LocationHelper.locationInfo.getCityCode())));
        LocationHelper.getInstance(app).stopLocating();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The intent the discovery map builds for the estate BJ1003 after the camera took the photos. */
    private Intent fromMap(String... photos) {
        // Every value the detail screen receives is fixed: estate code, name, city code bj, and
        // the same point as the device location set in setUp.
        HaInfo ha = new HaInfo();
        ha.setHaCode("BJ1003");
        ha.setHaName("朝阳翠湖苑");
        ha.setCityCode("bj");
        ha.setLongitude(116.408);
        ha.setLatitude(39.924);
        ha.setHa_type("ha.exist");
        // The photo paths become the draft's not-uploaded list; called with no arguments, the list
        // is empty, which uploadWithoutPhotoIsRefused relies on.
        ha.setPhotoList_unUnload(new ArrayList<>(java.util.Arrays.asList(photos)));
        // The from extra is from_dis_photo here; newPlaceWithoutCoordinatesTakesAPhotoAtTheDevice
        // overwrites it with an empty string.
        return new Intent(app, DiscoveryDetailActivity.class).putExtra("uploadHa", ha).putExtra("cityCode", "bj")
                .putExtra("cityName", "北京").putExtra("distCode", "bj_cy").putExtra("distName", "朝阳区")
                .putExtra("from", "from_dis_photo").putExtra("lat", 39.924).putExtra("lng", 116.408);
    }

    /**
     * Every call writes the same default file name, so a second call overwrites the first file
     * instead of adding a new one.
     */
    private static String photo() throws Exception {
        return photo("2024 05 06 07 08 09.jpeg");
    }

    private static String photo(String name) throws Exception {
        // mkdirs creates PHOTO_DIR when it is missing; the file is a real 40x30 bitmap compressed
        // to JPEG at quality 90, so the returned path holds an image that can be decoded.
        new File(PhotosListView.PHOTO_DIR).mkdirs();
        File f = new File(PhotosListView.PHOTO_DIR, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getPath();
    }

    /**
     * Reads data.waiting from the server's photo/statis reply for this user, the number of upload
     * records waiting for review: 0 before any upload, 1 after one successful upload.
     */
    private int waitingRecords() throws Exception {
        JsonObject data = SignedIn.call(server, "GET", "photo/statis", "userToken=" + user.getUserToken()).getAsJsonObject("data");
        return data.get("waiting").getAsInt();
    }

    @Test
    public void draftIsListedAsNotUploadedAndThenUploaded() throws Exception {
        DiscoveryDetailActivity detail = Robolectric.buildActivity(DiscoveryDetailActivity.class, fromMap(photo())).setup().get();
        SignedIn.idle(300);
        Tap.tap(detail, R.id.tv_upload_later);
        // Draining the main looper lets the dialog posted by the tap appear before
        // ShadowAlertDialog.getLatestAlertDialog reads its message.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已保存至未上传列表", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, HaInfoDao.getInstance().loadHaInfos(user.getUserId()).size());

        // The not-uploaded list is built without an intent; its first row must show the estate
        // name, and tapping the row's ha_info_ll must start DiscoveryDetailActivity, whose intent
        // is reused below.
        NotUploadedActivity list = Robolectric.buildActivity(NotUploadedActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.not_upload_record_lv);
        assertEquals("朝阳翠湖苑", ((TextView) rows.getChildAt(0).findViewById(R.id.not_upload_ha_name_tv)).getText().toString());
        Tap.tap(rows.getChildAt(0).findViewById(R.id.ha_info_ll));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(DiscoveryDetailActivity.class.getName(), open.getComponent().getClassName());

        DiscoveryDetailActivity again = Robolectric.buildActivity(DiscoveryDetailActivity.class, open).setup().get();
        SignedIn.idle(300);
        // gate_rb is chosen before the upload button is tapped.
        Tap.tap(again, R.id.gate_rb);
        Tap.tap(again, R.id.tv_upload);
        // The wait ends when the screen finishes or the latest alert's title is 上传完毕; when no
        // alert exists, the ternary yields an empty string, which never matches.
        assertTrue(SignedIn.until(() -> again.isFinishing() || "上传完毕".equals(String.valueOf(
                ShadowAlertDialog.getLatestAlertDialog() == null ? "" : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()))));
        // One waiting record on the server and no draft left on the device show that the photo
        // moved to the server and was not copied.
        assertEquals(1, waitingRecords());
        assertEquals(0, HaInfoDao.getInstance().loadHaInfos(user.getUserId()).size());
    }

    @Test
    public void secondSessionOfTheSameEstateIsSaved() throws Exception {
        // The second session uses a different file name, so its path differs from the first
        // session's path.
        String second = photo("2024 05 07 09 10 11.jpeg");
        for (String shot : new String[]{photo(), second}) {
            DiscoveryDetailActivity detail = Robolectric.buildActivity(DiscoveryDetailActivity.class, fromMap(shot)).setup().get();
            SignedIn.idle(300);
            Tap.tap(detail, R.id.tv_upload_later);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("已保存至未上传列表", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
        java.util.List<HaInfo> drafts = HaInfoDao.getInstance().loadHaInfos(user.getUserId());
        // Two saves of the same estate leave one draft whose photo list holds only the second
        // path: the later save replaces the earlier list and does not append to it.
        assertEquals(1, drafts.size());
        assertEquals(java.util.List.of(second), drafts.get(0).getPhotoList_unUnload());
    }

    @Test
    public void uploadWithoutPhotoIsRefused() throws Exception {
        DiscoveryDetailActivity detail = Robolectric.buildActivity(DiscoveryDetailActivity.class, fromMap()).setup().get();
        SignedIn.idle(300);
        Tap.tap(detail, R.id.tv_upload);
        SignedIn.idle(300);
        // The refusal is read from the message view of the latest dialog, and the server still
        // counts zero waiting records, so nothing was sent.
        assertEquals("请至少拍摄一张照片", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, waitingRecords());
    }

    @Test
    public void newPlaceDraftIsCreatedUploadedAndLeavesTheList() throws Exception {
        // a place the map does not know: a name and the point, no estate code
        Intent intent = fromMap(photo());
        // The HaInfo is taken out of the intent, turned into an unknown place with an empty code,
        // and put back with putExtra, so the activity is built from the changed object.
        HaInfo place = (HaInfo) intent.getSerializableExtra("uploadHa");
        place.setHaCode("");
        place.setHaName("河畔新苑");
        place.setHa_type("ha.unUpload");
        DiscoveryDetailActivity detail = Robolectric.buildActivity(DiscoveryDetailActivity.class, intent.putExtra("uploadHa", place))
                .setup().get();
        SignedIn.idle(300);
        Tap.tap(detail.findViewById(R.id.tv_upload_later));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, HaInfoDao.getInstance().loadHaInfos(user.getUserId()).size());

        NotUploadedActivity list = Robolectric.buildActivity(NotUploadedActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.not_upload_record_lv);
        // An explicit measure and layout pass at 480x1600 makes sure the list's first row view
        // exists before getChildAt(0) is tapped.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        Tap.tap(rows.getChildAt(0).findViewById(R.id.ha_info_ll));
        DiscoveryDetailActivity again = Robolectric.buildActivity(DiscoveryDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        SignedIn.idle(300);
        Tap.tap(again.findViewById(R.id.gate_rb));
        Tap.tap(again.findViewById(R.id.tv_upload));
        // the server creates the place, the photos go up under its new code, and the draft is gone
        assertTrue(SignedIn.until(() -> HaInfoDao.getInstance().loadHaInfos(user.getUserId()).isEmpty()));
        // Once the draft list is empty, the server holds exactly one waiting record.
        assertEquals(1, waitingRecords());
    }

    @Test
    public void newPlaceWithoutCoordinatesTakesAPhotoAtTheDevice() throws Exception {
        // a new place from the map: no estate code and no coordinates yet, the map centre at the device
        Intent intent = fromMap().putExtra("from", "");
        HaInfo place = (HaInfo) intent.getSerializableExtra("uploadHa");
        place.setHaCode("");
        place.setHaName("");
        place.setHa_type("ha.unUpload");
        place.setLongitude(0);
        place.setLatitude(0);
        DiscoveryDetailActivity detail = Robolectric.buildActivity(DiscoveryDetailActivity.class, intent.putExtra("uploadHa", place))
                .setup().get();
        SignedIn.idle(300);
        // Tapping the empty photo area starts a photo session; the check passes when no dialog or
        // message view is shown, or when the message is anything other than the too-far warning.
        Tap.tap(detail.findViewById(R.id.iv_photo_empty));
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        TextView message = shown == null ? null : shown.findViewById(android.R.id.message);
        assertTrue(message == null || !"当前位置距离该地点较远，请调整拍摄距离".equals(message.getText().toString()));
    }
}
