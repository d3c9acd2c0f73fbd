/*
 * Couples a request status with its data and an optional message in an immutable holder. The
 * loading and done factories set no message, and error stores the given message.
 */
package com.ixlezo.entity;

/**
 *@description : 网络请求封装
 */

public class NetResource<T> {
    public final NetStatus status;
    /**
     * Final references: the holder cannot be repointed, though the data object itself can still
     * change.
     */
    public final T data;
    public final String message;

    public NetResource(NetStatus status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> NetResource<T> loading(T data) {
        return new NetResource<>(NetStatus.LOADING, data, null);
    }

    public static <T> NetResource<T> done(T data) {
        return new NetResource<>(NetStatus.DONE, data, null);
    }

    public static <T> NetResource<T> error(String msg, T data) {
        return new NetResource<>(NetStatus.ERROR, data, msg);
    }

    /**
     * Three states; only error carries a message.
     */
    public enum NetStatus {
        DONE,
        ERROR,
        LOADING
    }
}
