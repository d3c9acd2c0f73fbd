// Stand-in for the WeChat SDK's WXImageObject (stubs/, not the real SDK): a shared image file.
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imagePath;

    public void setImagePath(String path) {
        imagePath = path;
    }
}
