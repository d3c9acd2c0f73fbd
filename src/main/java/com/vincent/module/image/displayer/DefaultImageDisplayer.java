/*
 * Turns each ImageDisplayer call into a Glide request: display hands the decoded bitmap to a
 * callback, setListener applies the options a DisplayerListener carries, and load puts a url
 * straight into a view.
 */
package com.vincent.module.image.displayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.vincent.module.image.ImageLoader;

/**
 * The displayer the application sets: loads through Glide.
 */
public class DefaultImageDisplayer implements ImageDisplayer {

    private Context context;

    @Override
    public void init() {
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void display(Context context, String url, final ImageLoader.BitmapCallback callback) {
        // The bitmap arrives later in onResourceReady; with a null callback the image is still
        // loaded, then dropped.
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                if (callback != null) {
                    callback.onBitmap(bitmap);
                }
            }
        });
    }

    @Override
    public void setListener(DisplayerListener listener) {
        ImageView imageView = listener.getImageView();
        // The request is tied to the image view's own context.
        DrawableTypeRequest<String> request = Glide.with(imageView.getContext()).load(listener.getUrl());
        // A size is applied only when both sides are positive; a 0 in either, as the builders pass
        // by default, leaves Glide's own sizing.
        if (listener.getWidth() > 0 && listener.getHeight() > 0) {
            request.override(listener.getWidth(), listener.getHeight());
        }
        // A resource id of 0 means not given, so no placeholder or error drawable is set.
        if (listener.getPlaceholderId() > 0) {
            request.placeholder(listener.getPlaceholderId());
        }
        if (listener.getErrorId() > 0) {
            request.error(listener.getErrorId());
        }
        request.into(imageView);
    }

    @Override
    public void load(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
