// Replacement in stubs/ for the yzapp ImageViewer library's ImageViewerLoader (not the real library).
package cn.yzapp.imageviewerlib;

import android.content.Context;
import android.widget.ImageView;

/** Loads one image (by URL or path) into a view of the viewer; the app supplies it. */
public abstract class ImageViewerLoader {
    public abstract void loadImage(Context context, ImageView imageView, String url);
}
