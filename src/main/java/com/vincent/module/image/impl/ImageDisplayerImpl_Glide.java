/*
 * Implements IImageDisplayer on top of Glide. Each load starts from the target view's context and
 * ends by placing the result into that view. When the rounding value is positive, a
 * GlideRoundTransform is added first. The parameter-object load unpacks ImageDisplayParams into a
 * seven-argument load. That load adds size, error image, placeholder and rounding only for
 * positive values. download blocks the calling thread until Glide has fetched the file.
 */
package com.vincent.module.image.impl;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.FutureTarget;
import com.vincent.module.image.config.IImageDisplayer;
import com.vincent.module.image.config.ImageDisplayParams;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class ImageDisplayerImpl_Glide implements IImageDisplayer {

    @Override
    public void init() {

    }

    @Override
    public void load(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    @Override
    public void load(String url, ImageView imageView, int roundValue) {
        // A zero or negative rounding value falls back to the plain two-argument URL load.
        if (roundValue > 0) {
            Glide.with(imageView.getContext()).load(url)
                    .transform(new BitmapTransformation[]{new GlideRoundTransform(imageView.getContext(), roundValue)})
                    .into(imageView);
        } else {
            load(url, imageView);
        }

    }

    @Override
    public void load(int resId, ImageView imageView, int roundValue) {
        if (roundValue > 0) {
            // The resource id is boxed so Glide's Integer overload treats it as a resource rather
            // than a string.
            Glide.with(imageView.getContext()).load(Integer.valueOf(resId))
                    .transform(new BitmapTransformation[]{new GlideRoundTransform(imageView.getContext(), roundValue)})
                    .into(imageView);
        } else {
            // A zero or negative rounding value falls back to the plain resource load.
            load(resId, imageView);
        }
    }

    @Override
    public void load(int resId, ImageView imageView) {
        Glide.with(imageView.getContext()).load(Integer.valueOf(resId)).into(imageView);
    }

    @Override
    public void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    @Override
    public void clearCache(Context context) {
        Glide.get(context).clearDiskCache();
    }

    @Override
    public void load(ImageDisplayParams value) {
        // Passes every field through, including zeros for options never set. The next method skips
        // those zeros.
        load(value.getUrl(), value.getImg(), value.getWidth(), value.getHeight(),
                value.getErrorDrawableId(), value.getPlaceHolderDrawableId(), value.getRoundValue());
    }

    public void load(String url, ImageView imageView, int width, int height, int errorDrawableId, int placeHolderDrawableId, int roundValue) {
        DrawableTypeRequest request = Glide.with(imageView.getContext()).load(url);
        if (width > 0 && height > 0) {
            request = (DrawableTypeRequest) request.override(width, height);
        }

        // Drawable ids are only applied when positive, so 0 means "no error image".
        if (errorDrawableId > 0) {
            request = (DrawableTypeRequest) request.error(errorDrawableId);
        }

        if (placeHolderDrawableId > 0) {
            request = (DrawableTypeRequest) request.placeholder(placeHolderDrawableId);
        }

        // The rounding transform is added last, after size and drawables, and into then starts the
        // request. For example, a rounding value of 8 loads rounded, while 0 loads unchanged.
        if (roundValue > 0) {
            request.transform(new BitmapTransformation[]{new GlideRoundTransform(imageView.getContext(), roundValue)}).into(imageView);
        } else {
            request.into(imageView);
        }

    }

    @Override
    public String download(Context context, String url) {
        // The 100 by 100 size is passed to downloadOnly. The result is a future for the cached
        // file, not a displayed image.
        FutureTarget<File> future =
                Glide.with(context)
                        .load(url)
                        .downloadOnly(100, 100);
        try {
            // Blocks until the download finishes or fails.
            File file = future.get();
            return file.getAbsolutePath();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // Returned when the wait is interrupted or the download throws, after the stack trace is
        // printed.
        return null;
    }
}
