/*
 * Settings screen that sends taps on its rows to agreement, privacy-list, about and term pages,
 * switches push messages on or off, and runs an in-app update check. The update path starts in
 * checkVersion, which compares the stored version build with the installed version code and first
 * makes sure storage permission is held; onRequestPermissionsResult calls checkVersion again once
 * it is granted. Confirming the update dialog opens a progress dialog and binds
 * DownloadWcsApkService. serviceConnection then gives the service finishCallback and handler.
 * Progress messages move progressBar, and a "finish" message closes the activity. progressBar is
 * shared state: it is set while the progress dialog is built and read by the handler.
 */
package cn.ixrelia.fytpersonal.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import com.ixlezo.entity.UserInfo
import com.lib.util.Constants
import cn.ixrelia.creprice.basic.util.LocalStorage
import cn.ixrelia.creprice.basic.util.ToastUtil
import cn.ixrelia.creprice.basic.util.Util
import cn.ixrelia.creprice.trend.activity.TrendBasicActivity
import cn.ixrelia.fytpersonal.R
import cn.ixrelia.fytpersonal.service.DownloadWcsApkService
import cn.ixrelia.fytpersonal.service.MessageCallback
import cn.ixrelia.fytpersonal.view.SaundProgressBar
import cn.jpush.android.api.JPushInterface
import com.lib.user.XieYiActivity

/**
 * 设置页面
 */
class SettingActivity : TrendBasicActivity() {
    // 更新进度对话框控件
    private var progressBar: SaundProgressBar? = null

    // 进度
    var downloadProgress = 0

    // 权限请求码
    private val requestCode = 888

    // 书写SD Card权限
    private val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * 下载服务消息回调，收到finish时关闭页面
     */
    private val finishCallback: MessageCallback = object : MessageCallback {
        // Reacts only to the exact string "finish"; any other message, including null, is ignored.
        // The isFinishing check keeps finish() from being called again while the activity is
        // already closing.
        override fun onMessage(message: Any?) {
            if (("finish" == message) && !isFinishing) {
                finish()
            }
        }
    }

    /**
     * 下载进度回调Handler
     */
    var handler: Handler = object : Handler() {
        // Each message's what field is used directly as the progress value, on a bar whose max is
        // 100. For example, what = 45 puts the bar at 45 of 100. progressBar is assigned when the
        // download dialog is built, before the service is bound.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            this@SettingActivity.downloadProgress = msg.what
            progressBar!!.setProgress(this@SettingActivity.downloadProgress)
        }
    }
        /**
         * Other classes can read handler, but only this class can replace it.
         */
        private set

    /**
     * 下载App服务连接
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        // The cast assumes the bound service returns a DownloadBinder. The finish callback and the
        // progress handler are registered before startDownload, so both are in place when the
        // download begins.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val binder = service as DownloadWcsApkService.DownloadBinder
            println("服务启动!!!")
            println("服务启动!!!")
            binder.setMessageCallback(finishCallback)
            binder.setHandler(handler)
            binder.startDownload()
        }

        override fun onServiceDisconnected(name: ComponentName) {}
    }

    /**
     * 申请SD后读取权限
     */
    private fun requestStoragePermission() {
        // From API 23 the permission is requested at runtime and the answer arrives in
        // onRequestPermissionsResult under requestCode 888. On older versions this goes straight
        // to the settings dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode)
        } else {
            showPermissionDialog()
        }
    }

    /**
     * 打开名单页面
     *
     * @param listType 名单类型
     */
    private fun openExplainPage(listType: String) {
        // Any listType other than "privacy" or "third", including the empty string passed for the
        // dictionary row, opens the term-explanation page.
        var title: String
        var fileName: String
        if ("privacy" == listType) {
            title = "个人信息清单"
            fileName = "file:android_asset/privacy_list.html"
        } else if ("third" == listType) {
            title = "第三方信息共享清单"
            fileName = "file:android_asset/privacy_third_list.html"
        } else {
            title = "术语释义"
            fileName = "file:android_asset/TermExplain.html"
        }
        // The page title and asset path reach ExplainActivity under the keys "title" and
        // "filename".
        val intent = Intent(this@SettingActivity, ExplainActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("filename", fileName)
        this@SettingActivity.startActivity(intent)
    }

    /**
     * 检查权限不成功时弹出对话框确定或取消处理
     */
    private fun showPermissionDialog() {
        // Confirming opens this app's system settings page so permissions can be granted there;
        // cancelling finishes this activity.
        dialogUtil.showDialog("提示",
                "程序运行需要相应的权限,请设置程序获得这些权限后,再进行操作",
                "确定",
                "取消",
                DialogInterface.OnClickListener { dialog, which ->
                    val intent = Intent()
                    // The intent is started from a dialog listener, so it carries
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // On Gingerbread and later, the details screen is addressed by a package URI.
                    // On Froyo and earlier, the settings component is named directly and the
                    // package is passed as an extra.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        intent.data = Uri.fromParts("package", this@SettingActivity.packageName, null)
                    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                        intent.action = Intent.ACTION_VIEW
                        intent.setClassName(
                                "com.android.settings",
                                "com.android.settings.InstalledAppDetails")
                        intent.putExtra(
                                "com.android.settings.ApplicationPkgName",
                                this@SettingActivity.packageName)
                    }
                    this@SettingActivity.startActivity(intent)
                },
                DialogInterface.OnClickListener { dialog, which -> this@SettingActivity.finish() })
    }

    /**
     * 检查版本是否更新
     */
    private fun checkVersion() {
        try {
            val versionInfo = LocalStorage.loadVersionInfo(this@SettingActivity)
            // build holds a version code as a string. With a stored build of "12" and an installed
            // code of 11, the update dialog appears; with "11" or lower, the up-to-date toast is
            // shown. A value that cannot be parsed throws, and the outer catch only prints it.
            val versionCode = versionInfo.build
            if (Util.isNotEmptyValue(versionCode)
                    && versionCode!!.toInt() > Util.getVersionCode(this@SettingActivity)) {
                // Without storage permission the method requests it and returns. A later grant
                // calls checkVersion again from onRequestPermissionsResult.
                if (!hasPermissions(permissions, this@SettingActivity)) {
                    requestStoragePermission()
                    return
                }

                // 版本更新提示框
                val updateDialogBuilder = AlertDialog.Builder(this@SettingActivity)
                // The dialog cannot be dismissed with back or an outside tap, only through its two
                // buttons.
                updateDialogBuilder.setCancelable(false)

                val updateView = LayoutInflater.from(this@SettingActivity).inflate(R.layout.activity_version, null)

                // 设置自定义对话框样式
                updateDialogBuilder.setView(updateView)

                val tvTitle = updateView.findViewById<TextView>(R.id.title)
                val btCancel = updateView.findViewById<TextView>(R.id.cancel)
                val btReload = updateView.findViewById<TextView>(R.id.reload)

                tvTitle.text = versionInfo.message

                // 创建对话框
                val updateDialog = updateDialogBuilder.create()

                // 确定按钮点击事件
                btReload.setOnClickListener {

                    // When permission is missing, a toast and the settings dialog are shown, and
                    // the code below still runs in the same click.
                    if (!hasPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), this@SettingActivity)) {
                        ToastUtil.showMessage("请授予读写SD卡的权限")
                        showPermissionDialog()
                    }

                    // 关闭版更提示对话框
                    updateDialog.dismiss()

                    // 保存下载地址
                    Util.versionUrl = versionInfo.versionUrl

                    // 下载版更提示对话框
                    val progressBuilder = AlertDialog.Builder(this@SettingActivity)

                    // 找到进度条视图
                    val loadingView = LayoutInflater.from(this@SettingActivity).inflate(
                            R.layout.demo_saundprogressbar,
                            null)

                    // 找到对话框中的控件
                    val cancelBtn = loadingView.findViewById<TextView>(R.id.btn_cancel)
                    // The handler writes progress through this field.
                    progressBar = loadingView.findViewById(R.id.saundprogressbar)
                    val percent = loadingView.findViewById<TextView>(R.id.percent)

                    // 最大值
                    progressBar?.max = 100
                    val indicator = this@SettingActivity.resources
                            .getDrawable(R.drawable.logo_progress_icon)
                    // The indicator gets its intrinsic size plus 10 dp of width and 9 dp of
                    // height, converted by Util.dipToPx. For example, if 10f converts to 20
                    // pixels, a 40-pixel-wide icon ends up 60 pixels wide.
                    val w = indicator.intrinsicWidth + Util.dipToPx(this@SettingActivity, 10f)
                    val h = indicator.intrinsicHeight + Util.dipToPx(this@SettingActivity, 9f)
                    indicator.bounds = Rect(0, 0, w, h)
                    // 设置进度条图标
                    progressBar?.setProgressIndicator(indicator)
                    // 设置进度条当前值
                    progressBar?.progress = 0
                    // 设置进度文字颜色
                    progressBar?.setTextColor(resources.getColor(R.color.progressbar_textcolor))
                    progressBar?.visibility = View.VISIBLE

                    progressBuilder.setView(loadingView)

                    // The progress dialog can only be closed through the percent view's click
                    // handler.
                    progressBuilder.setCancelable(false)

                    // 创建进度条对话框
                    val progressDialog = progressBuilder.create()

                    progressDialog.show()

                    // The service is bound only when this code runs in the main process, that is,
                    // when the running process name equals the package name. A null result from
                    // getRunningProcessName never matches, so nothing is bound then.
                    val mainProcessName = applicationInfo.packageName
                    val runningProcessName = getRunningProcessName(applicationContext)
                    if (mainProcessName == runningProcessName) {
                        try {
                            val intent1 = Intent(this@SettingActivity, DownloadWcsApkService::class.java)
                            // BIND_AUTO_CREATE creates the service if it is not running. The
                            // download itself starts in onServiceConnected.
                            this@SettingActivity.bindService(intent1, serviceConnection, Context.BIND_AUTO_CREATE)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // 取消下载
                    percent.setOnClickListener {
                        // Tapping the percent text closes the dialog and cancels the download
                        // through the service's static cancelDownload.
                        progressDialog.dismiss()
                        DownloadWcsApkService.cancelDownload()
                        noOp()
                    }

                    // 通过浏览器打开下载地址
                    cancelBtn.setOnClickListener {
                        updateDialog.dismiss()
                        // Opens the update URL saved in Util.versionUrl in whatever app handles
                        // ACTION_VIEW for it.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Util.versionUrl)))
                    }
                } // End of onClick(View v)

                // 取消按钮点击事件
                btCancel.setOnClickListener {
                    updateDialog.dismiss()

                    noOp()
                } // End of onClick(View v)

                // 显示对话框
                updateDialog.show()
            } else {
                ToastUtil.showMessage("当前已是最新版")
            }
        } // end of try
        catch (e: Exception) {
            e.printStackTrace()
            noOp()
        }
    }

    /**
     * 取得当前进程名
     */
    fun getRunningProcessName(context: Context): String? {
        // Returns the name of the running process whose pid matches this one, or null when no
        // entry matches.
        val myPid = android.os.Process.myPid()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (info in activityManager.runningAppProcesses) {
            if (info.pid == myPid) {
                return info.processName
            }
        }
        return null
    }

    @SuppressLint("WrongConstant")
    override fun onClick(view: View?) {
        super.onClick(view)
        // Rows are found by comparing view identity with findViewById results. super.onClick runs
        // first for every view.
        if (view === findViewById<View>(R.id.aciv_finish)) {
            finish()
        } else if (view === findViewById<View>(R.id.rl_user_agreement)) {

            UserAgreementActivity.start(this)

        } else if (view === findViewById<View>(R.id.rl_privacy_agreement)) {

            startActivity(Intent(this, XieYiActivity::class.java).putExtra("protocolType", "privacy"))

        } else if (view === findViewById<View>(R.id.rl_personal_list)) {

            openExplainPage("privacy")

        } else if (view === findViewById<View>(R.id.rl_third_list)) {

            openExplainPage("third")

        } else if (view === findViewById<View>(R.id.rl_about_us)) {

            openActivity(AboutActivity::class.java)

        } else if (view === findViewById<View>(R.id.rl_dictionary)) {

            openExplainPage("")

        } else if (view === findViewById<View>(R.id.rl_vip)) {
            openActivity(VipServiceExplainActivity::class.java)
        } else if (view === findViewById<View>(R.id.rl_check_update)) {
            checkVersion()
        } else if (view === findViewById<View>(R.id.sw_push_msg)) {

            // A Switch toggles itself before its click listener runs, so updateJPushAlias sees the
            // new checked state.
            updateJPushAlias()
        }
    }

    /**
     * Called when the activity is first created.
     */
    @SuppressLint("CutPasteId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_setting)

        // 初始化各个元素

        findViewById<RelativeLayout>(R.id.rl_user_agreement).setOnClickListener(this@SettingActivity)
        findViewById<RelativeLayout>(R.id.rl_privacy_agreement).setOnClickListener(this@SettingActivity)
        findViewById<RelativeLayout>(R.id.rl_personal_list).setOnClickListener(this@SettingActivity)
        findViewById<RelativeLayout>(R.id.rl_third_list).setOnClickListener(this@SettingActivity)
        findViewById<RelativeLayout>(R.id.rl_dictionary).setOnClickListener(this@SettingActivity)
        findViewById<RelativeLayout>(R.id.rl_vip).setOnClickListener(this@SettingActivity)
        findViewById<RelativeLayout>(R.id.rl_about_us).setOnClickListener(this@SettingActivity)
        findViewById<TextView>(R.id.txt_unregister).setOnClickListener(this@SettingActivity)
        findViewById<RelativeLayout>(R.id.rl_check_update).setOnClickListener(this@SettingActivity)

        findViewById<View>(R.id.aciv_finish).setOnClickListener(this@SettingActivity)
        findViewById<View>(R.id.sw_push_msg).setOnClickListener(this@SettingActivity)

        // The switch starts from the last stored push setting.
        findViewById<Switch>(R.id.sw_push_msg).isChecked = LocalStorage.loadBoolean(
                applicationContext,
                Constants.pushMessageKey
        )

        // The VIP row still has a click listener, but it is hidden, so users cannot tap it.
        val rl_vip_service_explain = findViewById<RelativeLayout>(R.id.rl_vip)

        // 隐藏VIP服务说明入口
        rl_vip_service_explain.visibility = View.GONE
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Results with any other request code are handled only by super.
        if (requestCode == this.requestCode) {
            if (hasPermissions(this.permissions, this@SettingActivity)) {
                checkVersion()
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // If the system would still show a rationale for a denied permission, the
                    // request is repeated. Otherwise the user is sent to the settings dialog.
                    if (this.permissions.any { shouldShowRequestPermissionRationale(it) }) {
                        requestStoragePermission()
                    } else {
                        showPermissionDialog()
                    }
                } else {
                    // Below API 23, requestStoragePermission leads directly to the settings
                    // dialog.
                    requestStoragePermission()
                }
            }
        }
    }

    /**
     * 开启或关闭推送消息
     */
    fun updateJPushAlias() {
        // Saves the chosen setting first, then updates the push alias to match it.
        if (findViewById<Switch>(R.id.sw_push_msg).isChecked) {
            LocalStorage.saveBoolean(applicationContext, Constants.pushMessageKey, true)

            // 取得当前用户Id
            val myInfo =
                LocalStorage.loadObject(applicationContext, "sp_userInfo") as UserInfo?
            val userId: String = if (myInfo != null && myInfo.userId != null) myInfo.userId else ""
            // A missing UserInfo or userId gives an empty id, and any alias is deleted. Otherwise
            // the alias is set to the user id. Both calls use sequence 0.
            if (userId == "") {
                JPushInterface.deleteAlias(applicationContext, 0)
            } else {
                JPushInterface.setAlias(applicationContext, 0, userId)
            }
        } else {
            LocalStorage.saveBoolean(applicationContext, Constants.pushMessageKey, false)

            // Turning push off always deletes the alias, whichever user is stored.
            JPushInterface.deleteAlias(applicationContext, 0)
        }
    }

    /**
     * Does nothing; it is called after cancel paths and in the catch block.
     */
    private fun noOp() {}
}
