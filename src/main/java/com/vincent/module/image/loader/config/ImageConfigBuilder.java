/*
 * Fluent builder that collects a url, a target view and drawable ids, then packs them into a
 * DisplayerListener.
 */
package com.vincent.module.image.loader.config;

import android.widget.ImageView;

import com.vincent.module.image.displayer.DisplayerListener;

/**
 * Collects one load request (url, target view, placeholder and error drawables) for
 * ImageLoader.setListener.
 */
public class ImageConfigBuilder {

    private String url;
    private ImageView imageView;
    private int placeholderId;
    private int errorId;

    public ImageConfigBuilder url(String url) {
        this.url = url;
        return this;
    }

    public ImageConfigBuilder into(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    public ImageConfigBuilder placeholder(int placeholderId) {
        this.placeholderId = placeholderId;
        return this;
    }

    public ImageConfigBuilder error(int errorId) {
        this.errorId = errorId;
        return this;
    }

    /**
     * Width and height go in as 0, so DefaultImageDisplayer applies no size override; an unset
     * placeholder or error id stays 0 and is skipped the same way.
     */
    public DisplayerListener build() {
        return new DisplayerListener(url, imageView, 0, 0, placeholderId, errorId);
    }
}
