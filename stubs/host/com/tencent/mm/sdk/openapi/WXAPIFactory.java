// Stand-in for the WeChat SDK (stubs/, not the real SDK): there is no WeChat app. Each request sent is kept
// in SENT (a test can read it). Settings (system properties), read at each call:
//   fyt.wechat.installed  "true" makes WeChat count as installed (default: not installed, nothing is sent on)
//   fyt.wechat.authCode   the code a sign-in hands back; when unset, sign-in answers ERR_USER_CANCEL
//   fyt.wechat.share      "ok" makes a share answer ERR_OK; otherwise it answers ERR_USER_CANCEL
// When installed, the answer comes back as WeChat sends it: <app package>.wxapi.WXEntryActivity is started
// with the answer in its intent, and handleIntent hands it to the IWXAPIEventHandler.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
    public static final List<BaseReq> SENT = new ArrayList<>();

    private static final String EXTRA_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
    private static final String EXTRA_CODE = "_wxapi_sendauth_resp_token";
    private static final String EXTRA_STATE = "_wxapi_sendauth_resp_state";

    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return Boolean.getBoolean("fyt.wechat.installed");
            }

            @Override
            public boolean sendReq(BaseReq req) {
                SENT.add(req);
                if (!isWXAppInstalled()) {
                    return false;
                }
                Intent answer = new Intent();
                answer.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity"));
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                answer.putExtra(EXTRA_TYPE, req.getType());
                answer.putExtra(EXTRA_TRANSACTION, req.transaction);
                if (req instanceof SendAuth.Req) {
                    String code = System.getProperty("fyt.wechat.authCode");
                    answer.putExtra(EXTRA_ERR_CODE, code == null ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK);
                    answer.putExtra(EXTRA_CODE, code);
                    answer.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
                } else {
                    boolean ok = "ok".equals(System.getProperty("fyt.wechat.share"));
                    answer.putExtra(EXTRA_ERR_CODE, ok ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
                }
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
                    return false;
                }
                BaseResp resp;
                if (intent.getIntExtra(EXTRA_TYPE, 0) == SendAuth.TYPE) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra(EXTRA_CODE);
                    auth.state = intent.getStringExtra(EXTRA_STATE);
                    resp = auth;
                } else {
                    // Every command type other than sign-in comes back as a share answer; the real
                    // SDK builds a response of the matching type.
                    resp = new SendMessageToWX.Resp();
                }
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
                resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
