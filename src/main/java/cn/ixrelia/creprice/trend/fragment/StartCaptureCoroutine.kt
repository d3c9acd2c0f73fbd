/*
 * After a 500 ms pause, full-page captures go straight to callStartCapture, while others first
 * request projection through callRequestProjection.
 */
package cn.ixrelia.creprice.trend.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class StartCaptureCoroutine(fragment: WebTrendFragment) : suspend (CoroutineScope) -> Unit {
    private val fragment: WebTrendFragment

    init {
        this.fragment = fragment
    }

    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)
        if (fragment.fullCapture) {
            fragment.callStartCapture()
        } else {
            fragment.callRequestProjection()
        }
    }
}
