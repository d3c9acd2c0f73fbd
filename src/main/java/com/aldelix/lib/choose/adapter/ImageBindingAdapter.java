package com.aldelix.lib.choose.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Binding adapter of the item layouts: loads an image from the network into an ImageView. */
public class ImageBindingAdapter {

    /** Loads the image at url into the view; a blank url leaves the view as it is. */
    public static void loadImageNet(ImageView imageView, String url) {
        if (url == null || url.trim().length() == 0) {
            return;
        }
        // Glide ties the load to the view's context, so the request follows that context's
        // lifecycle.
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
