/*
 * Receives the push library's broadcasts and turns custom messages into local notifications.
 * onReceive records how many activities are open in activityCount and then dispatches on the
 * intent action: registration, notification-received and rich-push events are only logged, opened
 * notifications are reported back, and only custom messages reach showNotification.
 * showNotification requires a non-blank JSON extra and a signed-in user, reads url and title, and
 * lets the url's prefix decide which extras the launch intent carries. With no activity open the
 * tap starts SplashActivity, otherwise MainActivity; a url with an unknown prefix produces no
 * notification.
 */
package cn.ixrelia.fytpersonal.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.activity.MainActivity;
import app.activity.SplashActivity;

import cn.ixrelia.fytpersonal.R;
import cn.jpush.android.api.JPushInterface;

import com.ixlezo.util.LogUtils;
import com.ixlezo.util.Util;
import com.seltarel.UserSession;
import com.lib.app.manager.AppManager;

import org.json.JSONObject;

public class MyJPushReceiver extends BroadcastReceiver {

    /**
     * Set at the start of every onReceive, before showNotification reads it; 0 means no activity
     * is on the stack.
     */
    int activityCount = 0;

    private void showNotification(Context context, Bundle bundle) {
        try {
            // The extras string is expected to be JSON with url and title keys.
            String content = bundle.getString(JPushInterface.EXTRA_EXTRA);
            LogUtils.logNetwork("extras:" + content);
            if (Util.isBlankOrZero(content)) {
                return;
            }
            //判断登录，未登录不弹出提示
            if (UserSession.initInstance(context).isNotLoggedIn()) {
                return;
            }
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android 8.0 起通知需要通过 NotificationChannel 发送
                // Creates the channel on Android 8.0 and later; creating a channel whose id
                // already exists does not add a second one.
                NotificationChannel nhc = new NotificationChannel("PUSH_NOTIFY_ID", "PUSH_NOTIFY_NAME",
                        NotificationManager.IMPORTANCE_DEFAULT);
                if (nm != null) {
                    nm.createNotificationChannel(nhc);
                }
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            Intent notificationIntent = new Intent(context, MainActivity.class);
            // Defaults to MainActivity and switches to SplashActivity when nothing is open, so the
            // app starts from its launch screen.
            if (activityCount == 0) {
                notificationIntent.setClass(context, SplashActivity.class);
            }
            // Bad JSON throws, and the empty catch below drops the message; a missing url reads as
            // an empty string, matches no prefix and returns.
            JSONObject object = new JSONObject(content);
            String url = object.optString("url");
            String title = object.optString("title");
            if (Util.isBlankOrZero(title)) {
                title = "您的选房单有新房源";
            }
            if (url.startsWith("fytinfo://cus")) {
                String orderId = "";
                url = url.replace("fytinfo://cus?", "");
                String[] ck = url.split("&");
                if (ck != null && ck.length > 0) {
                    for (int i = 0; i < ck.length; i++) {
                        if (ck[i].startsWith("rid")) {
                            String pushUrl = ck[i];
                            if (Util.isNotBlankOrZero(pushUrl)) {
                                String[] cks = pushUrl.split("=");
                                if (cks != null && cks.length > 1) {
                                    orderId = cks[1];
                                }
                            }
                        }
                    }
                }
                notificationIntent.putExtra("pushTo", "action_choose");
                notificationIntent.putExtra("orderId", orderId);
                // From Android 7.0 only the title is set; older versions get a fixed app title
                // with the push title as the body.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setContentTitle(title);
                } else {
                    builder.setContentTitle("房产管家");
                    builder.setContentText(title);
                }
                if (activityCount > 0) {
                    notificationIntent.setClass(context, MainActivity.class);
                }
            } else if (url.startsWith("csfc://eva")) {
                notificationIntent.putExtra("pushTo", "action_manage");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setContentTitle(title);
                } else {
                    builder.setContentTitle("房产管家");
                    builder.setContentText(title);
                }
                if (activityCount > 0) {
                    notificationIntent.setClass(context, MainActivity.class);
                }
            } else if (url.startsWith("fytinfo://improve")) {
                url = url.replace("fytinfo://improve?", "");
                String[] ck = url.split("&");
                if (ck != null && ck.length > 0) {
                    String pushUrl = ck[0];
                    if (Util.isNotBlankOrZero(pushUrl)) {
                        String[] cks = pushUrl.split("=");
                        if (cks != null && cks.length > 1) {
                            notificationIntent.putExtra("suitcode", cks[1]);
                            notificationIntent.putExtra("type", "1");
                        }
                    }
                }
                notificationIntent.putExtra("pushTo", "action_manage");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setContentTitle(title);
                } else {
                    builder.setContentTitle("房产管家");
                    builder.setContentText(title);
                }
                if (activityCount > 0) {
                    notificationIntent.setClass(context, MainActivity.class);
                }
            } else if (url.startsWith("fytinfo://spread")) {
                // Parsed like the improve link, but type is 2.
                url = url.replace("fytinfo://spread?", "");
                String[] ck = url.split("&");
                if (ck != null && ck.length > 0) {
                    String pushUrl = ck[0];
                    if (Util.isNotBlankOrZero(pushUrl)) {
                        String[] cks = pushUrl.split("=");
                        if (cks != null && cks.length > 1) {
                            notificationIntent.putExtra("suitcode", cks[1]);
                            notificationIntent.putExtra("type", "2");
                        }
                    }
                }
                notificationIntent.putExtra("pushTo", "action_manage");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setContentTitle(title);
                } else {
                    builder.setContentTitle("房产管家");
                    builder.setContentText(title);
                }
                if (activityCount > 0) {
                    notificationIntent.setClass(context, MainActivity.class);
                }
            } else {
                // Unknown prefixes end here with no notification.
                return;
            }

            // Math.random is in [0, 1), so the id ranges from 1 to 900000.
            int id = (int) (Math.random() * 900000 + 1);
            LogUtils.logInt(id);
            // If the target is already on the stack, the activities above it are cleared and the
            // existing instance receives the intent instead of a new one starting.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The random id is both the request code and the notification id, so
            // FLAG_UPDATE_CURRENT only replaces extras on a collision, and earlier notifications
            // are otherwise kept.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            builder.setContentIntent(pendingIntent);
            builder.setWhen(System.currentTimeMillis());
            builder.setSmallIcon(R.drawable.ic_stat_homeicon);
            builder.setChannelId("PUSH_NOTIFY_ID");
            // Plays the default sound; the single-zero pattern below gives no real vibration.
            builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
            builder.setVibrate(new long[]{0});
            Notification notification = builder.build();
            // Removes the notification once it is tapped.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            if (nm != null) {
                nm.notify(id, notification);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Snapshot of the app's activity stack size, used by showNotification to pick the launch
        // target.
        activityCount = AppManager.activityStack.size();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.d("infoinfo", "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d("infoinfo", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

            LogUtils.logMessage("bundle.getString(JPushInterface.EXTRA_MESSAGE)");
            showNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d("infoinfo", "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d("infoinfo", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d("infoinfo", "[MyReceiver] 用户点击打开了通知");

            // Reports the opened message id back to the push service.
            JPushInterface.reportNotificationOpened(context, bundle.getString(JPushInterface.EXTRA_MSG_ID));

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d("infoinfo", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else {
            Log.d("infoinfo", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }
}
