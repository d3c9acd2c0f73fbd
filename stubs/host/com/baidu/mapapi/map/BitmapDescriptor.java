// Stand-in for the Baidu Map SDK's BitmapDescriptor (stubs/, not the real SDK): holds the bitmap a marker draws.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void recycle() {
        // markers keep their own copy, so the caller may recycle the descriptor after adding one
        bitmap = null;
    }
}
