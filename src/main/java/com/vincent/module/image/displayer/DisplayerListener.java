package com.vincent.module.image.displayer;

import android.widget.ImageView;

/**
 * One load request handed to ImageDisplayer.setListener: the url, the target view, and the
 * optional size, placeholder and error drawables (0 means not given).
 */
public class DisplayerListener {

    protected String url;
    protected ImageView imageView;
    protected int width;
    protected int height;
    protected int placeholderId;
    protected int errorId;

    /**
     * ImageConfigBuilder always passes 0 for width and height, and ImageOptions always passes 0
     * for placeholderId and errorId, so each request kind leaves its other fields unset.
     */
    public DisplayerListener(String url, ImageView imageView, int width, int height, int placeholderId, int errorId) {
        this.url = url;
        this.imageView = imageView;
        this.width = width;
        this.height = height;
        this.placeholderId = placeholderId;
        this.errorId = errorId;
    }

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }

    public int getErrorId() {
        return errorId;
    }
}
