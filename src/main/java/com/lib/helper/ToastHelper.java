/*
 * Shows toasts through one Toast kept in a static field, so each new message replaces the text and
 * duration of the previous one rather than queueing another. That toast is always built on
 * AppApplication.instance, whatever context is passed in. showToastAtTop instead makes a separate
 * toast on the given activity.
 */
package com.lib.helper;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.lib.app.AppApplication;

public class ToastHelper {
    private static Toast cachedToast = null;

    public static void showToastRes(int messageResId) {
        String message = AppApplication.instance.getResources().getString(messageResId);
        showToast(AppApplication.instance, message);
    }

    public static void showToast(Context context, String message) {
        showToastWithDuration(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(Context context, String message, int duration) {
        if (null == cachedToast) {
            cachedToast = Toast.makeText(AppApplication.instance, message, duration);
        } else {
            cachedToast.setText(message);
            cachedToast.setDuration(duration);
        }
        cachedToast.show();
    }

    public static void showToastText(String message) {
        showToast(AppApplication.instance, message);
    }

    public static void showToastAtTop(Activity activity, String message) {
        if(activity == null){
            showToastText(message);
        }else {
            int height = activity.getWindowManager().getDefaultDisplay().getHeight();
            Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
            // This places the toast one third of the screen height below the top edge; for
            // example, it sits 640 px down on a display 1920 px tall.
            toast.setGravity(Gravity.TOP, 0, height/3);
            toast.show();
        }
    }
}
