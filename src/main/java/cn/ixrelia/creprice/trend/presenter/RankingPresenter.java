package cn.ixrelia.creprice.trend.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.ixrelia.creprice.basic.entity.RankingResult;
import cn.ixrelia.creprice.basic.net.Network;
import cn.ixrelia.creprice.basic.util.Util;
import cn.ixrelia.creprice.trend.presenter.contract.RankingView;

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
 * Loads a price ranking (get_ranking) for the city of a BasicInfo and its product type:
 * statType says what is ranked (cityrank, districtrank, townrank; district and town ranks are
 * within the city, town ranks within its district when one is set), dataType which price
 * (salePrice, rentPrice, payBack ...), orderBy the sort (empty: the server's order). A reply
 * {"status":200,"data":{...}} is handed to the view on the main thread.
 */
public class RankingPresenter {

    /**
     * One client for all presenters, sharing its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final RankingView view;
    /**
     * OkHttp calls back off the main thread; results go through this handler so the view is only
     * touched on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RankingPresenter(RankingView view) {
        this.view = view;
    }

    public void requestRanking(BasicInfo info, String dataType, String statType, String orderBy) {
        HttpUrl.Builder url = HttpUrl.parse(Network.getUrl(Network.RequestID.get_ranking)).newBuilder()
                .addQueryParameter("apiKey", Util.getClientAppKey())
                .addQueryParameter("city", info.getCityCode())
                .addQueryParameter("propType", String.valueOf(info.getProducttype()))
                .addQueryParameter("statType", statType)
                .addQueryParameter("dataType", dataType)
                .addQueryParameter("version", "2.0");
        // Only the district narrows the ranking; no town code is sent.
        if (!TextUtils.isEmpty(info.getRegioncode())) {
            url.addQueryParameter("district", info.getRegioncode());
        }
        if (!TextUtils.isEmpty(orderBy)) {
            url.addQueryParameter("orderBy", orderBy);
        }
        client.newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Three outcomes give three texts: a network failure, the server's errmsg (or a
                // default when it has none) for a non-200 status, and a default for an unreadable
                // reply.
                post(null, null, "网络连接失败，请稍后再试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    if (json.optInt("status") == 200) {
                        String data = json.getString("data");
                        // The raw data text goes along with the parsed ranking. A "data" of JSON
                        // null gives the text "null" and a null ranking, still reported as loaded.
                        post(data, new Gson().fromJson(data, RankingResult.class), null);
                    } else {
                        post(null, null, json.optString("errmsg", "加载失败"));
                    }
                } catch (Exception e) {
                    post(null, null, "加载失败");
                }
            }
        });
    }

    private void post(final String data, final RankingResult result, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A non-null error alone decides failure; a null error always means
                // onRankingLoaded.
                if (error != null) {
                    view.onLoadFailed(error);
                } else {
                    view.onRankingLoaded(data, result);
                }
            }
        });
    }
}
