/*
 * Opens XieYiActivity for the privacy protocol against a StubServer and checks the title and the
 * loaded body text.
 */
package com.lib.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.lib.R;
import stubserver.StubServer;

/** The agreement screen loads the privacy text from the server and shows it. */
@RunWith(RobolectricTestRunner.class)
public class XieYiActivityTest {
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
    public void privacyTextLoads() throws Exception {
        // The protocolType extra picks which agreement is loaded; here it is privacy.
        XieYiActivity a = Robolectric.buildActivity(XieYiActivity.class,
                new Intent().putExtra("protocolType", "privacy")).setup().get();
        TextView content = a.findViewById(R.id.tv_introduce);
        // The body arrives only after the server answers, so the test waits until the view has any
        // text before asserting.
        Screens.waitFor(() -> content.getText().length() > 0);

        assertEquals("隐私政策", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // Only a phrase is matched, so the served text may change around it.
        assertTrue(content.getText().toString().contains("使用本应用前请阅读本协议"));
    }
}
