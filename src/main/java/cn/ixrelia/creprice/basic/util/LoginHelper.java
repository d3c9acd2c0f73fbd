/*
 * Starts the login activity through an explicit intent built from its class name. The no-argument
 * forms start it from the application context as a new task. The request-code form starts it from
 * the caller's activity when it has one, so the result comes back to that activity.
 */
package cn.ixrelia.creprice.basic.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.ixrelia.creprice.basic.app.AppContext;

/**
 * Opens the login screen. "from" names the page that asked (LoginActivity returns there after
 * login); with an activity the result comes back under the request code.
 */
public class LoginHelper {

    private static final String LOGIN_ACTIVITY = "cn.ixrelia.fytpersonal.activity.LoginActivity";

    public static void startLogin() {
        Context context = AppContext.context;
        Intent intent = new Intent();
        intent.setClassName(context, LOGIN_ACTIVITY);
        // Needed because the application context is not an activity, and starting an activity from
        // it without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showLogin() {
        startLogin();
    }

    public static void startLogin(int requestCode, String from, Context context) {
        // A null context falls back to the application context, which then takes the new-task
        // branch, so no result is delivered for the request code.
        if (context == null) context = AppContext.context;
        Intent intent = new Intent();
        intent.setClassName(context, LOGIN_ACTIVITY);
        intent.putExtra("from", from);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void startLoginFor(int requestCode, String from, Context context) {
        startLogin(requestCode, from, context);
    }
}
