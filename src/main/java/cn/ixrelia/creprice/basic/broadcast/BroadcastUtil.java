package cn.ixrelia.creprice.basic.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import cn.ixrelia.creprice.basic.app.AppContext;

/**
 * Registers receivers for the app's own broadcasts (for example the end of a payment) on the
 * application context, so they outlive the activity that asked until it unregisters them.
 */
public class BroadcastUtil {

    public static void register(BroadcastReceiver receiver, String action) {
        Context context = AppContext.context;
        // From API 33, RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent from within
        // the app.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, new IntentFilter(action));
        }
    }

    public static void unregister(BroadcastReceiver receiver) {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so unregistering twice does no harm.
        try {
            AppContext.context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // was not registered
        }
    }
}
