/*
 * Builds one process-wide Retrofit setup for AgentApi. getApi goes through getInstance, which
 * creates the singleton under a class lock. Its constructor runs init to configure OkHttp and
 * Retrofit, and getService then creates the AgentApi proxy on first use and reuses it afterwards.
 */
package com.aldelix.lib.choose.data;

import android.util.Log;

import com.lib.app.AppApplication;

import java.util.Arrays;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public class RetrofitClient {

    private static RetrofitClient instance;
    private Retrofit retrofit;
    private AgentApi agentApi;

    private RetrofitClient() {
        init();
    }


    public static AgentApi getApi() {
        return getInstance().getService();
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }

        return instance;
    }

    private AgentApi getService() {
        if(agentApi == null) {
            // retrofit is assigned in init during construction, so it is set before getService can
            // run.
            agentApi = retrofit.create(AgentApi.class);
        }

        return agentApi;
    }


    private void init() {

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // Responses are cached in the app's external files directory, capped at 1024 * 1024 * 10 =
        // 10,485,760 bytes.
        Cache cache = new Cache(AppApplication.instance.getExternalFilesDir(null), 1024 * 1024 * 10);
        okHttpClientBuilder.cache(cache);

        // Lists cleartext next to the TLS specs, so OkHttp itself permits plain http URLs.
        okHttpClientBuilder.connectionSpecs(Arrays.asList(
                okhttp3.ConnectionSpec.MODERN_TLS,
                okhttp3.ConnectionSpec.COMPATIBLE_TLS,
                okhttp3.ConnectionSpec.CLEARTEXT,
                okhttp3.ConnectionSpec.RESTRICTED_TLS
        ));
        okHttpClientBuilder.build();

        // BODY level writes headers and full bodies of each request and response to logcat under
        // the tag http, each line prefixed with ======.
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("http", "======" + message);
            }
        });

        loggingInterceptor.setLevel(level);

        // It is added before the host-rewriting interceptor, so the logged request URL is the one
        // from before the rewrite.
        okHttpClientBuilder.addInterceptor(loggingInterceptor);
        // The host is read per request from the fyt.server property, as Network.getUrl does.
        okHttpClientBuilder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url().toString()
                .replaceFirst("^https?://[^/]+/", System.getProperty("fyt.server", "$0"))).build()));


        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // When fyt.server is unset, the rewrite's $0 replacement reinserts the matched scheme and
        // host, leaving this base unchanged. A set value also replaces the trailing slash, so it
        // needs its own, and any $ or backslash in it is read as replaceFirst syntax.
        retrofitBuilder.baseUrl("https://api.realestate.example/");
        retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
        // The client handed to Retrofit is built here, after both interceptors, so it carries the
        // cache, the connection specs and both interceptors.
        retrofitBuilder.client(okHttpClientBuilder.build());
        retrofit = retrofitBuilder.build();

    }

}
