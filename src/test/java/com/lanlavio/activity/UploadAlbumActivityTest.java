/*
 * Checks that photos uploaded under one task form one record on the uploads screen and appear
 * together in its album. upload posts multipart forms straight to the stub server (two photos with
 * task t1) before UploadedActivity is built. The first row of the waiting tab then opens
 * UploadAlbumActivity, whose pager has one page per photo and an index label that follows the
 * current page.
 */
package com.lanlavio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixlezo.entity.UserInfo;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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

/** My uploads -> a record's photo count opens the album of that upload's photos, one page each. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadAlbumActivityTest {
    private StubServer server;
    /**
     * Signed in during setUp; its token goes into every upload form.
     */
    private UserInfo user;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start();
        user = SignedIn.as(RuntimeEnvironment.getApplication(), server, "13900000015");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** One photo of an estate, sent as the detail screen sends it (multipart, field "image"). */
    private void upload(String haCode, String taskId, String file) throws Exception {
        // The boundary is ----b followed by the file name, so a.jpeg gives ----ba.jpeg; each part
        // opens with -- and the boundary, and the body ends with the boundary followed by --.
        String b = "----b" + file;
        StringBuilder form = new StringBuilder();
        // The six text fields are written before the image part, in this order, each as a
        // form-data part with CRLF line ends.
        String[][] fields = {{"apiKey", "k"}, {"userToken", user.getUserToken()}, {"city", "bj"}, {"haCode", haCode},
                {"exists", "true"}, {"taskId", taskId}};
        for (String[] f : fields) {
            form.append("--").append(b).append("\r\nContent-Disposition: form-data; name=\"").append(f[0])
                    .append("\"\r\n\r\n").append(f[1]).append("\r\n");
        }
        // The image part carries the file name and Content-Type image/jpeg; its body is the
        // literal text JPEGDATA.
        form.append("--").append(b).append("\r\nContent-Disposition: form-data; name=\"image\"; filename=\"").append(file)
                .append("\"\r\nContent-Type: image/jpeg\r\n\r\nJPEGDATA\r\n--").append(b).append("--\r\n");
        // The form is posted to public/csfc/photo/images under the server's base URL, and any
        // status other than 200 fails the test.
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
    public void photoCountOpensTheUploadsAlbum() throws Exception {
        // Both photos share haCode BJ1003 and task t1, so together they make one waiting record
        // holding two photos.
        upload("BJ1003", "t1", "a.jpeg");
        upload("BJ1003", "t1", "b.jpeg");
        Application app = RuntimeEnvironment.getApplication();
        UploadedActivity uploads = Robolectric.buildActivity(UploadedActivity.class,
                new Intent(app, UploadedActivity.class).putExtra("isUpload", true)).setup().get();
        ViewPager pages = uploads.findViewById(R.id.uploaded_list_view_pager);
        // Tab 1 is selected and the ViewPager's child 1 holds its list; the wait ends once that
        // list has a row.
        Tap.tap(((TabLayout) uploads.findViewById(R.id.uploaded_tab_layout)).getTabAt(1).view); // 待审核
        ListView waiting = pages.getChildAt(1).findViewById(R.id.upload_record_lv);
        assertTrue(SignedIn.until(() -> waiting.getChildCount() > 0));
        Tap.save(uploads, "uploaded_waiting");
        // Tapping the row's photo count must start UploadAlbumActivity.
        Tap.tap(waiting.getChildAt(0).findViewById(R.id.upload_img_count_ll));

        Intent open = shadowOf(uploads).getNextStartedActivity();
        assertEquals(UploadAlbumActivity.class.getName(), open.getComponent().getClassName());
        UploadAlbumActivity album = Robolectric.buildActivity(UploadAlbumActivity.class, open).setup().get();
        ViewPager photos = album.findViewById(R.id.upload_album_vp);
        TextView index = album.findViewById(R.id.upload_album_index_tv);
        assertEquals("朝阳翠湖苑", ((TextView) album.findViewById(R.id.ha_name_tv)).getText().toString());
        // Two uploads give two pages; the index starts at 1/2 and reads 2/2 after moving to item
        // 1, so the label counts from 1.
        assertEquals(2, photos.getAdapter().getCount());
        assertEquals("1/2", index.getText().toString());
        Tap.save(album, "album");
        photos.setCurrentItem(1);
        assertEquals("2/2", index.getText().toString());
    }
}
