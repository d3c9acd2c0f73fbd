// Stand-in for the Weibo SDK's BaseRequest (stubs/, not the real SDK).
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}
