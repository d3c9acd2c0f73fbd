/*
 * Tests profile edits that go through the server. A registered user logs in, UserInfoActivity
 * opens UpdateUserInfoActivity for a row, the new value is typed and saved, and the test waits for
 * the edit screen to finish. The stored user is then cleared and the user logs in again, so the
 * values checked come back from the server's login reply, not from local state. The nickname test
 * checks the rebuilt profile screen, and the email test checks the same screen after a resume and
 * the user data after the new login.
 */
package com.lib.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.ixrelia.fytpersonal.Tap;
import com.lib.R;
import com.seltarel.AccountManager;
import cn.ixrelia.fytpersonal.Tap;
import stubserver.StubServer;

/** Profile edit: the nickname changed from the profile screen is stored by the server and shown after a new login. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = new StubServer();
        server.start();
        // Starts each test signed out, whatever the previous test stored.
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Waits up to about 5 s for the login screen to finish but checks nothing; the tests' later
     * asserts show whether it worked.
     */
    private void login(String phone, String password) throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.type(a, R.id.et_username, phone);
        Screens.type(a, R.id.et_password, password);
        Tap.tap(a.findViewById(R.id.btn_login));
        Screens.waitFor(a::isFinishing);
    }

    @Test
    public void nicknameEditIsStoredAndShownAgain() throws Exception {
        Screens.register(server, "13500001111", "abc123");
        login("13500001111", "abc123");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        Tap.save(info, "profile");
        Tap.tap(info.findViewById(R.id.rl_name));
        Intent edit = shadowOf(info).getNextStartedActivity();
        // The name row must open the edit screen with flag 1.
        assertEquals(1, edit.getIntExtra("updateflag", 0));

        UpdateUserInfoActivity u = Robolectric.buildActivity(UpdateUserInfoActivity.class, edit).setup().get();
        Screens.type(u, R.id.et_update, "老王");
        Tap.save(u, "profile_edit");
        Tap.tap(u.findViewById(R.id.tv_update));
        Screens.waitFor(u::isFinishing);

        // Clearing the stored user means the name checked below can only come from the server's
        // reply to the new login.
        AccountManager.getInstance(u).saveUserInfo(null);
        login("13500001111", "abc123");
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // A new UserInfoActivity is built, so the name is read from the user data the new login
        // stored.
        assertEquals("老王", ((TextView) again.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void emailEditIsStoredAndShown() throws Exception {
        Screens.register(server, "13500002222", "abc123");
        login("13500002222", "abc123");
        // The controller is kept so the same profile screen can be paused and resumed after the
        // edit.
        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class).setup();
        Tap.tap(info.get(), R.id.rl_email);
        Intent edit = shadowOf(info.get()).getNextStartedActivity();
        UpdateUserInfoActivity u = Robolectric.buildActivity(UpdateUserInfoActivity.class, edit).setup().get();
        // The title shows the edit screen opened in email mode before anything is typed.
        assertEquals("更新电子邮件", ((TextView) u.findViewById(R.id.tv_title)).getText().toString());
        Screens.type(u, R.id.et_update, "wang@example.com");
        Tap.tap(u, R.id.tv_update);
        Screens.waitFor(u::isFinishing);
        // The assertion on the next line expects the new email to be shown once the same screen
        // has been paused and resumed.
        info.pause().resume();
        assertEquals("wang@example.com", ((TextView) info.get().findViewById(R.id.tv_email)).getText().toString());

        AccountManager.getInstance(u).saveUserInfo(null);
        login("13500002222", "abc123");
        // After clearing and logging in again, the email must come back in the server's reply.
        assertEquals("wang@example.com", AccountManager.getInstance().getUserInfo().getEmail());
    }
}
