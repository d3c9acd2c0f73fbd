/*
 * Settings screen with four jobs: turning push on and off, opening the privacy protocol, clearing
 * cached data, and logging off. The push switch is applied through JPushInterface and stored under
 * "open_close_push". The home-page radio group saves the tab order under "tab_order" and
 * broadcasts homePageAction with an "order" extra, which MainActivity uses to rebuild its tabs
 * right away.
 */
package app.activity

import android.content.Intent
import android.view.View
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import cn.ixrelia.fytpersonal.R
import cn.jpush.android.api.JPushInterface
import com.ixlezo.broadcast.BroadcastHelper
import com.ixlezo.entity.ACache
import com.ixlezo.util.PreferenceUtils
import com.seltarel.UserSession
import com.lib.activity.BasicActivity
import com.lib.helper.ToastUtils
import com.lib.user.LogoutActivity
import com.lib.user.XieYiActivity
import com.suke.widget.SwitchButton
import com.vincent.module.image.ImageLoader

class PushSetActivity : BasicActivity(), SwitchButton.OnCheckedChangeListener {
    /**
     * The preference mirrors the push state, so the switch shows that state again when the screen
     * is next opened.
     */
    override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
        if (isChecked) {
            JPushInterface.resumePush(this)
            PreferenceUtils.putBoolean(this, "open_close_push", true)
        } else {
            JPushInterface.stopPush(this)
            PreferenceUtils.putBoolean(this, "open_close_push", false)
        }
    }

    override fun initView() {
        setContentView(2131492943)
        super.initView()
        // With no stored value, push is shown as enabled.
        findViewById<SwitchButton>(R.id.sb_push)!!.isChecked =
            PreferenceUtils.getBooleanDefaultTrue(this, "open_close_push")
        findViewById<SwitchButton>(R.id.sb_push)!!.setOnCheckedChangeListener(this)
        findViewById<RelativeLayout>(R.id.rl_privacy)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_clear_data)!!.setOnClickListener(this)
        // Log-off is offered only to a logged-in user.
        findViewById<TextView>(R.id.tv_logoff)!!.visibility =
            if (UserSession.getInstance().isLoggedIn) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_logoff)!!.setOnClickListener(this)
        // The checked button mirrors the stored order: 0 checks rb_home_handIn and any other value
        // checks rb_home_house.
        if (PreferenceUtils.getInt(this, "tab_order", 0) == 0) {
            findViewById<RadioGroup>(R.id.rg_home_set)!!.check(R.id.rb_home_handIn)
        } else {
            findViewById<RadioGroup>(R.id.rg_home_set)!!.check(R.id.rb_home_house)
        }
        findViewById<RadioGroup>(R.id.rg_home_set)!!
            .setOnCheckedChangeListener { radioGroup, checkId ->
                val intent = Intent(
                    homePageAction)
                // rb_home_handIn maps to order 0, and any other checked id maps to 1. The order is
                // saved and then broadcast, so both later launches and the running MainActivity
                // use it.
                val order = if (checkId == R.id.rb_home_handIn) 0 else 1
                intent.putExtra("order", order)
                PreferenceUtils.putInt(this, "tab_order", order)
                BroadcastHelper.sendIntent(intent)
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result code of 1001 from any started activity closes this screen. Log-off is started
        // with request code 1000, but the request code is not checked.
        if (resultCode == 1001)
            finish()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v == findViewById<RelativeLayout>(R.id.rl_privacy)) {
            var intent = Intent(this, XieYiActivity::class.java)
            intent.putExtra("protocolType", "privacy")
            startActivity(intent)
        } else if (v == findViewById<TextView>(R.id.tv_clear_data)) {
            // Clears both the image loader's cache and the ACache store before confirming.
            ImageLoader.getInstance().clearCache(this)
            ACache.cache.clear()
            ToastUtils.showToastText("清除成功")
        } else if (v == findViewById<TextView>(R.id.tv_logoff)) {
            startActivityForResult(Intent(this, LogoutActivity::class.java), 1000)
        }
    }

    /**
     * Shared with MainActivity, which registers for this action and compares incoming intents
     * against it.
     */
    companion object {
        @JvmField
        val homePageAction = "ACTION_HOME_PAGE_SET"
    }
}
