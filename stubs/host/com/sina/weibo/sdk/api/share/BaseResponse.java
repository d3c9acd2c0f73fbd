// Stand-in for the Weibo SDK's BaseResponse (stubs/, not the real SDK): the answer to a share.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
    public String transaction;
}
