// Stand-in for the Weibo share SDK (stubs/, not the real SDK): there is no Weibo app. Each request sent is kept
// in SENT (a test can read it). Settings (system properties), read at each call:
//   fyt.weibo.installed  "true" makes the Weibo app count as installed (default: not installed, nothing is sent on)
//   fyt.weibo.apiLevel   the API level the installed app reports (default 10351, text and image)
//   fyt.weibo.share      "ok" makes a share answer ERR_OK; otherwise it answers ERR_CANCEL
// When installed, the answer comes back as the Weibo app sends it: the sending activity is started again
// (single top, so onNewIntent) with the answer in its intent, and handleWeiboResponse hands it on.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.constant.WBConstants;

import java.util.ArrayList;
import java.util.List;

public class WeiboShareSDK {
    public static final List<BaseRequest> SENT = new ArrayList<>();

    private static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
    private static final String EXTRA_ERR_MSG = "_weibo_resp_errstr";
    private static final String EXTRA_TRANSACTION = "_weibo_transaction";

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return isWeiboAppSupportAPI();
            }

            @Override
            public boolean isWeiboAppSupportAPI() {
                return Boolean.getBoolean("fyt.weibo.installed");
            }

            @Override
            public int getWeiboAppSupportAPI() {
                return isWeiboAppSupportAPI() ? Integer.getInteger("fyt.weibo.apiLevel", 10351) : -1;
            }

            @Override
            public boolean sendRequest(Activity activity, BaseRequest request) {
                SENT.add(request);
                if (!isWeiboAppSupportAPI()) {
                    return false;
                }
                boolean ok = "ok".equals(System.getProperty("fyt.weibo.share"));
                Intent answer = new Intent(activity, activity.getClass());
                answer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                answer.putExtra(EXTRA_ERR_CODE, ok ? WBConstants.ErrorCode.ERR_OK : WBConstants.ErrorCode.ERR_CANCEL);
                answer.putExtra(EXTRA_ERR_MSG, ok ? "" : "cancel");
                answer.putExtra(EXTRA_TRANSACTION, request.transaction);
                activity.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE) || handler == null) {
                    return false;
                }
                BaseResponse response = new BaseResponse();
                response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, WBConstants.ErrorCode.ERR_FAIL);
                response.errMsg = intent.getStringExtra(EXTRA_ERR_MSG);
                response.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
                handler.onResponse(response);
                return true;
            }
        };
    }
}
