/*
 * Checks with the server whether a searched place's trend may be shown, and reports the answer on
 * the main thread. open builds a check_search_result GET from the BasicInfo and enqueues it on the
 * shared client, and both OkHttp callbacks go into deliver, which moves to the main looper. A
 * parsed SearchAllowResult goes to onAllowResult. A network failure, a status other than 200 or an
 * unreadable reply each end as onAllowError.
 */
package cn.ixrelia.creprice.trend.navigator;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.ixrelia.creprice.basic.entity.SearchAllowResult;
import cn.ixrelia.creprice.basic.net.Network;
import cn.ixrelia.creprice.basic.util.Util;
import cn.ixrelia.creprice.trend.navigator.callback.SearchAllowCallback;

import com.google.gson.Gson;
import com.ixlezo.entity.BasicInfo;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Before a searched place opens, asks the server (check_search_result) whether its trend may be
 * shown for the place's product type (allowed, bought, on trial) and tells the callback on the
 * main thread.
 */
public class TrendNavigator {

    /**
     * One client serves every instance, so all their requests share its connection pool and
     * threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final SearchAllowCallback callback;
    /**
     * OkHttp runs its callbacks on a background thread, so posting through this handler lets the
     * callback touch views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TrendNavigator(SearchAllowCallback callback) {
        this.callback = callback;
    }

    public void open(BasicInfo info) {
        HttpUrl.Builder url = HttpUrl.parse(Network.getUrl(Network.RequestID.check_search_result)).newBuilder()
                .addQueryParameter("apiKey", Util.getClientAppKey())
                .addQueryParameter("city", info.getCityCode())
                .addQueryParameter("propType", String.valueOf(info.getProducttype()));
        // District, town and estate id are optional: an empty or null value leaves the parameter
        // out rather than sending it empty.
        if (!TextUtils.isEmpty(info.getRegioncode())) url.addQueryParameter("district", info.getRegioncode());
        if (!TextUtils.isEmpty(info.getTownCode())) url.addQueryParameter("town", info.getTownCode());
        if (!TextUtils.isEmpty(info.getHaid())) url.addQueryParameter("haid", info.getHaid());
        client.newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                SearchAllowResult result = null;
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    // Only status 200 is parsed; any other status leaves result null and is
                    // reported as an error.
                    if (json.optInt("status") == 200) {
                        result = new Gson().fromJson(json.getString("data"), SearchAllowResult.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This is also reached after a parse exception, so every reply ends in exactly one
                // callback.
                deliver(result);
            }
        });
    }

    private void deliver(final SearchAllowResult result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (result == null) {
                    callback.onAllowError();
                } else {
                    callback.onAllowResult(result);
                }
            }
        });
    }
}
