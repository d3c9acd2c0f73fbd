/*
 * Holds the settings for one image load: source URL, target ImageView, requested size, error and
 * placeholder drawable ids, and a corner-rounding value. The nested Builder gathers these values,
 * and build copies them into a fresh instance. Any int left unset stays 0. The Glide displayer
 * reads 0, or any non-positive value, as "do not apply", because it checks each value with > 0.
 */
package com.vincent.module.image.config;

import android.widget.ImageView;

public class ImageDisplayParams {

    /**
     * Both width and height must be positive for the Glide displayer to resize. For example, 200
     * by 0 loads at the default size.
     */
    int width;
    int height;
    ImageView img;
    int errorDrawableId;
    int placeHolderDrawableId;
    String url;
    int roundValue;

    public int getErrorDrawableId() {
        return errorDrawableId;
    }

    public int getPlaceHolderDrawableId() {
        return placeHolderDrawableId;
    }

    public String getUrl() {
        return url;
    }

    public ImageView getImg() {
        return img;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImg(ImageView img) {
        this.img = img;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setErrorDrawableId(int errorDrawableId) {
        this.errorDrawableId = errorDrawableId;
    }

    public void setPlaceHolderDrawableId(int placeHolderDrawableId) {
        this.placeHolderDrawableId = placeHolderDrawableId;
    }

    public void setRoundValue(int roundValue) {
        this.roundValue = roundValue;
    }

    public int getRoundValue() {
        return roundValue;
    }

    /**
     * Each setter returns the builder, so calls can be chained before build.
     */
    public static class Builder {

        private ImageView mImgView;
        private int mWidth;
        private int mHeight;
        private int mErrorDrawableId;
        private int mPlaceHolderDrwableId;
        private String mUrl;
        private int mRoundValue;

        public Builder setUrl(String url) {
            mUrl = url;
            return this;
        }

        public Builder setImageView(ImageView imgView) {
            mImgView = imgView;
            return this;
        }

        public Builder setErrorDrawableId(int id) {
            mErrorDrawableId = id;
            return this;
        }

        public Builder setPlaceHolderDrawableId(int id) {
            mPlaceHolderDrwableId = id;
            return this;
        }

        /**
         * Despite its name, this stores the rounding value and returns the builder rather than
         * reading anything.
         */
        public Builder getRoundValue(int roundValue) {
            mRoundValue = roundValue;
            return this;
        }

        /**
         * Width and height are set together because the size override only applies when both are
         * positive.
         */
        public Builder setWidthAndHeight(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        /**
         * A new ImageDisplayParams is created on each call. The builder keeps its values, so it
         * can build several similar requests.
         */
        public ImageDisplayParams build() {
            ImageDisplayParams displayParams = new ImageDisplayParams();
            displayParams.setUrl(mUrl);
            displayParams.setImg(mImgView);
            displayParams.setHeight(mHeight);
            displayParams.setWidth(mWidth);
            displayParams.setImg(mImgView);
            displayParams.setErrorDrawableId(mErrorDrawableId);
            displayParams.setPlaceHolderDrawableId(mPlaceHolderDrwableId);
            displayParams.setRoundValue(mRoundValue);
            return displayParams;
        }
    }
}
