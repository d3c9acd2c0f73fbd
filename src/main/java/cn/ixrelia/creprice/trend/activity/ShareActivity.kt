/*
 * Shows a bitmap handed over by the caller and lets the user share a capture of the page to the
 * WECHAT, CIRCLE or WEIBO targets, or save it. start puts the bitmap in a companion field before
 * starting the activity. onCreate reads that field, compresses the bitmap to PNG off the main
 * thread, has Glide draw the bytes into ivShareImage, and then clears the field. Share buttons
 * check that the target app is installed, then run an RxJava chain that captures and processes the
 * scroll content and hands it to ShareHelper. The save button needs WRITE_EXTERNAL_STORAGE and
 * runs SharePictureCoroutine once that permission is held.
 */
package cn.ixrelia.creprice.trend.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.ixrelia.creprice.basic.util.ToastUtil
import cn.ixrelia.creprice.trend.R
import cn.ixrelia.creprice.trend.util.ImageUtil
import cn.ixrelia.creprice.trend.util.ShareHelper
import com.bumptech.glide.Glide
import com.tbruyelle.rxpermissions2.RxPermissions
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.aldelix.lib.choose.view.ImageTransformation
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareActivity : TrendBasicActivity(), CoroutineScope {

    companion object {

        private const val IMAGE_SUFFIX = ".jpg"
        private const val FILE_PREFIX = "/creprice_capture_"
        private const val WEIBO_PACKAGE = "com.sina.weibo"
        /**
         * Process-wide slot that carries the bitmap from start to the new activity, since the
         * Intent has no extras; it keeps the bitmap referenced until saveSharedBitmap sets it back
         * to null.
         */
        private var sharedBitmap: Bitmap? = null

        /**
         * The name comes from the current time in milliseconds, so a time of 12345 gives
         * "/creprice_capture_12345.jpg"; two calls in the same millisecond give the same name.
         */
        internal fun buildFileName(): String {
            return "$FILE_PREFIX${System.currentTimeMillis()}$IMAGE_SUFFIX"
        }

        fun storeBitmap(bitmap: Bitmap?) {
            sharedBitmap = bitmap
        }

        @JvmStatic
        fun start(context: Context, bitmap: Bitmap) {
            val intent = Intent(context, ShareActivity::class.java)
            // The bitmap is stored before startActivity so that it is already in place when the
            // new instance's onCreate reads it.
            storeBitmap(bitmap)
            context.startActivity(intent)
        }
    }

    private enum class ShareTarget {
        WECHAT,
        CIRCLE,
        WEIBO,
    }

    private object BitmapProcessor : Function<Bitmap, Bitmap> {
        override fun apply(bitmap: Bitmap): Bitmap {
            return ImageUtil.processForShare(bitmap)
        }
    }

    /**
     * Backs the CoroutineScope implementation, so coroutines started on this activity as a scope
     * use MainScope's main dispatcher and SupervisorJob.
     */
    private val scope: CoroutineScope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val rxPermissions by lazy {
        RxPermissions(this@ShareActivity)
    }

    private fun shareScreenshot(target: ShareTarget) {
        loadingDialog.show("请稍候...")
        val scrollView = findViewById<ScrollView>(R.id.scrollContent)
        // Observable.just takes a value that is already computed, so the capture happens here on
        // the main thread. Only the map step runs on the io scheduler, and the callbacks come back
        // on the main thread. AutoDispose drops the subscription when the matching lifecycle event
        // arrives.
        Observable
                .just(ImageUtil.captureScrollView(scrollView))
                .map(BitmapProcessor)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@ShareActivity)))
                .subscribe(object : Observer<Bitmap> {
                    // Called after onNext, so the dialog stays up until the share call has been
                    // made.
                    override fun onComplete() {
                        loadingDialog.dismiss()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(bitmap: Bitmap) {
                        when (target) {
                            // WECHAT and CIRCLE both call shareToWechat and differ only in the
                            // flag, false or true.
                            ShareTarget.WECHAT ->
                                shareHelper.shareToWechat(bitmap, false)
                            ShareTarget.CIRCLE -> shareHelper.shareToWechat(bitmap, true)
                            ShareTarget.WEIBO -> shareHelper.shareToWeibo(this@ShareActivity, bitmap)
                        }
                    }

                    override fun onError(e: Throwable) {
                        loadingDialog.dismiss()
                    }
                })
    }

    private fun isWeiboInstalled(shareHelper: ShareHelper): Boolean {
        val pManager = packageManager
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent; the catch
            // block handles it and the method then returns false.
            return pManager.getPackageInfo(WEIBO_PACKAGE, 0) != null
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return false
    }

    private fun saveSharedBitmap(bitmap: Bitmap?) {
        // A null bitmap, for example after the field has been cleared, returns before any dialog
        // is shown.
        if (bitmap == null) {
            return
        }
        lifecycleScope.launch {
            loadingDialog.show()
            withContext(Dispatchers.Default) {
                val baos = ByteArrayOutputStream()
                // Compression runs on the Default dispatcher; Glide loads these PNG bytes, not the
                // Bitmap itself.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                val result = AtomicReference<ByteArray?>(baos.toByteArray())
                // Glide and the views must be used on the main thread, so the nested block
                // switches back to Main before loading.
                withContext(Dispatchers.Main) {
                    Glide
                            .with(this@ShareActivity)
                            .load(result.get())
                            .transform(ImageTransformation(this@ShareActivity, 5))
                            .into(findViewById<ImageView>(R.id.ivShareImage))
                    // This drops the static reference; a later onCreate, for example after the
                    // activity is recreated, finds null and shows nothing.
                    ShareActivity.storeBitmap(null)
                    loadingDialog.dismiss()
                }
            }
        }
    }

    private fun makeSharePicture() {
        val permission = "android.permission.WRITE_EXTERNAL_STORAGE"
        val checkPermission = ContextCompat.checkSelfPermission(this, permission)
        // If the permission is already held, the picture is made at once. Otherwise, API 23 and up
        // sends a request with code 876, which onRequestPermissionsResult handles; older versions
        // only show a toast.
        if (checkPermission == PackageManager.PERMISSION_GRANTED) {
            lifecycleScope.launch(block = SharePictureCoroutine(this@ShareActivity))
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(arrayOf(permission), 876)
            } else {
                // 提示用户去应用设置界面手动开启权限
                ToastUtil.showToast("保存失败,请开启内存卡读取权限")
                loadingDialog.dismiss()
            }
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 876) {
            val permission = "android.permission.WRITE_EXTERNAL_STORAGE"
            // The decision rereads the current permission state instead of using grantResults;
            // when the permission is granted, makeSharePicture runs again and takes its granted
            // branch.
            val checkPermission = ContextCompat.checkSelfPermission(this, permission)
            if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                makeSharePicture()
            } else {
                ToastUtil.showToast("保存失败,请开启内存卡读取权限")
                loadingDialog.dismiss()
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Views are matched by identity against fresh findViewById lookups; ivShareImage has this
        // listener but no branch here, so a click on it only reaches super.onClick.
        when {
            v === backLayout -> finish()
            v === findViewById<View>(R.id.btnShareToWechat) -> {
                if (shareHelper.isWechatInstalled) {
                    shareScreenshot(ShareTarget.WECHAT)
                } else {
                    ToastUtil.showToast(this, "请安装微信客户端")
                }
            }
            v === findViewById<View>(R.id.btnShareWechatRound) -> {
                if (shareHelper.isWechatInstalled) {
                    shareScreenshot(ShareTarget.CIRCLE)
                } else {
                    ToastUtil.showToast(this, "请安装微信客户端")
                }
            }
            v === findViewById<View>(R.id.btnShareToWeibo) -> {
                if (isWeiboInstalled(shareHelper)) {
                    shareScreenshot(ShareTarget.WEIBO)
                } else {
                    ToastUtil.showToast(this, "请安装微博客户端")
                }
            }
            v === findViewById<View>(R.id.btnSaveImage) -> makeSharePicture()
        }
    }

    private val shareHelper by lazy {
        ShareHelper(this@ShareActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share)
        // setContentView must run before these lookups, and backLayout is assigned here because
        // onClick compares against it.
        backLayout = findViewById<LinearLayout>(R.id.backLayout)
        backLayout.setOnClickListener(this)
        findViewById<View>(R.id.btnShareToWechat).setOnClickListener(this)
        findViewById<View>(R.id.btnShareWechatRound).setOnClickListener(this)
        findViewById<View>(R.id.btnShareToWeibo).setOnClickListener(this)
        findViewById<View>(R.id.btnSaveImage).setOnClickListener(this)
        findViewById<View>(R.id.ivShareImage).setOnClickListener(this)
        // Reads the bitmap that start stored; this runs after setContentView, so ivShareImage
        // exists for Glide.
        saveSharedBitmap(ShareActivity.sharedBitmap)
    }
}
