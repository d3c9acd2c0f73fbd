package com.ixlezo.util;

import android.content.Context;

import java.io.File;

/**
 * Folders for cached files.
 */
public class CacheDirUtils {

    /** The path of the named folder in the app's external cache (or its own cache), made when missing. */
    public static String getCacheDirectory(Context context, String name) {
        // The external cache is null when shared storage is unavailable, so the app's internal
        // cache is used instead.
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, name);
        // The result is ignored because mkdirs also returns false when the folder already exists.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
