package cn.ixrelia.fytpersonal;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/** Test helper: taps a view as a user can (only one that is shown, has a size and lies on the
 * screen, after scrolling to it), and saves what a screen or dialog shows as a picture to look at. */
public final class Tap {

    private Tap() {
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void tap(View view) {
        // Pending layout and posted work run first, so the size and shown checks below see the
        // laid-out view rather than zero.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no such view on screen", view);
        String name = name(view);
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        Rect visible = new Rect();
        // False means no part of the view lies in the visible area, so it is scrolled to the way a
        // user would before tapping.
        if (!view.getGlobalVisibleRect(visible)) {
            // a user scrolls to it
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            // The scroll only takes effect once the main looper runs the layout it causes.
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = view.getRootView();
        // A view can report a visible rect that still lies past the window; intersect keeps only
        // the part inside the root, and is false when none is left.
        assertTrue(name + " lies off screen", view.getGlobalVisibleRect(visible)
                && visible.intersect(0, 0, root.getWidth(), root.getHeight()));
        view.performClick();
    }

    /** Asserts that left and right stand side by side, left first, below above (the reading order of a dialog). */
    public static void assertUnder(View above, View left, View right) {
        int[] a = new int[2], l = new int[2], r = new int[2];
        above.getLocationOnScreen(a);
        left.getLocationOnScreen(l);
        right.getLocationOnScreen(r);
        // The top of left is at or below the bottom edge of above; touching counts.
        assertTrue(name(left) + " does not stand under " + name(above), l[1] >= a[1] + above.getHeight());
        // Both share the same top, and left's right edge does not pass right's left edge.
        assertTrue(name(left) + " and " + name(right) + " are not side by side", l[1] == r[1] && l[0] + left.getWidth() <= r[0]);
    }

    /** Saves the screen as target/screens/name.png (the test class needs @GraphicsMode(NATIVE) to draw). */
    public static void save(Activity activity, String name) throws Exception {
        save(activity.getWindow().getDecorView(), name);
    }

    /** Saves a dialog's own window (a window of its own: the activity's picture does not show it). */
    public static void save(Dialog dialog, String name) throws Exception {
        save(dialog.getWindow().getDecorView(), name);
    }

    private static void save(View root, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // Bitmap.createBitmap refuses a zero width or height, so an unlaid root is drawn on at
        // least 1x1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs returns false when the folder already exists, so its result is not checked.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static String name(View view) {
        // A view without an id has no resource entry name to look up, so its toString names it
        // instead.
        return view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
    }
}
