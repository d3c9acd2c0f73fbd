/*
 * Drives the share flow of CodeActivity on Robolectric, with a local stub server running, and
 * checks what reaches the recorded WeChat requests.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.Tap;
import stubserver.StubServer;

/** The share screen: tapping the code, then "WeChat moments", hands the download link to WeChat. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class CodeActivityShareTest {
    private StubServer server;

    /**
     * WXAPIFactory.SENT is shared between tests, so it is emptied before each one and the count
     * below reflects only this test.
     */
    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start();
        // Set here and cleared in tearDown so the property does not carry over into other tests.
        System.setProperty("fyt.wechat.installed", "true");
        WXAPIFactory.SENT.clear();
    }

    @After
    public void tearDown() {
        System.clearProperty("fyt.wechat.installed");
        server.stop();
    }

    @Test
    public void shareToMomentsSendsTheLink() throws Exception {
        CodeActivity activity = Robolectric.buildActivity(CodeActivity.class).setup().get();
        Tap.save(activity, "share");
        Tap.tap(activity.findViewById(R.id.iv_code));
        // Running the main looper's pending tasks lets the popup opened by the tap appear before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = popup.getContentView().findViewById(R.id.pop_grid_gridView);
        // Position 2, the third cell of the popup's grid, is the entry this test expects to share
        // to moments.
        grid.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one request must have been sent, aimed at the timeline scene and carrying a web
        // page whose link has the expected prefix.
        assertEquals(1, WXAPIFactory.SENT.size());
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.SENT.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.startsWith("http://a.app.qq.com/"));
    }
}
