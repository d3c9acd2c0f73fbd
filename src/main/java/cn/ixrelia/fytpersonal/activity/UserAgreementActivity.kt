/*
 * Shows the user agreement and works in two modes chosen by the boolean extra
 * "protocol_show_button": a plain mode where back simply closes, and a button mode where leaving
 * needs a choice between agreeing and exiting the app. Agreeing runs requestProtocol, which passes
 * the user token and the stored protocol number to ProtocolPresenter. The presenter reports back
 * through the LoginResultListener callbacks: messages become toasts, a loaded protocol fills the
 * note view and saves its number for the next request, and finishWithResult closes with code 2002.
 * The layout must be set and the presenter attached in onCreate before any callback or dialog.
 */
package cn.ixrelia.fytpersonal.activity

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import cn.ixrelia.creprice.basic.entity.Protocol
import cn.ixrelia.creprice.basic.entity.ProtocolState
import cn.ixrelia.creprice.basic.util.LocalStorage
import cn.ixrelia.creprice.basic.util.ToastUtil
import cn.ixrelia.creprice.trend.activity.TrendBasicActivity
import cn.ixrelia.fytpersonal.R
import cn.ixrelia.fytpersonal.presenter.ProtocolPresenter
import cn.ixrelia.fytpersonal.presenter.contract.LoginResultListener
import com.seltarel.AccountManager

/**
 * 用户协议
 */
class UserAgreementActivity : TrendBasicActivity(), LoginResultListener {

    /**
     * Set once from the intent in initButtons; true means the user may not leave without the exit
     * dialog.
     */
    private var showButton = false

    private val presenter=ProtocolPresenter()

    /**
     * Assigned in onCreate, so showExitDialog must not run before onCreate or the lateinit read
     * throws.
     */
    private lateinit var mContext:Context
    override fun finishWithResult() {
        // The activity that started this one receives 2002 in onActivityResult as it closes.
        setResult(2002)
        finish()
    }

    override fun onMessage(msg: String?) {
        if (msg != null) {
            ToastUtil.show(msg)
        }
    }

    override fun onProtocolLoaded(protocol: Protocol?) {
        if(protocol!=null){
            if(protocol.protocolNote!=null){
                // The note is rendered as HTML, so tags in protocolNote show as formatting rather
                // than text.
                findViewById<TextView>(R.id.tv_protocol_note).text=Html.fromHtml(protocol.protocolNote)
            }
            // Same key that requestProtocol reads, so the number loaded here is the one sent with
            // the next agreement request.
            LocalStorage.saveString(this,"protocol_no",protocol.protocolNo);
        }
    }

    /**
     * Deliberately ignores state changes.
     */
    override fun onProtocolStateChanged(state: ProtocolState?) {

    }

    /**
     * In button mode the system back key cannot bypass the choice and opens the same dialog as the
     * exit button.
     */
    override fun onBackPressed() {
        if (showButton) {
            showExitDialog()
        } else {
            finish()
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.ll_back -> {
                if (showButton) {
                    showExitDialog()
                } else {
                    finish()
                }
            }
            R.id.btn_exit -> {
              showExitDialog()
            }
            // Agreeing by this button sends the request directly, with no confirmation dialog.
            R.id.btn_return-> {
                requestProtocol();
            }
        }
    }

    /**
     * 显示退出弹窗
     */
    private fun showExitDialog() {
        // Not cancelable, so back or an outside tap cannot dismiss it: OK sends the agreement
        // request, Cancel exits the whole app.
        val dialog = AlertDialog.Builder(mContext)
            .setTitle(R.string.exit_dialog_title)
            .setMessage(
                mContext.getString(R.string.exit_dialog_message)
            )
            .setCancelable(false)
            .setPositiveButton(
                mContext.getString(R.string.app_ok)
            ) { dialogInterface: DialogInterface?, i: Int -> requestProtocol();}
            .setNegativeButton(
                mContext.getString(R.string.cancel)
            ) { dialogInterface: DialogInterface?, i: Int -> appManager.exitApp() }
        dialog.create().show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            // Layout must be set before initButtons, which looks up views in it.
            setContentView(R.layout.activity_protocol_firstlayer)

        mContext = this
        initButtons()
        presenter.attach(this)

    }

    private fun initButtons() {

        // Missing extra means false, the plain mode.
        showButton = intent.getBooleanExtra("protocol_show_button", false)

        if (showButton) {
            findViewById<RelativeLayout>(R.id.protocol_rl).visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_exit).setOnClickListener(this)
            findViewById<Button>(R.id.btn_return).setOnClickListener(this)
            // Hides the top back arrow, so the bottom buttons and the system back key are the only
            // ways out.
            findViewById<View>(R.id.ll_back).visibility = View.GONE
        } else {
            findViewById<View>(R.id.ll_back).setOnClickListener(this)
        }
    }

    private fun requestProtocol(){
        var userinfo = AccountManager.getInstance(this).userInfo;
        presenter.requestProtocol(this,userinfo.userToken, LocalStorage.loadString(this,"protocol_no"),this);
    }

    companion object {
        /**
         * Passes no "protocol_show_button" extra, so a screen opened this way is always in plain
         * mode.
         */
        fun start(context: Context) {
            val intent = Intent(context, UserAgreementActivity::class.java)
            context.startActivity(intent)
        }
    }
}
