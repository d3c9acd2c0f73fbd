// Stand-in for the Weibo SDK's WeiboMessage (stubs/, not the real SDK): a one-object share.
package com.sina.weibo.sdk.api;

public class WeiboMessage {
    public BaseMediaObject mediaObject;
}
