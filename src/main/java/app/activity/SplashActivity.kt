/*
 * Splash screen that walks the user through agreement, update, privacy and permission gates before
 * opening MainActivity. onCreate sets up the privacy panel text and calls showProtocolDialog; a
 * signed-in user who still owes an agreement answer gets that dialog, and everyone else goes to
 * checkVersionAndPermissions. That method offers an upgrade when the stored build number is newer,
 * and otherwise shows the privacy/permission panel or moves on. Every path that continues ends in
 * initCityData, which loads the province list and starts waitForLocation, a one-second polling
 * loop that ends in startMainActivity. Per-version booleans in PreferenceUtils, with keys like
 * "privacy" plus the version code, decide whether each gate shows again.
 */
package app.activity

import android.Manifest
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Process
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.ixrelia.fytpersonal.R
import cn.ixrelia.fytpersonal.service.DownloadWcsApkService

import com.ixlezo.protocol.ProtocolApiImpl
import com.ixlezo.appcontext.AppContextHolder
import com.ixlezo.api.ProtocolApi
import com.ixlezo.api.ProtocolCallback
import com.ixlezo.entity.ACache
import com.ixlezo.entity.Protocol
import com.ixlezo.entity.ProvinceInfo
import com.ixlezo.location.LocationHelper as LocationManager
import com.ixlezo.parser.ResponseParser
import com.ixlezo.util.LogUtils
import com.ixlezo.util.PreferenceUtils
import com.ixlezo.util.Util
import com.seltarel.AccountManager
import com.lib.activity.BasicActivity
import com.lib.helper.DialogHelper
import com.lib.service.FinishListener
import com.lib.service.MainService
import com.lib.user.XieYiActivity
import cn.ixrelia.fytpersonal.view.SaundProgressBar

import java.util.Calendar

class SplashActivity : BasicActivity(), ProtocolCallback {

    /**
     * Protocol requests made here report back through this activity's ProtocolCallback methods:
     * onProtocolLoaded, onRequestEnded and onError.
     */
    private val presenter: ProtocolApi = ProtocolApiImpl()
    /**
     * Counts waitForLocation calls; after the tenth the main screen opens even without a city
     * code.
     */
    private var retryCount: Int = 0
    private var serviceIntent: Intent? = null
    /**
     * Readable from outside but set only by onProtocolLoaded, and only to a non-blank value; the
     * agreement dialog's confirm button checks it before sending.
     */
    var protocolNo: String? = null
        private set

    /**
     * Given to the download service binder; the service can close the splash by reporting the
     * string "finish".
     */
    private val finishListener = object : FinishListener {
        override fun onFinish(data: Any?) {
            if ("finish" == data && !isFinishing) {
                finish()
            }
        }
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast holds only for DownloadWcsApkService's binder, which is the only service
            // bound with this connection.
            val binder = service as DownloadWcsApkService.DownloadBinder
            binder.setListener(finishListener)
            binder.start2()
        }

        override fun onServiceDisconnected(name: ComponentName) {}
    }

    /**
     * Decides the next gate: upgrade dialog, privacy/permission panel, or straight to
     * initCityData; any exception, including a non-numeric stored build, falls through to
     * initCityData.
     */
    private fun checkVersionAndPermissions() {
        try {
            val versionInfo = PreferenceUtils.getVersionInfo(this)
            val buildStr = versionInfo.build
            // Example: stored build "120" against version code 118 gives true and shows the
            // upgrade dialog; a blank or "0" build skips it.
            val hasNewVersion = Util.isNotBlankOrZero(buildStr) &&
                    Integer.valueOf(buildStr) > Util.getVersionCode(this)
            if (hasNewVersion) {
                val dialog = AlertDialog.Builder(this)
                dialog.setCancelable(false)
                val root = LayoutInflater.from(this).inflate(R.layout.dialog_loading_upgrade_1, null)
                dialog.setView(root)
                val titleTv = root.findViewById<TextView>(R.id.dialog_title)
                val cancelBtn = root.findViewById<TextView>(R.id.btnCancel)
                val okBtn = root.findViewById<TextView>(R.id.btnConfirm)
                titleTv.text = versionInfo.message
                val d = dialog.create()
                okBtn.setOnClickListener {
                    d.dismiss()
                    // Util.label keeps the download URL so the install hint below can open it
                    // after this listener returns.
                    Util.label = versionInfo.versionUrl

                    val downloadDialog = AlertDialog.Builder(this)
                    val dv = LayoutInflater.from(this).inflate(R.layout.dialog_loading_download, null)
                    // progressBar lives in the companion so the static handler can advance it from
                    // download progress messages.
                    progressBar = dv.findViewById(R.id.horizontal_progress_bar)
                    val installHintView = dv.findViewById<TextView>(R.id.label_install)
                    val backgroundDownloadView = dv.findViewById<TextView>(R.id.label_background)
                    progressBar?.max = 100
                    val stringResource = resources.getDrawable(R.drawable.a66m)
                    // The indicator drawable is enlarged by 10dp in width and 9dp in height over
                    // its intrinsic size before being set as the bar's indicator.
                    val maw = Util.dpToPxContext(this, 10.0f) + stringResource.intrinsicWidth
                    val mah = Util.dpToPxContext(this, 9.0f) + stringResource.intrinsicHeight
                    stringResource.setBounds(Rect(0, 0, maw, mah))
                    progressBar?.setProgressIndicator(stringResource)
                    progressBar?.progress = 0
                    progressBar?.setTextColor(resources.getColor(R.color.progress_color))
                    progressBar?.visibility = View.VISIBLE

                    downloadDialog.setView(dv)
                    downloadDialog.setCancelable(false)
                    val downloadDialogView = downloadDialog.create()
                    downloadDialogView.show()

                    // Binds the download service only when running in the process named after the
                    // package; in any other process no download starts from here.
                    if (applicationInfo.packageName == getProcessName(applicationContext)) {
                        try {
                            val singleIntent = Intent(this, DownloadWcsApkService::class.java)
                            bindService(singleIntent, serviceConnection, Context.BIND_AUTO_CREATE)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    // Opens the download URL in an external viewer instead of waiting for the
                    // in-app download.
                    installHintView.setOnClickListener {
                        downloadDialogView.dismiss()
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Util.label)))
                    }

                    // Leaves the download to the service with notifications on and continues
                    // startup in parallel.
                    backgroundDownloadView.setOnClickListener {
                        downloadDialogView.dismiss()
                        DownloadWcsApkService.enableNotifications()
                        initCityData()
                    }

                }
                // Declining the upgrade skips it for this launch and continues startup.
                cancelBtn.setOnClickListener {
                    d.dismiss()
                    initCityData()
                }
                d.show()
            } else {
                // With all permissions granted, the panel still appears while the per-version
                // privacy flag (true by default) is true, whether or not the user is signed in;
                // once acceptPrivacy or onRequestEnded clears it, startup goes straight on.
                if (checkPermissions(permissions, this)) {
                    if (AccountManager.getInstance().isLoggedIn && PreferenceUtils.getBooleanDefaultTrue(this, "privacy" + Util.getVersionCode(this))
                        || !AccountManager.getInstance().isLoggedIn && PreferenceUtils.getBooleanDefaultTrue(this, "privacy" + Util.getVersionCode(this))) {

                        (findViewById(R.id.rl_permission) as RelativeLayout?)!!.visibility = View.VISIBLE
                    } else {
                        // Reached only when permissions are granted and the privacy flag for this
                        // version has been cleared.
                        initCityData()
                    }
                } else {
                    (findViewById(R.id.rl_permission) as RelativeLayout?)!!.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            initCityData()
        }
    }

    /**
     * For a signed-in user whose "protocol"+version flag is true, shows a blocking agreement
     * dialog; otherwise goes straight to checkVersionAndPermissions.
     */
    private fun showProtocolDialog() {
        if (AccountManager.getInstance().isLoggedIn && PreferenceUtils.readBoolean(this, "protocol" + Util.getVersionCode(this))) {
            // Fetches the user agreement now so protocolNo is likely set by the time the user
            // confirms.
            loadUserData()
            val dialog = AlertDialog.Builder(this)
            dialog.setCancelable(false)
            val root = LayoutInflater.from(this).inflate(R.layout.dialog_protocol, null)
            dialog.setView(root)
            val contentTv = root.findViewById<TextView>(R.id.dialog_title)
            val cancelBtn = root.findViewById<TextView>(R.id.btnCancel)
            val okBtn = root.findViewById<TextView>(R.id.btnConfirm)
            contentTv.setText(Html.fromHtml("在您使用房产管家前，请认真阅读<font color=\"#007bf4\">《用户服务协议》</font>同意并接受全部条款后再开始使用我们的服务。"))
            // 查看协议
            contentTv.setOnClickListener {
                // The local name it shadows the lambda's implicit parameter; it is the Intent
                // opening the agreement screen.
                val it = Intent(this@SplashActivity, XieYiActivity::class.java)
                it.putExtra("protocolType", "user")
                startActivity(it)
            }
            val d = dialog.create()
            cancelBtn.setOnClickListener {
                d.dismiss()
                // Refusing the agreement closes the splash, so the app never reaches MainActivity.
                finish()
            }
            okBtn.setOnClickListener {
                // If the agreement number has not arrived yet, confirm only refetches and leaves
                // the dialog open, so the user must tap again.
                if (Util.isBlankOrZero(protocolNo)) {
                    loadUserData()
                } else {
                    d.dismiss()
                    // Confirms the agreement; the result comes back through onRequestEnded or
                    // onError, both of which continue with checkVersionAndPermissions.
                    presenter.loadAllProtocols(this, AccountManager.getInstance().userInfo.userToken, protocolNo, this)
                }
            }
            d.show()
        } else {
            checkVersionAndPermissions()
        }
    }

    /**
     * Wires the privacy panel: continue accepts, leave asks once more and closes on a second
     * refusal, and the notice text gets two tappable titles.
     */
    private fun setupPrivacyText() {
        findViewById<TextView>(R.id.tv_go_on)?.setOnClickListener { acceptPrivacy() }
        findViewById<TextView>(R.id.tv_go_out)?.setOnClickListener {
            AlertDialog.Builder(this)
                .setMessage("您的信任对我们很重要，我们深知个人信息对您的重要性，我们将按法律法规要求，采取相应的安全保护措施，尽力保护您的个人信息安全可控。若您仍不同意本隐私政策，很遗憾我们将无法为您提供服务，APP将直接退出。")
                .setPositiveButton("同意并继续使用") { _, _ -> acceptPrivacy() }
                .setNegativeButton("仍不同意") { _, _ -> finish() }
                .create().show()
        }

        val policyText = SpannableString("使用APP前请务必认真阅读并同意 《房产管家隐私政策》、《用户服务协议》")
        val privacyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(this@SplashActivity, XieYiActivity::class.java).apply { putExtra("protocolType", "privacy") })
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(this@SplashActivity, R.color.blue)
                ds.isUnderlineText = false
            }
        }
        val protocolClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(this@SplashActivity, XieYiActivity::class.java).apply { putExtra("protocolType", "user") })
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(this@SplashActivity, R.color.blue)
                ds.isUnderlineText = false
            }
        }
        // The offsets are tied to the literal text: 17 to 27 covers the first bracketed title and
        // 28 to 36 the second, so editing the string means recomputing them.
        policyText.setSpan(protocolClick, 28, 36, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        policyText.setSpan(privacyClick, 17, 27, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        policyText.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue)), 17, 27, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        policyText.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue)), 28, 36, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        (findViewById(R.id.tv_read) as TextView?)?.text = policyText
        (findViewById(R.id.tv_read) as TextView?)?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Accepting clears the per-version privacy flag so the panel is not shown again for this
     * version, then asks for runtime permissions where the API level requires it.
     */
    fun acceptPrivacy() {
        if (AccountManager.getInstance().isLoggedIn) {
            // A signed-in user's acceptance is also sent as a protocol confirmation with an empty
            // number; its callback runs checkVersionAndPermissions again.
            presenter.loadAllProtocols(this, AccountManager.getInstance().userInfo.userToken, "", this)
        }
        (findViewById(R.id.rl_permission) as RelativeLayout?)?.visibility = View.GONE
        // Below API 23 permissions are granted at install time, so startup continues without
        // asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (AccountManager.getInstance().isLoggedIn)
                PreferenceUtils.putBoolean(this, "privacy" + Util.getVersionCode(this), false)
            else
                PreferenceUtils.putBoolean(this, "privacy" + Util.getVersionCode(this), false)
            initCityData()
        } else {
            if (AccountManager.getInstance().isLoggedIn)
                PreferenceUtils.putBoolean(this, "privacy" + Util.getVersionCode(this), false)
            else
                PreferenceUtils.putBoolean(this, "privacy" + Util.getVersionCode(this), false)
            requestRuntimePermissions()
        }
    }

    /**
     * Sends the user to this app's system settings page to grant permissions by hand; cancelling
     * closes the splash.
     */
    private fun showPermissionSettingsDialog() {
        DialogHelper(this).showCancelableDialog("提示", "程序运行需要相应的权限,请设置程序获得这些权限后,在进行操作", "确定", "取消",
            DialogInterface.OnClickListener { _, _ ->
                val mIntent = Intent()
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The first branch covers API 9 and above; the second matches only API 8 and
                // below, where the settings app's own details screen is opened by class name.
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD -> {
                        mIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        mIntent.data = Uri.fromParts("package", packageName, null)
                    }
                    Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO -> {
                        mIntent.action = Intent.ACTION_VIEW
                        mIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails")
                        mIntent.putExtra("com.android.settings.ApplicationPkgName", packageName)
                    }
                }
                startActivity(mIntent)
            },
            DialogInterface.OnClickListener { _, _ -> finish() }
        )
    }

    /**
     * Request code 888 is what onRequestPermissionsResult checks for.
     */
    private fun requestRuntimePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, 888)
        } else {
            showPermissionSettingsDialog()
        }
    }

    /**
     * A failed agreement confirmation does not block startup; it continues to the update and
     * permission checks.
     */
    override fun onError(response: String) { checkVersionAndPermissions() }
    fun serviceConnectionGetter(): ServiceConnection { return serviceConnection }

    fun loadUserData() {
        presenter.loadProtocol("user", this)
    }

    /**
     * Runs after the agreement confirmation finishes: both per-version flags are cleared so
     * neither the agreement dialog nor the privacy panel shows again for this version.
     */
    override fun onRequestEnded() {
        LogUtils.logMessage("onConfirmProtocolSuccess")
        PreferenceUtils.putBoolean(this, "protocol" + Util.getVersionCode(this), false)
        PreferenceUtils.putBoolean(this, "privacy" + Util.getVersionCode(this), false)
        checkVersionAndPermissions()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // Theme and window feature are set before setContentView, because requestWindowFeature
            // fails once content has been added.
            setTheme(R.style.FullHeightDialog)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            setContentView(R.layout.activity_splash)
            super.onCreate(savedInstanceState)
            LocationManager.getInstance(this).startLocating()
            // The cache is created once per process, keyed by the user id when signed in and with
            // null otherwise.
            if (ACache.cache == null) {
                if (AccountManager.getInstance().isLoggedIn)
                    ACache.init(this, AccountManager.getInstance().userInfo.userId)
                else
                    ACache.init(this, null)
            }
            try {
                val dayOfMonth = Calendar.getInstance().get(Calendar.DATE)
                // On the first day of each month the whole cache is cleared.
                if (dayOfMonth == 1) {
                    ACache.cache.clear()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            setupPrivacyText()
            showProtocolDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        retryCount = 0
        // progress and progressBar live in the companion and outlive this activity, so progress is
        // reset here.
        progress = 0
        LocationManager.getInstance(applicationContext).stopLocating()
    }

    /**
     * Returns false on the first permission not granted and true for an empty array.
     */
    private fun checkPermissions(ss: Array<String>, context: Context): Boolean {
        for (permission in ss) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 888) {
            // Checks the full companion list rather than the results passed in, so every listed
            // permission must be granted.
            if (checkPermissions(SplashActivity.permissions, this)) {
                initCityData()
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // When neither location permission should show a rationale after a denial, the
                    // system will not ask again, so only the settings page can grant them;
                    // otherwise the request is repeated.
                    if (!(shouldShowRequestPermissionRationale(SplashActivity.permissions[0])
                                || shouldShowRequestPermissionRationale(SplashActivity.permissions[1]))) {
                        showPermissionSettingsDialog()
                    } else {
                        requestRuntimePermissions()
                    }
                } else {
                    requestRuntimePermissions()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A progress value of 99 means the download handler reached it; coming back to the splash
        // then continues startup.
        if (progress == 99) {
            initCityData()
        }
    }

    fun startMainActivity() {
        // A signed-in user's agreement answer runs initCityData a second time (onRequestEnded or
        // onError), so two waitForLocation loops may arrive here; only the first opens MainActivity.
        if (isFinishing) return
        retryCount = 0
        LocationManager.getInstance(this).stopLocating()
        // MainService is started from here just before MainActivity opens.
        serviceIntent = Intent(this, MainService::class.java)
        startService(serviceIntent)
        val it = Intent(this, MainActivity::class.java)
        // Push-related extras are forwarded as they are, null where the launch intent lacks them.
        it.putExtra("pushTo", this.intent.getStringExtra("pushTo"))
        it.putExtra("orderId", this.intent.getStringExtra("orderId"))
        it.putExtra("suitcode", this.intent.getStringExtra("suitcode"))
        it.putExtra("type", this.intent.getStringExtra("type"))
        startActivity(it)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    /**
     * Loads the province list, preferring the copy stored under "sp_city_list_new" and parsing the
     * bundled "citylist" asset only when no copy is stored, then waits for a location.
     */
    fun initCityData() {
        try {
            LocationManager.getInstance(this).startLocating()
            Util.provinces = PreferenceUtils.getObject(this, "sp_city_list_new") as? ArrayList<ProvinceInfo>
            if (PreferenceUtils.getObject(this, "sp_city_list_new") == null) {
                val jsonString = Util.readAssetFile(AppContextHolder.context, "citylist")
                val cityList = ResponseParser.parseCityList(jsonString)
                if (cityList != null) {
                    // If parsing returns null, Util.provinces stays as read from preferences,
                    // which is null here.
                    Util.provinces = cityList as ArrayList<ProvinceInfo>
                }
            }
            waitForLocation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onProtocolLoaded(protocol: Protocol?) {
        // A failed request reports null; protocolNo stays unset, so 确定 asks again.
        if (protocol != null && Util.isNotBlankOrZero(protocol.protocolNo))
            protocolNo = protocol.protocolNo
    }

    override fun onPrivacyLoaded(protocol: Protocol) {}

    /**
     * Each call raises retryCount; calls 1 to 9 check the location after one second and call again
     * if no city code has arrived, and call 10 opens the main screen, so the wait lasts about nine
     * seconds at most.
     */
    fun waitForLocation() {
        retryCount++
        if (Util.isNetworkAvailable(this)) {
            if (retryCount > 9) {
                startMainActivity()
            } else {
                // The Handler is bound to the main looper, so the check and startMainActivity run
                // on the UI thread.
                Handler().postDelayed({
                    val location = LocationManager.locationInfo
                    if (location != null && !Util.isBlankOrZero(location.cityCode)) {
                        startMainActivity()
                    } else {
                        waitForLocation()

                    }
                }, 1000)
            }
        } else {
            // Without a network startup stops: the only button closes the splash.
            val builder = AlertDialog.Builder(this)
            builder.setTitle("提示")
            builder.setMessage("请检查网络是否已经打开！").setCancelable(false)
                .setPositiveButton("确定") { dialogInterface, _ ->
                    dialogInterface.cancel()
                    finish()
                }
            val alert = builder.create()
            if (!isFinishing && alert != null && !alert.isShowing)
                alert.show()
        }
    }

    companion object {
        init {
            // Loads the native location library once per process, when the companion is first
            // initialized.
            System.loadLibrary("locSDK3_1")
        }

        /**
         * Static, so it holds the last download dialog's bar; it is null until the user accepts an
         * upgrade.
         */
        private var progressBar: SaundProgressBar? = null
        var progress = 0
        private val permissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        /**
         * A message's what field is taken as the percent done, 0 to 100 for a bar whose max is
         * 100; it assumes progressBar was set by the upgrade flow before any message arrives.
         */
        @JvmField
        var handler: Handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                progress = msg.what
                progressBar!!.progress = progress
            }
        }

        /**
         * 获取当前进程名*/
        fun getProcessName(context: Context): String? {
            // Matches this process's pid against the running app processes and returns null when
            // none matches.
            val pid = Process.myPid()
            val am = context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (process in am.runningAppProcesses) {
                if (process.pid == pid) {
                    return process.processName
                }
            }

            return null
        }
    }
}
