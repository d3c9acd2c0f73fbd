// Stand-in for the Weibo SDK's TextObject (stubs/, not the real SDK): shared text.
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String text;
}
