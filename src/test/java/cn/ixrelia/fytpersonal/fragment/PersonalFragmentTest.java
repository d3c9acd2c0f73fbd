/*
 * Signs a new phone number up and in through the register and login screens against a StubServer,
 * then saves two house searches through Network. It then opens MainActivity's personal tab. The
 * header name and saved-search count must match the signed-in user, and after logout from the
 * profile screen they must show the signed-out values. setUp clears any saved user so each test
 * starts signed out. waitFor polls with short real sleeps and looper steps because network answers
 * come back on other threads.
 */
package cn.ixrelia.fytpersonal.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.activity.MainActivity;
import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.Tap;
import com.ixlezo.net.Network;
import com.ixlezo.util.Util;
import com.lib.user.LoginActivity;
import com.lib.user.RegisterActivity;
import com.seltarel.AccountManager;
import stubserver.StubServer;

/** The personal tab's header and counts follow login and logout. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = new StubServer();
        server.start();
        app = RuntimeEnvironment.getApplication();
        AccountManager.getInstance(app).saveUserInfo(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Makes at most 100 passes of 50 ms real and 50 ms looper time, about 5 s. It returns
        // quietly when time runs out, so callers assert the outcome afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private void registerAndLogIn(String phone) throws InterruptedException {
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(r, R.id.et_email_phone, phone);
        type(r, R.id.et_password, "abc123");
        Tap.tap(r.findViewById(R.id.tv_code));
        // Waits until the server has issued a code and the button text starts with 重新获取, which
        // shows the code request has come back.
        waitFor(() -> server.lastSmsCode(phone) != null
                && ((TextView) r.findViewById(R.id.tv_code)).getText().toString().startsWith("重新获取"));
        type(r, R.id.et_code, server.lastSmsCode(phone));
        Tap.tap(r.findViewById(R.id.cb_xieyi));
        Tap.tap(r.findViewById(R.id.btn_register));
        waitFor(r::isFinishing);
        // Clears the saved user so the sign-in happens through the login screen with the same
        // phone and password.
        AccountManager.getInstance(app).saveUserInfo(null);
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(l, R.id.et_username, phone);
        type(l, R.id.et_password, "abc123");
        Tap.tap(l.findViewById(R.id.btn_login));
        waitFor(l::isFinishing);
    }

    /** Saves a house search for the user, as the save-search screen posts it. */
    private void saveSearch(String title) throws InterruptedException {
        Map<String, Object> p = new HashMap<>();
        p.put("apiKey", Util.getApiKey());
        p.put("userToken", AccountManager.getInstance(app).getUserToken());
        p.put("city", "310000");
        p.put("title", title);
        AtomicInteger code = new AtomicInteger();
        // The callback stores the response code. 0 means no answer yet, which is why waitFor polls
        // for a non-zero value.
        Network.post(Network.RequestID.add_order, p, (c, o) -> code.set(c));
        waitFor(() -> code.get() != 0);
        assertEquals(200, code.get());
    }

    private PersonalFragment openPersonalTab(MainActivity main) {
        Tap.tap(main.findViewById(R.id.ll_me));
        shadowOf(Looper.getMainLooper()).idle();
        return (PersonalFragment) main.getTabController().currentFragment;
    }

    private String text(PersonalFragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void headerAndCountsFollowLoginAndLogout() throws Exception {
        registerAndLogIn("13400001111");
        saveSearch("两房");
        saveSearch("三房");
        // Both searches exist on the server before MainActivity is built, so the tab can load
        // them.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        MainActivity main = c.get();
        PersonalFragment f = openPersonalTab(main);
        // The count is filled in after a network answer, so the test waits for "2" before reading
        // the views.
        waitFor(() -> "2".equals(text(f, R.id.txtYishiliao)));

        Tap.save(main, "personal_signed_in");
        // The expected name ends in the phone's last four digits, 1111 from 13400001111.
        assertEquals("用户1111", text(f, R.id.tv_name));
        assertEquals("2", text(f, R.id.txtYishiliao));
        assertEquals("0", text(f, R.id.txtDaiyusong));

        Tap.tap(f.getView().findViewById(R.id.ll_user_info));
        Intent profile = shadowOf(main).getNextStartedActivity();
        // MainActivity is paused while the profile screen is in front and resumed after logout, as
        // when returning to it.
        c.pause();
        assertEquals("com.lib.user.UserInfoActivity", profile.getComponent().getClassName());
        com.lib.user.UserInfoActivity info = Robolectric.buildActivity(com.lib.user.UserInfoActivity.class, profile).setup().get();
        Tap.tap(info.findViewById(R.id.rl_loginout));
        shadowOf(Looper.getMainLooper()).idle();
        info.finish();
        c.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab is opened again after resume so its views are read in their signed-out state.
        PersonalFragment after = openPersonalTab(main);

        Tap.save(main, "personal_signed_out");
        assertEquals("未登录", text(after, R.id.tv_name));
        assertEquals("0", text(after, R.id.txtYishiliao));
        assertTrue(AccountManager.getInstance(app).isNotLoggedIn());
    }
}
