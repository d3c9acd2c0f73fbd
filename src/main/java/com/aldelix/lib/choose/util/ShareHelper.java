/*
 * Offers a bottom grid popup of share targets and sends the given text to Weibo or WeChat, or
 * copies it to the clipboard. Each public show method sets copyMode and a click listener bound to
 * that call's content, then showSharePopup builds the grid from the matching label and icon
 * arrays. The clicked position picks the target. Weibo requests go through the API object
 * registered in the constructor. The constructor also passes the activity's intent to the Weibo
 * SDK, so replies reach onResponse and are shown as toasts. Each WeChat share creates its own API
 * object.
 */
package com.aldelix.lib.choose.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.aldelix.lib.choose.R;
import com.ixlezo.util.Util;
import com.valrolio.view.GridPopup;
import com.lib.activity.BasicActivity;
import com.lib.helper.ToastHelper;
import com.lib.helper.ToastUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareHelper implements IWeiboHandler.Response {
    /**
     * Share-mode labels, with icons matched by index; grid position 0, 1 and 2 selects Weibo,
     * WeChat chat and WeChat timeline in showShareMenu's listener.
     */
    private final static String[] labels = new String[]{ "微博", "微信好友", "微信朋友圈" };
    private final static Integer[] icons = new Integer[]{ R.drawable.share_wb, R.drawable.share_wx,
            R.drawable.share_pyq };

    /**
     * Copy-mode labels and icons; these arrays must be at least as long as labels, because
     * buildShareItems takes its item count from labels.length and indexes them with the same i.
     */
    private final static String[] copyLabels = new String[]{ "微信好友", "微信朋友圈", "复制链接" };
    private final static Integer[] copyIcons = new Integer[]{ R.drawable.share_wx, R.drawable.share_pyq,
            R.drawable.share_copy };

    private final BasicActivity activity;

    /**
     * The popup currently on screen, replaced on every show call; the click listeners read this
     * field to dismiss it after handling a tap.
     */
    private GridPopup popupMenu;
    /**
     * Set by showShareMenu or showCopyMenu just before the popup is built, so the popup always
     * receives the listener for its own mode and content.
     */
    private AdapterView.OnItemClickListener itemClickListener = null;

    // 微博
    private IWeiboShareAPI weiboShareApi = null;
    /**
     * Chooses which label and icon arrays buildShareItems reads; it must be set before
     * showSharePopup runs.
     */
    private boolean copyMode = false;

    public ShareHelper(BasicActivity activity) {
        this.activity = activity;

        // The Weibo API is created and registered once per helper, so shareToWeibo can use it
        // directly without checking for null.
        this.weiboShareApi = WeiboShareSDK.createWeiboAPI(this.activity, Util.getAppId());
        this.weiboShareApi.registerApp(); // 将应用注册到微博客户端

        // If the activity was started by a Weibo reply, its intent carries the result, which the
        // SDK passes to onResponse on this helper.
        if (null != activity.getIntent()) {
            this.weiboShareApi.handleWeiboResponse(activity.getIntent(), this);// 接收来自微博客户端的响应消息
        }
    }

    /**
     * Makes a transaction id from an optional prefix and the current milliseconds: "textshare"
     * becomes "textshare" followed by the millisecond digits, and null gives the digits alone.
     */
    private String appendTimestamp(String str) {
        if (null == str) {
            return String.valueOf(System.currentTimeMillis());
        }
        else {
            return str + System.currentTimeMillis();
        }
    }

    private void shareTextToWeChat(boolean sharedToPengyouquan, String content) {
        IWXAPI api = WXAPIFactory.createWXAPI(this.activity, Util.getWechatAppId(), false);
        // When WeChat is missing, a toast is shown and nothing is sent, so the caller gets no
        // other signal.
        if (!api.isWXAppInstalled()) {
            ToastHelper.showToastText("请先安装微信客户端");
            return;
        }

        Util.counter = 3;

        // 初始化一个WXTextObject对象
        WXTextObject textObj = new WXTextObject();
        textObj.text = content;

        // 用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // The same text is used for both the text object and the message description.
        msg.description = content;

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = this.appendTimestamp("textshare"); // transaction字段用于唯一标识一个请求
        req.message = msg;

        // Scene 0 sends to a single chat and scene 1 posts to the timeline, chosen by the boolean
        // from the listener.
        if (!sharedToPengyouquan) {
            req.scene = 0;// 分享到对话
        }
        else {
            req.scene = 1;// 分享到朋友圈
        }

        // 调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * Builds one two-key map per grid cell, with "item_image" holding a drawable id and
     * "item_text" holding a label, in the order the click switches expect.
     */
    private List<HashMap<String, Object>> buildShareItems() {
        List<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object> map = null;

        for (int i = 0; i < labels.length; i++) {
            map = new HashMap<String, Object>(2);
            if (this.copyMode) {
                map.put("item_image", copyIcons[i]); // 每项对应的图标
                map.put("item_text", copyLabels[i]); // 每项对应的文字名称
            }
            else {
                map.put("item_image", icons[i]); // 每项对应的图标
                map.put("item_text", labels[i]); // 每项对应的文字名称
            }
            items.add(map);
        }
        return items;
    }

    /**
     * Decodes the launcher icon from resources on each call; the Weibo multi-message sends it as
     * the image next to the text.
     */
    private ImageObject buildImageObject() {
        ImageObject imageObject = new ImageObject();

        Bitmap srcBitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.ic_launcher);
        imageObject.setImageObject(srcBitmap);

        return imageObject;
    }

    private TextObject buildTextObject(String content) {
        TextObject textObject = new TextObject();
        textObject.text = content;
        return textObject;
    }

    private void showSharePopup(Context context, View parentView) {
        // The popup is rebuilt on every call, so its items and click listener follow the current
        // mode and content.
        if (null != this.popupMenu) {
            // Any earlier popup is closed before the field is overwritten, so two share grids
            // never stay open at once.
            this.popupMenu.dismiss();
        }
        List<HashMap<String, Object>> items = this.buildShareItems();
        this.popupMenu = new GridPopup(context, items);
        this.popupMenu.setOnItemClickListener(this.itemClickListener);
        this.popupMenu.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sends text plus image in one request; shareToWeibo only picks this path when the installed
     * Weibo app reports a high enough API level.
     */
    private void shareMultiMessageToWeibo(String content) {
        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = this.buildTextObject(content);
        weiboMessage.imageObject = this.buildImageObject();

        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        // 3. 发送请求消息到微博，唤起微博分享界面
        this.weiboShareApi.sendRequest(this.activity, request);
    }

    private void shareTextToWeibo(String content) {
        // 1. 初始化微博的分享消息
        WeiboMessage weiboMessage = new WeiboMessage();
        weiboMessage.mediaObject = this.buildTextObject(content);

        // 2. 初始化从第三方到微博的消息请求
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;

        // 3. 发送请求消息到微博，唤起微博分享界面
        this.weiboShareApi.sendRequest(this.activity, request);
    }

    /**
     * Chooses the request form from the Weibo app's reported API level: 10351 or higher sends text
     * with the launcher image, and anything lower sends a text-only message.
     */
    protected void shareToWeibo(String content) {
        if (this.weiboShareApi.isWeiboAppSupportAPI()) {
            int supportApi = this.weiboShareApi.getWeiboAppSupportAPI();
            if (supportApi >= 10351) {
                this.shareMultiMessageToWeibo(content);
            }
            else {
                this.shareTextToWeibo(content);
            }
        }
        else {
            // The hint is shown when the installed Weibo app does not support the share API, and
            // nothing is sent.
            ToastUtils.showToastRes(R.string.weibosdk_demo_not_support_api_hint);
        }
    }

    /**
     * The listener captures this call's content and is attached to a freshly built popup.
     */
    public void showShareMenu(final Context context, View parentView, final String content) {
        // Resets copy mode so the grid shows the Weibo, WeChat and timeline entries.
        this.copyMode = false;
        this.itemClickListener = new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Without a network the tap only shows a toast and returns early, so the popup
                // stays open and the user can try again.
                if (!Util.isNetworkAvailable(context)) {
                    ToastHelper.showToastText(activity.getString(R.string.no_active_network));
                    return;
                }
                switch (position) {
                    case 0:// weibo
                        shareToWeibo(content);
                        break;
                    case 1:// wechat
                        shareTextToWeChat(false, content);
                        break;
                    case 2:// timeline
                        shareTextToWeChat(true, content);
                        break;
                }
                // The popup is dismissed after any share attempt, including one that failed
                // because WeChat is missing.
                if (null != popupMenu) {
                    popupMenu.dismiss();
                }
            }

        };
        // The popup is built on the activity; the context argument is only used for the network
        // check in the listener.
        this.showSharePopup(this.activity, parentView);
    }

    public void showCopyMenu(final Context context, View parentView, final String content) {
        // Copy mode stays on until showShareMenu is called, which switches back to the share labels.
        this.copyMode = true;
        this.itemClickListener = new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (!Util.isNetworkAvailable(context)) {
                    ToastHelper.showToastText(activity.getString(R.string.no_active_network));
                    return;
                }
                switch (position) {
                    case 0:// wechat
                        shareTextToWeChat(false, content);
                        break;
                    case 1:// timeline
                        shareTextToWeChat(true, content);
                        break;
                    case 2:// copy
                        // Position 2 in copy mode puts the content on the clipboard as plain text,
                        // so nothing is sent over the network here; the network check above still
                        // runs first.
                        ClipboardManager myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData myClip = ClipData.newPlainText("Label", content);
                        myClipboard.setPrimaryClip(myClip);
                        ToastUtils.showToastText("已复制链接");
                        break;
                }
                if (null != popupMenu) {
                    popupMenu.dismiss();
                }
            }

        };
        this.showSharePopup(this.activity, parentView);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // Error codes other than 0, 1 and 2 fall through the switch and show no toast; only the
        // failure case appends the SDK's error message.
        switch (baseResp.errCode) {
            case 0:// success
                Toast.makeText(this.activity, R.string.weibosdk_demo_toast_share_success,
                        Toast.LENGTH_LONG).show();
                break;
            case 1:// canceled
                Toast.makeText(this.activity, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();
                break;
            case 2:// failed
                Toast.makeText(
                        this.activity,
                        this.activity.getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: "
                                + baseResp.errMsg, Toast.LENGTH_LONG).show();
                break;
        }
    }

}
