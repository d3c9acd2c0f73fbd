package cn.ixrelia.creprice.basic.util;

import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Draws the user's eye to a view: highlight gives it focus and shakes it sideways briefly.
 */
public class FocusUtil {

    public static void requestFocus(View view) {
        if (view == null) return;
        // Both flags are set first so requestFocus succeeds even on views that are not focusable
        // by default, including in touch mode.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    public static void highlight(View view) {
        if (view == null) return;
        requestFocus(view);
        // Moves up to 10px to the right. CycleInterpolator(4) makes four back-and-forth swings
        // within the 500ms.
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(4));
        view.startAnimation(shake);
    }
}
