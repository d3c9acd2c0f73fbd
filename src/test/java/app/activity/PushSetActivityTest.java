/*
 * Drives the settings screen under Robolectric with a StubServer started before each test and
 * stopped after it. One test turns the push switch off and back on. It checks JPush's stopped
 * state, the stored open_close_push flag, and that a newly built screen shows the stored choice.
 * Another registers a receiver for the home-page action before opening the screen, so it can read
 * the stored preference at the moment the broadcast arrives. The last test fills ACache, taps
 * clear data, and checks the toast and the emptied entry.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.ixrelia.fytpersonal.R;
import cn.jpush.android.api.JPushInterface;
import cn.ixrelia.fytpersonal.Tap;
import com.ixlezo.broadcast.BroadcastHelper;
import com.ixlezo.entity.ACache;
import com.ixlezo.util.PreferenceUtils;
import com.suke.widget.SwitchButton;
import stubserver.StubServer;

/** Settings: push off reaches JPush, the home-tab choice is stored then broadcast, clear cache. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class PushSetActivityTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = new StubServer();
        server.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pushOffStopsJPushAndIsRememberedAndOnResumesIt() {
        PushSetActivity a = Robolectric.buildActivity(PushSetActivity.class).setup().get();
        SwitchButton push = a.findViewById(R.id.sb_push);
        // With nothing stored yet, the push switch starts on.
        assertTrue(push.isChecked());

        push.setChecked(false);
        // Advances looper time by a second so any work posted by the switch listener runs before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(JPushInterface.isPushStopped(a));
        assertFalse(PreferenceUtils.getBooleanDefaultTrue(a, "open_close_push"));
        // A second instance reads the stored flag, so its switch must start off.
        SwitchButton again = Robolectric.buildActivity(PushSetActivity.class).setup().get().findViewById(R.id.sb_push);
        assertFalse(again.isChecked());

        again.setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(JPushInterface.isPushStopped(a));
    }

    @Test
    public void homeTabChoiceIsStoredThenBroadcast() throws Exception {
        List<Integer> orders = new ArrayList<>();
        BroadcastHelper.register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Packs both values into one number: the stored tab_order times ten plus the order
                // extra. The expected 11 means tab_order was already 1 when an intent with order 1
                // arrived; a broadcast sent before the store would give 1 instead.
                orders.add(PreferenceUtils.getInt(context, "tab_order", 0) * 10 + intent.getIntExtra("order", -1));
            }
        }, PushSetActivity.homePageAction);
        PushSetActivity a = Robolectric.buildActivity(PushSetActivity.class).setup().get();

        Tap.tap(a.findViewById(R.id.rb_home_house));
        Tap.save(a, "settings");
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one entry is expected, so a second broadcast would also fail the test.
        assertEquals(List.of(11), orders);
    }

    @Test
    public void clearDataEmptiesTheCache() {
        PushSetActivity a = Robolectric.buildActivity(PushSetActivity.class).setup().get();
        ACache.init(a).put("city_list", "sh,bj");
        Tap.tap(a.findViewById(R.id.tv_clear_data));
        // Lets the clear-data click and its toast run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertNull(ACache.cache.getAsString("city_list"));
    }
}
