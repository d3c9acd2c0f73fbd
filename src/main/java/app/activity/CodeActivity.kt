/*
 * Lets the user share the app link to Weibo or WeChat from a grid popup opened by tapping the code
 * image. onCreate registers the Weibo API and creates the WeChat API. onClick builds the popup on
 * first use. Its item listener checks the network, picks a target by position and then dismisses
 * the popup. Weibo results return through onResponse as toasts. The share methods dereference
 * wxApi and weiboApi with !!, so they rely on onCreate having set them without an exception.
 */
package app.activity

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Toast
import cn.ixrelia.fytpersonal.R
import com.valrolio.view.GridPopup
import com.ixlezo.util.Util
import com.lib.activity.BasicActivity
import com.lib.helper.ToastUtils
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WeiboMessage
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.api.share.BaseResponse
import com.sina.weibo.sdk.api.share.IWeiboHandler
import com.sina.weibo.sdk.api.share.IWeiboShareAPI
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest
import com.sina.weibo.sdk.api.share.WeiboShareSDK
import com.tencent.mm.sdk.modelmsg.SendMessageToWX
import com.tencent.mm.sdk.modelmsg.WXMediaMessage
import com.tencent.mm.sdk.modelmsg.WXWebpageObject
import com.tencent.mm.sdk.openapi.IWXAPI
import com.tencent.mm.sdk.openapi.WXAPIFactory

class CodeActivity : BasicActivity(), IWeiboHandler.Response {
    private val shareUrl =
        "http://a.app.qq.com/o/simple.jsp?pkgname=com.example.homeapp"
    private var wxApi: IWXAPI? = null
    private var shareDialog: GridPopup? = null
    private var weiboApi: IWeiboShareAPI? = null

    override fun onCreate(bundle: Bundle?) {
        try {
            setContentView(2131492894)

            super.onCreate(bundle)
            // This activity is the click listener, and onClick tells the back view apart from this
            // image.
            findViewById<ImageView>(R.id.iv_code)!!.setOnClickListener(this)
            weiboApi = WeiboShareSDK.createWeiboAPI(this@CodeActivity, Util.getAppId())
            weiboApi?.registerApp()
            // Weibo responses are handed over only when the activity is recreated with a saved
            // bundle.
            if (bundle != null) {
                weiboApi?.handleWeiboResponse(intent, this)
            }
            wxApi = WXAPIFactory.createWXAPI(this@CodeActivity, Util.getWechatAppId(), false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View) {
        try {
            super.onClick(v)
            // backView comes from BasicActivity, and a tap on it finishes the activity before any
            // popup logic runs.
            if (v == backView) {
                finish()
                return
            }
            // Clicks on any view other than the back view or the code image end here without
            // showing the popup.
            if (v != findViewById<ImageView>(R.id.iv_code)) {
                return
            }

            // The popup is built once and then reused, so items and the column count are fixed at
            // the first tap.
            if (shareDialog == null) {
                shareDialog = GridPopup(this@CodeActivity, items)
                shareDialog!!.setNumColumns(3)
                shareDialog!!.setOnItemClickListener(itemClickListener)
            }

            shareDialog!!.showAtLocation(findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Error codes other than 0, 1 and 2 show no toast. Only the failure toast appends the SDK's
     * errMsg.
     */
    override fun onResponse(baseResp: BaseResponse) {
        // 0: shared, 1: cancelled, 2: failed
        when (baseResp.errCode) {
            0 -> Toast.makeText(
                this,
                2131558870, Toast.LENGTH_LONG
            ).show()
            1 -> Toast.makeText(
                this,
                2131558866, Toast.LENGTH_LONG
            ).show()
            2 -> Toast.makeText(
                this,
                getString(2131558867) + "Error Message: " + baseResp.errMsg,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Appends the current time in milliseconds to the prefix, or uses the time alone when the
     * prefix is null. For example, "webpage" at 123 ms gives "webpage123".
     */
    private fun buildTransactionId(s: String?): String {
        return if (s == null) "" + System.currentTimeMillis() else s + System.currentTimeMillis()
    }

    private fun buildImageObject(): ImageObject {
        val imageObject = ImageObject()
        imageObject.setImageObject(BitmapFactory.decodeResource(resources, 2131231077))
        return imageObject
    }

    /**
     * The slogan is followed directly by shareUrl, so the link appears inside the posted text.
     */
    private fun buildTextObject(): TextObject {
        val textObject = TextObject()
        textObject.text = "房产价值管理与选房专家。" + shareUrl
        return textObject
    }

    /**
     * Sends text and image together, which shareToWeibo uses only for newer Weibo clients.
     */
    private fun sendWeiboMultiMessage() {
        val weiboMultiMessage = WeiboMultiMessage()

        weiboMultiMessage.textObject = buildTextObject()
        weiboMultiMessage.imageObject = buildImageObject()

        val sendMultiMessageToWeiboRequest = SendMultiMessageToWeiboRequest()
        // The transaction is the bare millisecond time, unlike the WeChat path, which adds a
        // prefix through buildTransactionId.
        sendMultiMessageToWeiboRequest.transaction = System.currentTimeMillis().toString()
        sendMultiMessageToWeiboRequest.multiMessage = weiboMultiMessage

        weiboApi!!.sendRequest(this, sendMultiMessageToWeiboRequest)
    }

    /**
     * Sends text only, for clients below the API threshold checked in shareToWeibo.
     */
    private fun sendWeiboMessage() {
        val weiboMessageObject = WeiboMessage()
        weiboMessageObject.mediaObject = buildTextObject()

        val sendMessageToWeiboRequest = SendMessageToWeiboRequest()
        sendMessageToWeiboRequest.transaction = System.currentTimeMillis().toString()
        sendMessageToWeiboRequest.message = weiboMessageObject

        weiboApi!!.sendRequest(this, sendMessageToWeiboRequest)
    }

    protected fun shareToWeibo() {
        if (weiboApi!!.isWeiboAppSupportAPI) {
            val supportApi = weiboApi!!.weiboAppSupportAPI
            // A reported level of 10351 or higher gets text plus image. A level of 10350 gets text
            // only.
            if (supportApi >= 10351) {
                sendWeiboMultiMessage()
            } else {
                sendWeiboMessage()
            }
        } else {
            ToastUtils.showToastRes(2131558864)
        }
    }

    /**
     * When scene is true the page goes to the timeline, otherwise to a single chat. Nothing is
     * sent unless WeChat is installed.
     */
    fun shareToWeixin(scene: Boolean) {
        if (!wxApi!!.isWXAppInstalled) {
            ToastUtils.showToastText("请先安装微信客户端")
            return
        }
        Util.counter = 3
        val wXWebpageObject = WXWebpageObject()
        wXWebpageObject.webpageUrl = shareUrl
        val wXMediaMessage = WXMediaMessage(wXWebpageObject)
        wXMediaMessage.title = "房产管家"
        wXMediaMessage.description = "房产价值管理与选房专家。"
        wXMediaMessage.thumbData = Util.bitmapToPngBytes(
            BitmapFactory.decodeResource(
                resources,
                2131231094
            ), true
        )
        val req = SendMessageToWX.Req()
        req.transaction = buildTransactionId("webpage")
        req.message = wXMediaMessage
        req.scene = if (scene) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        wxApi!!.sendReq(req)
    }

    /**
     * The network check comes before the dismiss, so the popup stays open when there is no
     * connection. Positions 0, 1 and 2 follow the order of shareLabels.
     */
    private val itemClickListener =
        AdapterView.OnItemClickListener { adapterView, view, i, j ->
            if (!Util.isNetworkAvailable(this)) {
                ToastUtils.showToastRes(2131558548)
                return@OnItemClickListener
            }

            when (i) {
                0 -> shareToWeibo()
                1 -> shareToWeixin(false)
                2 -> shareToWeixin(true)
            }

            if (shareDialog != null) {
                shareDialog!!.dismiss()
            }
        }

    companion object {
        /**
         * shareLabels and shareIcons are parallel arrays: the same index gives a label and its
         * icon. Because the loop indexes shareIcons by the length of shareLabels, shareIcons must
         * be at least as long.
         */
        private val shareLabels =
            arrayOf("微博", "微信好友", "微信朋友圈")
        private val shareIcons =
            arrayOf(2131231462, 2131231463, 2131231461)

        /**
         * Builds a new list on every access. Each map holds the icon under item_image and the
         * label under item_text, in the order that itemClickListener expects.
         */
        private val items: List<HashMap<String, Any>>
            get() {
                val arrayList = ArrayList<HashMap<String, Any>>()
                val length = shareLabels.size
                for (i in 0..length - 1) {
                    val hashMap = HashMap<String, Any>(2)
                    hashMap["item_image"] = shareIcons[i]
                    hashMap["item_text"] = shareLabels[i]
                    arrayList.add(hashMap)
                }
                return arrayList
            }
    }
}
