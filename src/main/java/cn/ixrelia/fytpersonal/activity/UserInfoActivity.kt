/*
 * Shows the signed-in account's name, email, phone and user id, and routes row taps to editing,
 * password change, logout or account removal screens. Profile fields are read again on every
 * onResume, so changes made in the edit screens show on return. A broadcast receiver is registered
 * in onCreate and unregistered in onDestroy; it closes this screen when a logout broadcast
 * arrives. Third-party accounts get no password or phone rows.
 */
package cn.ixrelia.fytpersonal.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import cn.ixrelia.creprice.basic.util.PageTracker
import cn.ixrelia.creprice.basic.util.Util
import cn.ixrelia.creprice.trend.activity.TrendBasicActivity
import cn.ixrelia.fytpersonal.R
import com.seltarel.AccountManager
import com.lib.user.LogoutActivity as RemoveAccountActivity
import com.lib.user.UpdateUserInfoActivity

/**
 * 用户信息
 */
class UserInfoActivity : TrendBasicActivity() {

    /**
     * Reads three fields from AccountManager; any value Util.isEmptyValue treats as empty is shown
     * as "未填写" instead.
     */
    private fun showUserInfo() {
        var nickName = AccountManager.getInstance(this).userInfo.nickName
        if (Util.isEmptyValue(nickName)) {
            nickName = "未填写"
        }
        findViewById<TextView>(R.id.tv_name).text = nickName
        var email = AccountManager.getInstance(this).userInfo.email
        if (Util.isEmptyValue(email)) {
            email = "未填写"
        }
        findViewById<TextView>(R.id.tv_email).text = email
        // The phone field is what fills tv_phone, even though the variable is called username.
        var username = AccountManager.getInstance(this).userInfo.phone
        if (Util.isEmptyValue(username)) {
            username = "未填写"
        }
        findViewById<TextView>(R.id.tv_phone).text = username
    }

    private fun initViews(){
        findViewById<RelativeLayout>(R.id.rl_alter_name).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_alter_phone).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_phone).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_logout).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_delete_account).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_password).setOnClickListener(this)
        // The user id is set only here at creation, unlike the other fields, which onResume
        // refreshes.
        findViewById<TextView>(R.id.tv_uid).setText(AccountManager.getInstance(this).userInfo.userId);
        // Hiding these rows for third-party accounts also means their click cases cannot be
        // reached.
        if (AccountManager.getInstance(this).isThirdPartyLogin())
        {
            findViewById<RelativeLayout>(R.id.rl_password).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.rl_phone).visibility=View.GONE
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        try {
            super.onClick(v)
            // All three edit rows open UpdateUserInfoActivity, differing only in "updateflag":
            // rl_alter_name sends 1, rl_alter_phone 2, rl_phone 3.
            when(v.id){
                R.id.ll_back ->{
                    finish()
                }
                R.id.rl_alter_name ->
                {
                    var intent=Intent(this, UpdateUserInfoActivity::class.java);
                    intent.putExtra("updateflag",1);
                    startActivity(intent);
                }
                R.id.rl_alter_phone ->
                {
                    var intent=Intent(this, UpdateUserInfoActivity::class.java);
                    intent.putExtra("updateflag",2);
                    startActivity(intent);
                }

                R.id.rl_phone ->
                {
                    var intent=Intent(this, UpdateUserInfoActivity::class.java);
                    intent.putExtra("updateflag",3);
                    startActivity(intent);
                }

                R.id.rl_password ->
                {
                    ChangePwdActivity.start(this)
                }

                // Clears the session first, then closes this screen and opens LoginActivity.
                R.id.rl_logout ->
                {
                    AccountManager.getInstance(this).logout()
                    finish()
                    openActivity(LoginActivity::class.java)
                }

                R.id.rl_delete_account ->{
                     openActivity(RemoveAccountActivity::class.java)
                }
            }
        } catch (ex: Exception) {
            // Any exception from a tap is only printed, so a failed navigation leaves the user on
            // this screen.
            ex.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_user_info)
        super.onCreate(savedInstanceState)
        initViews();
        // Both login and logout actions are registered, but the receiver acts only on logout, so
        // login broadcasts are ignored.
        val intent = IntentFilter()
        intent.addAction("cn.ixrelia.fytpersonal.action.login")
        intent.addAction("cn.ixrelia.fytpersonal.action.logout")
        this.registerReceiver(logoutReceiver, intent)
    }

    /**
     * Created with the instance, so it already exists when onCreate registers it.
     */
    private val logoutReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (!TextUtils.isEmpty(action)) {
                if (action == "cn.ixrelia.fytpersonal.action.logout") {
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate; without it the destroyed activity would stay
        // registered.
        this.unregisterReceiver(logoutReceiver)
    }

    override fun onPause() {
        // Uses the same page name as onResume, so the tracker can pair each start with its end.
        PageTracker.onPageEnd("个人信息")
        super.onPause()
    }

    override fun onResume() {
        try {
            PageTracker.onPageStart("个人信息")
            super.onResume()
            // Runs after super.onResume so returning from an edit screen shows the updated values.
            showUserInfo()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
