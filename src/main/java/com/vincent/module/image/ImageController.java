/*
 * Keeps one shared instance that passes image loads, memory clearing and downloads on to a single
 * pluggable IImageDisplayer. Callers must call setDisplayer before init, because init calls the
 * displayer with no null check. Every other public method first runs checkDisplayer. When no
 * displayer is set, that check logs an error and the call does nothing, or returns null for
 * download.
 */
package com.vincent.module.image;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.vincent.module.image.config.IImageDisplayer;
import com.vincent.module.image.config.ImageDisplayParams;

public class ImageController {

    private static final String EXCEPTION_STRING_NULL_DISPLAYER = "ImageDisplayer can't be null, call method setDisplayer() to set a displayer";
    private static final String TAG = "vincent_image";
    /**
     * Shared by every caller of getInstance. It stays null until setDisplayer is called.
     */
    private IImageDisplayer mDisplayer = null;

    private ImageController() {
    }

    public static ImageController getInstance() {
        return InstanceHolder.OUR_INSTANCE;
    }

    /**
     * The instance is created when this holder class is first initialised, on the first
     * getInstance call. JVM class initialisation makes that creation happen once, even across
     * threads.
     */
    private static class InstanceHolder {
        private static final ImageController OUR_INSTANCE = new ImageController();
    }

    public ImageController init() {
        mDisplayer.init();
        return this;
    }

    public ImageController setDisplayer(IImageDisplayer displayer) {
        mDisplayer = displayer;
        return this;
    }

    public void load(String url, ImageView imageView) {
        if (checkDisplayer()) {
            mDisplayer.load(url, imageView);
        }
    }

    public void load(String url, ImageView imageView, int roundValue) {
        if (checkDisplayer()) {
            mDisplayer.load(url, imageView, roundValue);
        }
    }

    public void load(int resId, ImageView imageView, int roundValue) {
        if (checkDisplayer()) {
            mDisplayer.load(resId, imageView, roundValue);
        }
    }

    public void load(ImageDisplayParams params) {
        if (checkDisplayer()) {
            mDisplayer.load(params);
        }
    }

    public void clearMemory(Context context) {
        if (checkDisplayer()) {
            // The application context is passed on, not the context the caller gave.
            mDisplayer.clearMemory(context.getApplicationContext());
        }
    }

    private boolean checkDisplayer() {
        if (mDisplayer == null) {
            Log.e(TAG, EXCEPTION_STRING_NULL_DISPLAYER);
            return false;
        }
        return true;
    }

    public String download(Context context, String url) {
        if (checkDisplayer()) {
            return mDisplayer.download(context.getApplicationContext(), url);
        }
        // Reached only when no displayer is set.
        return null;
    }

}
