/*
 * Checks the counts on the three tabs of the uploads screen, reached from the discovery tab's menu
 * in MainActivity. upload posts one photo form per call straight to the stub server, and
 * server.review sets a task's review state, so the expected counts follow from the task ids used:
 * records are counted by task, not by photo.
 */
package com.lanlavio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.ixlezo.entity.UserInfo;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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

/** My uploads: the three tabs count the upload tasks the server holds for the user, by review state. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadedActivityTest {
    private StubServer server;
    private UserInfo user;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start();
        String[][] place = {{"lat", "39.924"}, {"lng", "116.408"}, {"province", "北京市"}, {"city", "北京市"}, {"district", "朝阳区"}};
        for (String[] p : place) {
            System.setProperty("fyt.location." + p[0], p[1]);
        }
        user = SignedIn.as(RuntimeEnvironment.getApplication(), server, "13900000012");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** One photo of an estate, sent as the detail screen sends it (multipart, field "image"). */
    private void upload(String haCode, String taskId) throws Exception {
        // The boundary is ----b plus the task id, so t1 gives ----bt1; the file name is always
        // a.jpeg.
        String b = "----b" + taskId;
        StringBuilder form = new StringBuilder();
        String[][] fields = {{"apiKey", "k"}, {"userToken", user.getUserToken()}, {"city", "bj"}, {"haCode", haCode},
                {"exists", "true"}, {"taskId", taskId}};
        for (String[] f : fields) {
            form.append("--").append(b).append("\r\nContent-Disposition: form-data; name=\"").append(f[0])
                    .append("\"\r\n\r\n").append(f[1]).append("\r\n");
        }
        form.append("--").append(b).append("\r\nContent-Disposition: form-data; name=\"image\"; filename=\"a.jpeg\"\r\n")
                .append("Content-Type: image/jpeg\r\n\r\nJPEGDATA\r\n--").append(b).append("--\r\n");
        // The form goes to public/csfc/photo/images and must get status 200.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "public/csfc/photo/images").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void tabsShowTheServersCounts() throws Exception {
        // Five uploads cover four tasks: t1 twice, then t2, t3 and t4. Once t2 is passed and t3
        // refused, t1 and t4 remain waiting, so the tabs read 已通过(1), 待审核(2) and 未通过(1).
        upload("BJ1003", "t1");
        upload("BJ1003", "t1");
        upload("BJ1004", "t2");
        upload("BJ1001", "t3");
        upload("BJ1002", "t4");
        server.review("t2", "passed");
        server.review("t3", "refused");
        Application app = RuntimeEnvironment.getApplication();
        // from the discovery tab's menu
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        Tap.tap(main, R.id.ll_discovery);
        SignedIn.idle(500);
        Tap.tap(main, R.id.img_menu);
        // The menu's tv_uploaded entry starts UploadedActivity, and that started intent builds the
        // screen under check.
        Tap.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_uploaded));
        UploadedActivity activity = Robolectric.buildActivity(UploadedActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TabLayout tabs = activity.findViewById(R.id.uploaded_tab_layout);
        // Tabs are ordered passed, waiting, refused; the waiting count is awaited, and the other
        // two tabs are read once it shows.
        assertTrue(SignedIn.until(() -> "待审核(2)".equals(String.valueOf(tabs.getTabAt(1).getText()))));
        assertEquals("已通过(1)", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("未通过(1)", String.valueOf(tabs.getTabAt(2).getText()));
        Tap.save(activity, "uploaded");
    }
}
