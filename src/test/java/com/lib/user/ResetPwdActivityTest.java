/*
 * Tests password reset by SMS code against a stub server. UpdateUserInfoActivity, started with
 * updateflag 5, takes the phone and hands it to ResetPwdActivity. That screen asks for a code as
 * soon as it starts; the test reads the code the stub recorded, enters a new password and expects
 * to end up logged in with it. A password that is too short must show a tip and leave the progress
 * view hidden. An unregistered phone must get a dialog and start nothing.
 */
package com.lib.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
import com.seltarel.AccountManager;
import stubserver.StubServer;

/** Password reset by phone: login's "forgot password" screen, the SMS code, a new password, logged in with it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ResetPwdActivityTest {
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

    @Test
    public void resetByPhoneSetsNewPasswordAndLogsIn() throws Exception {
        Screens.register(server, "13600001111", "abc123");
        // Flag 5 is how this test opens the phone-entry step of the reset.
        Intent forgot = new Intent().putExtra("updateflag", 5);
        UpdateUserInfoActivity u = Robolectric.buildActivity(UpdateUserInfoActivity.class, forgot).setup().get();
        Screens.type(u, R.id.et_update, "13600001111");
        Tap.tap(u.findViewById(R.id.tv_update));
        // The phone screen finishes on success, and the intent it started is checked next.
        Screens.waitFor(u::isFinishing);
        Intent next = shadowOf(u).getNextStartedActivity();
        assertEquals(ResetPwdActivity.class.getName(), next.getComponent().getClassName());

        ResetPwdActivity r = Robolectric.buildActivity(ResetPwdActivity.class, next).setup().get();
        // ResetPwdActivity asks for the code on its own at start, so the test waits for the
        // success toast before the stub can hand it out.
        Screens.waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // lastSmsCode returns the code the stub server recorded for this phone.
        Screens.type(r, R.id.et_code, server.lastSmsCode("13600001111"));
        Screens.type(r, R.id.et_newpwd, "newpw88");
        Tap.save(r, "reset_pwd");
        Tap.tap(r.findViewById(R.id.tv_update));
        Screens.waitFor(r::isFinishing);

        assertTrue(r.isFinishing());
        assertTrue(AccountManager.getInstance(r).isLoggedIn());
        // The password kept by AccountManager after login must be the new one.
        assertEquals("newpw88", AccountManager.getInstance(r).getUserInfo().getPassword());
    }

    @Test
    public void tooShortNewPasswordIsToldAndScreenStaysUsable() throws Exception {
        Screens.register(server, "13600002222", "abc123");
        // Builds ResetPwdActivity directly with a "tel" extra, skipping the phone-entry screen.
        Intent next = new Intent().putExtra("tel", "13600002222");
        ResetPwdActivity r = Robolectric.buildActivity(ResetPwdActivity.class, next).setup().get();
        Screens.waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        Screens.type(r, R.id.et_code, server.lastSmsCode("13600002222"));
        // Three characters, shorter than the 6 to 16 the tip asks for.
        Screens.type(r, R.id.et_newpwd, "abc");
        Tap.tap(r.findViewById(R.id.tv_update));
        android.widget.TextView tip = r.findViewById(R.id.tv_tip);
        Screens.waitFor(() -> "请输入6~16位密码".contentEquals(tip.getText()));

        assertEquals("请输入6~16位密码", tip.getText().toString());
        // The progress view must not be showing after the refusal, so the user can correct the
        // password and try again.
        assertFalse(r.findViewById(R.id.account_login_id_login_progress).isShown());
    }

    @Test
    public void unknownPhoneIsToldItIsNotRegistered() throws Exception {
        Intent forgot = new Intent().putExtra("updateflag", 5);
        UpdateUserInfoActivity u = Robolectric.buildActivity(UpdateUserInfoActivity.class, forgot).setup().get();
        Screens.type(u, R.id.et_update, "13600009999");
        Tap.tap(u.findViewById(R.id.tv_update));
        // Waits for any dialog; the asserts below check that it is shown and that no next screen
        // was started.
        Screens.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);

        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(u).getNextStartedActivity());
    }
}
