/*
 * Base for controllers that send HTTP GET and POST requests through their own AsyncHttpClient and
 * hand the raw results to subclasses. The request methods can add the app key and the fixed
 * matchrand value to the parameters. They send through the shared mResponseHandler, whose success
 * and failure callbacks forward to the abstract onRequestSuccess and onRequestFailure. Subclasses
 * then report outcomes to the SimpleOnHttpRequestListener held in mRequestListener. The city-code
 * get overload turns a relative path into protocol + city code + global domain + path.
 */
package com.galnero.navigation;

import com.lib.parse.BaseXmlParser;
import com.lib.util.LC;
import com.lib.util.Util;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.Locale;

public abstract class AsyncHttpRequestControllerBase {

    /**
     * Scheme and domain suffix used only by the city-code get overload to build an absolute URL
     * around a relative path.
     */
    protected static String mProtocol = "http://";
    protected static String mGlobalDomain = ".housing-data.example";
    private static final String mMatchrand = "MATCHRAND_PLACEHOLDER"; // 密钥
    /**
     * Read once when the class loads and shared by every controller instance.
     */
    protected static final String mKey = Util.getAppKey();
    /**
     * Each controller owns its own client, configured with the timeout in the constructor.
     */
    protected AsyncHttpClient mHttpClient = new AsyncHttpClient();
    /**
     * Milliseconds, as AsyncHttpClient.setTimeout expects, so 120000 is two minutes.
     */
    private static final int CONNECTION_TIMEOUT = 120000;

    public BaseXmlParser getxParser() {
        return xParser;
    }

    public void setxParser(BaseXmlParser xParser) {
        this.xParser = xParser;
    }

    private BaseXmlParser xParser = null;
    /**
     * One handler serves every request from this instance, so responses to overlapping requests
     * all land in the same subclass callbacks with no way to tell them apart here.
     */
    protected AsyncHttpResponseHandler mResponseHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            onRequestSuccess(statusCode, headers, responseBody);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            onRequestFailure(statusCode, headers, responseBody);
        }
    };
    /**
     * May be null; in that case returnWithCode and the subclasses' own null checks drop results
     * silently.
     */
    protected SimpleOnHttpRequestListener mRequestListener;

    public AsyncHttpRequestControllerBase() {
        mHttpClient.setTimeout(CONNECTION_TIMEOUT);
    }

    /**
     * onRequestStarted marks the start of a new request; onRequestFinished receives an HTTP status
     * or a code the subclass chooses, with data that may be null on failure.
     */
    public interface SimpleOnHttpRequestListener {
        public void onRequestStarted();

        public void onRequestFinished(int code, Object data);
    }

    protected void returnWithCode(int code, Object data) {
        if (mRequestListener != null) {
            mRequestListener.onRequestFinished(code, data);
        }
    }

    public abstract void onRequestSuccess(int statusCode, Header[] headers, byte[] responseBody);

    public abstract void onRequestFailure(int statusCode, Header[] headers, byte[] responseBody);

    public void get(String strUrl, boolean bNeedKey, boolean bNeedMatchRand, String cityCode,
                    RequestParams postParams) {
        if (bNeedKey) {
            postParams.put("key", mKey);
        }
        if (bNeedMatchRand) {
            postParams.put("matchrand", mMatchrand);
        }
        if (!strUrl.startsWith("http://")) {// 不是http://需要补全
            strUrl = mProtocol + cityCode + mGlobalDomain + strUrl;
        }
        // Logs the full URL including every query parameter, key and matchrand among them.
        LC.n(strUrl + "?" + postParams.toString());
        mHttpClient.get(strUrl, postParams, mResponseHandler);
    }

    public void get(String strUrl, boolean bNeedKey, boolean bNeedMatchRand, HashMap<String, String> postParams) {
        RequestParams params = new RequestParams(postParams);
        if (bNeedKey) {
            params.put("key", mKey);
        }
        if (bNeedMatchRand) {
            params.put("matchrand", mMatchrand);
        }
    }

    public void get(String strUrl, boolean bNeedKey, boolean bNeedMatchRand, RequestParams postParams) {
        if (bNeedKey) {
            postParams.put("key", mKey);
        }
        if (bNeedMatchRand) {
            postParams.put("matchrand", mMatchrand);
        }
        String strText = strUrl.toLowerCase(Locale.US);
        if (strText.startsWith("http://")) {//必须以http://开头
            mHttpClient.get(strUrl, postParams, mResponseHandler);
        }
    }

    public void post(String strUrl, boolean bNeedKey, boolean bNeedMatchRand, RequestParams postParams) {
        String strText = strUrl.toLowerCase(Locale.US);
        if (strText.startsWith("http://")) {//必须以http://开头
            String desUrl = (bNeedKey || bNeedMatchRand) ? strUrl + "?" : strUrl;
            if (bNeedKey) {
                desUrl = desUrl + "key=" + mKey + "&";
            }
            if (bNeedMatchRand) {
                desUrl += "matchrand=" + mMatchrand;
            }
            LC.n(strUrl, postParams);
            mHttpClient.post(desUrl, postParams, mResponseHandler);
        }
    }

    /**
     * Puts key and matchrand in the body parameters and sends without any scheme check or logging.
     */
    public void post(String strUrl, boolean bNeedKey, boolean bNeedMatchRand, HashMap<String, String> postParams) {
        RequestParams params = new RequestParams(postParams);
        if (bNeedKey) {
            params.put("key", mKey);
        }
        if (bNeedMatchRand) {
            params.put("matchrand", mMatchrand);
        }
        mHttpClient.post(strUrl, params, mResponseHandler);
    }

    public static String getMkey() {
        return mKey;
    }

    public static String getMmatchrand() {
        return mMatchrand;
    }

}
