/*
 * Merges each newly captured screen bitmap into the fragment's accumulated captureBitmap on
 * Dispatchers.Default, then on the main thread either starts the next capture or hands off. When
 * the page is still capturing or scrollOffset is 0, the whole frame is stitched on; otherwise only
 * its bottom scrollOffset fraction is. A null bitmap skips merging and goes straight to
 * callHandleCapture.
 */
package cn.ixrelia.creprice.trend.fragment

import android.graphics.Bitmap
import cn.ixrelia.creprice.basic.AppLog
import cn.ixrelia.creprice.trend.util.ImageUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AfterCaptureCoroutine(fragment: WebTrendFragment, bitmap: Bitmap?) :
    suspend (CoroutineScope) -> Unit {
    private val fragment: WebTrendFragment
    private val bitmap: Bitmap?

    init {
        this.fragment = fragment
        this.bitmap = bitmap
    }

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Default) {
            var result = bitmap
            if (result != null) {
                AppLog.d("WebTrendFragment", "4.capture_contactBitmap")
                if (fragment.captureBitmap != null) {
                    if (fragment.capturing
                        || fragment.scrollOffset == 0.0
                    ) {
                        result =
                            ImageUtil.stitch(fragment.captureBitmap, result)
                    } else {
                        // Only the bottom part given by the scroll offset is appended
                        val height = result.height * fragment.scrollOffset
                        val width = result.width
                        // For a 2000-pixel-high frame and offset 0.25, the crop starts at y 1500
                        // and is 500 pixels high.
                        val bitmap2 = Bitmap.createBitmap(
                            result, 0,
                            (result.height * (1 - fragment.scrollOffset)).toInt(), width,
                            height.toInt()
                        )
                        result =
                            ImageUtil.stitch(fragment.captureBitmap, bitmap2)
                    }
                }
                // With no earlier capture, the first frame is stored unstitched.
                fragment.captureBitmap = result
            }
        }
        withContext(Dispatchers.Main) {
            // The decision uses the incoming frame, not the stitched result, which stays in
            // captureBitmap.
            if (fragment.capturing && (bitmap != null)) {
                fragment.callStartCapture()
            } else {
                fragment.callHandleCapture(bitmap)
            }
        }
    }
}
