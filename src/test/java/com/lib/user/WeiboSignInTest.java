/*
 * Runs a Weibo sign-in twice against a StubServer. The first run uses an unknown token:
 * LoginActivity finishes and hands over to BindActivity with openSource WB. After signing out, the
 * second run uses the same token, and LoginActivity finishes with the user already signed in. No
 * separate entry activity is built for Weibo, unlike the WeChat tests.
 */
package com.lib.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ixrelia.fytpersonal.Tap;
import com.lib.R;
import com.seltarel.AccountManager;
import stubserver.StubServer;

/** Weibo sign-in: a new Weibo account registers through BindActivity; the next sign-in logs straight in. */
@RunWith(RobolectricTestRunner.class)
public class WeiboSignInTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = new StubServer();
        server.start();
        System.setProperty("fyt.weibo.token", "wb-user-1");
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(null);
    }

    @After
    public void tearDown() {
        System.clearProperty("fyt.weibo.token");
        // Cleared so the token does not leak to later test classes through the JVM-wide
        // properties.
        server.stop();
    }

    @Test
    public void newWeiboAccountBindsThenSignsInDirectly() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Tap.tap(login.findViewById(R.id.iv_weibo));
        Screens.waitFor(login::isFinishing);
        Intent bind = shadowOf(login).getNextStartedActivity();
        assertEquals(BindActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("WB", bind.getStringExtra("openSource"));

        BindActivity b = Robolectric.buildActivity(BindActivity.class, bind).setup().get();
        Tap.tap(b.findViewById(R.id.btn_bind_reg));
        Screens.waitFor(b::isFinishing);
        assertTrue(AccountManager.getInstance(b).isLoggedIn());
        // The user id made by registration, compared after the second sign-in.
        String userId = AccountManager.getInstance(b).getUserId();

        // Signing out while leaving fyt.weibo.token set makes the second tap present the same
        // Weibo identity.
        AccountManager.getInstance(b).saveUserInfo(null);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Tap.tap(again.findViewById(R.id.iv_weibo));
        Screens.waitFor(again::isFinishing);
        assertTrue(AccountManager.getInstance(again).isLoggedIn());
        assertEquals(userId, AccountManager.getInstance(again).getUserId());
        // The stored openId equals the token from setUp.
        assertEquals("wb-user-1", AccountManager.getInstance(again).getUserInfo().getOpenId());
    }
}
