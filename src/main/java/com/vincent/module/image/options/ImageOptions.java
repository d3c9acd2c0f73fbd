/*
 * A DisplayerListener with a size but no placeholder or error drawable, filled in field by field
 * through its Builder.
 */
package com.vincent.module.image.options;

import android.widget.ImageView;

import com.vincent.module.image.displayer.DisplayerListener;

/**
 * One load request (url, target view and size) for ImageLoader.setListener, made with its Builder.
 */
public class ImageOptions extends DisplayerListener {

    /**
     * Both drawable ids are 0, which DefaultImageDisplayer treats as not given.
     */
    public ImageOptions(String url, ImageView imageView, int width, int height) {
        super(url, imageView, width, height, 0, 0);
    }

    public static class Builder {
        private String url;
        private ImageView imageView;
        private int width;
        private int height;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        /**
         * The size takes effect only when both values are positive; a Builder without setSize
         * leaves both at 0 and the image keeps its own size.
         */
        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(url, imageView, width, height);
        }
    }
}
