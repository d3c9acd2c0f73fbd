package com.mivenia.module.net;

/**
 * Logs each URL NetRequestImpl builds a request for, while the net log is on.
 */
public class RequestUrlLogger {

    public static void log(String url) {
        // Goes through NetLoger, so nothing is printed unless that log is enabled.
        NetLoger.d("RequestUrl", url);
    }
}
