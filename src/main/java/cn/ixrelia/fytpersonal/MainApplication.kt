/*
 * Sets up the app process by process. In the main process it runs the app bootstrap and queues
 * startup tasks on a dispatcher; in any other process it only gives WebView a separate data
 * directory. Tasks are added in a fixed order, and two of them only when a stored privacy record
 * is present. Every process then preloads a WebView, and the time spent in onCreate is logged.
 */
package cn.ixrelia.fytpersonal

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.WebView

import cn.ixrelia.creprice.basic.AppLog
import cn.ixrelia.creprice.basic.app.BaseApplication
import cn.ixrelia.creprice.basic.task.TaskDispatcher
import cn.ixrelia.creprice.basic.util.LocalStorage
import cn.ixrelia.creprice.basic.util.Util
import cn.ixrelia.fytpersonal.init.AppBootstrap
import cn.ixrelia.fytpersonal.init.task.PrivacyGatedInitTask
import cn.ixrelia.fytpersonal.init.task.StartupInitTaskThree
import cn.ixrelia.fytpersonal.init.task.StartupInitTask
import cn.ixrelia.fytpersonal.init.task.StartupInitTaskTwo
import cn.ixrelia.fytpersonal.init.task.StartupInitTaskFive
import cn.ixrelia.fytpersonal.init.task.PrivacyGatedInitTaskTwo
import cn.ixrelia.fytpersonal.init.task.StartupInitTaskFour

import com.didiglobal.booster.instrument.ShadowAsyncTask
import com.didiglobal.booster.instrument.ShadowWebView

class MainApplication : BaseApplication() {
    companion object {
        /**
         * Runs once when the class is loaded, before any instance exists, to swap the AsyncTask
         * executor through the booster library.
         */
        init {
            ShadowAsyncTask.optimizeAsyncTaskExecutor()
        }
    }

    private val packageName: String = "cn.ixrelia.fytpersonal"
    private val tag = MainApplication::class.java.simpleName

    /**
     * Handler bound to the main looper; anything posted to it runs on the UI thread.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 注册并启动初始化任务，privacy_no 有记录时才添加隐私相关的任务
     */
    private fun initTaskDispatcher() {
        // Storage and the dispatcher are initialised first because the privacy check below reads
        // from storage.
        LocalStorage.init(this, false)
        TaskDispatcher.init(this)
        val dispatcher = TaskDispatcher.createInstance()
        dispatcher.addTask(StartupInitTask())
        dispatcher.addTask(StartupInitTaskTwo())
        dispatcher.addTask(StartupInitTaskThree())
        dispatcher.addTask(StartupInitTaskFour())
        if (!LocalStorage.loadString(this, "privacy_no").isNullOrEmpty()) {
            dispatcher.addTask(PrivacyGatedInitTask())
            dispatcher.addTask(PrivacyGatedInitTaskTwo())
        }
        // Added last, after the optional privacy-gated tasks.
        dispatcher.addTask(StartupInitTaskFive())
        // 任务启动
        dispatcher.start()
        dispatcher.run()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        val start = System.currentTimeMillis()
        super.onCreate()
        val currentProcessName = Util.getCurrentProcessName(this)
        AppLog.log(tag, "process___$currentProcessName")
        // Startup errors are printed and swallowed, so the timing log and WebView preload below
        // still run.
        try {
            //如果不是主进程
            if (packageName != currentProcessName) {
                //非主进程设置WebView目录后缀
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // From Android P on, processes cannot share a WebView data directory, so each
                    // non-main process uses its own process name as the suffix.
                    WebView.setDataDirectorySuffix(currentProcessName)
                }
            } else {//主进程
                AppBootstrap.init(this)
                initTaskDispatcher()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppLog.log("performance", "--oncreate--" + (System.currentTimeMillis() - start))
        ShadowWebView.preloadWebView(this)
    }

}
