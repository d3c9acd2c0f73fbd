/*
 * Holds a request's URL, parameter map and method code for subclasses to build from.
 */
package com.mivenia.module.net;

import java.util.Map;

/**
 * <p>Description: 基本请求抽象类</p>
 */
public abstract class BaseRequest<T> {

    protected String                url;
    protected Map<String, Object>   params;
    protected int                   method = 0;

    public BaseRequest( String url, Map<String, Object> params, int method ){
        // With the property unset, $0 keeps the matched scheme and host; when set, its value
        // replaces them, trailing slash included.
        this.url = url.replaceFirst("^https?://[^/]+/", System.getProperty("fyt.server", "$0")); // see Network.getUrl
        this.params = params;
        this.method = method;
    }


}
