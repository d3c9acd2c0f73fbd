package com.lib.toolkit.Graphics;

import java.io.InputStream;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

/**
 * Bitmap loading helpers: from assets, resources and files, scaled down to fit.
 */
public class ImageToolkit {

	/** The power-of-two sample size that brings width x height within maxWidth x maxHeight. */
	public static int computeSampleSize(int width, int height, int maxWidth, int maxHeight) {
		int sample = 1;
		// Doubles until both sides fit: 4000x3000 into 1000x1000 gives 4, so 1000x750.
		while (width / sample > maxWidth || height / sample > maxHeight) {
			sample *= 2;
		}
		return sample;
	}

	/** The image at an asset path, or null when it can't be read. */
	public static BitmapDrawable createBitmapDrawableFromAssets(AssetManager asset, String path) {
		try {
			InputStream in = asset.open(path);
			Bitmap bmp = BitmapFactory.decodeStream(in);
			in.close();
			// Any failure to open or decode is printed and gives null.
			return bmp == null ? null : new BitmapDrawable(bmp);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static BitmapDrawable createBitmapDrawableFromResource(Context context, int resId) {
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), resId);
		// Passing Resources gives the drawable the display's density.
		return bmp == null ? null : new BitmapDrawable(context.getResources(), bmp);
	}

	/** The image file scaled down, keeping its shape, to fit width x height; null when unreadable. */
	public static Bitmap createScaledBitmapSamllerThan(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// A failed bounds decode leaves the sizes at -1, so unreadable files stop here.
		if (options.outWidth <= 0 || options.outHeight <= 0)
			return null;
		options.inSampleSize = computeSampleSize(options.outWidth, options.outHeight, width, height);
		options.inJustDecodeBounds = false;
		Bitmap bmp = BitmapFactory.decodeFile(path, options);
		// The sample only comes in powers of two, so the decoded size is checked and scaled
		// exactly to fit.
		if (bmp == null || (bmp.getWidth() <= width && bmp.getHeight() <= height))
			return bmp;
		float scale = Math.min((float) width / bmp.getWidth(), (float) height / bmp.getHeight());
		return Bitmap.createScaledBitmap(bmp, Math.max(1, (int) (bmp.getWidth() * scale)),
				Math.max(1, (int) (bmp.getHeight() * scale)), true);
	}
}
