/*
 * Turns login and logout broadcasts into a boolean callback. register builds a receiver holding
 * the context and listener, then subscribes it to both actions through BroadcastHelper. onReceive
 * maps the action to true or false and passes it to the listener. unregister only acts while the
 * context is set and then clears it, so repeat calls do nothing.
 */
package com.lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixlezo.broadcast.BroadcastHelper;

public class LoginStateReceiver extends BroadcastReceiver {
    private Context context = null;
    private LoginStateListener listener = null;

    public interface LoginStateListener {
        void onLoginStateChanged(boolean isLogin);
    }

    public static LoginStateReceiver register(Context context, LoginStateListener listener) {
        LoginStateReceiver receiver = new LoginStateReceiver(context, listener);
        BroadcastHelper.registerActions(receiver, "action_login", "action_logout");
        return receiver;
    }

    /**
     * A receiver made this way has no context or listener, so it reports nothing and its
     * unregister does nothing.
     */
    public LoginStateReceiver() {

    }

    public void unregister() {
        if(context != null) {
            BroadcastHelper.unregister(this);
            this.context = null;
        }
    }

    public LoginStateReceiver(Context context, LoginStateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any action other than the login one reports false.
        boolean isLogin = false;
        if(action.equals("action_login")) {
            isLogin = true;
        } else if(action.equals("action_logout")) {
            isLogin = false;
        }
        if(this.listener != null) {
            listener.onLoginStateChanged(isLogin);
        }
    }
}
