package cn.ixrelia.creprice.trend.util.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads the photos of the trend lists into their image views (through Glide, which caches them).
 */
public class ImageLoader {

    /**
     * Glide.with binds the load to this context's lifecycle, so an activity context ends loads
     * with that screen.
     */
    private final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void displayImage(String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
