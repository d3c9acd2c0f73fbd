/*
 * Forwards each message handled on this Handler's thread to a MessageListener held only weakly, so
 * the handler does not keep the listener alive.
 */
package com.galnero.trend;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    private WeakReference<MessageListener> listenerRef = null;

    public WeakHandler(MessageListener listener) {
        this.listenerRef = new WeakReference<MessageListener>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages that arrive after the listener has been collected are dropped silently.
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().handleMessage(msg);
        }
    }

    public interface MessageListener {
        void handleMessage(Message msg);
    }
}
