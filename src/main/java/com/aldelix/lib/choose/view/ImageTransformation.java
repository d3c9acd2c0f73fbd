/*
 * Redraws a loaded bitmap at its own size with corners rounded by a radius that is fixed in the
 * constructor. A pooled bitmap is reused when one fits.
 */
package com.aldelix.lib.choose.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/** Glide transformation of a company logo: rounded corners. */
public class ImageTransformation extends BitmapTransformation {

	private final float radius;

	public ImageTransformation(Context context) {
		// The default radius is 4 dp.
		this(context, 4);
	}

	/** Corners rounded by radiusDp density-independent pixels. */
	public ImageTransformation(Context context, int radiusDp) {
		super(context);
		// dp is turned into pixels with the system display density; for example, 4 dp at density 3
		// gives a 12 px radius.
		radius = radiusDp * Resources.getSystem().getDisplayMetrics().density;
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
		if (source == null) {
			return null;
		}
		Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		if (result == null) {
			result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		}
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
		paint.setAntiAlias(true);
		// The shader fills one rounded rectangle the size of the whole source. outWidth and
		// outHeight are not used, so the output keeps the source size.
		canvas.drawRoundRect(new RectF(0f, 0f, source.getWidth(), source.getHeight()), radius, radius, paint);
		return result;
	}

	@Override
	public String getId() {
		// Adding the rounded radius to the id keeps cache keys apart for different radii; a 12 px
		// radius gives the class name followed by 12.
		return getClass().getName() + Math.round(radius);
	}
}
