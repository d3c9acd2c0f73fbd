/*
 * Foreground service that takes one screenshot through MediaProjection and hands it to a
 * registered callback. onStartCommand posts the notification, stores the projection intent and
 * result code, and then calls the binder's start. startProjection mirrors the default display into
 * a one-frame ImageReader. The first frame stops the projection, is turned into a bitmap cropped
 * by the callback's top offset, and is reported through finishCapture. Setup failures report null
 * instead, so the listener must be set through the binder before a frame arrives.
 */
package cn.ixrelia.creprice.trend.service

import cn.ixrelia.creprice.trend.R
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import cn.ixrelia.creprice.basic.AppLog
import java.nio.ByteBuffer

class CaptureService : Service() {
    inner class CaptureBinder : Binder() {
        
        @SuppressLint("WrongConstant")
        private fun startProjection(context: Context, data: Intent?, resultCode: Int) {
            try {
                AppLog.log("CaptureService", "Capterure")
                projectionManager =
                    context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                // The reader and the virtual display use the same size, so each frame matches the
                // screen pixel for pixel.
                val screenWidth = wm.defaultDisplay.width
                val screenHeight = wm.defaultDisplay.height
                val dm = DisplayMetrics()
                wm.defaultDisplay.getMetrics(dm)
                val density = dm.densityDpi
                // The last argument, maxImages 1, lets the reader hold only one frame at a time.
                imageReader = ImageReader.newInstance(screenWidth, screenHeight, 1, 1)
                imageReader?.setOnImageAvailableListener({
                    // only one frame is needed, so stop the projection first
                    projection?.let {
                        it.stop()
                        imageReader?.setOnImageAvailableListener(null, null)
                    }
                    var bitmap: Bitmap? = null
                    try {
                        // If acquireNextImage returns null, bitmap stays null and the callback
                        // receives null.
                        bitmap = imageReader?.acquireNextImage()?.let { firstImage ->
                            virtualDisplay?.release()
                            virtualDisplay = null
                            val image = firstImage
                            val width = image.width
                            val height = image.height
                            val planes: Array<Image.Plane> = image.planes
                            val buffer: ByteBuffer = planes[0].buffer
                            val pixelStride = planes[0].pixelStride
                            val rowStride = planes[0].rowStride
                            // Rows can be wider than the image. For example, width 1080,
                            // pixelStride 4 and rowStride 4352 give 32 bytes of padding, so the
                            // bitmap is 1088 wide and matches the buffer's rows.
                            val rowPadding = rowStride - pixelStride * width
                            var resultBitmap = Bitmap.createBitmap(
                                width + rowPadding / pixelStride,
                                height,
                                Bitmap.Config.ARGB_8888
                            )
                            resultBitmap.copyPixelsFromBuffer(buffer)
                            // The crop keeps width columns and drops cropTop rows. For example,
                            // height 2340 with cropTop 100 gives a 1080×2240 bitmap starting at
                            // y=100. A cropTop of at least height makes createBitmap throw, and
                            // null is then reported.
                            val cropTop = listener?.getCropTop() ?: 0
                            resultBitmap = Bitmap.createBitmap(
                                resultBitmap,
                                0,
                                cropTop,
                                width,
                                height - cropTop
                            )
                            image.close()
                            resultBitmap
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("CaptureService", e.message.toString())
                    } finally {
                        // The listener hears about every delivered frame exactly once, with null
                        // if conversion failed.
                        finishCapture(bitmap)
                    }
                }, CaptureHandler())
                // A missing intent or a refused projection leaves projection null, and the throw
                // below then routes it to finishCapture(null).
                projection = data?.let { intent ->
                    projectionManager?.getMediaProjection(resultCode, intent)
                }
                if (projection != null) {
                    virtualDisplay = projection!!.createVirtualDisplay(
                        "screen-mirror", screenWidth, screenHeight, density, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader?.surface, null, null
                    )
                } else {
                    throw NullPointerException()
                }
            } catch (e: Exception) {
                Log.e("CaptureService", e.message.toString())
                finishCapture(null)
            }
        }
        
        /**
         * Does nothing when no projection intent was stored, and in that case the listener is not
         * called.
         */
        fun start(context: Context) {
            projectionData?.let {
                startProjection(context, it, resultCode)
            }
        }
        
        /**
         * The listener is stored on the service, where the frame handler and finishCapture both
         * read it.
         */
        fun setListener(listener: CaptureCallback) {
            this@CaptureService.listener = listener
        }
        
        private inner class CaptureHandler : Handler()
    }
    
    
    /**
     * getCropTop gives the number of rows to remove from the top, and onCapture receives the
     * result or null.
     */
    interface CaptureCallback {
        fun onCapture(bitmap: Bitmap?)
        
        fun getCropTop(): Int
    }
    
    private fun cancelNotifications() {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }
    
    /**
     * On Android O and later, the channel is created with the same id the builder uses, before the
     * notification is posted.
     */
    private fun startForegroundNotification() {
        val builder = Notification.Builder(applicationContext)
        builder.setContentIntent(null)
            .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.drawable.ic_launcher))
            .setSmallIcon(R.drawable.icon_push)
            .setContentText("房产管家截图分享中....")
            .setWhen(System.currentTimeMillis())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("notification_id")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel("notification_id", "notification_name", NotificationManager.IMPORTANCE_LOW)
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
        val notification = builder.build()
        // 设置声音效果
        notification.defaults = Notification.DEFAULT_SOUND
        // The service enters the foreground here, before onStartCommand starts the projection.
        startForeground(10, notification)
    }
    
    /**
     * Clears the app's notifications and then reports the result, which is null on any failure.
     */
    private fun finishCapture(bitmap: Bitmap?) {
        cancelNotifications()
        listener?.onCapture(bitmap)
    }
    
    override fun onBind(intent: Intent): IBinder {
        return binder
    }
    
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundNotification()
        // The projection intent and result code come from the "data" and "code" extras, and the
        // code defaults to 0 when absent.
        projectionData = intent?.getParcelableExtra("data")   //获取关联数据
        resultCode = intent?.getIntExtra("code", 0) ?: 0
        binder.start(this)
        return super.onStartCommand(intent, flags, startId)
    }
    
    /**
     * One binder instance is returned by every onBind call, so bound clients share its listener.
     */
    private val binder = CaptureBinder()
    private var projectionData: Intent? = null
    private var resultCode = 0
    private var listener: CaptureCallback? = null
    private var imageReader: ImageReader? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var projectionManager: MediaProjectionManager? = null
    private var projection: MediaProjection? = null
}
