/*
 * Declares one load method taking request and cache parameter maps plus a HaListCallback.
 */
package com.lorvovia.lib.api;

import com.lorvovia.lib.util.HaListCallback;

import java.util.Map;

public interface HaListLoader {
    abstract void load(final Map<String, Object> requestParams, final Map<String, Object> cacheParams,
                        final HaListCallback callback);
}
