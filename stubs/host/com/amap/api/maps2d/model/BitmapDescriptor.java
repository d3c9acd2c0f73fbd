// Stand-in for the AMap 2D SDK's BitmapDescriptor (stubs/, not the real SDK): a marker icon from a bitmap,
// a resource, an asset, or the default pin, made into a bitmap when the map draws it.
package com.amap.api.maps2d.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.InputStream;

public final class BitmapDescriptor {
    private Bitmap bitmap;
    final int resId;
    final String asset;

    BitmapDescriptor(Bitmap bitmap, int resId, String asset) {
        this.bitmap = bitmap;
        this.resId = resId;
        this.asset = asset;
    }

    public Bitmap getBitmap(Context context) {
        if (bitmap == null) {
            try {
                if (resId != 0) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                } else if (asset != null) {
                    try (InputStream in = context.getAssets().open(asset)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                }
            } catch (Exception ignored) {
            }
            if (bitmap == null) {
                // The default pin is drawn here; the AMap SDK uses its own marker image.
                bitmap = Bitmap.createBitmap(24, 36, Bitmap.Config.ARGB_8888);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
                Canvas canvas = new Canvas(bitmap);
                canvas.drawCircle(12, 12, 11, paint);
                canvas.drawRect(10, 12, 14, 36, paint);
            }
        }
        return bitmap;
    }
}
