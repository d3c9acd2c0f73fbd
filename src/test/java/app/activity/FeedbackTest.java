/*
 * Exercises FeedbackActivity with a signed-in user and a stub server. An empty text is refused
 * with a toast. A filled form with one picked photo is stored once the confirmation dialog is
 * accepted. A failed upload leaves the photo grid as it was. Photos enter through the grid's add
 * slot, a source dialog and a gallery result handed back to the activity.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;

import com.valrolio.view.PhotosGridGroupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.SignedIn;
import cn.ixrelia.fytpersonal.Tap;
import stubserver.StubServer;

/** Feedback: an empty text is refused by the screen; text, contact and a gallery photo reach the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start();
        // Each test starts with this number signed in against the stub server.
        SignedIn.as(RuntimeEnvironment.getApplication(), server, "13800002222");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void emptyTextIsRefused() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_contact)).setText("13800002222");
        Tap.tap(activity.findViewById(R.id.tv_submit));
        SignedIn.until(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast shows the content field's hint text, and the screen stays open.
        assertEquals(activity.getString(R.string.feedback_content_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void filledFeedbackWithPhotoIsStored() throws Exception {
        // A solid-colour 1200x900 JPEG is written to the app's cache dir, to be returned later as
        // the gallery pick.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        PhotosGridGroupView grid = activity.findViewById(R.id.mPhotosGroup);
        // The last grid entry is the add slot; clicking it opens the dialog for choosing where the
        // photo comes from.
        grid.performItemClick(null, grid.mHousingPhotoList.size() - 1, 0);
        AlertDialog source = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of that dialog must start a gallery pick, as the ACTION_PICK check below
        // confirms.
        shadowOf(source).clickOnItem(1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery result comes back with the file's uri, as if the user had chosen it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The list grows from 1 to 2: the picked photo plus the add slot, which
        // failedUploadKeepsThePhoto shows sits last.
        assertTrue(SignedIn.until(() -> grid.mHousingPhotoList.size() == 2));

        ((EditText) activity.findViewById(R.id.et_content)).setText("地图页面加载有点慢");
        ((EditText) activity.findViewById(R.id.et_contact)).setText("13800002222");
        Tap.tap(activity.findViewById(R.id.tv_submit));
        // A progress dialog shows first, so the wait is for a later dialog that is neither the
        // source dialog nor a progress dialog, namely the confirmation.
        assertTrue(SignedIn.until(() -> ShadowAlertDialog.getLatestAlertDialog() != source
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)));
        Tap.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(SignedIn.until(activity::isFinishing));
        // The first stored feedback carries the text, the contact and a comma-separated images
        // value with one entry for the one photo.
        Map<String, Object> stored = server.feedback().get(0);
        assertEquals("地图页面加载有点慢", stored.get("remark"));
        assertEquals("13800002222", stored.get("contact"));
        assertEquals(1, ((String) stored.get("images")).split(",").length);
    }

    @Test
    public void failedUploadKeepsThePhoto() throws Exception {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        PhotosGridGroupView grid = activity.findViewById(R.id.mPhotosGroup);
        grid.performItemClick(null, grid.mHousingPhotoList.size() - 1, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(SignedIn.until(() -> grid.mHousingPhotoList.size() == 2));

        ((EditText) activity.findViewById(R.id.et_content)).setText("地图页面加载有点慢");
        ((EditText) activity.findViewById(R.id.et_contact)).setText("13800002222");
        // Stopping the server before submitting makes the upload fail.
        server.stop();
        Tap.tap(activity.findViewById(R.id.tv_submit));
        assertTrue(SignedIn.until(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        // Time is given for the upload attempt to run before the dialog is closed.
        SignedIn.idle(1000);
        // the upload fails; the user closes the progress dialog with back
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        SignedIn.idle(100);
        // After the failure the list is unchanged: two entries, with the add slot still at index
        // 1, so the picked photo is still listed before it.
        assertEquals(2, grid.mHousingPhotoList.size());
        assertEquals("add", grid.mHousingPhotoList.get(1));
    }
}
