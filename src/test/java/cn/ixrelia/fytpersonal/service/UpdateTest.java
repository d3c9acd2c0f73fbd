/*
 * Starts MainService so it fetches the server's newest build into preferences, waiting until build
 * "200" is stored. A DownloadWcsApkService is created and registered with the shadow application
 * so a bindService call reaches it. The splash then shows the stored message in its update dialog.
 * Confirming it must download the APK to the external cache and start an ACTION_VIEW install
 * intent. Finally the test sets a location and pauses and resumes the splash so it carries on to
 * MainActivity.
 */
package cn.ixrelia.fytpersonal.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.ixlezo.util.PreferenceUtils;
import com.lib.service.MainService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import app.activity.SplashActivity;
import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.SignedIn;
import cn.ixrelia.fytpersonal.Tap;
import stubserver.StubServer;

/** A newer build on the server: MainService stores it, the splash offers the update, the download stores the APK and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdateTest {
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

    @Test
    public void newerVersionLeadsToDialogAndDownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Flags 0 and start id 1 run the service's start logic once; the result comes back on
        // another thread, hence the polling.
        Robolectric.buildService(MainService.class).create().startCommand(0, 1);
        assertTrue(SignedIn.until(() -> "200".equals(PreferenceUtils.getVersionInfo(app).build)));

        DownloadWcsApkService download = Robolectric.buildService(DownloadWcsApkService.class).create().get();
        // Robolectric answers bindService for this component with the binder from onBind, so the
        // binding reaches this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadWcsApkService.class),
                download.onBind(new Intent()));
        org.robolectric.android.controller.ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The offer must already be shown once setup has run, built from the version info
        // MainService stored.
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(PreferenceUtils.getVersionInfo(app).message, ((TextView) offer.findViewById(R.id.dialog_title)).getText().toString());
        Tap.save(offer, "update_offer");
        // the message, then 取消 and 确定 side by side under it
        Tap.assertUnder(offer.findViewById(R.id.dialog_title), offer.findViewById(R.id.btnCancel), offer.findViewById(R.id.btnConfirm));
        // Confirming starts the download; the install intent appears only after it ends, so the
        // looper is polled for it.
        Tap.tap(offer.findViewById(R.id.btnConfirm));

        assertTrue(SignedIn.until(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        }));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file must have exactly as many bytes as the server serves for the APK.
        File apk = new File(app.getExternalCacheDir(), "ixreLia.apk");
        try (InputStream in = new URL(server.baseUrl() + "update/fytpersonal.apk").openStream()) {
            assertEquals(in.readAllBytes().length, apk.length());
        }
        // the progress went up read by read to its end (the last read is counted before it is written)
        assertEquals(99, SplashActivity.Companion.getProgress());
        // back from the installer, the splash goes on to the main screen
        System.setProperty("fyt.location.lat", "39.91");
        System.setProperty("fyt.location.lng", "116.41");
        System.setProperty("fyt.location.city", "北京市");
        splash.pause().resume();
        assertTrue(SignedIn.until(() -> {
            // getNextStartedActivity removes each intent it returns, so the install intent taken
            // earlier is not seen again.
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && next.getComponent() != null
                    && app.activity.MainActivity.class.getName().equals(next.getComponent().getClassName());
        }));
    }
}
