/*
 * Sends the verification requests of one screen and hands each outcome to a VerifyView. Every
 * method builds a parameter map that always holds apiKey, userToken and city, wraps it in an
 * HttpRequest for one Network.RequestID, and enqueues it on the shared HttpManager with a
 * ResultCallback. A status of 200 reaches onFailure and is treated as the answer, while other
 * statuses are parsed as ErrorInfo. submitAgent and verifyHouse run in that order, since a 200
 * from the agent submission starts verifyHouse with the same token and body. The view is the one
 * shared state and is checked for null before each use.
 */
package cn.ixrelia.fytpersonal.api;

import cn.ixrelia.fytpersonal.presenter.BaseModel;
import cn.ixrelia.fytpersonal.view.VerifyView;

import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.VerifyAgentInfo;
import com.ixlezo.entity.VerifyInfoBody;
import com.ixlezo.entity.VerifyNotifyResult;
import com.ixlezo.net.Network;
import com.ixlezo.parser.ResponseParser;
import com.ixlezo.util.Util;
import com.mivenia.module.net.HttpManager;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class VerifyApi extends BaseModel {

    /**
     * Set once by the constructor and may be null; every callback checks it before calling the
     * view, so with a null view the requests still run but nothing is shown.
     */
    private VerifyView view = null;

    public VerifyApi(VerifyView view) {
        this.view = view;
    }

    /**
     * Asks for the verification notice for the given city; on status 200 the body is parsed as a
     * VerifyNotifyResult and shown.
     */
    public void fetchVerifyNotify(String userToken, String city) {
        Map<String, Object> params = new HashMap<>();
        params.put("apiKey", Util.getApiKey());
        params.put("userToken", userToken);
        params.put("city", city);

        HttpRequest httpRequest = new HttpRequest(Network.getUrl(Network.RequestID.get_verify_notify), params, 0);

        HttpManager.getInstance().enqueueWithCallback(httpRequest.buildRequest(), new ResultCallback() {
            @Override
            public void onError(int errType, String msg) {
                ErrorInfo errorInfo = ResponseParser.parseErrorResponse(msg);
                if (view != null) {
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                // Only status 200 counts as success here; any other code is read as an error body.
                if (statusCode == 200) {
                    // The cast holds only if ResponseParser maps get_verify_notify to a
                    // VerifyNotifyResult; any other type would throw ClassCastException inside the
                    // callback.
                    VerifyNotifyResult result = (VerifyNotifyResult) ResponseParser.parseResponse(statusCode, response, Network.RequestID.get_verify_notify);
                    if (view != null) {
                        view.showVerifyNotify(result);
                    }
                } else {
                    ErrorInfo errorInfo = ResponseParser.parseErrorResponse(response);
                    if (view != null) {
                    }
                }
            }
        });
    }

    /**
     * Same request shape as fetchVerifyNotify but against verify_agent; a 200 body becomes a
     * VerifyAgentInfo for showAgentInfo, and a non-200 body's detail text goes to showMessage.
     */
    public void fetchVerifyAgent(String userToken, String city) {
        Map<String, Object> params = new HashMap<>();
        params.put("apiKey", Util.getApiKey());
        params.put("userToken", userToken);
        params.put("city", city);

        HttpRequest httpRequest = new HttpRequest(Network.getUrl(Network.RequestID.verify_agent), params, 0);

        HttpManager.getInstance().enqueueWithCallback(httpRequest.buildRequest(), new ResultCallback() {
            @Override
            public void onError(int errType, String msg) {
                ErrorInfo errorInfo = ResponseParser.parseErrorResponse(msg);
                if (view != null) {
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                if (statusCode == 200) {
                    VerifyAgentInfo result = (VerifyAgentInfo) ResponseParser.parseResponse(statusCode, response, Network.RequestID.verify_agent);
                    if (view != null) {
                        view.showAgentInfo(result);
                    }
                } else {
                    ErrorInfo errorInfo = ResponseParser.parseErrorResponse(response);
                    // Because of the null check on errorInfo, an error body that parses to null
                    // shows nothing.
                    if (view != null && errorInfo != null) {
                        view.showMessage(errorInfo.getDetail());
                    }
                }
            }
        });
    }

    /**
     * Sends the agent's identity for verification; the parameters are final because the callback
     * reuses both to call verifyHouse after a 200.
     */
    public void submitAgent(final String token, final VerifyInfoBody verifyInfoBody) {
        Map<String, Object> params = new HashMap<>();
        params.put("apiKey", Util.getApiKey());
        params.put("userToken", token);
        params.put("city", verifyInfoBody.getCity());
        // agentName and agentIdNo are left out of the map, not sent empty, when Util.isBlankOrZero
        // reports them blank or zero.
        if (!Util.isBlankOrZero(verifyInfoBody.getAgentName())) {
            params.put("agentName", verifyInfoBody.getAgentName());
        }
        if (!Util.isBlankOrZero(verifyInfoBody.getAgentIdNo())) {
            params.put("agentIdNo", verifyInfoBody.getAgentIdNo());
        }

        HttpRequest httpRequest = new HttpRequest(Network.getUrl(Network.RequestID.go_to_verify_agent), params, 0);

        HttpManager.getInstance().enqueueWithCallback(httpRequest.buildRequest(), new ResultCallback() {
            @Override
            public void onError(int errType, String msg) {
                ErrorInfo errorInfo = ResponseParser.parseErrorResponse(msg);
                if (view != null && errorInfo != null) {
                    view.showMessage(errorInfo.getDetail());
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                if (statusCode == 200) {
                    // A successful agent submission leads straight to verifyHouse, so the view
                    // learns of this step only through verifyHouse's result or a message.
                    verifyHouse(token, verifyInfoBody);
                } else {
                    ErrorInfo errorInfo = ResponseParser.parseErrorResponse(response);
                    if (view != null && errorInfo != null) {
                        view.showMessage(errorInfo.getDetail());
                    }
                }
            }
        });
    }

    /**
     * Sends the house verification; validateType is always sent, while dealCode, verificationCode
     * and entrustAgreementNo are added only when not blank or zero, so the server sees just the
     * fields the body carries.
     */
    public void verifyHouse(String token, VerifyInfoBody verifyInfoBody) {
        Map<String, Object> params = new HashMap<>();
        params.put("apiKey", Util.getApiKey());
        params.put("userToken", token);
        params.put("city", verifyInfoBody.getCity());
        params.put("validateType", verifyInfoBody.getValidateType());
        if (!Util.isBlankOrZero(verifyInfoBody.getDealCode())) {
            params.put("dealCode", verifyInfoBody.getDealCode());
        }
        if (!Util.isBlankOrZero(verifyInfoBody.getVerificationCode())) {
            params.put("verificationCode", verifyInfoBody.getVerificationCode());
        }
        if (!Util.isBlankOrZero(verifyInfoBody.getEntrustAgreementNo())) {
            params.put("entrustAgreementNo", verifyInfoBody.getEntrustAgreementNo());
        }

        HttpRequest httpRequest = new HttpRequest(Network.getUrl(Network.RequestID.verify_house), params, 0);

        HttpManager.getInstance().enqueueWithCallback(httpRequest.buildRequest(), new ResultCallback() {
            @Override
            public void onError(int errType, String msg) {
                ErrorInfo errorInfo = ResponseParser.parseErrorResponse(msg);
                if (view != null && errorInfo != null) {
                    view.showMessage(errorInfo.getDetail());
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                if (statusCode == 200) {
                    if (view != null) {
                        // The 200 body is not parsed here; the view is told of success with a null
                        // VerifyHouseAgentResult, so showVerifyResult must accept null.
                        view.showVerifyResult(null);
                    }
                } else {
                    ErrorInfo errorInfo = ResponseParser.parseErrorResponse(response);
                    if (view != null && errorInfo != null) {
                        view.showMessage(errorInfo.getDetail());
                    }
                }
            }
        });
    }

}
