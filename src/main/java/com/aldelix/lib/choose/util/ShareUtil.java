/*
 * Shows a popup grid at the bottom of the parent view with two share targets, and sends the given
 * text to a WeChat chat or to Moments through the WeChat SDK. show builds a new item listener that
 * captures the text, then onShareAction creates the PopGridView on first use and attaches the
 * latest listener before showing it. Each tap checks the network, dispatches by position to
 * doWeiXinShare, then dismisses the popup. Grid cells come from two parallel static arrays whose
 * indexes must line up with the click switch.
 */
package com.aldelix.lib.choose.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.aldelix.lib.choose.R;
import com.lib.util.Util;
import com.lib.util.ToastUtil;
import com.lib.widgets.PopGridView;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareUtil {

    private PopGridView popGridView;
    private final Context mContext;
    private AdapterView.OnItemClickListener shareClickListener = null;
    /**
     * Labels and icons are parallel arrays: index i of each forms one cell, and their order must
     * match positions 0 and 1 in the click switch.
     */
    private static final String[] ItemsText = {"微信好友", "微信朋友圈"};
    private static final Integer[] ItemsImage = {R.drawable.share_wx, R.drawable.share_pyq};

    public ShareUtil(Context context) {
        this.mContext = context;
    }

    public void show(
            final Context context,
            View parentView,
            final String content) {

        // Every call replaces the listener; the grid, built only once, is given it on each show.
        shareClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Without a network, a toast is shown and the early return skips dismiss, so the
                // popup stays open.
                if (!Util.checkNetwork(context)) {
                    ToastUtil.show(mContext.getString(R.string.no_active_network));
                    return;
                }
                switch (position) {
                    case 0: //微信好友
                        doWeiXinShare(false, content);
                        break;
                    case 1://微信朋友圈
                        doWeiXinShare(true, content);
                        break;
                    default:
                        break;
                }
                if (null != popGridView) {
                    popGridView.dismiss();
                }

            }
        };
        
        // The popup is built with the constructor's mContext, not with the context passed to show.
        onShareAction(mContext, parentView);
    }

    private void onShareAction(final Context context, View parentView) {
        if (null == popGridView) {
            // The grid is created only once per ShareUtil, so its cells are fixed at the first
            // show and later calls reuse it.
            popGridView = new PopGridView(context, getGridData());
        }
        popGridView.setOnItemClickListener(shareClickListener);

        popGridView.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    private List<HashMap<String, Object>> getGridData() {
        List<HashMap<String, Object>> datas = new ArrayList<>();
        for (int i = 0; i < ShareUtil.ItemsText.length; i++) {
            // Each cell is a map holding its icon under "item_image" and its label under
            // "item_text".
            HashMap<String, Object> HashMap = new HashMap<>(2);
            HashMap.put("item_image", ShareUtil.ItemsImage[i]);
            HashMap.put("item_text", ShareUtil.ItemsText[i]);
            datas.add(HashMap);
        }
        return datas;
    }

    /**
     * @param weixinSharePyq true:朋友圈,false:微信朋友
     * @param resqText       分享的文字
     */
    private void doWeiXinShare(boolean weixinSharePyq, String resqText) {
        IWXAPI api;
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
        // If WeChat is not installed, a toast asks the user to install it and nothing is sent.
        if (api.isWXAppInstalled()) {
            Util.weixinFlag = 3;
            WXTextObject textObj = new WXTextObject();
            textObj.text = resqText;
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            msg.description = resqText;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("textshare");
            req.message = msg;
            // false sends to a single chat session, and true posts to the Moments timeline.
            if (!weixinSharePyq) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            api.sendReq(req);
        } else {
            ToastUtil.show("请先安装微信客户端");
        }
    }

    private String buildTransaction(final String type) {
        // The transaction ID is the type followed by the current millisecond count, such as
        // "textshare" plus digits. A null type gives just the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
