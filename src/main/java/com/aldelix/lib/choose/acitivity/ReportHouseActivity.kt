/*
 * Shows a report screen for one listing named by intent extras. On start it asks the server
 * whether this user already reported the deal, then shows either that report's status or the
 * report form. Submitting turns the checked radio button into a numeric houseStatus, checks the
 * remark and the optional phone, and posts them with the user token. It also sends the client IP,
 * but only if loadIp has already answered. Views come through findCachedView, and both network
 * replies hide the shared progressView.
 */
package com.aldelix.lib.choose.acitivity

import android.annotation.SuppressLint
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.aldelix.lib.choose.R
import com.ixlezo.entity.SuccessInfo
import com.ixlezo.entity.UnrealityInfo
import com.ixlezo.net.Network
import com.ixlezo.util.Util
import com.seltarel.AccountManager
import com.lib.activity.BasicActivity
import com.lib.helper.ToastUtils
import com.lib.view.ProgressView
import java.util.regex.Pattern

class ReportHouseActivity : BasicActivity(){

    /**
     * Filled from intent extras in initView before either request is built, because both requests
     * read these fields.
     */
    lateinit var saleOrLease : String
    lateinit var dealCode : String
    lateinit var cityCode : String
    /**
     * Set only from the loadIp callback, so it can still be uninitialized when the user submits.
     */
    lateinit var ip : String

    /**
     * Looked up in initView before loadUnrealityStatus runs; otherwise the safe call there would
     * skip showing the loading indicator.
     */
    var progressView : ProgressView? = null


    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The layout is set before super.initView(), so the base class already has a content view
        // when it runs.
        setContentView(R.layout.activity_report_house)
        super.initView()

        cityCode = getIntent().getStringExtra("city")
        dealCode = getIntent().getStringExtra("dealCode")
        saleOrLease = getIntent().getStringExtra("saleOrLease")

        val tvCode = findCachedView(R.id.tv_deal_code) as TextView

        tvCode.text = dealCode

        val btnSubmit = findCachedView(R.id.btn_submit) as Button
        btnSubmit.setOnClickListener(this)


        // The id comes from the library's R class, not this module's, so the indicator must be
        // part of the inflated layout under that id.
        progressView = findViewById<View>(com.lib.R.id.account_login_id_login_progress) as ProgressView

        loadUnrealityStatus()

        loadIp()
    }

    /**
     * matches() requires the whole string to fit: an optional listed prefix followed by exactly
     * eight digits. For example, "13812345678" matches as "138" plus "12345678". The last
     * alternative in the group is empty, so a bare eight-digit string such as "12345678" matches
     * too.
     */
    fun isValidPhone(num: String): Boolean {

        val pattern = Pattern.compile("^((13[0-9])|(15[^4])|(18[0-9])|(17[0-8])|(14[5-9])|(166)|(19[8,9])|)\\d{8}$")
        val m = pattern.matcher(num)
        return m.matches()
    }

    /**
     * Fire-and-forget request; a reply that is not a SuccessInfo leaves ip uninitialized.
     */
    fun loadIp(){
        val hashMap = HashMap<String, Any>()
        val apiKey = Util.getApiKey()
        hashMap.put("apiKey", apiKey)

        Network.get(Network.RequestID.login_ip, hashMap, object : Network.Callback {

            override fun onResult(i: Int, obj: Any?) {
                val loginInfo = obj as? SuccessInfo
                if (loginInfo != null) {
                    ip = loginInfo.data
                }
            }
        })
    }

    /**
     * Chooses between the two panels: a non-empty reply shows the result panel built from its
     * first element, and anything else, including null or an empty list, shows the apply form.
     */
    fun loadUnrealityStatus() {

        progressView?.show("正在获取数据")
        val hashMap = HashMap<String, Any>()
        val apiKey = Util.getApiKey()
        hashMap.put("apiKey", apiKey)
        hashMap.put("city", cityCode)
        hashMap.put("dealCode",dealCode)

        val currentUser = AccountManager.getInstance(this).userInfo
        val userToken = currentUser.userToken

        hashMap.put("userToken", userToken)

        Network.getRefresh(Network.RequestID.get_deal_unreality, hashMap, object : Network.Callback {

            @SuppressLint("SetTextI18n")
            override fun onResult(requestID: Int, json: Any?) {
                progressView?.hide()

                val keHuUnRealityInfos = json as? ArrayList<UnrealityInfo>
                if(keHuUnRealityInfos != null && keHuUnRealityInfos.size > 0){
                    val llApply = findCachedView(R.id.ll_item_apply) as RelativeLayout
                    llApply.visibility = View.GONE

                    val llResult = findCachedView(R.id.ll_item_result) as LinearLayout
                    llResult.visibility = View.VISIBLE

                    val keHuUnRealityInfo = keHuUnRealityInfos[0]

                    // Only flags 0, -1 and 1 set tv_status. Any other value leaves whatever text
                    // the layout already holds.
                    val flag = keHuUnRealityInfo.flag

                    val tvResult = findCachedView(R.id.tv_reason) as TextView
                    tvResult.text = "您于"+keHuUnRealityInfo.commitTime +
                            " 对编号："+ dealCode+"的房源进行投诉。"

                    if(flag == 0){
                        val tvStatus = findCachedView(R.id.tv_status) as TextView
                        tvStatus.text = "目前状态为：等待处理"
                    }
                    else if (flag == -1){
                        val tvStatus = findCachedView(R.id.tv_status) as TextView
                        tvStatus.text = "我们的处理结果为：不存在问题"
                    }
                    else if (flag == 1){
                        val tvStatus = findCachedView(R.id.tv_status) as TextView
                        tvStatus.text = "目前状态为：通过审核"
                    }

                }
                else{
                    val llApply = findCachedView(R.id.ll_item_apply) as RelativeLayout
                    llApply.visibility = View.VISIBLE

                    val llResult = findCachedView(R.id.ll_item_result) as LinearLayout
                    llResult.visibility = View.GONE

                }

            }

        })
    }

    /**
     * Every check returns before the progress indicator is shown, so a rejected submit leaves the
     * screen unchanged.
     */
    @SuppressLint("SetTextI18n")
    override fun onClick(v: View) {
        super.onClick(v)
        // Compares against the cached button, which is the same instance the listener was attached
        // to in initView.
        if (v == findCachedView(R.id.btn_submit) as Button ) {

            var houseStatus : Int
            val rgReport = findCachedView(R.id.rg_report_house) as RadioGroup
            // getCheckedRadioButtonId() is -1 when nothing is checked, so the chain falls through
            // to the final else.
            val id = rgReport.getCheckedRadioButtonId()

            if(id == (findCachedView(R.id.rb_bu_cun_zai) as RadioButton).id){
                houseStatus = 1
            }
            else if(id == (findCachedView(R.id.rb_yi_guo_qi) as RadioButton).id){
                houseStatus = 2
            }
            else if(id == (findCachedView(R.id.rb_mao_chong_ge_ren) as RadioButton).id){
                houseStatus = 3
            }
            else if(id == (findCachedView(R.id.rb_bu_neng_kan_fang) as RadioButton).id){
                houseStatus = 4
            }
            else if(id == (findCachedView(R.id.rb_bu_zhen_shi) as RadioButton).id){
                houseStatus = 5
            }
            else if(id == (findCachedView(R.id.rb_bu_he_zuo) as RadioButton).id){
                houseStatus = 6
            }
            else if(id == (findCachedView(R.id.rb_bu_qing_chu) as RadioButton).id){
                houseStatus = 7
            }
            else if(id == (findCachedView(R.id.rb_qi_ta) as RadioButton).id){
                houseStatus = 8
            }
            else{
                // With no option chosen the request still goes out, using the same houseStatus as
                // rb_bu_cun_zai.
                houseStatus = 1
            }

            // A remark is required only for rb_bu_qing_chu and rb_qi_ta. For other options the
            // remark is optional and is sent only if present.
            if((findCachedView(R.id.rb_bu_qing_chu) as RadioButton).isChecked
                    || (findCachedView(R.id.rb_qi_ta) as RadioButton).isChecked){
                if(Util.isBlankOrZero((findCachedView(R.id.et_other) as EditText).text.toString())){
                    ToastUtils.showToastText("请输入留言内容")
                    return
                }
            }

            // The phone is optional. It is validated only when Util.isNotBlankOrZero accepts the
            // text, and that same check later decides whether "tel" is sent.
            if(Util.isNotBlankOrZero((findCachedView(R.id.et_phone) as EditText).text.toString())){
                if(!isValidPhone((findCachedView(R.id.et_phone) as EditText).text.toString())){
                    ToastUtils.showToastText("请输入正确的电话")
                    return
                }
            }


            progressView?.show("正在提交")
            //请求的数据
            val hashMap = java.util.HashMap<String, Any>()
            val apiKey = Util.getApiKey()
            hashMap.put("apiKey", apiKey)

            val currentUser = AccountManager.getInstance(this).userInfo
            val userToken = currentUser.userToken

            hashMap.put("userToken", userToken)
            hashMap.put("saleOrLease", saleOrLease)
            hashMap.put("city", cityCode)
            hashMap.put("dealCode", dealCode)
            // An Int value, from 1 to 8, taken from the radio chain above.
            hashMap.put("houseStatus", houseStatus)

            if(Util.isNotBlankOrZero((findCachedView(R.id.et_other) as EditText).text.toString())){
                hashMap.put("remark", (findCachedView(R.id.et_other) as EditText).text.toString())
            }


            if(Util.isNotBlankOrZero((findCachedView(R.id.et_phone) as EditText).text.toString())){
                hashMap.put("tel", (findCachedView(R.id.et_phone) as EditText).text.toString())
            }


            // the ip request may not have finished yet
            if (this::ip.isInitialized) {
                hashMap.put("ip", ip)
            }

            Network.postRefresh(Network.RequestID.deal_unreality, hashMap, object : Network.Callback {

                @SuppressLint("SetTextI18n")
                override fun onResult(requestID: Int, json: Any?) {
                    progressView?.hide()

                    val obj = json as? String
                    // Only the exact reply string "success" counts as success. Null, a non-string
                    // or any other text shows the failure toast, and the user can resubmit.
                    if (obj != null && obj == "success") {
                        ToastUtils.showToastText("提交成功")

                        // Closes the screen 2000 ms after the success toast. Handler() binds to
                        // the looper of the thread running this callback.
                        Handler().postDelayed({
                            finish()
                        },2000)


                    } else {
                        ToastUtils.showToastText("提交失败")
                    }

                }

            })
        }
    }

    /**
     * Created lazily on the first lookup, and it keeps every looked-up view for the lifetime of
     * the activity.
     */
    private var viewCache : HashMap<Int, View?>? = null
    public fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A stored null and a missing key look the same here, so ids that findViewById cannot
        // resolve are queried again on every call.
        var v = viewCache!![id]
        if (v == null) {
            v = findViewById(id)
            viewCache!![id] = v
        }
        return v
    }
}
