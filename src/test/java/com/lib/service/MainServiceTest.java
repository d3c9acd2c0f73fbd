/*
 * Runs MainService under Robolectric against a stub server and checks two of its effects. The
 * update check, started by setUp's create and startCommand, stores the server's version through
 * PreferenceUtils, and the test polls until that happens. An "action_re_login" broadcast signs the
 * account out and starts LoginActivity. A second start must not make that broadcast start login
 * twice.
 */
package com.lib.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ixlezo.broadcast.BroadcastHelper;
import com.ixlezo.util.PreferenceUtils;
import com.lib.user.LoginActivity;
import com.seltarel.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import stubserver.StubServer;

/** MainService: the update check stores the server's version; the need-login broadcast opens login. */
@RunWith(RobolectricTestRunner.class)
public class MainServiceTest {
    private StubServer server;
    private Application app;
    /**
     * Kept so a test can send the service another start command after setUp's first one.
     */
    private ServiceController<MainService> service;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start();
        app = RuntimeEnvironment.getApplication();
        // startCommand(0, 1) uses start id 1, which lets the second-start test send id 2 as a
        // separate start.
        service = Robolectric.buildService(MainService.class).create().startCommand(0, 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void updateCheckStoresTheServersNewerVersion() throws Exception {
        // Polls up to 40 times at 50 ms, about 2 s: the sleep gives the background request time,
        // and idleFor advances the main looper so its reply is handled.
        for (int i = 0; i < 40 && PreferenceUtils.getVersionInfo(app).build == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The build stored must be the one the stub server reports, "200".
        assertEquals("200", PreferenceUtils.getVersionInfo(app).build);
    }

    @Test
    public void needLoginBroadcastSignsOutAndOpensLogin() {
        BroadcastHelper.sendAction("action_re_login");
        // Runs the receiver's work on the main looper, so the started activity and the sign-out
        // can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The broadcast must also clear the login, not only open the screen.
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void secondStartStillOpensLoginOnce() {
        // A second start with a new start id, so the test can check that this start does not make
        // one broadcast open login twice.
        service.startCommand(0, 2);
        BroadcastHelper.sendAction("action_re_login");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // After the one LoginActivity intent the queue must be empty, meaning the broadcast was
        // handled only once.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
