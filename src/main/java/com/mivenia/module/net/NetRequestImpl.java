/*
 * Turns INetRequest's URL, params and method code into an OkHttp Request. GET and DELETE carry
 * params in the query string, POST sends them in a form body, PUT sends them in both, and HEAD
 * sends the URL alone. convert attaches mTag as the request tag when it is non-empty.
 */
package com.mivenia.module.net;

import android.text.TextUtils;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class NetRequestImpl extends INetRequest<Request> {
    private static final String TAG = "NetRequestImpl";

    public NetRequestImpl(String url, Map<String, String> params, int type) {
        super(url, params, type);
    }

    public NetRequestImpl(String url, Map<String, String> params, int type,String tag) {
        super(url, params, type);
        mTag = tag;
    }

    public Request.Builder getRequestBuilder() {
        Request.Builder builder = new Request.Builder();
        FormBody.Builder formBody = new FormBody.Builder();
        if (mType == Method.GET) {
            // mUrl is overwritten with the query appended, and getUrl also turns null values in
            // mParams into "". Each instance should therefore be built once, because a second call
            // would append the query again.
            mUrl = NetHelper.getUrl(mUrl, mParams);
            builder.url(mUrl).get();
        } else if (mType == Method.DELETE) {
            mUrl = NetHelper.getUrl(mUrl, mParams);
            builder.url(mUrl).delete();
        } else if (mType == Method.POST) {
            // A POST or PUT with null params sends an empty form body; a null value is sent as "",
            // as GET sends it.
            if (mParams != null) {
                for (Map.Entry<String, String> entry : mParams.entrySet()) {
                    formBody.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
            builder.url(mUrl).post(formBody.build());
        } else if (mType == Method.PUT) {
            if (mParams != null) {
                for (Map.Entry<String, String> entry : mParams.entrySet()) {
                    formBody.add(entry.getKey(),entry.getValue() == null ? "" : entry.getValue());
                }
            }
            mUrl = NetHelper.getUrl(mUrl, mParams);
            builder.url(mUrl).put(formBody.build());
        }else if(mType == Method.HEAD){
            builder.url(mUrl).head();
        }
        NetLoger.d(TAG, "requestUrl:" + mUrl);

        // 以下为上传上的请求参数,如若参数为空的话，此打印处则不打印。
        RequestUrlLogger.log(mUrl);
        if (mParams != null) {
            for (Map.Entry info : mParams.entrySet()) {
                NetLoger.d(TAG, "params:" + ((String) info.getKey()) + "-----》" + ((String) info.getValue()));
            }
        }

        return builder;
    }


    @Override
    public Request convert() {
        // TextUtils.isEmpty treats null and "" alike, so an instance made with the three-argument
        // constructor builds an untagged request.
        if (!TextUtils.isEmpty(mTag)) {
            return getRequestBuilder().tag(mTag).build();
        }
        return getRequestBuilder().build();
    }

    private String mTag;
}
