/*
 * An unbound Android service that, on each start, asks the server for version info, swaps in a
 * fresh broadcast receiver and re-authenticates a logged-in user. autoLogin either logs in again
 * with the stored uid and password and then calls refreshAccountInfo(false), or calls
 * refreshAccountInfo(true) directly when no password is stored. The receiver handles two actions:
 * refetching orders for the chosen city, or clearing the saved user and opening the login screen.
 * The receiver reference sits in the companion object so each start can unregister the previous
 * one before registering again.
 */
package com.lib.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Message
import com.ixlezo.api.ProtocolCallback
import com.ixlezo.broadcast.BroadcastHelper
import com.ixlezo.entity.ErrorInfo
import com.ixlezo.entity.Protocol
import com.ixlezo.entity.UserInfo
import com.ixlezo.entity.VersionInfo
import com.ixlezo.location.LocationHelper as LocationManager
import com.ixlezo.net.Network
import com.ixlezo.net.Network.RequestID
import com.ixlezo.net.Net
import com.ixlezo.util.PreferenceUtils
import com.ixlezo.util.Util
import com.seltarel.AccountManager
import com.lib.user.LoginActivity

class MainService : Service(), ProtocolCallback {
    /**
     * Returning null means clients cannot bind; the service is driven only through start requests.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    companion object {
        /**
         * Shared across service instances, so onStartCommand and onDestroy both reach the same
         * registered receiver through this slot.
         */
        private var mainReceiver: MainReceiver? = null
    }

    /**
     * A message with what 0 runs checkAppUpdate; any other value is ignored.
     */
    private var closeTimer: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 0) {
                checkAppUpdate()
            }
        }
    }

    /**
     * Setup exceptions are caught and printed, so a failure here never stops onStartCommand.
     */
    private fun autoLogin() {
        try {
            val us = AccountManager.getInstance(this)
            val old = us.userInfo
            if (Util.isBlankOrZero(old.password)) {
                refreshAccountInfo(true)
            } else {
                val p = hashMapOf<String, Any>()
                p["apiKey"] = Util.getApiKey()
                p["uid"] = old.userId
                p["pwd"] = old.password
                Network.get(RequestID.user_login, p, object : Network.Callback {
                    override fun onResult(code: Int, data: Any?) {
                        if (code == 200) {
                            val userInfo: UserInfo? = data as? UserInfo
                            // A missing user, or a status other than OK (compared
                            // case-insensitively), ends the callback without saving anything.
                            if (userInfo == null || userInfo.status == null || !userInfo.status.equals("OK", true)) {
                                return
                            }
                            // Copies the stored password onto the new user before saving, so a
                            // later autoLogin can log in with it again.
                            userInfo.setPassword(old.password)
                            val us1 = AccountManager.getInstance(this@MainService)
                            us1.saveUserInfo(userInfo)
                            refreshAccountInfo(false)
                        } else {
                            // Only a 401 ErrorInfo whose message is authenticationFailed clears
                            // the saved user; any other failure leaves it in place.
                            if (data is ErrorInfo && data.code == 401 && data.message == "authenticationFailed") {
                                //密码错了
                                val us2 = AccountManager.getInstance()
                                us2.saveUserInfo(null)
                            }
                        }
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches account info with the stored userToken. With cleanPwd true, a successful result is
     * discarded. With false, refreshLogin is called and the fetched user is saved. On failure, an
     * ErrorInfo result gets checkToken.
     */
    fun refreshAccountInfo(cleanPwd: Boolean) {
        val p = hashMapOf<String, Any>()
        p["apiKey"] = Util.getApiKey()
        val us = AccountManager.getInstance(this)
        val old = us.userInfo
        p["userToken"] = old.userToken
        Network.get(RequestID.account_info, p, object : Network.Callback {
            override fun onResult(code: Int, data: Any?) {
                if (code == 200) {
                    val userInfo = data as? UserInfo ?: return
                    if (cleanPwd) {
                        return
                    }
                    val us1 = AccountManager.getInstance(this@MainService)
                    val old2 = us1.userInfo
                    // These four fields are taken from the stored user, so the response's own
                    // values for them are never saved.
                    userInfo.userToken = old2.userToken
                    userInfo.isVerified = old2.isVerified
                    userInfo.status = old2.status
                    userInfo.password = old2.password
                    AccountManager.getInstance(this@MainService).refreshLogin()
                    val us2 = AccountManager.getInstance(this@MainService)
                    us2.saveUserInfo(userInfo)
                } else {
                    if (data != null) {
                        val ei = data as? ErrorInfo ?: return
                        ei.checkToken(this@MainService)
                    }
                }
            }
        })
    }

    /**
     * Requests orders only when logged in with a non-blank user id, location info and a city code.
     * Example: chosen code blank and cityCode set, so cityCode is copied in and used; both blank,
     * so no request is made.
     */
    fun requestOrders(returnData: Boolean) {
        val us = AccountManager.getInstance(this)
        if (!us.isLoggedIn) {
            return
        }
        val us2 = AccountManager.getInstance()
        if (Util.isBlankOrZero(us2.userId)) {
            return
        }
        if (LocationManager.locationInfo == null) {
            return
        }
        if (Util.isBlankOrZero(LocationManager.locationInfo.selectCityCode_choose)) {
            LocationManager.locationInfo.selectCityCode_choose = LocationManager.locationInfo.cityCode
        }
        if (Util.isBlankOrZero(LocationManager.locationInfo.selectCityCode_choose)) {
            return
        }
        Net.getOrders(AccountManager.getInstance().userToken,
                AccountManager.getInstance().userId,
                LocationManager.locationInfo.selectCityCode_choose,
                Util.getApiKey(), returnData)
    }

    /**
     * The protocol callbacks are implemented empty, so their results are ignored here.
     */
    @Override
    override fun onProtocolLoaded(protocol: Protocol) {
    }

    @Override
    override fun onPrivacyLoaded(protocol: Protocol) {
    }

    @Override
    override fun onError(response: String) {
    }

    @Override
    override fun onRequestEnded() {
    }

    /**
     * Saves the fetched version info only when its build is at least the installed version code.
     * For example, build 12 with version code 12 is saved, and 11 is not. Null or non-VersionInfo
     * results are ignored.
     */
    fun checkAppUpdate() {
        Network.get(RequestID.apk_update, HashMap(), object : Network.Callback {
            override fun onResult(code: Int, data: Any?) {
                if (data == null) {
                    return
                }
                val vi = data as? VersionInfo ?: return
                if (Integer.valueOf(vi.build) >= Util.getVersionCode(this@MainService)) {
                    PreferenceUtils.saveVersionInfo(this@MainService, vi)
                }
            }
        })
    }

    /**
     * Unregister errors are printed and swallowed; the companion reference is not cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (mainReceiver != null) {
                BroadcastHelper.unregister(mainReceiver)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unregistering before creating a new receiver keeps repeated starts from leaving several
     * receivers registered through this slot.
     */
    override fun onStartCommand(intent: Intent?, flag: Int, startId: Int): Int {
        checkAppUpdate()
        try {
            if (mainReceiver != null) {
                BroadcastHelper.unregister(mainReceiver)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        mainReceiver = MainReceiver()
        BroadcastHelper.registerActions(mainReceiver, "action_re_get_orders", "action_re_login")
        if (AccountManager.getInstance().isLoggedIn) {
            autoLogin()
        }
        return super.onStartCommand(intent, START_STICKY, startId)
    }

    /**
     * Inner, so it can call requestOrders and startActivity on the owning service.
     */
    inner class MainReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (Util.isNotBlankOrZero(action)) {
                if (action == "action_re_get_orders") {
                    // The extra defaults to true when the sender omits it.
                    requestOrders(intent.getBooleanExtra("extra_return_data", true))
                } else if (action == "action_re_login") {
                    AccountManager.getInstance().saveUserInfo(null)
                    val loginIntent = Intent(this@MainService, LoginActivity::class.java)
                    // NEW_TASK is required to start an activity from a non-activity context such
                    // as this service; SINGLE_TOP reuses a login screen already on top.
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(loginIntent)
                }
            }
        }
    }
}
