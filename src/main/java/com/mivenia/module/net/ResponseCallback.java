package com.mivenia.module.net;

/**
 * Success delivers the raw body string of any answer; onError gets code -2 when the connection
 * fails.
 * HttpClient (older screens) calls onResponse with the status code and onFailure instead.
 */
public interface ResponseCallback {

    default void onSuccess(String response) {}
    default void onError( int err, String errMsg ) {}
    default void onResponse(int code, String response) {}
    default void onFailure(int code, String errMsg) {}
}
