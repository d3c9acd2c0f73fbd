/*
 * Image loading backend behind ImageLoader: set up with a context, then deliver a bitmap by
 * callback, a configured load into a view, or a plain one.
 */
package com.vincent.module.image.displayer;

import android.content.Context;
import android.widget.ImageView;

import com.vincent.module.image.ImageLoader;

/**
 * The backend ImageLoader forwards its calls to.
 */
public interface ImageDisplayer {

    void init();

    void init(Context context);

    void display(Context context, String url, ImageLoader.BitmapCallback callback);

    void setListener(DisplayerListener listener);

    void load(String url, ImageView imageView);
}
