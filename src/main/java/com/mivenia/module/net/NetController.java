/*
 * One shared OkHttp client wrapped in a singleton: init builds it once with a disk cache and long
 * timeouts, and adds Stetho inspection and logging when debug is set. doRequest enqueues a ready
 * Request asynchronously, and VTOkCallback relays the outcome to the caller's listener on the main
 * thread. init must run before any other method that uses the client, and clearMemory leaves the
 * client unable to run new calls.
 */
package com.mivenia.module.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.stetho.Stetho;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetController {
    private static final String TAG = NetController.class.getSimpleName();
    private static final String TIP_TIMEOUT = "网络不稳定，请稍后再试！";
    private static final String TIP_UNKONOWRESON = "下载失败，数据不可用";
    private OkHttpClient mOkHttpClient = null;
    private Cache cache;
    private File cacheFile;
    /**
     * 250 * 1000 ms = 250 seconds, used for the connect, read and write timeouts alike.
     */
    private static final long TIME_OUT = 250*1000;
    /**
     * 30 * 1024 * 1024 = 31,457,280 bytes, the upper bound of the disk cache.
     */
    private final int MAXSIZE = 30 * 1024 * 1024;
    private static final String TIME_OUT_STR ="java.net.SocketTimeoutException";

    private NetController() {
        mRequestCache = new HashMap<>();
    }

    private void initCache(String path) {
        cacheFile = new File(path, "okhttpcache");
        cache = new Cache(cacheFile, MAXSIZE);
    }

    /**
     * Holder idiom: the JVM creates OUR_INSTANCE on the first getInstance call, and class
     * initialization runs it only once, even across threads.
     */
    private static class InstanceHolder {
        private final static NetController OUR_INSTANCE = new NetController();
    }

    public static NetController getInstance() {
        return InstanceHolder.OUR_INSTANCE;
    }

    public void init(Context context, boolean debug) {

        // Later calls keep the first client, so the debug flag passed to them has no effect.
        if (mOkHttpClient == null) {
            initCache(context.getExternalCacheDir().toString());
            if (debug) {
                openLog();
                Stetho.initializeWithDefaults(context.getApplicationContext());
                mOkHttpClient = new OkHttpClient.Builder().cache(cache).readTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                        .writeTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                        .connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                        .addNetworkInterceptor(new StethoInterceptor())
                        .build();
            } else {

                mOkHttpClient = new OkHttpClient.Builder().cache(cache).readTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                        .writeTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                        .connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                        .build();
                closeLog();
            }

        }
    }

    public void openLog() {
        NetLoger.enable();
    }

    public void closeLog() {
        NetLoger.disable();
    }


    /**
     * Returns at once; OkHttp runs the call on its dispatcher threads, and the listener hears back
     * later on the main thread.
     */
    public void doRequest(Request request, NetRequestListener listener) {
        Call call = null;
        VTOkCallback callback = new VTOkCallback(listener);
        call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    public void doRequest(Request request, NetRequestListener1 listener) {
        Call call = null;
        VTOkCallback callback = new VTOkCallback(listener);
        call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Cancels every queued and running call of this client and empties the id map.
     */
    public void cancleAllRequest() {
        mOkHttpClient.dispatcher().cancelAll();
        mRequestCache.clear();
    }

    /**
     * 取消制定的请求
     * @param requestId
     */
    public void cancleRequest(String requestId) {
        // An id with no stored call does nothing.
        Call c = mRequestCache.get(requestId);
        if (c != null) {
            c.cancel();
            mRequestCache.remove(requestId);
        }
    }

    public void clearMemory() {
        NetLoger.d(TAG, "clearMemory__begin__");
        try {
            // After this the executor accepts no new work, so this client cannot run further
            // enqueued calls.
            mOkHttpClient.dispatcher().executorService().shutdown();
            mOkHttpClient.connectionPool().evictAll();
            if (mOkHttpClient != null && mOkHttpClient.cache() != null) {
                mOkHttpClient.cache().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        NetLoger.d(TAG, "clearMemory__end__");
    }

    /**
     * Each instance holds exactly one of the two listener kinds, set by the constructor used, and
     * the other stays null.
     */
    static class VTOkCallback implements Callback {

        private NetRequestListener mListener = null;
        private NetRequestListener1 mListener1 = null;
        private Handler mHandler = new Handler(Looper.getMainLooper());

        public VTOkCallback(NetRequestListener listener) {
            mListener = listener;
        }

        public VTOkCallback(NetRequestListener1 listener1) {
            mListener1 = listener1;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (e != null) {
                Log.e(TAG, e.toString());

                // Timeouts are told apart by the exception's text: a SocketTimeoutException yields
                // ErrorCode.TIME_OUT (-2) with the timeout tip, and any other IOException yields
                // UNKNOWN (-1).
                if (e.toString().contains(TIME_OUT_STR)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.onFailure(ErrorCode.TIME_OUT, TIP_TIMEOUT);
                            } else {
                                mListener1.onFailure(ErrorCode.TIME_OUT, TIP_TIMEOUT);
                            }
                        }
                    });
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.onFailure(ErrorCode.UNKNOWN, TIP_UNKONOWRESON);
                            } else {
                                mListener1.onFailure(ErrorCode.UNKNOWN, TIP_UNKONOWRESON);
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onResponse(final Call call, final Response response) throws IOException {
            final String result;
            try {
                // The body is read fully here on the background thread because string() blocks; a
                // read error is reported through onFailure, the same way as a network failure.
                result = response.body().string();
            } catch (IOException e) {
                onFailure(call, e);
                return;
            }
            // Any HTTP status, including 404 or 500, reaches onSuccess; only NetRequestListener1
            // also gets the code to tell them apart.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onSuccess(result);
                    } else {
                        mListener1.onSuccess(response.code(), result);
                    }
                }
            });
        }
    }

    /**
     * Maps a request id to its Call; cancleRequest reads it and cancleAllRequest clears it.
     */
    private Map<String, Call> mRequestCache;

    public interface ErrorCode {
        int TIME_OUT = -2;
        int UNKNOWN = -1;
    }
}
