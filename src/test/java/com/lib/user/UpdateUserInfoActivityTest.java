/*
 * Tests the profile edits for password (updateflag 4) and phone (updateflag 3) against a stub
 * server. edit starts UserInfoActivity, taps a row, checks the flag of the intent it starts and
 * builds UpdateUserInfoActivity from it. login signs out, resets toasts and waits for either a
 * finished screen or a toast, so it returns for both outcomes. Each test then checks through new
 * logins that the server stored the change: the old password fails, and the new password or new
 * phone works.
 */
package com.lib.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowToast;

import cn.ixrelia.fytpersonal.Tap;
import com.lib.R;
import com.seltarel.AccountManager;
import stubserver.StubServer;

/** Password and phone change from the profile screen (updateflag 4 and 3), against the server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateUserInfoActivityTest {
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
     * Used several times in one test, so it clears the stored user first; each login then starts
     * from the signed-out state.
     */
    private LoginActivity login(String phone, String password) throws Exception {
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(null);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.type(a, R.id.et_username, phone);
        Screens.type(a, R.id.et_password, password);
        // Without this reset, a toast left from an earlier step would end the wait below at once.
        ShadowToast.reset();
        Tap.tap(a.findViewById(R.id.btn_login));
        // Stops on whichever comes first: the screen finishing on success or any toast, such as a
        // refusal.
        Screens.waitFor(() -> a.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return a;
    }

    /** Opens the profile row's edit screen as UserInfoActivity starts it. */
    private UpdateUserInfoActivity edit(int row, int flag) {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        Tap.tap(info.findViewById(row));
        Intent i = shadowOf(info).getNextStartedActivity();
        assertEquals(flag, i.getIntExtra("updateflag", 0));
        return Robolectric.buildActivity(UpdateUserInfoActivity.class, i).setup().get();
    }

    @Test
    public void passwordChangeLetsTheNewPasswordLogIn() throws Exception {
        Screens.register(server, "13500004444", "abc123");
        login("13500004444", "abc123");
        UpdateUserInfoActivity u = edit(R.id.rl_password, 4);
        // In password mode the first field takes the current password and the second takes the new
        // one.
        Screens.type(u, R.id.et_update, "abc123");
        Screens.type(u, R.id.et_update_re, "new456");
        Tap.tap(u.findViewById(R.id.tv_update));
        Screens.waitFor(u::isFinishing);
        assertTrue(u.isFinishing());

        // The old password must now fail with the server's wrong-credentials toast, and the new
        // one must log in.
        assertFalse(login("13500004444", "abc123").isFinishing());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(login("13500004444", "new456").isFinishing());
    }

    @Test
    public void wrongOldPasswordShowsServerMessage() throws Exception {
        Screens.register(server, "13500005555", "abc123");
        login("13500005555", "abc123");
        UpdateUserInfoActivity u = edit(R.id.rl_password, 4);
        Screens.type(u, R.id.et_update, "zzz999");
        Screens.type(u, R.id.et_update_re, "new456");
        Tap.tap(u.findViewById(R.id.tv_update));
        // The message comes from the server, so this shows the old password was checked there and
        // not on the device.
        Screens.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(u.isFinishing());
    }

    @Test
    public void phoneChangeWithSmsCodeLogsInWithTheNewPhone() throws Exception {
        Screens.register(server, "13500006666", "abc123");
        login("13500006666", "abc123");
        UpdateUserInfoActivity u = edit(R.id.rl_phone, 3);
        Screens.type(u, R.id.et_update, "13500007777");
        Tap.tap(u.findViewById(R.id.tv_code));
        // Waits until the stub has a code for the new phone and the button shows its retry text,
        // meaning the request has been answered.
        Screens.waitFor(() -> server.lastSmsCode("13500007777") != null
                && ((TextView) u.findViewById(R.id.tv_code)).getText().toString().startsWith("重新获取"));
        Screens.type(u, R.id.et_code, server.lastSmsCode("13500007777"));
        Tap.tap(u.findViewById(R.id.tv_update));
        Screens.waitFor(u::isFinishing);
        assertTrue(u.isFinishing());
        // The stored user must already carry the new phone before any new login.
        assertEquals("13500007777", AccountManager.getInstance(u).getUserInfo().getPhone());

        // The password is unchanged, so logging in with the new phone and the old password must
        // succeed.
        assertTrue(login("13500007777", "abc123").isFinishing());
    }
}
