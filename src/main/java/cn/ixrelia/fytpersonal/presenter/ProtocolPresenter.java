/*
 * Sends the three agreement requests through send, which builds an HttpRequest for the Network URL
 * and queues it on the shared HttpClient. Each reply with code 200 is parsed and given to every
 * name the listener offers for that step. Other replies and network failures go through failed.
 * Only the agreement-text reply reports to the stored view; the record and confirm requests report
 * to the listener passed with them. attachView, checkToken and the four-argument checkProtocol
 * only forward to attach, checkProtocol and requestProtocol.
 */
package cn.ixrelia.fytpersonal.presenter;

import android.content.Context;

import com.ixlezo.net.Network;
import com.mivenia.module.net.HttpClient;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResponseCallback;
import com.mivenia.module.net.UrlParams;

import java.util.Map;

import cn.ixrelia.creprice.basic.entity.ErrorInfo;
import cn.ixrelia.creprice.basic.entity.Protocol;
import cn.ixrelia.creprice.basic.entity.ProtocolState;
import cn.ixrelia.creprice.basic.json.JsonUtil;
import cn.ixrelia.creprice.basic.util.DeviceInfoUtil;
import cn.ixrelia.fytpersonal.presenter.contract.LoginResultListener;
import cn.ixrelia.fytpersonal.presenter.contract.ProtocolChecker;

/**
 * The agreement requests of the account screens, sent to the same endpoints the live screens
 * use (com.ixlezo.net.Network: protocol, protocol-status, protocol-log): the current user
 * agreement, the user's confirmed agreement number, and confirming one.
 */
public class ProtocolPresenter implements ProtocolChecker {

    /**
     * Set only by attach and read when a reply arrives, so if attach runs twice before the first
     * reply, both replies go to the second view.
     */
    private LoginResultListener view;

    /** Keeps the screen and loads the current user agreement into it. */
    public void attach(LoginResultListener view) {
        // The view is stored before the request is queued, so the callback already finds it when
        // the reply comes.
        this.view = view;
        Map<String, Object> params = UrlParams.createParams(com.ixlezo.util.Util.getApiKey());
        params.put("protocolType", "user");
        send(Network.RequestID.get_protocol, params, 0, new ResponseCallback() {
            @Override
            public void onResponse(int code, String response) {
                if (code == 200) {
                    Protocol protocol = JsonUtil.parseProtocol(response);
                    // The field is read here, at reply time, rather than captured from the
                    // argument.
                    LoginResultListener v = ProtocolPresenter.this.view;
                    // Both names are called so that a screen overriding either one receives the
                    // text.
                    v.onProtocolLoaded(protocol);
                    v.onProtocol(protocol);
                } else {
                    failed(ProtocolPresenter.this.view, code, response);
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                failed(ProtocolPresenter.this.view, code, errMsg);
            }
        });
    }

    @Override
    public void attachView(LoginResultListener view) {
        attach(view);
    }

    @Override
    public void checkProtocol(String userToken, final LoginResultListener listener) {
        Map<String, Object> params = UrlParams.createParams(com.ixlezo.util.Util.getApiKey());
        params.put("userToken", userToken);
        send(Network.RequestID.protocol_state, params, 0, new ResponseCallback() {
            @Override
            public void onResponse(int code, String response) {
                if (code == 200) {
                    ProtocolState state = JsonUtil.parseProtocolState(response);
                    // The record goes to both of its names, onProtocolState first.
                    listener.onProtocolState(state);
                    listener.onProtocolStateChanged(state);
                } else {
                    failed(listener, code, response);
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                failed(listener, code, errMsg);
            }
        });
    }

    @Override
    public void checkToken(String userToken, LoginResultListener listener) {
        checkProtocol(userToken, listener);
    }

    /** Confirms the agreement numbered protocolNo for the user and this device. */
    public void requestProtocol(Context context, String userToken, String protocolNo, final LoginResultListener listener) {
        Map<String, Object> params = UrlParams.createParams(com.ixlezo.util.Util.getApiKey());
        params.put("userToken", userToken);
        params.put("protocolNo", protocolNo);
        params.put("protocolType", "user");
        // The application context is passed to DeviceInfoUtil for both the device id and the
        // device name.
        params.put("deviceId", DeviceInfoUtil.getDeviceId(context.getApplicationContext()));
        params.put("deviceName", DeviceInfoUtil.getDeviceName(context.getApplicationContext()));
        // This is the only request here sent with method 1; the two reads use 0.
        send(Network.RequestID.confirm_protocol, params, 1, new ResponseCallback() {
            @Override
            public void onResponse(int code, String response) {
                if (code == 200) {
                    // The screen is first told of the acceptance and then asked to finish, in that
                    // order.
                    listener.onAgreementAccepted();
                    listener.finishWithResult();
                } else {
                    failed(listener, code, response);
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                failed(listener, code, errMsg);
            }
        });
    }

    @Override
    public void checkProtocol(Context context, String userToken, String protocolNo, LoginResultListener listener) {
        requestProtocol(context, userToken, protocolNo, listener);
    }

    /**
     * Every request of this class goes out here, so the URL for the id and the queueing on the
     * single HttpClient instance are shared.
     */
    private static void send(Network.RequestID id, Map<String, Object> params, int method, ResponseCallback callback) {
        HttpClient.getInstance().enqueue(new HttpRequest(Network.getUrl(id), params, method).buildRequest(), callback);
    }

    /** Tells the listener a request failed, with the server's detail or the network error. */
    static void failed(LoginResultListener listener, int code, String response) {
        // Only a positive code has a server body to parse. With code 0 or below the error is null
        // and the raw text is the message, so failed(l, 0, "timeout") reports "timeout". With code
        // 500, a body that parses to no error is itself used as the message.
        ErrorInfo error = code > 0 ? JsonUtil.parseError(code, response) : null;
        String message = error != null ? error.getDetail() : response;
        // Each listener name for a failure is called in turn, so a screen needs to override only
        // the one it uses.
        listener.onRequestFailed();
        listener.onMessage(message);
        listener.onAgreementError(message);
        listener.onProtocolError(message);
    }
}
