/*
 * Checks the first WeChat sign-in for an auth code the server has not seen. LoginActivity starts
 * WXEntryActivity, which finishes and starts BindActivity, and registering there signs the user
 * in. The auth code from setUp reappears both as the openId extra and as the stored user's openId.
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
import cn.ixrelia.fytpersonal.wxapi.WXEntryActivity;
import com.lib.R;
import com.seltarel.AccountManager;
import stubserver.StubServer;

/** WeChat sign-in: a new WeChat account goes on to BindActivity, registers there, and is logged in. */
@RunWith(RobolectricTestRunner.class)
public class WeChatSignInTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = new StubServer();
        server.start();
        System.setProperty("fyt.wechat.installed", "true");
        System.setProperty("fyt.wechat.authCode", "wx-user-1");
        // Starts signed out regardless of what an earlier test left in AccountManager.
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(null);
    }

    @After
    public void tearDown() {
        System.clearProperty("fyt.wechat.installed");
        System.clearProperty("fyt.wechat.authCode");
        server.stop();
    }

    @Test
    public void newWeChatAccountRegistersThroughBind() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Tap.tap(login.findViewById(R.id.iv_weixin));
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        Screens.waitFor(entry::isFinishing);
        // Read after the entry activity finishes, when it is expected to have started
        // BindActivity.
        Intent bind = shadowOf(entry).getNextStartedActivity();
        assertEquals(BindActivity.class.getName(), bind.getComponent().getClassName());
        // The openId extra equals the auth code set in setUp, so changing that property changes
        // both expected values here and below.
        assertEquals("wx-user-1", bind.getStringExtra("openId"));

        BindActivity b = Robolectric.buildActivity(BindActivity.class, bind).setup().get();
        // Tapping btn_bind_reg must finish BindActivity and leave the user signed in with the
        // WeChat openId.
        Tap.tap(b.findViewById(R.id.btn_bind_reg));
        Screens.waitFor(b::isFinishing);

        assertTrue(b.isFinishing());
        assertTrue(AccountManager.getInstance(b).isLoggedIn());
        assertEquals("wx-user-1", AccountManager.getInstance(b).getUserInfo().getOpenId());
    }
}
