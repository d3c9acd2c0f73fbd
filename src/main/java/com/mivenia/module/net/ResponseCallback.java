package com.mivenia.module.net;

/**
 * Success delivers the raw body string; onError gets code -2 on timeout.
 */
public interface ResponseCallback {

    void onSuccess(String response);
    void onError( int err, String errMsg );
}
