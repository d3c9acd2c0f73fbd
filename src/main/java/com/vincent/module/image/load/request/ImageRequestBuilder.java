package com.vincent.module.image.load.request;

import android.widget.ImageView;

/**
 * Describes one image to show: its address and the view it goes into. build() gives the request
 * that ImageLoader.load(Request) shows.
 */
public class ImageRequestBuilder {

    private String url;
    private ImageView imageView;

    public ImageRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public ImageRequestBuilder into(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    /**
     * Unset fields stay null and build() does not check them, so a Request can carry a null url or
     * view.
     */
    public Request build() {
        return new Request(url, imageView);
    }

    public static final class Request {
        public final String url;
        public final ImageView imageView;

        /**
         * Package-private, so code outside this package gets a Request only from build().
         */
        Request(String url, ImageView imageView) {
            this.url = url;
            this.imageView = imageView;
        }
    }
}
