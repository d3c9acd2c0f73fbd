// Stand-in for the Weibo SDK's WeiboException (stubs/, not the real SDK).
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
