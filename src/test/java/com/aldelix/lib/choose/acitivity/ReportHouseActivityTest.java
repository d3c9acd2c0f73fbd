/*
 * Signs a user in on a fresh StubServer and stores the returned token in UserSession before each
 * test, so ReportHouseActivity is built as a signed-in screen for a listing given by its dealCode,
 * city and saleOrLease extras. The test waits for the report form to appear, picks the "other"
 * reason, submits without a message, and expects the screen's own toast while the activity stays
 * open.
 */
package com.aldelix.lib.choose.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.ixlezo.entity.UserInfo;
import com.seltarel.UserSession;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.Tap;
import stubserver.StubServer;

/** Reporting a listing with the reason "other" and no message is refused by the screen's own check. */
@RunWith(RobolectricTestRunner.class)
public class ReportHouseActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = new StubServer();
        server.start();
        // The session is saved in setUp so it is already stored when the test builds its activity.
        UserInfo user = new UserInfo();
        user.setUserToken(server.signIn("13900000003", "secret3"));
        user.setStatus("OK");
        UserSession.initInstance(RuntimeEnvironment.getApplication()).saveUserInfo(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void reportWithEmptyReasonIsRefused() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportHouseActivity.class)
                .putExtra("dealCode", "D10001").putExtra("city", "bj").putExtra("saleOrLease", "forsale");
        ReportHouseActivity activity = Robolectric.buildActivity(ReportHouseActivity.class, intent).setup().get();
        View form = activity.findViewById(R.id.ll_item_apply);
        // Polls at most 100 times. Each round sleeps 50 ms of real time, giving network threads
        // time to answer, and advances the main looper by 50 ms, so the form has about 5 s to
        // appear before the assertion below reports it.
        for (int i = 0; i < 100 && form.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(View.VISIBLE, form.getVisibility());

        Tap.tap(activity, R.id.rb_qi_ta);
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_qi_ta)).isChecked());
        Tap.tap(activity, R.id.btn_submit);
        // Runs the work the submit posted, so the toast has been shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast());
        // The refused submit leaves the report screen open.
        assertFalse(activity.isFinishing());
    }
}
