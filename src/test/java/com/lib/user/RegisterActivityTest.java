/*
 * Robolectric tests of the registration screen against a stub server that records each SMS code it
 * sends and each request it receives. One test checks that a full registration finishes the screen
 * and that the password is not part of the recorded register request. The other types a wrong code
 * and expects a refusal while the screen stays open.
 */
package com.lib.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import cn.ixrelia.fytpersonal.Tap;
import com.lib.R;
import stubserver.StubServer;

/** Register with a phone, the SMS code the server sent to it, and a password. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = new StubServer();
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registerWithSmsCodeFinishes() throws Exception {
        RegisterActivity a = Screens.register(server, "13800001111", "abc123");
        assertTrue(a.isFinishing());
        assertEquals("获取验证码成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerSendsNoPasswordInTheUrl() throws Exception {
        Screens.register(server, "13800003333", "abc123");
        String request = server.lastRequest("/public/csfc/auth/register");
        // The request text is passed as the failure message, so a failing run shows what was sent.
        assertFalse(request, request.contains("abc123"));
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Screens.type(a, R.id.et_email_phone, "13800002222");
        Screens.type(a, R.id.et_password, "abc123");
        Tap.tap(a.findViewById(R.id.tv_code));
        Screens.waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // Prefixing "x" to the real code the server sent keeps its digits but makes it wrong.
        Screens.type(a, R.id.et_code, "x" + server.lastSmsCode("13800002222"));
        // Registration is not possible before the agreement box is ticked.
        assertFalse(a.findViewById(R.id.btn_register).isEnabled());
        Tap.tap(a.findViewById(R.id.cb_xieyi));
        Tap.save(a, "register");
        Tap.tap(a.findViewById(R.id.btn_register));
        Screens.waitFor(() -> "请输入正确的验证码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
