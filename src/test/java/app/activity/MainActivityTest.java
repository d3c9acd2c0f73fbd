/*
 * Checks MainActivity's tab handling on Robolectric with a stub server running: the tab order
 * saved in preferences, the broadcast that changes it at runtime, the broadcast that opens
 * discovery while logged out, and that back stops MainService and finishes the screen.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.aldelix.lib.choose.fragment.ChooseHouseFragment;
import com.ixlezo.broadcast.BroadcastHelper;
import com.ixlezo.util.PreferenceUtils;
import com.lib.service.MainService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.Tap;
import cn.ixrelia.fytpersonal.fragment.ManagerFragment;
import guest.discovery.GuestDiscoveryFragment;
import stubserver.StubServer;

/** The main screen's tabs: the saved order, the home-page-set and open-discovery broadcasts, back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * setup() runs the activity through create, start and resume; idling the main looper then runs
     * whatever those steps posted, so the tabs are in place before any assertion.
     */
    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void savedOrderPutsTheManagerTabFirstAndTheSettingSwapsBack() {
        // Saved before start so it is read at launch: order 1 makes the manager tab current and
        // hides the ll_manage entry.
        PreferenceUtils.putInt(app, "tab_order", 1);
        MainActivity activity = start();
        assertTrue(activity.getTabController().currentFragment instanceof ManagerFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_manage).getVisibility());

        // Broadcasting order 0 switches back at runtime: ll_manage reappears, ll_house1 is hidden,
        // and ll_choose then opens ChooseHouseFragment.
        Intent set = new Intent(PushSetActivity.homePageAction);
        set.putExtra("order", 0);
        BroadcastHelper.sendIntent(set);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_manage).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_house1).getVisibility());
        Tap.tap(activity.findViewById(R.id.ll_choose));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getTabController().currentFragment instanceof ChooseHouseFragment);
    }

    @Test
    public void openDiscoveryShowsTheGuestVariantWhenLoggedOut() {
        // No user is signed in here, so the discovery broadcast must land on the guest fragment.
        MainActivity activity = start();
        BroadcastHelper.sendAction("cn.ixrelia.fytpersonal.action.open.discovery.fragment");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getTabController().currentFragment instanceof GuestDiscoveryFragment);
    }

    @Test
    public void backStopsMainServiceAndLeaves() {
        MainActivity activity = start();
        activity.onBackPressed();
        // The next service the shadow application recorded as stopped must be MainService.
        assertEquals(MainService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
