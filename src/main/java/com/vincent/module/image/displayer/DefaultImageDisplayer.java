package com.vincent.module.image.displayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.vincent.module.image.ImageLoader;

/**
 * The app's displayer: Glide loads the images; the listener last set is kept for the caller.
 */
public class DefaultImageDisplayer implements ImageDisplayer {

    private Context context;
    private DisplayerListener listener;

    @Override
    public void init() {
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void display(Context context, String url, final ImageLoader.BitmapCallback callback) {
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (callback != null)
                    callback.onBitmap(resource);
            }
        });
    }

    @Override
    public void setListener(DisplayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void load(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
