/*
 * Checks that the diagnosis screen's share button starts a chooser whose share intent carries the
 * screenshot as a content Uri. The test registers a fake image receiver so the share can resolve,
 * builds the activity, saves under "diagnose" and taps share.
 */
package cn.ixrelia.fytpersonal.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.SignedIn;
import cn.ixrelia.fytpersonal.Tap;
import stubserver.StubServer;

/** The diagnosis screen: its share button hands the screenshot to an app that takes images. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class DiagnoseActivityTest {
    private final StubServer server = new StubServer();

    @Before
    public void setUp() throws Exception {
        // A fresh StubServer is started before each test and stopped only after SignedIn.idle has
        // run in tearDown.
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        SignedIn.idle(500);
        server.stop();
    }

    @Test
    public void shareHandsOnTheScreenshotAsAContentUri() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants both storage permissions up front, as if the user had already allowed them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // an app that takes shared images
        ComponentName viewer = new ComponentName("com.example.gallery", "com.example.gallery.Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);

        DiagnoseActivity activity = Robolectric.buildActivity(DiagnoseActivity.class).setup().get();
        SignedIn.idle(500);
        Tap.save(activity, "diagnose");
        Tap.tap(activity, R.id.activity_diagnose_btn_share);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is expected to be a chooser wrapping the share. If the share were
        // started directly, EXTRA_INTENT would be absent, so share would be null and the next line
        // would throw.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // A "file" Uri or any other scheme fails here.
        assertEquals("content", image.getScheme());
    }
}
