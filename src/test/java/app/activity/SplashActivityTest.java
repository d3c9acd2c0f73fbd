/*
 * Starts the splash screen from the launcher intent against a StubServer and follows it through
 * the privacy panel, the permission request and the location step to MainActivity. Helpers tap
 * through the panel, grant every requested permission, and poll the main looper for a started
 * MainActivity. Location comes from fyt.location.* system properties, which tests set and tearDown
 * clears. Other tests cover a signed-in user who must accept the agreement first, declining the
 * agreement, a start with no location, and a stored newer version that shows an update dialog
 * instead of the panel.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.aldelix.lib.choose.fragment.ChooseHouseFragment;
import com.ixlezo.entity.UserInfo;
import com.ixlezo.entity.VersionInfo;
import com.ixlezo.util.PreferenceUtils;
import com.ixlezo.util.Util;
import com.lib.service.MainService;
import com.seltarel.UserSession;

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

import java.time.Duration;

import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.SignedIn;
import cn.ixrelia.fytpersonal.Tap;
import stubserver.StubServer;

/** The start: launcher splash, privacy panel, permissions, location, then MainActivity on the home tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Clears the location properties so a position set by one test is absent in the next,
        // which the no-location test depends on.
        for (String key : new String[]{"fyt.location.lat", "fyt.location.lng", "fyt.location.province", "fyt.location.city"}) {
            System.clearProperty(key);
        }
        server.stop();
    }

    private SplashActivity launch() {
        // The launcher intent makes the splash start as it would from the home screen.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (SplashActivity) Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void agreeAndGrant(SplashActivity splash) {
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_permission).getVisibility());
        Tap.tap(splash.findViewById(R.id.tv_go_on));
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertNotNull(request);
        // The grant is made on the application so later permission checks pass. The zero-filled
        // result array equals PERMISSION_GRANTED for every permission, so the activity sees all of
        // them allowed.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
    }

    private Intent waitForMain(SplashActivity splash, int seconds) throws InterruptedException {
        // Each pass sleeps 50 ms of real time for network threads and advances the looper 250 ms.
        // For example, seconds=5 gives 20 passes: 5 s of looper time and about 1 s of real time.
        // Other started activities are taken and dropped, and null means MainActivity never
        // started.
        for (int i = 0; i < seconds * 4; i++) {
            Thread.sleep(50);
            idle(250);
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void startsFromLauncherToHomeTab() throws Exception {
        // Sets coordinates and place names so a position is available to the splash's location
        // step.
        System.setProperty("fyt.location.lat", "39.91");
        System.setProperty("fyt.location.lng", "116.41");
        System.setProperty("fyt.location.province", "北京市");
        System.setProperty("fyt.location.city", "北京市");
        SplashActivity splash = launch();
        agreeAndGrant(splash);
        Intent main = waitForMain(splash, 5);
        assertNotNull("splash did not open MainActivity", main);
        // The next started service must be MainService.
        assertEquals(MainService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Robolectric does not launch the recorded intent, so MainActivity is built from it by
        // hand; two seconds of looper time let the home tab settle.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idle(2000);
        assertTrue(activity.getTabController().currentFragment instanceof ChooseHouseFragment);
        assertTrue(activity.getTabController().currentFragment.isVisible());
    }

    @Test
    public void signedInUserOpensOneMain() throws Exception {
        UserInfo user = new UserInfo();
        user.setUserToken(server.signIn("13900000002", "secret2"));
        user.setStatus("OK");
        UserSession.initInstance(app).saveUserInfo(user);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // this user has accepted the agreement of this build
        PreferenceUtils.putBoolean(app, "protocol" + Util.getVersionCode(app), false);
        System.setProperty("fyt.location.lat", "39.91");
        System.setProperty("fyt.location.lng", "116.41");
        System.setProperty("fyt.location.province", "北京市");
        System.setProperty("fyt.location.city", "北京市");
        SplashActivity splash = launch();
        agreeAndGrant(splash);
        assertNotNull(waitForMain(splash, 5));
        // A further 4 s of looper time must show no second MainActivity start, so a duplicate
        // launch fails the test.
        assertNull("MainActivity started twice", waitForMain(splash, 4));
    }

    @Test
    public void signedInUserAcceptsTheAgreementFirst() throws Exception {
        UserInfo user = new UserInfo();
        String token = server.signIn("13900000003", "secret3");
        user.setUserToken(token);
        user.setStatus("OK");
        UserSession.initInstance(app).saveUserInfo(user);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60719");
        SplashActivity splash = launch();
        // Without the stored acceptance flag for this build, the splash shows the agreement dialog
        // at launch.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("the agreement is not asked", dialog);
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString().contains("《用户服务协议》"));
        // The agreement number arrives from the network on another thread, so the looper runs
        // until it is set.
        assertTrue(SignedIn.until(() -> splash.getProtocolNo() != null));
        Tap.save(dialog, "agreement");
        // the message, then 取消 and 确定 side by side under it
        Tap.assertUnder(dialog.findViewById(R.id.dialog_title), dialog.findViewById(R.id.btnCancel), dialog.findViewById(R.id.btnConfirm));
        Tap.tap(dialog.findViewById(R.id.btnConfirm));
        // After confirming, the permission panel is shown.
        assertTrue(SignedIn.until(() -> splash.findViewById(R.id.rl_permission).getVisibility() == View.VISIBLE));
        // The server must now hold, for this user token, the same agreement number the splash
        // fetched.
        assertEquals(splash.getProtocolNo(), SignedIn.call(server, "GET", "auth/protocol-status", "userToken=" + token)
                .getAsJsonObject("data").get("protocolNo").getAsString());
    }

    @Test
    public void declinedAgreementLeaves() {
        SplashActivity splash = launch();
        // Declining on the panel opens a confirmation dialog, and its negative button makes the
        // splash finish.
        Tap.tap(splash.findViewById(R.id.tv_go_out));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        Tap.tap(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        idle(100);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noLocationStillOpensMainAfterTenTries() throws Exception {
        SplashActivity splash = launch();
        agreeAndGrant(splash);
        // With no location properties set, no MainActivity starts within the first 5 s of looper
        // time. One must start within the following 8 s, 13 s in all.
        assertNull(waitForMain(splash, 5));
        assertNotNull(waitForMain(splash, 8));
    }

    @Test
    public void newerVersionOffersTheUpdate() {
        VersionInfo info = new VersionInfo();
        // A build number far above the app's own marks the stored version as newer.
        info.build = "99999";
        info.message = "发现新版本";
        PreferenceUtils.saveVersionInfo(app, info);
        SplashActivity splash = launch();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        // While the update offer is open, the permission panel stays hidden and no location
        // permission has been granted.
        assertEquals(View.GONE, splash.findViewById(R.id.rl_permission).getVisibility());
        assertEquals(PackageManager.PERMISSION_DENIED, app.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION));
    }
}
