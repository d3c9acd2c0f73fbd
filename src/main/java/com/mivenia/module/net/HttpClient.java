package com.mivenia.module.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asynchronous requests of the older screens: every HTTP answer, whatever its status, goes to
 * onResponse with the status code (the callers sort 2xx from errors themselves); a failed
 * connection goes to onFailure with -2 on timeout, -1 otherwise. Callbacks run on the main thread.
 */
public class HttpClient {

    /**
     * Created eagerly. All requests share one OkHttpClient and therefore its connection pool.
     */
    private static final HttpClient instance = new HttpClient();

    /**
     * Connecting and reading each time out after 30 seconds, which leads to code -2.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static HttpClient getInstance() {
        return instance;
    }

    public void enqueue(Request request, final ResponseCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body;
                try {
                    // The body is read here on OkHttp's background thread because string() does
                    // I/O. Only the finished text is posted to the main thread.
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    // A body that fails to read is reported like a failed connection, with code -1
                    // or -2.
                    onFailure(call, e);
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(code, body);
                    }
                });
            }

            @Override
            public void onFailure(Call call, final IOException e) {
                NetLog.logError(e.toString());
                // A timeout gets a fixed message for the user; any other failure passes on the
                // exception text.
                final int code = e instanceof java.net.SocketTimeoutException ? -2 : -1;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(code, code == -2 ? "网络不稳定，请稍后再试！" : e.toString());
                    }
                });
            }
        });
    }

    /** GET of a url that already carries its parameters. */
    public void get(String url, ResponseCallback callback) {
        // Nothing is appended to the url, so it must already carry its query.
        enqueue(new Request.Builder().url(url).get().build(), callback);
    }
}
