// Stand-in for the Weibo SDK's LoginButton (stubs/, not the real SDK): a Button whose click runs the external
// listener, then signs in with the AuthInfo given. Settings (system properties), read at each click:
//   fyt.weibo.token      the access token the sign-in hands back; when unset the sign-in is cancelled (onCancel)
//   fyt.weibo.uid        the user id handed back with it
//   fyt.weibo.expiresIn  the token's lifetime in seconds (default 86400)
package com.sina.weibo.sdk.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class LoginButton extends Button implements View.OnClickListener {
    private AuthInfo authInfo;
    private WeiboAuthListener authListener;
    private View.OnClickListener externalListener;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setWeiboAuthInfo(AuthInfo authInfo, WeiboAuthListener listener) {
        this.authInfo = authInfo;
        this.authListener = listener;
    }

    public void setExternalOnClickListener(View.OnClickListener listener) {
        this.externalListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (externalListener != null) {
            externalListener.onClick(v);
        }
        if (authInfo == null || authListener == null) {
            return;
        }
        String token = System.getProperty("fyt.weibo.token");
        if (token == null) {
            authListener.onCancel();
            return;
        }
        Bundle values = new Bundle();
        values.putString("access_token", token);
        values.putString("uid", System.getProperty("fyt.weibo.uid"));
        values.putString("expires_in", System.getProperty("fyt.weibo.expiresIn", "86400"));
        authListener.onComplete(values);
    }

    /**
     * Does nothing here; the SDK's button passes the result to its SsoHandler to finish the
     * sign-in.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
