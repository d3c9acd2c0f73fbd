/*
 * Lets the image viewer library load pictures by passing each URL and target view to the shared
 * ImageLoader instance.
 */
package app.activity

import android.content.Context
import android.widget.ImageView
import cn.yzapp.imageviewerlib.ImageViewerLoader
import com.vincent.module.image.ImageLoader

class FeedbackImageLoader internal constructor() : ImageViewerLoader() {
    override fun loadImage(context: Context, imageView: ImageView, Url: String) {
        ImageLoader.getInstance().load(Url, imageView)
    }
}
