package com.aldelix.fytperson.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads photos from files scaled down for thumbnails.
 */
public class ImageLoader {

	/**
	 * The picture in the file, read with the largest power-of-two reduction that still leaves it
	 * at least reqWidth by reqHeight.
	 */
	public static Bitmap decodeSampledBitmapFromResource(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the picture's size.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Example: a 4000x3000 picture with 1000x700 requested halves to 2000x1500, then to
		// 1000x750, and stops at sample 4.
		while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
			sample *= 2;
		}
		options.inSampleSize = sample;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
