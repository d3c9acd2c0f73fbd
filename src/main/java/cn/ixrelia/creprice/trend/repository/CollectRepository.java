package cn.ixrelia.creprice.trend.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.ixrelia.creprice.basic.entity.FocusListEntity;
import cn.ixrelia.creprice.basic.net.Network;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The user's followed places on the server (the userCollect endpoint): follow a page, stop
 * following it, ask whether it is followed, and list the followed pages. A page is named by its
 * collect type, title and query (JSON text); a follow is named by the collect code the server
 * gives it. Every call answers through a LiveData: the collect code for add and check (empty when
 * not followed or on failure), a non-empty text for a successful cancel, one page for the list.
 */
public class CollectRepository {

    /**
     * One client shared by every repository and call.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /** Posts the form and hands "data" of a status-200 reply (or "" otherwise) to the callback. */
    private interface DataCallback {
        void onData(String data);
    }

    /**
     * Every action goes to the same endpoint and is told apart only by its "action" form field.
     */
    private void post(FormBody.Builder form, final DataCallback callback) {
        Request request = new Request.Builder()
                .url(Network.getUrl(Network.RequestID.focus))
                .post(form.build())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure gives the same "" as "not followed", so callers cannot tell
                // the two apart.
                callback.onData("");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = "";
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    // Without the isNull check, a JSON null data would come through optString as
                    // the text "null" and pass for a collect code.
                    if (json.optInt("status") == 200 && !json.isNull("data")) {
                        data = json.optString("data", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onData(data);
            }
        });
    }

    /**
     * Each call gets a fresh LiveData. Observers of an earlier call never see later answers.
     */
    private LiveData<String> request(FormBody.Builder form) {
        final MutableLiveData<String> result = new MutableLiveData<String>();
        post(form, new DataCallback() {
            @Override
            public void onData(String data) {
                // postValue because this runs on OkHttp's thread; observers get the value on the
                // main thread.
                result.postValue(data);
            }
        });
        return result;
    }

    public LiveData<String> addCollect(String collectType, String title, String queryJson, String userToken) {
        return request(new FormBody.Builder().add("action", "add").add("collectType", collectType)
                .add("title", title).add("queryJson", queryJson).add("userToken", userToken));
    }

    public LiveData<String> cancelCollect(String collectType, String collectCode, String userToken) {
        return request(new FormBody.Builder().add("action", "cancel").add("collectType", collectType)
                .add("collectCode", collectCode).add("userToken", userToken));
    }

    public LiveData<String> checkCollect(String collectType, String title, String queryJson, String userToken) {
        return request(new FormBody.Builder().add("action", "check").add("collectType", collectType)
                .add("title", title).add("queryJson", queryJson).add("userToken", userToken));
    }

    /** One page of followed places; an empty page when the list cannot be read. */
    public LiveData<FocusListEntity> fetchFocusList(String userToken, final int pageNo) {
        final MutableLiveData<FocusListEntity> result = new MutableLiveData<FocusListEntity>();
        post(new FormBody.Builder().add("action", "list").add("userToken", userToken)
                .add("pageNo", String.valueOf(pageNo)), new DataCallback() {
            @Override
            public void onData(String data) {
                FocusListEntity page = null;
                try {
                    // Gson gives null for the "" of a failed request, which leads to the empty
                    // page below.
                    page = new Gson().fromJson(data, FocusListEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The empty page keeps the requested pageNo, so paging can go on past a failed
                // page.
                if (page == null) {
                    page = new FocusListEntity();
                    page.setPageNo(pageNo);
                }
                result.postValue(page);
            }
        });
        return result;
    }
}
