/*
 * Collects feedback text, a contact and up to five photos, then posts them to the feedback
 * endpoint. The photo grid's mHousingPhotoList holds the photos, and its last entry is the add
 * tile. On submit the tile is removed and the local paths (those not starting with "http") go to
 * HouseImagePresenter. Each URL the presenter returns through showImageUrl is stored in
 * uploadedPaths. When the presenter calls onImageAdded, submitFeedback posts the form with those
 * URLs joined by commas. Camera and gallery picks are compressed and handed to the grid through a
 * handler on the main thread.
 */
package app.activity

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import cn.ixrelia.fytpersonal.R
import cn.ixrelia.fytpersonal.presenter.HouseImagePresenter
import cn.ixrelia.fytpersonal.view.HouseImageView
import cn.yzapp.imageviewerlib.ImageViewer
import cn.yzapp.imageviewerlib.ImageViewerConfig
import com.ixlezo.entity.ErrorInfo
import com.ixlezo.entity.HouseImageEntity
import com.ixlezo.net.Network
import com.ixlezo.util.FileUtils
import com.ixlezo.util.LogUtils
import com.ixlezo.util.Util
import com.valrolio.view.PhotosGridGroupView
import com.seltarel.AccountManager
import com.lib.activity.BasicActivity
import com.lib.helper.ToastHelper
import com.lib.helper.ToastUtils
import com.lib.view.ProgressView
import com.nanchen.compresshelper.CompressHelper
import java.io.File

/**
 * Acts as the HouseImageView for uploadPresenter, so the presenter's callbacks below drive the
 * upload and submit sequence.
 */
class FeedbackActivity : BasicActivity(), HouseImageView {

    /**
     * Created again on each uploadImages call. It is dismissed and cleared only after a successful
     * submit that had photos.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Goes up once for each non-empty URL reported to showImageUrl. It feeds both the progress
     * message and the final summary dialog.
     */
    private var uploadedCount = 0
    /**
     * Set on submit to the number of photos, excluding the add tile. Zero means feedback was sent
     * without photos, and the activity then finishes without a summary dialog.
     */
    var remainingCount = 0
        private set

    private var compressHelper: CompressHelper? = null

    /**
     * onActivityResult uses this and pickRequestCode to tell a camera result from a gallery
     * result.
     */
    private val cameraRequestCode = 0x0064
    private val pickRequestCode = 0x0065

    /**
     * Passed to requestPermissions when the user accepts the camera rationale dialog.
     */
    private val permissionRequestCode = 11

    override fun initView() {
        setContentView(R.layout.activity_feedback)
        super.initView()
        findViewById<TextView>(R.id.tv_submit).setOnClickListener(this)
        // Built once, so that every camera or gallery image is scaled to a maximum height of 500
        // before it reaches the grid.
        if(compressHelper == null){
            compressHelper = CompressHelper.Builder(this).setMaxHeight(500f).build()
        }
        initImageLoader()
        val mPhotosGroup = findViewById<PhotosGridGroupView>(R.id.mPhotosGroup)
        mPhotosGroup.setAddImageResId(R.drawable.default_add_photo_bg)
        mPhotosGroup.visibility = View.VISIBLE
        mPhotosGroup.refreshData()
        // The last position is the add tile. With three photos the list has four entries, so
        // tapping position 3 opens the source dialog. With five photos it has six entries, which
        // is more than 5, so the limit dialog appears instead. Tapping any other position opens
        // the preview at that index.
        mPhotosGroup.onItemClickListener = AdapterView.OnItemClickListener { _, _, pos, _ ->
            if (pos == findViewById<PhotosGridGroupView>(R.id.mPhotosGroup).mHousingPhotoList.size - 1) {
                if (findViewById<PhotosGridGroupView>(R.id.mPhotosGroup).mHousingPhotoList.size > 5) {
                    val dialog = MaxPhotosDialog(this@FeedbackActivity)
                    dialog.show()
                } else {
                    showPhotoSourceDialog()
                }
            } else {
                showImagePreview(pos)
            }
        }
        // Attaching here lets the presenter call showImageUrl, onImageAdded, showError and the
        // other overrides on this activity.
        uploadPresenter.attachView(this)
    }

    /**
     * Both lists are cleared and rebuilt on every uploadImages call. hideLoading and
     * onImageDeleted read their sizes to decide whether the work is done.
     */
    private var removedImageFiles: MutableList<String> = ArrayList()
    private var newImageFiles: MutableList<String> = ArrayList()

    /**
     * Queues the message on handler, so grid updates and toasts run on the thread that created the
     * activity.
     */
    fun postMessage(w: Int, o: Any?) {
        handler.obtainMessage(w, o).sendToTarget()
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread for an Activity field.
     */
    private var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // msg.obj is not read here. The grid adds its current photo on its own.
                1012 -> findViewById<PhotosGridGroupView>(R.id.mPhotosGroup).addCurrentPhoto()
                1013 -> {
                    if (msg.obj != null) {
                        // obj must be a boxed Int holding the grid position to delete.
                        findViewById<PhotosGridGroupView>(R.id.mPhotosGroup).deletePhoto(msg.obj as Int)
                    }
                }
                1019 -> {
                    val isUplaodSuccess = msg.obj
                    if (isUplaodSuccess != null) {
                        Toast.makeText(this@FeedbackActivity, "上传成功", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                1020 -> {
                    val err = msg.obj
                    if (err != null) {
                        Toast.makeText(this@FeedbackActivity, err as String, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                // obj is cast to String without a null check. An empty or "0" text shows nothing.
                502 -> {
                    val msgFromServer = msg.obj as String
                    if (Util.isNotBlankOrZero(msgFromServer))
                        ToastUtils.showToastText(msgFromServer)
                }
            }
        }
    }

    private val uploadPresenter: HouseImagePresenter = HouseImagePresenter(true)
    fun uploadImages() {
        LogUtils.logError("size:" + findViewById<PhotosGridGroupView>(R.id.mPhotosGroup).mHousingPhotoList)
        removedImageFiles.clear()
        newImageFiles.clear()

        // Determine which images have been removed
        if (Util.isListNotEmpty(houseImages)) {
            // A previously loaded image counts as removed when its imageUrl is no longer in the
            // grid list. Its imageFile, not its URL, is what gets recorded.
            for (i in houseImages.indices) {
                if (!findViewById<PhotosGridGroupView>(R.id.mPhotosGroup).mHousingPhotoList.contains(houseImages[i].imageUrl)) {
                    removedImageFiles.add(houseImages[i].imageFile)
                }
            }
        }

        // Determine which images are new
        val photoPaths = findViewById<PhotosGridGroupView>(R.id.mPhotosGroup).mHousingPhotoList
        if (Util.isListNotEmpty(photoPaths)) {
            for (i in photoPaths.indices) {
                // Entries that do not start with "http" are local files, for example a cache jpeg
                // from the camera. URLs loaded by showHouseImages are skipped.
                if (!findViewById<PhotosGridGroupView>(R.id.mPhotosGroup).mHousingPhotoList[i].startsWith("http")) {
                    newImageFiles.add(findViewById<PhotosGridGroupView>(R.id.mPhotosGroup).mHousingPhotoList[i])
                }
            }
        }

        // 弹出上传进度条
        progressDialog = ProgressDialog(this)
        progressDialog?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog?.setCanceledOnTouchOutside(false)
        progressDialog?.setTitle("上传中")
        // The range is 0 to 100. showImageUrl adds 100/totalCount for each uploaded photo.
        progressDialog?.max = 100
        progressDialog?.progress = 0
        progressDialog?.setCancelable(true)
        // A failed upload or submit leaves this dialog up; cancelling it puts the add tile back,
        // so photos can be added again and the next submit strips the tile, not a photo.
        progressDialog?.setOnCancelListener {
            removedAddTile?.let {
                findViewById<PhotosGridGroupView>(R.id.mPhotosGroup).mHousingPhotoList.add(it)
                removedAddTile = null
                findViewById<PhotosGridGroupView>(R.id.mPhotosGroup).refreshData()
            }
        }
        // The total shown is the list size after the add tile was removed in onClick, so it is the
        // photo count.
        progressDialog?.setMessage(
            Util.joinAll(
                "0张图片已上传(共", findViewById<PhotosGridGroupView>(R.id.mPhotosGroup).mHousingPhotoList.size, "张)"
            )
        )
        progressDialog?.show()

        // With no local paths nothing is sent to the presenter, so the dialog keeps its initial
        // message.
        if (newImageFiles.size > 0) {
            uploadPresenter.uploadImages(
                AccountManager.getInstance().userInfo.userToken,
                "",
                "",
                "",
                newImageFiles
            )
        }
    }

    /**
     * 显示图片预览
     * @param pos
     */
    private fun showImagePreview(pos: Int) {
        val uriList = ArrayList<String>()
        val photoList: List<String> =
            findViewById<PhotosGridGroupView>(R.id.mPhotosGroup).mHousingPhotoList
        uriList.addAll(photoList)
        // Drops the trailing add tile so the viewer pages only through photos. A list holding only
        // the tile is passed unchanged.
        if(uriList.size>1){
            uriList.removeAt(uriList.size - 1)
        }
        ImageViewer().open(this, ArrayList(), uriList, pos)
    }
    /**
     * 隐藏软键盘
     *
     * @param token 当前输入框的Token（View.getWindowToken）。
     */
    private fun hideKeyboard(token: IBinder?) {
        // A null token, for example from a view not attached to a window, skips the call.
        if (token != null) {
            val im = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }


    private fun openCamera() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The path is stored in a static field on the grid. onActivityResult and the grid read
            // that same path after the camera returns. The time-stamped name keeps captures from
            // separate seconds apart.
            PhotosGridGroupView.currentPhotoPath =
                PhotosGridGroupView.cacheDir + File.separator + Util.getCurrentTime("yyyy MM dd HH mm ss") + ".jpeg"
            intent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(File(PhotosGridGroupView.currentPhotoPath))
            )
            startActivityForResult(intent, cameraRequestCode)
        } else {
            // Runtime permission requests exist only from Android M. Older versions receive a
            // toast asking for the permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AlertDialog.Builder(this)
                    .setMessage("为便于您添加图片，我们需要获取拍照权限。")
                    .setTitle("提示")
                    .setPositiveButton("确定") { _, _ ->
                        requestPermissions(
                            arrayOf(Manifest.permission.CAMERA),
                            permissionRequestCode
                        )
                    }
                    .setNegativeButton("取消", null)
                    .create().show()
            } else {
                ToastUtils.showToastIn(this, "请授予拍照权限！")
            }
        }
    }

    private var houseImages: List<HouseImageEntity> = ArrayList()
    override fun showHouseImages(houseImages: List<HouseImageEntity>?) {
        this.houseImages = houseImages!!
        if (Util.isListNotEmpty(houseImages)) {
            for (i in houseImages.indices) {
                val photoPaths = findViewById<PhotosGridGroupView>(R.id.mPhotosGroup).mHousingPhotoList
                // Inserts each URL just before the add tile. Starting from [tile], images a and b
                // give [a, tile] and then [a, b, tile]. An empty list takes the URL at index 0.
                if (photoPaths.size > 0) {
                    photoPaths.add(
                        findViewById<PhotosGridGroupView>(R.id.mPhotosGroup).mHousingPhotoList.size - 1,
                        houseImages[i].imageUrl
                    )
                } else {
                    photoPaths.add(0, houseImages[i].imageUrl)
                }
            }
            findViewById<PhotosGridGroupView>(R.id.mPhotosGroup).refreshData()
        }
    }

    /**
     * Called by the presenter for each uploaded image. The URL is kept for the images parameter of
     * submitFeedback even when it is empty.
     */
    override fun showImageUrl(url: String) {
        LogUtils.logError("path:$url")
        uploadedPaths.add(url)
        val totalCount = findViewById<PhotosGridGroupView>(R.id.mPhotosGroup).mHousingPhotoList.size
        if (!TextUtils.isEmpty(url)) {
            val message = Util.joinAll(
                ++uploadedCount, "张图片上传成功(共", totalCount, "张)"
            )
            progressDialog?.setMessage(message)
        }
        // Integer division: with 3 photos each step adds 33, so the bar stops at 99. With more
        // than 100 photos the step would be 0.
        progressDialog?.incrementProgressBy(100/totalCount)
    }

    /**
     * Hides the loading state and marks the result OK only if there were no new files to upload.
     */
    override fun onImageDeleted() {
        if (newImageFiles.size == 0) {
            hideLoading2()
            setResult(RESULT_OK)
        }
    }

    /**
     * The submit runs only after the presenter reports that the images were added, so
     * uploadedPaths is filled before the form is sent.
     */
    override fun onImageAdded() {
        submitFeedback()
    }

    /**
     * Acts only when neither removed nor new files were found in the last uploadImages call.
     */
    override fun hideLoading() {
        if (removedImageFiles.size == 0 && newImageFiles.size == 0) {
            hideLoading2()
            setResult(RESULT_OK)
        }
    }

    fun hideLoading2() {
        loadingHelper.hideLoading()
    }

    /**
     * Hides the loading state and shows the presenter's message as a toast.
     */
    override fun showError(message: String?) {
        hideLoading2()
        ToastHelper.showToastText(message)
    }

    /**
     * Holds the server URLs of uploaded photos in the order they were reported. submitFeedback
     * joins them with commas.
     */
    private var uploadedPaths: MutableList<String> = ArrayList()

    /**
     * Holds the add tile taken off the grid in onClick until the progress dialog's cancel listener
     * puts it back.
     */
    private var removedAddTile: String? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // A cancelled capture (RESULT_CANCELED) adds nothing.
            if (requestCode == cameraRequestCode && resultCode != RESULT_CANCELED) {
                if (data != null) {
                    val currentPhotoFile = File(PhotosGridGroupView.currentPhotoPath)
                    // Compresses the file the camera wrote to currentPhotoPath. The bitmap is
                    // posted and then recycled, and the 1012 handler does not read it.
                    val bitmap = compressHelper!!.compressToBitmap(currentPhotoFile)
                    postMessage(1012, bitmap)
                    bitmap.recycle()
                    findViewById<PhotosGridGroupView>(R.id.mPhotosGroup).visibility = View.VISIBLE
                } else {
                    // With no intent data, the photo is assumed to be at currentPhotoPath, which
                    // requires mounted external storage. Otherwise a storage toast is shown.
                    if (Util.isExternalStorageMounted()) {
                        findViewById<PhotosGridGroupView>(R.id.mPhotosGroup).visibility = View.VISIBLE
                        postMessage(1012, null)
                    } else {
                        Toast.makeText(this, R.string.sd_not_fount, Toast.LENGTH_SHORT).show()
                    }
                }
            } else if (requestCode == pickRequestCode && data != null) {
                // The replace collapses a doubled separator when cacheDir already ends with "/".
                PhotosGridGroupView.currentPhotoPath =
                    (PhotosGridGroupView.cacheDir
                            + File.separator + Util.getCurrentTime("yyyy MM dd HH mm ss") + ".jpeg").replace(
                        "//",
                        "/"
                    )

                // Copies the picked content URI into the new cache file so that the grid and the
                // compressor work on a local path.
                val cropFile = FileUtils.copyUriToFile(
                    this@FeedbackActivity,
                    data.data, PhotosGridGroupView.currentPhotoPath
                )
                //压缩图片
                val bitmap = compressHelper!!.compressToBitmap(cropFile)
                //添加到ui
                postMessage(1012, bitmap)
            }
        } catch (e: Exception) {
            // Any failure here, such as a missing file or a null compressHelper, is printed and no
            // photo is added.
            e.printStackTrace()
        }
    }

    fun showPhotoSourceDialog() {
        val builder = AlertDialog.Builder(this)
        // Index 0 opens the camera after the permission check. Index 1 opens the gallery picker
        // with pickRequestCode.
        builder.setItems(arrayOf("拍照", "从相册选取")) { _, i ->
            if (i == 0) {
                openCamera()
            } else if (i == 1) {
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                startActivityForResult(intent, pickRequestCode)
            }
        }
        builder.show()
    }

    override fun onClick(v: View) {
        try {
            super.onClick(v)
            when (v.id) {
                R.id.iv_back -> finish()
                // The checks run in order: network, feedback text, contact. The first one that
                // fails shows its toast and stops the submit.
                R.id.tv_submit -> {
                    if (!Util.isNetworkAvailable(this)) {
                        ToastUtils.showToastRes(R.string.network_error)
                        return
                    }
                    if (findViewById<EditText>(R.id.et_content).text.toString().isEmpty()) {
                        ToastUtils.showToastRes(R.string.feedback_content_hint)
                        return
                    }
                    if (findViewById<EditText>(R.id.et_contact).text.toString().isEmpty()) {
                        ToastUtils.showToastText("请填写一种联系方式")
                        return
                    }
                    // Example: two photos plus the tile gives a size of 3, so remainingCount is 2.
                    // Only the tile gives 0.
                    remainingCount =
                        findViewById<PhotosGridGroupView>(R.id.mPhotosGroup).mHousingPhotoList.size - 1
                    if (findViewById<PhotosGridGroupView>(R.id.mPhotosGroup).mHousingPhotoList.size > 1) {
                        // Removing the tile first keeps it out of the upload lists and the
                        // progress totals.
                        removedAddTile = findViewById<PhotosGridGroupView>(R.id.mPhotosGroup).mHousingPhotoList
                            .removeAt(findViewById<PhotosGridGroupView>(R.id.mPhotosGroup).mHousingPhotoList.size - 1)
                        uploadImages()
                    } else {
                        // With no photos there is nothing to upload, so the form is posted at once
                        // with no images parameter.
                        submitFeedback()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the progress view, builds the form from the two text fields, the device and app
     * version, and any uploaded URLs, then posts it.
     */
    private fun submitFeedback() {
        try {
            val loadingProgressView = findViewById<ProgressView>(R.id.loading_progress)
            if (loadingProgressView != null) {
                hideKeyboard(findViewById<EditText>(R.id.et_content).windowToken)
                loadingProgressView.show("正在提交...")
            }
            val params = HashMap<String, Any>()
            params["remark"] = findViewById<EditText>(R.id.et_content).text.toString()
            params["apiKey"] = Util.getApiKey()
            // userToken is sent only for a logged-in account, so anonymous feedback is still
            // posted.
            if (AccountManager.getInstance(this).isLoggedIn) {
                params["userToken"] = AccountManager.getInstance(this).userInfo.userToken
            }
            params["versionName"] = "android"
            params["version"] = Util.getVersionName(this)
            params["contact"] = findViewById<EditText>(R.id.et_contact).text.toString()
            params["telModel"] = Build.MODEL
            params["telOsModel"] = Build.VERSION.RELEASE
            if (uploadedPaths.size > 0) {
                params["images"] = uploadedPaths.joinToString(",")
            }
            Network.post(Network.RequestID.feed_back, params, object : Network.Callback {
                override fun onResult(code: Int, result: Any?) {
                    if (code == 200) {
                        findViewById<ProgressView>(R.id.loading_progress).hide()
                        // When there are no photos, a success finishes at once. Otherwise a
                        // summary dialog shows the uploaded count against the grid size, and the
                        // activity finishes when the user taps its button.
                        if(remainingCount==0){
                            ToastUtils.showToastText("感谢反馈")
                            finish()
                            return
                        }
                        progressDialog?.dismiss()
                        progressDialog = null
                        val size = findViewById<PhotosGridGroupView>(R.id.mPhotosGroup).mHousingPhotoList.size
                        val content = Util.joinAll(uploadedCount,
                            "张图片上传成功(共", size, "张)")
                        val dialog: AlertDialog = AlertDialog.Builder(this@FeedbackActivity)
                            .setTitle("上传完毕")
                            .setMessage(content)
                            .setPositiveButton("确定") { _, _ ->
                                ToastUtils.showToastText("感谢反馈")
                                finish()
                            }
                            .create()
                        dialog.show()
                    } else if (result is ErrorInfo) {
                        ToastUtils.showToastText(result.detail)
                    }
                    // Runs for every result, so the progress view is also hidden after an error.
                    findViewById<ProgressView>(R.id.loading_progress).hide()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            findViewById<ProgressView>(R.id.loading_progress).hide()
        }
    }

    /**
     * Tells the user that no more than five photos may be added. Its only button dismisses it.
     */
    class MaxPhotosDialog : Dialog {

        private var hintView: TextView? = null
        private var confirmButton: TextView? = null
        private var messageView: TextView? = null

        /**
         * The context is force-unwrapped, so a null context throws here. The base_dialog style is
         * applied before the views are built.
         */
        constructor(context: Context?) : super(context!!, R.style.base_dialog) {
            initViews()
        }

        private fun initViews() {
            setContentView(R.layout.dialog_max_photos)
            confirmButton = findViewById(R.id.confirm_view)
            hintView = findViewById(R.id.hint_view)
            messageView = findViewById(R.id.message_view)
            messageView?.text = "最多上传5张图片，不可再添加更多"
            // Only the message and the confirm button are shown.
            hintView?.visibility = View.GONE
            confirmButton?.setOnClickListener { dismiss() }
        }

    }

    /**
     * Sets the loader on the shared ImageViewerConfig instance. The preview from showImagePreview
     * loads its images through FeedbackImageLoader.
     */
    private fun initImageLoader() {
        ImageViewerConfig.INSTANCE.setImageLoader(FeedbackImageLoader());
    }
}
