// Stand-in for the Tencent X5 SDK's ValueCallback (stubs/, not the real SDK): same role as android.webkit.ValueCallback.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
