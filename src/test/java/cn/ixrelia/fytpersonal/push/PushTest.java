package cn.ixrelia.fytpersonal.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixlezo.util.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.activity.MainActivity;
import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.SignedIn;
import cn.jpush.android.api.JPushInterface;
import cn.ixrelia.fytpersonal.Tap;
import stubserver.StubServer;

/** A push for new houses of an order shows a notification whose tap brings MainActivity to the choose tab. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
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
    public void pushForChooseTabOpensMainOnThatTab() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SignedIn.as(app, server, "13800004444");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Gives the signed-in MainActivity time for its network loads before the tab tap.
        SignedIn.idle(1500);
        // Moving to the manage tab first means a later selection of the choose tab can only come
        // from the push.
        Tap.tap(main.get().findViewById(R.id.ll_manage));
        assertFalse(main.get().findViewById(R.id.tv_choose).isSelected());

        JPushInterface.init(app);
        assertTrue(JPushInterface.deliverMessage(app, "", "{\"url\":\"fytinfo://cus?rid=9031\",\"title\":\"选房单有新房源\"}"));
        SignedIn.idle(1500);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The PendingIntent's saved intent is what a tap on the notification would send.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());

        // newIntent hands the intent to the activity that is already running, rather than building
        // a new one.
        main.newIntent(tap);
        SignedIn.idle(1500);
        assertTrue(main.get().findViewById(R.id.tv_choose).isSelected());
        assertEquals("9031", Util.statusMessage);
    }
}
