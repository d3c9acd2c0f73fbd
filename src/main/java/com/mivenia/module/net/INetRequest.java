/*
 * Holds a request's URL, parameter map and method code for subclasses, whose convert turns them
 * into a request object of type T.
 */
package com.mivenia.module.net;

import java.util.Map;

public abstract class INetRequest<T> {


    /**
     * Integer codes that subclasses compare against mType to choose the HTTP verb.
     */
    public interface Method {
        // 请求方式
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
        int HEAD = 4;
        int OPTIONS = 5;
        int TRACE = 6;
        int PATCH = 7;
    }

    public interface Result {
        int OK = 200;
    }
    public static String ERROR_IVALID_TOKEN = "authorizationRequired";

    public INetRequest(final String url, final Map<String, String> params, final int type) {
        mUrl = url;
        mParams =  params;
        mType = type;
    }
    public abstract T convert();

    protected String mUrl;
    protected Map<String, String> mParams;
    /**
     * This GET default is always replaced, since the only constructor assigns the type argument.
     */
    protected int mType = Method.GET;

}
