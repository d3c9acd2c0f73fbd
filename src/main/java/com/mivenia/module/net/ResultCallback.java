/*
 * Gets transport errors via onError and, from HttpManager, every HTTP response via onFailure.
 */
package com.mivenia.module.net;

public interface ResultCallback {

    void onError( int err, String errMsg );
    void onFailure( int err, String errMsg );
}
