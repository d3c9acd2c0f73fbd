/*
 * Drives the sign-in, profile and WeChat screens end to end against a StubServer that each test
 * starts and stops. A phone account is registered and signed in through LoginActivity, and WeChat
 * is bound from UserInfoActivity. The user is then signed out, and a WeChat sign-in must land on
 * the same user id. The auth code is set once in setUp, so binding and sign-in both present the
 * same code.
 */
package com.lib.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.ixrelia.fytpersonal.Tap;
import cn.ixrelia.fytpersonal.wxapi.WXEntryActivity;
import com.lib.R;
import com.seltarel.AccountManager;
import stubserver.StubServer;

/** WeChat bound from the profile: the profile shows it bound, and the WeChat sign-in then logs into that account. */
@RunWith(RobolectricTestRunner.class)
public class WeChatBindTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = new StubServer();
        server.start();
        System.setProperty("fyt.wechat.installed", "true");
        System.setProperty("fyt.wechat.authCode", "wx-bind-1");
        // Clearing the saved user means every test starts signed out, whatever an earlier test
        // left in AccountManager.
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(null);
    }

    @After
    public void tearDown() {
        // System properties are JVM-wide, so they are cleared here; otherwise later test classes
        // would still see WeChat as installed.
        System.clearProperty("fyt.wechat.installed");
        System.clearProperty("fyt.wechat.authCode");
        server.stop();
    }

    /** Hands WeChat's answer (the intent the stand-in started) to WXEntryActivity and waits until it is done. */
    private void answerFromWeChat() throws Exception {
        // Pops the next intent started through the application, which must be addressed to
        // WXEntryActivity.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        Screens.waitFor(entry::isFinishing);
    }

    @Test
    public void weChatBoundFromProfileSignsIntoThatAccount() throws Exception {
        Screens.register(server, "13500002222", "abc123");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.type(a, R.id.et_username, "13500002222");
        Screens.type(a, R.id.et_password, "abc123");
        Tap.tap(a.findViewById(R.id.btn_login));
        Screens.waitFor(a::isFinishing);
        // Kept to check that the later WeChat sign-in resolves to this same account.
        String userId = AccountManager.getInstance(a).getUserId();

        ActivityController<UserInfoActivity> c = Robolectric.buildActivity(UserInfoActivity.class).setup();
        assertEquals("未绑定", ((TextView) c.get().findViewById(R.id.tv_weixin)).getText().toString());
        Tap.tap(c.get().findViewById(R.id.rl_weixin));
        answerFromWeChat();
        // Pausing and resuming runs onPause and onResume, after which the label is expected to
        // read bound rather than unbound.
        c.pause().resume();
        assertEquals("已绑定", ((TextView) c.get().findViewById(R.id.tv_weixin)).getText().toString());

        AccountManager.getInstance(a).saveUserInfo(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Tap.tap(login.findViewById(R.id.iv_weixin));
        answerFromWeChat();
        assertTrue(AccountManager.getInstance(a).isLoggedIn());
        assertEquals(userId, AccountManager.getInstance(a).getUserId());
    }
}
