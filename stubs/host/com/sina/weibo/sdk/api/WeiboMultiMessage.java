// Stand-in for the Weibo SDK's WeiboMultiMessage (stubs/, not the real SDK): a text-and-image share.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
