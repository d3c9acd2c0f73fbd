package com.example.utils;

import android.content.Context;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * The one HTTP client the upload code shares: made on first use, safe to use from several upload
 * threads at once, with the connect and read timeouts of the app's other posts.
 */
public class HttpClient {
    private static org.apache.http.client.HttpClient client;

    /**
     * synchronized so that two threads calling first at once cannot each build a client.
     */
    public static synchronized org.apache.http.client.HttpClient getHttpClient(Context context) {
        if (client == null) {
            HttpParams params = new BasicHttpParams();
            // Allows 10 s to connect and 20 s of waiting for data on the socket.
            HttpConnectionParams.setConnectionTimeout(params, 10000);
            HttpConnectionParams.setSoTimeout(params, 20000);
            SchemeRegistry registry = new SchemeRegistry();
            // Standard ports: 80 for http, 443 for https.
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
            // The thread-safe connection manager is what lets several upload threads share this
            // one client.
            client = new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
        }
        return client;
    }
}
