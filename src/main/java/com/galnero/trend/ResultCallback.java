/*
 * A callback that receives one result as a raw string.
 */
package com.galnero.trend;

/** 结果回调 */
public interface ResultCallback {
    void onResult(String data);
}
