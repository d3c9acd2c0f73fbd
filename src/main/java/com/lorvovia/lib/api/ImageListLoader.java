/*
 * Declares one load method taking request and cache parameter maps plus an ImageListCallback.
 */
package com.lorvovia.lib.api;

import com.lorvovia.lib.util.ImageListCallback;

import java.util.Map;

public interface ImageListLoader {
    abstract void load(final Map<String, Object> requestParams, final Map<String, Object> cacheParams,
                            final ImageListCallback callback);
}
