/*
 * Tests closing an account against a stub server. The account is registered and logged in first,
 * then PushSetActivity's log-off row starts LogoutActivity, which is built from that intent.
 * Confirming must show the finish panel and then finish with result code 1001. It must broadcast a
 * single false login state and clear the stored login. A new login with the same phone and
 * password must then get the server's no-such-user message.
 */
package com.lib.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.activity.PushSetActivity;
import cn.ixrelia.fytpersonal.Tap;
import com.lib.R;
import com.lib.receiver.LoginStateReceiver;
import com.seltarel.AccountManager;
import stubserver.StubServer;

/** Closing the account from the settings screen logs out, and the server refuses the old login. */
@RunWith(RobolectricTestRunner.class)
public class LogoutActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = new StubServer();
        server.start();
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Unlike the helper in the other account tests, this one does not wait; the caller decides
     * what to wait for.
     */
    private LoginActivity login(String phone, String password) throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.type(a, R.id.et_username, phone);
        Screens.type(a, R.id.et_password, password);
        Tap.tap(a.findViewById(R.id.btn_login));
        return a;
    }

    @Test
    public void closingTheAccountLogsOutAndTheOldLoginIsRefused() throws Exception {
        Screens.register(server, "13600003333", "abc123");
        LoginActivity first = login("13600003333", "abc123");
        // The first login must have finished before the settings screen is opened, because closing
        // the account needs a signed-in user.
        Screens.waitFor(first::isFinishing);
        assertTrue(AccountManager.getInstance(first).isLoggedIn());

        PushSetActivity set = Robolectric.buildActivity(PushSetActivity.class).setup().get();
        Tap.tap(set.findViewById(R.id.tv_logoff));
        // The log-off row starts LogoutActivity, and building it from that intent keeps whatever
        // extras the settings screen passes.
        Intent open = shadowOf(set).getNextStartedActivity();
        LogoutActivity a = Robolectric.buildActivity(LogoutActivity.class, open).setup().get();
        List<Boolean> states = new ArrayList<>();
        // Registered after LogoutActivity is set up, so only states broadcast by the close itself
        // are recorded.
        LoginStateReceiver.register(a, states::add);
        Tap.tap(a.findViewById(R.id.btn_logout));
        // The finish panel appears once the server confirms the close.
        Screens.waitFor(() -> a.findViewById(R.id.ll_finish).getVisibility() == View.VISIBLE);
        // Advances the clock 3 s so that delayed work after the panel, such as finishing the
        // screen, has run before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(a.isFinishing());
        assertEquals(1001, shadowOf(a).getResultCode());
        // Exactly one false state, with no duplicates and no true value.
        assertEquals(List.of(false), states);
        assertFalse(AccountManager.getInstance(a).isLoggedIn());
        LoginActivity again = login("13600003333", "abc123");
        // The server reports the phone as unknown, so the account itself was removed, not just
        // signed out locally.
        Screens.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }
}
