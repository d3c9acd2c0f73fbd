/*
 * Defines the operations a concrete image loader supplies. These cover URL and resource loads,
 * with or without corner rounding, a parameter-object load, clearing memory and disk caches, and
 * downloading a URL to a file path.
 */
package com.vincent.module.image.config;

import android.content.Context;
import android.widget.ImageView;

public interface IImageDisplayer {

    void init();

    void load(String url, ImageView imageView);

    void load(String url, ImageView imageView, int roundValue);

    void load(int resId, ImageView imageView, int roundValue);

    void load(int resId, ImageView imageView);

    void clearMemory(Context context);

    void clearCache(Context context);

    void load(ImageDisplayParams params);

    String download(Context context, String url);
}
