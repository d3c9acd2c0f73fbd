/*
 * Builds an FpShadowLayout from attributes set in code and lays it out at 200 by 100 pixels with
 * one full-size child. It then checks both the padding the layout reserves for the shadow and the
 * pixels it draws.
 */
package com.renmeren.fpshadowlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cn.ixrelia.fytpersonal.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FpShadowLayoutTest {

    @Test
    public void shadowOnLeftAndBottomPadsChildAndDrawsBands() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With shadowRadius 8px and the left and bottom sides, the layout is expected to pad 8
        // pixels on those two sides only.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.shadowColor, "#ffff0000")
                .addAttribute(R.attr.shadowRadius, "8px")
                .addAttribute(R.attr.shadowSide, "1")
                .addAttribute(R.attr.shadowSides, "4097") // 0x1001: left and bottom
                .build();
        FpShadowLayout layout = new FpShadowLayout(activity, attrs);
        View child = new View(activity);
        layout.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 200, 100);

        // padding only on the shadowed sides, the child inside it
        assertEquals(8, layout.getPaddingLeft());
        assertEquals(0, layout.getPaddingTop());
        assertEquals(0, layout.getPaddingRight());
        assertEquals(8, layout.getPaddingBottom());
        // The child fills what the padding leaves: 200 - 8 = 192 wide and 100 - 8 = 92 high.
        assertEquals(192, child.getWidth());
        assertEquals(92, child.getHeight());

        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        // x 6 lies in the left band (x 0 to 7) and y 93 in the bottom band (y 92 to 99); red above
        // blue shows the red shadow colour.
        int left = bitmap.getPixel(6, 40);     // left band, near the content
        int bottom = bitmap.getPixel(100, 93); // bottom band, near the content
        assertTrue(Color.alpha(left) > 0 && Color.red(left) > Color.blue(left));
        assertTrue(Color.alpha(bottom) > 0 && Color.red(bottom) > Color.blue(bottom));
        // no band on the top and right sides
        assertEquals(0, Color.alpha(bitmap.getPixel(100, 2)));
        assertEquals(0, Color.alpha(bitmap.getPixel(197, 40)));
    }
}
