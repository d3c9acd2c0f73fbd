/*
 * Posts the caller's order parameters to the addorder endpoint on a host chosen by city. It parses
 * the reply as a ResultInfo and reports the outcome to a weakly held callback.
 */
package com.aldelix.lib.choose.api;

import com.lib.entity.ResultInfo;
import com.lib.parse.ParseUtil;
import com.lib.util.ToastUtil;
import com.lib.util.Util;
import com.mivenia.module.net.NetController;
import com.mivenia.module.net.NetRequestImpl;
import com.mivenia.module.net.NetRequestListener1;

import java.lang.ref.WeakReference;
import java.util.Map;

public class SaveCustomerImpl implements TJSearchResultContact.ISaveCustomerApi {
    private static final String TAG = "SaveCustomerImpl";

    @Override
    public void saveCustomer(String city, Map<String, String> params, final WeakReference<TJSearchResultContact.SaveCustomerCallback> callback) {
        // the city code is the sub-domain of the order service
        String url = "http://" + city + ".housing-data.example/webservice1/addorder.html";
        // The params map is sent exactly as the caller built it; no app key parameters are added
        // here.
        NetRequestImpl requestImpl = new NetRequestImpl(url, params, 0);
        NetController.getInstance().doRequest(requestImpl.convert(), new NetRequestListener1() {
            @Override
            public void onSuccess(int state, String result) {
                // A 500 status shows a toast and returns before the callback is consulted, so the
                // receiver gets no call in that case.
                if (state == 500) {
                    ToastUtil.show("保存选房单失败");
                    return;
                }

                if (callback != null && callback.get() != null) {
                    ResultInfo info = (ResultInfo) ParseUtil.getAddorder(result);
                    // A success field of "1" counts as saved. Otherwise the server's message is
                    // forwarded only when it is not empty. If parsing yields null or there is no
                    // message, neither callback method runs.
                    if (info != null && info.getSuccess().equals("1")) {
                        callback.get().onSaveCustomerSuccess("保存选房单成功");
                    } else if (info != null && Util.notEmpty(info.getMessage())) {
                        callback.get().onSaveCustomerFailed(info.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callback != null && callback.get() != null) {
                    callback.get().onSaveCustomerFailed(error);
                }
            }
        });
    }
}
