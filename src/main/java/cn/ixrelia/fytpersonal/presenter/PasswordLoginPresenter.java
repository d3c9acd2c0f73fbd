/*
 * Turns an account name and password into one login request on the shared HttpClient and reports
 * its outcome to the listener given at construction. The request carries the api key from
 * UrlParams.createParams plus uid and pwd. Every outcome first calls onDismiss. A 200 reply then
 * brings the parsed user, any other reply brings the parsed error, and a network failure brings
 * its message and then a null error.
 */
package cn.ixrelia.fytpersonal.presenter;

import com.ixlezo.entity.UserInfo;
import com.ixlezo.net.Network;
import com.mivenia.module.net.HttpClient;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResponseCallback;
import com.mivenia.module.net.UrlParams;

import java.util.Map;

import cn.ixrelia.creprice.basic.json.JsonUtil;
import cn.ixrelia.fytpersonal.presenter.contract.LoginResultListener;
import cn.ixrelia.fytpersonal.presenter.contract.PasswordLogin;

/**
 * Password login through the live login endpoint (com.ixlezo.net.Network user_login, as
 * com.lib.user.LoginActivity sends it): the parsed user goes to onLoginSuccess, a refused login's
 * error to onLoginFailure (null when the network failed).
 */
public class PasswordLoginPresenter implements PasswordLogin {

    private final LoginResultListener view;

    public PasswordLoginPresenter(LoginResultListener view) {
        this.view = view;
    }

    @Override
    public void login(String username, String password) {
        Map<String, Object> params = UrlParams.createParams(com.ixlezo.util.Util.getApiKey());
        params.put("uid", username);
        params.put("pwd", password);
        // The method value 0 is the one ProtocolPresenter uses for its reads; its confirm request
        // uses 1.
        HttpRequest request = new HttpRequest(Network.getUrl(Network.RequestID.user_login), params, 0);
        HttpClient.getInstance().enqueue(request.buildRequest(), new ResponseCallback() {
            @Override
            public void onResponse(int code, String response) {
                // Both branches dismiss the progress before reporting, so the screen's reaction
                // never runs under a still-shown dialog.
                view.onDismiss();
                // Only exactly 200 counts as success, so a 201 reply goes to onLoginFailure with
                // its parsed error.
                if (code == 200) {
                    view.onLoginSuccess((UserInfo) JsonUtil.parseUserInfo(response));
                } else {
                    view.onLoginFailure(JsonUtil.parseError(code, response));
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                view.onDismiss();
                // The message comes first, then a null error, which is how a listener tells a
                // network failure from a login the server refused.
                view.onMessage(errMsg);
                view.onLoginFailure(null);
            }
        });
    }
}
