/*
 * Sends protocol requests through HttpManager and turns the replies into ProtocolCallback calls.
 * loadAllProtocols adds the user token, an optional protocol number and device details. It reports
 * only the end of the request or an error. loadProtocol parses the reply and routes it by the type
 * asked for.
 */
package com.ixlezo.protocol;

import android.content.Context;
import android.text.TextUtils;

import com.ixlezo.api.ProtocolApi;
import com.ixlezo.api.ProtocolCallback;
import com.ixlezo.entity.Protocol;
import com.ixlezo.net.Network;
import com.ixlezo.parser.ResponseParser;
import com.ixlezo.util.DeviceUtils;
import com.ixlezo.util.Util;
import com.mivenia.module.net.HttpManager;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResultCallback;
import com.mivenia.module.net.ResponseCallback;
import com.mivenia.module.net.UrlParams;

import java.util.Map;

public class ProtocolApiImpl implements ProtocolApi {

    @Override
    public void loadAllProtocols(final Context context, String userToken, String type, final ProtocolCallback callback) {
        Map<String, Object> params = UrlParams.createParams(Util.getApiKey());
        params.put("userToken", userToken);
        // protocolNo is sent only when Util.isNotBlankOrZero accepts the type.
        if (Util.isNotBlankOrZero(type)) {
            params.put("protocolNo", type);
        }
        params.put("deviceName", DeviceUtils.getDeviceName(context.getApplicationContext()));
        params.put("deviceId", DeviceUtils.getDeviceId(context.getApplicationContext()));
        HttpRequest request = new HttpRequest(Network.getUrl(Network.RequestID.protocol_all), params, 1);

        // The handler covers only onFailure and onError, so loadAllProtocols never calls
        // onProtocolLoaded or onPrivacyLoaded.
        HttpManager.getInstance().enqueueWithCallback(request.buildRequest(), new ResultCallback() {

            @Override
            public void onFailure(int errorCode, String response) {
                String msg = (String) ResponseParser.parseStringData(response);

                // An empty parsed message ends the request without the authorization check.
                if (TextUtils.isEmpty(msg)) {
                    callback.onRequestEnded();
                    return;
                }
                boolean isValid = ResponseParser.isAuthorized(errorCode, response);

                // When the response fails ResponseParser.isAuthorized, no callback method runs at
                // all.
                if (isValid) {
                    callback.onRequestEnded();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The error code is dropped; only the message goes to the caller.
                callback.onError(errorMsg);
            }
        });

    }

    @Override
    public void loadProtocol(final String protocolType, final ProtocolCallback callback) {
        Map<String, Object> params = UrlParams.createParams(Util.getApiKey());
        params.put("protocolType", protocolType);
        HttpRequest request = new HttpRequest(Network.getUrl(Network.RequestID.get_protocol), params, 0);

        HttpManager.getInstance().enqueueWithResponseCallback(request.buildRequest(), new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                Protocol protocol;

                try {
                    // A parse or cast failure, or an exception thrown by the callback, is logged
                    // here and no callback runs.
                    protocol = (Protocol) ResponseParser.parseProtocol(response);

                    // Only the exact, case-sensitive type "privacy" goes to onPrivacyLoaded; every
                    // other type goes to onProtocolLoaded.
                    if (protocolType.equals("privacy")) {
                        callback.onPrivacyLoaded(protocol);
                    } else {
                        callback.onProtocolLoaded(protocol);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // A failed request arrives as onProtocolLoaded(null), even when privacy was
                // requested, so handlers must accept null.
                callback.onProtocolLoaded(null);
            }
        });
    }
}
