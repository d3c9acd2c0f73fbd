/*
 * Opens the main screen with a pushTo extra naming the manager action, then checks the manager
 * tab's web page, how a replaced tab reacts to later login and logout broadcasts, and the camera
 * output it prepares. Each test signs in a different phone against a fresh stub server and waits
 * 1.5 s after building MainActivity. shownManager then picks the visible ManagerFragment to
 * inspect.
 */
package cn.ixrelia.fytpersonal.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;

import com.ixlezo.broadcast.BroadcastHelper;
import com.ixlezo.entity.UserInfo;
import com.seltarel.UserSession;
import com.valrolio.view.X5WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.activity.MainActivity;
import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.SignedIn;
import stubserver.StubServer;

/** The manager tab, opened as a push for a trade opens it, loads the server's manager page with the user's token. */
@RunWith(RobolectricTestRunner.class)
public class ManagerTabTest {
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
    public void managerTabLoadsPageWithToken() throws Exception {
        UserInfo user = SignedIn.as(RuntimeEnvironment.getApplication(), server, "13800003333");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("pushTo", "action_manage").putExtra("suitcode", "S77").putExtra("type", "1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        SignedIn.idle(1500);
        assertTrue(activity.findViewById(R.id.tv_manage).isSelected());
        // The X5WebView's getView gives the platform WebView, whose shadow records the last URL
        // loaded.
        WebView web = ((X5WebView) shownManager(activity).getView().findViewById(R.id.webView)).getView();
        String url = shadowOf(web).getLastLoadedUrl();
        // The page must go through the server's oauth endpoint with the user's token, and the suit
        // code S77 must appear percent-encoded (%3d is '=') inside a nested parameter.
        assertTrue(url, url.startsWith(server.baseUrl() + "oauth?") && url.contains("userToken=" + user.getUserToken()));
        assertTrue(url, url.contains("suitCode%3dS77"));
        // Fetches the URL from the stub server over a real connection and expects the page to
        // carry the signed-in user's nickname.
        try (InputStream in = new URL(url).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains(user.getNickName()));
        }
    }

    private static ManagerFragment shownManager(MainActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only a visible instance counts, since the fragment manager can also hold replaced
            // ones; null means none is shown.
            if (f instanceof ManagerFragment && f.isVisible()) {
                return (ManagerFragment) f;
            }
        }
        return null;
    }

    /** Signs the phone in and opens the main screen on the manager tab, as a push to it does. */
    private MainActivity openManagerTab(String phone) throws Exception {
        SignedIn.as(RuntimeEnvironment.getApplication(), server, phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("pushTo", "action_manage");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        SignedIn.idle(1500);
        return activity;
    }

    @Test
    public void removedManagerTabNoLongerAnswersLogout() throws Exception {
        MainActivity activity = openManagerTab("13800003334");
        ManagerFragment old = shownManager(activity);
        BroadcastHelper.sendAction("action_login"); // the main screen replaces the tab's fragment
        SignedIn.idle(1500);
        // The login broadcast makes the main screen put in a new fragment, so the old one must be
        // detached or no longer attached to an activity.
        assertTrue(old.isDetached() || old.getActivity() == null);
        // With the session cleared, a logout broadcast on a live fragment would show its
        // logged-out panel; the removed one must leave that panel GONE.
        UserSession.getInstance().saveUserInfo(null);
        BroadcastHelper.sendAction("action_logout");
        SignedIn.idle(500);
        assertEquals(View.GONE, old.rootView.findViewById(R.id.ll_unlogin).getVisibility());
    }

    @Test
    public void cameraCanSaveThePhotoThePageAsksFor() throws Exception {
        MainActivity activity = openManagerTab("13800003335");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Opens the photo source dialog directly and picks its first item, the camera.
        shownManager(activity).showImageSourceDialog();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 拍照
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        new FileOutputStream(shot).close(); // the camera app saves the photo there
        assertTrue(shot.isFile());
    }
}
