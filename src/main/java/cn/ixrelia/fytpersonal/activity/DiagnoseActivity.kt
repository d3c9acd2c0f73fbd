/*
 * Builds a diagnostics screen that fills text views with device, network, storage and permission
 * facts, and lets the user share a screenshot of it. refreshDeviceInfo runs from onCreate and from
 * the refresh button. It fills the rows through the nested DeviceInfo, NetworkUtil and FormatUtil
 * helpers, then starts a request whose callback either fills or hides the public IP row. onClick
 * decides what to do by comparing the clicked view with findViewById results. Sharing draws the
 * scroll view into a bitmap, writes it to the external cache directory and sends it as a
 * FileProvider URI, but only when PermissionUtil reports storage permission.
 */
package cn.ixrelia.fytpersonal.activity

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import cn.ixrelia.creprice.trend.activity.TrendBasicActivity
import com.mivenia.module.net.HttpClient
import com.mivenia.module.net.HttpRequest
import com.mivenia.module.net.ResponseCallback
import java.io.File
import java.io.FileOutputStream
import java.util.HashMap
import org.json.JSONObject

class DiagnoseActivity: TrendBasicActivity(){
    /**
     * The response is expected to be the text "var returnCitySN = " followed by a JSON object with
     * "cip" and "cname" keys. fetchPublicIp strips that prefix before parsing.
     */
    private val cityJsonUrl = "http://pv.sohu.com/cityjson?ie=utf-8"

    /**
     * Each branch compares by reference against the view returned by findViewById. Only the five
     * views registered in onCreate reach this method.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<View>(R.id.activity_diagnose_btn_exit)){
            finish()
        }
        else if (v == findViewById<ImageView>(R.id.activity_diagnose_btn_share)){
            // Without the permission this only starts a request. The user must tap share again
            // after granting it.
            if (PermissionUtil.hasStoragePermission(this)) {
                findViewById<ProgressBar>(R.id.activity_diagnose_progress).visibility = View.VISIBLE
                shareScreenshot(this@DiagnoseActivity, findViewById<ScrollView>(R.id.activity_diagnose_scrollview))
                findViewById<ProgressBar>(R.id.activity_diagnose_progress).visibility = View.INVISIBLE
            }
            else {
                PermissionUtil.requestStoragePermission(this)
            }

        }
        else if (v == findViewById<ImageView>(R.id.activity_diagnose_btn_refresh)){
            refreshDeviceInfo()
        }
        else if (v == findViewById<TextView>(R.id.activity_diagnose_text_gps_status)){
            openLocationSettings(this)
        }
        else if (v == findViewById<TextView>(R.id.activity_diagnose_text_location_authorize_status)){
            // When location permission is already held, tapping this row does nothing.
            if(!PermissionUtil.hasLocationPermission(this)) {
                PermissionUtil.requestLocationPermission(this)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_diagnose)
        super.onCreate(savedInstanceState)

        findViewById<View>(R.id.activity_diagnose_btn_exit).setOnClickListener(this)
        findViewById<ImageView>(R.id.activity_diagnose_btn_refresh).setOnClickListener(this)
        findViewById<ImageView>(R.id.activity_diagnose_btn_share).setOnClickListener(this)
        findViewById<TextView>(R.id.activity_diagnose_text_gps_status).setOnClickListener(this)
        findViewById<TextView>(R.id.activity_diagnose_text_location_authorize_status).setOnClickListener(this)

        // Runs every query once when the screen opens. The refresh button repeats the same pass.
        refreshDeviceInfo()
    }

    private fun refreshDeviceInfo() {
        // The bar stays visible only while the synchronous queries below run. It is set to GONE
        // before the public IP callback fills its row.
        findViewById<ProgressBar>(R.id.activity_diagnose_progress).visibility = View.VISIBLE

        // 检查网络状态
        if(NetworkUtil.isNetworkConnected(this)) {
            // This uses NetworkUtil.isNetworkConnected (isConnected) as the gate, while
            // getNetworkType checks isAvailable. An UNKNOWN or NO type therefore shows an empty
            // type label.
            val networkType: NetworkUtil.NetworkType = NetworkUtil.getNetworkType(this)
            findViewById<TextView>(R.id.activity_diagnose_text_network_connect_status).setText(R.string.activity_diagnose_text_network_connect_status)

            if (networkType == NetworkUtil.NetworkType.NETWORK_WIFI) {
                findViewById<TextView>(R.id.activity_diagnose_text_network_type).text = NetworkUtil.getWifiSsid(this)
            }
            else {
                findViewById<TextView>(R.id.activity_diagnose_text_network_type).text = NetworkUtil.getNetworkTypeName(networkType, this)
            }

        }
        else {
            findViewById<TextView>(R.id.activity_diagnose_text_network_connect_status).setText(R.string.activity_diagnose_text_network_disconnect_status)
        }

        // 手机型号
        findViewById<TextView>(R.id.activity_diagnose_text_phone_model).text = DeviceInfo.getPhoneModel()
        
        // android 版本
        findViewById<TextView>(R.id.activity_diagnose_text_os_version).text  = DeviceInfo.getOsVersion()

        // 正在运行的进程数
        findViewById<TextView>(R.id.activity_diagnose_text_running_process).text = "共有${countRunningProcesses(this)}个进程正在运行"

        // 是否已 root
        findViewById<TextView>(R.id.activity_diagnose_text_rooted).text = if (DeviceInfo.isRooted()) "是" else "否"

        // app 版本
        findViewById<TextView>(R.id.activity_diagnose_text_app_version).text = getAppVersion(this)

        // 显示GPS状态
        findViewById<TextView>(R.id.activity_diagnose_text_gps_status).text = if (DeviceInfo.isGpsEnabled(this)) "开启" else "关闭"

        // 显示位置权限授权情况
        findViewById<TextView>(R.id.activity_diagnose_text_location_authorize_status).text = if (PermissionUtil.hasLocationPermission(this)) "已获得" else "未获得"

        // 显示手机厂商
        findViewById<TextView>(R.id.activity_diagnose_text_phone_manufacture).text = DeviceInfo.getManufacturer()

        // 显示SD卡存储数量
        findViewById<TextView>(R.id.activity_diagnose_text_sd_storage).text = DeviceInfo.getSdCardInfo()

        // 显示内存存储数量
        findViewById<TextView>(R.id.activity_diagnose_text_internal_storage).text = DeviceInfo.getInternalStorageInfo()

        // 显示运行内存
        findViewById<TextView>(R.id.activity_diagnose_text_memory).text = DeviceInfo.getMemoryInfo(this)

        // 显示分辩率
        findViewById<TextView>(R.id.activity_diagnose_text_slu).text = DeviceInfo.getScreenResolution(this) +
                " (${DeviceInfo.getDensityBucket(this)})"

        // 显示公网ip
        fetchPublicIp()

        findViewById<ProgressBar>(R.id.activity_diagnose_progress).visibility = View.GONE
    }

    // 获取外网ip
    private fun fetchPublicIp() {
        // Sends an empty parameter map to the fixed cityJsonUrl. The result reaches the view only
        // through the callback below.
        val request = HttpRequest(cityJsonUrl, HashMap<String, Any>(), 0)
        HttpClient.getInstance().enqueue(request.buildRequest(), object : ResponseCallback{
            // The HTTP code is ignored. A null body leaves the IP row as it was.
            override fun onResponse(code: Int, response: String?) {
                response?.let { it ->
                    var json = it.replace("var returnCitySN = ", "")

                    // A malformed body or a missing "cip" or "cname" key throws here. The whole
                    // public IP row is then hidden rather than left stale.
                    try {
                        var jsonObject = JSONObject(json)
                        var ip = jsonObject.getString("cip")
                        var city = jsonObject.getString("cname")
                        showIp(ip + " " + city)
                    } catch (e: Exception){
                        e.printStackTrace()
                        findViewById<LinearLayout>(R.id.activity_diagnose_layout_public_ip).visibility = View.GONE
                    }

                }
            }

            override fun onFailure(code: Int, error: String?) {
                findViewById<LinearLayout>(R.id.activity_diagnose_layout_public_ip).visibility = View.GONE
            }
        })
    }

    // 打开位置设置界面
    private fun openLocationSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    // 获取app版本号
    private fun getAppVersion(context: Context): String {
        // Shows the app's label followed by its version name, for example "MyApp 1.2.0". A null
        // versionName shows up as the text "null".
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            val appInfo = packageInfo?.applicationInfo
            val appName = appInfo?.loadLabel(packageManager)

            return "${appName} ${packageInfo?.versionName}"
        } catch (e: PackageManager.NameNotFoundException){
            e.printStackTrace()
        }

        // Reached only when the package lookup throws NameNotFoundException.
        return ""
    }

    // 分享截屏
    private fun shareScreenshot(context: Context, view: ScrollView){
        // The !! throws if external storage has no cache directory. Each share reuses the same
        // file name, so the old file is deleted first.
        val path = context.externalCacheDir!!.toString() + "/share.png"
        val bitmap = captureScrollView(view)
        val file = File(path)
        if(file.exists()) {
            file.delete()
        }
        try {
            val outputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
            outputStream.close()
        } catch (e: Exception){
            e.printStackTrace()
        } finally {
            // Sharing runs whenever the file exists. That includes the case where the stream
            // created the file but compression then threw.
            if(file.exists()) {
                shareImage(context, path)
            }
        }
    }

    // 截屏分享
    private fun shareImage(context: Context, path: String?) {
        if(path != null) {
            val intent = Intent(Intent.ACTION_SEND).apply {
                 // The authority is the package name plus ".fileprovider". It must match a
                 // provider declared in the manifest, or getUriForFile throws.
                 putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(path)))
                type = "image/*"
                // Lets the receiving app read the content URI without any storage permission of
                // its own.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            var chooser = Intent.createChooser(intent, "Share screen shot")

            // Checks the inner ACTION_SEND intent rather than the chooser. If no app accepts
            // images, nothing is started and no message is shown.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(chooser)
            }
        } else {
            Toast.makeText(context, "先截屏，再分享", Toast.LENGTH_SHORT).show()
        }

    }

    // 截长屏
    private fun captureScrollView(view: ScrollView): Bitmap {
        var bitmap: Bitmap? = null

        var height: Int = 0

        // The bitmap height is the sum of all child heights, which covers content scrolled out of
        // view. Example: children of 1200 and 1800 px give a 3000 px tall bitmap.
        for (i in 0..view.childCount - 1){
            var childView = view.getChildAt(i)
            height += childView.height

            // RGB_565 has no alpha channel, so a transparent background would render black.
            // Children are painted white before drawing.
            view.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"))
        }

        // RGB_565 uses 2 bytes per pixel. A 1080 x 3000 capture therefore needs about 6.5 MB.
        bitmap = Bitmap.createBitmap(view.width, height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap!!)
        view.draw(canvas)

        return bitmap
    }

    private fun showIp(msg: String?){
        // A null message changes nothing. Otherwise the row is also made visible, undoing any
        // earlier hide.
        msg?.let {
            findViewById<TextView>(R.id.activity_diagnose_text_public_ip).text = msg
            findViewById<LinearLayout>(R.id.activity_diagnose_layout_public_ip).visibility = View.VISIBLE
        }
    }

    // 统计应用程序正在运行的进程数
    private fun countRunningProcesses(context: Context): Int {
        var count: Int = 0
        val activityManager = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        val processes = activityManager.runningAppProcesses

        processes?.let { it ->
            for (pro in processes) {
                // Adds the package count of every returned process rather than counting processes.
                // A process hosting two packages adds 2. A null list gives 0.
                count += pro.pkgList.size
            }
        }

        return count
    }

    /*
     * 设备信息处理工具类
     */
    object DeviceInfo{

        fun getDensityBucket(context: Context): String {
            val density = getDensityDpi(context)

            // A when statement takes the first matching branch, so boundary values go to the lower
            // bucket. For example, 240 gives "hdpi" and 320 gives "xhdpi". 420 gives "xxhdpi". 160
            // or below, or above 640, gives "".
            when(density) {
                in 161..240 -> return "hdpi"
                in 240..320 -> return "xhdpi"
                in 320..480 -> return "xxhdpi"
                in 480..640 -> return "xxxhdpi"
                else -> return ""
            }
        }

        fun getScreenResolution(context: Context): String {
            var result = ""
            var wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            if(wm == null) {
                result = context.getResources().getDisplayMetrics().widthPixels.toString() + " x " + context.getResources().getDisplayMetrics().heightPixels.toString()
            } else {
                var outMetrics = Point()
                // getRealSize includes system decorations such as the navigation bar; getSize
                // excludes them. The reported pixel count therefore depends on API level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                    wm.defaultDisplay.getRealSize(outMetrics)
                } else {
                    wm.defaultDisplay.getSize(outMetrics)
                }

                // Formatted as width, then height, for example "1080 x 2340".
                result = outMetrics.x.toString() + " x " + outMetrics.y.toString()
            }

            return result
        }

        fun getMemoryInfo(context: Context): String {
            var info = ActivityManager.MemoryInfo()
            var mam = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            mam.getMemoryInfo(info)

            // Both values are bytes from MemoryInfo, passed through formatSize. Example: "可用1.50GB
            // / 共3.80GB".
            return  "可用" + FormatUtil.formatSize(info.availMem) + " / "  +
                    "共" + FormatUtil.formatSize(info.totalMem)
        }

        fun getOsVersion(): String {
            return android.os.Build.VERSION.RELEASE
        }

        fun isGpsEnabled(context: Context): Boolean{
            var lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Looks only at the GPS provider. Network-based location being on still reports "关闭".
            var gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)

            return gpsEnabled
        }

        fun isRooted(): Boolean {
            // Root is inferred only from a file named "su" existing in one of these directories.
            // The binary is never run.
            val filePaths = arrayOf("/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/",
                    "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/")
            for(filePath in filePaths) {
                // Stops at the first directory that has the file. The order of the list only
                // affects how many checks are made.
                if (File(filePath + "su").exists()){
                    return true
                }
            }

            return false
        }

        fun getPhoneModel(): String {
            var phoneModel = ""

            Build.MODEL?.let {
                // First trims leading and trailing characters at or below a space. Then the regex
                // removes all inner whitespace, so "Pixel 7 Pro" becomes "Pixel7Pro".
                phoneModel = Build.MODEL.trim { it <= ' '}

                phoneModel = phoneModel.replace(Regex("\\s*"), "")
            }

            return phoneModel
        }

        fun getManufacturer(): String {

            return Build.MANUFACTURER
        }

        fun getSdCardInfo(): String {
            var result = longArrayOf(0, 0)
            var sdcardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
            // When storage is not mounted both values stay 0, and the row reads "可用0B / 共0B".
            if (sdcardExist) {
                val sdcardDir = Environment.getExternalStorageDirectory()
                val sf = StatFs(sdcardDir.path)
                val blockSize = sf.blockSize.toLong()
                val blockCount = sf.blockCount.toLong()
                val availCount = sf.availableBlocks.toLong()
                // Total bytes are block size times block count. Example: 4096 × 1,000,000 =
                // 4,096,000,000 bytes.
                result[0] = blockSize * blockCount
                result[1] = blockSize * availCount
            }

            return  "可用" + FormatUtil.formatSize(result[1]) + " / "  +
                    "共" + FormatUtil.formatSize(result[0])
        }

        fun getInternalStorageInfo(): String {
            var result = longArrayOf(0, 0)
            // Total bytes come from getDataTotalBytes; free bytes are computed below. Both read
            // StatFs on the same data directory.
            result[0] = getDataTotalBytes()
            var path = Environment.getDataDirectory()
            var stat = StatFs(path.path)
            val blockSize = stat.blockSize.toLong()
            val availableBlocks = stat.availableBlocks.toLong()
            result[1] = blockSize * availableBlocks

            return  "可用" + FormatUtil.formatSize(result[1]) + " / "  +
                    "共" + FormatUtil.formatSize(result[0])
        }


        private fun getDensityDpi(context: Context): Int {

            return context.getResources().getDisplayMetrics().densityDpi
        }

        private fun getDataTotalBytes(): Long {
            var path = Environment.getDataDirectory()
            var stat = StatFs(path.path)
            val blockSize = stat.blockSize.toLong()
            val totalBlocks = stat.blockCount.toLong()

            return blockSize * totalBlocks

        }

    }

    /*
     * 网络相关信息
     */
    object NetworkUtil {
        /**
         * NETWORK_NO means there is no active network info or it is not available. NETWORK_UNKNOWN
         * means a network exists but its kind is not recognised.
         */
        enum class NetworkType{
            NETWORK_WIFI, NETWORK_4G, NETWORK_3G, NETWORK_2G, NETWORK_UNKNOWN, NETWORK_NO
        }

        fun isNetworkConnected(context: Context): Boolean {
            val networkInfo = getActiveNetworkInfo(context)

            return (networkInfo != null && networkInfo.isConnected)
        }

        fun getNetworkType(context: Context): NetworkType {
            var networkType = NetworkType.NETWORK_NO
            var networkInfo = getActiveNetworkInfo(context)

            // Returns early with NETWORK_NO, so only available networks reach the type mapping.
            if (networkInfo == null || !networkInfo.isAvailable()){
                return networkType
            }

            if (networkInfo.type == ConnectivityManager.TYPE_WIFI){
                networkType = NetworkType.NETWORK_WIFI
            } else if(networkInfo.type == ConnectivityManager.TYPE_MOBILE){
                when (networkInfo.subtype) {
                    TelephonyManager.NETWORK_TYPE_TD_SCDMA, TelephonyManager.NETWORK_TYPE_EVDO_A,
                    TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
                    TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPAP,
                    TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
                    TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD -> networkType = NetworkType.NETWORK_3G

                    // IWLAN, meaning cellular service carried over Wi-Fi, is grouped with LTE as
                    // 4G.
                    TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> networkType = NetworkType.NETWORK_4G

                    TelephonyManager.NETWORK_TYPE_GSM, TelephonyManager.NETWORK_TYPE_GPRS,
                    TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE,
                    TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN ->
                        networkType = NetworkType.NETWORK_2G

                    else -> {
                        // Used only for subtype codes not listed above. The name is matched
                        // case-insensitively, so "wcdma" still counts as 3G.
                        var  subtypeName = networkInfo.subtypeName
                        if (subtypeName.equals("TD-SCDMA", true) || subtypeName.equals("WCDMA", true)
                                || subtypeName.equals("CDMA2000", true)){
                            networkType = NetworkType.NETWORK_3G
                        } else {
                            networkType = NetworkType.NETWORK_UNKNOWN
                        }
                    }

                }
            }
            else {
                networkType = NetworkType.NETWORK_UNKNOWN
            }

            return  networkType
        }

        fun getNetworkTypeName(networkType: NetworkType, context: Context): String {
            var typeName = ""
            when(networkType){
                NetworkType.NETWORK_WIFI -> typeName = "WIFI"
                // getOperatorName returns String?. Kotlin's String?.plus turns a null name into
                // the text "null 2G".
                NetworkType.NETWORK_2G -> typeName = getOperatorName(context) + " 2G"
                NetworkType.NETWORK_3G -> typeName = getOperatorName(context) + " 3G"
                NetworkType.NETWORK_4G -> typeName = getOperatorName(context) + " 4G"
                else -> typeName = ""
            }

            return typeName
        }

        private fun getActiveNetworkInfo(context: Context): NetworkInfo? {
            var manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            return  manager.activeNetworkInfo
        }

        private fun getOperatorName(context: Context): String? {
            var telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return telephonyManager.networkOperatorName

        }

        fun getWifiSsid(context: Context): String {
            var wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifiManager.isWifiEnabled

            var info = wifiManager.connectionInfo
            var ssid = info.getSSID()
            // WifiInfo returns a UTF-8 SSID wrapped in double quotes, so every quote is removed.
            // "\"Home\"" becomes "Home".
            ssid = ssid.replace("\"", "")

            return ssid
        }


    }

    /*
     * 存储格式化工具
     */
    object FormatUtil{
        /**
         * Returns whole bytes or whole kilobytes, truncated. MB and GB are shown with two
         * decimals, also truncated. Example: 1536 gives "1KB".
         */
        fun formatSize(size: Long): String {
            val kb: Long = 1024
            var unit = "B"
            var sz = size

            // size < 1024
            if (sz < kb) {
                unit = "B"
                return "${sz}${unit}"
            }

            // sz is now whole kilobytes. Any remainder in bytes is dropped before the later steps.
            sz /= kb
            // 1024B <= size < 1024KB
            if (sz < kb) {
                unit = "KB"
                return "${sz}${unit}"

            }

            // 1024B^2 <= size < 1024^3 保留2位小数
            sz = sz * 100 / kb
            if(sz < kb * 100) {
                unit = "MB"
                // padStart keeps a single-digit remainder as two digits, so 105 prints as "1.05"
                // rather than "1.5".
                return  "${sz / 100}.${(sz % 100).toString().padStart(2, '0')}${unit}"
            }

            // size >= 1024^3 保留2位小数
            sz = sz / 100 * 100 / kb
            unit = "GB"
            return "${sz / 100}.${(sz % 100).toString().padStart(2, '0')}${unit}"
        }
    }

    /*
     * 权限工具类
     */
     object PermissionUtil{
         /**
          * Two different codes let a permission result be told apart from a storage one.
          */
         private val LOCATION_REQUEST_CODE = 0x88
         private val STORAGE_REQUEST_CODE = 0x89

         // 判断权限
         private fun isPermissionGranted(permission: String, context: Context): Boolean {

             return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
         }

         fun hasLocationPermission(context: Context): Boolean {

             // Both fine and coarse location must be granted. Holding only coarse still reports
             // "未获得".
             return (isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION, context) &&
                 isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION, context))
         }

         fun hasStoragePermission(context: Context): Boolean {

             return isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, context)
         }

         // 请求位置权限
         fun requestLocationPermission(activity: Activity) {
             // Below API 23 permissions are granted at install time, so no request is made.
             if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                 activity.requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,
                         Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_REQUEST_CODE)
             }
         }

         // 请求写存储卡权限
         fun requestStoragePermission(activity: Activity) {
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                 // The request is asynchronous. hasStoragePermission stays false until the user
                 // answers the system dialog.
                 activity.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_REQUEST_CODE)
             }
         }

     }

}
