/*
 * Owns the single OkHttpClient that the module's requests go through. init builds it once, with a
 * 30 MiB disk cache, the platform's default certificate trust, 250-second timeouts and, in debug
 * mode, Stetho inspection. Enqueue calls made before init fail because client is still null. Each
 * enqueue wraps the caller's callback in a CallbackAdapter, which reads the body on OkHttp's
 * thread and posts the outcome to the main thread. cancelRequests finds calls by request tag,
 * which HttpRequest sets from its path.
 */
package com.mivenia.module.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.stetho.Stetho;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.io.File;
import java.io.IOException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求管理类，于application初始化
 */
public class HttpManager {

    private                 OkHttpClient            client = null;
    private                 Cache                   cache;
    private                 File                    cacheDir;
    private HttpManager(){
        new HashMap<>();
    }

    /**
     * The holder class loads on the first getInstance call, so the instance is created lazily and
     * once.
     */
    private static class HttpManagerHolder{
        private static final HttpManager instance = new HttpManager();
    }

    public static HttpManager getInstance(){
        return HttpManagerHolder.instance;
    }



    private void initCache( String dir ){

        cacheDir = new File( dir, "okhttpcache" );
        // The cap is 30 * 1024 * 1024 = 31,457,280 bytes, kept in the okhttpcache subfolder.
        cache = new Cache( cacheDir, (long) ( 30 * 1024 * 1024 ));
    }

    /**
     * 网络请求取消
     * */
    public void cancelRequests( Object tag ) {

        // Returning here keeps tag.equals below from running on null.
        if ( null == tag ) return;

        if ( null != client ) {

            // Both dispatcher lists are scanned, so a matching call is cancelled whether it is
            // still queued or already running.
            for (Call call : client.dispatcher().queuedCalls() ) {
                if ( tag.equals( call.request().tag() ) ) {
                    call.cancel();
                }
            }

            for (Call call : client.dispatcher().runningCalls() ) {
                if ( tag.equals( call.request().tag() ) ) {
                    call.cancel();
                }
            }
        }


    }

    public void disableLogs(){

        LogUtils.disableLogs();
    }


    /**
     * 异步请求
     * @param callback 请求回调
     * */
    public void enqueueWithCallback( Request request, final ResultCallback callback ) {

        // A ResultCallback gets every HTTP answer, whatever its status, through onFailure with
        // code and body, and transport errors through onError.
        CallbackAdapter adapter = new CallbackAdapter( callback );
        client.newCall( request ).enqueue( adapter );
    }

    public void enqueueWithResponseCallback( Request request, final ResponseCallback callback ) {

        // Here onSuccess receives the body of every HTTP answer regardless of status code, so
        // callers judge the content themselves.
        CallbackAdapter adapter = new CallbackAdapter( callback );
        client.newCall( request ).enqueue( adapter );
    }


    /**
     * 初始化
     * */
    public void init( Context context, boolean debug, List<Interceptor> interceptorList ){

        // Only the first call builds a client; later calls are ignored, keeping the first debug
        // flag and interceptors.
        if ( null == client ) {
            initCache( context.getExternalCacheDir().toString() );
            try {
                // 使用系统默认的信任管理器校验服务端证书
                final TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );
                trustManagerFactory.init( ( KeyStore ) null );
                final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

                final SSLContext sslContext = SSLContext.getInstance( "SSL" );
                sslContext.init( null, trustManagers, new java.security.SecureRandom() );

                // Create an ssl socket factory with the default trust managers
                final SSLSocketFactory ssf = sslContext.getSocketFactory();


                OkHttpClient.Builder builder = new OkHttpClient.Builder();

                // OkHttp needs the trust manager alongside the factory; the first default manager
                // is cast to X509TrustManager.
                builder.sslSocketFactory( ssf, ( X509TrustManager ) trustManagers[0] );
                // CLEARTEXT in this list lets plain http URLs connect alongside the TLS specs.
                builder.connectionSpecs( Arrays.asList( new ConnectionSpec[] { ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT, ConnectionSpec.RESTRICTED_TLS } ) );
                builder.cache( cache );

                builder.readTimeout( 250 * 1000, TimeUnit.MILLISECONDS ).writeTimeout( 250 * 1000, TimeUnit.MILLISECONDS )
                        .connectTimeout( 250 * 1000, TimeUnit.MILLISECONDS );


                if ( debug ){

                    enableLogs();
                    Stetho.initializeWithDefaults( context.getApplicationContext() );
                    builder.addInterceptor( new StethoInterceptor() );
                } else disableLogs();


                // Caller interceptors are added after the Stetho one, in list order, so they run
                // later in the chain.
                if (( null != interceptorList ) && ( interceptorList.size() > 0 )) {
                    for (Interceptor interceptor : interceptorList ) {
                        builder.addInterceptor( interceptor );
                    }
                }


                client = builder.build();



            } catch ( Exception e ) {
                // Any setup failure is rethrown unchecked and client stays null, so a later init
                // tries again.
                throw new RuntimeException( e );
            }
        }


    }



    public void enableLogs(){
        LogUtils.enableLogs();
    }

    /**
     * Built with exactly one of the two callbacks; the other stays null and decides which branch
     * each result takes.
     */
    static class CallbackAdapter implements Callback {
        private ResponseCallback responseCallback = null;
        private ResultCallback errorCallback = null;
        /**
         * Results are posted through this handler so callbacks run on the main thread, not on
         * OkHttp's worker thread.
         */
        private Handler handler = new Handler( Looper.getMainLooper() );

        public CallbackAdapter( ResponseCallback responseCallback ) {
            this.responseCallback = responseCallback;
        }

        public CallbackAdapter( ResultCallback errorCallback ) {
            this.errorCallback = errorCallback;
        }

        @Override
        public void onResponse( Call call, final Response response ) throws IOException {


            final String body;
            try {
                // Reading the body here keeps network I/O off the main thread; a read failure is
                // sent down the failure path instead.
                body = response.body().string();
            } catch ( IOException e ) {
                onFailure( call, e );
                return;
            }
            handler.post( new Runnable() {
                @Override
                public void run() {
                    // A ResultCallback receives the status code and body through onFailure even
                    // for a 200 answer.
                    if ( null != responseCallback ) responseCallback.onSuccess( body );
                    else errorCallback.onFailure( response.code(), body );
                }
            } );

        }

        @Override
        public void onFailure( Call call, final IOException e ) {

            // A call cancelled through cancelRequests reports nothing.
            if ( null != e && !call.isCanceled() ) {

                NetLog.logError( e.toString() );

                // Timeouts and all other errors reach the caller the same way, as onError with
                // code -2 and the same message.
                if ( e.toString().contains( "java.net.SocketTimeoutException" ) ) {

                    handler.post( new Runnable() {
                        @Override
                        public void run() {

                            if ( null != responseCallback )
                                responseCallback.onError( -2, "网络不稳定，请稍后再试！" );
                            else errorCallback.onError( -2, "网络不稳定，请稍后再试！" );

                        }
                    } );

                } else {

                    handler.post( new Runnable() {
                        @Override
                        public void run() {

                            if ( null != responseCallback )
                                responseCallback.onError( -2, "网络不稳定，请稍后再试！" );
                            else errorCallback.onError( -2, "网络不稳定，请稍后再试！" );

                        }
                    } );

                }
            }
        }
    }
}
