/*
 * Callback that receives a response body, or an error code and message.
 */
package com.mivenia.module.net;

public interface NetRequestListener {
    void onSuccess(String jsonStr);
    void onFailure(int state,String error);
}
