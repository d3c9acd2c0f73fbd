/*
 * Captures the share screen as a bitmap, shows a loading dialog, then saves a copy to the pictures
 * directory on a background dispatcher. After saving, it dismisses the dialog, has the media
 * scanner index the file and shows a toast. UI steps run on Main and the file work runs on
 * Default.
 */
package cn.ixrelia.creprice.trend.activity

import android.content.Intent
import android.net.Uri
import cn.ixrelia.creprice.basic.AppLog
import cn.ixrelia.creprice.basic.util.StoragePaths
import cn.ixrelia.creprice.basic.util.ToastUtil
import cn.ixrelia.creprice.trend.util.ImageUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class SharePictureCoroutine(val activity: ShareActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null capture ends the flow here, before the loading dialog is ever shown.
        val bitmap = withContext(Dispatchers.Main, CaptureScrollCoroutine(this)) ?: return
        withContext(Dispatchers.Main, ShowLoadingCoroutine(this))
        // Save a copy of the captured picture; on failure the loading dialog is closed and nothing is returned
        val saveFile = withContext(Dispatchers.Default) {
            var path = StoragePaths.picturesDir() + ShareActivity.buildFileName()

            var file = File(path)

            var bitmapCopy = ImageUtil.copy(bitmap)

            try {
                ImageUtil.saveBitmap(bitmapCopy, file)
                file
            } catch (e: Exception) {
                e.printStackTrace()

                AppLog.e("ShareActivity", e.toString())
                // The dialog is a view, so it is dismissed on the Main dispatcher, not on Default.
                withContext(Dispatchers.Main) {
                    activity.loadingDialog.dismiss()
                }
                null
            }
        } ?: return
        withContext(Dispatchers.Main) {
            activity.loadingDialog.dismiss()
            // Broadcasting the saved file's URI asks the media scanner to index the new picture.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saveFile))
            activity.sendBroadcast(intent)
            ToastUtil.showToast(activity, "保存成功")
        }
    }
}
