// Stand-in for the WeChat SDK's BaseReq (stubs/, not the real SDK): a request the app hands to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
