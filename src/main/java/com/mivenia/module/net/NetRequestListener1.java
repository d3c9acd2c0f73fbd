/*
 * Callback that also receives the HTTP status code along with the response body.
 */
package com.mivenia.module.net;

public interface NetRequestListener1 {
    void onSuccess(int code,String response);
    void onFailure(int code,String error);
}
