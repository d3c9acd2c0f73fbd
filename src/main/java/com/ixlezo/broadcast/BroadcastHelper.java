package com.ixlezo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.ixlezo.appcontext.AppContextHolder;

public class BroadcastHelper {
    private static e.e.a.a localManager;

    private static e.e.a.a getLocalManager() {
        if (localManager == null) {
            localManager = e.e.a.a.b(AppContextHolder.context);
        }
        return localManager;
    }

    public static void register(BroadcastReceiver receiver, String actionName) {
        IntentFilter intentFilter = new IntentFilter(actionName);
        getLocalManager().c(receiver, intentFilter);
    }

    public static void registerActions(BroadcastReceiver receiver, String... actionNames) {
        IntentFilter intentFilter = new IntentFilter();
        for (String actionName : actionNames) {
            intentFilter.addAction(actionName);
        }
        if (receiver != null) {
            getLocalManager().c(receiver, intentFilter);
        }
    }

    public static void sendIntent(Intent intent) {
        getLocalManager().d(intent);
    }

    public static void sendAction(String action) {
        Intent intent = new Intent(action);
        getLocalManager().d(intent);
    }


    public static void unregister(BroadcastReceiver receiver) {
        if (receiver != null) {
            getLocalManager().e(receiver);
        }
    }
}
