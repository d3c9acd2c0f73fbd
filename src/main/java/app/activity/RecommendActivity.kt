/*
 * Screen with one button that opens the app named by targetPackage if it is installed, and
 * otherwise opens a download link with a VIEW intent. onResume checks the installed state again on
 * every return, so the label switches to "打开" once the app is installed. onClick reads the same
 * flag, and it refuses the download when the network check fails.
 */
package app.activity

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import cn.ixrelia.fytpersonal.R
import com.ixlezo.util.Util
import com.lib.activity.BasicActivity
import com.lib.helper.ToastUtils

class RecommendActivity : BasicActivity() {
    override fun initView() {
        setContentView(2131492897)
        super.initView()
        findViewById<TextView>(R.id.tv_download_zgfj).setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        appInstalled = isPackageInstalled(targetPackage)
        if (appInstalled) {
            val text: TextView = findViewById(R.id.tv_download_zgfj)
            text.text = "打开"
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v === findViewById<TextView>(R.id.tv_download_zgfj)) {
            if (appInstalled) {
                //打开app
                startActivity(
                    packageManager.getLaunchIntentForPackage(
                        targetPackage))
            } else {
                // Without network a toast is shown and no link is opened.
                if (!Util.isNetworkAvailable(this)) {
                    ToastUtils.showToastRes(2131558548)
                    return
                }
                startActivity(Intent("android.intent.action.VIEW",
                    Uri.parse(
                        "http://downloads.example:8081/update/android/app.apk")))
            }
        }
    }

    /**
     * Collects the names of all installed packages, then tests whether the list contains
     * packageName. Any exception from the package manager leaves the result false.
     */
    private fun isPackageInstalled(packageName: String): Boolean {
        var isInstalled = false
        try {
            val pinfo: List<PackageInfo> = packageManager.getInstalledPackages(0)
            val pName: MutableList<String> = ArrayList()
            for (i in pinfo.indices) {
                val pn = pinfo[i].packageName
                pName.add(pn)
            }
            isInstalled = pName.contains(packageName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isInstalled
    }

    /**
     * Written by onResume and read by onClick; false until the first resume.
     */
    private var appInstalled = false
    private val targetPackage = "cn.ixrelia.creprice"
}
