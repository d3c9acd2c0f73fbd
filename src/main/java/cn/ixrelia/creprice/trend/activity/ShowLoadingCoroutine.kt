package cn.ixrelia.creprice.trend.activity

import kotlinx.coroutines.CoroutineScope

/**
 * Shows the waiting dialog while the share picture is being made.
 */
internal class ShowLoadingCoroutine(
        private val sharePicture: SharePictureCoroutine
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs on the caller's dispatcher; the dialog is a view, so it must be the main thread.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sharePicture.activity.loadingDialog.show("请稍候...")
    }
}
