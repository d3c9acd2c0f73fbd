/*
 * Follows the discovery tab's menu to the not-uploaded drafts screen and deletes a draft there
 * with taps, checking the DAO, the title count and the empty view once the draft is deleted. A
 * draft is written straight through HaInfoDao before MainActivity is built, so the list has a row
 * to show. Screenshots of the discovery tab, its menu popup and each state of the drafts screen
 * are written under target/screens along the way.
 */
package com.lanlavio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixlezo.database.HaInfoDao;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.UserInfo;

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
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** The discovery tab's menu opens the drafts not yet uploaded; a draft is deleted there by taps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotUploadedActivityTest {
    /**
     * Started before and stopped after each test; signing in happens inside the test, not in
     * setUp.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = new StubServer();
        server.start();
        // The fyt.location.* properties are set here, before any activity is built in the test.
        String[][] place = {{"lat", "39.924"}, {"lng", "116.408"}, {"province", "北京市"}, {"city", "北京市"}, {"district", "朝阳区"}};
        for (String[] p : place) {
            System.setProperty("fyt.location." + p[0], p[1]);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Saves the popup's window as target/screens/name.png (Tap.save draws only the activity's window). */
    private static void savePopup(PopupWindow popup, String name) throws Exception {
        // The root of the popup's content is drawn into a bitmap of that root's current size; a
        // root that has not been laid out has zero width, and createBitmap rejects that.
        android.view.View root = popup.getContentView().getRootView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The PNG is written at quality 100 into target/screens, which must already exist or
        // FileOutputStream throws.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void menuOpensTheDraftsAndOneIsDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo user = SignedIn.as(app, server, "13900000016");
        // a draft as the detail screen's "稍后上传" keeps it
        HaInfo ha = new HaInfo();
        ha.setHaCode("BJ1003");
        ha.setHaName("朝阳翠湖苑");
        ha.setAddress("朝阳路");
        ha.setOfferTime("2026-12-01 10:00:00");
        ha.setLatitude(39.924);
        ha.setLongitude(116.408);
        ha.setPhotoList_unUnload(new ArrayList<>(List.of("a.jpeg")));
        // The draft is saved under this user's id with one photo path, so the list shows it
        // without any detail session.
        HaInfoDao.getInstance().saveHaInfo(user.getUserId(), ha);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        Tap.tap(main, R.id.ll_discovery);
        // The discovery tab counts as ready once the bottom estate name has text; the extra idle
        // comes before the screenshot.
        assertTrue(SignedIn.until(() -> ((TextView) main.findViewById(R.id.tv_btm_haname)).length() > 0));
        SignedIn.idle(500);
        Tap.save(main, "discovery");
        Tap.tap(main, R.id.img_menu);
        // The menu is the application's latest popup window; after a short idle it is saved, and
        // its tv_unupload entry is tapped, which must start NotUploadedActivity.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        SignedIn.idle(100);
        savePopup(menu, "discovery_menu");
        Tap.tap(menu.getContentView().findViewById(R.id.tv_unupload));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NotUploadedActivity.class.getName(), open.getComponent().getClassName());

        NotUploadedActivity list = Robolectric.buildActivity(NotUploadedActivity.class, open).setup().get();
        ListView rows = list.findViewById(R.id.not_upload_record_lv);
        SignedIn.idle(200);
        // The title carries the draft count: 未上传(1) for the one saved draft.
        assertEquals("未上传(1)", ((TextView) list.findViewById(R.id.not_uploaded_title_tv)).getText().toString());
        assertEquals("朝阳翠湖苑", ((TextView) rows.getChildAt(0).findViewById(R.id.not_upload_ha_name_tv)).getText().toString());
        Tap.save(list, "not_uploaded");
        // Deleting takes three taps: record_edit_tv switches to edit mode, the row's delete icon
        // reveals its delete text, and tapping that text removes the draft.
        Tap.tap(list, R.id.record_edit_tv);
        Tap.tap(rows.getChildAt(0).findViewById(R.id.not_upload_delete_iv));
        SignedIn.idle(200);
        Tap.save(list, "not_uploaded_delete");
        Tap.tap(rows.getChildAt(0).findViewById(R.id.not_upload_delete_tv));
        SignedIn.idle(200);
        // After deletion the DAO holds no draft, the title reads 未上传(0), and the empty placeholder
        // is shown.
        assertEquals(0, HaInfoDao.getInstance().loadHaInfos(user.getUserId()).size());
        assertEquals("未上传(0)", ((TextView) list.findViewById(R.id.not_uploaded_title_tv)).getText().toString());
        assertTrue(list.findViewById(R.id.empty_not_uploaded_ll).isShown());
        Tap.save(list, "not_uploaded_empty");
    }
}
