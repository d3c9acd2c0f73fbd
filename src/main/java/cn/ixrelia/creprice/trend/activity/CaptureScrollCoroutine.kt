/*
 * Suspend function object that, when run as a coroutine, finds the scrollContent ScrollView on the
 * share picture's activity and returns the bitmap ImageUtil.captureScrollView makes from it.
 */
package cn.ixrelia.creprice.trend.activity

import android.graphics.Bitmap
import android.widget.ScrollView
import cn.ixrelia.creprice.trend.R
import cn.ixrelia.creprice.trend.util.ImageUtil
import kotlinx.coroutines.CoroutineScope

/**
 * Captures the share page's scroll content as a bitmap.
 */
internal class CaptureScrollCoroutine(
        private val sharePicture: SharePictureCoroutine
) : suspend (CoroutineScope) -> Bitmap {

    override suspend fun invoke(scope: CoroutineScope): Bitmap {
        return ImageUtil.captureScrollView(
                sharePicture.activity.findViewById<ScrollView>(R.id.scrollContent)
        )
    }
}
