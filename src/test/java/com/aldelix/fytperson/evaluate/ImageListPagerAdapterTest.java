/*
 * Checks that ImageListPagerAdapter shows an image already stored in shared preferences instead of
 * a spinner. The test stores a 4x4 PNG under a key made from the URL with slashes, colons and dots
 * removed. It then gives the adapter that one URL, sets it on a ViewPager and idles the main
 * looper once.
 */
package com.aldelix.fytperson.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;

import cn.ixrelia.creprice.basic.entity.ImageInfo;
import com.aldelix.fytperson.util.SharedPreferencesUtil;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageListPagerAdapterTest {

    @Test
    public void imageStoredEarlierReplacesTheSpinner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "http://img.example/ha_pic/large/1.jpg";
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The key must match the one the adapter looks up; for this URL it becomes
        // httpimgexampleha_piclarge1jpg.
        SharedPreferencesUtil.setObj(activity, url.replace("/", "").replace(":", "").replace(".", ""),
                new ImageInfo(url, png.toByteArray()));

        ImageListPagerAdapter adapter = new ImageListPagerAdapter();
        adapter.context = activity;
        adapter.imageList.add(url);
        ViewPager pager = new ViewPager(activity);
        activity.setContentView(pager);
        pager.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();

        // One page, and its view must be an ImageView rather than a progress view.
        assertEquals(1, pager.getChildCount());
        assertTrue(pager.getChildAt(0).toString(), pager.getChildAt(0) instanceof ImageView);
    }
}
