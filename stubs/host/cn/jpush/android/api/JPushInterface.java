// Stand-in for the JPush SDK (stubs/, not the real SDK): no push server; alias and stopped state are kept
// in memory, and deliverMessage/deliverNotification let a run (or a test) send a push as the app's broadcast.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

    private static boolean initialized;
    private static boolean stopped;
    private static String alias;
    private static int nextMsgId = 1;

    public static void init(Context context) {
        initialized = true;
    }

    /**
     * Stores the alias at once, with no callback. The real SDK sets it on the JPush server and
     * reports the result asynchronously to the app's receiver.
     */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    /** The alias last set, or null. */
    public static String getAlias() {
        return alias;
    }

    public static void reportNotificationOpened(Context context, String msgId) {}

    /** Delivers a custom message to the app as JPush would; false when push is stopped or not initialised. */
    public static boolean deliverMessage(Context context, String message, String extras) {
        return deliver(context, ACTION_MESSAGE_RECEIVED, message, extras);
    }

    /** Delivers a notification-received broadcast to the app; false when push is stopped or not initialised. */
    public static boolean deliverNotification(Context context, String extras) {
        return deliver(context, ACTION_NOTIFICATION_RECEIVED, null, extras);
    }

    private static boolean deliver(Context context, String action, String message, String extras) {
        if (!initialized || stopped) {
            return false;
        }
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_MSG_ID, String.valueOf(nextMsgId++));
        intent.putExtra(EXTRA_NOTIFICATION_ID, nextMsgId);
        if (message != null) {
            intent.putExtra(EXTRA_MESSAGE, message);
        }
        intent.putExtra(EXTRA_EXTRA, extras);
        context.sendBroadcast(intent);
        return true;
    }
}
