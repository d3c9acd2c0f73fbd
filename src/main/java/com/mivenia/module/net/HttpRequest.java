/*
 * Turns a URL, parameter map and method code into an OkHttp request. Codes 0 (GET) and 3 (DELETE)
 * put the parameters in the query string, 1 (POST) and 2 (PUT) send them as a form body, and 4
 * (HEAD) sends none. Any other code sets no method, leaving OkHttp's default GET with no
 * parameters. A non-empty path becomes the request tag, which HttpManager.cancelRequests matches
 * on.
 */
package com.mivenia.module.net;

import android.text.TextUtils;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * <p>Description: HTTP请求对象</p>
 */
public class HttpRequest extends BaseRequest<Request> {

    private static final String TAG = "f";

    public HttpRequest( String url, Map<String, Object> params, int method){
        super( url, params, method );
    }
    private String path;
    public HttpRequest( String url, Map<String, Object> params, int method, String path){
        super( url, params, method );
        this.path = path;
    }
    public Request buildRequest() {
        if(TextUtils.isEmpty(path)) {
            return buildRequestBuilder().build();
        }else {
            Request.Builder requestBuilder = buildRequestBuilder();
            requestBuilder.tag(path);
            return requestBuilder.build();
        }
    }

    public Request.Builder buildRequestBuilder(){


        Request.Builder builder = new Request.Builder();
        // Collects form fields for methods 1 and 2; GET, DELETE and HEAD never use it.
        FormBody.Builder header = new FormBody.Builder();

        if ( method == 0 ){
            url = UrlParams.appendParams( url, params );
            builder.url( url );
            builder.get();
        } else if ( method == 3 ){

            url = UrlParams.appendParams( url, params );
            builder.url( url );
            builder.delete();

        } else if ( method == 1 ){

            // With null params methods 1 and 2 send an empty form body.
            if (null != params)
            {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    // Form values are converted to their String form.
                    header.add( entry.getKey(), String.valueOf( entry.getValue() ) );
                }

            }
            builder.url( url );
            builder.post( header.build() );
        } else if ( method == 2 ){

            if ( null != params ){

                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    header.add( entry.getKey(), String.valueOf( entry.getValue() ) );
                }

            }
            builder.url( url );
            builder.put( header.build() );

        }  else if ( method == 4 ){
            builder.url( url );
            // HEAD leaves params out of the URL, though they are still logged below.
            builder.head();
        }


        LogUtils.print( TAG, "requestUrl:" + url );
        NetLog.logNetwork(url);
        // Logging runs after the branches, so for GET and DELETE any null values already show as
        // "", which appendParams writes in.
        if ( null != params ) {

            for (Map.Entry entry : params.entrySet()) {
                LogUtils.print( TAG, "params:" + entry.getKey() + "-----》" + entry.getValue() );
            }
        }

        return builder;
    }
}
