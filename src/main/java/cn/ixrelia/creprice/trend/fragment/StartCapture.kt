/*
 * Starts screen recording on the main thread for WebTrendFragment, at most once while isRecording
 * is set. When wn reports the same screen, it asks for screen-capture permission, otherwise it
 * shows a long toast.
 */
package cn.ixrelia.creprice.trend.fragment

import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private fun WebTrendFragment.startCapture() {
    GlobalScope.launch {
        withContext(Dispatchers.Main) {
            // A capture already under way ends the call here, so repeated calls send only one
            // permission request.
            if (isRecording) {
                return@withContext
            }
            isRecording = true
            if (wn?.isSameScreen == true) {
                // The capture intent comes from wn's projection manager, and its result returns
                // under request code 666.
                startActivityForResult(
                    wn?.projectionManager?.createScreenCaptureIntent(),
                    666
                )
            } else {
                Toast.makeText(context, "请将手机恢复正常分辨率，退出重进。在进行录制", Toast.LENGTH_LONG).show()
            }
        }
    }
}
