// Stand-in for the WeChat SDK's WXTextObject (stubs/, not the real SDK): shared text.
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
}
