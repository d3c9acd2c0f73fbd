/*
 * Tests password login against a stub server, using accounts registered in the same run through
 * Screens.register. login fills in the two fields and taps the button, and each test then waits on
 * the activity finishing or on a toast. Success must finish the screen, store the phone and a
 * non-empty token, and broadcast a true login state. A wrong password and an empty username must
 * leave the screen open.
 */
package com.lib.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.ixrelia.fytpersonal.Tap;
import com.lib.R;
import com.lib.receiver.LoginStateReceiver;
import com.seltarel.AccountManager;
import stubserver.StubServer;

/** Password login: an account registered in the run logs in; a wrong password shows the server's message. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = new StubServer();
        server.start();
        // Clears any stored user, so each test starts signed out whatever an earlier test left
        // behind.
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns at once after the tap without waiting; each test waits for the outcome it expects.
     */
    private LoginActivity login(String user, String password) throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.type(a, R.id.et_username, user);
        Screens.type(a, R.id.et_password, password);
        Tap.save(a, "login");
        Tap.tap(a.findViewById(R.id.btn_login));
        return a;
    }

    @Test
    public void passwordLoginReachesLoggedInState() throws Exception {
        Screens.register(server, "13700001111", "abc123");
        List<Boolean> states = new ArrayList<>();
        // Records every login-state value broadcast from here on, so the test can check that a
        // true one was sent.
        LoginStateReceiver.register(RuntimeEnvironment.getApplication(), states::add);
        LoginActivity a = login("13700001111", "abc123");
        // Screens.waitFor gives up after about 5 s without failing; the assertions below report
        // the result.
        Screens.waitFor(a::isFinishing);
        // Drains the remaining main-looper work, such as the state broadcast posted after the
        // screen finishes.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(a.isFinishing());
        assertTrue(AccountManager.getInstance(a).isLoggedIn());
        assertEquals("13700001111", AccountManager.getInstance(a).getUserInfo().getPhone());
        assertFalse(AccountManager.getInstance(a).getUserToken().isEmpty());
        assertTrue(states.contains(true));
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        Screens.register(server, "13700002222", "abc123");
        LoginActivity a = login("13700002222", "wrong99");
        // Waits for the server's wrong-credentials message rather than a local one, which shows
        // the request actually reached the server.
        Screens.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertFalse(AccountManager.getInstance(a).isLoggedIn());
    }

    @Test
    public void emptyUsernameIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity a = login("", "abc123");
        // A single idle is enough here, because the empty-field check answers without waiting on
        // the server.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
