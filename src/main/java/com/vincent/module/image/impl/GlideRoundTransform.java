package com.vincent.module.image.impl;

import android.content.Context;

import com.aldelix.lib.choose.view.ImageTransformation;

/** Glide transformation: the image with rounded corners of the given radius (in dp). */
public class GlideRoundTransform extends ImageTransformation {

    /**
     * dp is passed unchanged to ImageTransformation; this class adds no behaviour of its own.
     */
    public GlideRoundTransform(Context context, int dp) {
        super(context, dp);
    }
}
