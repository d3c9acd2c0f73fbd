/*
 * Wraps one LocalBroadcastManager in static methods so receivers can subscribe to action names and
 * code anywhere in the process can broadcast intents to them. The manager is fetched lazily from
 * AppContextHolder.context on first use, so that context must be set before any call, and
 * receivers registered here are released through unregister.
 */
package com.ixlezo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixlezo.appcontext.AppContextHolder;

public class BroadcastHelper {
    private static LocalBroadcastManager localManager;

    private static LocalBroadcastManager getLocalManager() {
        if (localManager == null) {
            localManager = LocalBroadcastManager.getInstance(AppContextHolder.context);
        }
        return localManager;
    }

    public static void register(BroadcastReceiver receiver, String actionName) {
        IntentFilter intentFilter = new IntentFilter(actionName);
        getLocalManager().registerReceiver(receiver, intentFilter);
    }

    public static void registerActions(BroadcastReceiver receiver, String... actionNames) {
        IntentFilter intentFilter = new IntentFilter();
        for (String actionName : actionNames) {
            intentFilter.addAction(actionName);
        }
        // A null receiver is skipped silently after the filter is built, whereas register passes
        // its receiver straight to the manager.
        if (receiver != null) {
            getLocalManager().registerReceiver(receiver, intentFilter);
        }
    }

    public static void sendIntent(Intent intent) {
        getLocalManager().sendBroadcast(intent);
    }

    public static void sendAction(String action) {
        Intent intent = new Intent(action);
        getLocalManager().sendBroadcast(intent);
    }


    public static void unregister(BroadcastReceiver receiver) {
        if (receiver != null) {
            getLocalManager().unregisterReceiver(receiver);
        }
    }
}
